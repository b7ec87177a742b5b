/*
 * Empty activity that BannerActivity hands control to once it finishes.
 */
package net.norlatec.counter;

import android.app.Activity;

public class MainActivity extends Activity {
}

/*
 * Robolectric checks that the launch intent opens BannerActivity, which shows a local, uncached
 * loading page in its WebView. The tests cover three cases: being offline, the ad closing, and the
 * ad failing to load. In each case the activity should finish and start MainActivity. Offline
 * cases are set up before launch, while online cases idle the main looper so the stub's queued ad
 * load runs.
 */
package net.norlatec.counter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private final ConnectivityManager connect = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

	private BannerActivity launch() {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails unless the manifest's launcher entry for this package is BannerActivity.
		assertEquals(BannerActivity.class.getName(), intent.getComponent().getClassName());
		// Only create() runs, so work posted to the main looper, such as the stub ad load, stays
		// pending until a test idles it.
		BannerActivity activity = Robolectric.buildActivity(BannerActivity.class, intent).create().get();
		WebView page = activity.findViewById(R.id.webview);
		WebSettings settings = page.getSettings();
		assertEquals("file:///android_asset/www/loading.html", shadowOf(page).getLastLoadedUrl());
		assertTrue(settings.getUseWideViewPort() && settings.getLoadWithOverviewMode() && settings.getAllowFileAccess());
		assertTrue(shadowOf(page).wasClearCacheCalled());
		assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
		return activity;
	}

	/**
	 * The hand-off must finish the banner and target MainActivity, which the manifest resolves and
	 * which survives a full setup.
	 */
	private void assertOpensMainActivity(BannerActivity activity) {
		assertTrue(activity.isFinishing());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertNotNull(app.getPackageManager().resolveActivity(next, 0));
		Robolectric.buildActivity(MainActivity.class, next).setup();
	}

	@Test
	public void offlineOpensMainActivityAtOnce() {
		// Only mobile is disconnected, and the banner must already be finishing right after
		// create.
		shadowOf(connect.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		assertOpensMainActivity(launch());
	}

	@Test
	public void missingNetworkTypesCountAsOffline() {
		shadowOf(connect).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(connect).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		assertOpensMainActivity(launch());
	}

	@Test
	public void onlineShowsTheLoadedAdThenOpensMainActivity() {
		BannerActivity activity = launch();
		// The queued load has not run yet, so the stub's isLoaded is still false and nothing may
		// start.
		activity.displayInterstitial();
		assertFalse(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idle();
		assertOpensMainActivity(activity);
	}

	@Test
	public void adThatFailsToLoadStillOpensMainActivity() {
		BannerActivity activity = launch();
		// With no active network, the queued stub load reports failure with code 2 when the looper
		// idles.
		shadowOf(connect).setActiveNetworkInfo(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertOpensMainActivity(activity);
	}
}

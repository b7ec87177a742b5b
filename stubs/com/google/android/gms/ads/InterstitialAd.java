// Stand-in for the ad service's InterstitialAd: an ad loads later on the main looper,
// or fails (2, network error) with no active network; show() ends in onAdClosed.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;

public class InterstitialAd {
	private final Context context;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	/**
	 * Ignored here; the real class keeps it, and its loadAd throws when none is set.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		new Handler(context.getMainLooper()).post(() -> {
			loaded = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo() != null;
			if (loaded) listener.onAdLoaded(); else listener.onAdFailedToLoad(2);
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		listener.onAdClosed();
	}
}

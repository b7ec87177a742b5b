/*
 * Shows a splash screen that loads a local loading page in a WebView while an interstitial ad is
 * fetched, then hands off to MainActivity. With neither mobile nor Wi-Fi connected it skips the ad
 * and opens MainActivity at once. Otherwise the ad listener drives the handoff: a loaded ad is
 * shown, and both a failed load and a closed ad open MainActivity and finish this activity. The
 * WebView setup runs in either case.
 */
package net.norlatec.counter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * 启动时显示插页式广告的activity
 *
 */
public class BannerActivity extends Activity {


	private WebView mv;

	private Handler mHandler;
	private Runnable mRunnable;

    //声明全局对象，并赋予你自己的ID
    private InterstitialAd interstitial;
    private static final String interstitial_ID="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

        //添加网络连接判断（如果无网络则直接跳转至 MainActivity）
        ConnectivityManager connect = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = connect.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connect.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // 设备不支持某种网络时 getNetworkInfo 返回 null，视为未连接
        boolean mobileConnected = mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED;
        boolean wifiConnected = wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED;
        // True only when both types are absent or not connected, e.g. airplane mode.
        if(!mobileConnected && !wifiConnected){
            startActivity(new Intent(BannerActivity.this, MainActivity.class));
            // finish() does not end onCreate, so the WebView setup below still runs on this path.
            finish();
        }else{

            //实例化插页式广告
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(interstitial_ID);

            interstitial.loadAd(new AdRequest.Builder().build());

            //设置广告监听器，以获取加载状态
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The ad is shown from the loaded callback rather than right after loadAd,
                    // because loading is asynchronous.
                    displayInterstitial();
                }
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Reuses the close handling so a failed ad still leads to MainActivity instead
                    // of leaving the user on the splash screen.
                    onAdClosed();
                }
                @Override
                public void onAdClosed() {
                    startActivity(new Intent(BannerActivity.this, MainActivity.class));
                    finish();
                }
            });


        }

		// Must run before the settings calls below, which dereference mv.
		setLayout();
		//初始化 WebView 的设置
		mv.getSettings().setUseWideViewPort(true);
		// 把内容缩放到 webview 屏幕大小
		mv.getSettings().setLoadWithOverviewMode(true);
		mv.setVerticalScrollBarEnabled(false);
		mv.setHorizontalScrollBarEnabled(false);
		mv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		mv.getSettings().setAllowFileAccess(true);

		// 每次打开后都自动清除 CACHE
		mv.clearCache(true);
		mv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		mv.loadUrl("file:///android_asset/www/loading.html");
	}

	private void setLayout() {
		mv = findViewById(R.id.webview);
	}

	//广告加载完成后显示插页式广告
	public void displayInterstitial() {
	    // The check keeps show() from being called when no ad is ready.
	    if (interstitial.isLoaded()) {
	       interstitial.show();
	    }
	}

}

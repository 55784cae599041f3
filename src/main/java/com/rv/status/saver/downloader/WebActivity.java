/*
 * Shows a web page in a WebView and places a banner ad below it while the network is up. A
 * NetworkStateReceiver registered for connectivity broadcasts calls onNetworkAvailable or
 * onNetworkUnavailable. Those callbacks create or destroy the AdView. The activity's pause, resume
 * and destroy callbacks are forwarded to the current AdView, and the receiver is unregistered on
 * destroy.
 */
package com.rv.status.saver.downloader;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.status.util.StatusUtils;
import app.ui.listeners.WebBannerListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.rv.status.saver.downloader.utils.NetworkStateReceiver;

public class WebActivity extends AppCompatActivity implements NetworkStateReceiver.ConnectivityListener {
    public ImageView menuButton;
    public AdView adView;
    public LinearLayout adContainer;
    public WebView webView;
    public NetworkStateReceiver networkReceiver;
    @Override
    public void onNetworkAvailable() {
        final WebActivity webAct2 = WebActivity.this;
        // Posting to the container's queue runs the ad setup on the UI thread, where views may be
        // created and changed.
        webAct2.adContainer.post(new Runnable() {
            @Override
            public void run() {
                // The network is checked again because it may have dropped between the broadcast
                // and this runnable running.
                if(StatusUtils.isNetworkAvailable(WebActivity.this)) {
                    // An empty banner unit id turns the banner off, so no AdView is built.
                    if (!StatusUtils.bannerAdUnitId.equals("")) {
                        // An earlier banner is destroyed before the new one replaces it.
                        if (webAct2.adView != null) {
                            webAct2.adView.destroy();
                        }
                        webAct2.adView = new AdView(webAct2);
                        webAct2.adView.setAdUnitId(StatusUtils.bannerAdUnitId);
                        webAct2.adView.setAdSize(StatusUtils.getAdSize(
                                webAct2, webAct2.adContainer));
                        webAct2.adView.loadAd(new AdRequest.Builder().build());
                        // The listener receives the activity; loading the banner is left to the
                        // listener and the ad SDK.
                        webAct2.adView.setAdListener(new WebBannerListener(webAct2));
                    }
                }
            }
        });
    }

    @Override
    public void onNetworkUnavailable() {
        // The container is cleared whether or not a unit id is set, and any existing banner is
        // destroyed.
        if (!StatusUtils.bannerAdUnitId.equals(""))
            adContainer.removeAllViews();
        if(adView!=null)
            adView.destroy();
        adContainer.removeAllViews();

    }

    @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_web);
    webView = (WebView) findViewById(R.id.webdisplayurl);
    menuButton = (ImageView)findViewById(R.id.imgMenu);
    webView.loadUrl("https://web.whatsapp.com/");
      adContainer = (LinearLayout) findViewById(R.id.llAdView);
      webView.setWebViewClient(new WebViewClient());
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setUseWideViewPort(true);
    webView.setWebChromeClient(new WebChromeClient());
    // This user agent string presents the WebView as a desktop Firefox browser to the loaded site.
    webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Win64; x64; rv:46.0) Gecko/20100101 Firefox/68.0");
    webView.getSettings().setGeolocationEnabled(true);
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setDatabaseEnabled(true);
    webView.getSettings().setSupportMultipleWindows(true);
    webView.getSettings().setNeedInitialFocus(true);
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    // Images fetched over the network are blocked while other page content still loads.
    webView.getSettings().setBlockNetworkImage(true);
      menuButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
                finish();
          }
      });

      networkReceiver = new NetworkStateReceiver();
      networkReceiver.listeners.add(this);
      // A new receiver has isConnected null, so this call returns without notifying anything. The
      // first real state arrives when registerReceiver delivers the sticky connectivity broadcast.
      networkReceiver.notifyListener(this);
      this.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
  }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before super.onDestroy so no connectivity callback reaches
        // a destroyed activity.
        unregisterReceiver(networkReceiver);
        if(adView!=null)
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // Pausing the banner with the activity stops it refreshing while the activity is not
            // visible.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

}

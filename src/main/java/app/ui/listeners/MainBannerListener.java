/*
 * Adds the main screen's banner to adViewContainer once it loads, and destroys it and clears the
 * container when loading fails; the other ad events do nothing.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.rv.status.saver.downloader.MainActivity;

public class MainBannerListener extends AdListener {

    public final MainActivity activity;
    public MainBannerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(LoadAdError errors) {
        if (activity.adView != null)
            activity.adView.destroy();

        // Cleared even when adView is null, so no old banner stays visible after a failure.
        activity.adViewContainer.removeAllViews();
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdLoaded() {
        // Clearing before addView stops the exception for a view that already has a parent and
        // keeps exactly one banner shown.
        activity.adViewContainer.removeAllViews();
        activity.adViewContainer.addView(activity.adView);
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClicked() {
    }

}

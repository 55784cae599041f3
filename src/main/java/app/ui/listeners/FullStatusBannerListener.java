/*
 * Shows the full-status screen's banner once it loads by putting activity.adView into
 * activity.adContainer. On a failed load it destroys the banner view and empties the container,
 * and it ignores the other ad events.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;

import com.rv.status.saver.downloader.FullStatusDisplayActivity;

public class FullStatusBannerListener extends AdListener {

    public final FullStatusDisplayActivity activity;
    public FullStatusBannerListener(FullStatusDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(LoadAdError errors) {
        BaseAdView mAdView = activity.adView;
        if (mAdView != null) {
            mAdView.destroy();
        }
        // The container is emptied even when adView is null, so a failed load leaves no stale
        // banner on screen.
        activity.adContainer.removeAllViews();
    }

    @Override
    public void onAdImpression() {

    }

    @Override
    public void onAdLoaded() {
        // Clearing first keeps the container to one banner and detaches adView if it is already
        // here, since addView throws when a child already has a parent.
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.adView);
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClicked() {

    }
}

// Plain stand-in for the ads SDK's interstitial ad: "loads" at once and, when shown, reports shown then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    /**
     * Loads an interstitial and reports on the main looper: callback.onAdLoaded(ad) with the ad,
     * or callback.onAdFailedToLoad(error) when the ad unit id is null or empty.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError(LoadAdError.INVALID_REQUEST, "The ad unit id is not set."));
            } else {
                callback.onAdLoaded(new Loaded());
            }
        });
    }

    /** Sets the callback that hears how showing goes. */
    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    /** Shows the ad over the given activity. */
    public abstract void show(Activity activity);

    /** The ad a successful load hands out. */
    private static final class Loaded extends InterstitialAd {
        private FullScreenContentCallback callback;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        /**
         * Reports later on the main looper, to the callback set by then: onAdShowedFullScreenContent(),
         * then onAdDismissedFullScreenContent(). Nothing is drawn.
         */
        @Override
        public void show(Activity activity) {
            // Each call reports shown and then dismissed at once. The SDK shows an interstitial
            // only once, reports a second show through onAdFailedToShowFullScreenContent, and
            // dismisses only when the user closes the ad.
            new Handler(Looper.getMainLooper()).post(() -> {
                FullScreenContentCallback current = callback;
                if (current != null) {
                    current.onAdShowedFullScreenContent();
                    current.onAdDismissedFullScreenContent();
                }
            });
        }
    }
}

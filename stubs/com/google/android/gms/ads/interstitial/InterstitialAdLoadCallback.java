// Plain stand-in for the ads SDK's interstitial load callback: told whether the load worked.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    /** The load failed. */
    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** The load worked; the argument is the loaded interstitial. */
    public void onAdLoaded(InterstitialAd ad) {
    }
}

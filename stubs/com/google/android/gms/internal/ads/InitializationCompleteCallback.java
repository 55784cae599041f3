// Plain stand-in for the ads SDK's start-up-complete callback: marks the settings manager started.
package com.google.android.gms.internal.ads;

public class InitializationCompleteCallback {
    private final MobileAdsSettingManager manager;

    public InitializationCompleteCallback(MobileAdsSettingManager manager) {
        this.manager = manager;
    }

    /** Start-up is done. */
    public void onInitializationComplete() {
        manager.finishInitialization();
    }
}

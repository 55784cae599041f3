// Plain stand-in for the ads SDK's initialization status of a settings manager.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;

public class SettingManagerInitializationStatus implements InitializationStatus {
    private final MobileAdsSettingManager manager;

    public SettingManagerInitializationStatus(MobileAdsSettingManager manager) {
        this.manager = manager;
    }
}

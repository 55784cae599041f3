// Plain stand-in for the ads SDK's flag registry: holds the start-up flag.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class Flags {
    /** Whether the SDK's start-up works in this session; true, so start-up goes through
     * MobileAdsSettingManager. */
    public static Flag<Boolean> initializationEnabled = new Flag<>(Boolean.TRUE);

    /** Loads the flags for the context; the stand-in keeps the defaults. */
    public static void initialize(Context context) {
    }
}

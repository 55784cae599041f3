// Plain stand-in for an ads SDK start-up singleton; its set-up does nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class StartupSingleton {
    public static StartupSingleton instance;

    public StartupSingleton() {
    }

    /** Sets up for the given context; the stand-in has nothing to set up. */
    public void setUp(Context context, Object unused) {
    }
}

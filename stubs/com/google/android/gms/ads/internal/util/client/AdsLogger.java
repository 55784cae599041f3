// Plain stand-in for the ads SDK's client logger: writes to android.util.Log.
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public class AdsLogger {
    private static final String TAG = "Ads";

    /** Logs an information message. */
    public static void info(String message) {
        Log.i(TAG, message);
    }

    /** Logs an error with its cause. */
    public static void error(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }
}

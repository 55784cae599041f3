// Plain stand-in for the ads SDK's client logger: writes to android.util.Log.
package c.d.b.b.c;

import android.util.Log;

public class a_2 {
    private static final String TAG = "Ads";

    /** Logs an information message. */
    public static void G2(String message) {
        Log.i(TAG, message);
    }

    /** Logs an error with its cause. */
    public static void N2(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }
}

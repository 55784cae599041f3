// Plain stand-in for the ads SDK's UI-thread holder: a Handler on the main looper.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public class UiThread {
    public static Handler handler = new Handler(Looper.getMainLooper());
}

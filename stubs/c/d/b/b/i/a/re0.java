// Plain stand-in for the ads SDK's UI-thread holder: a Handler on the main looper.
package c.d.b.b.i.a;

import android.os.Handler;
import android.os.Looper;

public class re0 {
    public static Handler b = new Handler(Looper.getMainLooper());
}

// Plain stand-in for the ads SDK's flag registry: holds the start-up flag.
package c.d.b.b.i.a;

import android.content.Context;

public class wu {
    /** Whether the SDK's start-up works in this session; true, so start-up goes through lt. */
    public static nu<Boolean> j3 = new nu<>(Boolean.TRUE);

    /** Loads the flags for the context; the stand-in keeps the defaults. */
    public static void a(Context context) {
    }
}

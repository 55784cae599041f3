// Plain stand-in for an ads SDK start-up singleton; its set-up does nothing.
package c.d.b.b.i.a;

import android.content.Context;

public class x40 {
    public static x40 b;

    public x40() {
    }

    /** Sets up for the given context; the stand-in has nothing to set up. */
    public void a(Context context, Object unused) {
    }
}

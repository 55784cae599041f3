// Plain stand-in for the ads SDK's interstitial load callback: told whether the load worked.
package c.d.b.b.a.x;

import c.d.b.b.a.l;

public abstract class b_2 {
    /** The load failed. */
    public void a(l error) {
    }

    /** The load worked; the argument is the loaded interstitial (a c.d.b.b.a.x.a_2). */
    public void b(Object ad) {
    }
}

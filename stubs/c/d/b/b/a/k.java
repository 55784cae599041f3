// Plain stand-in for the ads SDK's full-screen content callback: what a shown interstitial reports.
package c.d.b.b.a;

public abstract class k {
    /** The ad was dismissed. */
    public void a() {
    }

    /** The ad could not be shown. */
    public void b(a_2 error) {
    }

    /** The ad was shown. */
    public void c() {
    }
}

// Plain stand-in for the ads SDK's banner ad listener: what a banner reports while it loads and runs.
package c.d.b.b.a;

public abstract class c_2 {
    /** The ad was closed. */
    public void b() {
    }

    /** The ad failed to load. */
    public void c(l error) {
    }

    /** The ad was seen. */
    public void d() {
    }

    /** The ad loaded. */
    public void e() {
    }

    /** The ad was opened. */
    public void g() {
    }

    /** The ad was clicked. */
    public void t() {
    }
}

// Stand-in for the image loader's disk cache strategy. The stand-in loader keeps no cache, so a
// strategy is only accepted and carries no behaviour.
package c.c.a.l.u;

public final class k {
    /** Cache everything (the strategy the app asks for). */
    public static final k a = new k();

    private k() {
    }
}

// Stand-in for androidx ActivityCompat, which extends ContextCompat.
package b.i.b;

public class b_2 extends b.i.c.a_2 {

    /** The slot for a permission-compat delegate; nothing is installed, so it stays 0. */
    public static int b;

    protected b_2() {
    }
}

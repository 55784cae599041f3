// Plain stand-in for the ads SDK's ad request and its builder; the request carries nothing.
package c.d.b.b.a;

public class e_2 {
    public e_2(a_2 builder) {
    }

    /** Builder of an ad request. */
    public static class a_2 {
        public a_2() {
        }
    }
}

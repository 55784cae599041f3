// Plain stand-in for the ads SDK's mediation adapter creator; the stand-in has no adapters.
package c.d.b.b.i.a;

public class b50 {
    public b50() {
    }
}

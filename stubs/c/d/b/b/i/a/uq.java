// Plain stand-in for the ads SDK's client singleton holder.
package c.d.b.b.i.a;

public class uq {
    public static ClientSingletons d = new ClientSingletons();
}

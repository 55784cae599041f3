// Plain stand-in for the ads SDK's client singletons (the type of uq.d): holds the flag reader c.
package c.d.b.b.i.a;

public class ClientSingletons {
    public final FlagReader c = new FlagReader();
}

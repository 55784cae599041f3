// Plain stand-in for the ads SDK's client singletons (the type of ClientSingletonsHolder.singletons):
// holds the flag reader.
package com.google.android.gms.internal.ads;

public class ClientSingletons {
    public final FlagReader flagReader = new FlagReader();
}

// Plain stand-in for the ads SDK's client singleton holder.
package com.google.android.gms.internal.ads;

public class ClientSingletonsHolder {
    public static ClientSingletons singletons = new ClientSingletons();
}

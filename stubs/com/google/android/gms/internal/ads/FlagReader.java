// Plain stand-in for the ads SDK's flag reader (the type of ClientSingletons.flagReader): every flag has its default value.
package com.google.android.gms.internal.ads;

public class FlagReader {
    public <T> T get(Flag<T> flag) {
        return flag.defaultValue;
    }
}

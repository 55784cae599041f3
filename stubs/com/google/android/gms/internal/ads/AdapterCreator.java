// Plain stand-in for the ads SDK's mediation adapter creator; the stand-in has no adapters.
package com.google.android.gms.internal.ads;

public class AdapterCreator {
    public AdapterCreator() {
    }
}

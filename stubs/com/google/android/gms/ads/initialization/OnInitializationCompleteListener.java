// Plain stand-in for the ads SDK's start-up listener: told once the SDK has started.
package com.google.android.gms.ads.initialization;

@FunctionalInterface
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}

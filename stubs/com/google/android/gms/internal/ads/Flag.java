// Plain stand-in for an ads SDK flag: a named setting with a default value.
package com.google.android.gms.internal.ads;

public class Flag<T> {
    final T defaultValue;

    public Flag(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}

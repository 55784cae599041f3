// Plain stand-in for the ads SDK's load error: the error a failed ad load reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** Code for a request the stand-in cannot serve (no ad unit id, no ad size). */
    public static final int INVALID_REQUEST = 1;

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}

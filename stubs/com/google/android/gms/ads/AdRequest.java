// Plain stand-in for the ads SDK's ad request and its builder; the request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    /** Builder of an ad request. */
    public static class Builder {
        public Builder() {
        }
    }
}

// Stand-in for the remote-config settings and their builder (only the minimum fetch interval).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    final long minimumFetchIntervalSeconds;

    // The second parameter is an unused synthetic-access argument.
    public FirebaseRemoteConfigSettings(Builder builder, Object unused) {
        this.minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds;
    }

    public static class Builder {
        long minimumFetchIntervalSeconds = 12 * 60 * 60;

        public Builder setMinimumFetchIntervalInSeconds(long minimumFetchIntervalSeconds) {
            if (minimumFetchIntervalSeconds < 0) {
                throw new IllegalArgumentException("Minimum fetch interval must not be negative: "
                        + minimumFetchIntervalSeconds);
            }
            this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
            return this;
        }
    }
}

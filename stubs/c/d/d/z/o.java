// Stand-in for the remote-config settings and their builder (only the minimum fetch interval).
package c.d.d.z;

public class o {
    final long minimumFetchIntervalSeconds;

    // The second parameter is an unused synthetic-access argument.
    public o(b_2 builder, Object unused) {
        this.minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds;
    }

    public static class b_2 {
        long minimumFetchIntervalSeconds = 12 * 60 * 60;

        public b_2 a(long minimumFetchIntervalSeconds) {
            if (minimumFetchIntervalSeconds < 0) {
                throw new IllegalArgumentException("Minimum fetch interval must not be negative: "
                        + minimumFetchIntervalSeconds);
            }
            this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
            return this;
        }
    }
}

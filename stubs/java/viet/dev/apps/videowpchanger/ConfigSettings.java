/* Stand-in for Firebase Remote Config's settings (not served): the minimum fetch interval. */
package viet.dev.apps.videowpchanger;

public class ConfigSettings {
    public final long minimumFetchInterval;

    ConfigSettings(long minimumFetchInterval) {
        this.minimumFetchInterval = minimumFetchInterval;
    }

    public static class Builder {
        private long minimumFetchInterval = 43200L;

        /**
         * Accepts negative intervals; Firebase's builder throws IllegalArgumentException for them.
         */
        public Builder setMinimumFetchInterval(long seconds) {
            minimumFetchInterval = seconds;
            return this;
        }

        public ConfigSettings build() {
            return new ConfigSettings(minimumFetchInterval);
        }
    }
}

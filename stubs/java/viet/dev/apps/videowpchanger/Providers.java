// Stand-in for the Suppliers helpers (ofInstance, memoize) bundled in Play services measurement.
package viet.dev.apps.videowpchanger;

public final class Providers {
    public static ConfigProvider create(Object config) {
        return () -> config;
    }

    public static ConfigProvider doubleCheck(ConfigProvider provider) {
        return new ConfigProvider() {
            private volatile Object value;

            @Override
            public Object getConfig() {
                if (value == null) {
                    synchronized (this) {
                        if (value == null) {
                            value = provider.getConfig();
                        }
                    }
                }
                return value;
            }
        };
    }
}

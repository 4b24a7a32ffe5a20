/*
 * Serves configuration values through one shared instance whose provider memoizes a supplier of a
 * single DefaultConfig. All five static accessors therefore read from the same Config object.
 */
package viet.dev.apps.videowpchanger;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class ConfigValues implements Supplier {
    /**
     * Created during class initialization, so the DefaultConfig exists before any static accessor
     * returns.
     */
    public static final ConfigValues INSTANCE = new ConfigValues();
    public final Supplier provider;

    public ConfigValues() {
        Supplier initial = Suppliers.ofInstance(new DefaultConfig());
        // Every get call goes through this wrapped provider, not through DefaultConfig
        // directly.
        this.provider = Suppliers.memoize(initial);
    }

    public static double doubleValue() {
        return INSTANCE.get().doubleValue();
    }

    public static long longValue() {
        return INSTANCE.get().longValue();
    }

    public static long secondLongValue() {
        return INSTANCE.get().secondLongValue();
    }

    public static String stringValue() {
        return INSTANCE.get().stringValue();
    }

    public static boolean booleanValue() {
        return INSTANCE.get().booleanValue();
    }

    @Override
    public final Config get() {
        // Every static accessor ends here, so repeated calls return the object the memoized
        // supplier produced first.
        return (Config) this.provider.get();
    }
}

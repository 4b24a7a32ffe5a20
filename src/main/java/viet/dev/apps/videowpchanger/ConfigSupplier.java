package viet.dev.apps.videowpchanger;

import java.util.List;

public final class ConfigSupplier implements ObjectSupplier {
    public static final ConfigSupplier INSTANCE = new ConfigSupplier();

    /**
     * Returns ConfigUtils.getValue() on every call; nothing is cached here.
     */
    @Override
    public final Object get() {
        List entries = ConfigRegistry.entries;
        return ConfigUtils.getValue();
    }
}

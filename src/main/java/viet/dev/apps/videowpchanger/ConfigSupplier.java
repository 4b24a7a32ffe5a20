/*
 * Shared singleton supplier that returns ConfigUtils.getValue() anew on each get call.
 */
package viet.dev.apps.videowpchanger;

public final class ConfigSupplier implements ObjectSupplier {
    public static final ConfigSupplier INSTANCE = new ConfigSupplier();

    @Override
    public final Object get() {
        return ConfigUtils.getValue();
    }
}

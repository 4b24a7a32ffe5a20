package viet.dev.apps.videowpchanger;

import java.util.List;

public final class IntSupplierImpl implements ObjectSupplier {
    /**
     * Shared stateless instance that returns the flag value cast to int.
     */
    public static final IntSupplierImpl INSTANCE = new IntSupplierImpl();

    @Override
    public final Object get() {
        List configs = ConfigRegistry.entries;
        return Integer.valueOf((int) NumericFlag.getValue());
    }
}

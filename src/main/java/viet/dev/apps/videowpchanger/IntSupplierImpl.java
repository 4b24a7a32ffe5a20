package viet.dev.apps.videowpchanger;

import java.util.List;

public final class IntSupplierImpl implements Supplier {
    /**
     * Shared stateless instance that returns the flag value cast to int.
     */
    public static final IntSupplierImpl INSTANCE = new IntSupplierImpl();

    @Override
    public final Object zza() {
        List configs = ConfigHolder.configs;
        return Integer.valueOf((int) NumericFlag.getValue());
    }
}

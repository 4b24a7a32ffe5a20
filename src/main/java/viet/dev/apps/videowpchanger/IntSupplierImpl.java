/*
 * Shared ObjectSupplier whose get returns NumericFlag.getValue() cast to int and boxed as an
 * Integer.
 */
package viet.dev.apps.videowpchanger;

public final class IntSupplierImpl implements ObjectSupplier {
    public static final IntSupplierImpl INSTANCE = new IntSupplierImpl();

    @Override
    public final Object get() {
        return Integer.valueOf((int) NumericFlag.getValue());
    }
}

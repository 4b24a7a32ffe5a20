/*
 * Dagger factory that builds a new SignalBundle on every get, using the current values of its two
 * providers.
 */
package viet.dev.apps.videowpchanger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PairSupplier implements Factory {
    public final Provider firstSupplier;
    public final Provider secondSupplier;

    public PairSupplier(Provider firstSupplier, Provider secondSupplier) {
        this.firstSupplier = firstSupplier;
        this.secondSupplier = secondSupplier;
    }

    @Override
    public final Object get() {
        // The casts throw ClassCastException if the providers give other types.
        return new SignalBundle((SignalConfig) this.firstSupplier.get(), (SignalSource) this.secondSupplier.get());
    }
}

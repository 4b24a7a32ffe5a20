package viet.dev.apps.videowpchanger;

public final class PairSupplier implements DataFactory {
    public final DependencyProvider firstSupplier;
    public final DependencyProvider secondSupplier;

    public PairSupplier(DependencyProvider firstSupplier, DependencyProvider secondSupplier) {
        this.firstSupplier = firstSupplier;
        this.secondSupplier = secondSupplier;
    }

    @Override
    public final Object get() {
        // Each call asks both providers again. A provider returning the wrong type throws
        // ClassCastException here.
        return new SignalBundle((SignalConfig) this.firstSupplier.get(), (SignalSource) this.secondSupplier.get());
    }
}

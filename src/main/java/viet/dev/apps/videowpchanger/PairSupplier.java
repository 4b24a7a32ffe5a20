package viet.dev.apps.videowpchanger;

public final class PairSupplier implements DataFactory {
    public final Provider firstSupplier;
    public final Provider secondSupplier;

    public PairSupplier(Provider firstSupplier, Provider secondSupplier) {
        this.firstSupplier = firstSupplier;
        this.secondSupplier = secondSupplier;
    }

    @Override
    public final Object zzb() {
        // Each call asks both providers again. A provider returning the wrong type throws
        // ClassCastException here.
        return new SignalBundle((SignalConfig) this.firstSupplier.zzb(), (SignalSource) this.secondSupplier.zzb());
    }
}

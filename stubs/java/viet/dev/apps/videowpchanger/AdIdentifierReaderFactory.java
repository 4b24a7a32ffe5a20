// Stand-in for a Google Mobile Ads SDK signal-generation factory (AdIdentifierReaderFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class AdIdentifierReaderFactory extends SignalFactory {
    public AdIdentifierReaderFactory(Object... dependencies) {
        super(dependencies);
    }
}

package viet.dev.apps.videowpchanger;

/**
 * Every ValueSource method here ends in throw null, which raises NullPointerException.
 */
public final class PlaceholderSource implements ValueSource {
    @Override // viet.dev.apps.videowpchanger.ValueSource
    public final int getCount() {
        throw null;
    }

    @Override // viet.dev.apps.videowpchanger.ValueSource
    public final boolean hasValue() {
        throw null;
    }

    @Override // viet.dev.apps.videowpchanger.ValueSource
    public final ValueBox getValue() {
        throw null;
    }
}

package viet.dev.apps.videowpchanger;

/**
 * Every ValueSource method here ends in throw null, which raises NullPointerException.
 */
public final class PlaceholderSource implements ValueSource {
    @Override
    public final int getCount() {
        throw null;
    }

    @Override
    public final boolean hasValue() {
        throw null;
    }

    @Override
    public final ValueBox getValue() {
        throw null;
    }
}

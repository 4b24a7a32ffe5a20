package viet.dev.apps.videowpchanger;

/**
 * Every MessageInfo method here ends in throw null, which raises NullPointerException.
 */
public final class PlaceholderSource implements MessageInfo {
    @Override
    public final int getCount() {
        throw null;
    }

    @Override
    public final boolean hasValue() {
        throw null;
    }

    @Override
    public final MessageLite getValue() {
        throw null;
    }
}

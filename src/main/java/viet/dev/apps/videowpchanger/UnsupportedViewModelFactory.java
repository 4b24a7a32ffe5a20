package viet.dev.apps.videowpchanger;

/**
 * Supports no class, so create is never expected to be reached and throws if it is.
 */
public final class UnsupportedViewModelFactory implements ViewModelFactory {
    @Override
    public final ValueSource create(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final boolean supports(Class cls) {
        return false;
    }
}

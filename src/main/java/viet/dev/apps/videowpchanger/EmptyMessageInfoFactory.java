package viet.dev.apps.videowpchanger;

/**
 * Supports no class, so messageInfoFor is never expected to be reached and throws if it is.
 */
public final class EmptyMessageInfoFactory implements MessageInfoFactory {
    @Override
    public final MessageInfo messageInfoFor(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final boolean isSupported(Class cls) {
        return false;
    }
}

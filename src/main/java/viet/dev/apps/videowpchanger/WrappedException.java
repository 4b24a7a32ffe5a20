/*
 * Checked exception whose only content is the throwable it wraps.
 */
package viet.dev.apps.videowpchanger;

public final class WrappedException extends Exception {
    public WrappedException(Throwable cause) {
        super(cause);
    }
}

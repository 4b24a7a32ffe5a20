/*
 * Declares five separate boolean state queries for an implementing object.
 */
package viet.dev.apps.videowpchanger;

public interface FlagSource {

    boolean isAvailable();

    boolean isReady();

    boolean isRunning();

    boolean isClosed();

    boolean isValid();
}

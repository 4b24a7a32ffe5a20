/*
 * Declares a final class with only a public no-argument constructor.
 */
package viet.dev.apps.videowpchanger;

public final class EmptyHolder {
    public EmptyHolder() {
    }
}

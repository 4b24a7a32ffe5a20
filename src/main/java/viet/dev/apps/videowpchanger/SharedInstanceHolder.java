/*
 * Holds one shared Marker instance in the static INSTANCE field.
 */
package viet.dev.apps.videowpchanger;

public final class SharedInstanceHolder implements Marker {
    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
}

/*
 * Holds one public int constant, FLAG_MASK, with a fixed value.
 */
package viet.dev.apps.videowpchanger;

public final class IntentFlags {
    public static final int FLAG_MASK = 67108864;
}

// Stand-in for a Play services measurement numeric flag: its default value (0).
package viet.dev.apps.videowpchanger;

public final class NumericFlag {
    public static long getValue() {
        return 0L;
    }
}

// Stand-in for a Play services measurement flag: its default value (0).
package viet.dev.apps.videowpchanger;

public final class ConfigUtils {
    public static Object getValue() {
        return Long.valueOf(0L);
    }
}

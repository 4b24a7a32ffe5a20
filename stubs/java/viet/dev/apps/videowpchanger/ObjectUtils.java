package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's null-safe equality helper.
public final class ObjectUtils {
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}

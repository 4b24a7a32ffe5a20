// Stand-in for the Google Mobile Ads SDK's bundled Guava Objects.equal.
package viet.dev.apps.videowpchanger;

import java.util.Objects;

public final class StringEquality {
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}

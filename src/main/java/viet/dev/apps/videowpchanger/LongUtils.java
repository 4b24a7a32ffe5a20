/*
 * Static helpers for primitive longs: a three-way compare returning -1, 0 or 1, a hash that folds
 * the high 32 bits onto the low ones, and the maximum of a non-empty varargs list.
 */
package viet.dev.apps.videowpchanger;

import com.google.common.base.Preconditions;

public final class LongUtils {
    public static int compare(long a, long b) {
        if (a < b) {
            return -1;
        }
        return a > b ? 1 : 0;
    }

    public static int hash(long value) {
        return (int) (value ^ (value >>> 32));
    }

    public static long max(long... values) {
        Preconditions.checkArgument(values.length > 0);
        long max = values[0];
        for (int i = 1; i < values.length; i++) {
            if (values[i] > max) {
                max = values[i];
            }
        }
        return max;
    }
}

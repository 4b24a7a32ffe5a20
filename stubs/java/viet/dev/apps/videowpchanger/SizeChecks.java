package viet.dev.apps.videowpchanger;

// Stand-in for the Guava library's collection preconditions.
public final class SizeChecks {
    public static int checkSize(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}

// Stand-in for Play services measurement's default flag set: zero, empty and false.
package viet.dev.apps.videowpchanger;

public final class DefaultConfig implements Config {
    @Override
    public double doubleValue() {
        return 0.0;
    }

    @Override
    public long longValue() {
        return 0L;
    }

    @Override
    public long secondLongValue() {
        return 0L;
    }

    @Override
    public String stringValue() {
        return "";
    }

    @Override
    public boolean booleanValue() {
        return false;
    }
}

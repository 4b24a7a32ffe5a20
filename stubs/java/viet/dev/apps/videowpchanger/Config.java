// Stand-in for a Play services measurement flag set.
package viet.dev.apps.videowpchanger;

public interface Config {
    double doubleValue();

    long longValue();

    long secondLongValue();

    String stringValue();

    boolean booleanValue();
}

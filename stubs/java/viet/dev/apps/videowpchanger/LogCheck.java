// Stand-in for Play services measurement's log gate.
package viet.dev.apps.videowpchanger;

public interface LogCheck {
    boolean isLoggingEnabled();
}

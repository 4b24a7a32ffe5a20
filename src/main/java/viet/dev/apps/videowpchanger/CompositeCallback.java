package viet.dev.apps.videowpchanger;

/**
 * One type for listeners that take both connection callbacks and connection failures.
 */
public interface CompositeCallback extends ConnectionCallbacks, ConnectionFailedListener {
}

// Stand-in for Play services' OnConnectionFailedListener.
package viet.dev.apps.videowpchanger;

public interface ConnectionFailedListener {
}

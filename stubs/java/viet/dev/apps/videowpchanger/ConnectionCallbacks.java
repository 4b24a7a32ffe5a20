// Stand-in for Play services' ConnectionCallbacks (connected / suspended).
package viet.dev.apps.videowpchanger;

public interface ConnectionCallbacks {
}

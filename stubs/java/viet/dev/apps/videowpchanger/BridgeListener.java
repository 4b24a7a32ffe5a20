package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's listener of a service bridge.
public interface BridgeListener {
}

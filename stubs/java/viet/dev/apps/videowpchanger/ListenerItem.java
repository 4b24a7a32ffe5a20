package viet.dev.apps.videowpchanger;

// Stand-in for a library's listener.
public interface ListenerItem {
}

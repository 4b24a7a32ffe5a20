package viet.dev.apps.videowpchanger;

// Stand-in for a library's shared instance.
public final class SharedInstance {
}

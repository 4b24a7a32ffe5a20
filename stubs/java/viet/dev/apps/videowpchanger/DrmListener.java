package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's DRM session event listener.
public interface DrmListener {
}

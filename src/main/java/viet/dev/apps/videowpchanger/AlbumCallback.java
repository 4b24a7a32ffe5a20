package viet.dev.apps.videowpchanger;

/** Hands back a result of an album dialog or load. */
public interface AlbumCallback<T> {
    void onResult(T result);
}

package viet.dev.apps.videowpchanger;

/** Hands back the result of a background check or load. */
public interface ResultCallback<T> {
    void onResult(T result);
}

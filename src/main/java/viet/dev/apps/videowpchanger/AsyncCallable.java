package viet.dev.apps.videowpchanger;

/** A task of MyLoader: runInBackground off the main thread, then onResult on it. */
public interface AsyncCallable<T> {
    T runInBackground();

    void onResult(T result);
}

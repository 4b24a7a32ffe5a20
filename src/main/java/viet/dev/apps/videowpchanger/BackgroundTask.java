package viet.dev.apps.videowpchanger;

/** A task of MyLoader with an argument array: runInBackground off the main thread, then onResult on it. */
public interface BackgroundTask<P, T> {
    T runInBackground(P[] params);

    void onResult(T result);
}

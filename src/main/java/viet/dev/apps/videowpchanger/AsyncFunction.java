package viet.dev.apps.videowpchanger;

/** A task of MyLoader with one argument: runInBackground off the main thread, then onResult on it. */
public interface AsyncFunction<P, T> {
    T runInBackground(P param);

    void onResult(T result);
}

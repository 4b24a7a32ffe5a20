package viet.dev.apps.videowpchanger;

/** Told when a job is done. */
public interface Completion {
    void onComplete();
}

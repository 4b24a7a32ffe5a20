package viet.dev.apps.videowpchanger;

/** A background-only job of MyLoader: run, then finish. */
public interface JobListener {
    void run();

    void finish();
}

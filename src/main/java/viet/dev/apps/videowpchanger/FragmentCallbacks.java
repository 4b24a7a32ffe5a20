package viet.dev.apps.videowpchanger;

/**
 * A screen that reports itself: its name for analytics, and whether it is tracked.
 */
public interface FragmentCallbacks {
    String getScreenName();

    boolean shouldTrackScreen();
}

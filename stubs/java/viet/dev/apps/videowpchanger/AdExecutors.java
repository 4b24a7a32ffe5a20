// Stand-in for the Google Mobile Ads SDK's shared executors.
package viet.dev.apps.videowpchanger;

public final class AdExecutors {
    public static final BackgroundExecutor background = new BackgroundExecutor();
}

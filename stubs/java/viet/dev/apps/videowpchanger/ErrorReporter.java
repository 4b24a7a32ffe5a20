// Stand-in for the Google Mobile Ads SDK's error reporter.
package viet.dev.apps.videowpchanger;

public interface ErrorReporter {
    void report(Exception exception, String tag);
}

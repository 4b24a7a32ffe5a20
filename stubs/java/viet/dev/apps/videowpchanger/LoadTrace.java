// Stand-in for the Google Mobile Ads SDK's load trace.
package viet.dev.apps.videowpchanger;

public final class LoadTrace {
    public final int format;

    public LoadTrace(int format) {
        this.format = format;
    }
}

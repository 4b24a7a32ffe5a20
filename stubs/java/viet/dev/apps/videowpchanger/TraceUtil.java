// Stand-in for the Google Mobile Ads SDK's trace helper: the ad format of a request (0 when unknown).
package viet.dev.apps.videowpchanger;

public final class TraceUtil {
    public static int getFormat(AdRequestParams params) {
        return 0;
    }
}

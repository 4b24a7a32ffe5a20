// Stand-in for the Google Mobile Ads SDK's combined fetch result.
package viet.dev.apps.videowpchanger;

public final class CombinedResult {
    public final FetchResult result;
    public final Object value;
    public final Object extra;

    public CombinedResult(FetchResult result, Object value, Object extra) {
        this.result = result;
        this.value = value;
        this.extra = extra;
    }
}

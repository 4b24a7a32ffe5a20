// Stand-in for the Google Mobile Ads SDK's ad request record.
package viet.dev.apps.videowpchanger;

public class AdRequestRecord {
    public RequestInfo requestInfo;
    public boolean enabled;
    public boolean closable;
    public boolean visible;
}

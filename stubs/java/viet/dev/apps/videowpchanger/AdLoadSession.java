// Stand-in for the Google Mobile Ads SDK's ad load session: its source id.
package viet.dev.apps.videowpchanger;

public final class AdLoadSession {
    private final int sourceId;

    public AdLoadSession(int sourceId) {
        this.sourceId = sourceId;
    }

    public static int getSourceId(AdLoadSession session) {
        return session.sourceId;
    }
}

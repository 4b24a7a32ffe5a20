// Stand-in for the Google Mobile Ads SDK's trace recorder: format and request agent.
package viet.dev.apps.videowpchanger;

public final class TraceRecorder {
    public int format;
    public String requestAgent;

    public void setFormat(int format) {
        this.format = format;
    }

    public void setRequestAgent(String requestAgent) {
        this.requestAgent = requestAgent;
    }
}

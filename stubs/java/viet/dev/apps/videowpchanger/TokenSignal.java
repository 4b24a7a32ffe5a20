// Stand-in for the Google Mobile Ads SDK's trustless token signal.
package viet.dev.apps.videowpchanger;

public final class TokenSignal {
    public final Object token;

    public TokenSignal(Object token) {
        this.token = token;
    }
}

// Stand-in for a lambda of the Google Mobile Ads SDK: the failure handler of TokenSignalProvider.
package viet.dev.apps.videowpchanger;

import com.google.common.base.Function;

public final class TokenSignalFailureHandler implements Function {
    private final TokenSignalProvider provider;

    public TokenSignalFailureHandler(TokenSignalProvider provider) {
        this.provider = provider;
    }

    @Override
    public Object apply(Object error) {
        return provider.logFailure((Exception) error);
    }
}

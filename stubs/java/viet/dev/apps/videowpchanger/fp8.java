// Stand-in for an R8 lambda class of the Google Mobile Ads SDK (fp8): the failure handler of TokenSignalProvider.
package viet.dev.apps.videowpchanger;

import java.util.function.Function;

public final class fp8 implements Function {
    private final TokenSignalProvider provider;

    public fp8(TokenSignalProvider provider) {
        this.provider = provider;
    }

    @Override
    public Object apply(Object error) {
        return provider.logFailure((Exception) error);
    }
}

// Stand-in for the Google Mobile Ads SDK's request config factory.
package viet.dev.apps.videowpchanger;

public final class AdRequestConfigFactory implements DependencyProvider {
    public AdRequestConfig provide() {
        return new AdRequestConfig();
    }

    @Override
    public Object get() {
        return provide();
    }
}

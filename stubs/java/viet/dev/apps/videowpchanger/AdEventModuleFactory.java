// Stand-in for the Google Mobile Ads SDK's event module factory.
package viet.dev.apps.videowpchanger;

public final class AdEventModuleFactory implements DependencyProvider {
    public AdEventModule provide() {
        return new AdEventModule();
    }

    @Override
    public Object get() {
        return provide();
    }
}

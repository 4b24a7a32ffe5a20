// Stand-in for the Google Mobile Ads SDK's ad loader info factory.
package viet.dev.apps.videowpchanger;

public final class AdLoaderInfoFactory implements DependencyProvider {
    @Override
    public AdLoaderInfo get() {
        return new AdLoaderInfo();
    }
}

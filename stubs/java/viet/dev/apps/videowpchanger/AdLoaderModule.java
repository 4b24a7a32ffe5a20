// Stand-in for a Google Mobile Ads SDK Dagger module (ad loader info).
package viet.dev.apps.videowpchanger;

public final class AdLoaderModule {
    public final AdLoaderInfo info;

    public AdLoaderModule(AdLoaderInfo info, Object unused) {
        this.info = info;
    }
}

// Stand-in for the Google Mobile Ads SDK's ad loader info factory.
package viet.dev.apps.videowpchanger;

import javax.inject.Provider;

public final class AdLoaderInfoFactory implements Provider {
    @Override
    public AdLoaderInfo get() {
        return new AdLoaderInfo();
    }
}

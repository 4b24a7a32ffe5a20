// Stand-in for the Dagger builder of the Google Mobile Ads SDK's ad component; the modules shape nothing here.
package viet.dev.apps.videowpchanger;

public final class AdComponentBuilder {
    public void setRequestModule(RequestModule module) {
    }

    public void setEventModule(AdEventModule module) {
    }

    public void setListenerModule(AdListenerModule module) {
    }

    public void setEmptyModule(EmptyAdModule module) {
    }

    public void setLoaderModule(AdLoaderModule module) {
    }

    public void setDefaultModule(DefaultAdModule module) {
    }

    public void setTrackerModule(Object module) {
    }

    public void setContextModule(Object module) {
    }

    public void setOptions(Object options) {
    }

    public void setAppIdModule(AppIdModule module) {
    }

    public AdComponent build() {
        return new AdComponent();
    }
}

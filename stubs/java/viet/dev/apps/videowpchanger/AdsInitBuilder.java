// Stand-in for the Dagger builder of the Google Mobile Ads SDK's ads-init component (AdsInitComponent).
package viet.dev.apps.videowpchanger;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.ads.internal.zzt;

public final class AdsInitBuilder {
    public AdsInitBuilder(Object unused) {
    }

    public void setContext(Context context) {
    }

    public void setClock(zzt.Clock clock) {
    }

    public void setUtil(zzg util) {
    }

    public void setVersionInfo(zzt.VersionInfo versionInfo) {
    }

    /**
     * The setters keep nothing and build() checks nothing; a Dagger-generated builder stores each
     * instance and throws from build() when a required one is unset.
     */
    public AdsInitComponent build() {
        RequestSender sender = new RequestSender();
        EventSink sink = new EventSink();
        AdListeningManager listeningManager = new AdListeningManager();
        return new AdsInitComponent() {
            @Override
            public RequestSender getEventSender() {
                return sender;
            }

            @Override
            public EventSink getEventSink() {
                return sink;
            }

            @Override
            public AdListeningManager getListeningManager() {
                return listeningManager;
            }
        };
    }
}

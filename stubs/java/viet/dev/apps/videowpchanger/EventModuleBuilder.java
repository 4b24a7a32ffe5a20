// Stand-in for the Google Mobile Ads SDK's event module builder.
package viet.dev.apps.videowpchanger;

import java.util.concurrent.Executor;

public final class EventModuleBuilder {
    public void addListener(AdEventHandler handler, Executor executor) {
    }

    public AdEventModule build() {
        return new AdEventModule();
    }
}

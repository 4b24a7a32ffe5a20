// Stand-in for the Google Mobile Ads SDK's listening callback: the keywords of each listened path.
package viet.dev.apps.videowpchanger;

import java.util.Map;

public final class ListeningCallback {
    public final AdListeningManager manager;
    public final Map conditions;

    public ListeningCallback(AdListeningManager manager, Map conditions) {
        this.manager = manager;
        this.conditions = conditions;
    }
}

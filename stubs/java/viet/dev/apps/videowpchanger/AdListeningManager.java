// Stand-in for the Google Mobile Ads SDK's listening-path manager: the registered paths and their listener.
package viet.dev.apps.videowpchanger;

import java.util.LinkedHashSet;
import java.util.Set;

public final class AdListeningManager {
    public final Set<String> paths = new LinkedHashSet<>();
    public ListeningCallback listener;

    public void register(String path) {
        paths.add(path);
    }

    public void setListener(ListeningCallback listener) {
        this.listener = listener;
    }
}

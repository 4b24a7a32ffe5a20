package viet.dev.apps.videowpchanger;

import java.util.ArrayList;

/** The recommended apps the settings and RcmAppActivity show (filled by MainActivity.loadRcmList). */
public class RecommendStore {
    private static RecommendStore instance;
    public ArrayList<RecommendApp> apps = new ArrayList<>();

    public static synchronized RecommendStore getInstance() {
        if (instance == null) {
            instance = new RecommendStore();
        }
        return instance;
    }

    public static synchronized void clear() {
        instance = null;
    }

    /** Nothing to recommend. */
    public boolean isDisabled() {
        return apps == null || apps.isEmpty();
    }
}

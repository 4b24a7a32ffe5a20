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

    /**
     * The store has no switch of its own: the settings hide the button by the ad-free and config
     * checks beside this call. An empty list does not disable it, so the button is there when the
     * list arrives later in the same session.
     */
    public boolean isDisabled() {
        return false;
    }
}

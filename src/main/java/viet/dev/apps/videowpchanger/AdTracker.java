package viet.dev.apps.videowpchanger;

import android.content.Context;

/**
 * Times of the user's ad events, kept in the preferences: the start of the current ad period and
 * the last click on each ad (by name) and on any ad. AdSettings reads the last click to tell when
 * an ad-free period ends.
 */
public class AdTracker {
    private static AdTracker instance;
    private final PreferenceStore prefs;

    private AdTracker(Context context) {
        prefs = PreferenceStore.getInstance(context);
    }

    public static synchronized AdTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AdTracker(context.getApplicationContext());
        }
        return instance;
    }

    /** Records the start of the ad period; an initial record keeps a start already recorded. */
    public boolean recordTime(Context context, long time, boolean initialRecord) {
        if (initialRecord && prefs.getLong("ad_tracker_start_time", 0L) > 0L) {
            return false;
        }
        prefs.putLong("ad_tracker_start_time", time);
        return true;
    }

    public void recordEvent(Context context, String eventType) {
        long now = System.currentTimeMillis();
        prefs.putLong("ad_tracker_event_" + eventType, now);
        prefs.putLong("ad_tracker_last_event", now);
    }

    public boolean hasEvent(String eventType) {
        return prefs.getLong("ad_tracker_event_" + eventType, 0L) > 0L;
    }

    public long getLastEventTime() {
        return prefs.getLong("ad_tracker_last_event", 0L);
    }
}

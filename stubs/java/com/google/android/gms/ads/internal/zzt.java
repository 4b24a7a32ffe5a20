// Stand-in for the Google Mobile Ads SDK's registry of shared internal helpers (zzt).
package com.google.android.gms.ads.internal;

import android.util.Log;

import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.ads.internal.util.zzs;

public final class zzt {
    private static final State STATE = new State();
    private static final Clock CLOCK = new Clock();
    private static final VersionInfo VERSION_INFO = new VersionInfo();
    private static final zzs UTIL = new zzs();
    private static final Overlays OVERLAYS = new Overlays();

    public static State zzo() {
        return STATE;
    }

    public static Clock zzB() {
        return CLOCK;
    }

    public static VersionInfo zzn() {
        return VERSION_INFO;
    }

    public static zzs zzp() {
        return UTIL;
    }

    public static Overlays zzy() {
        return OVERLAYS;
    }

    /** Shared ads state: the ads preference helper and the error reporter (to the log here). */
    public static final class State {
        private final zzg util = new zzg();

        public zzg getUtil() {
            return util;
        }

        public void reportException(Throwable error, String where) {
            Log.w("Ads", where, error);
        }
    }

    /** The SDK's clock; b() is the wall-clock time in milliseconds. */
    public static final class Clock {
        public long b() {
            return System.currentTimeMillis();
        }
    }

    /** The SDK's version info. */
    public static final class VersionInfo {
    }

    /** Ad overlays; no overlay can be shown here, so m() does nothing. */
    public static final class Overlays {
        public void m(Object target) {
        }
    }
}

/*
 * Records a non-null signal on the recorder with the value of zzt.zzB().b() and the strings. A
 * null signal is not recorded, and the method returns false.
 */
package viet.dev.apps.videowpchanger;

import com.google.android.gms.ads.internal.zzt;

@Deprecated
public final class AdSignalSender {
    public static boolean sendAdSignal(AdSignalRecorder spec, AdSignal incomingAdSignal, String... encodedString) {
        if (incomingAdSignal == null) {
            return false;
        }

        spec.record(incomingAdSignal, zzt.zzB().b(), encodedString);

        return true;
    }
}

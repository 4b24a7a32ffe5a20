// Stand-in for the Google Mobile Ads SDK's error maker.
package viet.dev.apps.videowpchanger;

import com.google.android.gms.ads.internal.client.zze;

public final class AdErrors {
    public static zze create(int code, String message, Object cause) {
        return new zze(code);
    }
}

// Stand-in for the Google Mobile Ads SDK's ad load failure listener.
package viet.dev.apps.videowpchanger;

import com.google.android.gms.ads.internal.client.zze;

public interface AdFailureListener {
    void onFailure(zze error);
}

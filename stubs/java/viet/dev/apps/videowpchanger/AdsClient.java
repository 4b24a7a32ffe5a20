// Stand-in for the ads client made once per process (AdsClientHolder).
package viet.dev.apps.videowpchanger;

import android.content.Context;

public final class AdsClient {
    public final Context context;

    public AdsClient(Context context) {
        this.context = context;
    }
}

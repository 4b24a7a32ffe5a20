// Stand-in for the Google Mobile Ads SDK's request environment set-up; nothing to set up here.
package viet.dev.apps.videowpchanger;

import android.content.Context;

public final class RequestEnvironment {
    public static void init(Context context, boolean testRequest) {
    }
}

// Stand-in for the Google Mobile Ads SDK's ads service made by ServiceFactory.
package viet.dev.apps.videowpchanger;

import android.content.Context;

public final class ServiceImpl {
    public ServiceImpl(Context context, RequestComponent request, ClientComponent client, PrefsComponent prefs, TimerComponent timer) {
    }
}

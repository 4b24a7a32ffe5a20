// Stand-in for Firebase Auth's internal result callback (its error path).
package viet.dev.apps.videowpchanger;

import com.google.android.gms.common.api.Status;

public interface AuthResultCallback {
    void onError(Status status);
}

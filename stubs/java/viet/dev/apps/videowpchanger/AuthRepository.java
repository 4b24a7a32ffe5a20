// Stand-in for Firebase Auth's backend API: there is no auth backend here, so a link fails as not connected.
package viet.dev.apps.videowpchanger;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class AuthRepository {
    public static void linkCredential(AuthRepository repository, AuthCredentialRequest request, AuthResultCallback callback) {
        callback.onError(new Status(CommonStatusCodes.API_NOT_CONNECTED, "No Firebase Auth backend"));
    }
}

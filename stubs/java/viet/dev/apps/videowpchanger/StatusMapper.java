// Stand-in for Firebase Auth's error-message to Status mapping: an internal error carrying the message.
package viet.dev.apps.videowpchanger;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public final class StatusMapper {
    public static Status fromErrorMessage(String message) {
        return new Status(CommonStatusCodes.INTERNAL_ERROR, message);
    }
}

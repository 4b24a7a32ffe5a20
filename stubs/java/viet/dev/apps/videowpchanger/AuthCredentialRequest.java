// Stand-in for Firebase Auth's link-credential request.
package viet.dev.apps.videowpchanger;

import com.google.firebase.auth.EmailAuthCredential;

public final class AuthCredentialRequest {
    public final EmailAuthCredential credential;
    public final String idToken;

    public AuthCredentialRequest(EmailAuthCredential credential, String idToken) {
        this.credential = credential;
        this.idToken = idToken;
    }
}

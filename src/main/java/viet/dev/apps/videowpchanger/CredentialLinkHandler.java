/*
 * Carries on a credential-linking flow once an earlier auth step answers. On success it pairs the
 * stored email credential with the value taken from the response and passes both to
 * AuthRepository.linkCredential, using the same result callback. On failure it turns the error
 * message into a Status and reports it to that callback.
 */
package viet.dev.apps.videowpchanger;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzzy;
import com.google.firebase.auth.EmailAuthCredential;

public final class CredentialLinkHandler implements AuthCallback {
    public final AuthRepository repository;
    public final EmailAuthCredential credential;
    public final AuthResultCallback callback;

    public CredentialLinkHandler(AuthRepository repository, EmailAuthCredential credential, AuthResultCallback callback) {
        this.repository = repository;
        this.credential = credential;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object response) {
        // The cast is unchecked, so a response of any other type throws ClassCastException before
        // a link request is built.
        zzzy result = (zzzy) response;
        AuthCredentialRequest request = new AuthCredentialRequest(credential, result.X());
        AuthRepository.linkCredential(repository, request, callback);
    }

    @Override
    public final void onFailure(String errorMessage) {
        // The message string is mapped to a Status so the callback gets errors in one form,
        // whichever step failed.
        Status status = StatusMapper.fromErrorMessage(errorMessage);
        callback.onError(status);
    }
}

// Stand-in for Firebase Auth's token response (zzzy): X() is the ID token.
package com.google.android.gms.internal.firebase_auth_api;

public class zzzy {
    private final String idToken;

    public zzzy(String idToken) {
        this.idToken = idToken;
    }

    public String X() {
        return idToken;
    }
}

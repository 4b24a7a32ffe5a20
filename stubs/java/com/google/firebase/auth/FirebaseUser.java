/* Stand-in for Firebase Authentication (not served): a signed-in user; the stand-in has none. */
package com.google.firebase.auth;

public abstract class FirebaseUser {
}

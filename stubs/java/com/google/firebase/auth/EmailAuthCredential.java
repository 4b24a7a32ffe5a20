// Stand-in for Firebase Auth's e-mail credential.
package com.google.firebase.auth;

public class EmailAuthCredential {
}

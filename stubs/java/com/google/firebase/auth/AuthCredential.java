// Stand-in for Firebase Authentication's AuthCredential: a Google ID token to sign in with (see
// GoogleAuthProvider and FirebaseAuth.signInWithCredential).
package com.google.firebase.auth;

public class AuthCredential {

    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}

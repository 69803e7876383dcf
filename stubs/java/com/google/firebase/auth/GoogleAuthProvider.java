// Stand-in for Firebase Authentication's GoogleAuthProvider: turns a Google ID token into a
// credential for FirebaseAuth.signInWithCredential (the access token is not used).
package com.google.firebase.auth;

public final class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}

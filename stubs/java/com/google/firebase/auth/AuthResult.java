// Stand-in for Firebase Authentication's AuthResult: the result of a successful sign-in; the
// signed-in user is FirebaseAuth.getCurrentUser().
package com.google.firebase.auth;

public final class AuthResult {

    AuthResult() {
    }
}

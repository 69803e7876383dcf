// Stand-in for Google Sign-In's GoogleSignInAccount: the account a sign-in result hands back (see
// GoogleSignIn). Its ID token carries the account's id, e-mail and display name.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {

    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}

// Stand-in for Google Sign-In's GoogleSignInClient: gives the Intent that asks the host for a
// sign-in (see GoogleSignIn for how the host answers).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public final class GoogleSignInClient {

    private final String packageName;

    GoogleSignInClient(String packageName) {
        this.packageName = packageName;
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(packageName);
    }
}

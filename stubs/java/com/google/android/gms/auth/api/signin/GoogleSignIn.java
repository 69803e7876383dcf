// Stand-in for Google Sign-In (play-services-auth), which needs the Play services app and Google's
// servers. The sign-in screen is the host's part: the app starts GoogleSignInClient.getSignInIntent()
// (action "com.google.android.gms.auth.GOOGLE_SIGN_IN") for a result, and the host answers with the
// Intent built by GoogleSignIn.createResultIntent(id, email, displayName). Handed to
// getSignedInAccountFromIntent, that Intent gives a completed Task with the account, whose ID token
// carries the id, e-mail and display name (base64url JSON claims "sub", "email", "name", like a
// JWT). FirebaseAuth.signInWithCredential signs that user in. A null Intent or one without an
// account id fails the Task with an ApiException (status 12501, sign-in cancelled).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class GoogleSignIn {

    private static final String EXTRA_ID = "com.google.android.gms.auth.ACCOUNT_ID";
    private static final String EXTRA_EMAIL = "com.google.android.gms.auth.ACCOUNT_EMAIL";
    private static final String EXTRA_DISPLAY_NAME = "com.google.android.gms.auth.ACCOUNT_DISPLAY_NAME";
    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context.getPackageName());
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra(EXTRA_ID);
        if (id == null || id.isEmpty()) {
            return Tasks.forException(new ApiException(
                    new Status(SIGN_IN_CANCELLED, "No account in the sign-in result")));
        }
        JSONObject claims = new JSONObject();
        try {
            claims.put("sub", id);
            claims.putOpt("email", data.getStringExtra(EXTRA_EMAIL));
            claims.putOpt("name", data.getStringExtra(EXTRA_DISPLAY_NAME));
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
        int flags = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
        String header = Base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8), flags);
        String payload = Base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8), flags);
        return Tasks.forResult(new GoogleSignInAccount(header + "." + payload + "."));
    }

    /** The result Intent a sign-in host hands back for the account it signed in (test hook). */
    public static Intent createResultIntent(String id, String email, String displayName) {
        return new Intent()
                .putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_EMAIL, email)
                .putExtra(EXTRA_DISPLAY_NAME, displayName);
    }
}

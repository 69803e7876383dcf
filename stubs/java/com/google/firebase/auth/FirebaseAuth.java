// Stand-in for Firebase Authentication (firebase-auth is not served here). Nobody is signed in at
// first. signInWithCredential signs in the user that a Google credential's ID token names (see
// GoogleSignIn: uid = the account id, plus its e-mail and display name); getCurrentUser returns
// that user until signOut (or AuthUI.signOut). checkActionCode succeeds for a well-formed action
// code (non-empty, URL-safe code characters only: letters, digits, '-' and '_') and fails for
// anything else, e.g. a whole link, or a code that applyActionCode has used up. Tasks come back
// completed; their listeners run on the main thread.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    private final Set<String> appliedCodes = ConcurrentHashMap.newKeySet();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            String[] parts = credential.idToken.split("\\.");
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            JSONObject claims = new JSONObject(new String(payload, StandardCharsets.UTF_8));
            currentUser = new FirebaseUser(claims.getString("sub"),
                    claims.optString("name", null), claims.optString("email", null));
            return Tasks.forResult(new AuthResult());
        } catch (Exception e) {
            return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed", e));
        }
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<ActionCodeResult> checkActionCode(String code) {
        if (code == null || !code.matches("[A-Za-z0-9_-]+") || appliedCodes.contains(code)) {
            return Tasks.forException(new IllegalArgumentException("The action code is invalid"));
        }
        return Tasks.forResult(new ActionCodeResult());
    }

    /** Applies a valid code once (e.g. verifies the e-mail address); the code is used up. */
    public Task<Void> applyActionCode(String code) {
        if (checkActionCode(code).isSuccessful() && appliedCodes.add(code)) {
            return Tasks.forResult(null);
        }
        return Tasks.forException(new IllegalArgumentException("The action code is invalid"));
    }
}

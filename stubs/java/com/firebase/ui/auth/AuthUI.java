// Stand-in for FirebaseUI Auth's AuthUI (firebase-ui-auth is not served here): signOut signs the
// current user out of FirebaseAuth and returns a completed Task; the provider configs are plain
// values that nothing reads here.
package com.firebase.ui.auth;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

public final class AuthUI {

    private static final AuthUI INSTANCE = new AuthUI();

    private AuthUI() {
    }

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    public static final class IdpConfig {

        private IdpConfig() {
        }

        public static final class GoogleBuilder {

            public IdpConfig build() {
                return new IdpConfig();
            }
        }

        public static final class PhoneBuilder {

            public IdpConfig build() {
                return new IdpConfig();
            }
        }
    }
}

// Stand-in for Firebase Installations, which needs FirebaseApp and Google's servers: getToken
// returns a completed Task with this process's installation token, a random one made on first use
// and made anew when a refresh is forced.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseInstallations {

    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    private String token;

    private FirebaseInstallations() {
    }

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    public synchronized Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        if (token == null || forceRefresh) {
            token = UUID.randomUUID().toString();
        }
        return Tasks.forResult(new InstallationTokenResult(token));
    }
}

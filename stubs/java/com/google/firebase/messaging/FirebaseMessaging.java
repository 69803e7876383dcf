// Stand-in for Firebase Cloud Messaging's FirebaseMessaging, which needs Google's servers: topic
// subscription completes at once (as a completed Task) and records nothing; getToken returns a
// completed Task with this process's push token, a random one made on first use. The push host
// (or a test) hands the same token to FirebaseMessagingService.onNewToken.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private String token;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return Tasks.forResult(token);
    }
}

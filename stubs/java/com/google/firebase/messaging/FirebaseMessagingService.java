// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, which needs the Play services
// app and Google's servers: a plain Service. The push host (or a test) creates the service and
// calls onMessageReceived(RemoteMessage) and onNewToken(String) on it directly; nothing is bound
// or received from outside.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

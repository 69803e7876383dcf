/*
 * Forwards each refreshed push token to the server through RegistrationManager once the base class
 * has handled it; incoming messages get no handling in this service.
 */
package pk.com.lorvovan.lorvovan.fcm.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import pk.com.lorvovan.lorvovan.fcm.RegistrationManager;

public class MyInstanceIDListenerService extends FirebaseMessagingService {
    private static final String TAG = "MyInstanceIDLS";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        new RegistrationManager(this).sendRegistrationToServer(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

    }

}

/*
 * Runs as queued background work that sends the device push token to the server. A boolean in the
 * "lorvovan" preferences gates the send: when it is false or absent, the token is fetched from
 * Firebase Messaging and passed to RegistrationManager, which then subscribes to topics. The
 * token-refresh handler clears this flag before enqueueing, so each new token triggers a fresh
 * send.
 */
package pk.com.lorvovan.lorvovan.fcm.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import pk.com.lorvovan.lorvovan.fcm.RegistrationManager;

public class RegistrationIntentService extends JobIntentService {

    public static final String TOKEN_SENT_TO_SERVER = "token_sent_to_server";
    private static final String TAG = "RegIntentService";
    /**
     * JobIntentService needs the same id for every enqueue of this class, so this value must stay
     * stable.
     */
    static final int JOB_ID = 1009;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, RegistrationIntentService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // Check if token already sent via shared preferences
        SharedPreferences settings = getSharedPreferences("lorvovan", MODE_PRIVATE);
        // A missing key reads as false, so the first run after install sends the token.
        boolean token_sent = settings.getBoolean(TOKEN_SENT_TO_SERVER, false);

        if (!token_sent) {

            // getToken gives the push token, the one onNewToken receives. The listener runs
            // asynchronously, after onHandleWork may already have returned.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    // On failure or a null result only the error is logged, and nothing is stored,
                    // so a later run fetches again.
                    if (task.isSuccessful() && task.getResult() != null) {
                        String token = task.getResult();
                        Log.d("Installations", "Push token received");
                        Log.d(TAG, "FCM TOKEN Sent");
                        RegistrationManager manager = new RegistrationManager(RegistrationIntentService.this);
                        manager.sendRegistrationToServer(token);
                        // Now we need to subscribe here
                        manager.subscribeTopics();
                    } else
                        Log.e("Installations", "Unable to get the push token" + task.getException());
                }
            });

        } else {
            Log.d(TAG, "Token already sent to server. Won't send it again.");
        }
    }
}

/*
 * Handles the broadcast sent when a push notification is dismissed. A positive message id taken
 * from the intent is reported to the server as a dismissed stat, and the alerts badge count is
 * then reset both in shared preferences and on the launcher icon. The report is sent
 * asynchronously and its result is ignored.
 */
package pk.com.lorvovan.lorvovan.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import me.leolin.shortcutbadger.ShortcutBadger;

import pk.com.lorvovan.lorvovan.data.util.ServiceGenerator;
import pk.com.lorvovan.lorvovan.fcm.API.MyServerAPI;
import pk.com.lorvovan.lorvovan.fcm.Models.MyServerResponse;
import pk.com.lorvovan.lorvovan.fcm.Models.Stats;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageDismissReceiver extends BroadcastReceiver {
    private final static String TAG = "MsgDismissReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Integer messageId = 0;

        // Log that message was dismissed and hence not viewed.
        if (intent.getStringExtra("message_id") != null) {
            // The id arrives as a string extra; when none is present messageId stays 0 and nothing
            // is reported.
            messageId = Integer.parseInt(intent.getStringExtra("message_id"));
        }
        if (messageId > 0) {
            logMessageDismiss(messageId);
        }

        // Reset alerts badge count
        clearAlertsBadgeCount(context);
    }

    // Log that alert was dismissed and not viewed
    private void logMessageDismiss(Integer messageId) {
        try {
            Stats stats = new Stats();
            stats.setMessageId(messageId);
            // 1 marks the message as dismissed rather than viewed.
            stats.setDismissed(1);

            // Send the dismiss stats to the server
            MyServerAPI myServerAPI = ServiceGenerator.createService(MyServerAPI.class, null);
            // With no API instance the report is skipped without any record.
            if (myServerAPI != null) {
                Call<MyServerResponse> statsCall = myServerAPI.logMessageStats(stats);
                // Fire and forget: both callbacks are empty, so a failed or rejected report is
                // neither retried nor logged.
                statsCall.enqueue(new Callback<MyServerResponse>() {
                    @Override
                    public void onResponse(Call<MyServerResponse> call, Response<MyServerResponse> response) {
                    }

                    @Override
                    public void onFailure(Call<MyServerResponse> call, Throwable t) {
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions while building or queueing the call go to Crashlytics instead of escaping
            // onReceive.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    // Clear alert badge count
    public void clearAlertsBadgeCount(Context context) {
        if (context != null) {
            // Stores 0 under alerts-badge-count in the lorvovan preferences, and apply commits it
            // asynchronously; a null context skips both the stored count and the launcher badge.
            SharedPreferences sharedPref = context.getSharedPreferences("lorvovan", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt("alerts-badge-count", 0);
            editor.apply();

            ShortcutBadger.removeCount(context);
        }
    }
}

/*
 * Registers this device for push messages. sendRegistrationToServer gathers the push token,
 * Android id, device, OS and app details plus a topic list into a User, waits for an asynchronous
 * market-name lookup, then posts the User to the server. A successful reply records
 * token_sent_to_server in shared preferences. subscribeTopics subscribes Firebase Messaging to the
 * same mTopics list, which sendRegistrationToServer extends with weekday-suffixed names, so
 * subscribing after registering includes those names and subscribing before does not.
 */
package pk.com.lorvovan.lorvovan.fcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jaredrummler.android.device.DeviceName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import pk.com.lorvovan.lorvovan.data.util.ServiceGenerator;
import pk.com.lorvovan.lorvovan.fcm.API.MyServerAPI;
import pk.com.lorvovan.lorvovan.fcm.Models.MyServerResponse;
import pk.com.lorvovan.lorvovan.fcm.Models.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationManager {

    private final Context context;
    /**
     * Base topics; each sendRegistrationToServer call appends a suffixed copy of every entry
     * already present, so on one instance the list doubles with every call.
     */
    private ArrayList<String> mTopics = new ArrayList<>(Arrays.asList("news", "news-android"));

    public RegistrationManager(Context context) {
        this.context = context;
    }

    /**
     * Sends the push token together with device and app details to the server.
     * androidId used to identify device
     * pushToken used to send push message
     *
     * @param refreshedToken the Firebase push token
     */
    public void sendRegistrationToServer(final String refreshedToken) {
        final String packageName = context.getPackageName();
        final String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        String manufacturer = Build.MANUFACTURER;
        int osSdk = Build.VERSION.SDK_INT;
        String osRelease = Build.VERSION.RELEASE;

        final User user = new User();
        user.setAndroidId(androidId);
        user.setPushToken(refreshedToken);
        user.setDeviceManufacturer(manufacturer);
        user.setOsSdk(osSdk);
        user.setOsRelease(osRelease);

        // Add day-of-week variants of the topics, e.g. news-0 for Sunday
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so today - 1 gives 0 to 6; on a
        // Wednesday (4) the new entries are news-3 and news-android-3.
        int today = calendar.get(Calendar.DAY_OF_WEEK);
        List<String> topicsWithWday = new ArrayList<>();
        for (String topic : mTopics) {
            topicsWithWday.add(topic + "-" + String.valueOf(today - 1));
        }
        mTopics.addAll(topicsWithWday);
        // Sent as one comma-separated string, for example news,news-android,news-3,news-android-3
        // for a first call made on a Wednesday.
        user.setTopics(TextUtils.join(",", mTopics));

        try {
            // If the package lookup fails, the app version is left unset and registration still
            // goes ahead.
            user.setAppVersion(this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        try {
            // The market-name lookup is asynchronous, and its callback registers the user whether
            // or not a name was found; if the request itself throws, registration runs at once
            // without a device name.
            DeviceName.with(context.getApplicationContext()).request(new DeviceName.Callback() {
                @Override
                public void onFinished(DeviceName.DeviceInfo info, Exception error) {
                    if (info != null) {
                        user.setDeviceName(info.marketName);
                    }
                    registerUser(packageName, user);
                }
            });
        } catch (Exception e) {
            registerUser(packageName, user);
        }
    }

    private void registerUser(String packageName, User user) {
        try {
            // No request is made without a user or with an empty push token.
            if (user == null || user.getPushToken().isEmpty()) {
                return;
            }
            MyServerAPI myServerAPI = ServiceGenerator.createService(MyServerAPI.class, null);
            if (myServerAPI != null) {
                Call<MyServerResponse> registerUserCall = myServerAPI.registerUser(packageName, user);
                registerUserCall.enqueue(new Callback<MyServerResponse>() {
                    @Override
                    public void onResponse(Call<MyServerResponse> call, Response<MyServerResponse> response) {
                        // Only a non-null body that reports success marks the token as sent;
                        // failures and unsuccessful replies leave the flag as it was.
                        if (response.body() != null && response.body().isSuccess()) {
                            tokenSentToServer(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<MyServerResponse> call, Throwable t) {
                    }
                });
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    // Subscribe to topics
    public void subscribeTopics() {
        for (String topic : mTopics) {
            // A subscription request is started for each topic without waiting for its result.
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        }
    }

    /**
     * Set sharedPref boolean value to true or false.
     * used to track whether user has sent push token to server or not.
     *
     * @param sentToServer boolean
     */
    private void tokenSentToServer(boolean sentToServer) {
        if (this.context != null) {
            // Kept in the lorvovan preferences file under token_sent_to_server; this class only
            // ever writes it as true.
            SharedPreferences sharedPref = this.context.getSharedPreferences("lorvovan", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("token_sent_to_server", sentToServer);
            editor.apply();
        }
    }
}

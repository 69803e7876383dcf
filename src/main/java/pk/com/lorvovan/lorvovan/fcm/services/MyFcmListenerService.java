package pk.com.lorvovan.lorvovan.fcm.services;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.leolin.shortcutbadger.ShortcutBadger;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.Alert;
import pk.com.lorvovan.lorvovan.data.source.local.MobilesLocalDataSource;
import pk.com.lorvovan.lorvovan.data.util.ServiceGenerator;
import pk.com.lorvovan.lorvovan.fcm.API.MyServerAPI;
import pk.com.lorvovan.lorvovan.fcm.MessageDismissReceiver;
import pk.com.lorvovan.lorvovan.fcm.Models.MyServerResponse;
import pk.com.lorvovan.lorvovan.fcm.Models.Stats;
import pk.com.lorvovan.lorvovan.fcm.Util;
import pk.com.lorvovan.lorvovan.util.CircleTransform;
import pk.com.lorvovan.lorvovan.util.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns data-only FCM messages into notifications. Work runs across async Glide callbacks, so the
 * payload and bitmaps are kept in fields. A newer message overwrites them before an older one
 * finishes. The order is: big picture (optional), then large icon, then sendNotification.
 */
public class MyFcmListenerService extends FirebaseMessagingService {
    private static final String TAG = MyFcmListenerService.class.getSimpleName();

    public static final String KEY_ACTION = "action";
    public static final String KEY_STYLE = "style";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_LOWER_PRICE = "lower_price";
    public static final String KEY_UPPER_PRICE = "upper_price";
    public static final String KEY_MOBILE_ID_1 = "mobile_id_1";
    public static final String KEY_MOBILE_ID_2 = "mobile_id_2";
    public static final String KEY_TITLE = "title";
    public static final String KEY_FEATURE_NAME = "feature_name";
    public static final String KEY_FEATURE_VALUE = "feature_value";
    public static final String KEY_BRAND_NAME = "brand_name";
    public static final String KEY_ICON_URL = "icon_url";
    public static final String KEY_SHOW_GALLERY = "show_gallery";
    public static final String KEY_NAVIGATE = "navigate";
    public static final String KEY_IMAGE_URL = "image_url";
    public static final String KEY_NEWS_URL = "news_url";
    public static final String KEY_CATEGORY = "category";
    public static final String KEY_REVIEW_ID = "review_id";
    public static final String KEY_MESSAGE_ID = "message_id";
    public static final String KEY_BIG_TEXT = "big_text";
    public static final String KEY_MOBILE_ID = "mobile_id";
    public static final String KEY_HEADSUP = "headsup";

    private enum NotificationStyle {

        NORMAL("NORMAL"),
        BIG_PICTURE("BIG_PICTURE"),
        BIG_TEXT("BIG_TEXT"),
        HEADS_UP("HEADS_UP");
        private final String style;

        NotificationStyle(String style) {
            this.style = style;
        }

        @Override
        public String toString() {
            return this.style;
        }

    }

    /**
     * Copy of the latest message payload. sendNotification reads it after the image loads finish,
     * not at receipt time.
     */
    private HashMap<String, String> data;

    // Bitmap for Big Picture
    private Bitmap mBigPicBitmap;
    /**
     * The big picture loads first and only then starts the icon load, whether the picture loads or
     * fails. This way both bitmaps are in place when sendNotification runs from the icon target.
     */
    private Target<Bitmap> targetBigPic = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            mBigPicBitmap = resource;
            getLargeIcon(data.get(KEY_ICON_URL));
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            getLargeIcon(data.get(KEY_ICON_URL));
        }
    };

    // Bitmap for Large Icon (avatar of right side)
    private Bitmap mLargeIconBitmap;
    /**
     * Last link in the chain: the notification is sent whether the icon loads or fails. On failure
     * the field stays null, and sendNotification falls back to the launcher icon.
     */
    private Target<Bitmap> targetLargeIcon = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            mLargeIconBitmap = resource;
            sendNotification();
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            sendNotification();
        }
    };

    /**
     * Only a BIG_PICTURE style with a non-empty image URL goes through the big-picture load. Every
     * other message goes straight to the icon load.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {

        // Adding data to map
        Map<String, String> dataMap = message.getData();

        if(dataMap != null) {

            // to receive data trasmitted from sever as a hashmap
            data = new HashMap<>(dataMap);
            // Bitmaps of an earlier message are not carried into this one
            mBigPicBitmap = null;
            mLargeIconBitmap = null;

            // Absent keys default to "" so the equals and isEmpty checks below never run on null.
            String style, imageUrl, iconUrl;
            style = imageUrl = iconUrl = "";

            if(data.containsKey(KEY_STYLE))
                style = data.get(KEY_STYLE);

            if(data.containsKey(KEY_IMAGE_URL))
                imageUrl = data.get(KEY_IMAGE_URL);

            if(data.containsKey(KEY_ICON_URL))
                iconUrl = data.get(KEY_ICON_URL);

            // Trying to run on MainThread to invoke Glide
            if(style.equals(NotificationStyle.BIG_PICTURE.toString()) && !imageUrl.isEmpty()) {
                final String finalImageUrl = imageUrl;
                // Glide must be called on the main thread, and this callback is not on it.
                // Clearing the shared target first cancels any load still pending into it.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Glide.clear(targetBigPic);
                        Glide.with(getApplicationContext())
                                .load(finalImageUrl)
                                .asBitmap()
                                .into(targetBigPic);
                    }
                });
            } else {
                getLargeIcon(iconUrl);
            }
        }

    }

    /**
     * Clears the sent flag so RegistrationIntentService, which skips work when the flag is true,
     * sends the new token. commit writes synchronously, so the flag is stored before the work is
     * enqueued.
     */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Fcm Token Refreshed");

        SharedPreferences settings = getSharedPreferences("lorvovan", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(RegistrationIntentService.TOKEN_SENT_TO_SERVER, false);
        // commit changes
        editor.commit();

        Intent intent = new Intent(this, RegistrationIntentService.class);
        RegistrationIntentService.enqueueWork(this, intent);
    }

    /**
     * A null or empty URL loads the launcher mipmap instead, so a load always starts and the
     * target callback always fires. The result is cropped to a circle.
     */
    private void getLargeIcon(String iconUrl) {
        Object icon;
        icon = iconUrl;

        if(StringUtils.isNullOrEmpty(iconUrl))
            icon = R.mipmap.ic_launcher;

        final Object finalIcon = icon;

        // Trying to run on MainThread to invoke Glide
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Glide.clear(targetLargeIcon);
                Glide.with(getApplicationContext())
                        .load(finalIcon)
                        .asBitmap()
                        .transform(new CircleTransform(getApplicationContext()))
                        .into(targetLargeIcon);
            }
        });
    }

    /**
     * Called before every notification. Creating a channel whose id already exists does not change
     * its importance; the user's settings for it stay.
     */
    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.notification_channel_name);
            String description = getString(R.string.notification_channel_desc);
            String id = getString(R.string.notification_channel_id);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Any exception is recorded in Crashlytics. The finally block always releases both Glide
     * targets on the main thread, whether or not a notification was shown.
     */
    private void sendNotification() {
        try {

            // Creating Notification Channel for Android Oreo
            createNotificationChannel();

            String title = data.get(KEY_TITLE);
            title = Util.replaceVariables(this, title);
            String message = data.get(KEY_MESSAGE);
            message = Util.replaceVariables(this, message);

            // The message as BigTextStyle is the default expanded view. Later setStyle calls
            // replace it: first BIG_TEXT, then the big picture, which wins when present.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
                    .setSmallIcon(R.drawable.ic_notifications_white_24dp)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setAutoCancel(true)
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    .setDefaults(Notification.DEFAULT_ALL);

            // Extra settings for a few styles of Notification
            NotificationStyle notificationStyle;

            // The style string must equal an enum constant name exactly, case included; no style
            // is NORMAL.
            notificationStyle = NotificationStyle.valueOf((data.containsKey(KEY_STYLE))? data.get(KEY_STYLE) : NotificationStyle.NORMAL.toString());
            switch (notificationStyle) {

                case HEADS_UP:
                    notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                    break;

                case BIG_TEXT:
                    if(data.containsKey(KEY_BIG_TEXT)) {
                        String bigText = data.get(KEY_BIG_TEXT);
                        bigText = Util.replaceVariables(getApplicationContext(), bigText);
                        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(bigText));
                    }
                    break;

                default:
                    // Notification Style is NORMAL or BIG_PICTURE
                    break;
            }

            // The presence of the headsup key alone, whatever its value, gives the same sound and
            // priority as the HEADS_UP style.
            if(data.containsKey(KEY_HEADSUP)){
                notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            }

            // Applied after the switch, so a loaded big picture replaces any text style set above.
            if(mBigPicBitmap != null) {
                notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(mBigPicBitmap)
                        .setBigContentTitle(title)
                        .setSummaryText(message));
            }

            // Use app icon as large icon when none was loaded
            if (mLargeIconBitmap == null)
                mLargeIconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            notificationBuilder.setLargeIcon(mLargeIconBitmap);

            // Download icon for links that lead outside the website
            if(data.containsKey(KEY_NAVIGATE) && !data.get(KEY_NAVIGATE).startsWith("https://www.mobile-portal.example/"))
                notificationBuilder.setSmallIcon(R.drawable.ic_get_app_white_24dp);

            // Generate random request codes to prevent PendingIntent overwritting
            Random random = new Random();
            int maxid = 1000;
            int minid = 10;
            // nextInt(990) + 10 gives 10..999. Different request codes keep this PendingIntent
            // from matching an earlier one. Otherwise FLAG_UPDATE_CURRENT would replace the extras
            // of a notification still showing.
            int requestCode =  random.nextInt(maxid - minid) + minid;

            // Intent trough which we start the service
            Intent intent = new Intent(this, MyFcmIntentService.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // sending the map of data
            intent.putExtra("notification_data", data);

            // Android 12+ requires an explicit mutability flag. FLAG_IMMUTABLE keeps the extras
            // from being altered by whoever fires the intent.
            PendingIntent pendingIntent = PendingIntent.getService(
                    this,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            notificationBuilder.setContentIntent(pendingIntent);

            // Carries the message id, when present, to MessageDismissReceiver when the user swipes
            // the notification away.
            Intent dismissIntent = new Intent(this, MessageDismissReceiver.class);
            if (data.containsKey(KEY_MESSAGE_ID))
                dismissIntent.putExtra(KEY_MESSAGE_ID, data.get(KEY_MESSAGE_ID));
            // A separate random code so the delete intent does not match the content intent's
            // slot.
            int randomId =  random.nextInt(maxid - minid) + minid;
            PendingIntent deleteIntent = PendingIntent.getBroadcast(this,
                    randomId, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notificationBuilder.setDeleteIntent(deleteIntent);

            // Unique id for each notification
            int id =  random.nextInt(maxid - minid) + minid;
            // The id is also in 10..999. Posting with an id already showing replaces that
            // notification.
            Notification notification = notificationBuilder.build();
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

            // Notify the user only if the Post Notifications permission has been granted.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // Permission has not been granted; nothing is shown.

            } else {
                // The delivery stat, saved alert and badge increment happen only when the
                // notification is actually posted; the stat only for a message with an id.
                notificationManager.notify(id, notification);
                if (data.containsKey(KEY_MESSAGE_ID))
                    logMessageDelivery(Integer.parseInt(data.get(KEY_MESSAGE_ID)));
                saveAlert();
                incrementAlertsBadgeCounter();
            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            // Trying to run on MainThread to invoke Glide
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Glide.clear(targetBigPic);
                    Glide.clear(targetLargeIcon);
                }
            });
        }
    }

    /**
     * Stores the message as an unread Alert. Title, message, message id, big text, image and icon
     * go to their own fields. Display-only keys (style, headsup) are dropped, and every other
     * non-null key is kept in the data map.
     */
    private void saveAlert() {
        if(data != null) {
            Alert alert = new Alert();
            Map<String, String> alertData = new HashMap<>();
            for (String key: data.keySet()){
                Object value = data.get(key);
                if (value == null) {
                    continue;
                }
                switch (key) {
                    case KEY_IMAGE_URL:
                        alert.setImageUrl(value.toString());
                        break;
                    case KEY_ICON_URL:
                        alert.setIconUrl(value.toString());
                        break;
                    case KEY_BIG_TEXT:
                        alert.setBigText(value.toString());
                        break;
                    case KEY_STYLE:
                    case KEY_HEADSUP:
                        // we don't need these values. Do not save it.
                        break;
                    case KEY_TITLE:
                        alert.setTitle(value.toString());
                        break;
                    case KEY_MESSAGE:
                        alert.setContent(value.toString());
                        break;
                    case KEY_MESSAGE_ID:
                        alert.setId(value.toString());
                        break;
                    default:
                        alertData.put(key, value.toString());
                        break;
                }
            }
            alert.setRead(0);
            alert.setData(alertData);

            List<Alert> alerts = new ArrayList<>(1);
            alerts.add(alert);

            MobilesLocalDataSource.getInstance(this).saveAlerts(alerts);
        }
    }

    /**
     * Read-modify-write of the badge count stored in prefs. apply persists it in the background,
     * and the launcher badge is set to the new value.
     */
    private void incrementAlertsBadgeCounter() {
        SharedPreferences settings = getSharedPreferences("lorvovan", MODE_PRIVATE);
        int badgeCount = settings.getInt("alerts-badge-count", 0);
        badgeCount++;
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("alerts-badge-count", badgeCount);
        editor.apply();

        ShortcutBadger.applyCount(this, badgeCount);
    }

    /**
     * Fire-and-forget delivery report; the server's answer is ignored. Exceptions while building
     * or enqueueing the call are recorded and do not reach sendNotification.
     */
    private void logMessageDelivery(Integer messageId) {
        try {
            Stats stats = new Stats();
            stats.setMessageId(messageId);
            stats.setReceived(1);
            MyServerAPI service = ServiceGenerator.createService(MyServerAPI.class, null);
            if (service != null) {
                Call<MyServerResponse> call = service.logMessageStats(stats);
                call.enqueue(new Callback<MyServerResponse>() {
                    @Override
                    public void onResponse(Call<MyServerResponse> call, Response<MyServerResponse> response) {
                        // we don't do anything here.
                    }

                    @Override
                    public void onFailure(Call<MyServerResponse> call, Throwable t) {
                        // we don't do anything here as well.
                    }
                });
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}

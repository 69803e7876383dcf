/*
 * Feeds push traffic into MyFcmListenerService and MyFcmIntentService under Robolectric. The
 * BackendRule server records delivery and dismissal stats and registered users. push() builds a
 * data message from key/value pairs, empties the shade, delivers the message and waits for the one
 * notification it posts. alert() and tap() build and run the intent of a tapped alert and return
 * the activity it starts. Other helpers read the badge count from the "lorvovan" preferences, the
 * last badge broadcast, and the saved alerts. The registration tests run
 * RegistrationIntentService's work directly, then inspect the sent flag and what the server
 * recorded.
 */
package pk.com.lorvovan.lorvovan.fcm.services;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import pk.com.lorvovan.lorvovan.BackendRule;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.WelcomeActivity;
import pk.com.lorvovan.lorvovan.data.Alert;
import pk.com.lorvovan.lorvovan.data.News;
import pk.com.lorvovan.lorvovan.data.source.MobilesDataSource;
import pk.com.lorvovan.lorvovan.data.source.local.MobilesLocalDataSource;
import pk.com.lorvovan.lorvovan.data.util.ServiceGenerator;
import pk.com.lorvovan.lorvovan.main.MainActivity;
import pk.com.lorvovan.lorvovan.main.MobilesMethodSource;
import pk.com.lorvovan.lorvovan.mobiles.MobilesActivity;
import pk.com.lorvovan.lorvovan.mobilescomparison.ComparisonActivity;
import pk.com.lorvovan.lorvovan.newsdetail.NewsDetailActivity;
import pk.com.lorvovan.lorvovan.reviewdetail.ReviewDetailActivity;
import pk.com.lorvovan.lorvovan.specs.PhotoViewer;
import pk.com.lorvovan.lorvovan.specs.SpecsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages as the push host delivers them: the test calls the listener service with a data
 * message or a new token, fires the notification's delete and content intents, and runs the
 * scheduled registration job; the backend replacement is the own push server.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private NotificationManager notifications;
    private MyFcmListenerService service;
    private String images;

    @Before
    public void setUp() {
        // Without this permission nothing is posted, and push() would find no notification.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // A launcher that takes badge counts.
        ComponentName launcher = new ComponentName("launcher.example", "launcher.example.Badges");
        // The BADGE_COUNT_UPDATE filter below gives the badge broadcast a matching receiver.
        // launcherBadge() reads the badge_count extra of the last broadcast sent.
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(launcher,
                new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));
        notifications = app.getSystemService(NotificationManager.class);
        // One service instance per test; every push() call delivers to this same instance.
        service = Robolectric.buildService(MyFcmListenerService.class).create().get();
        // phone.png, icon.png and news.png are expected to load from the server; missing.png is
        // expected to fail.
        images = backend.server().getBaseUrl() + "images/";
    }

    @Test
    public void pushShowsNotificationSavesAlertCountsBadgeAndReportsDelivery() throws Exception {
        // Arguments alternate key and value; the id "5" also becomes the message_id data key.
        Notification n = push("5", "style", "BIG_PICTURE", "title", "New phone", "message", "Galaxy S23 is here",
                "big_text", "All about it", "image_url", images + "phone.png", "icon_url", images + "icon.png",
                "action", "brand", "brand_name", "Samsung");

        assertEquals("New phone", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Galaxy S23 is here", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Notification.BigPictureStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
        assertNotNull(n.getLargeIcon());

        // Index 0 is the newest alert, as the second push at the end of this test shows.
        Alert alert = savedAlerts().get(0);
        assertEquals("5", alert.getId());
        assertEquals("New phone", alert.getTitle());
        assertEquals("Galaxy S23 is here", alert.getContent());
        assertEquals("All about it", alert.getBigText());
        assertEquals(images + "phone.png", alert.getImageUrl());
        assertEquals(images + "icon.png", alert.getIconUrl());
        // A TreeMap sorts the keys, so the printed form does not depend on map order. Only action
        // and brand_name are expected in the data; the keys that build the notification are not.
        assertEquals("{action=brand, brand_name=Samsung}", new TreeMap<>(alert.getData()).toString());
        assertEquals(0, alert.getRead());

        // After one push, the stored count and the launcher broadcast both read 1.
        assertEquals(1, badgeCount());
        assertEquals(1, launcherBadge());
        // Stats reach the server asynchronously, so the test waits for the single "received"
        // record of message 5.
        BackendRule.await(() -> backend.server().getMessageStats().size() == 1);
        JsonObject stat = backend.server().getMessageStats().get(0);
        assertEquals(5, stat.get("message_id").getAsInt());
        assertEquals(1, stat.get("received").getAsInt());

        // A message without an id is saved and counted as well; it has no delivery to report.
        push(null, "title", "No id", "message", "m");
        assertEquals("No id", savedAlerts().get(0).getTitle());
        // The stored count goes from 1 to 2. No stat is awaited, because a message with no id
        // sends none.
        assertEquals(2, badgeCount());
    }

    @Test
    public void styleFollowsTheMessageKeys() {
        // No style: the message as big text.
        Notification n = push("1", "title", "T", "message", "plain");
        // With no style key, the message text becomes the big text, with default priority and the
        // notifications icon.
        assertEquals(Notification.BigTextStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals("plain", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(Notification.PRIORITY_DEFAULT, n.priority);
        assertEquals(R.drawable.ic_notifications_white_24dp, n.getSmallIcon().getResId());

        // With BIG_TEXT, the expanded text is big_text ("the long text") rather than the shorter
        // message.
        n = push("2", "style", "BIG_TEXT", "message", "short", "big_text", "the long text");
        assertEquals("the long text", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());

        // Either the HEADS_UP style or a headsup value of "1" under another style raises the
        // priority to PRIORITY_MAX.
        assertEquals(Notification.PRIORITY_MAX, push("3", "style", "HEADS_UP", "message", "m").priority);
        assertEquals(Notification.PRIORITY_MAX, push("4", "style", "NORMAL", "headsup", "1", "message", "m").priority);

        // A big picture without an icon URL is shown with the picture.
        n = push("5", "style", "BIG_PICTURE", "message", "m", "image_url", images + "news.png");
        assertEquals(Notification.BigPictureStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
        // A picture that fails to load still gives the notification, without the earlier picture.
        n = push("6", "style", "BIG_PICTURE", "message", "m", "image_url", images + "missing.png",
                "icon_url", images + "missing.png");
        assertEquals(Notification.BigTextStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
        // A large icon is still set even though the icon URL also fails.
        assertNotNull(n.getLargeIcon());

        // A link that leads off the site gets the download icon.
        n = push("7", "message", "m", "action", "navigate", "navigate", "https://store.example/app");
        assertEquals(R.drawable.ic_get_app_white_24dp, n.getSmallIcon().getResId());
    }

    @Test
    public void swipingAwayReportsTheDismissalAndClearsTheBadge() throws Exception {
        push("11", "message", "first");
        Notification n = push("12", "message", "second");
        // Two undismissed pushes give a badge of 2, both in preferences and on the launcher.
        assertEquals(2, badgeCount());
        assertEquals(2, launcherBadge());

        // Sending the delete intent stands in for a swipe. The stats then hold two receipts and
        // one dismissal, so index 2 is the dismissal of message 12.
        n.deleteIntent.send();
        BackendRule.await(() -> backend.server().getMessageStats().size() == 3);
        JsonObject stat = backend.server().getMessageStats().get(2);
        assertEquals(12, stat.get("message_id").getAsInt());
        assertEquals(1, stat.get("dismissed").getAsInt());
        // One dismissal clears the whole badge to 0, not just a step down to 1.
        assertEquals(0, badgeCount());
        assertEquals(0, launcherBadge());
    }

    @Test
    public void tappingOpensTheActionsScreenAndMarksTheAlertRead() throws Exception {
        Notification n = push("8", "message", "Samsung phones", "action", "brand", "brand_name", "Samsung");
        // The content intent starts a service, which Robolectric only records. tap() then runs
        // MyFcmIntentService with that recorded intent.
        n.contentIntent.send();
        Intent started = tap(shadowOf(app).getNextStartedService());

        assertEquals(MobilesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(MobilesMethodSource.ByBrand, started.getSerializableExtra(MobilesActivity.EXTRA_METHOD_SOURCE));
        assertEquals("Samsung", started.getStringExtra(MobilesActivity.EXTRA_BRAND));
        MobilesLocalDataSource local = MobilesLocalDataSource.getInstance(app);
        // The alert is marked read asynchronously, so the test polls until message 8 is no longer
        // unread.
        BackendRule.await(() -> !local.isAlertUnRead("8"));
    }

    @Test
    public void actionsRouteToTheirScreens() {
        Intent i = tap(alert("action", "price_group", "lower_price", "20000", "upper_price", "40000"));
        assertEquals(MobilesMethodSource.ByPriceGroup, i.getSerializableExtra(MobilesActivity.EXTRA_METHOD_SOURCE));
        // The price bounds come through unchanged as string extras.
        assertEquals("20000", i.getStringExtra(MobilesActivity.EXTRA_LOWER_PRICE));
        assertEquals("40000", i.getStringExtra(MobilesActivity.EXTRA_UPPER_PRICE));

        i = tap(alert("action", "feature", "feature_name", "Battery", "feature_value", "5000mAh"));
        assertEquals(MobilesMethodSource.ByFeature, i.getSerializableExtra(MobilesActivity.EXTRA_METHOD_SOURCE));
        assertEquals("Battery", i.getStringExtra(MobilesActivity.EXTRA_FEATURE));
        assertEquals("5000mAh", i.getStringExtra(MobilesActivity.EXTRA_FEATURE_VALUE));

        i = tap(alert("action", "mobile", "mobile_id", "3"));
        assertEquals(SpecsActivity.class.getName(), i.getComponent().getClassName());
        // The string "3" from the data arrives as the long extra 3L.
        assertEquals(3L, i.getLongExtra(SpecsActivity.EXTRA_MOBILE_ID, -1));

        i = tap(alert("action", "mobile", "mobile_id", "3", "show_gallery", "true"));
        // show_gallery set to "true" sends the same mobile to PhotoViewer instead of
        // SpecsActivity.
        assertEquals(PhotoViewer.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getStringArrayExtra(PhotoViewer.PHOTO_URLs)[0].endsWith("/images/phone.png"));

        i = tap(alert("action", "compare", "mobile_id_1", "1", "mobile_id_2", "2"));
        assertEquals(ComparisonActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1L, i.getLongExtra(ComparisonActivity.ARG_MOBILE_ID_1, -1));
        assertEquals(2L, i.getLongExtra(ComparisonActivity.ARG_MOBILE_ID_2, -1));

        i = tap(alert("action", "news", "news_url", "https://m.phonestore.example/a-news-1"));
        assertEquals(NewsDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("https://m.phonestore.example/a-news-1",
                ((News) i.getSerializableExtra(NewsDetailActivity.EXTRA_NEWS)).getUrl());

        i = tap(alert("action", "review", "review_id", "4"));
        assertEquals(ReviewDetailActivity.class.getName(), i.getComponent().getClassName());
        // review_id "4" arrives as an int extra; the default of 0 would show that it was missing.
        assertEquals(4, i.getIntExtra(ReviewDetailActivity.EXTRA_REVIEW_ID, 0));

        i = tap(alert("action", "navigate", "navigate", "https://store.example/app"));
        // A navigate action opens the URL as a plain ACTION_VIEW intent, not as an app screen.
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://store.example/app", i.getDataString());

        i = tap(alert("action", "unknown"));
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        // An unrecognised action falls back to MainActivity. NEW_TASK is set because the activity
        // is started from a service rather than an activity.
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void newTokenRegistersThePushTokenWithTheServerOnce() throws Exception {
        // A fixed ANDROID_ID lets the registered record be matched exactly.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        SharedPreferences prefs = app.getSharedPreferences("lorvovan", 0);
        // The sent flag is preset to true, so its reset by onNewToken can be seen.
        prefs.edit().putBoolean(RegistrationIntentService.TOKEN_SENT_TO_SERVER, true).commit();
        String token = FirebaseMessaging.getInstance().getToken().getResult();

        service.onNewToken(token);
        assertFalse(prefs.getBoolean(RegistrationIntentService.TOKEN_SENT_TO_SERVER, true));
        // onNewToken only schedules the job; the registration happens when the job runs.
        assertNotNull(app.getSystemService(JobScheduler.class).getPendingJob(RegistrationIntentService.JOB_ID));
        runRegistrationJob();
        BackendRule.await(() -> prefs.getBoolean(RegistrationIntentService.TOKEN_SENT_TO_SERVER, false));

        List<JsonObject> users = backend.server().getRegisteredUsers();
        assertEquals(1, users.size());
        JsonObject user = users.get(0);
        assertEquals(token, user.get("push_token").getAsString());
        assertEquals("a1b2c3", user.get("android_id").getAsString());
        assertEquals(app.getPackageName(), user.get("package").getAsString());
        assertEquals("4.9", user.get("app_version").getAsString());
        assertEquals(35, user.get("os_sdk").getAsInt());
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so day runs from 0 to 6. On a Wednesday (4) the
        // topics are "news,news-android,news-3,news-android-3".
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        assertEquals("news,news-android,news-" + day + ",news-android-" + day, user.get("topics").getAsString());

        // Sent: the job does not register again.
        runRegistrationJob();
        BackendRule.await(() -> true);
        // The flag is already true, so the second run adds no second user.
        assertEquals(1, backend.server().getRegisteredUsers().size());
    }

    @Test
    public void aStartAfterAFailedRegistrationRegistersTheDevice() throws Exception {
        SharedPreferences prefs = app.getSharedPreferences("lorvovan", 0);
        // The welcome flag is turned off before MainActivity is built later in this test.
        prefs.edit().putBoolean(WelcomeActivity.KEY_SHOW_WELCOME, false).commit();
        // The own server is down at the token refresh.
        int closed;
        // Port 0 takes a free port. Closing the socket leaves a port with no listener, so requests
        // to it fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty(ServiceGenerator.BASE_URL_PROPERTY, "http://localhost:" + closed + "/");
        service.onNewToken(FirebaseMessaging.getInstance().getToken().getResult());
        runRegistrationJob();
        // There is no change to wait for, so the test waits a fixed second before checking that
        // the flag stayed false.
        long settled = System.currentTimeMillis() + 1000;
        BackendRule.await(() -> System.currentTimeMillis() > settled);
        assertFalse(prefs.getBoolean(RegistrationIntentService.TOKEN_SENT_TO_SERVER, false));

        // It is up at the next start, which registers the device.
        System.setProperty(ServiceGenerator.BASE_URL_PROPERTY, backend.server().getBaseUrl());
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        // Clearing the jobs means the pending job found next must have been scheduled by
        // MainActivity's start.
        jobs.cancelAll();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(jobs.getPendingJob(RegistrationIntentService.JOB_ID));
        runRegistrationJob();
        BackendRule.await(() -> prefs.getBoolean(RegistrationIntentService.TOKEN_SENT_TO_SERVER, false));
        assertEquals(1, backend.server().getRegisteredUsers().size());
    }

    private void runRegistrationJob() {
        // Calls the job's work directly on a new service instance instead of waiting for
        // JobScheduler to run it.
        Robolectric.buildService(RegistrationIntentService.class).create().get().onHandleWork(new Intent());
    }

    /** Delivers a data message with the given id (null: none) and keys, and returns the notification it posts. */
    private Notification push(String messageId, String... keysAndValues) {
        // "m" + null gives "mnull", so the builder always has a message id. Only the message_id
        // data key, added when the id is not null, carries the id the app reports.
        RemoteMessage.Builder message = new RemoteMessage.Builder(app.getPackageName() + "@fcm.example")
                .setMessageId("m" + messageId);
        if (messageId != null) message.addData("message_id", messageId);
        // Arguments must come in pairs; an odd count makes the last index run past the array.
        for (int k = 0; k < keysAndValues.length; k += 2) {
            message.addData(keysAndValues[k], keysAndValues[k + 1]);
        }
        // Notification ids are random, so the shade is emptied first to tell the new one apart.
        notifications.cancelAll();
        service.onMessageReceived(message.build());
        // Waits until exactly one notification is in the shade.
        BackendRule.await(() -> shadowOf(notifications).size() == 1);
        return shadowOf(notifications).getAllNotifications().get(0);
    }

    /** The intent of a tapped alert in the alerts list. */
    private Intent alert(String... keysAndValues) {
        HashMap<String, String> data = new HashMap<>();
        for (int k = 0; k < keysAndValues.length; k += 2) {
            data.put(keysAndValues[k], keysAndValues[k + 1]);
        }
        // The key/value pairs travel as a HashMap in the "notification_data" extra, the form the
        // intent service reads.
        return new Intent(app, MyFcmIntentService.class).putExtra("notification_data", data);
    }

    /** Runs MyFcmIntentService with the intent and returns the activity it starts. */
    private Intent tap(Intent intent) {
        // startCommand delivers the intent to the service, which then starts the screen for that
        // action.
        Robolectric.buildService(MyFcmIntentService.class, intent).create().startCommand(0, 1);
        Intent[] started = new Intent[1];
        // The lambda can only write to a captured array, so the array holds the first started
        // activity found.
        BackendRule.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    private int badgeCount() {
        // A value of -1 means the count was never written.
        return app.getSharedPreferences("lorvovan", 0).getInt("alerts-badge-count", -1);
    }

    private int launcherBadge() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Reads the last broadcast sent; if no broadcast was sent, the lookup at index -1 throws.
        return sent.get(sent.size() - 1).getIntExtra("badge_count", -1);
    }

    private List<Alert> savedAlerts() {
        List<List<Alert>> result = new ArrayList<>();
        // The callback may answer later, so the first answer is collected and a no-data answer
        // counts as an empty list.
        MobilesLocalDataSource.getInstance(app).getAlerts(new MobilesDataSource.LoadAlertsCallback() {
            @Override
            public void onSuccess(List<Alert> alerts) {
                result.add(alerts);
            }

            @Override
            public void onDataNotAvailable() {
                result.add(new ArrayList<>());
            }
        });
        BackendRule.await(() -> !result.isEmpty());
        return result.get(0);
    }
}

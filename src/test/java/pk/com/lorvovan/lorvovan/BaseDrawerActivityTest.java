/*
 * Tests the navigation drawer that BaseDrawerActivity gives its screens. A brands screen checks
 * the item list and each item's result, and that Settings appears only while a Firebase user is
 * signed in. Other tests cover the alerts badge on the toolbar icon, the launcher badge and the
 * drawer row, the About Us header on recycled rows, the back-arrow icon, a screen without the
 * drawer toggle, and Feedback mailed to a local GreenMail SMTP server. The helpers names and pick
 * read the adapter and tap items the way a user would, and MenuTest reuses both along with ITEMS.
 */
package pk.com.lorvovan.lorvovan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.mail.internet.MimeMessage;

import pk.com.lorvovan.lorvovan.alerts.AlertsActivity;
import pk.com.lorvovan.lorvovan.brands.BrandsActivity;
import pk.com.lorvovan.lorvovan.customviews.smoothdrawer.DrawerItem;
import pk.com.lorvovan.lorvovan.email.GMailSender;
import pk.com.lorvovan.lorvovan.main.MainActivity;
import pk.com.lorvovan.lorvovan.myopinions.MyOpinionsActivity;
import pk.com.lorvovan.lorvovan.news.NewsActivity;
import pk.com.lorvovan.lorvovan.reviews.ReviewsActivity;
import pk.com.lorvovan.lorvovan.videoreviews.VideoReviewsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The drawer of every drawer screen: its items, their targets, the alerts badge and Feedback. */
@RunWith(RobolectricTestRunner.class)
public class BaseDrawerActivityTest {

    /**
     * Expected drawer item names, in order, for a signed-out user; a signed-in user gets
     * "Settings" appended.
     */
    static final List<String> ITEMS = Arrays.asList("Home", "Brands", "News", "Reviews", "Video Reviews",
            "Latest Alerts", "About Us", "Share", "More Apps", "Feedback");

    @Rule
    public BackendRule backend = new BackendRule();

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void skipWelcome() {
        // Writes the welcome flag as false before any screen is built in these tests.
        app.getSharedPreferences("lorvovan", Context.MODE_PRIVATE).edit().putBoolean(WelcomeActivity.KEY_SHOW_WELCOME, false).commit();
    }

    @After
    public void signOut() {
        // The FirebaseAuth instance is shared across tests, so signing out here makes the next
        // test start signed out.
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void eachItemOpensItsTargetAndSettingsShowsOnlyWhileSignedIn() {
        // The screen under test is Brands, so the Brands item is expected to start nothing.
        ActivityController<BrandsActivity> controller = Robolectric.buildActivity(BrandsActivity.class).setup();
        BrandsActivity brands = controller.get();
        ListView list = brands.findViewById(R.id.left_drawer);
        assertEquals(ITEMS, names(list));

        // Indexed like the first six entries of ITEMS; null marks Brands, the current screen.
        Class<?>[] targets = {MainActivity.class, null, NewsActivity.class, ReviewsActivity.class,
                VideoReviewsActivity.class, AlertsActivity.class};
        for (int i = 0; i < targets.length; i++) {
            pick(list, ITEMS.get(i));
            // getNextStartedActivity consumes the recorded intent, so each pick is checked on its
            // own.
            Intent next = shadowOf(brands).getNextStartedActivity();
            if (targets[i] == null) {
                assertNull("the screen you are on opens no copy of itself", next);
            } else {
                assertEquals(targets[i].getName(), next.getComponent().getClassName());
            }
        }

        pick(list, "About Us");
        // About Us opens a plain dialog and starts no activity, so it is read from Robolectric's
        // latest dialog.
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertTrue(((TextView) about.findViewById(android.R.id.message)).getText().toString().contains(brands.getString(R.string.app_name)));
        // Dismissed so that later checks of the latest dialog do not pick up this one.
        about.dismiss();
        pick(list, "Share");
        Intent share = shadowOf(brands).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // A chooser wraps the real SEND intent in its EXTRA_INTENT extra.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share text must carry the store page address built from this app's package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + brands.getPackageName()));
        pick(list, "More Apps");
        Intent store = shadowOf(brands).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());

        // A test Google account result yields an ID token, which is then turned into a Firebase
        // credential.
        String idToken = GoogleSignIn.getSignedInAccountFromIntent(
                GoogleSignIn.createResultIntent("u1", "ann@example.com", "Ann")).getResult().getIdToken();
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken, null));
        // The item list is expected to follow the sign-in state only after a resume, so this cycle
        // comes before reading it.
        controller.pause().resume();
        List<String> signedIn = new ArrayList<>(ITEMS);
        signedIn.add("Settings");
        assertEquals(signedIn, names(list));
        pick(list, "Settings");
        assertEquals(MyOpinionsActivity.class.getName(), shadowOf(brands).getNextStartedActivity().getComponent().getClassName());
        // A separate My opinions screen checks that Settings, when picked on its own screen,
        // starts nothing.
        MyOpinionsActivity settings = Robolectric.buildActivity(MyOpinionsActivity.class).setup().get();
        pick(settings.findViewById(R.id.left_drawer), "Settings");
        assertNull("Settings opens no copy of itself", shadowOf(settings).getNextStartedActivity());

        FirebaseAuth.getInstance().signOut();
        // After sign-out, another resume must drop "Settings" again.
        controller.pause().resume();
        assertEquals(ITEMS, names(list));
    }

    @Test
    public void badgeShowsWhileAlertsWaitAndLatestAlertsClearsItAndTheLauncherBadge() {
        // A launcher that takes badge counts.
        ResolveInfo launcher = new ResolveInfo();
        // A ResolveInfo for BADGE_COUNT_UPDATE makes the package manager report a receiver for
        // that action, as a launcher that takes badges would.
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.launcher";
        launcher.activityInfo.name = "com.example.launcher.BadgeReceiver";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.intent.action.BADGE_COUNT_UPDATE"), launcher);
        // Three waiting alerts are stored before the screen is built, so the count "3" must be
        // shown from the start.
        app.getSharedPreferences("lorvovan", Context.MODE_PRIVATE).edit().putInt("alerts-badge-count", 3).commit();

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        ListView list = home.findViewById(R.id.left_drawer);
        // getCreatedFromResId names the drawable resource, so this checks that the badged menu
        // icon is in use.
        assertEquals(R.drawable.ic_menu_badge, shadowOf(toolbar.getNavigationIcon()).getCreatedFromResId());
        // Child index equals item position only while the list is unscrolled, as it is just after
        // setup.
        TextView badge = list.getChildAt(ITEMS.indexOf("Latest Alerts")).findViewById(R.id.badgeCount);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());

        pick(list, "Latest Alerts");
        assertEquals(AlertsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Picking Latest Alerts sets the stored count to zero.
        assertEquals(0, home.getAlertsBadgeCount());
        // Takes the first BADGE_COUNT_UPDATE broadcast the app sent; a -1 default would show that
        // the badge_count extra was missing.
        Intent cleared = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())).findFirst().get();
        assertEquals(0, cleared.getIntExtra("badge_count", -1));
        controller.pause().resume();
        // After the resume, the toolbar must be back on the plain menu icon.
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.ic_menu, shadowOf(toolbar.getNavigationIcon()).getCreatedFromResId());
        // The row is looked up again because the list may have bound new views after the resume.
        badge = list.getChildAt(ITEMS.indexOf("Latest Alerts")).findViewById(R.id.badgeCount);
        // INVISIBLE rather than GONE keeps the row's layout the same with or without a badge.
        assertEquals(View.INVISIBLE, badge.getVisibility());
    }

    @Test
    @Config(qualifiers = "h360dp") // a short screen, where the drawer list scrolls and recycles its rows
    public void onlyAboutUsCarriesTheCommunicateHeaderWhenRowsAreRecycled() {
        // On a short screen the drawer list cannot show every row at once, so scrolling reuses row
        // views.
        ListView list = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.left_drawer);
        // Scrolling down and then back up sends recycled rows in both directions; each time, every
        // visible row is checked.
        for (int scroll : new int[]{1000, -1000}) {
            list.scrollListBy(scroll);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                String name = ((TextView) row.findViewById(R.id.drawer_itemName)).getText().toString();
                // The drawerTitle header must be visible on the About Us row and on no other, so a
                // row reused from About Us has to hide it again; the row name serves as the
                // failure message.
                assertEquals(name, name.equals("About Us"), row.findViewById(R.id.drawerTitle).getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void theBackArrowStaysOnResume() {
        String idToken = GoogleSignIn.getSignedInAccountFromIntent(
                GoogleSignIn.createResultIntent("u1", "ann@example.com", "Ann")).getResult().getIdToken();
        // Sign-in is needed to open My opinions with its pages.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken, null));
        ActivityController<MyOpinionsActivity> controller = Robolectric.buildActivity(MyOpinionsActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // The second page of My opinions uses the back arrow instead of the drawer.
        ((ViewPager) controller.get().findViewById(R.id.pager)).setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        Toolbar toolbar = controller.get().findViewById(R.id.toolbar);
        assertEquals(R.drawable.ic_arrow_back_black_24dp, shadowOf(toolbar.getNavigationIcon()).getCreatedFromResId());
        // A pause and resume must not reset the icon to the drawer toggle.
        controller.pause().resume();
        assertEquals(R.drawable.ic_arrow_back_black_24dp, shadowOf(toolbar.getNavigationIcon()).getCreatedFromResId());
    }

    /** A drawer screen that shows the back arrow from the start instead of the drawer toggle. */
    public static class BackArrowScreen extends BaseDrawerActivity {
        /**
         * Sets the layout after the base onCreate; the left_drawer lookup in the test below shows
         * this layout holds the drawer list.
         */
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_email_verification);
        }

        @Override
        protected boolean useDrawerToggle() {
            // Returning false selects BaseDrawerActivity's mode without the drawer toggle.
            return false;
        }
    }

    @Test
    public void aScreenWithoutTheToggleOpensHomeFromTheSwipedOpenDrawer() {
        // pick opens the drawer in code, as a swipe would, since this screen has no toggle to tap.
        BackArrowScreen screen = Robolectric.buildActivity(BackArrowScreen.class).setup().get();
        pick(screen.findViewById(R.id.left_drawer), "Home");
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackChecksItsFieldsThenMailsThem() throws Exception {
        // A GreenMail SMTP server on a free port with authentication off, so the sender's login is
        // accepted without a real account.
        GreenMail mail = new GreenMail(ServerSetupTest.SMTP.dynamicPort())
                .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
        mail.start();
        // The system property points GMailSender at this port; it is cleared in finally so other
        // tests are not affected.
        System.setProperty(GMailSender.SMTP_PORT_PROPERTY, String.valueOf(mail.getSmtp().getPort()));
        try {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            pick(home.findViewById(R.id.left_drawer), "Feedback");
            Dialog dialog = ShadowDialog.getLatestDialog();
            EditText name = dialog.findViewById(R.id.userNameEditText);
            EditText email = dialog.findViewById(R.id.emailEditText);
            EditText body = dialog.findViewById(R.id.bodyEditText);
            View send = dialog.findViewById(R.id.sendButton);

            // Sending with all fields empty must set an error on all three.
            send.performClick();
            assertEquals("Username is required!", String.valueOf(name.getError()));
            assertEquals("Email is required!", String.valueOf(email.getError()));
            assertEquals("Feedback is required!", String.valueOf(body.getError()));
            name.setText("Ann");
            // An address without a domain suffix must fail the email check even though the other
            // two fields are now valid.
            email.setText("ann@example");
            body.setText("More phones, please.");
            send.performClick();
            assertEquals("Enter a valid email address!", String.valueOf(email.getError()));
            // The dialog stays open while any field is invalid.
            assertTrue(dialog.isShowing());

            email.setText("ann@example.com");
            send.performClick();
            // Sending finishes off the main thread, so after the dialog closes the test waits up
            // to 10 seconds for exactly one message.
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
            assertTrue(mail.waitForIncomingEmail(10_000, 1));
            MimeMessage[] received = mail.getReceivedMessages();
            assertEquals(1, received.length);
            assertEquals("Feedback From App", received[0].getSubject());
            // String.valueOf turns the message body into text whatever type getContent returns.
            String text = String.valueOf(received[0].getContent());
            assertTrue(text, text.contains("Name : Ann") && text.contains("Email : ann@example.com")
                    && text.contains("Message : More phones, please."));
        } finally {
            // Clean-up runs even when an assertion fails, so the server always stops and the port
            // override is removed.
            System.clearProperty(GMailSender.SMTP_PORT_PROPERTY);
            mail.stop();
        }
    }

    /**
     * Reads names through the adapter rather than the child views, so rows scrolled out of view
     * are included; every item must be a DrawerItem.
     */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(((DrawerItem) list.getItemAtPosition(i)).getItemName());
        }
        return names;
    }

    /** Opens the drawer, taps the item and lets the drawer settle (screens open once it is idle). */
    static void pick(ListView list, String name) {
        // Any name missing from the list fails the test at once, with that name as the message.
        int position = names(list).indexOf(name);
        if (position < 0) fail(name);
        // Walks up from the list to its enclosing DrawerLayout, however deep the list sits in the
        // layout.
        View drawer = list;
        while (!(drawer instanceof DrawerLayout)) drawer = (View) drawer.getParent();
        ((DrawerLayout) drawer).openDrawer(GravityCompat.START);
        // The one-second idle lets the opening animation finish before the tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Subtracting the first visible position turns the adapter position into a child index,
        // e.g. position 7 with the first visible row at 3 is child 4.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        // Screens open only once the drawer is idle, so the looper is run one more second after
        // the tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}

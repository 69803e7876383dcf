/*
 * Tests the full-screen Menu activity, opened by an explicit intent, against the drawer's
 * behaviour. A signed-in user and two waiting alerts are set up first, so the list must show the
 * drawer items plus "Settings". Each pick is a click by position followed by a one-second idle,
 * after which the started intent, dialog or badge count is checked. The back button must finish
 * the menu.
 */
package pk.com.lorvovan.lorvovan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pk.com.lorvovan.lorvovan.alerts.AlertsActivity;
import pk.com.lorvovan.lorvovan.brands.BrandsActivity;
import pk.com.lorvovan.lorvovan.main.MainActivity;
import pk.com.lorvovan.lorvovan.myopinions.MyOpinionsActivity;
import pk.com.lorvovan.lorvovan.news.NewsActivity;
import pk.com.lorvovan.lorvovan.reviews.ReviewsActivity;
import pk.com.lorvovan.lorvovan.videoreviews.VideoReviewsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The full-screen Menu, opened by its intent: the drawer's items with the same results. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void signOut() {
        // Signing out after the test keeps its signed-in user from reaching later tests.
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void itsItemsLeadWhereTheDrawersDo() {
        Context app = RuntimeEnvironment.getApplication();
        // Two waiting alerts give the Latest Alerts pick a count to clear.
        app.getSharedPreferences("lorvovan", Context.MODE_PRIVATE).edit().putInt("alerts-badge-count", 2).commit();
        String idToken = GoogleSignIn.getSignedInAccountFromIntent(
                GoogleSignIn.createResultIntent("u1", "ann@example.com", "Ann")).getResult().getIdToken();
        // Signed in, so the list must end with "Settings".
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken, null));

        Intent intent = new Intent(app, Menu.class);
        // Fails if Menu is not declared in the manifest.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        Menu menu = Robolectric.buildActivity(Menu.class, intent).setup().get();
        ListView list = menu.findViewById(R.id.left_drawer);
        List<String> items = new ArrayList<>(BaseDrawerActivityTest.ITEMS);
        items.add("Settings");
        assertEquals(items, BaseDrawerActivityTest.names(list));

        // Unlike the drawer on Brands, the menu is none of these screens, so all six, including
        // Brands, must start their target.
        Class<?>[] targets = {MainActivity.class, BrandsActivity.class, NewsActivity.class, ReviewsActivity.class,
                VideoReviewsActivity.class, AlertsActivity.class};
        for (int i = 0; i < targets.length; i++) {
            Intent next = pick(menu, items.get(i));
            assertEquals(targets[i].getName(), next.getComponent().getClassName());
        }
        // Masking with both flags ignores any others set, and requires Home to carry both
        // CLEAR_TOP and SINGLE_TOP.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
                pick(menu, "Home").getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // The Latest Alerts pick inside the loop has already cleared the count.
        assertEquals(0, menu.getAlertsBadgeCount());
        assertEquals(Intent.ACTION_CHOOSER, pick(menu, "Share").getAction());
        assertEquals("market", pick(menu, "More Apps").getData().getScheme());
        assertEquals(MyOpinionsActivity.class.getName(), pick(menu, "Settings").getComponent().getClassName());
        pick(menu, "About Us");
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        about.dismiss();
        pick(menu, "Feedback");
        // Feedback is recognised by its dialog holding a send button.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.sendButton));

        // The back button finishes the menu itself.
        menu.findViewById(R.id.back_btn).performClick();
        assertTrue(menu.isFinishing());
    }

    /**
     * Clicks by adapter position with a null view, so rows need not be visible; an unknown name
     * yields position -1. Returns the next started intent, or null when the pick opens only a
     * dialog.
     */
    private static Intent pick(Activity menu, String name) {
        ListView list = menu.findViewById(R.id.left_drawer);
        int position = BaseDrawerActivityTest.names(list).indexOf(name);
        list.performItemClick(null, position, position);
        // The screens open after the menu's one-second delay.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return shadowOf(menu).getNextStartedActivity();
    }
}

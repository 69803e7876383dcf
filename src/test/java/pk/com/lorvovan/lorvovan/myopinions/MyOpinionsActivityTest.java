/*
 * Robolectric tests of the signed-in user's opinions screen: a ViewPager whose page 0,
 * OpinionCategoryFragment, lists phones with opinion counts, and whose page 1, MyOpinionsFragment,
 * lists the opinions for the picked phone. Opinions are posted to the backend and a user signed in
 * through OpinionTestSupport; page and list find a fragment and its list by type, and drawer reads
 * the item names of UserOpinionActivity's drawer. The tests cover paging, recreation, editing,
 * deleting, logging out, insertion of a later page and the empty message, and signOut runs after
 * each test.
 */
package pk.com.lorvovan.lorvovan.myopinions;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pk.com.lorvovan.lorvovan.BackendRule;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.UserOpinion;
import pk.com.lorvovan.lorvovan.useropinions.UserOpinionActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pk.com.lorvovan.lorvovan.useropinions.OpinionTestSupport.click;
import static pk.com.lorvovan.lorvovan.useropinions.OpinionTestSupport.dialog;
import static pk.com.lorvovan.lorvovan.useropinions.OpinionTestSupport.labelled;
import static pk.com.lorvovan.lorvovan.useropinions.OpinionTestSupport.post;
import static pk.com.lorvovan.lorvovan.useropinions.OpinionTestSupport.row;
import static pk.com.lorvovan.lorvovan.useropinions.OpinionTestSupport.signIn;
import static pk.com.lorvovan.lorvovan.Screens.insertions;
import static pk.com.lorvovan.lorvovan.Screens.texts;

/** "Settings" in the drawer: the signed-in user's opinions by phone, edit, delete and log out. */
@RunWith(RobolectricTestRunner.class)
public class MyOpinionsActivityTest {

    /**
     * Every test talks to the backend this rule supplies.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void signOut() {
        // Clears the shared FirebaseAuth user so that no sign-in carries into the next test.
        FirebaseAuth.getInstance().signOut();
    }

    private static <T extends Fragment> T page(MyOpinionsActivity activity, Class<T> type) {
        // Returns the first fragment of that type, or null when none is attached, in which case
        // list fails on it.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static RecyclerView list(MyOpinionsActivity activity, Class<? extends Fragment> type) {
        // Works only once the fragment's view has been created.
        return page(activity, type).getView().findViewById(R.id.list);
    }

    private static List<String> drawer(UserOpinionActivity activity) {
        ListView menu = activity.findViewById(R.id.left_drawer);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Each drawer item is a DrawerItem, read by its name.
            names.add(((pk.com.lorvovan.lorvovan.customviews.smoothdrawer.DrawerItem) menu.getAdapter().getItem(i)).getItemName());
        }
        return names;
    }

    @Test
    public void settingsShowsTheUsersOpinionsByPhonePagesOnEditsDeletesAndLogsOut() throws Exception {
        // Posts 24 opinions, one on each phone from 2 to 27 except 7 and 16.
        for (int mobile = 2; mobile <= 27; mobile++) {
            if (mobile != 7 && mobile != 16) post(backend, mobile, "u-bilal", "Bilal on phone " + mobile);
        }
        signIn("u-bilal", "bilal@example.com", "Bilal");
        // Signed in, the drawer of this screen is read for Settings.
        ActivityController<UserOpinionActivity> start = Robolectric.buildActivity(UserOpinionActivity.class).setup();
        List<String> menu = drawer(start.get());
        assertTrue(menu.toString(), menu.contains("Settings"));
        ListView drawer = start.get().findViewById(R.id.left_drawer);
        // Tapping Settings queues the intent captured just below.
        drawer.performItemClick(null, menu.indexOf("Settings"), 0);
        Intent intent = shadowOf(start.get()).getNextStartedActivity();
        assertEquals(MyOpinionsActivity.class.getName(), intent.getComponent().getClassName());

        // Page 0: the first of the three pages of the user's 27 opinions, one row a phone, with its
        // count; it comes back after recreation.
        ActivityController<MyOpinionsActivity> controller = Robolectric.buildActivity(MyOpinionsActivity.class, intent).setup();
        // The first page is waited for before recreate, so the check after it shows the rows
        // coming back.
        BackendRule.await(() -> list(controller.get(), OpinionCategoryFragment.class).getAdapter().getItemCount() == 10);
        controller.recreate();
        MyOpinionsActivity activity = controller.get();
        RecyclerView categories = list(activity, OpinionCategoryFragment.class);
        BackendRule.await(() -> categories.getAdapter().getItemCount() == 10);
        assertTrue(texts(activity.findViewById(R.id.userName)).contains("Bilal"));
        View phone = categories.getChildAt(0);
        // Row 0 is the phone with the highest number, 27, with its single opinion.
        assertEquals(Arrays.asList("Vivo X90 Pro", "1 opinion(s)"), texts(phone));

        // Picking a phone shows its opinions on page 1, and the user's later pages are loaded.
        phone.performClick();
        ViewPager pager = activity.findViewById(R.id.pager);
        RecyclerView mine = list(activity, MyOpinionsFragment.class);
        // Both waits hold together: the pager on page 1 and all 27 phones loaded.
        BackendRule.await(() -> pager.getCurrentItem() == 1 && categories.getAdapter().getItemCount() == 27);
        assertEquals(1, mine.getAdapter().getItemCount());
        assertNotNull(row(mine, "Bilal on phone 27"));

        // Edit and delete an opinion of the last page as on a phone's opinions: each reload reaches
        // its page again.
        activity.onBackPressed();
        // Scrolls so that the Samsung Galaxy A54 row is laid out; row stays null until a row with
        // that text is found.
        categories.scrollToPosition(23);
        BackendRule.await(() -> row(categories, "Samsung Galaxy A54") != null);
        row(categories, "Samsung Galaxy A54").performClick();
        BackendRule.await(() -> pager.getCurrentItem() == 1 && row(mine, "Bilal on phone 2") != null);
        // The edit and confirm dialogs live in this fragment's child manager and are found by tag.
        FragmentManager child = page(activity, MyOpinionsFragment.class).getChildFragmentManager();
        // An update the backend refuses (no stars) leaves the opinion with its phone, whose rating
        // the next edit shows.
        labelled(row(mine, "Bilal on phone 2"), "Edit").performClick();
        BackendRule.await(() -> dialog(child, "UserOpinionDialog") != null
                && ((RatingBar) dialog(child, "UserOpinionDialog").findViewById(R.id.ratingBar)).getRating() == 3f);
        ((RatingBar) dialog(child, "UserOpinionDialog").findViewById(R.id.ratingBar)).setRating(0);
        click(child, "UserOpinionDialog", "Update");
        click(child, "LorvoVanDialog", "Ok");
        labelled(row(mine, "Bilal on phone 2"), "Edit").performClick();
        BackendRule.await(() -> dialog(child, "UserOpinionDialog") != null
                && ((RatingBar) dialog(child, "UserOpinionDialog").findViewById(R.id.ratingBar)).getRating() == 3f);
        ((EditText) dialog(child, "UserOpinionDialog").findViewById(R.id.opinionEditText)).setText("Bilal changed phone 2");
        click(child, "UserOpinionDialog", "Update");
        // The changed text appears once the list has reloaded after the update.
        BackendRule.await(() -> row(mine, "Bilal changed phone 2") != null);
        labelled(row(mine, "Bilal changed phone 2"), "Delete").performClick();
        // Deleting the phone's only opinion empties page 1 and removes its phone, leaving 26.
        click(child, "LorvoVanDialog", "Yes");
        BackendRule.await(() -> mine.getAdapter().getItemCount() == 0 && categories.getAdapter().getItemCount() == 26);

        activity.onBackPressed();
        assertEquals(0, pager.getCurrentItem());

        // Log out signs the user out and leaves; the drawer then drops Settings.
        labelled(activity.getWindow().getDecorView(), "Log out").performClick();
        BackendRule.await(activity::isFinishing);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // The earlier screen is paused and resumed, as on returning to it, before its drawer is
        // read again.
        start.pause().resume();
        assertFalse(drawer(start.get()).contains("Settings"));
    }

    @Test
    public void categoriesCountEachPhoneAndPickingOneFiltersANewUserSeesNone() {
        // Ayesha's two opinions fit in one page. The next page, asked for as the short list is laid
        // out, comes back empty and leaves the categories.
        signIn("u-ayesha", "ayesha@example.com", "Ayesha");
        // Built with no intent; the signed-in user decides the data.
        MyOpinionsActivity activity = Robolectric.buildActivity(MyOpinionsActivity.class).setup().get();
        RecyclerView categories = list(activity, OpinionCategoryFragment.class);
        BackendRule.await(() -> categories.getChildCount() == 2);
        // Waits a further second after the two rows show, so that a late page would have time to
        // change them before the checks.
        long settled = System.currentTimeMillis() + 1000;
        BackendRule.await(() -> System.currentTimeMillis() > settled);
        assertEquals(2, categories.getChildCount());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.dataNotAvailableMsg).getVisibility());

        // A later page is inserted behind the two rows; counts and the phone filter with several
        // opinions on one phone.
        UserOpinion[] opinions = new Gson().fromJson("[{id:1,mobile_id:5,mobile:'Five',opinion:'five one'},"
                + "{id:2,mobile_id:6,mobile:'Six',opinion:'six one'},{id:3,mobile_id:5,mobile:'Five',opinion:'five two'}]",
                UserOpinion[].class);
        RecyclerView mine = list(activity, MyOpinionsFragment.class);
        // inserted collects the insertion notices the list receives.
        List<String> inserted = insertions(mine);
        page(activity, MyOpinionsFragment.class).showOpinions(Arrays.asList(opinions));
        // One insertion of three items at position 2, after the two existing rows, rather than a
        // full reload.
        assertEquals(List.of("2+3"), inserted);
        BackendRule.await(() -> row(categories, "Five") != null);
        // Both phone-5 opinions are counted under Five.
        assertEquals(Arrays.asList("Five", "2 opinion(s)"), texts(row(categories, "Five")));
        assertEquals(Arrays.asList("Six", "1 opinion(s)"), texts(row(categories, "Six")));
        row(categories, "Five").performClick();
        // Picking Five shows only its two opinions.
        BackendRule.await(() -> mine.getChildCount() == 2);
        assertNotNull(row(mine, "five one"));
        assertNotNull(row(mine, "five two"));

        // A user without opinions gets the message.
        signIn("u-new", "new@example.com", "New");
        // A fresh screen for a user with no opinions.
        MyOpinionsActivity empty = Robolectric.buildActivity(MyOpinionsActivity.class).setup().get();
        View message = empty.findViewById(R.id.dataNotAvailableMsg);
        BackendRule.await(() -> message.getVisibility() == View.VISIBLE);
    }
}

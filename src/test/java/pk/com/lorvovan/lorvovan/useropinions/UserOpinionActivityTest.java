/*
 * Drives UserOpinionActivity, and SpecsActivity as its entry point, under Robolectric against the
 * backend that BackendRule supplies. The tests cover the list's rows and paging, recreation, the
 * post form's sign-in and validation, and which rows offer Edit and Delete. Each test seeds data
 * with OpinionTestSupport.post or signIn, opens a screen, and then waits with BackendRule.await
 * for the asynchronous loads before asserting on the texts of laid-out rows and dialogs. Sign-in
 * goes through FirebaseAuth.getInstance(), which the tests share, so signOut after each test lets
 * the next one start signed out.
 */
package pk.com.lorvovan.lorvovan.useropinions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import pk.com.lorvovan.lorvovan.BackendRule;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.specs.SpecsActivity;

import static org.junit.Assert.assertEquals;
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

/** A phone's opinions, posting, editing and deleting, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class UserOpinionActivityTest {

    /**
     * It is an instance field, so JUnit builds a new rule for every test method, and post reaches
     * that test's server through it.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Runs after every test. A user signed in here would otherwise carry into the next test, and
     * postSignsInValidatesPostsAndShowsTheServersError relies on the post button starting Google
     * sign-in.
     */
    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Passes the extras the activity is opened with: the phone id under MOBILE_ID and a title.
     * After setup it blocks until the list's adapter holds at least one item, so callers only open
     * phones they expect to have opinions.
     */
    private static UserOpinionActivity open(long mobileId) {
        Intent intent = new Intent().putExtra("MOBILE_ID", mobileId).putExtra("TITLE", "Phone");
        UserOpinionActivity activity = Robolectric.buildActivity(UserOpinionActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        BackendRule.await(() -> list.getAdapter().getItemCount() > 0);
        return activity;
    }

    @Test
    public void specsScreenOpensThePhonesOpinionsPageAfterPage() throws Exception {
        // The twelve posts come from distinct users u0 to u11, so none is refused as a second
        // opinion by the same user. The test expects them newest first, which is why u11 heads the
        // list.
        for (int i = 0; i < 12; i++) post(backend, 1, "u" + i, "Opinion number " + i);
        ActivityController<SpecsActivity> specs = Robolectric.buildActivity(SpecsActivity.class,
                new Intent().putExtra(SpecsActivity.EXTRA_MOBILE_ID, 1L)).setup();
        // Waits for the specs screen to show the phone's name before clicking, so the button acts
        // on loaded data.
        BackendRule.await(() -> texts(specs.get().getWindow().getDecorView()).toString().contains("Galaxy S23"));
        specs.get().findViewById(R.id.userOpinionButton).performClick();
        // Robolectric records the started intent rather than launching it, so the test checks its
        // target and then builds the activity from that same intent.
        Intent intent = shadowOf(specs.get()).getNextStartedActivity();
        assertEquals(UserOpinionActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<UserOpinionActivity> controller = Robolectric.buildActivity(UserOpinionActivity.class, intent).setup();
        UserOpinionActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.list);
        BackendRule.await(() -> list.getAdapter().getItemCount() > 0);
        CollapsingToolbarLayout header = activity.findViewById(R.id.collapsingToolbar);
        // The title comes only from what the specs screen put in the intent. It is also the
        // assertion message, so a failure shows the actual title.
        assertTrue(header.getTitle().toString(), header.getTitle().toString().contains("Galaxy S23"));
        assertNotNull(((android.widget.ImageView) activity.findViewById(R.id.mobileImageView)).getDrawable());
        List<String> first = texts(list.getChildAt(0));
        assertEquals("u11", first.get(0));
        assertEquals("Opinion number 11", first.get(1));
        // Only the start is matched, a yyyy-MM-dd date, so any time after it is allowed.
        assertTrue(first.get(2), first.get(2).matches("\\d{4}-\\d\\d-\\d\\d.*"));
        // post always sends rating 3, so the first row's bar must show exactly 3.
        assertEquals(3f, findRating(list.getChildAt(0)).getRating(), 0f);

        // The second page is appended behind the first (10 opinions and an ad row).
        List<String> inserted = insertions(list);
        // insertions(list) is taken before this scroll so that it records the appended range.
        // Scrolling to the last of the 11 first-page items starts the second page. Waiting for
        // exactly 15, then finding a single recorded insertion, shows the page arrived as one
        // append of 4 rows after position 11.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        BackendRule.await(() -> list.getAdapter().getItemCount() == 15);
        assertEquals(List.of("11+4"), inserted);
        // Laying out the last row must reveal Ayesha's opinion, which the test expects after all
        // twelve posted ones.
        list.scrollToPosition(14);
        BackendRule.await(() -> row(list, "Ayesha") != null);

        // After recreation the restored fragment is reused, not added a second time.
        controller.recreate();
        // The fragment manager keeps the restored fragment, so a second UserOpinionFragment here
        // would mean the activity added one again on recreate.
        int fragments = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof UserOpinionFragment) fragments++;
        }
        assertEquals(1, fragments);
    }

    /**
     * A depth-first search that returns the first RatingBar in child order, or null when the
     * subtree has none.
     */
    private static RatingBar findRating(View view) {
        if (view instanceof RatingBar) return (RatingBar) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RatingBar bar = findRating(((android.view.ViewGroup) view).getChildAt(i));
                if (bar != null) return bar;
            }
        }
        return null;
    }

    @Test
    public void postSignsInValidatesPostsAndShowsTheServersError() {
        UserOpinionActivity activity = open(2);
        FragmentManager fm = activity.getSupportFragmentManager();
        UserOpinionFragment fragment = (UserOpinionFragment) fm.findFragmentById(R.id.contentFrame);
        RecyclerView list = activity.findViewById(R.id.list);

        // Signed out, the post button starts Google sign-in; the host hands the account back.
        activity.findViewById(R.id.userOpinionButton).performClick();
        // The click is recorded as a started-for-result intent with the Google sign-in action, and
        // the form stays closed until a result comes back.
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertNull(dialog(fm, "UserOpinionDialog"));
        // The result goes straight to the fragment with request code 101, the code the test
        // expects the fragment to have used. The account has a null name, so the name field is
        // expected to start empty and editable.
        fragment.onActivityResult(101, Activity.RESULT_OK, GoogleSignIn.createResultIntent("u-chen", "chen@example.com", null));
        BackendRule.await(() -> dialog(fm, "UserOpinionDialog") != null);
        assertEquals("u-chen", FirebaseAuth.getInstance().getCurrentUser().getUid());

        View form = dialog(fm, "UserOpinionDialog");
        EditText name = form.findViewById(R.id.userNameEditText);
        EditText email = form.findViewById(R.id.emailEditText);
        EditText opinion = form.findViewById(R.id.opinionEditText);
        assertEquals("chen@example.com", email.getText().toString());
        assertTrue(name.isEnabled());
        // Submitting with both fields empty must flag both fields at once, not only the first.
        labelled(form, "Submit").performClick();
        assertEquals("Username is required!", name.getError());
        assertEquals("Opinion is required!", opinion.getError());
        name.setText("Chen");
        // " too short " is 11 characters with its spaces but 9 without them. The length error
        // therefore shows that the 10-character minimum is measured on the trimmed text.
        opinion.setText(" too short ");
        labelled(form, "Submit").performClick();
        assertEquals("Opinion must be at least 10 characters long.", opinion.getError());
        opinion.setText("Solid phone for the price.");
        ((RatingBar) form.findViewById(R.id.ratingBar)).setRating(4);
        labelled(form, "Submit").performClick();
        // A successful post must close the dialog and put the row in the list. The name typed in
        // the form must also become the Firebase user's display name.
        BackendRule.await(() -> row(list, "Solid phone for the price.") != null);
        assertNull(dialog(fm, "UserOpinionDialog"));
        assertTrue(texts(row(list, "Solid phone for the price.")).contains("Chen"));
        assertEquals("Chen", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());

        // A second opinion on the phone: the earlier rating (4) is filled in, and the backend's
        // refusal shows in the error dialog.
        activity.findViewById(R.id.userOpinionButton).performClick();
        // Already signed in, the button opens the form directly. The wait includes the rating bar
        // turning GONE because the earlier rating arrives asynchronously; reading the bar before
        // that could see 0 instead of 4.
        BackendRule.await(() -> dialog(fm, "UserOpinionDialog") != null
                && dialog(fm, "UserOpinionDialog").findViewById(R.id.ratingBar).getVisibility() == View.GONE);
        form = dialog(fm, "UserOpinionDialog");
        assertEquals(4f, ((RatingBar) form.findViewById(R.id.ratingBar)).getRating(), 0f);
        ((EditText) form.findViewById(R.id.opinionEditText)).setText("Changed my mind about it.");
        labelled(form, "Submit").performClick();
        // Error dialogs live in the fragment's child manager under the tag LorvoVanDialog, not in
        // the activity's manager.
        FragmentManager child = fragment.getChildFragmentManager();
        BackendRule.await(() -> dialog(child, "LorvoVanDialog") != null);
        // The dialog's texts are expected in order: title, message, then its single button.
        assertEquals(List.of("Error", "You have already given your opinion on this phone.", "Ok"),
                texts(dialog(child, "LorvoVanDialog")));
    }

    @Test
    public void ownRowsOfferEditAndDeleteOthersNeither() throws Exception {
        // Dana's opinion is stored before Bilal signs in, and signIn runs before any screen opens,
        // so every row is built knowing the current user.
        post(backend, 7, "u-dana", "Too heavy for my hands.");
        signIn("u-bilal", "bilal@example.com", "Bilal");

        // Own approved opinion: delete only; another user's: neither.
        RecyclerView approved = open(1).findViewById(R.id.list);
        // row() matches any text in a row, so a user's name is enough to find that user's row.
        BackendRule.await(() -> row(approved, "Ayesha") != null);
        assertNull(labelled(row(approved, "Bilal"), "Edit"));
        assertNotNull(labelled(row(approved, "Bilal"), "Delete"));
        assertNull(labelled(row(approved, "Ayesha"), "Delete"));

        UserOpinionActivity activity = open(7);
        FragmentManager fm = activity.getSupportFragmentManager();
        RecyclerView list = activity.findViewById(R.id.list);
        // post sends the user id as the name too, so Dana's row is found by "u-dana".
        BackendRule.await(() -> row(list, "u-dana") != null);
        assertNull(labelled(row(list, "u-dana"), "Edit"));
        assertNull(labelled(row(list, "u-dana"), "Delete"));

        // Edit reopens the dialog with the text and the rating; submit updates the opinion.
        labelled(row(list, "Bilal"), "Edit").performClick();
        // The wait includes Bilal's stored rating of 4 reaching the bar, so the form is filled in
        // before its text is read.
        BackendRule.await(() -> dialog(fm, "UserOpinionDialog") != null
                && ((RatingBar) dialog(fm, "UserOpinionDialog").findViewById(R.id.ratingBar)).getRating() == 4f);
        View form = dialog(fm, "UserOpinionDialog");
        EditText opinion = form.findViewById(R.id.opinionEditText);
        assertEquals("Expensive but very good.", opinion.getText().toString());
        opinion.setText("Expensive, but worth it.");
        // In edit mode the form's button reads Update instead of Submit.
        labelled(form, "Update").performClick();
        BackendRule.await(() -> row(list, "Expensive, but worth it.") != null);

        // Delete asks first; No keeps the opinion, Yes removes it.
        FragmentManager child = ((UserOpinionFragment) fm.findFragmentById(R.id.contentFrame)).getChildFragmentManager();
        labelled(row(list, "Bilal"), "Delete").performClick();
        BackendRule.await(() -> dialog(child, "LorvoVanDialog") != null);
        assertTrue(texts(dialog(child, "LorvoVanDialog")).contains("Are you sure you want to delete this opinion?"));
        // click waits for the confirmation dialog and its No label before clicking; afterwards
        // Bilal's row must still be listed.
        click(child, "LorvoVanDialog", "No");
        assertNotNull(row(list, "Bilal"));
        labelled(row(list, "Bilal"), "Delete").performClick();
        click(child, "LorvoVanDialog", "Yes");
        // Both conditions are awaited so that the deletion removes only Bilal's row and the list
        // still shows Dana's.
        BackendRule.await(() -> row(list, "Bilal") == null && row(list, "u-dana") != null);
    }
}

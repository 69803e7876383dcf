/*
 * Exercises the toolbar search on the home screen and on the phone list under Robolectric, against
 * the backend that BackendRule starts for each test. One test covers the whole path. It opens the
 * box through the toolbar's search icon and types to get suggestions. A tap on a suggestion starts
 * the specs screen, and a submit starts the phone list in search mode. That list's own search and
 * its advanced-search item start further screens. openSearch and next are the steps repeated along
 * the way, and next also asserts which screen each intent targets.
 */
package pk.com.lorvovan.lorvovan.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import pk.com.lorvovan.lorvovan.BackendRule;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.WelcomeActivity;
import pk.com.lorvovan.lorvovan.advancedfilter.FilterActivity;
import pk.com.lorvovan.lorvovan.main.MainActivity;
import pk.com.lorvovan.lorvovan.main.MobilesMethodSource;
import pk.com.lorvovan.lorvovan.mobiles.MobilesActivity;
import pk.com.lorvovan.lorvovan.specs.SpecsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The toolbar search of the home and phone-list screens. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void suggestionsOpenSpecsSubmitOpensResultsAndAdvancedSearchOpensTheFilter() {
        // commit writes the welcome flag synchronously, so MainActivity reads it as false when it
        // is set up.
        RuntimeEnvironment.getApplication().getSharedPreferences("lorvovan", Context.MODE_PRIVATE).edit()
                .putBoolean(WelcomeActivity.KEY_SHOW_WELCOME, false).commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchView search = openSearch(home);

        search.setQuery("S", false);
        BackendRule.await(() -> true);
        // A one-letter query fetches nothing: after pending work has run, the suggestions adapter
        // still has no cursor.
        assertNull(search.getSuggestionsAdapter().getCursor());
        search.setQuery("gal", false);
        // With three letters, suggestions arrive asynchronously as a cursor, so the test waits for
        // a row.
        BackendRule.await(() -> search.getSuggestionsAdapter().getCount() > 0);
        // Each suggestion row holds the id, brand and model in its first three columns, and the
        // specs intent must carry these values unchanged.
        Cursor first = (Cursor) search.getSuggestionsAdapter().getItem(0);
        long id = first.getLong(0);
        String brand = first.getString(1);
        String model = first.getString(2);
        assertTrue(model, model.toLowerCase().contains("gal"));

        // The query box is a platform view found by its framework id; calling its item-click
        // listener with position 0 acts as a tap on the first suggestion.
        AutoCompleteTextView box = search.findViewById(home.getResources().getIdentifier("android:id/search_src_text", null, null));
        box.getOnItemClickListener().onItemClick(null, null, 0, 0);
        Intent specs = next(home, SpecsActivity.class);
        assertEquals(id, specs.getLongExtra("MOBILE_ID", 0));
        assertEquals(brand, specs.getStringExtra("MOBILE_BRAND"));
        assertEquals(model, specs.getStringExtra("MOBILE_MODEL"));

        // Submitting with true starts the phone list with the BySearch source, and the list takes
        // its title from the query.
        search.setQuery("Galaxy", true);
        Intent results = next(home, MobilesActivity.class);
        assertEquals(MobilesMethodSource.BySearch, results.getSerializableExtra("METHOD_SOURCE"));
        AppCompatActivity list = Robolectric.buildActivity(MobilesActivity.class, results).setup().get();
        assertEquals("Results for \"Galaxy\"", list.getSupportActionBar().getTitle().toString());

        // The phone list searches too.
        openSearch(list).setQuery("Nokia", true);
        // The list's own search starts another phone list that carries the query as SEARCH_QUERY.
        assertEquals("Nokia", next(list, MobilesActivity.class).getStringExtra("SEARCH_QUERY"));
        shadowOf(list).clickMenuItem(R.id.advanced_search);
        // The read defaults to true, so false here proves the filter was started with EDIT_MODE
        // set to false.
        assertFalse(next(list, FilterActivity.class).getBooleanExtra("EDIT_MODE", true));
    }

    /** Taps the search icon in the toolbar once: the box opens. */
    private static SearchView openSearch(Activity activity) {
        // Pending main-looper work runs first, so the toolbar menu exists before the item is
        // looked up.
        ShadowLooper.idleMainLooper();
        MenuItem item = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.app_bar_search);
        SearchView search = (SearchView) item.getActionView();
        View icon = search.findViewById(activity.getResources().getIdentifier("android:id/search_button", null, null));
        // The icon must be visible before the click, and once clicked the view must no longer be
        // iconified, meaning the box is open.
        assertTrue(icon.isShown());
        icon.performClick();
        assertFalse(search.isIconified());
        return search;
    }

    private static Intent next(Activity activity, Class<? extends Activity> target) {
        // Takes the oldest unread started intent, so calls must follow the order in which the
        // screens were started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }
}

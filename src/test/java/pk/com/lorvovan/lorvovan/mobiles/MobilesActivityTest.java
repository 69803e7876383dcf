/*
 * Robolectric tests of the phone list opened by intents built the way its callers build them:
 * intent packs a METHOD_SOURCE and String extras given in pairs, byBrand and byFilter wrap it, and
 * open builds the activity. Each test waits until the list has items, then checks the action bar
 * title and row texts through phones and names, which drop the empty ad rows and keep each phone's
 * first text. Together the tests cover the grid switch, opening a phone's specs, paging of
 * advanced-filter results, replacement by a new intent, the edit-filter menu and the sort and
 * status dialogs.
 */
package pk.com.lorvovan.lorvovan.mobiles;

import android.content.Intent;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import pk.com.lorvovan.lorvovan.BackendRule;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.advancedfilter.FilterActivity;
import pk.com.lorvovan.lorvovan.main.MobilesMethodSource;
import pk.com.lorvovan.lorvovan.specs.SpecsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pk.com.lorvovan.lorvovan.Screens.pick;
import static pk.com.lorvovan.lorvovan.Screens.rows;
import static pk.com.lorvovan.lorvovan.Screens.texts;
import static pk.com.lorvovan.lorvovan.Screens.withText;

/** The phone list (MobilesActivity) as the brand tiles, the advanced filter and its menu open it. */
@RunWith(RobolectricTestRunner.class)
public class MobilesActivityTest {

    /**
     * Every test talks to the backend this rule supplies.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void brandListShowsItsPhonesSwitchesToGridAndOpensATappedPhone() {
        // open builds and fully sets up the activity, so its list starts loading here.
        AppCompatActivity activity = open(byBrand("Samsung")).get();
        RecyclerView list = activity.findViewById(R.id.listMobiles);
        BackendRule.await(() -> list.getAdapter().getItemCount() > 0);

        assertEquals("Samsung", activity.getSupportActionBar().getTitle());
        // The first row's texts in order: name, summary and price.
        assertEquals(Arrays.asList("Galaxy A54", "8 GB RAM, 50 MP Camera, 6.4 inches, 5000mAh Battery", "Rs. 124,999"),
                rows(list).get(0));

        // The layout radio buttons share buttonListView's parent; child 1 is the grid choice.
        RadioGroup layouts = (RadioGroup) activity.findViewById(R.id.buttonListView).getParent();
        layouts.getChildAt(1).performClick();
        // The switch rebuilds the list, so it is waited for again before its layout manager is
        // read.
        BackendRule.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // In the two-span grid a row shows only the name and the price.
        assertEquals(Arrays.asList("Galaxy A54", "Rs. 124,999"), rows(list).get(0));

        // findViewHolderForAdapterPosition is null for an unbound position; position 0 is bound
        // after the wait above.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent specs = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpecsActivity.class.getName(), specs.getComponent().getClassName());
        // The tapped Galaxy A54 is passed as the long id 2.
        assertEquals(2L, specs.getLongExtra("MOBILE_ID", 0));
        // Building SpecsActivity from the captured intent checks that the id leads to the same
        // phone.
        SpecsActivity specsActivity = Robolectric.buildActivity(SpecsActivity.class, specs).setup().get();
        assertTrue(texts(specsActivity.findViewById(R.id.headerLayout)).contains("Samsung Galaxy A54"));
    }

    @Test
    public void featurePriceGroupAndSearchListsLoadUnderTheirTitles() {
        List<String> seen = new ArrayList<>();
        // Each source opens its own activity; title and names are joined into one string so a
        // single assertion shows all three.
        for (Intent intent : Arrays.asList(
                intent(MobilesMethodSource.ByFeature, "FEATURE", "RAM", "FEATURE_VALUE", "12GB"),
                intent(MobilesMethodSource.ByPriceGroup, "LOWER_PRICE", "20000", "UPPER_PRICE", "40000"),
                intent(MobilesMethodSource.BySearch, "SEARCH_QUERY", "redmi"))) {
            AppCompatActivity activity = open(intent).get();
            RecyclerView list = activity.findViewById(R.id.listMobiles);
            BackendRule.await(() -> list.getAdapter().getItemCount() > 0);
            seen.add(activity.getSupportActionBar().getTitle() + ": " + names(list));
        }
        // The feature list is titled with its value, the price group with "lower - upper" and the
        // search with the quoted query.
        assertEquals(Arrays.asList("12GB: [Vivo V29, Xiaomi 13T Pro, Xiaomi Poco F5]",
                "20000 - 40000: [Nokia C32, Xiaomi Redmi 12C]",
                "Results for \"redmi\": [Xiaomi Redmi Note 13, Xiaomi Redmi 12C]"), seen);
    }

    @Test
    public void advancedFilterResultsPageToTheEndAndANewFilterReplacesThem() {
        // Advanced-filter parameters travel as a serialized HashMap, here with the single pair
        // "os" to "and".
        HashMap<String, String> android = new HashMap<>();
        android.put("os", "and");
        // The controller is kept so that a second filter can be delivered to the same activity
        // later.
        ActivityController<MobilesActivity> controller = open(byFilter(android, 23));
        AppCompatActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.listMobiles);
        BackendRule.await(() -> list.getAdapter().getItemCount() > 0);
        // The title comes from the RESULT_COUNT extra passed to byFilter.
        assertEquals("23 results found", activity.getSupportActionBar().getTitle());
        assertFalse(activity.findViewById(R.id.buttonFilter).isEnabled());
        // Only ten phones of the 23 arrive in the first page.
        assertEquals(10, phones(list).size());

        // Scrolling to the end loads the next page, until the last (3 pages of 10).
        for (int page = 2; page <= 4; page++) {
            // Each pass scrolls to the last item, which asks for the next page, and waits until
            // layout is no longer requested; three passes cover pages 2 to 4.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            BackendRule.await(() -> !list.isLayoutRequested());
        }
        // 23 phones after the last page means pages were appended, not replaced.
        BackendRule.await(() -> phones(list).size() == 23);

        HashMap<String, String> apple = new HashMap<>();
        apple.put("brands", "Apple");
        // newIntent delivers the intent to the running activity, as the reorder-to-front flag from
        // byFilter does; the list is replaced by four Apple phones, not extended.
        controller.newIntent(byFilter(apple, 4));
        BackendRule.await(() -> phones(list).size() == 4);
        assertEquals("4 results found", activity.getSupportActionBar().getTitle());
        assertTrue(phones(list).get(0).get(0).startsWith("Apple "));

        // Its menu offers "Edit filter", which reopens the form in edit mode.
        activity.invalidateOptionsMenu();
        BackendRule.await(() -> true);
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_edit_filter));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("EDIT_MODE", false));
    }

    @Test
    public void sortAndFilterChoicesReloadWithTheirKeys() {
        // The Xiaomi brand lists four phones.
        AppCompatActivity xiaomi = open(byBrand("Xiaomi")).get();
        RecyclerView list = xiaomi.findViewById(R.id.listMobiles);
        BackendRule.await(() -> list.getAdapter().getItemCount() > 0);
        List<List<String>> orders = new ArrayList<>();
        // Each of the five passes opens the Sort dialog by its text, picks one choice and records
        // the reloaded order; the fifth order is the fourth one reversed, price low to high.
        for (int choice = 0; choice < 5; choice++) {
            withText(xiaomi.getWindow().getDecorView(), "Sort").performClick();
            pick(choice);
            BackendRule.await(() -> list.getAdapter().getItemCount() > 0);
            orders.add(names(list));
        }
        assertEquals(Arrays.asList(
                Arrays.asList("Redmi Note 13", "13T Pro", "Poco F5", "Redmi 12C"),      // latest
                Arrays.asList("13T Pro", "Poco F5", "Redmi 12C", "Redmi Note 13"),      // name A-Z
                Arrays.asList("Redmi Note 13", "Redmi 12C", "Poco F5", "13T Pro"),      // name Z-A
                Arrays.asList("13T Pro", "Poco F5", "Redmi Note 13", "Redmi 12C"),      // price high-low
                Arrays.asList("Redmi 12C", "Redmi Note 13", "Poco F5", "13T Pro")), orders);

        AppCompatActivity samsung = open(byBrand("Samsung")).get();
        RecyclerView samsungList = samsung.findViewById(R.id.listMobiles);
        BackendRule.await(() -> samsungList.getAdapter().getItemCount() > 0);
        List<List<String>> statuses = new ArrayList<>();
        // The filter button offers four availability statuses, each picked and recorded in turn.
        for (int choice = 0; choice < 4; choice++) {
            samsung.findViewById(R.id.buttonFilter).performClick();
            pick(choice);
            BackendRule.await(() -> samsungList.getAdapter().getItemCount() > 0);
            statuses.add(names(samsungList));
        }
        assertEquals(Arrays.asList(
                Arrays.asList("Galaxy A54", "Galaxy S23", "Galaxy A14"),               // available
                Arrays.asList("Galaxy Z Fold5"),                                       // not available
                Arrays.asList("Galaxy S24 Ultra"),                                     // coming soon
                Arrays.asList("Galaxy M12")), statuses);                               // discontinued
    }

    /**
     * setup runs create, start and resume; callers get the activity or keep the controller.
     */
    private static ActivityController<MobilesActivity> open(Intent intent) {
        return Robolectric.buildActivity(MobilesActivity.class, intent).setup();
    }

    private static Intent byBrand(String brand) {
        return intent(MobilesMethodSource.ByBrand, "BRAND", brand);
    }

    /** The list's intent as its callers write it: the source and String extras as key, value pairs. */
    private static Intent intent(MobilesMethodSource source, String... extras) {
        // An explicit intent for MobilesActivity, as the app's screens build it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobilesActivity.class);
        intent.putExtra("METHOD_SOURCE", source);
        // Extras must come in key, value pairs; with an odd count, extras[i + 1] runs past the end
        // of the array.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return intent;
    }

    private static Intent byFilter(HashMap<String, String> params, int count) {
        // No String extras; the map and the count follow as their own extras.
        Intent intent = intent(MobilesMethodSource.ByAdvancedFilter);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("ADVANCED_SEARCH_PARAMS", params);
        intent.putExtra("RESULT_COUNT", count);
        return intent;
    }

    /** The phone rows (ad rows show nothing). */
    private static List<List<String>> phones(RecyclerView list) {
        // Ad rows show no text, so empty rows are dropped and only phone rows remain.
        List<List<String>> phones = new ArrayList<>();
        for (List<String> row : rows(list)) {
            if (!row.isEmpty()) phones.add(row);
        }
        return phones;
    }

    /**
     * The first text of each phone row is its name.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (List<String> row : phones(list)) names.add(row.get(0));
        return names;
    }
}

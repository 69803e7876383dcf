/*
 * Robolectric tests of the phone comparison, opened with one or two phone ids as long extras, from
 * a built intent or from the specs screen's compare button. Each test waits for the names, then
 * reads the comparison rows as text lists and the check and cross icons of a row through icons.
 * Two tests type into a side's search box and wait for suggestions; picking one replaces that
 * side's phone.
 */
package pk.com.lorvovan.lorvovan.mobilescomparison;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pk.com.lorvovan.lorvovan.BackendRule;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.specs.SpecsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pk.com.lorvovan.lorvovan.Screens.bind;
import static pk.com.lorvovan.lorvovan.Screens.rows;
import static pk.com.lorvovan.lorvovan.Screens.texts;

/** The comparison (ComparisonActivity) as a compare link and the specs screen open it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the window is visible then, so the suggestion drop-down shows
public class ComparisonActivityTest {

    /**
     * Every test talks to the backend this rule supplies.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void twoPhonesCompareRowByRowAndASearchBoxFillsItsSide() throws Exception {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), ComparisonActivity.class);
        // The two sides are given as long ids, 1 on the left and 9 on the right.
        link.putExtra("MOBILE_ID_1", 1L);
        link.putExtra("MOBILE_ID_2", 9L);
        ComparisonActivity activity = Robolectric.buildActivity(ComparisonActivity.class, link).setup().get();
        TextView name1 = activity.findViewById(R.id.mobileName1);
        TextView name2 = activity.findViewById(R.id.mobileName2);
        // Waits until both names have more than one character before reading them.
        BackendRule.await(() -> name1.getText().length() > 1 && name2.getText().length() > 1);
        assertEquals("Samsung Galaxy S23", name1.getText().toString());
        assertEquals("Apple iPhone 13", name2.getText().toString());

        RecyclerView list = activity.findViewById(R.id.list);
        List<List<String>> rows = rows(list);
        // Row 0 holds only the two prices.
        assertEquals(Arrays.asList("Rs. 239,999", "Rs. 179,999"), rows.get(0));
        // A feature of the same name on both sides is one row; a feature of one side has its own.
        assertEquals(Arrays.asList("Build", "OS", "Android 13", "iOS 15"), rows.get(1));
        // "Ui" is a left-side feature only, so its row holds just the left value.
        assertEquals(Arrays.asList("Ui", "One UI 5.1"), rows.get(2));
        assertTrue(rows.contains(Arrays.asList("Memory", "RAM", "8 GB", "4 GB")));
        // The last row is the Price section, repeating both prices.
        assertEquals(Arrays.asList("Price", "Rs. 239,999", "Rs. 179,999"), rows.get(rows.size() - 1));
        int fingerprint = rows.indexOf(Arrays.asList("Sensors", "Fingerprint"));
        // bind supplies the view of a row at that position; Fingerprint shows a check for the S23
        // and a cross for the iPhone, and Face ID the reverse.
        assertEquals(Arrays.asList(R.drawable.ic_check, R.drawable.ic_cross), icons(bind(list, fingerprint)));
        int faceId = rows.indexOf(Arrays.asList("Face ID"));
        assertEquals(Arrays.asList(R.drawable.ic_cross, R.drawable.ic_check), icons(bind(list, faceId)));

        // The right box: one character suggests nothing, two do; the picked phone fills the right side.
        AutoCompleteTextView box = activity.findViewById(R.id.search2).findViewById(R.id.searchView);
        // getViewRootImpl is a hidden method, so it is reached by reflection; AutoCompleteTextView
        // shows its drop-down only while it has focus and its window has focus, hence both steps.
        Object viewRoot = View.class.getMethod("getViewRootImpl").invoke(box);
        ((ShadowViewRootImpl) Shadow.extract(viewRoot)).callWindowFocusChanged(true);
        box.setFocusableInTouchMode(true);
        box.requestFocus();
        // One character gives no suggestions.
        box.setText("A");
        BackendRule.await(() -> true);
        assertEquals(0, box.getAdapter().getCount());
        // "A5" gives one suggestion, and the wait lasts until the drop-down shows it.
        box.setText("A5");
        BackendRule.await(() -> box.isPopupShowing() && box.getAdapter().getCount() == 1);
        // Picking the single suggestion fills the right side.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0);
        BackendRule.await(() -> name2.getText().toString().equals("Samsung Galaxy A54"));
        assertEquals("Samsung Galaxy S23", name1.getText().toString());
        // Only the right side changes: the price row now holds the A54's price.
        assertEquals(Arrays.asList("Rs. 239,999", "Rs. 124,999"), rows(list).get(0));
    }

    @Test
    public void aRecreatedScreensSearchBoxesStillSuggest() {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), ComparisonActivity.class);
        link.putExtra("MOBILE_ID_1", 1L);
        // recreate destroys and rebuilds the activity, so each box is checked on the new instance.
        ComparisonActivity activity = Robolectric.buildActivity(ComparisonActivity.class, link).setup().recreate().get();
        for (int box : new int[]{R.id.search1, R.id.search2}) {
            AutoCompleteTextView search = activity.findViewById(box).findViewById(R.id.searchView);
            search.setText("A5");
            BackendRule.await(() -> search.getAdapter().getCount() == 1);
        }
    }

    @Test
    public void opensFromSpecsWithItsPhoneAndABlankSide() {
        Intent specs = new Intent(RuntimeEnvironment.getApplication(), SpecsActivity.class);
        specs.putExtra("MOBILE_ID", 1L);
        SpecsActivity specsActivity = Robolectric.buildActivity(SpecsActivity.class, specs).setup().get();
        BackendRule.await(() -> texts(specsActivity.findViewById(R.id.contentFrame)).contains("Samsung Galaxy S23"));
        // The compare button starts the comparison, and its queued intent is used as is.
        specsActivity.findViewById(R.id.compareButton).performClick();

        ComparisonActivity activity = Robolectric.buildActivity(ComparisonActivity.class,
                shadowOf(specsActivity).getNextStartedActivity()).setup().get();
        BackendRule.await(() -> true);
        assertEquals("Samsung Galaxy S23", ((TextView) activity.findViewById(R.id.mobileName1)).getText().toString());
        // The blank side shows an empty name, and each row holds only the left value.
        assertEquals("", ((TextView) activity.findViewById(R.id.mobileName2)).getText().toString());
        List<List<String>> rows = rows(activity.findViewById(R.id.list));
        assertEquals(Arrays.asList("Rs. 239,999"), rows.get(0));
        assertEquals(Arrays.asList("Build", "OS", "Android 13"), rows.get(1));
    }

    /** The check/cross icons a comparison row shows, left to right. */
    private static List<Integer> icons(View view) {
        List<Integer> icons = new ArrayList<>();
        // Only visible image views with a drawable count; getCreatedFromResId gives the resource
        // the drawable came from, to compare with R.drawable ids.
        if (view instanceof ImageView && view.getVisibility() == View.VISIBLE && ((ImageView) view).getDrawable() != null) {
            icons.add(shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId());
        }
        // Children are visited in index order, depth first, so the icons come out in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                icons.addAll(icons(((ViewGroup) view).getChildAt(i)));
            }
        }
        return icons;
    }
}

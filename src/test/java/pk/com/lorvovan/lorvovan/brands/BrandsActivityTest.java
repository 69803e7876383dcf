/*
 * Checks the brands screen under Robolectric. It lays out six brands in a two-column grid and
 * stores them serialized in the "lorvovan" preferences under "serialized_brands". Tapping a cell
 * starts MobilesActivity with ByBrand and that brand's name, and after a recreation the new grid
 * still opens a tapped brand.
 */
package pk.com.lorvovan.lorvovan.brands;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import pk.com.lorvovan.lorvovan.main.MobilesMethodSource;
import pk.com.lorvovan.lorvovan.mobiles.MobilesActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pk.com.lorvovan.lorvovan.Screens.rows;

/** The brands screen (BrandsActivity). */
@RunWith(RobolectricTestRunner.class)
public class BrandsActivityTest {

    /**
     * JUnit needs the rule to be public and gives each test a fresh instance of it.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void gridOfAllBrandsIsCachedAndATapListsThatBrandsPhones() {
        ActivityController<BrandsActivity> controller = Robolectric.buildActivity(BrandsActivity.class).setup();
        BrandsActivity activity = controller.get();
        RecyclerView grid = activity.findViewById(R.id.listBrands);
        // Brands load asynchronously, so the test waits for the adapter to have items.
        BackendRule.await(() -> grid.getAdapter().getItemCount() > 0);

        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        List<String> names = new ArrayList<>();
        // rows() binds every position through the adapter, off-screen cells included. Each cell's
        // texts are flattened into one list of names.
        for (List<String> row : rows(grid)) names.addAll(row);
        assertEquals(Arrays.asList("Samsung", "Apple", "Nokia", "Xiaomi", "Oppo", "Vivo"), names);
        // The empty default makes a missing cache fail the contains check, and the cached text
        // becomes the failure message.
        String cached = activity.getSharedPreferences("lorvovan", Context.MODE_PRIVATE).getString("serialized_brands", "");
        assertTrue(cached, cached.contains("\"Vivo\""));

        // Position 2 is the third cell, which is the third name in the list above.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent phones = shadowOf(activity).getNextStartedActivity();
        assertEquals(MobilesActivity.class.getName(), phones.getComponent().getClassName());
        assertEquals(MobilesMethodSource.ByBrand, phones.getSerializableExtra("METHOD_SOURCE"));
        assertEquals("Nokia", phones.getStringExtra("BRAND"));

        // Recreated (a configuration change or a process restore), the grid still opens a tapped brand.
        BrandsActivity recreated = controller.recreate().get();
        RecyclerView again = recreated.findViewById(R.id.listBrands);
        BackendRule.await(() -> again.getAdapter().getItemCount() > 0);
        again.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Position 1 is the second cell, so the started intent carries the second brand's name.
        assertEquals("Apple", shadowOf(recreated).getNextStartedActivity().getStringExtra("BRAND"));
    }
}

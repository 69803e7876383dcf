/*
 * Robolectric tests of the home screen against the BackendRule backend. openHome marks the welcome
 * screen as seen, grants the notification permission, builds MainActivity into the shared home
 * field and waits until every section and both sliders have content; count, child and next all
 * read that field, so they work only after openHome. The tests then check the bottom slider's
 * order, tap items and check the intent each tap starts through next, and check that each
 * horizontal list has its own SnapHelper.
 */
package pk.com.lorvovan.lorvovan.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import com.daimajia.slider.library.SliderLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pk.com.lorvovan.lorvovan.BackendRule;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.WelcomeActivity;
import pk.com.lorvovan.lorvovan.data.News;
import pk.com.lorvovan.lorvovan.data.Review;
import pk.com.lorvovan.lorvovan.mobiles.MobilesActivity;
import pk.com.lorvovan.lorvovan.newsdetail.NewsDetailActivity;
import pk.com.lorvovan.lorvovan.reviewdetail.ReviewDetailActivity;
import pk.com.lorvovan.lorvovan.specs.SpecsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pk.com.lorvovan.lorvovan.Screens.find;

/** The home screen: its sections from the backend replacement and where each tap leads. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Every test talks to the backend this rule supplies, and each wait below is a
     * BackendRule.await on a condition.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Set only by openHome; count, child and next dereference it and fail on null if openHome has
     * not run.
     */
    private MainActivity home;

    private MainActivity openHome() {
        // commit writes synchronously, so the flag is stored before the activity is built a few
        // lines below.
        RuntimeEnvironment.getApplication().getSharedPreferences("lorvovan", Context.MODE_PRIVATE).edit()
                .putBoolean(WelcomeActivity.KEY_SHOW_WELCOME, false).commit();
        // Notifications were allowed at an earlier start, so home asks nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // setup drives the activity through create, start and resume, so its sections begin
        // loading here.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until all four lists have items, the bottom slider has a current page and the
        // recycler nested in listVideoReviews has items, so later taps find laid-out children.
        BackendRule.await(() -> count(R.id.listLatestMobiles) > 0 && count(R.id.listBrands) > 0
                && count(R.id.listFeatures) > 0 && count(R.id.listPriceGroup) > 0
                && ((SliderLayout) home.findViewById(R.id.sliderBottom)).getCurrentSlider() != null
                && ((RecyclerView) home.findViewById(R.id.listVideoReviews).findViewById(R.id.list)).getAdapter().getItemCount() > 0);
        return home;
    }

    @Test
    public void sectionsLoadAndTheNewsAndReviewsSliderShowsTheTenNewest() {
        openHome();
        // The indicator has one child per page, so the top slider holds three pages.
        assertEquals(3, ((SliderLayout) home.findViewById(R.id.sliderTop)).getPagerIndicator().getChildCount());

        SliderLayout slider = home.findViewById(R.id.sliderBottom);
        List<String> dates = new ArrayList<>();
        // Visits each bottom-slider page, counted by its indicator; passing false moves without a
        // smooth scroll, so the current slider is ready at once.
        for (int i = 0; i < slider.getPagerIndicator().getChildCount(); i++) {
            slider.setCurrentPosition(i, false);
            Serializable item = slider.getCurrentSlider().getBundle().getSerializable("news-review");
            // Review dates have a 'T' between date and time and news dates a space;
            // "2024-02-22T09:00:00" becomes "2024-02-22 09:00:00", so both kinds compare as plain
            // strings.
            dates.add(item instanceof News ? ((News) item).getDate() : ((Review) item).getDate().replace('T', ' '));
        }
        // The backend has 14 news and 13 reviews; the newest of all is a review.
        assertEquals(10, dates.size());
        assertEquals("2024-02-22 09:00:00", dates.get(0));
        // With one shared format, string order is time order, so each date being at least the next
        // one means newest first.
        for (int i = 1; i < dates.size(); i++) {
            assertTrue(dates.toString(), dates.get(i - 1).compareTo(dates.get(i)) >= 0);
        }
    }

    @Test
    public void eachTapLeadsOn() {
        openHome();
        // findViewByPosition returns null for a position that is not laid out, so only positions
        // on screen after the load can be tapped.
        child(R.id.listLatestMobiles, 0).performClick();
        // next takes the oldest queued intent and checks its target, so each tap's intent is used
        // up before the next tap.
        Intent specs = next(SpecsActivity.class);
        assertTrue(specs.getLongExtra("MOBILE_ID", -1) > 0);

        child(R.id.listBrands, 0).performClick();
        Intent brand = next(MobilesActivity.class);
        assertEquals(MobilesMethodSource.ByBrand, brand.getSerializableExtra("METHOD_SOURCE"));
        assertEquals("Samsung", brand.getStringExtra("BRAND"));

        // Position 1 of the price groups is the 20000 to 40000 range, passed as two String extras.
        child(R.id.listPriceGroup, 1).performClick();
        Intent price = next(MobilesActivity.class);
        assertEquals(MobilesMethodSource.ByPriceGroup, price.getSerializableExtra("METHOD_SOURCE"));
        assertEquals("20000", price.getStringExtra("LOWER_PRICE"));
        assertEquals("40000", price.getStringExtra("UPPER_PRICE"));

        // Features: Battery, Camera, RAM (with values), 5G (without).
        child(R.id.listFeatures, 1).performClick();
        // The chooser's list may not carry android.R.id.list, so the dialog's decor view is
        // searched for a ListView instead.
        ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        if (choices == null) choices = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Item 1 is Camera, which opens the list with its value "48MP".
        choices.performItemClick(null, 1, 1);
        Intent camera = next(MobilesActivity.class);
        assertEquals(MobilesMethodSource.ByFeature, camera.getSerializableExtra("METHOD_SOURCE"));
        assertEquals("Camera", camera.getStringExtra("FEATURE"));
        assertEquals("48MP", camera.getStringExtra("FEATURE_VALUE"));

        child(R.id.listFeatures, 0).performClick();
        // Runs pending main-thread work so the battery dialog is shown before it is read.
        ShadowLooper.idleMainLooper();
        Dialog battery = ShadowDialog.getLatestDialog();
        // Confirming with no range chosen shows the error and starts no activity.
        battery.findViewById(R.id.positiveButton).performClick();
        assertEquals(View.VISIBLE, battery.findViewById(R.id.error).getVisibility());
        assertNull(shadowOf(home).getNextStartedActivity());
        View range = battery.findViewById(R.id.batteryRange);
        // Taps at 20% and 80% of the width, vertically centred by tap, set the minimum and maximum
        // shown below.
        tap(range, range.getWidth() * 0.2f);
        tap(range, range.getWidth() * 0.8f);
        assertEquals("3000mAh", ((TextView) battery.findViewById(R.id.batteryMin)).getText().toString());
        assertEquals("6000mAh", ((TextView) battery.findViewById(R.id.batteryMax)).getText().toString());
        battery.findViewById(R.id.positiveButton).performClick();
        assertEquals("3000mAh-6000mAh", next(MobilesActivity.class).getStringExtra("FEATURE_VALUE"));

        // Position 3 is 5G, a feature without values, so the tap opens the list at once without a
        // FEATURE_VALUE.
        child(R.id.listFeatures, 3).performClick();
        Intent fiveG = next(MobilesActivity.class);
        assertEquals("5G", fiveG.getStringExtra("FEATURE"));
        assertNull(fiveG.getStringExtra("FEATURE_VALUE"));

        // The slider: the newest review, then the newest news item.
        SliderLayout slider = home.findViewById(R.id.sliderBottom);
        // page only searches the pager's current child views, so the slider goes back to the first
        // pages, where the two newest items are.
        slider.setCurrentPosition(0, false);
        page(slider, "Galaxy S24 Ultra first look").performClick();
        // A review is passed by its int id, a news item as the whole serialized News.
        assertEquals(101, next(ReviewDetailActivity.class).getIntExtra("REVIEW_ID", 0));
        page(slider, "Galaxy S24 Ultra arrives with a titanium frame").performClick();
        assertEquals(1, ((News) next(NewsDetailActivity.class).getSerializableExtra("NEWS")).getId());
    }

    @Test
    public void eachHorizontalListSnapsOnItsOwn() {
        MainActivity home = openHome();
        // A RecyclerView's fling listener is the SnapHelper attached to it; one SnapHelper serves
        // one RecyclerView at a time, so each list needs its own instance.
        RecyclerView.OnFlingListener brands = ((RecyclerView) home.findViewById(R.id.listBrands)).getOnFlingListener();
        RecyclerView.OnFlingListener features = ((RecyclerView) home.findViewById(R.id.listFeatures)).getOnFlingListener();
        RecyclerView.OnFlingListener prices = ((RecyclerView) home.findViewById(R.id.listPriceGroup)).getOnFlingListener();
        assertTrue(brands instanceof SnapHelper && features instanceof SnapHelper && prices instanceof SnapHelper);
        assertNotSame(brands, features);
        assertNotSame(features, prices);
    }

    /**
     * Throws NullPointerException while the list has no adapter.
     */
    private int count(int listId) {
        return ((RecyclerView) home.findViewById(listId)).getAdapter().getItemCount();
    }

    private View child(int listId, int position) {
        return ((RecyclerView) home.findViewById(listId)).getLayoutManager().findViewByPosition(position);
    }

    /**
     * Robolectric removes and returns the oldest started intent, or null when none is queued, in
     * which case getComponent fails.
     */
    private Intent next(Class<? extends Activity> target) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The slider's page with this caption. */
    private static View page(SliderLayout slider, String caption) {
        // The pager holding the slider's pages is found inside the SliderLayout.
        ViewPagerEx pager = find(slider, ViewPagerEx.class);
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView text = pager.getChildAt(i).findViewById(R.id.description);
            // Returns the first child whose description matches; the AssertionError names the
            // caption when none does.
            if (caption.equals(text.getText().toString())) return pager.getChildAt(i);
        }
        throw new AssertionError(caption);
    }

    /**
     * A down and an up at the same point and time make a tap at x, halfway down the view.
     */
    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
    }
}

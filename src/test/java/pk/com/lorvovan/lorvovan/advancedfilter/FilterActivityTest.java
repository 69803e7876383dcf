/*
 * Drives the advanced filter screen under Robolectric, with BackendRule serving the data. open()
 * starts the form and waits until its options have loaded. choose() ticks items in a multi-select
 * spinner's dialog, dragToMiddle() moves one thumb of a range bar with synthetic touches, and
 * spinnerText() and labels() read back what the form shows. The first test checks three things:
 * the choices update the live result count, the count's snackbar action starts the results list
 * with the choices as a parameter map, and that list's edit menu item reopens a form showing them.
 * The second test checks reset, the message for an empty apply, and that resuming returns the
 * scroll to the top.
 */
package pk.com.lorvovan.lorvovan.advancedfilter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import pk.com.lorvovan.lorvovan.BackendRule;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.main.MobilesMethodSource;
import pk.com.lorvovan.lorvovan.mobiles.MobilesActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pk.com.lorvovan.lorvovan.Screens.pick;
import static pk.com.lorvovan.lorvovan.Screens.texts;
import static pk.com.lorvovan.lorvovan.Screens.withText;

/** The advanced filter (FilterActivity) as the search menu and the results' "Edit filter" open it. */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void choicesCountLiveApplyToTheListAndEditReopensThem() {
        // EDIT_MODE false makes this a fresh search form rather than one opened to edit applied
        // choices.
        FilterActivity form = open(false).get();
        // The numbers are row positions in the spinner's dialog list. They are ticked in turn
        // before OK is pressed.
        choose(form, R.id.brandsSpinner, 0, 3);                      // Samsung, Xiaomi
        choose(form, R.id.osSpinner, 0);                             // Android
        // The version choices depend on the chosen OS, so their texts are checked only after the
        // OS spinner is set.
        View versions = form.findViewById(R.id.osVersionLayout);
        assertEquals(Arrays.asList("Android 11", "Android 12", "Android 13", "Android 14"), texts(versions));
        // withText returns null when no visible view shows the text, so a missing version fails
        // here with a NullPointerException.
        withText(versions, "Android 13").performClick();
        form.findViewById(R.id.fiveGCheckBox).performClick();
        // The upper price thumb and the lower RAM thumb move, so price keeps an open lower end and
        // RAM keeps an open upper end. That is why the map below expects "min,100000" and "6,max".
        dragToMiddle(form.findViewById(R.id.priceRange), true);
        dragToMiddle(form.findViewById(R.id.ramRange), false);
        assertEquals(Arrays.asList("min", "100000"), labels(form, R.id.priceMin, R.id.priceMax));

        // Galaxy Z Fold5 and Poco F5.
        View window = form.getWindow().getDecorView();
        // The count arrives asynchronously, so the test waits for the snackbar text before using
        // it.
        BackendRule.await(() -> withText(window, "2 Results found!") != null);
        ((View) withText(window, "2 Results found!").getParent()).findViewById(
                com.google.android.material.R.id.snackbar_action).performClick();
        // Robolectric records the started intent instead of launching the screen, so the test
        // inspects it here.
        Intent results = shadowOf(form).getNextStartedActivity();
        assertEquals(MobilesActivity.class.getName(), results.getComponent().getClassName());
        assertEquals(MobilesMethodSource.ByAdvancedFilter, results.getSerializableExtra("METHOD_SOURCE"));
        // A multi-select becomes a comma-joined list and the OS becomes a code rather than its
        // label. A ticked checkbox maps to an empty value, and a range becomes "lower,upper" with
        // min or max for an untouched end.
        Map<String, String> expected = new HashMap<>();
        expected.put("brands", "Samsung,Xiaomi");
        expected.put("os", "and");
        expected.put("android_os_versions", "13");
        expected.put("5g", "");
        expected.put("price", "min,100000");
        expected.put("ram", "6,max");
        assertEquals(expected, results.getSerializableExtra("ADVANCED_SEARCH_PARAMS"));
        // The -1 default makes a missing extra fail the comparison instead of passing silently.
        assertEquals(2, results.getIntExtra("RESULT_COUNT", -1));

        // The results' "Edit filter" opens a form (a new one here) that shows the applied choices.
        MobilesActivity list = Robolectric.buildActivity(MobilesActivity.class, results).setup().get();
        // clickMenuItem returns whether the menu item was handled.
        assertTrue(shadowOf(list).clickMenuItem(R.id.action_edit_filter));
        // Nothing launches the recorded edit intent by itself, so the test builds the new form
        // from it.
        FilterActivity edit = Robolectric.buildActivity(FilterActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The edit form fills in asynchronously. Waiting for the OS spinner comes first so the
        // remaining checks see a filled form.
        BackendRule.await(() -> "Android".equals(spinnerText(edit, R.id.osSpinner)));
        // With several brands picked, the spinner's selected item text is the names joined by
        // commas.
        assertEquals("Samsung,Xiaomi", spinnerText(edit, R.id.brandsSpinner));
        assertTrue(((CheckedTextView) edit.findViewById(R.id.fiveGCheckBox)).isChecked());
        assertEquals(Arrays.asList("min", "100000"), labels(edit, R.id.priceMin, R.id.priceMax));
        // The dragged lower RAM value is shown with a GB unit. The untouched upper end reads
        // "max".
        assertEquals(Arrays.asList("6 GB", "max"), labels(edit, R.id.ramMin, R.id.ramMax));
    }

    @Test
    public void resetClearsEverythingApplyNeedsAChoiceAndANewVisitStartsAtTheTop() {
        // The controller is kept so the test can pause and resume the same activity at the end.
        ActivityController<FilterActivity> controller = open(false);
        FilterActivity form = controller.get();
        choose(form, R.id.osSpinner, 0);
        form.findViewById(R.id.fiveGCheckBox).performClick();
        View window = form.getWindow().getDecorView();
        // The count for the OS and 5G choices is awaited so the reset below starts from a counted
        // form.
        BackendRule.await(() -> withText(window, "14 Results found!") != null);
        dragToMiddle(form.findViewById(R.id.priceRange), true);
        dragToMiddle(form.findViewById(R.id.ramRange), false);
        assertEquals(Arrays.asList("min", "100000"), labels(form, R.id.priceMin, R.id.priceMax));
        // The test waits until one second of wall-clock time has passed before pressing reset.
        long counted = System.currentTimeMillis() + 1000;
        BackendRule.await(() -> System.currentTimeMillis() > counted);
        Toolbar toolbar = form.findViewById(R.id.toolbar);

        // performIdentifierAction runs the toolbar's reset item as a tap would.
        toolbar.getMenu().performIdentifierAction(R.id.action_reset, 0);
        BackendRule.await(() -> true);
        assertEquals("All", spinnerText(form, R.id.osSpinner));
        assertFalse(((CheckedTextView) form.findViewById(R.id.fiveGCheckBox)).isChecked());
        // isShown is false if the layout or any ancestor is hidden, so the version row disappears
        // once the OS is back to All.
        assertFalse(form.findViewById(R.id.osVersionLayout).isShown());
        assertEquals(Arrays.asList("min", "max"), labels(form, R.id.priceMin, R.id.priceMax));
        assertEquals(Arrays.asList("min", "max"), labels(form, R.id.ramMin, R.id.ramMax));

        // Apply with every choice cleared shows a message and starts nothing, which the null
        // next-started activity confirms.
        toolbar.getMenu().performIdentifierAction(R.id.action_apply, 0);
        BackendRule.await(() -> true);
        assertTrue(withText(window, "No filter parameter selected!") != null);
        assertNull(shadowOf(form).getNextStartedActivity());

        // The root view scrolls. It is moved 800 px down, and the pause and resume must bring it
        // back to 0.
        View scroll = form.findViewById(R.id.root);
        scroll.scrollTo(0, 800);
        assertTrue(scroll.getScrollY() > 0);
        controller.pause().resume();
        assertEquals(0, scroll.getScrollY());
    }

    /**
     * Waiting until the SIM spinner shows "All" and the progress bar is hidden means every test
     * begins on a loaded form.
     */
    private static ActivityController<FilterActivity> open(boolean edit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class);
        intent.putExtra("EDIT_MODE", edit);
        ActivityController<FilterActivity> controller = Robolectric.buildActivity(FilterActivity.class, intent).setup();
        BackendRule.await(() -> "All".equals(spinnerText(controller.get(), R.id.numOfSimsSpinner))
                && controller.get().findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        return controller;
    }

    /** Opens the multi-select spinner, ticks the items and presses OK. */
    private static void choose(FilterActivity form, int spinner, int... items) {
        // The click opens the spinner's dialog, and pick() always works on the latest dialog
        // shown.
        form.findViewById(spinner).performClick();
        AlertDialog dialog = null;
        // dialog ends up as the one returned by the last pick. With no items it stays null and the
        // next line throws, so callers pass at least one item.
        for (int item : items) dialog = (AlertDialog) pick(item);
        // OK commits the ticked items to the spinner.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BackendRule.await(() -> true);
    }

    /** Drags the upper (or lower) thumb of the range bar to its middle. */
    private static void dragToMiddle(View bar, boolean upper) {
        // All three events share one down time, as one gesture's events do.
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // The touch starts at the bar's edge: x = width - 1 for the upper thumb, x = 1 for the
        // lower. On a 400 px bar that is 399 or 1, and the thumb then moves to and releases at
        // 200.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, upper ? bar.getWidth() - 1 : 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        BackendRule.await(() -> true);
    }

    /**
     * The method returns an empty string when the view is not a Spinner or has no selection, so
     * await conditions can compare with equals without null checks.
     */
    private static String spinnerText(FilterActivity form, int id) {
        View view = form.findViewById(id);
        return view instanceof Spinner && ((Spinner) view).getSelectedItem() != null
                ? ((Spinner) view).getSelectedItem().toString() : "";
    }

    /**
     * The method returns the min label's text first and the max label's text second.
     */
    private static java.util.List<String> labels(FilterActivity form, int min, int max) {
        return Arrays.asList(((TextView) form.findViewById(min)).getText().toString(),
                ((TextView) form.findViewById(max)).getText().toString());
    }
}

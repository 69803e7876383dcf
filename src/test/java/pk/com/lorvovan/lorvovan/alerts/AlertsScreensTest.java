/*
 * Runs the latest alerts screen under Robolectric against BackendRule. The first test opens the
 * screen from the news screen's drawer and checks that the rows come newest first and which holder
 * types they use. It then checks that a stop and restart reloads the same rows without logging
 * under AlertsFragment. A tapped row reaches the news detail screen through MyFcmIntentService and
 * marks the alert read, and a recreated screen still reacts to taps. The second test stores eight
 * older alerts first and checks that only the ten newest are listed once the backend's alerts join
 * them.
 */
package pk.com.lorvovan.lorvovan.alerts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import pk.com.lorvovan.lorvovan.BackendRule;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.Alert;
import pk.com.lorvovan.lorvovan.data.News;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;
import pk.com.lorvovan.lorvovan.data.source.local.MobilesLocalDataSource;
import pk.com.lorvovan.lorvovan.data.source.remote.MobilesRemoteDataSource;
import pk.com.lorvovan.lorvovan.fcm.services.MyFcmIntentService;
import pk.com.lorvovan.lorvovan.news.NewsActivity;
import pk.com.lorvovan.lorvovan.newsdetail.NewsDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pk.com.lorvovan.lorvovan.ContentScreens.assertNoAdSpace;
import static pk.com.lorvovan.lorvovan.ContentScreens.pickInDrawer;
import static pk.com.lorvovan.lorvovan.Screens.texts;

/** The latest alerts screen, as a user runs it against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AlertsScreensTest {

    /**
     * JUnit gives each test a fresh instance of the class, and with it a fresh rule.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The application context is what the repository and data source getInstance calls below
     * receive.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The texts of the alert rows, top to bottom, as the list is scrolled through. */
    private static List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // findViewHolderForAdapterPosition only returns holders that are laid out, so each
            // position is scrolled into view first.
            list.scrollToPosition(position);
            BackendRule.await(() -> true);
            List<String> texts = texts(list.findViewHolderForAdapterPosition(position).itemView);
            // Rows with no visible text are left out, so the result can be shorter than the
            // adapter's item count.
            if (!texts.isEmpty()) rows.add(texts);
        }
        return rows;
    }

    @Test
    public void alerts_fromTheDrawer_newestFirst_aTapOpensTheNamedScreen_andComingBackKeepsTheRows() {
        // The news screen is built first because the alerts screen's intent comes from its drawer.
        Activity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // pickInDrawer gives the intent the drawer entry started, and that intent builds the
        // alerts screen.
        ActivityController<AlertsActivity> controller =
                Robolectric.buildActivity(AlertsActivity.class, pickInDrawer(news, "Latest Alerts")).setup();
        AlertsActivity alerts = controller.get();
        // Picking the alerts entry on the alerts screen itself starts nothing, so the helper
        // returns null.
        assertNull(pickInDrawer(alerts, "Latest Alerts")); // the screen itself opens nothing
        RecyclerView list = alerts.findViewById(R.id.listAlerts);
        BackendRule.await(() -> list.getAdapter().getItemCount() > 0);
        // Each row is an alert's title and then its description, newest alert first.
        List<List<String>> rows = List.of(List.of("Android 14 update", "Which phones get it first."),
                List.of("Phones under 40,000", "Our pick of budget phones."),
                List.of("New phones from Xiaomi", "Browse all Xiaomi phones."),
                List.of("Galaxy S24 Ultra is coming", "See the expected price and specs."));
        assertEquals(rows, rows(list));
        assertEquals(1, assertNoAdSpace(alerts, list));
        // The list is scrolled back to the top so positions 0 and 1 have laid-out holders to
        // check.
        list.scrollToPosition(0);
        BackendRule.await(() -> true);
        // The first row uses the large holder and the following row the small one.
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof AlertsFragment.AlertsAdapter.AlertViewHolderLarge);
        assertTrue(list.findViewHolderForAdapterPosition(1) instanceof AlertsFragment.AlertsAdapter.AlertViewHolderSmall);

        // The log is cleared so the assertion after the restart sees only messages logged during
        // it.
        ShadowLog.clear();
        // This runs the full path of leaving the screen and coming back to it.
        controller.pause().stop().restart().start().resume();
        View progress = alerts.findViewById(R.id.progressBar);
        // The restart reloads, and the rows are compared only after the progress bar is hidden
        // again.
        BackendRule.await(() -> progress.getVisibility() != View.VISIBLE);
        assertEquals(List.of(), ShadowLog.getLogsForTag("AlertsFragment")); // the list laid out without a fault
        assertEquals(rows, rows(list));
        assertEquals(1, assertNoAdSpace(alerts, list)); // the ad row stays

        list.scrollToPosition(0);
        BackendRule.await(() -> true);
        // getInstance returns the shared repository, so its read states are the ones the screen
        // changes.
        MobilesRepository repository = MobilesRepository.getInstance(
                MobilesRemoteDataSource.getInstance(context), MobilesLocalDataSource.getInstance(context));
        // Alert 204 is the top row and starts unread.
        assertTrue(repository.isAlertUnRead("204"));
        // The tap starts a service rather than a screen. Robolectric only records it, so the test
        // builds and runs that service itself.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent service = shadowOf(alerts).getNextStartedService();
        Robolectric.buildService(MyFcmIntentService.class, service).create().startCommand(0, 1);
        // The service starts the detail screen through the application, so the application's
        // shadow holds the intent.
        Intent screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), screen.getComponent().getClassName());
        // The news URL is built on the test server's base URL, which is why it is compared against
        // it.
        assertEquals(backend.server().getBaseUrl() + "pages/news/news-4", ((News) screen.getSerializableExtra("NEWS")).getUrl());
        // Marking the alert read happens asynchronously, so the test waits for it.
        BackendRule.await(() -> !repository.isAlertUnRead("204")); // marked read

        // Recreated, the screen's restored list still opens the tapped alert.
        controller.recreate();
        // recreate replaces the activity, so the list must be looked up again on the new instance.
        RecyclerView restored = controller.get().findViewById(R.id.listAlerts);
        BackendRule.await(() -> restored.getAdapter().getItemCount() > 0);
        restored.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The restored list's tap still starts the service, which shows the rows kept their data.
        assertNotNull(shadowOf(controller.get()).getNextStartedService());
    }

    @Test
    public void alerts_storedWithTheNewOnes_keepTheTenNewest() {
        // Ids 1 to 8 are stored before the screen opens and end up after the backend's four
        // alerts.
        List<Alert> older = new ArrayList<>();
        for (int id = 1; id <= 8; id++) {
            Alert alert = new Alert();
            alert.setId(String.valueOf(id));
            alert.setTitle("Alert " + id);
            older.add(alert);
        }
        MobilesLocalDataSource.getInstance(context).saveAlerts(older);
        AlertsActivity alerts = Robolectric.buildActivity(AlertsActivity.class).setup().get();
        RecyclerView list = alerts.findViewById(R.id.listAlerts);
        BackendRule.await(() -> list.getAdapter().getItemCount() > 0);
        List<String> titles = new ArrayList<>();
        for (List<String> row : rows(list)) titles.add(row.get(0));
        // The list holds 12 alerts, but only ten are shown: the backend's four, then 8 down to 3.
        // Alerts 1 and 2 are dropped.
        assertEquals(List.of("Android 14 update", "Phones under 40,000", "New phones from Xiaomi",
                "Galaxy S24 Ultra is coming", "Alert 8", "Alert 7", "Alert 6", "Alert 5", "Alert 4", "Alert 3"), titles);
    }
}

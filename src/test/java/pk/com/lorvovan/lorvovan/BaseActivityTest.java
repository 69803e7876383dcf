/*
 * Tests the no-connection dialog that screens built on BaseActivity show. Setup saves the shadowed
 * ConnectivityManager's active NetworkInfo and replaces it with null, each test builds a screen
 * and finds its dialog fragment by tag, and teardown puts the saved network back. The first test
 * follows the settings button, a return from settings while still offline, and a connectivity
 * broadcast once the network is restored. The second checks that the positive button finishes the
 * screen and starts nothing.
 */
package pk.com.lorvovan.lorvovan;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;

import pk.com.lorvovan.lorvovan.brands.BrandsActivity;
import pk.com.lorvovan.lorvovan.customviews.LorvoVanDialog;
import pk.com.lorvovan.lorvovan.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The no-internet dialog of every screen (BaseActivity). */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in setup so that setup, teardown and the first test can all swap the active network
     * through the same shadow.
     */
    private ShadowConnectivityManager connectivity;
    /**
     * Whatever network was active before setup cleared it, kept so that being online can be
     * restored later.
     */
    private NetworkInfo online;

    @Before
    public void goOffline() {
        // commit() writes synchronously, so the welcome flag is already false when the first
        // activity is built.
        app.getSharedPreferences("lorvovan", Context.MODE_PRIVATE).edit().putBoolean(WelcomeActivity.KEY_SHOW_WELCOME, false).commit();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivity = shadowOf(manager);
        online = manager.getActiveNetworkInfo();
        // A null active network is the state the screens must read as offline.
        connectivity.setActiveNetworkInfo(null);
    }

    @After
    public void goOnline() {
        // Restoring the saved network means nothing run after this test sees the null network left
        // by setup.
        connectivity.setActiveNetworkInfo(online);
    }

    @Test
    public void offlineTheDialogOffersSettingsAndClosesItselfBackOnline() {
        // Robolectric's setup() drives the activity through create, start and resume, so the
        // offline check has already run when it returns.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        // The fragment must already exist right after setup, which shows the check runs during
        // creation or resume.
        LorvoVanDialog dialog = dialogOf(home);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(home.getString(R.string.internet_availability_dialog_title),
                ((TextView) dialog.requireView().findViewById(R.id.dialogTitle)).getText().toString());

        // The negative button is the one that opens the system's wireless settings.
        dialog.requireView().findViewById(R.id.negativeButton).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        // Back from the settings, still offline: the dialog is there; then the network comes back.
        controller.pause().stop().start().resume();
        // The broadcast is sent while the active network is still null, so the dialog must stay
        // open after it.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Receiver work is posted to the main looper, so it is run here before the dialog is
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.getDialog().isShowing());
        connectivity.setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        // Either the fragment's dialog has been torn down (null) or it is only hidden; both count
        // as closed.
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
        // Restoring the network closes only the dialog and leaves the screen running.
        assertFalse(home.isFinishing());
    }

    @Test
    public void okClosesTheScreen() {
        // A second screen type shows the dialog does not belong to one screen only.
        BrandsActivity brands = Robolectric.buildActivity(BrandsActivity.class).setup().get();
        LorvoVanDialog dialog = dialogOf(brands);
        dialog.requireView().findViewById(R.id.positiveButton).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(brands.isFinishing());
        // The positive button only finishes the screen; no settings or other activity is started.
        assertNull(shadowOf(brands).getNextStartedActivity());
    }

    /**
     * Idles the main looper first so pending fragment transactions commit, then looks the dialog
     * up by the tag "LorvoVanDialog"; the result is null if no dialog was added.
     */
    private static LorvoVanDialog dialogOf(BaseActivity activity) {
        ShadowLooper.idleMainLooper();
        return (LorvoVanDialog) activity.getSupportFragmentManager().findFragmentByTag("LorvoVanDialog");
    }
}

/*
 * Each check asks NetworkUtils for network access and either shows one reusable, non-cancelable
 * dialog fragment or dismisses it once the network is back. A check runs in onCreate and again for
 * each connectivity or Wi-Fi broadcast while the screen is resumed. Pausing sets a flag that turns
 * later dialog requests into a pending mark, and the next check replays that mark. Resume and
 * pause are also reported to MyApplication, and three boolean flags are read or written in shared
 * preferences.
 */
package pk.com.lorvovan.lorvovan;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import pk.com.lorvovan.lorvovan.customviews.LorvoVanDialog;
import pk.com.lorvovan.lorvovan.util.ActivityUtils;
import pk.com.lorvovan.lorvovan.util.NetworkUtils;
import pk.com.lorvovan.lorvovan.util.StringUtils;

/**
 * Base for app screens. It locks portrait orientation, checks connectivity on creation and on each
 * change while resumed, and keeps shared flags in the "lorvovan" preferences file.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Both actions feed the same receiver filter built in onResume.
     */
    static final String ACTION_CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
    static final String ACTION_WIFI_STATE_CHANGED = "android.net.wifi.WIFI_STATE_CHANGED";

    /**
     * Set true in onPause and cleared at the start of every check. While it is true,
     * showInternetNotAvailableDialog records a pending request instead of adding the fragment.
     */
    boolean mIsStateAlreadySaved = false;
    /**
     * Set by a request that arrives while state is saved. The next checkInternetAvailability
     * clears it and shows the dialog.
     */
    boolean mPendingShowDialog = false;

    /** Registered while resumed: checks again whenever connectivity or Wi-Fi state changes. */
    private final BroadcastReceiver mConnectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkInternetAvailability();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Removes the window background, so layouts must draw their own.
        getWindow().setBackgroundDrawable(null);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // check for internet availability
        checkInternetAvailability();
    }

    public void setActionBarTitle(String title) {
        if (!StringUtils.isNullOrEmpty(title)) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //Tell the Application that the Activity is in resumed state
        MyApplication.activityResumed();

        // Registered here and unregistered in onPause, so broadcast-driven checks only run while
        // this screen is resumed.
        IntentFilter filter = new IntentFilter(ACTION_CONNECTIVITY_CHANGE);
        filter.addAction(ACTION_WIFI_STATE_CHANGED);
        registerReceiver(mConnectivityReceiver, filter);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must stay paired with the registration in onResume, because unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        unregisterReceiver(mConnectivityReceiver);
        // From pause until the next check, dialog requests are only marked pending, so no fragment
        // is added after state may have been saved.
        mIsStateAlreadySaved = true;

        //Tell the Application that the Activity is in paused state
        MyApplication.activityPaused();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Created on first need and then reused, so a later check that finds the network up can
     * dismiss the same instance.
     */
    private LorvoVanDialog mInternetNotAvailableDialog;

    /**
     * Clears the saved-state flag first, so dialog requests made within this call are not
     * deferred. It then replays any pending request and applies the current network result.
     */
    protected void checkInternetAvailability() {

        mIsStateAlreadySaved = false;

        // The replayed request runs whatever the network result turns out to be below.
        if (mPendingShowDialog) {
            mPendingShowDialog = false;
            showInternetNotAvailableDialog();
        }

        if (!NetworkUtils.checkInternetAvailability(this)) {
            showInternetNotAvailableDialog();
        } else {
            // Dismisses only a dialog that exists and is showing. The fragment object is kept for
            // the next time the network is lost.
            if (mInternetNotAvailableDialog != null) {
                Dialog dialog = mInternetNotAvailableDialog.getDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }

    /**
     * Builds the fragment once, resets its title, text and both buttons on every call, and adds it
     * only when it has no dialog yet and is not already added. This keeps an already shown
     * fragment from being added again.
     */
    protected void showInternetNotAvailableDialog() {

        if(mIsStateAlreadySaved) {
            mPendingShowDialog = true;
            return;
        }

        if (mInternetNotAvailableDialog == null) {
            mInternetNotAvailableDialog = new LorvoVanDialog();
            // Back and outside taps do not close it, so the user must use a button or restore the
            // network.
            mInternetNotAvailableDialog.setCancelable(false);
        }

        mInternetNotAvailableDialog.setTitle(getString(R.string.internet_availability_dialog_title));
        mInternetNotAvailableDialog.setContent(getString(R.string.internet_availability_dialog_message));
        mInternetNotAvailableDialog.setPositiveButton("Ok", new LorvoVanDialog.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInternetNotAvailableDialog.dismiss();
                finish();
            }
        });
        // This button opens the wireless settings and leaves the dialog up. Only a later check
        // that finds the network up dismisses it.
        mInternetNotAvailableDialog.setNegativeButton("Goto Network Settings", new LorvoVanDialog.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                startActivity(intent);
            }
        });
        if (mInternetNotAvailableDialog.getDialog() == null && !mInternetNotAvailableDialog.isAdded()) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mInternetNotAvailableDialog, 0, "LorvoVanDialog");
        }
    }

    /**
     * Stores the flag under key exit with commit, which writes before returning, unlike the apply
     * used for the badge count. Any exception is printed and dropped.
     */
    protected void setExit(boolean value) {
        try {
            final SharedPreferences.Editor editor = getSharedPreferences("lorvovan", Context.MODE_PRIVATE).edit();

            editor.putBoolean("exit", value);

            // Commit changes
            editor.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when the key is missing or reading fails.
     */
    protected boolean getExit() {
        try {
            final SharedPreferences prefs = getSharedPreferences("lorvovan", Context.MODE_PRIVATE);

            return prefs.getBoolean("exit", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * A key that was never written gives true, so the welcome screen shows until the key is stored
     * as false. An exception gives false instead.
     */
    protected boolean showWelcomeScreen() {
        try {
            final SharedPreferences prefs = getSharedPreferences("lorvovan", Context.MODE_PRIVATE);

            return prefs.getBoolean(WelcomeActivity.KEY_SHOW_WELCOME, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}

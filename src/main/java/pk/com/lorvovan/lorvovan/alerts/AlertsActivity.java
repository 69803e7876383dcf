/*
 * Hosts AlertsFragment in the drawer layout, wires an AlertsPresenter to it with the shared
 * repository, and runs a banner ad. The fragment is reused after recreation, and a fresh presenter
 * is attached on every onCreate. The ad view follows the activity's pause, resume and destroy.
 */
package pk.com.lorvovan.lorvovan.alerts;

import android.os.Bundle;

import com.google.android.gms.ads.AdView;

import pk.com.lorvovan.lorvovan.BaseDrawerActivity;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;
import pk.com.lorvovan.lorvovan.data.source.local.MobilesLocalDataSource;
import pk.com.lorvovan.lorvovan.data.source.remote.MobilesRemoteDataSource;
import pk.com.lorvovan.lorvovan.util.ActivityUtils;
import pk.com.lorvovan.lorvovan.util.AdHelper;

public class AlertsActivity extends BaseDrawerActivity {

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_alerts);

        setActionBarTitle("Latest Alerts");

        AlertsFragment fragment = (AlertsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);

        // After recreation the fragment manager has already restored the fragment, so a new one is
        // added only on first creation, tagged with its class name.
        if (fragment == null) {
            fragment = AlertsFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), fragment, R.id.contentFrame, fragment.getClass().getSimpleName());
        }

        // Create the presenter
        // The presenter registers itself with the fragment in its constructor, so no reference
        // needs to be kept here.
        new AlertsPresenter(
                MobilesRepository.getInstance(
                        MobilesRemoteDataSource.getInstance(this),
                        MobilesLocalDataSource.getInstance(this)
                ),
                fragment
        );

        // Kept in a field so the lifecycle methods below can pause, resume and destroy it; each of
        // them checks for null in case the layout has no such view.
        mAdView = findViewById(R.id.adView);
        AdHelper.loadBannerAd(mAdView);
    }

    @Override
    protected boolean onMenuItemSelected(String title) {
        // The drawer passes its names in lower case; choosing the current screen consumes the
        // event instead of navigating away.
        if (title.equals("latest alerts")) {
            return true;
        }
        return super.onMenuItemSelected(title);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdView != null) {
            mAdView.destroy();
        }
    }
}

/*
 * Hosts the user opinions screen for one mobile. onCreate reads the mobile id, title and image URL
 * extras, reuses the restored opinion fragment or adds a new one, then builds a presenter from the
 * shared repository and that fragment, and loads a banner ad. The ad view is paused, resumed and
 * destroyed along with the activity.
 */
package pk.com.lorvovan.lorvovan.useropinions;

import android.os.Bundle;

import com.google.android.gms.ads.AdView;

import pk.com.lorvovan.lorvovan.BaseDrawerActivity;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;
import pk.com.lorvovan.lorvovan.data.source.local.MobilesLocalDataSource;
import pk.com.lorvovan.lorvovan.data.source.remote.MobilesRemoteDataSource;
import pk.com.lorvovan.lorvovan.util.ActivityUtils;
import pk.com.lorvovan.lorvovan.util.AdHelper;

public class UserOpinionActivity extends BaseDrawerActivity  {

    /**
     * Callers must put these keys on the launching intent; a missing mobile id reads as 0, and a
     * missing title or image URL reads as null.
     */
    public static final String ARG_MOBILE_ID = "MOBILE_ID";
    public static final String ARG_TITLE = "TITLE";
    public static final String ARG_IMAGE_URL = "IMAGE_URL";

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_opinion);
        setActionBarTitle("User Opinions");

        UserOpinionFragment userOpinionFragment =
                (UserOpinionFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // After a configuration change the fragment manager restores the fragment, so a new one is
        // made only on first launch. The presenter below is still rebuilt on every onCreate and
        // attached to whichever fragment is found.
        if (userOpinionFragment == null) {
            // Create the fragment
            userOpinionFragment = UserOpinionFragment.newInstance(getIntent().getLongExtra(ARG_MOBILE_ID, 0),
                    getIntent().getStringExtra(ARG_TITLE), getIntent().getStringExtra(ARG_IMAGE_URL),
                    UserOpinionHeaderType.Full);

            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), userOpinionFragment, R.id.contentFrame, userOpinionFragment.getClass().getSimpleName());
        }

        // Create the presenter
        new UserOpinionPresenter(
                MobilesRepository.getInstance(MobilesRemoteDataSource.getInstance(getApplication()),
                        MobilesLocalDataSource.getInstance(getApplicationContext())),
                userOpinionFragment, getIntent().getLongExtra(ARG_MOBILE_ID, 0));

        mAdView = findViewById(R.id.adView);
        AdHelper.loadBannerAd(mAdView);
    }

    /**
     * Re-runs setUpMenu from the base drawer activity.
     */
    public void resetNavigationMenu()
    {
        setUpMenu();
    }



    @Override
    protected void onPause() {
        super.onPause();

        // mAdView stays null if the layout has no adView, so each lifecycle hook checks it first.
        if(mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mAdView != null) {
            mAdView.destroy();
        }
    }
}

/*
 * Hosts the full video review list with a banner ad below it. onCreate reuses a VideoFragment that
 * the fragment manager already holds, or adds a new one in list mode. Then, in the same onCreate,
 * it builds a VideoReviewsPresenter over the shared repository, and the presenter's constructor
 * hands itself to the fragment. The banner's pause, resume and destroy calls follow the activity's
 * lifecycle, after the matching super call.
 */
package pk.com.lorvovan.lorvovan.videoreviews;

import android.os.Bundle;

import com.google.android.gms.ads.AdView;

import pk.com.lorvovan.lorvovan.BaseDrawerActivity;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;
import pk.com.lorvovan.lorvovan.data.source.local.MobilesLocalDataSource;
import pk.com.lorvovan.lorvovan.data.source.remote.MobilesRemoteDataSource;
import pk.com.lorvovan.lorvovan.util.ActivityUtils;
import pk.com.lorvovan.lorvovan.util.AdHelper;

public class VideoReviewsActivity extends BaseDrawerActivity {
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_reviews);

        setActionBarTitle("Video Reviews");

        VideoFragment fragment = (VideoFragment)
                getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // A fragment restored by the fragment manager is reused, so a second copy is not added.
        if (fragment == null) {
            // Create the fragment
            fragment = VideoFragment.newInstance(R.layout.fragment_video);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    fragment, R.id.contentFrame, fragment.getClass().getSimpleName());
        }

        // Create the presenter
        new VideoReviewsPresenter(
                MobilesRepository.getInstance(
                        MobilesRemoteDataSource.getInstance(getApplication()),
                        MobilesLocalDataSource.getInstance(getApplicationContext())),
                fragment);

        mAdView = findViewById(R.id.adView);
        // The banner can be absent from the layout; the lifecycle methods below check for null.
        AdHelper.loadBannerAd(mAdView);
    }

    @Override
    protected boolean onMenuItemSelected(String menuItemName) {
        // Picking the current screen's drawer item is handled here. The drawer passes its names in
        // lower case.
        return menuItemName.equals("video reviews")
                || super.onMenuItemSelected(menuItemName);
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

/*
 * Hosts the reviews screen. It finds or adds the reviews fragment in the content frame, builds a
 * presenter over the repository and binds it to that fragment, and passes along any review ids
 * from the launching intent. It also runs an App Indexing session between onStart and onStop and
 * forwards pause, resume and destroy to a banner ad. Up and home navigation both go back.
 */
package pk.com.lorvovan.lorvovan.reviews;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

import pk.com.lorvovan.lorvovan.BaseDrawerActivity;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.source.ReviewsRepository;
import pk.com.lorvovan.lorvovan.data.source.local.ReviewsLocalDataSource;
import pk.com.lorvovan.lorvovan.data.source.remote.ReviewsRemoteDataSource;
import pk.com.lorvovan.lorvovan.util.ActivityUtils;
import pk.com.lorvovan.lorvovan.util.AdHelper;

public class ReviewsActivity extends BaseDrawerActivity {
    /**
     * Intent extra key for an integer ArrayList of review ids that narrows the list to those
     * reviews.
     */
    public static final String ARG_REVIEWS_IDS = "REVIEW_IDS";
    private static final Uri BASE_URL = Uri.parse("https://www.lorvovan.com.pk/reviews/");
    private GoogleApiClient client;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reviews);
        setActionBarTitle("Reviews");

        // After recreation the fragment manager already holds the fragment, so it is reused rather
        // than added a second time.
        ReviewsFragment reviewsFragment = (ReviewsFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (reviewsFragment == null) {
            // Create the fragment
            reviewsFragment = ReviewsFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), reviewsFragment, R.id.contentFrame, reviewsFragment.getClass().getSimpleName());
        }

        // Create the presenter
        ReviewsPresenter reviewsPresenter = new ReviewsPresenter(
                ReviewsRepository.getInstance(
                        ReviewsRemoteDataSource.getInstance(),
                        ReviewsLocalDataSource.getInstance(this)),
                reviewsFragment);

        // The presenter constructor has already called setPresenter on the fragment, which
        // onCreateView needs before it calls start. A missing extra gives null here.
        reviewsPresenter.setReviewIds(getIntent().getIntegerArrayListExtra(ARG_REVIEWS_IDS));

        // Client for the App Indexing API
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

        mAdView = findViewById(R.id.adView);
        AdHelper.loadBannerAd(mAdView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Describes this screen as a completed view of the reviews page URL; it is built fresh for
     * both the start and the end call.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("Reviews")
                .setUrl(BASE_URL)
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The client is connected before the indexing session starts, and onStop ends the session
        // before disconnecting, mirroring this order.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The ad view comes from findViewById in onCreate, so these checks cover a layout that
        // lacks it.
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

    @Override
    protected boolean onMenuItemSelected(String cmd) {
        // The reviews command is consumed here with no further action; every other command goes to
        // the drawer base class.
        switch (cmd) {
            case "reviews":
                return true;
        }

        return super.onMenuItemSelected(cmd);
    }
}

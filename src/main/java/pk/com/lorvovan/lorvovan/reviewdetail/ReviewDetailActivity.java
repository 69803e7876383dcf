/*
 * Hosts the review detail screen. It reads the review either from a viewed link or from intent
 * extras, places a ReviewDetailFragment in the content frame, and builds a ReviewDetailPresenter
 * that connects the reviews and mobiles repositories to that fragment. The presenter registers
 * itself with the fragment in its constructor, so the activity keeps no reference to it. The
 * activity also loads a banner ad and forwards pause, resume and destroy to it.
 */
package pk.com.lorvovan.lorvovan.reviewdetail;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdView;

import pk.com.lorvovan.lorvovan.BaseDrawerActivity;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;
import pk.com.lorvovan.lorvovan.data.source.ReviewsRepository;
import pk.com.lorvovan.lorvovan.data.source.local.MobilesLocalDataSource;
import pk.com.lorvovan.lorvovan.data.source.local.ReviewsLocalDataSource;
import pk.com.lorvovan.lorvovan.data.source.remote.MobilesRemoteDataSource;
import pk.com.lorvovan.lorvovan.data.source.remote.ReviewsRemoteDataSource;
import pk.com.lorvovan.lorvovan.util.ActivityUtils;
import pk.com.lorvovan.lorvovan.util.AdHelper;

public class ReviewDetailActivity extends BaseDrawerActivity {

    /**
     * Intent extra keys that callers use to open this screen. The review id must be put as an int
     * and the mobile id as a long, because they are read with getIntExtra and getLongExtra; a
     * missing or mistyped extra yields 0.
     */
    public static final String EXTRA_REVIEW_ID = "REVIEW_ID";
    public static final String EXTRA_MOBILE_ID = "MOBILE_ID";
    public static final String EXTRA_REVIEW_TITLE = "REVIEW_TITLE";
    public static final String EXTRA_REVIEW_DATE = "REVIEW_DATE";
    public static final String EXTRA_REVIEW_DETAIL_URL = "REVIEW_DETAIL_URL";
    public static final String EXTRA_REVIEW_IMAGE_URL = "REVIEW_IMAGE_URL";

    private String mReviewTitle;
    private String mReviewDetailUrl;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_detail);

        String action = getIntent().getAction();
        String dataString = getIntent().getDataString();
        // A link opened through ACTION_VIEW carries only a URL, so the presenter must resolve the
        // review id from it. Any other launch brings the full review in extras.
        if (Intent.ACTION_VIEW.equals(action) && dataString != null) {
            handleAction(dataString);
        } else {
            int reviewId = getIntent().getIntExtra(EXTRA_REVIEW_ID, 0);
            long mobileId = getIntent().getLongExtra(EXTRA_MOBILE_ID, 0);

            mReviewTitle = getIntent().getStringExtra(EXTRA_REVIEW_TITLE);
            String reviewDate = getIntent().getStringExtra(EXTRA_REVIEW_DATE);
            String reviewImageUrl = getIntent().getStringExtra(EXTRA_REVIEW_IMAGE_URL);
            mReviewDetailUrl = getIntent().getStringExtra(EXTRA_REVIEW_DETAIL_URL);

            setActionBarTitle(mReviewTitle);

            loadReviewDetailsFragment(reviewId, mReviewTitle, reviewDate, reviewImageUrl, mReviewDetailUrl, mobileId);
        }

        // Placed after the if/else so both entry paths get the banner. findViewById yields null if
        // the layout lacks the view, which is why the lifecycle methods check for null.
        mAdView = findViewById(R.id.adView);
        AdHelper.loadBannerAd(mAdView);
    }

    private void handleAction(String reviewUrl) {
        // Only the URL is known here, so a fixed title is shown and every other field reaches the
        // fragment as null or 0. Without a title the fragment builds no view model and asks the
        // presenter to load the review.
        mReviewTitle = "Review";
        mReviewDetailUrl = reviewUrl;
        setActionBarTitle("Review");

        loadReviewDetailsFragment(0, null, null, null, reviewUrl, 0);
    }

    private void loadReviewDetailsFragment(int reviewId, String reviewTitle, String reviewDate, String reviewImageUrl, String reviewDetailUrl, long mobileId) {
        ReviewDetailFragment reviewDetailFragment =
                (ReviewDetailFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.contentFrame);
        // An existing fragment in contentFrame, such as one kept across recreation, is reused with
        // its original arguments; only a new presenter is built and attached to it.
        if (reviewDetailFragment == null) {
            // Create the fragment
            reviewDetailFragment = ReviewDetailFragment.newInstance(reviewId, reviewTitle, reviewDate, reviewImageUrl, reviewDetailUrl, mobileId);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    reviewDetailFragment, R.id.contentFrame, reviewDetailFragment.getClass().getSimpleName());
        }

        // Create the presenter
        new ReviewDetailPresenter(
                ReviewsRepository.getInstance(
                        ReviewsRemoteDataSource.getInstance(),
                        ReviewsLocalDataSource.getInstance(this)),
                MobilesRepository.getInstance(
                        MobilesRemoteDataSource.getInstance(getApplication()),
                        MobilesLocalDataSource.getInstance(getApplicationContext())),
                reviewDetailFragment,
                reviewId, reviewDetailUrl);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Treats the up arrow like Back; returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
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

/*
 * Loads one review for the detail view. If the id is positive it loads the review directly;
 * otherwise it first asks the mobiles repository to resolve the id from the review URL. The loaded
 * review reaches the view through the LoadReviewCallback methods this class implements, and only
 * while the view is still active. Spec and opinion requests from the view's action handler are
 * passed back to the view as navigation.
 */
package pk.com.lorvovan.lorvovan.reviewdetail;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Preconditions;

import pk.com.lorvovan.lorvovan.data.Review;
import pk.com.lorvovan.lorvovan.data.source.MobilesDataSource;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;
import pk.com.lorvovan.lorvovan.data.source.ReviewsDataSource;
import pk.com.lorvovan.lorvovan.data.source.ReviewsRepository;
import pk.com.lorvovan.lorvovan.util.StringUtils;

public class ReviewDetailPresenter implements ReviewDetailContract.Presenter, ReviewsDataSource.LoadReviewCallback {

    private final ReviewsRepository mReviewsRepository;
    private final MobilesRepository mMobilesRepository;
    private final ReviewDetailContract.View mReviewDetailView;

    /**
     * Not final because a URL lookup replaces the 0 id with the resolved one.
     */
    private int mReviewId;
    private final String mReviewUrl;

    ReviewDetailPresenter(@NonNull ReviewsRepository reviewsRepository, @NonNull MobilesRepository mobilesRepository, @NonNull ReviewDetailContract.View reviewDetailView,
                          int reviewId, String reviewUrl) {
        mReviewsRepository = Preconditions.checkNotNull(reviewsRepository, "reviewsRepository cannot be null");
        mMobilesRepository = Preconditions.checkNotNull(mobilesRepository, "mobilesRepository cannot be null");
        mReviewDetailView = Preconditions.checkNotNull(reviewDetailView, "reviewDetailView cannot be null!");
        mReviewId = reviewId;
        mReviewUrl = reviewUrl;

        // The activity does not keep the new presenter, so this call is how the view receives it.
        mReviewDetailView.setPresenter(this);
    }

    @Override
    public void start() {
        getReview();
    }

    @Override
    public void getReview() {
        mReviewDetailView.showLoadingIndicator(true);
        // Example: a link opened with id 0 asks getReviewId for the URL. A result of 42 is stored
        // and getReview runs again, this time calling getReviewDetail(42). A result of 0 or less,
        // or no data, shows the error. With no id and an empty URL, nothing is requested.
        if (mReviewId > 0) {
            mReviewsRepository.getReviewDetail(mReviewId, this);
        } else {
            if (!StringUtils.isNullOrEmpty(mReviewUrl)) {
                mMobilesRepository.getReviewId(mReviewUrl, new MobilesDataSource.LoadReviewCallback() {
                    @Override
                    public void onReviewLoaded(int reviewId) {
                        mReviewDetailView.showLoadingIndicator(false);
                        if (reviewId > 0) {
                            mReviewId = reviewId;
                            getReview();
                        } else {
                            mReviewDetailView.showError();
                        }
                    }

                    @Override
                    public void onDataNotAvailable() {
                        mReviewDetailView.showLoadingIndicator(false);
                        mReviewDetailView.showError();
                    }
                });
            }
        }
    }

    @Override
    public void onReviewLoaded(Review review) {
        processReview(review);
    }

    @Override
    public void onDataNotAvailable() {
        mReviewDetailView.showLoadingIndicator(false);
        mReviewDetailView.showError();
    }

    @Override
    public void loadMobileSpecs(long mobileId) {
        // Taps can arrive while the fragment is not added; they are dropped instead of starting an
        // activity from it.
        if (!mReviewDetailView.isActive()) {
            return;
        }

        mReviewDetailView.showMobileSpecsUi(mobileId);
    }

    @Override
    public void loadUserOpinions(long mobileId) {
        if (!mReviewDetailView.isActive()) {
            return;
        }

        mReviewDetailView.showUserOpinionsUi(mobileId);
    }

    /**
     * lets view(s) know the data has finished loading.
     *
     * @param review Review.
     */
    private void processReview(@Nullable Review review) {
        // The view may not be able to handle UI updates anymore
        if (!mReviewDetailView.isActive()) {
            return;
        }

        // Shows the review before hiding the loading indicator. The isActive check above keeps a
        // late callback from reaching a fragment that is no longer added.
        mReviewDetailView.showReview(review);
        mReviewDetailView.showLoadingIndicator(false);
    }
}

/*
 * Loads pages of reviews from the repository and hands them to the view. With no review ids set it
 * pages through all reviews; otherwise it asks the repository for those ids. Both paths show the
 * loading indicator and route results through one check that drops them if the view is no longer
 * active.
 */
package pk.com.lorvovan.lorvovan.reviews;

import com.google.common.base.Preconditions;

import java.util.List;

import pk.com.lorvovan.lorvovan.data.Review;
import pk.com.lorvovan.lorvovan.data.source.ReviewsDataSource;
import pk.com.lorvovan.lorvovan.data.source.ReviewsRepository;
import pk.com.lorvovan.lorvovan.util.ListUtils;

public class ReviewsPresenter implements ReviewsContract.Presenter {
    private final ReviewsRepository mReviewsRepository;
    private final ReviewsContract.View mReviewsView;
    private List<Integer> mReviewIds;

    private boolean mFirstLoad = false;
    private int defaultPageNum = 1;

    public ReviewsPresenter(ReviewsRepository reviewsRepository, ReviewsContract.View reviewsView) {
        mReviewsRepository = Preconditions.checkNotNull(reviewsRepository, "reviewsRepository cannot be null");
        mReviewsView = Preconditions.checkNotNull(reviewsView, "reviewsView cannot be null!");
        mReviewsView.setPresenter(this);
    }

    @Override
    public void start() {
        loadReviews(false, defaultPageNum);
    }

    @Override
    public void loadReviews(boolean forceUpdate, int page) {
        // Ids come from setReviewIds; without them the unfiltered path runs and always shows the
        // loading indicator.
        if (ListUtils.isNullOrEmpty(mReviewIds)) {
            loadReviews(forceUpdate || mFirstLoad, true, page);
        } else {
            loadReviews(forceUpdate, mReviewIds, page);
        }
    }

    @Override
    public void loadReviews(boolean forceUpdate, List<Integer> reviewIds, int page) {
        mReviewsView.setLoadingIndicator(true);

        // Forcing clears repository data through refreshReviews on the id path, while the
        // unfiltered path calls refresh.
        if (forceUpdate) {
            mReviewsRepository.refreshReviews();
        }

        mReviewsRepository.getReviews(reviewIds, page, new ReviewsDataSource.LoadReviewsCallback() {
            @Override
            public void onReviewsLoaded(List<Review> items) {
                processReviews(items);
            }

            @Override
            public void onDataNotAvailable() {
                // On failure only the indicator is cleared; no error is shown.
                mReviewsView.setLoadingIndicator(false);
            }
        });
    }

    @Override
    public void openReviewDetails(int reviewId, String title, String date, String imageUrl, String detailUrl, long mobileId) {
        mReviewsView.showReviewDetailsUi(reviewId, title, date, imageUrl, detailUrl, mobileId);
    }

    private void loadReviews(boolean forceUpdate, boolean showLoadingUI, int page) {
        if (showLoadingUI) {
            mReviewsView.setLoadingIndicator(true);
        }
        if (forceUpdate) {
            mReviewsRepository.refresh();
        }

        mReviewsRepository.getReviews(page, new ReviewsDataSource.LoadReviewsCallback() {
            @Override
            public void onReviewsLoaded(List<Review> items) {
                processReviews(items);
            }

            @Override
            public void onDataNotAvailable() {
                mReviewsView.setLoadingIndicator(false);
            }
        });
    }

    private void processReviews(List<Review> reviews) {
        // Results arriving after the fragment is detached are dropped, since the view could not
        // show them.
        if (!mReviewsView.isActive()) {
            return;
        }

        mReviewsView.setLoadingIndicator(false);

        // An empty page calls the error hook rather than appending nothing.
        if (reviews.isEmpty()) {
            mReviewsView.showLoadingReviewsError();
        } else {
            mReviewsView.showReviews(reviews);
        }
    }

    /**
     * Must be called before start to affect the first load; a null or empty list keeps paging
     * unfiltered.
     */
    public void setReviewIds(List<Integer> reviewIds) {
        mReviewIds = reviewIds;
    }
}

/*
 * Pairs the reviews view and presenter: the presenter loads pages of reviews, optionally limited
 * to given ids, and asks the view to show them, an error, the loading state or a detail screen.
 */
package pk.com.lorvovan.lorvovan.reviews;

import java.util.List;

import pk.com.lorvovan.lorvovan.BasePresenter;
import pk.com.lorvovan.lorvovan.BaseView;
import pk.com.lorvovan.lorvovan.data.Review;

public interface ReviewsContract {
    interface View extends BaseView<Presenter> {

        void setLoadingIndicator(boolean active);

        void showReviews(List<Review> reviews);

        void showLoadingReviewsError();

        void showReviewDetailsUi(int reviewId, String title, String date, String imageUrl, String detailUrl, long mobileId);

        /**
         * Lets the presenter drop results that arrive after the view has left its host.
         */
        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void loadReviews(boolean forceUpdate, int page);

        void loadReviews(boolean forceUpdate, List<Integer> reviewIds, int page);

        void openReviewDetails(int reviewId, String title, String date, String imageUrl, String detailUrl, long mobileId);
    }
}

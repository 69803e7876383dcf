/*
 * Defines the two sides of the review detail screen. The view renders a review, errors and
 * navigation to specs or opinions, and the presenter loads the review and handles those navigation
 * requests.
 */
package pk.com.lorvovan.lorvovan.reviewdetail;

import pk.com.lorvovan.lorvovan.BasePresenter;
import pk.com.lorvovan.lorvovan.BaseView;
import pk.com.lorvovan.lorvovan.data.Review;

public interface ReviewDetailContract {
    interface View extends BaseView<Presenter> {
        void showReview(Review review);

        void showError();

        void showLoadingIndicator(boolean visible);

        void showMobileSpecsUi(long mobileId);

        void showUserOpinionsUi(long mobileId);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void getReview();

        void loadMobileSpecs(long mobileId);

        void loadUserOpinions(long mobileId);
    }
}

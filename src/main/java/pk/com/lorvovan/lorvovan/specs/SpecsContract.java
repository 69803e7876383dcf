/*
 * Defines the view and presenter interfaces of the specs screen as a pair. The presenter takes
 * user actions such as sharing, comparing, loading specs, opinions or reviews, and showing photos
 * or video, and the view renders results or opens other screens. SpecsActionHandler calls the
 * Presenter methods, and SpecsActivity builds a SpecsPresenter with a SpecsFragment as the view.
 */
package pk.com.lorvovan.lorvovan.specs;

import java.util.List;

import pk.com.lorvovan.lorvovan.BasePresenter;
import pk.com.lorvovan.lorvovan.BaseView;
import pk.com.lorvovan.lorvovan.data.Mobile;
import pk.com.lorvovan.lorvovan.data.PriceComparison;
import pk.com.lorvovan.lorvovan.mobiles.MobileViewModel;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface SpecsContract {

    interface View extends BaseView<Presenter> {

        void setLoadingIndicator(boolean active);

        /**
         * Receives the full Mobile once it has been loaded.
         */
        void showSpecs(Mobile mobile);

        void showPriceComparison(List<PriceComparison> priceComparison);

        void showUserOpinionsFullUi(long mobileId, String title, String imageUrl);

        void showUserOpinionsCompact(long mobileId, String title, String imageUrl);

        void showReviewsUi(List<Integer> reviewIds);

        void showShareSpecsUi(String brand, String model);

        void showPlayerUi(String videoId);

        void showMobileComparisonUi(Mobile mobile);

        boolean isActive();

        void showPhotoViewerUi(String[] photoUrls);

        void showReviewDetailsUi(int reviewId);

        /**
         * The view-side counterpart of Presenter.toggleSpecs, which SpecsActionHandler calls on
         * the toggle button.
         */
        void toggleSpecsVisibility();
    }

    interface Presenter extends BasePresenter {

        void shareSpecs(String mobileBrand, String mobileModel);

        void loadPriceComparison(long mobileId);

        /**
         * Specs can be loaded either by id or by brand and model, matching the three values
         * SpecsActivity hands to the presenter.
         */
        void loadSpecs(long mobileId);
        void loadSpecs(String mobileBrand, String mobileModel);

        void showVideo(String videoId);

        void compareMobile(Mobile mobile);

        void loadReviews(List<Integer> reviewIds);

        void loadUserOpinions(MobileViewModel mobile);

        void showPhotos(String[] photoUrls);

        void toggleSpecs();
    }
}

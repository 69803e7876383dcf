/*
 * Defines the two halves of the main screen's view–presenter pair. The presenter loads news,
 * reviews, latest mobiles, brands, features and price groups, each with a forceUpdate flag, and
 * handles navigation requests. The view renders each result or opens the matching screen. Each
 * presenter open method takes the same arguments as the matching show method on the view.
 */
package pk.com.lorvovan.lorvovan.main;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.List;
import java.util.Map;

import pk.com.lorvovan.lorvovan.BasePresenter;
import pk.com.lorvovan.lorvovan.BaseView;
import pk.com.lorvovan.lorvovan.data.Brand;
import pk.com.lorvovan.lorvovan.data.Feature;
import pk.com.lorvovan.lorvovan.data.Mobile;
import pk.com.lorvovan.lorvovan.data.News;
import pk.com.lorvovan.lorvovan.data.PriceGroup;

public interface MainContract {
    interface View extends BaseView<Presenter> {

        /**
         * Queried to tell whether the view can still take results.
         */
        boolean isActive();

        void setLoadingIndicator(boolean active);

        /**
         * News and reviews arrive in one untyped list, so the view must tell the element types
         * apart itself.
         */
        void showNewsAndReviews(List<Object> newsAndReviews);

        void showNewsDetailUi(News news);

        /**
         * A review is opened from separate fields, not from a review object.
         */
        void showReviewDetailUi(int reviewId, String reviewTitle, String reviewDate, String imageUrl);

        void showTopSlider(SliderLayout topSlider);

        void showLatestMobiles(List<Mobile> mobiles);

        /**
         * params carries the keys set by ItemsActionHandler: FEATURE, or LOWER_PRICE and
         * UPPER_PRICE, depending on methodSource.
         */
        void showMobilesUi(MobilesMethodSource methodSource, Map<String, String> params);

        void showMobileSpecsUi(Mobile mobile);

        void showBrands(List<Brand> brands);

        void showLoadingError();

        void showFeatureCategoriesDialog(Feature feature);

        void showFeatures(List<Feature> features);

        void showPriceGroups(List<PriceGroup> priceGroups);
    }

    /**
     * The presenter also serves as a slider click listener, so it receives top-slider taps
     * directly.
     */
    interface Presenter extends BasePresenter, BaseSliderView.OnSliderClickListener {
        void loadNews(boolean forceUpdate);

        void loadReviews(boolean forceUpdate);

        void loadLatestMobiles(boolean forceUpdate);

        void loadFeatures(boolean forceUpdate);

        void loadPriceGroups(boolean forceUpdate);

        void openFeatureCategoriesDialog(Feature feature);

        void openMobiles(MobilesMethodSource methodSource, Map<String, String> params);

        void openMobileSpecs(Mobile mobile);

        void loadBrands(boolean forceUpdate);
    }
}

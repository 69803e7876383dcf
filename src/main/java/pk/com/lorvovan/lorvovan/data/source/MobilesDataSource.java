/*
 * Declares the asynchronous contract for the app's mobile catalogue data. Each query takes a
 * callback and reports its outcome by calling one of that callback's two methods: a success method
 * carrying the result, or a failure method (onDataNotAvailable or onError). Mobile listings report
 * a MobilesResponse, whether they are by brand, price group, feature, filter options or search
 * text. Single lookups and fixed lists report the object or list itself. A few members instead
 * answer synchronously with a boolean or a count about video reviews and alerts. Save, refresh and
 * delete methods take no callback.
 */
package pk.com.lorvovan.lorvovan.data.source;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import pk.com.lorvovan.lorvovan.data.AdvancedFilter;
import pk.com.lorvovan.lorvovan.data.Alert;
import pk.com.lorvovan.lorvovan.data.Brand;
import pk.com.lorvovan.lorvovan.data.Feature;
import pk.com.lorvovan.lorvovan.data.Mobile;
import pk.com.lorvovan.lorvovan.data.MobilesResponse;
import pk.com.lorvovan.lorvovan.data.News;
import pk.com.lorvovan.lorvovan.data.PriceComparison;
import pk.com.lorvovan.lorvovan.data.PriceGroup;
import pk.com.lorvovan.lorvovan.data.UserOpinion;
import pk.com.lorvovan.lorvovan.data.VideoReview;

public interface MobilesDataSource {
    interface LoadNewsListCallback {

        void onSuccess(List<News> news);

        void onDataNotAvailable();
    }
    interface LoadNewsCallback {

        void onSuccess(News news);

        void onDataNotAvailable();
    }

    interface LoadVideoReviewsCallback {

        void onSuccess(List<VideoReview> videoReviews);

        void onDataNotAvailable();
    }

    interface LoadAlertsCallback {

        void onSuccess(List<Alert> alerts);

        void onDataNotAvailable();
    }

    interface LoadPriceComparisonCallback {

        void onSuccess(List<PriceComparison> priceComparisons);

        void onDataNotAvailable();
    }

    /**
     * Carries the rating a given user gave a mobile as a plain int; its onError gives no detail
     * about the failure.
     */
    interface RatingCallback {

        void onSuccess(int rating);

        void onError();
    }

    /**
     * Unlike LorvoVanCallback, the failure path here carries a message string.
     */
    interface ResponseCallback {

        void onSuccess();

        void onError(String error);
    }

    interface LoadReviewsVideoIdsCallback {

        void onSuccess(List<String> videoIds);

        void onDataNotAvailable();
    }

    interface LoadUserOpinionsCallback {

        void onOpinionsLoaded(List<UserOpinion> opinions);

        void onDataNotAvailable();
    }

    interface ResultCountCallback {

        void onSuccess(int count);

        void onDataNotAvailable();
    }

    interface LoadAdvancedFilterCallback {

        void onFilterLoaded(AdvancedFilter filter);

        void onError();
    }

    /**
     * Shares its name with ReviewsDataSource.LoadReviewCallback but delivers only an int review
     * id, as resolved by getReviewId. The two are separate types, so the enclosing interface must
     * be named when both are in scope.
     */
    interface LoadReviewCallback {

        void onReviewLoaded(int reviewId);

        void onDataNotAvailable();
    }

    interface LoadPriceGroupsCallback {

        void onPriceGroupsLoaded(List<PriceGroup> priceGroups);

        void onDataNotAvailable();
    }

    interface LoadFeaturesCallback {

        void onFeaturesLoaded(List<Feature> features);

        void onDataNotAvailable();
    }

    interface LoadBrandsCallback {

        void onBrandsLoaded(List<Brand> brands);

        void onDataNotAvailable();
    }

    /**
     * Shared by getMobilesByBrand, getMobilesByPriceGroup, getMobilesByFeature, filterMobiles and
     * searchMobiles.
     */
    interface LoadMobilesResponseCallback {

        void onMobilesResponse(MobilesResponse mobilesResponse);

        void onDataNotAvailable();
    }

    interface LoadMobilesCallback {

        void onMobilesLoaded(List<Mobile> mobiles);

        void onDataNotAvailable();
    }

    interface LoadMobileCallback {

        void onMobileLoaded(Mobile mobile);

        void onDataNotAvailable();
    }

    /**
     * A bare success or failure signal with no payload, used by markAlertRead.
     */
    interface LorvoVanCallback {

        void onSuccess();

        void onError();
    }

    interface ProvidersCallback {

        void onSuccess(List<String> providers);

        void onError();
    }

    void getLatestMobiles(final LoadMobilesCallback callback);

    void getBrands(final LoadBrandsCallback callback);

    void getPriceGroups(final LoadPriceGroupsCallback callback);

    void getFeatures(final LoadFeaturesCallback callback);

    void getVideoReviews(final int page, final LoadVideoReviewsCallback callback);

    /**
     * Returns its answer directly rather than through a callback like getVideoReviews does.
     */
    boolean isVideoReviewsCacheValid();

    void getAdvancedFilter(final LoadAdvancedFilterCallback callback);

    /**
     * Two ways to look up one mobile, by numeric id or by brand and model strings; both report
     * through LoadMobileCallback.
     */
    void getMobile(final long id, final LoadMobileCallback callback);

    void getMobile(final String brand, final String model, final LoadMobileCallback callback);

    /**
     * Paged queries take the sort key and the status as strings plus a page number, and report
     * through LoadMobilesResponseCallback.
     */
    void getMobilesByBrand(final String brand, final String sortBy, final String status, final int page, final LoadMobilesResponseCallback callback);

    void getMobilesByPriceGroup(final String lowerPrice, final String upperPrice, final String sortBy, final String status, final int page, final LoadMobilesResponseCallback callback);

    void getMobilesByFeature(final String featureName, final String featureValue, final String sortBy, final String status, final int page, final LoadMobilesResponseCallback callback);
    /**
     * Options maps filter names to values. Passing the same map shape to getResultCount yields
     * only an int count through ResultCountCallback instead of a page of mobiles.
     */
    void filterMobiles(final Map<String, String> options, final String sortBy, final String status, final int page, final LoadMobilesResponseCallback callback);

    /**
     * reviewUrl is the address of a review's page; getMobileRatingByUser, getUserOpinions and
     * getPriceComparison take a long mobileId.
     */
    void getReviewId(final String reviewUrl, final LoadReviewCallback callback);
    void getMobileRatingByUser(final long mobileId, final String userId, final RatingCallback callback);
    /**
     * postUserOpinion, updateUserOpinion and deleteUserOpinion share ResponseCallback. Delete
     * identifies the opinion by its long id, while the other two take the whole UserOpinion.
     */
    void postUserOpinion(final UserOpinion opinion, final ResponseCallback callback);

    /**
     * getOpinionsByUser takes the same count and page pair but keys on a String userId instead of
     * the long mobileId.
     */
    void getUserOpinions(final long mobileId, final int count, final int page, final LoadUserOpinionsCallback callback);

    void getPriceComparison(final long mobileId, final LoadPriceComparisonCallback callback);
    void updateUserOpinion(final UserOpinion opinion, final ResponseCallback callback);

    void deleteUserOpinion(final long opinionId, final ResponseCallback callback);

    void getOpinionsByUser(final String userId, final int count, final int page, final LoadUserOpinionsCallback callback);

    void getResultCount(final Map<String, String> options, final ResultCountCallback callback);
    void getAuthProviders(@Nonnull final ProvidersCallback callback);
    void getAlerts(final LoadAlertsCallback callback);
    void getNews(final int id, @Nonnull final LoadNewsCallback callback) ;
    void markAlertRead(final String alertId, final LorvoVanCallback callback);

    /**
     * Alert read state is changed asynchronously through markAlertRead but queried synchronously
     * here, either by String id or as a total count.
     */
    boolean isAlertUnRead(String id);
    int getUnreadAlertsCount();
    void searchMobiles(final String query, final String sortBy, final String status, final int page, final LoadMobilesResponseCallback callback);

    void getNewsList(final int page, @Nonnull final LoadNewsListCallback callback) ;
    /**
     * Save methods take whole lists and have no callback, so callers get no completion or failure
     * signal.
     */
    void saveNews(List<News> news);
    void saveAlerts(List<Alert> alerts);
    void saveVideoReviews(List<VideoReview> reviews);

    /**
     * Refresh methods take no arguments and return nothing. Video reviews have a save but no
     * refresh or delete counterpart in this interface.
     */
    void refreshNews();
    void refreshAlerts();


    void refreshLatestMobiles();

    void refreshBrands();

    void refreshFeatures();

    void refreshPriceGroups();

    void deleteLatestMobiles();

    void deleteBrands();

    void deleteFeatures();

    void deletePriceGroups();

    void deleteAlerts();

    void deleteNews();

    void saveLatestMobiles(List<Mobile> mobiles);

    void saveBrands(List<Brand> brands);

    void saveFeatures(List<Feature> features);

    void savePriceGroups(List<PriceGroup> priceGroups);
}

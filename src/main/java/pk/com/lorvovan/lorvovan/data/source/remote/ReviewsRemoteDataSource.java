/*
 * Fetches reviews from the backend through a nested Retrofit interface and passes each result to
 * the ReviewsDataSource callbacks. One lazily created instance is shared. Every request asks
 * ServiceGenerator for a service, so it follows a changed base URL. The two list reads share
 * ReviewsCallback, and getReviewDetail delegates to getReview, so both single-review reads use the
 * same endpoint.
 */
package pk.com.lorvovan.lorvovan.data.source.remote;

import java.util.List;

import pk.com.lorvovan.lorvovan.data.Review;
import pk.com.lorvovan.lorvovan.data.source.ReviewsDataSource;
import pk.com.lorvovan.lorvovan.data.util.ServiceGenerator;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Network-backed ReviewsDataSource. Each read is an asynchronous Retrofit call; a missing body or a
 * transport failure ends in onDataNotAvailable. Nothing is kept, so refresh, save and delete do
 * nothing here.
 */
public class ReviewsRemoteDataSource implements ReviewsDataSource {

    /**
     * The review source. Pages are 1-based.
     */
    interface ReviewsAPI {

        @GET("reviews")
        Call<List<Review>> getReviews(@Query("page") int page);

        /**
         * Retrofit sends a list query value as one parameter per element, e.g. [3, 7] becomes
         * ids=3&ids=7.
         */
        @GET("reviews")
        Call<List<Review>> getReviews(@Query("ids") List<Integer> ids, @Query("page") int page);

        @GET("reviews/{id}")
        Call<Review> getReview(@Path("id") int id);
    }

    /**
     * Created by the first getInstance call; the class holds no other state.
     */
    private static ReviewsRemoteDataSource INSTANCE;

    private ReviewsRemoteDataSource() {
    }

    public static ReviewsRemoteDataSource getInstance() {
        if (INSTANCE == null)
            INSTANCE = new ReviewsRemoteDataSource();
        return INSTANCE;
    }

    /**
     * Fetched per request rather than cached; ServiceGenerator reuses its Retrofit while the base
     * URL setting is unchanged, so each call only creates a new service proxy.
     */
    private static ReviewsAPI api() {
        return ServiceGenerator.createService(ReviewsAPI.class, null);
    }

    @Override
    public void getReviews(int page, final LoadReviewsCallback callback) {
        api().getReviews(page).enqueue(new ReviewsCallback(callback));
    }

    @Override
    public void getReviews(List<Integer> ids, int page, final LoadReviewsCallback callback) {
        api().getReviews(ids, page).enqueue(new ReviewsCallback(callback));
    }

    @Override
    public void getReviewDetail(int reviewId, final LoadReviewCallback callback) {
        getReview(reviewId, callback);
    }

    @Override
    public void getReview(int reviewId, final LoadReviewCallback callback) {
        // These callback methods run on the main thread, because ServiceGenerator sets the main
        // looper as Retrofit's callback executor.
        api().getReview(reviewId).enqueue(new Callback<Review>() {
            @Override
            public void onResponse(Call<Review> call, Response<Review> response) {
                // An error status and a successful reply with no body both leave body() null, so
                // both end in onDataNotAvailable, and the HTTP code is not passed on.
                if (response.body() != null)
                    callback.onReviewLoaded(response.body());
                else
                    callback.onDataNotAvailable();
            }

            @Override
            public void onFailure(Call<Review> call, Throwable t) {
                // Network errors and body conversion failures land here, and the Throwable is
                // dropped.
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void refresh() {
    }

    @Override
    public void refreshReviews() {
    }

    @Override
    public void deleteReviews() {
    }

    @Override
    public void saveReviews(List<Review> reviews) {
    }

    /**
     * An empty list is passed through as loaded.
     */
    private static class ReviewsCallback implements Callback<List<Review>> {
        /**
         * Set once at construction and called exactly once per response or failure.
         */
        private final LoadReviewsCallback callback;

        ReviewsCallback(LoadReviewsCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<List<Review>> call, Response<List<Review>> response) {
            // Same rule as the single read: a null body becomes onDataNotAvailable, but an empty
            // list counts as loaded.
            if (response.body() != null)
                callback.onReviewsLoaded(response.body());
            else
                callback.onDataNotAvailable();
        }

        @Override
        public void onFailure(Call<List<Review>> call, Throwable t) {
            callback.onDataNotAvailable();
        }
    }
}

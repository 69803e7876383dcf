/*
 * Asynchronous contract for reviews. Loaders report through LoadReviewsCallback or
 * LoadReviewCallback, each with a success method and onDataNotAvailable, while refresh, delete and
 * save return nothing. getReviews can page through all reviews or only those with given ids.
 */
package pk.com.lorvovan.lorvovan.data.source;

import java.util.List;

import pk.com.lorvovan.lorvovan.data.Review;

public interface ReviewsDataSource {

    interface LoadReviewsCallback {

        void onReviewsLoaded(List<Review> reviews);

        void onDataNotAvailable();
    }

    interface LoadReviewCallback {

        void onReviewLoaded(Review review);

        void onDataNotAvailable();
    }

    void getReviews(int page, LoadReviewsCallback callback);

    void getReviews(List<Integer> ids, int page, LoadReviewsCallback callback);

    void getReviewDetail(int reviewId, LoadReviewCallback callback);
    void getReview(int reviewId, LoadReviewCallback callback);

    void refresh();

    void refreshReviews();

    void deleteReviews();

    void saveReviews(List<Review> reviews);
}

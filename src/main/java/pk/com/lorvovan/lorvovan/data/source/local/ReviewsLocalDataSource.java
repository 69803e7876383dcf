/*
 * Keeps the first page of reviews as one JSON string in the app's private SharedPreferences and
 * reads it back. getInstance creates the single instance and the Gson that getReviews and
 * saveReviews use, so it must be called before either of them. saveReviews writes at most ten
 * reviews, getReviews returns them for page 1 only, and deleteReviews removes the stored string.
 */
package pk.com.lorvovan.lorvovan.data.source.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import pk.com.lorvovan.lorvovan.data.Review;
import pk.com.lorvovan.lorvovan.data.source.ReviewsDataSource;

public class ReviewsLocalDataSource implements ReviewsDataSource {

    /**
     * Created once; later getInstance calls ignore the context they pass.
     */
    private static ReviewsLocalDataSource INSTANCE;
    private SharedPreferences mSharedPreferences;
    private static String KEY_SERIALIZED_REVIEWS = "serialized_reviews";
    private static Gson mGson;

    // Prevent direct instantiation
    private ReviewsLocalDataSource(Context context) {
        Preconditions.checkNotNull(context);
        // The context is not stored, and its application context is used to open the preferences.
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(
                "lorvovan", Context.MODE_PRIVATE);
    }

    public static ReviewsLocalDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ReviewsLocalDataSource(context);
            mGson = new GsonBuilder().create();
        }
        return INSTANCE;
    }

    @Override
    public void refreshReviews() {
    }

    @Override
    public void getReviews(int page, LoadReviewsCallback callback) {

        List<Review> reviews = new ArrayList<>();
        // Only page 1 has reviews stored locally
        if (page == 1) {

            String serializedReviews = mSharedPreferences.getString(KEY_SERIALIZED_REVIEWS, "");
            if (!serializedReviews.isEmpty()) {
                // The anonymous TypeToken subclass keeps the generic type List<Review>, so Gson
                // builds Review objects instead of generic maps.
                Type collectionType = new TypeToken<List<Review>>() {
                }.getType();
                reviews = mGson.fromJson(serializedReviews, collectionType);
            }

        }

        // Always called, synchronously; any other page or nothing stored yields an empty list.
        callback.onReviewsLoaded(reviews);
    }

    @Override
    public void getReviews(List<Integer> reviewIds, int page, LoadReviewsCallback callback) {

    }

    @Override
    public void getReview(int reviewId, ReviewsDataSource.LoadReviewCallback callback) {
        // Not implemented
    }

    @Override
    public void getReviewDetail(int reviewId, ReviewsDataSource.LoadReviewCallback callback) {
        // Not implemented
    }

    @Override
    public void saveReviews(List<Review> reviews) {
        // Persist only the first 10 reviews
        if (reviews.size() > 10) {
            // With 25 reviews, only items 0 to 9 are kept; the subList view is serialized at once.
            reviews = reviews.subList(0, 10);
        }
        String serializedReviews = mGson.toJson(reviews);
        // apply() updates the in-memory preferences immediately, so a following getReviews(1, ...)
        // sees the new list even before the disk write finishes.
        mSharedPreferences.edit()
                .putString(KEY_SERIALIZED_REVIEWS, serializedReviews)
                .apply();
    }

    @Override
    public void refresh() {
    }

    @Override
    public void deleteReviews() {
        // Once the key is removed, getReviews(1, ...) falls back to the empty default and returns
        // an empty list.
        mSharedPreferences.edit().remove(KEY_SERIALIZED_REVIEWS).apply();
    }
}

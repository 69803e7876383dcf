/*
 * Drives ReviewsRepository through its real remote and local sources against the BackendRule
 * server. Each callback answer goes into one shared list, and each test polls the list's size with
 * await, so an entry's index is its arrival order. The first test reads a page of reviews, a
 * chosen set of ids and one review's detail. The second checks that a refresh made while the
 * server is stopped first gives the stored first page and then reports the failed network load.
 */
package pk.com.lorvovan.lorvovan.data.source;

import android.content.Context;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pk.com.lorvovan.lorvovan.BackendRule;
import pk.com.lorvovan.lorvovan.data.Review;
import pk.com.lorvovan.lorvovan.data.source.local.ReviewsLocalDataSource;
import pk.com.lorvovan.lorvovan.data.source.remote.ReviewsRemoteDataSource;

import static org.junit.Assert.assertEquals;
import static pk.com.lorvovan.lorvovan.BackendRule.await;

/**
 * The written-review jobs of ReviewsRepository over the real remote and local sources, against the
 * backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewsRepositoryTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Callbacks can run off the test thread, so the list is synchronized. Each entry is one
     * answer: a list of ids, a Review, or the string "not available".
     */
    private final List<Object> got = Collections.synchronizedList(new ArrayList<>());
    private ReviewsRepository repository;

    /**
     * Shared callback that turns a loaded list into its ids, so answers compare with assertEquals
     * against plain integer lists.
     */
    private final ReviewsDataSource.LoadReviewsCallback reviews = new ReviewsDataSource.LoadReviewsCallback() {
        public void onReviewsLoaded(List<Review> reviews) { got.add(ids(reviews)); }
        public void onDataNotAvailable() { got.add("not available"); }
    };

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // The local source takes Robolectric's application as its context.
        repository = ReviewsRepository.getInstance(ReviewsRemoteDataSource.getInstance(),
                ReviewsLocalDataSource.getInstance(context));
    }

    /**
     * Keeps the order of the reviews, so reviews 101 to 110 give [101, 102, ..., 110].
     */
    private static List<Integer> ids(List<Review> reviews) {
        List<Integer> ids = new ArrayList<>();
        for (Review review : reviews) ids.add(review.getId());
        return ids;
    }

    @Test
    public void pagesOfReviews_reviewsOfAPhone_andOneReview() {
        repository.getReviews(1, reviews);
        await(() -> got.size() == 1);
        assertEquals(List.of(101, 102, 103, 104, 105, 106, 107, 108, 109, 110), got.get(0));

        // The overload that takes ids answers with only the requested reviews, here 104 and 112,
        // in that order.
        repository.getReviews(List.of(104, 112), 1, reviews);
        await(() -> got.size() == 2);
        assertEquals(List.of(104, 112), got.get(1));

        repository.getReviewDetail(104, new ReviewsDataSource.LoadReviewCallback() {
            public void onReviewLoaded(Review review) { got.add(review); }
            public void onDataNotAvailable() { got.add("not available"); }
        });
        await(() -> got.size() == 3);
        Review review = (Review) got.get(2);
        assertEquals("iPhone 15 Pro review: light and fast", review.getTitle().getRendered());
        assertEquals(backend.server().getBaseUrl() + "pages/reviews/review-104", review.getLink());
        assertEquals(7, review.getMobileId());
        assertEquals("2023-11-20T08:00:00", review.getDate());
    }

    @Test
    public void refreshReviews_readsTheStoredFirstPageThenTheNetwork() {
        // Holds the list object that was handed to the callback, so the test can check later that
        // loading page 2 did not change it.
        List<List<Review>> shown = new ArrayList<>();
        repository.getReviews(1, new ReviewsDataSource.LoadReviewsCallback() {
            public void onReviewsLoaded(List<Review> list) { shown.add(list); reviews.onReviewsLoaded(list); }
            public void onDataNotAvailable() { reviews.onDataNotAvailable(); }
        });
        await(() -> got.size() == 1);
        repository.getReviews(2, reviews); // a later page does not replace the stored first page
        await(() -> got.size() == 2);
        assertEquals(got.get(0), ids(shown.get(0))); // nor empty the first page's list as shown

        // With the server stopped, refresh followed by a page-1 load gives two answers: the stored
        // first page, then "not available" from the network. That takes the count from 2 to 4.
        backend.stop();
        repository.refreshReviews();
        repository.getReviews(1, reviews);
        await(() -> got.size() == 4);
        assertEquals(List.of(101, 102, 103, 104, 105, 106, 107, 108, 109, 110), got.get(2));
        assertEquals("not available", got.get(3));

        repository.getReviews(1, reviews); // a failed load keeps the flag: the stored page again
        // Two answers again, so the count reaches 6, and entry 4 must equal the stored page in
        // entry 2.
        await(() -> got.size() == 6);
        assertEquals(got.get(2), got.get(4));
    }
}

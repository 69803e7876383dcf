/*
 * Combines a remote and a local ReviewsDataSource behind one process-wide instance. Paged review
 * lists come from the remote source, and a successful first page is written to the local source.
 * After refreshReviews marks the list dirty, the next paged call also reads the local source, so
 * the caller can receive both a stored and a remote result. Single-review lookups and id-filtered
 * lists go straight to the remote source with no caching. The dirty flag ties refreshReviews,
 * getReviews and the page-1 save together, so their order decides which sources are read.
 */
package pk.com.lorvovan.lorvovan.data.source;

import android.os.Handler;
import android.os.Looper;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

import pk.com.lorvovan.lorvovan.data.Review;

public class ReviewsRepository implements ReviewsDataSource {

    /**
     * Once this is set, getInstance ignores its arguments, so different sources take effect only
     * after destroyInstance.
     */
    private static ReviewsRepository INSTANCE = null;

    private final ReviewsDataSource mReviewsRemoteDataSource;

    private final ReviewsDataSource mReviewsLocalDataSource;

    /**
     * Holds the last list delivered by either source. Each delivery replaces it wholesale rather
     * than merging, so it reflects one page at a time.
     */
    private List<Review> mCachedReviews;

    /**
     * mReviewsCacheIsDirty is set by refreshReviews and cleared only when a remote page 1 is saved
     * locally. While it is true, getReviews(page) reads the local source as well.
     */
    private boolean mCacheIsDirty = false, mReviewsCacheIsDirty = false;

    // Prevent direct instantiation.
    private ReviewsRepository(ReviewsDataSource reviewsRemoteDataSource,
                              ReviewsDataSource reviewsLocalDataSource) {
        mReviewsRemoteDataSource = reviewsRemoteDataSource;
        mReviewsLocalDataSource = reviewsLocalDataSource;
    }

    public static ReviewsRepository getInstance(ReviewsDataSource reviewsRemoteDataSource,
                                             ReviewsDataSource reviewsLocalDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new ReviewsRepository(reviewsRemoteDataSource, reviewsLocalDataSource);
        }
        return INSTANCE;
    }

    /**
     * Used to force {@link #getInstance(ReviewsDataSource, ReviewsDataSource)} to create a new instance
     * next time it's called.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Example: after refreshReviews, getReviews(1, cb) may call cb twice. The locally stored list
     * is posted to the main looper, and the remote list is delivered on whatever thread the remote
     * source calls back on. A remote success then clears the flag, so a later getReviews(2, cb)
     * reaches only the remote source. If the remote call fails, the flag stays set and the local
     * read repeats next time.
     */
    @Override
    public void getReviews(final int page, final LoadReviewsCallback callback) {
        Preconditions.checkNotNull(callback);
        // Load from server/persisted if needed.
        // Is the cache dirty?
        if (mReviewsCacheIsDirty) {
            mReviewsLocalDataSource.getReviews(page, new LoadReviewsCallback() {
                // Built along with this anonymous callback and bound to the main looper whatever
                // the calling thread, so both local outcomes reach the caller on the main thread.
                final Handler handler = new Handler(Looper.getMainLooper());

                @Override
                public void onReviewsLoaded(final List<Review> reviews) {
                    // The cache is updated on the local source's callback thread before the post,
                    // so it is already current while the delivery is still queued.
                    refreshReviewsCache(reviews);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onReviewsLoaded(reviews);
                        }
                    });
                }

                @Override
                public void onDataNotAvailable() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataNotAvailable();
                        }
                    });
                }
            });
            // Runs right after starting the local read rather than as a fallback, so the local and
            // remote requests are both in flight.
            getReviewsFromRemoteDataSource(page, callback);
        }
        else {
            // Get the data from the server
            getReviewsFromRemoteDataSource(page, callback);
        }
    }

    @Override
    public void getReviews(List<Integer> ids, int page, final LoadReviewsCallback callback) {
        // Forwards straight to the remote source with no cache update, no local save and no
        // main-thread posting, so results arrive on the remote source's thread.
        mReviewsRemoteDataSource.getReviews(ids, page, new LoadReviewsCallback() {
            @Override
            public void onReviewsLoaded(List<Review> reviews) {
                callback.onReviewsLoaded(reviews);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    private void getReviewsFromRemoteDataSource(final int page, final LoadReviewsCallback callback) {
        mReviewsRemoteDataSource.getReviews(page, new LoadReviewsCallback() {
            @Override
            public void onReviewsLoaded(List<Review> reviews) {
                // The caller is notified first. Updating the cache and the local store afterwards
                // also clears mReviewsCacheIsDirty. The local source serves what it holds as page 1,
                // so only page 1 is stored.
                callback.onReviewsLoaded(reviews);
                refreshReviewsCache(reviews);
                if (page == 1) refreshReviewsLocalDataSource(reviews);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    private void refreshReviewsCache(List<Review> reviews) {
        if (mCachedReviews == null) {
            mCachedReviews = new ArrayList<>();
        }
        // Keeps a reference to the received list itself with no copy, so later changes to that
        // list show through the cache.
        mCachedReviews = reviews;
    }

    private void refreshReviewsLocalDataSource(List<Review> reviews) {
        mReviewsLocalDataSource.saveReviews(reviews);
        // Clearing the flag here means the next getReviews(page) skips the local read, whatever
        // page it asks for.
        mReviewsCacheIsDirty = false;
    }

    @Override
    public void getReview(int reviewId, final LoadReviewCallback callback) {
        // Like getReviews with ids, this method and getReviewDetail only relay the remote source's
        // result.
        mReviewsRemoteDataSource.getReview(reviewId, new LoadReviewCallback() {
            @Override
            public void onReviewLoaded(Review review) {
                callback.onReviewLoaded(review);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void getReviewDetail(int reviewId, final LoadReviewCallback callback) {
        mReviewsRemoteDataSource.getReviewDetail(reviewId, new LoadReviewCallback() {
            @Override
            public void onReviewLoaded(Review review) {
                callback.onReviewLoaded(review);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void refresh() {
        mCacheIsDirty = true;
    }

    /**
     * Affects only getReviews(page); id-filtered lists and single-review lookups never consult the
     * local source.
     */
    @Override
    public void refreshReviews() { mReviewsCacheIsDirty = true; }

    @Override
    public void deleteReviews() {
    }

    @Override
    public void saveReviews(List<Review> reviews) {

    }
}

/*
 * Drives the main screen by asking the mobiles and reviews repositories for latest mobiles,
 * brands, features, price groups, reviews and news, and passing each result to the view from a
 * callback. Each public load shows the loading indicator and may force a repository refresh first.
 * On completion it clears the indicator and shows either the data or a loading error, but only
 * while the view reports itself active. Reviews and news are held in fields until both lists have
 * arrived, then merged into one newest-first list of at most ten items. The open and click methods
 * pass the chosen mobile, feature, list source or slider item straight to the matching view
 * method.
 */
package pk.com.lorvovan.lorvovan.main;

import android.os.Bundle;
import android.util.Log;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pk.com.lorvovan.lorvovan.data.Brand;
import pk.com.lorvovan.lorvovan.data.Feature;
import pk.com.lorvovan.lorvovan.data.Mobile;
import pk.com.lorvovan.lorvovan.data.News;
import pk.com.lorvovan.lorvovan.data.PriceGroup;
import pk.com.lorvovan.lorvovan.data.Review;
import pk.com.lorvovan.lorvovan.data.source.MobilesDataSource;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;
import pk.com.lorvovan.lorvovan.data.source.ReviewsDataSource;
import pk.com.lorvovan.lorvovan.data.source.ReviewsRepository;

import static com.google.common.base.Preconditions.checkNotNull;

public class MainPresenter implements MainContract.Presenter {

    private static final String TAG = MainPresenter.class.getSimpleName();

    private final MobilesRepository mMobilesRepository;

    private final ReviewsRepository mReviewsRepository;

    private final MainContract.View mMainView;

    /**
     * Null until a news load succeeds; the reviews callback checks it to know whether both lists
     * are ready to merge.
     */
    private List<News> mNews = null;

    /**
     * Null until a reviews load succeeds; the news callback checks it to know whether both lists
     * are ready to merge.
     */
    private List<Review> mReviews = null;

    /**
     * While true, every public load turns its argument into a forced refresh. On the first pass
     * through start, this covers latest mobiles, brands, features, price groups and reviews. It is
     * cleared by loadReviews and loadNews as soon as their requests are issued.
     */
    private boolean mFirstLoad = true;

    /**
     * Start time in milliseconds, used only to log how long the callback took. Both
     * loadLatestMobiles and loadBrands overwrite it, so a logged duration is measured from
     * whichever of the two started last.
     */
    private long mTime;

    public MainPresenter(MobilesRepository mobilesRepository,
                         ReviewsRepository reviewsRepository,
                         MainContract.View mainView) {
        // Guava's checkNotNull throws NullPointerException with the given message on null and
        // otherwise returns its argument, so missing wiring fails here rather than later inside a
        // callback.
        mMobilesRepository = checkNotNull(mobilesRepository, "mobilesRepository cannot be null");
        mReviewsRepository = checkNotNull(reviewsRepository, "reviewsRepository cannot be null");
        mMainView = checkNotNull(mainView, "mainView cannot be null!");

        // Done after all fields are assigned, so the view receives a presenter that is fully set
        // up.
        mMainView.setPresenter(this);
    }

    @Override
    public void start() {
        // Requests go out in this order. Because loadReviews clears mFirstLoad, only the loads
        // before it get the first-load refresh.
        loadLatestMobiles(false);
        loadBrands(false);
        loadFeatures(false);
        loadPriceGroups(false);
        loadReviews(false);
        loadNews(false);
    }

    @Override
    public void loadLatestMobiles(boolean forceUpdate) {
        // A caller passing false still gets a refresh on the first load. The public entry always
        // asks for the loading indicator.
        loadLatestMobiles(forceUpdate || mFirstLoad, true);
    }

    private void loadLatestMobiles(boolean forceUpdate, final boolean showLoadingUI) {
        mTime = System.currentTimeMillis();

        if (showLoadingUI) {
            mMainView.setLoadingIndicator(true);
        }

        // The refresh call comes before the get, so the following get is issued after the
        // repository has been told to refresh.
        if (forceUpdate) {
            mMobilesRepository.refreshLatestMobiles();
        }

        mMobilesRepository.getLatestMobiles(new MobilesDataSource.LoadMobilesCallback() {
            @Override
            public void onMobilesLoaded(List<Mobile> mobiles) {
                // Logs the elapsed milliseconds since mTime was set.
                Log.d(TAG, "onMobilesLoaded: " + (System.currentTimeMillis() - mTime));
                // The view may not be able to handle UI updates anymore
                if (!mMainView.isActive()) {
                    // The early return also skips the indicator reset, so no view method is called
                    // once the view is inactive.
                    return;
                }
                // Clears the indicator only when this call was the one that turned it on.
                if (showLoadingUI) {
                    mMainView.setLoadingIndicator(false);
                }
                mMainView.showLatestMobiles(mobiles);
            }

            @Override
            public void onDataNotAvailable() {
                // The view may not be able to handle UI updates anymore
                if (!mMainView.isActive()) {
                    return;
                }
                if (showLoadingUI) {
                    mMainView.setLoadingIndicator(false);
                }
                // Every load in this class reports failure through this same showLoadingError
                // call.
                mMainView.showLoadingError();
            }
        });
    }

    @Override
    public void loadBrands(boolean forceUpdate) {
        // Same first-load rule as loadLatestMobiles: on the first call, false becomes a forced
        // refresh.
        loadBrands(forceUpdate || mFirstLoad, true);
    }

    private void loadBrands(boolean forceUpdate, final boolean showLoadingUI) {
        mTime = System.currentTimeMillis();

        if (showLoadingUI) {
            mMainView.setLoadingIndicator(true);
        }

        if (forceUpdate) {
            mMobilesRepository.refreshBrands();
        }

        // Same flow as the latest-mobiles load: set the indicator, optionally refresh, then get
        // and report to the view through the callback.
        mMobilesRepository.getBrands(new MobilesDataSource.LoadBrandsCallback() {
            @Override
            public void onBrandsLoaded(List<Brand> brands) {
                Log.d(TAG, "onBrandsLoaded: " + (System.currentTimeMillis() - mTime));

                // The view may not be able to handle UI updates anymore
                if (!mMainView.isActive()) {
                    return;
                }
                if (showLoadingUI) {
                    mMainView.setLoadingIndicator(false);
                }
                mMainView.showBrands(brands);
            }

            @Override
            public void onDataNotAvailable() {
                // The view may not be able to handle UI updates anymore
                if (!mMainView.isActive()) {
                    return;
                }
                if (showLoadingUI) {
                    mMainView.setLoadingIndicator(false);
                }
                mMainView.showLoadingError();
            }
        });
    }

    @Override
    public void loadFeatures(boolean forceUpdate) {
        loadFeatures(forceUpdate || mFirstLoad, true);
    }

    /**
     * Unlike the mobiles and brands loads, this one does not record mTime, so its callback logs no
     * timing.
     */
    private void loadFeatures(boolean forceUpdate, final boolean showLoadingUI) {
        if (showLoadingUI) {
            mMainView.setLoadingIndicator(true);
        }

        if (forceUpdate) {
            mMobilesRepository.refreshFeatures();
        }

        mMobilesRepository.getFeatures(new MobilesDataSource.LoadFeaturesCallback() {
            @Override
            public void onFeaturesLoaded(List<Feature> features) {
                // The view may not be able to handle UI updates anymore
                if (!mMainView.isActive()) {
                    return;
                }
                if (showLoadingUI) {
                    mMainView.setLoadingIndicator(false);
                }
                mMainView.showFeatures(features);
            }

            @Override
            public void onDataNotAvailable() {
                // The view may not be able to handle UI updates anymore
                if (!mMainView.isActive()) {
                    return;
                }
                if (showLoadingUI) {
                    mMainView.setLoadingIndicator(false);
                }
                mMainView.showLoadingError();
            }
        });
    }

    @Override
    public void loadPriceGroups(boolean forceUpdate) {
        loadPriceGroups(forceUpdate || mFirstLoad, true);
    }

    private void loadPriceGroups(boolean forceUpdate, final boolean showLoadingUI) {
        if (showLoadingUI) {
            mMainView.setLoadingIndicator(true);
        }

        if (forceUpdate) {
            mMobilesRepository.refreshPriceGroups();
        }

        // Price groups take the same path as features: refresh if forced, then get, then show or
        // report an error.
        mMobilesRepository.getPriceGroups(new MobilesDataSource.LoadPriceGroupsCallback() {
            @Override
            public void onPriceGroupsLoaded(List<PriceGroup> priceGroups) {
                // The view may not be able to handle UI updates anymore
                if (!mMainView.isActive()) {
                    return;
                }
                if (showLoadingUI) {
                    mMainView.setLoadingIndicator(false);
                }
                mMainView.showPriceGroups(priceGroups);
            }

            @Override
            public void onDataNotAvailable() {
                // The view may not be able to handle UI updates anymore
                if (!mMainView.isActive()) {
                    return;
                }
                if (showLoadingUI) {
                    mMainView.setLoadingIndicator(false);
                }
                mMainView.showLoadingError();
            }
        });
    }

    @Override
    public void openMobiles(MobilesMethodSource methodSource, Map<String, String> methodArguments) {
        // Only the source is checked; methodArguments reaches the view as given, null included.
        checkNotNull(methodSource, "methodSource cannot be null!");
        mMainView.showMobilesUi(methodSource, methodArguments);
    }

    @Override
    public void openMobileSpecs(Mobile mobile) {
        checkNotNull(mobile, "mobile cannot be null!");
        mMainView.showMobileSpecsUi(mobile);
    }

    @Override
    public void openFeatureCategoriesDialog(Feature feature) {
        // No null check here, unlike the other open methods; the feature goes to the view as it
        // is.
        mMainView.showFeatureCategoriesDialog(feature);
    }

    @Override
    public void loadReviews(boolean forceUpdate) {
        loadReviews(forceUpdate || mFirstLoad, true);
    }

    private void loadReviews(boolean forceUpdate, final boolean showLoadingUI) {
        if (showLoadingUI) {
            mMainView.setLoadingIndicator(true);
        }

        if (forceUpdate) {
            mReviewsRepository.refreshReviews();
        }

        mReviewsRepository.getReviews(1, new ReviewsDataSource.LoadReviewsCallback() {
            @Override
            public void onReviewsLoaded(List<Review> reviews) {
                // The view may not be able to handle UI updates anymore
                if (!mMainView.isActive()) {
                    return;
                }

                if (showLoadingUI) {
                    mMainView.setLoadingIndicator(false);
                }
                // Whichever of reviews and news arrives second triggers the merge, so the order of
                // the two callbacks does not matter. A later reload of either list merges again
                // with the other list's last value.
                mReviews = reviews;

                if (mNews != null) {
                    processLatestNewsAndReviews(mNews, mReviews);
                }
            }

            @Override
            public void onDataNotAvailable() {
                // The view may not be able to handle UI updates anymore
                if (!mMainView.isActive()) {
                    return;
                }
                if (showLoadingUI) {
                    mMainView.setLoadingIndicator(false);
                }
                mMainView.showLoadingError();
            }
        });

        // Cleared right after the request is issued, not when it completes, so loads started later
        // refresh only when their caller asks.
        mFirstLoad = false;
    }

    @Override
    public void loadNews(boolean forceUpdate) {
        loadNews(forceUpdate || mFirstLoad, true);
    }

    private void loadNews(boolean forceUpdate, final boolean showLoadingUI) {
        if (showLoadingUI) {
            mMainView.setLoadingIndicator(true);
        }
        mMobilesRepository.getNewsList(1, new MobilesDataSource.LoadNewsListCallback() {
            @Override
            public void onSuccess(List<News> newsList) {
                // The view may not be able to handle UI updates anymore
                if (!mMainView.isActive()) {
                    return;
                }

                if (showLoadingUI) {
                    mMainView.setLoadingIndicator(false);
                }
                // Mirrors the reviews callback: store the list, then merge only if reviews are
                // already present.
                mNews = newsList;

                if (mReviews != null) {
                    processLatestNewsAndReviews(mNews, mReviews);
                }
            }

            @Override
            public void onDataNotAvailable() {
                // The view may not be able to handle UI updates anymore
                if (!mMainView.isActive()) {
                    return;
                }
                if (showLoadingUI) {
                    mMainView.setLoadingIndicator(false);
                }
                mMainView.showLoadingError();
            }
        });

        mFirstLoad = false;
    }

    /**
     * Takes up to ten items from each list, sorts the combined list by date, and keeps the first
     * ten. For example, 12 news and 4 reviews give 10 + 4 = 14 items, which after sorting are cut
     * to the 10 newest.
     */
    private void processLatestNewsAndReviews(List<News> news, List<Review> reviews) {
        final int LATEST_COUNT_LIMIT = 10;

        // Typed as Object because it mixes News and Review. The comparator tells them apart with
        // instanceof and treats anything that is not News as a Review.
        List<Object> latestNewsAndReviews = new ArrayList<>(0);

        latestNewsAndReviews.addAll(news.subList(0, Math.min(news.size(), LATEST_COUNT_LIMIT)));
        latestNewsAndReviews.addAll(reviews.subList(0, Math.min(reviews.size(), LATEST_COUNT_LIMIT)));

        // News dates separate date and time with a space, and review dates use a literal T. Each
        // item has to be parsed with the format that matches its type, or parse fails.
        final SimpleDateFormat dateFormatNews = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        final SimpleDateFormat dateFormatReviews = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        // Newest first; items whose date cannot be parsed compare as equal
        Collections.sort(latestNewsAndReviews, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                Date dateNo1 = null;
                Date dateNo2 = null;
                try {
                    // Any exception during parsing, including ParseException, is logged and leaves
                    // this date null.
                    dateNo1 = o1 instanceof News ? dateFormatNews.parse(((News)o1).getDate()) :
                            dateFormatReviews.parse(((Review)o1).getDate());
                } catch (Exception e) {
                    Log.e(TAG, "compare: " + e.getMessage());
                }
                try {
                    dateNo2 = o2 instanceof News ? dateFormatNews.parse(((News)o2).getDate()) :
                            dateFormatReviews.parse(((Review)o2).getDate());
                } catch (Exception e) {
                    Log.e(TAG, "compare: " + e.getMessage());
                }

                // Calling compareTo on the second date reverses the natural order, so a later date
                // sorts earlier.
                return (dateNo1 == null || dateNo2 == null) ? 0 : dateNo2.compareTo(dateNo1);
            }
        });

        if (latestNewsAndReviews.size() > LATEST_COUNT_LIMIT) {
            // The cut happens after sorting, so the ten kept are the newest across both sources.
            // subList returns a view backed by the sorted list.
            latestNewsAndReviews = latestNewsAndReviews.subList(0, LATEST_COUNT_LIMIT);
        }

        mMainView.showNewsAndReviews(latestNewsAndReviews);
    }

    @Override
    public void onSliderClick(final BaseSliderView slider) {
        // A slider with no bundle does nothing. Otherwise its item is read under the key
        // "news-review".
        final Bundle bundle = slider.getBundle();
        if (bundle != null) {
            final Serializable obj = bundle.getSerializable("news-review");
            // A News object opens its own detail screen. Anything else is cast to Review and
            // passed to the view as id, rendered title, date and thumbnail URL.
            if (obj instanceof News) {
                mMainView.showNewsDetailUi((News) obj);
            } else {
                final Review review = (Review) obj;
                mMainView.showReviewDetailUi(
                        review.getId(),
                        review.getTitle().getRendered(),
                        review.getDate(),
                        review.getThumbnailUrl()
                );
            }
        }
    }

}

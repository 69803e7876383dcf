/*
 * Serves mobile data from a local and a remote MobilesDataSource behind the same interface,
 * keeping in-memory lists for some of it. For latest mobiles, brands, features and price groups, a
 * read returns a copy of the cached list when one exists and its dirty flag is clear. Otherwise it
 * reads local storage and, once the matching refresh method has set the flag, the remote source
 * too. The remote result replaces the cache, is saved locally and clears the flag. Most other
 * reads forward to the remote source unchanged, and local results reach callers through a
 * main-looper Handler.
 */
package pk.com.lorvovan.lorvovan.data.source;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.os.TraceCompat;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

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
import pk.com.lorvovan.lorvovan.util.ListUtils;

/**
 * Concrete implementation to load mobile data from the data sources into a cache.
 * <p>
 * Whether cached data is dirty is tracked by flags such as {@link #mLatestMobilesCacheIsDirty}.
 */
public class MobilesRepository implements MobilesDataSource {

    /**
     * The single shared repository; getInstance fills it on first use and destroyInstance clears
     * it.
     */
    private static MobilesRepository INSTANCE = null;

    /**
     * Log tag for the messages this class writes.
     */
    private static final String TAG = "MobilesRepository";

    /**
     * How many video reviews from the first page are stored locally; a first page shorter than
     * this is not stored at all.
     */
    private static final int VIDEO_REVIEWS_CACHE_SIZE = 10;

    /**
     * Source for network reads; the remote-only methods forward to it, and it is also queried when
     * a dirty flag is set.
     */
    private final MobilesDataSource mMobilesRemoteDataSource;

    /**
     * Source for stored data; it answers cache misses and receives the lists fetched remotely.
     */
    private final MobilesDataSource mMobilesLocalDataSource;

    /**
     * Runs the remote brand load off the calling thread; each repository builds one, and
     * destroyInstance shuts it down.
     */
    private final ThreadPoolExecutor mExecutor;

    /**
     * Local cached data
     */
    private List<Mobile> mCachedLatestMobiles;

    /**
     * Brand list from the last local or remote load; null until the first one succeeds. On a cache
     * hit, getBrands hands out a copy of it.
     */
    private List<Brand> mCachedBrands;

    /**
     * Feature list from the last successful load; null until then. Cache hits hand out copies.
     */
    private List<Feature> mCachedFeatures;

    /**
     * Price group list from the last successful load; null until then. Cache hits hand out copies.
     */
    private List<PriceGroup> mCachedPriceGroups;

    /**
     * Alert list from the last local read, written by refreshAlertCache.
     */
    private List<Alert> mCachedAlerts;

    /**
     * News list from the last successful news load, written by refreshNewsCache.
     */
    private List<News> mCachedNews;

    /**
     * Flags to check if data is dirty or not
     */
    private boolean mLatestMobilesCacheIsDirty = false;

    /**
     * Set by refreshBrands and cleared only after a remote brand list has been saved locally;
     * while it is true, getBrands skips the cache and also queries the remote source.
     */
    private boolean mBrandsCacheIsDirty = false;

    /**
     * Set by refreshFeatures and cleared only after a remote feature list has been saved locally.
     */
    private boolean mFeaturesCacheIsDirty = false;

    /**
     * Set by refreshPriceGroups and cleared only after a remote price group list has been saved
     * locally.
     */
    private boolean mPriceGroupsCacheIsDirty = false;

    /**
     * Set by refreshAlerts; while it is true, getAlerts fetches remotely before reading storage.
     * It is cleared once remote alerts are saved.
     */
    private boolean mAlertsCacheIsDirty = false;

    /**
     * While true, getNewsList reads the local page as well as the remote one; it is cleared after
     * page 1 from the remote source is saved.
     */
    private boolean mNewsCacheIsDirty = false;

    /**
     * Private, so instances come only through getInstance; the two sources are stored as given.
     */
    private MobilesRepository(@Nonnull MobilesDataSource mobilesRemoteDataSource,
                              @Nonnull MobilesDataSource mobilesLocalDataSource) {
        mMobilesRemoteDataSource = mobilesRemoteDataSource;
        mMobilesLocalDataSource = mobilesLocalDataSource;
        // Pool size follows the device: with 4 available processors, core and maximum are both 8
        // threads. Because both sizes are equal, the pool never grows past that, and the unbounded
        // LinkedBlockingQueue holds further tasks instead of rejecting them.
        int numberOfCores = Runtime.getRuntime().availableProcessors();
        mExecutor = new ThreadPoolExecutor(numberOfCores * 2,
                                            numberOfCores * 2,
                                            30L,
                                            TimeUnit.SECONDS,
                                            new LinkedBlockingQueue<Runnable>());
    }

    /**
     * Creates the repository on the first call; later calls return the same object and ignore
     * their arguments until destroyInstance clears it.
     */
    public static MobilesRepository getInstance(MobilesDataSource mobilesRemoteDataSource,
                                               MobilesDataSource mobilesLocalDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new MobilesRepository(mobilesRemoteDataSource, mobilesLocalDataSource);
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        // The next getInstance call builds a new repository with empty caches, clean dirty flags
        // and its own executor. The old executor is shut down, so its threads end.
        if (INSTANCE != null) INSTANCE.mExecutor.shutdown();
        INSTANCE = null;
    }


    /**
     * Remote-only lookup by id, with no caching; the caller's callback runs on whichever thread
     * the remote source reports on and is not posted to the main thread.
     */
    @Override
    public void getMobile(long mobileId, @Nonnull final LoadMobileCallback callback) {
        mMobilesRemoteDataSource.getMobile(mobileId, new LoadMobileCallback() {
            @Override
            public void onMobileLoaded(Mobile mobile) {
                callback.onMobileLoaded(mobile);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Same remote-only forward, keyed by brand and model strings instead of an id.
     */
    @Override
    public void getMobile(String mobileBrand, String mobileModel, @Nonnull final LoadMobileCallback callback) {
        mMobilesRemoteDataSource.getMobile(mobileBrand, mobileModel, new LoadMobileCallback() {
            @Override
            public void onMobileLoaded(Mobile mobile) {
                callback.onMobileLoaded(mobile);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Paged remote listing: brand, sort order, status and page go through unchanged, and the
     * MobilesResponse is forwarded as received. Nothing is cached.
     */
    @Override
    public void getMobilesByBrand(String brandNameUri, String sortBy, String status, int page, @Nonnull final LoadMobilesResponseCallback callback) {
        mMobilesRemoteDataSource.getMobilesByBrand(brandNameUri, sortBy, status, page, new LoadMobilesResponseCallback() {
            @Override
            public void onMobilesResponse(MobilesResponse mobilesResponse) {
                callback.onMobilesResponse(mobilesResponse);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Like getMobilesByBrand, but filtered by one feature name and value pair.
     */
    @Override
    public void getMobilesByFeature(String featureName, String featureValue, String sortBy, String status, int page,
                                    @Nonnull final LoadMobilesResponseCallback callback) {
        mMobilesRemoteDataSource.getMobilesByFeature(featureName, featureValue, sortBy, status, page, new LoadMobilesResponseCallback() {
            @Override
            public void onMobilesResponse(MobilesResponse mobilesResponse) {
                callback.onMobilesResponse(mobilesResponse);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });

    }

    /**
     * Like getMobilesByBrand, with the price bounds passed as strings.
     */
    @Override
    public void getMobilesByPriceGroup(String lowerPrice, String upperPrice, String sortBy, String status, int page,
                                       @Nonnull final LoadMobilesResponseCallback callback) {
        mMobilesRemoteDataSource.getMobilesByPriceGroup(lowerPrice, upperPrice, sortBy, status, page, new LoadMobilesResponseCallback() {
            @Override
            public void onMobilesResponse(MobilesResponse mobilesResponse) {
                callback.onMobilesResponse(mobilesResponse);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * If the cache is present and clean, the caller gets a fresh ArrayList copy synchronously, so
     * changing it does not touch the cache. Otherwise the local source is queried, and the remote
     * source too when the dirty flag is set. In that case the callback can fire twice: once with
     * local data and once with the remote list.
     */
    @Override
    public void getLatestMobiles(@Nonnull final LoadMobilesCallback callback) {
        // Fails fast with a NullPointerException before any source is touched.
        Preconditions.checkNotNull(callback);

        // Respond immediately with cache if latest mobiles are available and not dirty.
        if(mCachedLatestMobiles != null && !mLatestMobilesCacheIsDirty) {
            // noinspection ConstantConditions
            callback.onMobilesLoaded(new ArrayList<>(mCachedLatestMobiles));
            return;
        }

        // Query the local storage, and the network as well if the cache is dirty.
        mMobilesLocalDataSource.getLatestMobiles(new LoadMobilesCallback() {
            // Delivers the results on the main thread.
            final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void onMobilesLoaded(List<Mobile> mobiles) {
                // The local list becomes the cache before the caller is notified, and the caller
                // receives that same list object, not a copy.
                refreshLatestMobilesCache(mobiles);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onMobilesLoaded(mobiles);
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

        // The flag is read after the local request is issued; the local callback never changes it,
        // so a dirty cache sends both requests.
        if (mLatestMobilesCacheIsDirty) {
            getLatestMobilesFromRemoteDataSource(callback);
        }
    }

    /**
     * The caller is notified first, directly on the remote source's thread, and then the cache and
     * local storage are updated. On failure nothing changes and the dirty flag stays set, so the
     * next getLatestMobiles call tries the network again.
     */
    private void getLatestMobilesFromRemoteDataSource(@Nonnull final LoadMobilesCallback callback) {
        mMobilesRemoteDataSource.getLatestMobiles(new LoadMobilesCallback() {
            @Override
            public void onMobilesLoaded(List<Mobile> mobiles) {
                callback.onMobilesLoaded(mobiles);
                refreshLatestMobilesCache(mobiles);
                refreshLatestMobilesLocalDataSource(mobiles);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    private void refreshLatestMobilesCache(@Nonnull List<Mobile> latestMobiles) {
        if (mCachedLatestMobiles == null) {
            mCachedLatestMobiles = new ArrayList<>();
        }

        // The previous list is not cleared: a caller may still hold it. After this the field
        // holds the given list itself, not a copy.
        mCachedLatestMobiles = latestMobiles;
    }

    /**
     * The flag is cleared only here, so only a successful remote save makes later reads serve the
     * cache again; local reads never clear it.
     */
    private void refreshLatestMobilesLocalDataSource(@Nonnull List<Mobile> list) {
        mMobilesLocalDataSource.saveLatestMobiles(list);
        mLatestMobilesCacheIsDirty = false;
    }

    /**
     * Follows the same cache, then local, then remote flow as getLatestMobiles, with two
     * differences: the local result is delivered as the mCachedBrands field, and the remote load
     * runs on mExecutor.
     */
    @Override
    public void getBrands(@Nonnull final LoadBrandsCallback callback) {
        Preconditions.checkNotNull(callback);

        Log.i(TAG, "getBrands: loading brands...");

        // Respond immediately with cache if brands are available and not dirty.
        if(mCachedBrands != null && !mBrandsCacheIsDirty) {
            // noinspection ConstantConditions
            callback.onBrandsLoaded(new ArrayList<>(mCachedBrands));
            return;
        }

        // Query the local storage, and the network as well if the cache is dirty.
        Log.i(TAG, "getBrands: loading brands from local source...");
        // Opens a trace section for the local read; onBrandsLoaded below closes it.
        TraceCompat.beginSection("Load brands from local data source");
        mMobilesLocalDataSource.getBrands(new LoadBrandsCallback() {
            // Delivers the results on the main thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            @Override
            public void onBrandsLoaded(List<Brand> brands) {
                TraceCompat.endSection();
                Log.i(TAG, "onBrandsLoaded: from local source.");

                refreshBrandsCache(brands);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // mCachedBrands is read when the posted task runs, so the caller gets
                        // whatever list the cache holds at that moment, as the field itself rather
                        // than a copy.
                        callback.onBrandsLoaded(mCachedBrands);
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

        // Example: after refreshBrands sets the flag, the caller first gets the locally stored
        // brands and later the remote list.
        if (mBrandsCacheIsDirty) {
            Log.i(TAG, "getBrands: loading brands from remote source...");
            getBrandsFromRemoteDataSource(callback);
        }
    }

    /**
     * Hands the remote call to the pool so the calling thread does not make it. On success the
     * caller is notified on the main thread, and then the cache and local storage are updated on
     * the pool side. On failure, onDataNotAvailable is called on whatever thread the remote source
     * uses, and the dirty flag stays set.
     */
    private void getBrandsFromRemoteDataSource(@Nonnull final LoadBrandsCallback callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                TraceCompat.beginSection("Load brands from remote data source");
                mMobilesRemoteDataSource.getBrands(new LoadBrandsCallback() {
                    // Delivers the loaded brands on the main thread.
                    final Handler handler = new Handler(Looper.getMainLooper());
                    @Override
                    public void onBrandsLoaded(List<Brand> brands) {
                        TraceCompat.endSection();
                        Log.i(TAG, "onBrandsLoaded: from remote source.");

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onBrandsLoaded(brands);
                            }
                        });

                        // Runs after the post is queued, so it can finish before or after the
                        // caller's runnable executes on the main thread.
                        refreshBrandsCache(brands);

                        refreshBrandsLocalDataSource(brands);
                    }

                    @Override
                    public void onDataNotAvailable() {
                        callback.onDataNotAvailable();
                    }
                });
            }
        });
    }

    private void refreshBrandsCache(@Nonnull List<Brand> brands) {
        if (mCachedBrands == null) {
            mCachedBrands = new ArrayList<>();
        }

        mCachedBrands = brands;
    }

    private void refreshBrandsLocalDataSource(@Nonnull List<Brand> brands) {
        // Serializes writes to the local storage from the executor's threads.
        synchronized (this) {
            mMobilesLocalDataSource.saveBrands(brands);
            mBrandsCacheIsDirty = false;
        }
    }

    /**
     * Same flow as getLatestMobiles, for features. The local result reaches the caller as a copy
     * of mCachedFeatures taken when the posted task runs; the remote result is passed on as the
     * list received.
     */
    @Override
    public void getFeatures(@Nonnull final LoadFeaturesCallback callback) {
        Preconditions.checkNotNull(callback);

        // Respond immediately with cache if features are available and not dirty.
        if(mCachedFeatures != null && !mFeaturesCacheIsDirty) {
            // noinspection ConstantConditions
            callback.onFeaturesLoaded(new ArrayList<>(mCachedFeatures));
            return;
        }

        // Query the local storage, and the network as well if the cache is dirty.
        mMobilesLocalDataSource.getFeatures(new LoadFeaturesCallback() {

            // Delivers the results on the main thread.
            final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void onFeaturesLoaded(List<Feature> features) {
                refreshFeaturesCache(features);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The copy keeps the caller from changing the cache through the delivered
                        // list.
                        callback.onFeaturesLoaded(new ArrayList<>(mCachedFeatures));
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

        // A remote request also goes out only after refreshFeatures has set the flag.
        if (mFeaturesCacheIsDirty) {
            getFeaturesFromRemoteDataSource(callback);
        }
    }

    /**
     * Issues the request on the calling thread, unlike the brand variant, and notifies the caller
     * before caching. On failure the flag stays set, so the next call retries the network.
     */
    private void getFeaturesFromRemoteDataSource(@Nonnull final LoadFeaturesCallback callback) {
        mMobilesRemoteDataSource.getFeatures(new LoadFeaturesCallback() {
            @Override
            public void onFeaturesLoaded(List<Feature> features) {
                callback.onFeaturesLoaded(features);
                refreshFeaturesCache(features);
                refreshFeaturesLocalDataSource(features);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    private void refreshFeaturesCache(@Nonnull List<Feature> features) {
        if(mCachedFeatures == null) {
            mCachedFeatures = new ArrayList<>();
        }

        mCachedFeatures = features;
    }

    /**
     * Saving and clearing happen together, so a failed remote load never marks the feature cache
     * clean.
     */
    private void refreshFeaturesLocalDataSource(@Nonnull List<Feature> features) {
        mMobilesLocalDataSource.saveFeatures(features);
        mFeaturesCacheIsDirty = false;
    }

    /**
     * Same flow, for price groups. A cache hit returns a copy; the local result is passed on as
     * the same list that has just become the cache.
     */
    @Override
    public void getPriceGroups(@Nonnull final LoadPriceGroupsCallback callback) {

        Preconditions.checkNotNull(callback);

        // Respond immediately with cache if price groups are available and not dirty.
        if(mCachedPriceGroups != null && !mPriceGroupsCacheIsDirty) {
            callback.onPriceGroupsLoaded(new ArrayList<>(mCachedPriceGroups));
            return;
        }

        // Query the local storage, and the network as well if the cache is dirty.
        mMobilesLocalDataSource.getPriceGroups(new LoadPriceGroupsCallback() {

            // Delivers the results on the main thread.
            final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void onPriceGroupsLoaded(List<PriceGroup> priceGroups) {
                refreshPriceGroupsCache(priceGroups);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPriceGroupsLoaded(priceGroups);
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

        // Only a flag set by refreshPriceGroups sends the extra remote request.
        if (mPriceGroupsCacheIsDirty) {
            getPriceGroupsFromRemoteDataSource(callback);
        }
    }

    /**
     * Notifies the caller on the remote source's thread, then updates the cache and storage;
     * failure leaves the flag set.
     */
    private void getPriceGroupsFromRemoteDataSource(@Nonnull final LoadPriceGroupsCallback callback) {
        mMobilesRemoteDataSource.getPriceGroups(new LoadPriceGroupsCallback() {
            @Override
            public void onPriceGroupsLoaded(List<PriceGroup> priceGroups) {
                callback.onPriceGroupsLoaded(priceGroups);
                refreshPriceGroupsCache(priceGroups);
                refreshPriceGroupsLocalDataSource(priceGroups);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    private void refreshPriceGroupsCache(@Nonnull List<PriceGroup> priceGroups) {
        if(mCachedPriceGroups == null) {
            mCachedPriceGroups = new ArrayList<>();
        }
        mCachedPriceGroups = priceGroups;
    }

    /**
     * Clears the flag only after the remote list is saved, so local reads alone never make the
     * cache count as fresh.
     */
    private void refreshPriceGroupsLocalDataSource(@Nonnull List<PriceGroup> priceGroups) {
        mMobilesLocalDataSource.savePriceGroups(priceGroups);
        mPriceGroupsCacheIsDirty = false;
    }

    /**
     * Remote-only search: query, sort, status and page are forwarded unchanged, and results are
     * not cached.
     */
    @Override
    public void searchMobiles(String searchQuery, String sortBy, String status, int page, @Nonnull final LoadMobilesResponseCallback callback) {
        mMobilesRemoteDataSource.searchMobiles(searchQuery, sortBy, status, page, new LoadMobilesResponseCallback() {
            @Override
            public void onMobilesResponse(MobilesResponse mobilesResponse) {
                callback.onMobilesResponse(mobilesResponse);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Remote-only; failure is reported through onError rather than onDataNotAvailable.
     */
    @Override
    public void getAdvancedFilter(@Nonnull final LoadAdvancedFilterCallback callback) {
        mMobilesRemoteDataSource.getAdvancedFilter(new LoadAdvancedFilterCallback() {
            @Override
            public void onFilterLoaded(AdvancedFilter advancedFilter) {
                callback.onFilterLoaded(advancedFilter);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    /**
     * Remote-only filtered listing; the filter map is passed through as given.
     */
    @Override
    public void filterMobiles(Map<String, String> filterMap, String sortBy, String status, int page, @Nonnull final LoadMobilesResponseCallback callback) {
        mMobilesRemoteDataSource.filterMobiles(filterMap, sortBy, status, page, new LoadMobilesResponseCallback() {
            @Override
            public void onMobilesResponse(MobilesResponse mobilesResponse) {
                callback.onMobilesResponse(mobilesResponse);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Remote-only count for the same kind of filter map that filterMobiles takes; the total is
     * forwarded unchanged.
     */
    @Override
    public void getResultCount(Map<String, String> filterMap, final ResultCountCallback callback) {
        mMobilesRemoteDataSource.getResultCount(filterMap, new ResultCountCallback() {
            @Override
            public void onSuccess(int totalCount) {
                callback.onSuccess(totalCount);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * This is a remote-only read. count and page are passed through unchanged.
     */
    @Override
    public void getUserOpinions(long mobileId, int count, int page, final LoadUserOpinionsCallback callback) {
        mMobilesRemoteDataSource.getUserOpinions(mobileId, count, page, new LoadUserOpinionsCallback() {
            @Override
            public void onOpinionsLoaded(List<UserOpinion> userOpinions) {
                callback.onOpinionsLoaded(userOpinions);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Remote-only and paged by count and page like getUserOpinions, but keyed by user id.
     */
    @Override
    public void getOpinionsByUser(String userId, int count, int page, final LoadUserOpinionsCallback callback) {
        mMobilesRemoteDataSource.getOpinionsByUser(userId, count, page, new LoadUserOpinionsCallback() {
            @Override
            public void onOpinionsLoaded(List<UserOpinion> userOpinions) {
                callback.onOpinionsLoaded(userOpinions);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Remote-only; the rating is forwarded unchanged, and any failure arrives as onError with no
     * detail.
     */
    @Override
    public void getMobileRatingByUser(long mobileId, String userId, final RatingCallback callback) {
        mMobilesRemoteDataSource.getMobileRatingByUser(mobileId, userId, new RatingCallback() {
            @Override
            public void onSuccess(int rating) {
                callback.onSuccess(rating);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    /**
     * Forwards the write to the remote source and passes its error message to the caller
     * unchanged; nothing local is updated.
     */
    @Override
    public void postUserOpinion(UserOpinion userOpinion, final ResponseCallback callback) {
        mMobilesRemoteDataSource.postUserOpinion(userOpinion, new ResponseCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    /**
     * Remote-only write, reported the same way as postUserOpinion.
     */
    @Override
    public void updateUserOpinion(UserOpinion userOpinion, final ResponseCallback callback) {
        mMobilesRemoteDataSource.updateUserOpinion(userOpinion, new ResponseCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    /**
     * Remote-only delete by opinion id; no local copy is touched.
     */
    @Override
    public void deleteUserOpinion(long opinionId, final ResponseCallback callback) {
        mMobilesRemoteDataSource.deleteUserOpinion(opinionId, new ResponseCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    /**
     * Remote-only; the list of price comparisons is forwarded as received.
     */
    @Override
    public void getPriceComparison(long mobileId, final LoadPriceComparisonCallback callback) {
        mMobilesRemoteDataSource.getPriceComparison(mobileId, new LoadPriceComparisonCallback() {
            @Override
            public void onSuccess(List<PriceComparison> priceComparisons) {
                callback.onSuccess(priceComparisons);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Picks one path by the dirty flag. When refreshAlerts has set it, alerts are fetched
     * remotely, stored, and then read back from local storage; otherwise only local storage is
     * read. mCachedAlerts is not checked here, so each call reaches storage.
     */
    @Override
    public void getAlerts(@Nonnull final LoadAlertsCallback callback)
    {
        Preconditions.checkNotNull(callback); // if callback is null, then throw NPE

        if (mAlertsCacheIsDirty) {
            getAlertsFromRemoteDataSource(callback);
        } else {
            getAlertsFromLocalDataSource(callback);
        }
    }

    /**
     * Marks the alert read in local storage only, and posts both outcomes to the main thread. The
     * handler targets the main looper, so the calling thread needs no looper of its own.
     */
    @Override
    public void markAlertRead(@Nonnull final String alertId, @Nonnull final LorvoVanCallback callback) {

        Handler handler = new Handler(Looper.getMainLooper());

        mMobilesLocalDataSource.markAlertRead(alertId, new LorvoVanCallback() {
            @Override
            public void onSuccess() {
                // Notify the listener on the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess();
                    }
                });
            }

            @Override
            public void onError() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError();
                    }
                });
            }
        });
    }

    /**
     * Synchronous read from local storage on the caller's thread; remote alerts are counted only
     * after getAlerts has stored them.
     */
    @Override
    public int getUnreadAlertsCount() {
        return mMobilesLocalDataSource.getUnreadAlertsCount();
    }

    /**
     * Synchronous local lookup, like getUnreadAlertsCount.
     */
    @Override
    public boolean isAlertUnRead(@Nonnull String alertId) {
        return mMobilesLocalDataSource.isAlertUnRead(alertId);
    }

    /**
     * The list replaces mCachedAlerts first, and both outcomes then reach the caller on the main
     * thread.
     */
    private void getAlertsFromLocalDataSource(@Nonnull final LoadAlertsCallback callback) {
        mMobilesLocalDataSource.getAlerts(new LoadAlertsCallback() {

            // Delivers the results on the main thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            @Override
            public void onSuccess(List<Alert> alerts) {
                refreshAlertCache(alerts);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(alerts);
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
    }

    /**
     * Alerts from the remote data source, are first stored to the local data source, and then
     * queries the local data source to be sure that data is loaded from a single source of truth.
     */
    private void getAlertsFromRemoteDataSource(@Nonnull final LoadAlertsCallback callback) {
        mMobilesRemoteDataSource.getAlerts(new LoadAlertsCallback() {
            @Override
            public void onSuccess(List<Alert> alerts) {
                // Saving first clears the dirty flag, so later getAlerts calls read locally until
                // refreshAlerts is called again. A remote failure leaves the flag set and is
                // reported on the remote source's thread.
                refreshAlertLocalDataSource(alerts);
                getAlertsFromLocalDataSource(callback);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });

    }

    private void refreshAlertCache(List<Alert> alerts) {
        if(mCachedAlerts == null) {
            mCachedAlerts = new ArrayList<>();
        }
        mCachedAlerts = alerts;
    }

    private void refreshAlertLocalDataSource(List<Alert> alerts) {
        mMobilesLocalDataSource.saveAlerts(alerts);
        mAlertsCacheIsDirty = false;
    }

    /**
     * Only marks brands stale and fetches nothing; the next getBrands call skips the cache and
     * also loads remotely.
     */
    @Override
    public void refreshBrands() {
        mBrandsCacheIsDirty = true;
    }

    /**
     * Only marks features stale; the next getFeatures call also loads remotely.
     */
    @Override
    public void refreshFeatures() {
        mFeaturesCacheIsDirty = true;
    }

    /**
     * Only marks price groups stale; the next getPriceGroups call also loads remotely.
     */
    @Override
    public void refreshPriceGroups() {
        mPriceGroupsCacheIsDirty = true;
    }

    /**
     * Only marks latest mobiles stale; the next getLatestMobiles call also loads remotely.
     */
    @Override
    public void refreshLatestMobiles() {
        mLatestMobilesCacheIsDirty = true;
    }

    /**
     * Only sets the flag; the next getAlerts call takes the remote path.
     */
    @Override
    public void refreshAlerts() {
        mAlertsCacheIsDirty = true;
    }

    /**
     * Remote-only; resolves a review URL to an int id.
     */
    @Override
    public void getReviewId(@Nonnull String reviewUrl, @Nonnull final LoadReviewCallback callback) {
        mMobilesRemoteDataSource.getReviewId(reviewUrl, new LoadReviewCallback() {
            @Override
            public void onReviewLoaded(int reviewId) {
                callback.onReviewLoaded(reviewId);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Goes to the remote source on each call; page 1 can also write the local video cache as a
     * side effect.
     */
    @Override
    public void getVideoReviews(final int page, @Nonnull final LoadVideoReviewsCallback callback) {
        getVideoReviewsFromRemoteDataSource(page, callback);
    }

    private void getVideoReviewsFromRemoteDataSource(final int page, @Nonnull final LoadVideoReviewsCallback callback) {
        mMobilesRemoteDataSource.getVideoReviews(page, new LoadVideoReviewsCallback() {
            @Override
            public void onSuccess(List<VideoReview> videoReviews) {

                // The first VIDEO_REVIEWS_CACHE_SIZE reviews of the first page are cached locally.
                if (page == 1 && videoReviews != null && videoReviews.size() >= VIDEO_REVIEWS_CACHE_SIZE) {
                    // Example: page 1 with 25 reviews stores items 0 to 9 and delivers all 25,
                    // while page 1 with 7 items, or any page 2, stores nothing. The null check
                    // stops a missing list from failing the size test.
                    List<VideoReview> videos = new ArrayList<>(VIDEO_REVIEWS_CACHE_SIZE);

                    for (int i = 0; i < VIDEO_REVIEWS_CACHE_SIZE; i++) {
                        videos.add(videoReviews.get(i));
                    }

                    saveVideoReviews(videos);
                }

                // The full page is delivered after any save, on the remote source's thread.
                callback.onSuccess(videoReviews);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Loads the locally cached video reviews, refreshing the cache from the remote source
     * when it is empty or no longer valid.
     */
    public void getCachedVideoReviews(@Nonnull final LoadVideoReviewsCallback callback) {
        // Reads only page 1, because the page-1 path above is where this class stores video
        // reviews.
        mMobilesLocalDataSource.getVideoReviews(1, new LoadVideoReviewsCallback() {
            @Override
            public void onSuccess(List<VideoReview> videoReviews) {

                // Both conditions must hold: a non-empty list and a cache the local source calls
                // valid. If either fails, a reload starts.
                if (!ListUtils.isNullOrEmpty(videoReviews) && isVideoReviewsCacheValid()) {
                    Log.i(TAG, "onSuccess: Cached videos successfully.");
                    callback.onSuccess(videoReviews);
                } else {
                    Log.i(TAG, "onSuccess: Cache is empty, loading videos from remote source.");
                    // Reloading page 1 lets getVideoReviewsFromRemoteDataSource store its first
                    // VIDEO_REVIEWS_CACHE_SIZE items when the page is long enough.
                    getVideoReviewsFromRemoteDataSource(1, new LoadVideoReviewsCallback() {
                        @Override
                        public void onSuccess(List<VideoReview> videoReviews) {
                            Log.i(TAG, "onSuccess: Video cache refreshed successfully.");
                            // Local storage is read again after the reload. The reload writes the
                            // cache only when page 1 has at least VIDEO_REVIEWS_CACHE_SIZE items;
                            // a shorter page 1 is handed on as it came.
                            if (isVideoReviewsCacheValid()) {
                                getCachedVideoReviews(callback);
                            } else {
                                callback.onSuccess(videoReviews);
                            }
                        }

                        @Override
                        public void onDataNotAvailable() {
                            callback.onDataNotAvailable();
                        }
                    });
                }
            }

            @Override
            public void onDataNotAvailable() {
                // A failed local read is reported without trying the remote source.
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Writes straight to local storage; the page-1 path above also uses it.
     */
    @Override
    public void saveVideoReviews(@Nonnull List<VideoReview> videoReviews) {
        mMobilesLocalDataSource.saveVideoReviews(videoReviews);
    }

    /**
     * The local source alone decides whether the stored reviews are valid.
     */
    @Override
    public boolean isVideoReviewsCacheValid() {
        return mMobilesLocalDataSource.isVideoReviewsCacheValid();
    }

    @Override
    public void refreshNews() {
    }

    @Override
    public void deleteAlerts() {
    }

    @Override
    public void deleteBrands() {
    }

    @Override
    public void deleteFeatures() {
    }

    @Override
    public void deleteLatestMobiles() {
    }

    @Override
    public void deleteNews() {
    }

    @Override
    public void deletePriceGroups() {
    }

    @Override
    public void saveAlerts(List<Alert> alerts) {
    }

    @Override
    public void saveBrands(List<Brand> brands) {
    }

    @Override
    public void saveFeatures(List<Feature> features) {
    }

    @Override
    public void saveLatestMobiles(List<Mobile> latestMobiles) {
    }

    @Override
    public void saveNews(List<News> news) {
    }

    @Override
    public void savePriceGroups(List<PriceGroup> priceGroups) {
    }

    /**
     * Remote-only single article by id; nothing is cached.
     */
    @Override
    public void getNews(int newsId, @Nonnull LoadNewsCallback callback) {
        mMobilesRemoteDataSource.getNews(newsId, new LoadNewsCallback() {
            @Override
            public void onSuccess(News news) {
                callback.onSuccess(news);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * The remote source is queried on both branches. When the news flag is set, the local page is
     * read too, so the callback can fire twice, in whichever order the sources answer. Local
     * results are posted to the main thread; remote ones are not.
     */
    @Override
    public void getNewsList(final int page, @Nonnull final LoadNewsListCallback callback) {

        Preconditions.checkNotNull(callback); // will throw NPE if callback is null.

        if(mNewsCacheIsDirty) {
            mMobilesLocalDataSource.getNewsList(page, new LoadNewsListCallback() {
                // Delivers the results on the main thread.
                final Handler handler = new Handler(Looper.getMainLooper());
                @Override
                public void onSuccess(List<News> newsList) {
                    // The local result replaces the news cache before delivery.
                    refreshNewsCache(newsList);

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(newsList);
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

            getNewsFromRemoteDataSource(page, callback);
        } else {
            getNewsFromRemoteDataSource(page, callback);
        }
    }

    /**
     * Delivers before touching the cache; a failure leaves both the cache and the flag unchanged.
     */
    private void getNewsFromRemoteDataSource(final int page, @Nonnull final LoadNewsListCallback callback) {
        mMobilesRemoteDataSource.getNewsList(page, new LoadNewsListCallback() {
            @Override
            public void onSuccess(List<News> newsList) {
                callback.onSuccess(newsList);
                refreshNewsCache(newsList);
                // The local source serves what it holds as page 1, so only page 1 is stored.
                if (page == 1) refreshNewsLocalDataSource(newsList);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * The previous list is not cleared: a caller may still hold it. After this the field holds the
     * given list itself.
     */
    private void refreshNewsCache(List<News> newsList) {
        if (mCachedNews == null) {
            mCachedNews = new ArrayList<>();
        }

        mCachedNews = newsList;
    }

    /**
     * The flag is cleared only here, which follows a page-1 save.
     */
    private void refreshNewsLocalDataSource(List<News> newsList) {
        mMobilesLocalDataSource.saveNews(newsList);
        mNewsCacheIsDirty = false;
    }

    /**
     * Remote-only; provider names are forwarded as received, and failure carries no detail.
     */
    @Override
    public void getAuthProviders(@Nonnull final ProvidersCallback callback) {
        mMobilesRemoteDataSource.getAuthProviders(new ProvidersCallback() {
            @Override
            public void onSuccess(List<String> providers) {
                callback.onSuccess(providers);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

}

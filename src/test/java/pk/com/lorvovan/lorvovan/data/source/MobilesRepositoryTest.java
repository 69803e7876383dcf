/*
 * Exercises MobilesRepository with the real remote and local data sources against BackendRule's
 * server. Each callback helper appends what it receives to the shared list got: a result, NONE,
 * "ok" or an error text. answer(n) waits until n entries have arrived and returns the nth, so a
 * test counts its calls in order to read each result. newRepository() destroys the singleton and
 * builds a new one, so each test starts with an empty memory cache.
 */
package pk.com.lorvovan.lorvovan.data.source;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pk.com.lorvovan.lorvovan.BackendRule;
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
import pk.com.lorvovan.lorvovan.data.source.local.MobilesDbHelper;
import pk.com.lorvovan.lorvovan.data.source.local.MobilesLocalDataSource;
import pk.com.lorvovan.lorvovan.data.source.remote.MobilesRemoteDataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pk.com.lorvovan.lorvovan.BackendRule.await;

/**
 * The phone data jobs of MobilesRepository over the real remote and local sources, against the
 * backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class MobilesRepositoryTest {

    /**
     * The same constant object is always added, so both an identity check and equals can recognise
     * it.
     */
    private static final String NONE = "not available";

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Callbacks can arrive on other threads, hence the synchronized list. find() also locks it
     * while iterating, as such a list requires.
     */
    private final List<Object> got = Collections.synchronizedList(new ArrayList<>());
    private Context context;
    private MobilesRepository repository;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // A new repository per test keeps cached or dirty state from one test away from the next.
        repository = newRepository();
    }

    private MobilesRepository newRepository() {
        // Without destroyInstance, getInstance would return the instance an earlier test already
        // filled.
        MobilesRepository.destroyInstance();
        return MobilesRepository.getInstance(MobilesRemoteDataSource.getInstance(context),
                MobilesLocalDataSource.getInstance(context));
    }

    /** Waits for n answers and returns the last one. */
    @SuppressWarnings("unchecked")
    private <T> T answer(int n) {
        // answer(3) waits for three entries and returns got.get(2). The cast is unchecked, so a
        // wrong type fails at the caller with a ClassCastException.
        await(() -> got.size() >= n);
        return (T) got.get(n - 1);
    }

    /**
     * onDataNotAvailable becomes NONE, and a response goes in as it is.
     */
    private MobilesDataSource.LoadMobilesResponseCallback page() {
        return new MobilesDataSource.LoadMobilesResponseCallback() {
            public void onMobilesResponse(MobilesResponse r) { got.add(r); }
            public void onDataNotAvailable() { got.add(NONE); }
        };
    }

    /**
     * onError passes the error text through unchanged, so tests compare it with the server's own
     * message.
     */
    private MobilesDataSource.ResponseCallback write() {
        return new MobilesDataSource.ResponseCallback() {
            public void onSuccess() { got.add("ok"); }
            public void onError(String error) { got.add(error); }
        };
    }

    private MobilesDataSource.LoadUserOpinionsCallback opinions() {
        return new MobilesDataSource.LoadUserOpinionsCallback() {
            public void onOpinionsLoaded(List<UserOpinion> o) { got.add(o); }
            public void onDataNotAvailable() { got.add(NONE); }
        };
    }

    /**
     * Returns the model names in the response's order.
     */
    private static List<String> models(Object response) {
        List<String> names = new ArrayList<>();
        for (Mobile m : ((MobilesResponse) response).getMobiles()) names.add(m.getModel());
        return names;
    }

    @Test
    public void latestMobiles_firstLoadAsksLocalThenNetwork() {
        // refreshLatestMobiles marks the cache dirty, so the next get asks both the table and the
        // network.
        repository.refreshLatestMobiles();
        repository.getLatestMobiles(new MobilesDataSource.LoadMobilesCallback() {
            // The list is copied because the repository may reuse or replace it after the call.
            public void onMobilesLoaded(List<Mobile> mobiles) { got.add(new ArrayList<>(mobiles)); }
            public void onDataNotAvailable() { got.add(NONE); }
        });
        // Two answers, the local one (the empty table, or the network's rows once they are saved) and
        // the network's.
        await(() -> got.size() == 2);
        // The first answer is used unless it is NONE, in which case the second one is. Either way
        // this is the list with the network's rows.
        List<Mobile> latest = (List<Mobile>) got.get(got.get(0) == NONE ? 1 : 0);
        assertEquals(10, latest.size());
        assertEquals("Redmi Note 14 Pro", latest.get(0).getModel());
        // Image URLs are built on the test server's base URL.
        assertTrue(latest.get(0).getImageSmall().startsWith(backend.server().getBaseUrl()));
    }

    @Test
    public void brandsFeaturesAndPriceGroups_loadFromNetwork() {
        repository.refreshBrands();
        repository.refreshFeatures();
        repository.refreshPriceGroups();
        // The local answer may come after the network's rows were saved; each list is copied as it
        // arrives, since a later answer replaces the list the repository caches.
        repository.getBrands(new MobilesDataSource.LoadBrandsCallback() {
            // Empty brand lists are skipped, so only a filled answer is recorded.
            public void onBrandsLoaded(List<Brand> brands) { if (!brands.isEmpty()) got.add(new ArrayList<>(brands)); }
            public void onDataNotAvailable() { }
        });
        repository.getFeatures(new MobilesDataSource.LoadFeaturesCallback() {
            public void onFeaturesLoaded(List<Feature> features) { got.add(new ArrayList<>(features)); }
            public void onDataNotAvailable() { }
        });
        repository.getPriceGroups(new MobilesDataSource.LoadPriceGroupsCallback() {
            public void onPriceGroupsLoaded(List<PriceGroup> groups) { got.add(new ArrayList<>(groups)); }
            public void onDataNotAvailable() { }
        });

        // first() finds the first non-empty list of each element type, so the order in which the
        // three loads finish does not matter.
        List<Brand> brands = first(Brand.class);
        assertEquals("Samsung", brands.get(0).getBrand());
        assertEquals(6, brands.size());
        List<Feature> features = first(Feature.class);
        assertEquals("Battery", features.get(0).getName());
        assertEquals("3000", features.get(0).getCategories().getValues().get(0));
        // The fourth feature has no categories, so its getter returns null.
        assertEquals(null, features.get(3).getCategories());
        List<PriceGroup> groups = first(PriceGroup.class);
        assertEquals("70000", groups.get(3).getLower());
        assertEquals("300000", groups.get(3).getUpper());
    }

    /** Waits for the first answer that is a list of the given type. */
    @SuppressWarnings("unchecked")
    private <T> List<T> first(Class<T> type) {
        await(() -> find(type) != null);
        return (List<T>) find(type);
    }

    private Object find(Class<?> type) {
        // Iterating a synchronized list requires holding its lock, or a callback adding at the
        // same time could break the loop.
        synchronized (got) {
            for (Object o : got) {
                if (o instanceof List && !((List<?>) o).isEmpty() && type.isInstance(((List<?>) o).get(0))) return o;
            }
        }
        return null;
    }

    @Test
    public void listings_sendTheirArgumentsInPlace() {
        // The arguments are brand, sort, availability, page and callback, and the listed models
        // confirm they arrive in place.
        repository.getMobilesByBrand("Apple", "name_asc", "available", 1, page());
        assertEquals(List.of("iPhone 13", "iPhone 15", "iPhone 15 Pro"), models(answer(1)));

        // The second argument is a feature value string passed as one token, and the first
        // matching model is checked.
        repository.getMobilesByFeature("Battery", "5000mAh-max-FastCharging", "price_asc", "available", 1, page());
        assertEquals("Y36", models(answer(2)).get(0));

        repository.getMobilesByPriceGroup("20000", "40000", "price_desc", "available", 1, page());
        assertEquals(List.of("C32", "Redmi 12C"), models(answer(3)));

        repository.searchMobiles("galaxy", "name_asc_latest", "coming_soon", 1, page());
        assertEquals(List.of("Galaxy S24 Ultra"), models(answer(4)));

        // "card_slot" with an empty value is sent as a key with no value, next to the brand
        // choice.
        Map<String, String> filter = new HashMap<>();
        filter.put("brands", "Nokia");
        filter.put("card_slot", "");
        repository.filterMobiles(filter, "latest", "available", 1, page());
        assertEquals(List.of("G42", "C32", "G60"), models(answer(5)));

        // The count for the same filter equals the three models listed on the filter's page.
        repository.getResultCount(filter, new MobilesDataSource.ResultCountCallback() {
            public void onSuccess(int count) { got.add(count); }
            public void onDataNotAvailable() { got.add(NONE); }
        });
        assertEquals(3, (int) answer(6));
    }

    @Test
    public void listing_emptyPageIsNotAvailable() {
        // Page 2 has 7 phones and no next page. Asking for page 3 after it gives
        // onDataNotAvailable, which becomes NONE.
        repository.getMobilesByFeature("Battery", null, "latest", "available", 2, page());
        MobilesResponse second = answer(1);
        assertEquals(7, second.getMobiles().size());
        assertFalse(second.isHasNextPage());
        repository.getMobilesByFeature("Battery", null, "latest", "available", 3, page());
        assertEquals(NONE, answer(2));
    }

    @Test
    public void advancedFilterOptions() {
        repository.getAdvancedFilter(new MobilesDataSource.LoadAdvancedFilterCallback() {
            public void onFilterLoaded(AdvancedFilter filter) { got.add(filter); }
            public void onError() { got.add(NONE); }
        });
        AdvancedFilter filter = answer(1);
        assertEquals(6, filter.getBrands().size());
        assertEquals("coming_soon", filter.getAvailability().get(1).getValue());
        // The price options arrive as Integers, so the expected value is boxed for equals.
        assertEquals(Integer.valueOf(20000), filter.getPrice().get(0));
    }

    @Test
    public void mobileByIdAndByName_andItsStorePrices() {
        MobilesDataSource.LoadMobileCallback callback = new MobilesDataSource.LoadMobileCallback() {
            public void onMobileLoaded(Mobile mobile) { got.add(mobile); }
            public void onDataNotAvailable() { got.add(NONE); }
        };
        // Phone 5 is coming soon and carries an expected price instead of a listed one.
        repository.getMobile(5, callback);
        Mobile mobile = answer(1);
        assertEquals("Coming Soon", mobile.getStatus());
        assertEquals(349999, mobile.getExpectedPrice());
        // Looking a phone up by brand and model name yields the same kind of Mobile, here id 7.
        repository.getMobile("apple", "iPhone 15 Pro", callback);
        assertEquals(7, ((Mobile) answer(2)).getId());
        // An unknown id reaches onDataNotAvailable.
        repository.getMobile(999, callback);
        assertEquals(NONE, answer(3));

        repository.getPriceComparison(1, new MobilesDataSource.LoadPriceComparisonCallback() {
            public void onSuccess(List<PriceComparison> prices) { got.add(prices); }
            public void onDataNotAvailable() { got.add(NONE); }
        });
        // Phone 1 has three store prices, and the first one is checked.
        List<PriceComparison> prices = answer(4);
        assertEquals(3, prices.size());
        assertEquals(236999, prices.get(0).getPrice());
    }

    @Test
    public void opinions_postListRateEditDelete() {
        // The opinion is on phone 2, from the user id "u-bilal" that the later lookups use.
        UserOpinion opinion = new UserOpinion(2, "Bilal", "bilal@example.com", "u-bilal", null);
        opinion.setRating(4);
        opinion.setOpinion("Good value.");
        repository.postUserOpinion(opinion, write());
        assertEquals("ok", answer(1));
        // A second post for the same user and phone fails, and the server's message comes through
        // onError.
        repository.postUserOpinion(opinion, write());
        assertEquals("You have already given your opinion on this phone.", answer(2));

        repository.getUserOpinions(2, 3, 1, opinions());
        List<UserOpinion> onPhone = answer(3);
        assertEquals(2, onPhone.size());
        UserOpinion posted = onPhone.get(0);
        assertEquals("Good value.", posted.getOpinion());
        // The opinion just posted comes first and is not yet approved.
        assertFalse(posted.isApproved());

        repository.getMobileRatingByUser(2, "u-bilal", new MobilesDataSource.RatingCallback() {
            public void onSuccess(int rating) { got.add(rating); }
            public void onError() { got.add(NONE); }
        });
        assertEquals(4, (int) answer(4));

        // The copy from the listing carries the server's id, so it is changed and sent back as the
        // update.
        posted.setRating(2);
        repository.updateUserOpinion(posted, write());
        assertEquals("ok", answer(5));
        repository.getOpinionsByUser("u-bilal", -1, 1, opinions());
        List<UserOpinion> byUser = answer(6);
        assertEquals(4, byUser.size());
        assertEquals("Samsung Galaxy A54", byUser.get(0).getMobile());
        // The user's newest opinion is the edited one, now rated 2.
        assertEquals(2, byUser.get(0).getRating());

        // The delete uses the server's id. Afterwards a user with no opinions gets NONE.
        repository.deleteUserOpinion(posted.getId(), write());
        assertEquals("ok", answer(7));
        repository.getOpinionsByUser("u-nobody", -1, 1, opinions());
        assertEquals(NONE, answer(8));

        repository.getAuthProviders(new MobilesDataSource.ProvidersCallback() {
            public void onSuccess(List<String> providers) { got.add(providers); }
            public void onError() { got.add(NONE); }
        });
        assertEquals(List.of("google", "phone"), answer(9));
    }

    @Test
    public void reviewIdFromItsLink() {
        // The link ends in the review's slug, and the repository resolves it to the id 104.
        String link = backend.server().getBaseUrl() + "pages/reviews/review-104";
        repository.getReviewId(link, new MobilesDataSource.LoadReviewCallback() {
            public void onReviewLoaded(int id) { got.add(id); }
            public void onDataNotAvailable() { got.add(NONE); }
        });
        assertEquals(104, (int) answer(1));
    }

    @Test
    public void newsPages_andOneNews() {
        MobilesDataSource.LoadNewsListCallback callback = new MobilesDataSource.LoadNewsListCallback() {
            public void onSuccess(List<News> news) { got.add(news); }
            public void onDataNotAvailable() { got.add(NONE); }
        };
        repository.getNewsList(1, callback);
        // got holds the repository's own list object, so a copy is taken before anything else
        // runs.
        List<News> first = new ArrayList<>(answer(1)); // the repository clears its last list later
        assertEquals(10, first.size());
        assertEquals("2024-02-20 10:15:00", first.get(0).getDate());
        repository.getNewsList(3, callback);
        assertEquals(List.of(), answer(2)); // an empty news page passes as a page

        repository.getNews(first.get(1).getId(), new MobilesDataSource.LoadNewsCallback() {
            public void onSuccess(News news) { got.add(news); }
            public void onDataNotAvailable() { got.add(NONE); }
        });
        assertEquals(first.get(1).getTitle(), ((News) answer(3)).getTitle());
        // the stored first page answers page 1 only
        MobilesLocalDataSource.getInstance(context).getNewsList(1, callback);
        // Page 1 is answered from the local source with the ten stored items.
        assertEquals(10, ((List<?>) answer(4)).size());
    }

    @Test
    public void alerts_comeFromNetworkThroughTheTable() {
        // After a refresh, the network's alerts go into the table and the answer comes from it.
        // The newest alert, 204, is first and starts unread.
        repository.refreshAlerts();
        repository.getAlerts(new MobilesDataSource.LoadAlertsCallback() {
            public void onSuccess(List<Alert> alerts) { got.add(alerts); }
            public void onDataNotAvailable() { got.add(NONE); }
        });
        List<Alert> alerts = answer(1);
        assertEquals(4, alerts.size());
        assertEquals("204", alerts.get(0).getId());
        assertEquals(backend.server().getBaseUrl() + "pages/news/news-4", alerts.get(0).getData().get("news_url"));
        assertTrue(repository.isAlertUnRead("204"));

        backend.stop(); // clean now: the table answers
        repository.getAlerts(new MobilesDataSource.LoadAlertsCallback() {
            public void onSuccess(List<Alert> alerts) { got.add(alerts); }
            public void onDataNotAvailable() { got.add(NONE); }
        });
        // With the server stopped, the stored four alerts are still returned.
        assertEquals(4, ((List<?>) answer(2)).size());
    }

    @Test
    public void alertTable_keepsTenAndTheirReadStates() {
        MobilesLocalDataSource local = MobilesLocalDataSource.getInstance(context);
        local.saveAlerts(alerts(1, 10)); // a first batch of ten is stored as read (2)
        // The first batch counts as read, so no alert is unread.
        assertEquals(0, repository.getUnreadAlertsCount());
        assertFalse(repository.isAlertUnRead("5"));

        // The three new alerts are unread, and alert 1 has been evicted, so it is no longer unread
        // either.
        local.saveAlerts(alerts(11, 13)); // evicts the lowest ids
        assertEquals(3, repository.getUnreadAlertsCount());
        assertFalse(repository.isAlertUnRead("1"));

        // Marking an alert read is asynchronous, and its callback reports the result through got.
        repository.markAlertRead("12", new MobilesDataSource.LorvoVanCallback() {
            public void onSuccess() { got.add("ok"); }
            public void onError() { got.add(NONE); }
        });
        assertEquals("ok", answer(1));
        local.saveAlerts(alerts(12, 12)); // an update keeps the read state
        assertFalse(repository.isAlertUnRead("12"));
        assertTrue(repository.isAlertUnRead("13"));
        // Alerts 11 and 13 are still unread, which makes 2.
        assertEquals(2, repository.getUnreadAlertsCount());

        repository.getAlerts(new MobilesDataSource.LoadAlertsCallback() {
            public void onSuccess(List<Alert> alerts) { got.add(alerts); }
            public void onDataNotAvailable() { got.add(NONE); }
        });
        List<Alert> stored = answer(2);
        // Ten are kept, newest id first: 13 down to 4, with 1 to 3 evicted.
        assertEquals(10, stored.size());
        assertEquals("13", stored.get(0).getId());
        assertEquals("4", stored.get(9).getId());
    }

    /**
     * Both bounds are included: alerts(1, 10) makes ten alerts and alerts(12, 12) makes one.
     */
    private static List<Alert> alerts(int from, int to) {
        List<Alert> alerts = new ArrayList<>();
        for (int id = from; id <= to; id++) {
            Alert alert = new Alert();
            alert.setId(String.valueOf(id));
            alert.setTitle("Alert " + id);
            alerts.add(alert);
        }
        return alerts;
    }

    @Test
    public void videoReviews_pageOneFillsTheCachedStrip() {
        // Page 2 returns five videos but does not make the cached strip valid.
        repository.getVideoReviews(2, new MobilesDataSource.LoadVideoReviewsCallback() {
            public void onSuccess(List<VideoReview> videos) { got.add(videos); }
            public void onDataNotAvailable() { got.add(NONE); }
        });
        assertEquals(5, ((List<?>) answer(1)).size());
        assertFalse(repository.isVideoReviewsCacheValid()); // later pages are not kept

        repository.getCachedVideoReviews(new MobilesDataSource.LoadVideoReviewsCallback() {
            public void onSuccess(List<VideoReview> videos) { got.add(videos); }
            public void onDataNotAvailable() { got.add(NONE); }
        });
        // The cached strip is ten videos, and fetching it makes the cache valid.
        List<VideoReview> strip = answer(2);
        assertEquals(10, strip.size());
        assertEquals("vS24eT5b4Ui", strip.get(0).getVideoId());
        assertTrue(repository.isVideoReviewsCacheValid());

        // six hours later the strip is stale
        context.getSharedPreferences("lorvovan", Context.MODE_PRIVATE).edit()
                .putLong("VIDEOS_CACHE_EXPIRY", System.currentTimeMillis() - 6 * 3600_000L).commit();
        // An expiry six hours in the past is earlier than now, so the validity check fails.
        assertFalse(repository.isVideoReviewsCacheValid());
    }

    @Test
    public void cacheLocalAndNetwork_followTheDirtyFlag() {
        // This callback adds the list itself, not a copy, which is fine because each answer is
        // checked before the next call.
        MobilesDataSource.LoadFeaturesCallback callback = new MobilesDataSource.LoadFeaturesCallback() {
            public void onFeaturesLoaded(List<Feature> features) { got.add(features); }
            public void onDataNotAvailable() { got.add(NONE); }
        };
        repository.getFeatures(callback); // clean, nothing stored: the table only
        assertEquals(NONE, answer(1));

        repository.refreshFeatures(); // dirty: table and network
        repository.getFeatures(callback);
        // A dirty get gives two answers, and one of them is NONE from the empty table.
        await(() -> got.size() == 3);
        assertTrue(got.subList(1, 3).contains(NONE));

        backend.stop(); // clean again: the memory cache answers at once
        repository.getFeatures(callback);
        // The memory cache answers during the call, so got.get(3) is read without waiting.
        assertEquals(5, ((List<?>) got.get(3)).size());

        // a new process: once the save has run, the stored table answers
        SQLiteDatabase db = MobilesDbHelper.newInstance(context).getReadableDatabase();
        // The test waits until the save has written five feature rows, then builds a repository
        // with an empty memory cache that must read them.
        await(() -> DatabaseUtils.queryNumEntries(db, "feature") == 5);
        repository = newRepository();
        repository.getFeatures(callback);
        List<Feature> stored = answer(5);
        // The third feature's category values come back from the table in their stored order.
        assertEquals(List.of("4GB", "6GB", "8GB", "12GB"), stored.get(2).getCategories().getValues());

        repository.refreshFeatures(); // a failed network load keeps the flag set
        repository.getFeatures(callback);
        // After the refresh with the server stopped, one of the two answers is NONE.
        await(() -> got.size() == 7);
        assertTrue(got.subList(5, 7).contains(NONE));
        // The test does not refresh again, yet both sources are still asked, because the failed
        // load left the flag set.
        repository.getFeatures(callback);
        await(() -> got.size() == 9);
        assertTrue(got.subList(7, 9).contains(NONE));
    }
}

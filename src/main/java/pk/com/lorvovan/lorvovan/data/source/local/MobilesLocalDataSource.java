/*
 * Caches mobile-catalogue data on the device for the MobilesDataSource interface. It splits that
 * data between a SQLite database (latest mobiles, features with their category rows, price groups
 * and alerts) and a private SharedPreferences file that holds Gson JSON (brands, video reviews
 * with a save time, and news). Database reads, markAlertRead and the feature, price-group and
 * latest-mobile saves each run on a new Thread, and any callback fires on that thread. Preference
 * reads and writes, saveAlerts and the alert count and lookup queries run on the caller's thread.
 * Each list save replaces the stored set, while alerts are merged one at a time and the lowest id
 * is evicted once ten rows are stored. One shared instance comes from getInstance, and many
 * interface methods here are empty and never call back.
 */
package pk.com.lorvovan.lorvovan.data.source.local;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import pk.com.lorvovan.lorvovan.data.Alert;
import pk.com.lorvovan.lorvovan.data.Brand;
import pk.com.lorvovan.lorvovan.data.Feature;
import pk.com.lorvovan.lorvovan.data.Mobile;
import pk.com.lorvovan.lorvovan.data.News;
import pk.com.lorvovan.lorvovan.data.PriceGroup;
import pk.com.lorvovan.lorvovan.data.UserOpinion;
import pk.com.lorvovan.lorvovan.data.VideoReview;
import pk.com.lorvovan.lorvovan.data.source.MobilesDataSource;
import pk.com.lorvovan.lorvovan.util.ListUtils;

import static com.google.common.base.Preconditions.checkNotNull;

public class MobilesLocalDataSource implements MobilesDataSource {

    /**
     * Created once by getInstance and handed to every later caller; the constructor is private, so
     * this is the only way to get an instance.
     */
    private static MobilesLocalDataSource INSTANCE;
    /**
     * Shared by all JSON reads and writes here; it is assigned only in getInstance, right after
     * the first instance is built.
     */
    private static Gson mGson;
    private static final String KEY_SERIALIZED_BRANDS = "serialized_brands";
    private static final String KEY_SERIALIZED_VIDEOS = "serialized_videos";
    private static String KEY_SERIALIZED_NEWS = "serialized_news";
    /**
     * Holds the wall-clock milliseconds of the last saveVideoReviews call, which
     * isVideoReviewsCacheValid measures the cache age from.
     */
    private static final String KEY_VIDEOS_CACHE_EXPIRY = "VIDEOS_CACHE_EXPIRY";

    private final MobilesDbHelper mDbHelper;
    private final Context mContext;
    /**
     * Private preferences file holding the brand, video and news JSON strings and the video save
     * time.
     */
    private SharedPreferences mSharedPreferences;

    // Prevent direct instantiation.
    private MobilesLocalDataSource(Context context) {
        checkNotNull(context);
        mDbHelper = MobilesDbHelper.newInstance(context);
        // Only the application context is kept, so the statically held instance does not keep a
        // shorter-lived context alive.
        mContext = context.getApplicationContext();
        mSharedPreferences = mContext.getSharedPreferences("lorvovan", Context.MODE_PRIVATE);
    }

    /**
     * Later calls return the first instance and ignore their context argument.
     */
    public static MobilesLocalDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new MobilesLocalDataSource(context);
            mGson = new GsonBuilder().create();
        }
        return INSTANCE;
    }

    /**
     * Gets the data for the latest mobiles and perform callbacks for the result
     *
     * @param callback the callback
     */
    @Override
    public void getLatestMobiles(final LoadMobilesCallback callback) {
        final List<Mobile> mobiles = new ArrayList<>();

        // The query runs on a fresh thread for each call, so onMobilesLoaded or onDataNotAvailable
        // arrives on that worker thread, not the caller's. The list is created here but only
        // filled inside run.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = mDbHelper.getReadableDatabase();
                String[] projection = { //TODO: replace with constants
                        "entryid",
                        "brand",
                        "model",
                        "price",
                        "status",
                        "small_image",
                        "large_image"
                };

                Cursor c = db.query(
                        "latest_mobile", projection , null, null, null, null, null);

                try {
                    if (c != null && c.getCount() > 0) {
                        while (c.moveToNext()) {
                            // entryid is read as text and then parsed. A non-numeric value throws
                            // NumberFormatException inside the worker thread, and then no callback
                            // is made.
                            Long id = Long.parseLong(c.getString(c.getColumnIndexOrThrow("entryid")));
                            String brand = c.getString(c.getColumnIndexOrThrow("brand"));
                            String model = c.getString(c.getColumnIndexOrThrow("model"));
                            long price = c.getLong(c.getColumnIndexOrThrow("price"));
                            String status = c.getString(c.getColumnIndexOrThrow("status"));
                            String smallImage = c.getString(c.getColumnIndexOrThrow("small_image"));
                            String largeImage = c.getString(c.getColumnIndexOrThrow("large_image"));
                            Mobile mobile = new Mobile(id, brand, model, price, status);
                            mobile.setImageSmall(smallImage);
                            mobile.setImageLarge(largeImage);
                            mobiles.add(mobile);
                        }
                    }
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }
                // An empty table or a null cursor gives onDataNotAvailable, never an empty list.
                if (mobiles.isEmpty()) {
                    callback.onDataNotAvailable();
                } else {
                    callback.onMobilesLoaded(mobiles);
                }
            }
        });
        thread.start();
    }

    /**
     * Gets the data for the brands stored in shared preferences and perform callbacks for the result
     *
     */
    @Override
    public void getBrands(LoadBrandsCallback callback) {
        // Runs on the caller's thread and always calls onBrandsLoaded. With nothing saved the list
        // stays empty, and onDataNotAvailable is never used.
        List<Brand> brands = new ArrayList<>();

        String serializedBrands = mSharedPreferences.getString(KEY_SERIALIZED_BRANDS, "");
        if (!serializedBrands.isEmpty()) {
            // The TypeToken carries the element type, so Gson builds Brand objects rather than
            // generic maps.
            Type objectType = new TypeToken<List<Brand>>() {}.getType();
            brands = mGson.fromJson(serializedBrands, objectType);
        }

        callback.onBrandsLoaded(brands);
    }

    /**
     * Gets the data for the mobile features and perform callbacks for the result
     * @param callback
     */
    @Override
    public void getFeatures(final LoadFeaturesCallback callback) {
        final List<Feature> features = new ArrayList<>();
        // Runs on its own thread. It loads features first and then attaches their category rows,
        // reporting on the worker thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = mDbHelper.getReadableDatabase();
                String[] projection = { //TODO: replace with constants
                        "entryid",
                        "name",
                        "image_url"
                };

                Cursor c = db.query(
                        "feature", projection , null, null, null, null, null);

                try {
                    if (c != null && c.getCount() > 0) {
                        while (c.moveToNext()) {
                            String id = c.getString(c.getColumnIndexOrThrow("entryid"));
                            String name = c.getString(c.getColumnIndexOrThrow("name"));
                            String imgUrl = c.getString(c.getColumnIndexOrThrow("image_url"));
                            Feature feature = new Feature(id, name, imgUrl);
                            features.add(feature);
                        }
                    }
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }

                String[] projection2 = {
                        "title",
                        "value",
                        "feature_id"
                };

                // Second pass: each loaded feature's rows in feature_category are found by its id,
                // which matches the feature_id written in saveFeatures.
                for (Feature feature : features) {
                    String selection = "feature_id = ?";
                    String[] args = { feature.getId() };

                    Cursor c2 = db.query("feature_category", projection2, selection, args, null, null, null);

                    if (c2 != null && c2.getCount() > 0) {
                        // One Categories object per feature gathers all of its rows. Every value
                        // is appended, but setTitle runs on each row, so the title left is the
                        // last row's. Rows (Size, 5) and (Size, 6) leave title Size and values [5,
                        // 6].
                        Feature.Categories category = new Feature.Categories(null, new ArrayList<String>(0));
                        while (c2.moveToNext()) {
                            String title = c2.getString(c2.getColumnIndexOrThrow("title"));
                            String value = c2.getString(c2.getColumnIndexOrThrow("value"));
                            category.setTitle(title);
                            List<String> values = category.getValues();
                            values.add(value);
                            category.setValues(values);
                            feature.setCategories(category);
                        }
                    }
                    if (c2 != null) {
                        c2.close();
                    }
                }

                // Category rows do not affect this check; only an empty feature table gives
                // onDataNotAvailable.
                if (features.isEmpty()) {
                    callback.onDataNotAvailable();
                } else {
                    callback.onFeaturesLoaded(features);
                }
            }
        });
        thread.start();
    }

    /**
     * Gets the data for the price groups and perform callbacks for the result
     * @param callback
     */
    @Override
    public void getPriceGroups(final LoadPriceGroupsCallback callback) {
        final List<PriceGroup> groups = new ArrayList<>();

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = mDbHelper.getReadableDatabase();
                String[] proj = { //TODO: replace with constants
                        "lower_price",
                        "upper_price"
                };

                Cursor c = db.query(
                        "price_group", proj , null, null, null, null, null);

                try {
                    if (c != null && c.getCount() > 0) {
                        while (c.moveToNext()) {
                            // Both bounds are read back as strings, the form PriceGroup is built
                            // with here.
                            String lowerPrice = c.getString(c.getColumnIndexOrThrow("lower_price"));
                            String upperPrice = c.getString(c.getColumnIndexOrThrow("upper_price"));
                            PriceGroup group = new PriceGroup(lowerPrice, upperPrice);
                            groups.add(group);
                        }
                    }
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }
                if (groups.isEmpty()) {
                    callback.onDataNotAvailable();
                } else {
                    callback.onPriceGroupsLoaded(groups);
                }
            }
        });
        thread.start();
    }

    /**
     * Gets the data for the alerts and perform callbacks for the result
     * @param callback
     */
    @Override
    public void getAlerts(final LoadAlertsCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The list is made inside run, so each call fills its own list on the worker
                // thread.
                final List<Alert> alerts = new ArrayList<>();

                SQLiteDatabase db = mDbHelper.getReadableDatabase();
                String[] projection = {
                        "id",
                        "title",
                        "content",
                        "big_text",
                        "image_url",
                        "icon_url",
                        "data",
                        "read"
                };

                // Sorted by id, highest first: stored ids 3, 7 and 5 come back as 7, 5, 3.
                String sortOrder = "id DESC";

                Cursor c = db.query(
                        "alert", projection, null, null, null, null, sortOrder);

                if (c != null) {
                    try {
                        if (c.getCount() > 0) {
                            while (c.moveToNext()) {
                                String id = c.getString(c.getColumnIndexOrThrow("id"));
                                String title = c.getString(c.getColumnIndexOrThrow("title"));
                                String content = c.getString(c.getColumnIndexOrThrow("content"));
                                String bigText = c.getString(c.getColumnIndexOrThrow("big_text"));
                                String imageUrl = c.getString(c.getColumnIndexOrThrow("image_url"));
                                String iconUrl = c.getString(c.getColumnIndexOrThrow("icon_url"));
                                String data = c.getString(c.getColumnIndexOrThrow("data"));
                                int read = c.getInt(c.getColumnIndexOrThrow("read"));
                                Alert alert = new Alert();
                                alert.setId(id);
                                alert.setTitle(title);
                                alert.setContent(content);
                                alert.setBigText(bigText);
                                alert.setImageUrl(imageUrl);
                                alert.setIconUrl(iconUrl);
                                // The data column is a string written by
                                // ListUtils.convertMapToString in insertAlert or updateAlert, and
                                // it is turned back into a map here.
                                alert.setData(ListUtils.convertStringToMap(data));
                                // read keeps its raw int: 0, 1 after markAlertRead, or 2 when
                                // saveAlerts marked a first batch.
                                alert.setRead(read);
                                alerts.add(alert);
                            }
                        }
                    } finally {
                        c.close();
                    }
                }

                if (alerts.isEmpty()) {
                    callback.onDataNotAvailable();
                } else {
                    callback.onSuccess(alerts);
                }
            }
        });
        thread.start();
    }

    /**
     * Runs on the caller's thread. select 1 yields one row per matching id, so any count above
     * zero means the alert is present.
     */
    private boolean alertExists(String alertId) {
        boolean exists = false;

        SQLiteDatabase db = mDbHelper.getReadableDatabase();

        Cursor c = db.rawQuery("select 1 from alert where id=?", new String[] { alertId });

        try {
            exists = c.getCount() > 0;
        }  finally {
            c.close();
        }

        return exists;
    }

    /**
     * Counts every alert row, read or not. saveAlerts calls it before each insert to keep the
     * table at ten rows.
     */
    private int getAlertsCount() {
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        return (int) DatabaseUtils.queryNumEntries(db, "alert");
    }

    /**
     * Mark the given alert as read
     *
     * @param alertId
     * @param callback
     */
    @Override
    public void markAlertRead(final String alertId, final LorvoVanCallback callback) {
        // Runs on a new thread and calls onSuccess after the update, however many rows changed,
        // including none for an unknown id.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = mDbHelper.getWritableDatabase();
                ContentValues values = new ContentValues(1);
                values.put("read", 1);
                // Which row to update, based on the ID
                String selection = "id=?";
                String[] selectionArgs = {alertId};

                db.update(
                        "alert",
                        values,
                        selection,
                        selectionArgs);
                callback.onSuccess();
            }
        });
        thread.start();
    }

    /**
     * Get unread alerts count
     *
     * @return count of unread alerts
     */
    @Override
    public int getUnreadAlertsCount() {
        SQLiteDatabase db = mDbHelper.getReadableDatabase();

        // Only rows with read equal to 0 are counted, so alerts stored with read 2 by saveAlerts
        // do not count as unread.
        Cursor c = db.rawQuery("select 1 from alert where read=?", new String[]{"0"});

        try {
            return c.getCount();
        } finally {
            c.close();
        }
    }

    /**
     * Is specified alert unread
     *
     * @param alertId
     * @return true if the given alert is unread, false otherwise.
     */
    @Override
    public boolean isAlertUnRead(String alertId) {
        boolean unread = false;

        SQLiteDatabase db = mDbHelper.getReadableDatabase();

        Locale locale = Locale.getDefault();
        // The format only joins fixed column and table names; the alert id is bound through the ?
        // argument.
        String sql = String.format(locale, "select %s from %s Where %s=?",
                "read", "alert", "id");

        try {
            // longForQuery returns the first column of the first row. When no alert has this id it
            // throws SQLiteDoneException, which leaves unread false. A read value of 1 or 2 also
            // gives false.
            int read = (int) DatabaseUtils.longForQuery(db, sql, new String[]{alertId});
            unread = read == 0;
        } catch (SQLiteDoneException e) {}

        return unread;
    }

    /*
     * Does nothing
     */
    @Override
    public void refreshAlerts() {

    }

    /**
     * Stores the brands given in shared preferences
     *
     * @param brands
     */
    @Override
    public void saveBrands(List<Brand> brands) {
        String serializedBrands = mGson.toJson(brands);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getBrands already sees the new list.
        mSharedPreferences.edit().putString(KEY_SERIALIZED_BRANDS, serializedBrands).apply();
    }

    /*
     * Does nothing
     */
    @Override
    public void refreshBrands() {

    }

    /**
     * Delete the saved brands in shared preferences
     */
    @Override
    public void deleteBrands() {
        // After removal, getBrands finds the empty default and reports an empty list.
        mSharedPreferences.edit().remove(KEY_SERIALIZED_BRANDS).apply();
    }

    /**
     * Store the mobile features given
     *
     * @param features
     */
    @Override
    public void saveFeatures(final List<Feature> features) {
        // Runs on a new thread, so the method returns before anything is written, and no
        // completion is reported.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                checkNotNull(features);
                // Both tables are cleared first, so the saved features replace the old set instead
                // of adding to it.
                deleteFeatures();
                List<Feature> copyOfFeatures = new ArrayList<>(features.size());
                copyOfFeatures.addAll(features);

                SQLiteDatabase db = mDbHelper.getWritableDatabase();

                for (Feature feature : copyOfFeatures) {
                    // Create a new map of values, where column names are the keys
                    ContentValues values = new ContentValues();
                    values.put("entryid", feature.getId());
                    values.put("name", feature.getName());
                    values.put("image_url", feature.getImage());

                    db.insert(
                            "feature",
                            null,
                            values);

                    Feature.Categories category = feature.getCategories();
                    if (category != null) {
                        // One ContentValues is reused, and each pass overwrites the same three
                        // keys. Each value therefore becomes its own feature_category row with the
                        // category title and the feature id. Values [a, b] for feature 4 give the
                        // rows (title, a, 4) and (title, b, 4).
                        ContentValues vals = new ContentValues();
                        String title = category.getTitle();
                        List<String> categoryValues = category.getValues();
                        for (String value : categoryValues) {
                            vals.put("title", title);
                            vals.put("value", value);
                            vals.put("feature_id", feature.getId());

                            db.insert(
                                    "feature_category",
                                    null,
                                    vals);
                        }
                    }

                }
            }
        });
        thread.start();
    }

    /*
     * does nothing
     */
    @Override
    public void refreshFeatures() {

    }

    /**
     * Delete the saved mobile features
     */
    @Override
    public void deleteFeatures() {
        // Runs on the thread of whoever calls it; saveFeatures calls it on its worker thread.
        // Category rows are removed together with the features, so getFeatures cannot match rows
        // left over from an older set.
        SQLiteDatabase db = mDbHelper.getWritableDatabase();

        db.delete("feature", null, null);
        db.delete("feature_category", null, null);
    }

    /**
     * Store the given price groups
     *
     * @param priceGroups
     */
    @Override
    public void savePriceGroups(final List<PriceGroup> priceGroups) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                checkNotNull(priceGroups);
                // Clears the table first, so the saved groups replace the previous ones.
                deletePriceGroups();
                List<PriceGroup> copyOfPriceGroups = new ArrayList<>(priceGroups.size());
                copyOfPriceGroups.addAll(priceGroups);

                SQLiteDatabase db = mDbHelper.getWritableDatabase();
                for (PriceGroup priceGroup : copyOfPriceGroups) {
                    // Create a new map of values, where column names are the keys
                    ContentValues values = new ContentValues();
                    values.put("lower_price", priceGroup.getLower());
                    values.put("upper_price", priceGroup.getUpper());
                    db.insert(
                            "price_group",
                            null,
                            values);
                }
            }
        });
        thread.start();
    }

    /*
     * Does nothing
     */
    @Override
    public void refreshPriceGroups() {

    }

    /**
     * Delete the saved price groups
     */
    @Override
    public void deletePriceGroups() {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        db.delete("price_group", null, null);
    }

    /**
     * Save the given latest mobiles
     *
     * @param latestMobiles
     */
    @Override
    public void saveLatestMobiles(final List<Mobile> latestMobiles) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                checkNotNull(latestMobiles);
                // Replaces the whole latest_mobile table. Like the other list saves, it runs on
                // its own thread and reports nothing.
                deleteLatestMobiles();
                List<Mobile> copyOfLatest = new ArrayList<>(latestMobiles.size());
                copyOfLatest.addAll(latestMobiles);

                SQLiteDatabase db = mDbHelper.getWritableDatabase();
                for (Mobile mobile : copyOfLatest) {

                    // Create a new map of values, where column names are the keys
                    ContentValues values = new ContentValues();
                    // getLatestMobiles reads entryid back as a string and parses it to a Long, so
                    // the stored id must stay numeric.
                    values.put("entryid", mobile.getId());
                    values.put("brand", mobile.getBrand());
                    values.put("model", mobile.getModel());
                    values.put("price", mobile.getPrice());
                    values.put("status", mobile.getStatus());
                    values.put("small_image", mobile.getImageSmall());
                    values.put("large_image", mobile.getImageLarge());

                    // Insert the new row
                    db.insert(
                            "latest_mobile",
                            null,
                            values);
                }
            }
        });
        thread.start();
    }

    /*
     * Does nothing
     */
    @Override
    public void refreshLatestMobiles() {
        
    }

    /**
     * Delete the saved latest mobiles
     */
    @Override
    public void deleteLatestMobiles() {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        db.delete("latest_mobile", null, null);
    }

    /**
     * Save the given alerts
     *
     * @param alerts the alerts to be saved
     */
    @Override
    public void saveAlerts(List<Alert> alerts) {
        // Runs entirely on the caller's thread, with one existence or count query per alert.
        checkNotNull(alerts);

        boolean markAsRead = false;

        // A batch of exactly ten that arrives while fewer than ten alerts are stored, such as the
        // first load into an empty table, is stored with read 2, so none of it counts toward
        // getUnreadAlertsCount. Nine alerts, or any batch once ten are stored, keep their own read
        // values.
        if (getAlertsCount() < 10 && alerts.size() == 10) {
            markAsRead = true;
        }

        for (Alert alert : alerts) {
            if (markAsRead) {
                // This changes the caller's Alert objects as well as the stored rows.
                alert.setRead(2);
            }
            // An existing id is updated in place and keeps its stored read value. Alerts without
            // an id always take the insert path.
            if (alert.getId() != null && alertExists(alert.getId())) {
                updateAlert(alert);
            } else {
                // The count is taken again for every alert. Below ten, the alert is simply added.
                // At ten or more, the lowest id is deleted first, so with ids 1 to 10 stored,
                // adding 11 and 12 evicts 1 and 2.
                if (getAlertsCount() < 10) {
                    insertAlert(alert);
                } else {
                    deleteAlerts();
                    insertAlert(alert);
                }
            }
        }
    }

    private void insertAlert(Alert alert) {
        checkNotNull(alert);
        SQLiteDatabase db = mDbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The id is parsed to an int, so a non-numeric alert id throws NumberFormatException.
        // Storing it as a number makes Min(id) in deleteAlerts and id DESC in getAlerts order
        // numerically. Without an id (a push without message id) the table gives the next one.
        if (alert.getId() != null) values.put("id", Integer.parseInt(alert.getId()));
        values.put("title", alert.getTitle());
        values.put("content", alert.getContent());
        values.put("big_text", alert.getBigText());
        values.put("image_url", alert.getImageUrl());
        values.put("icon_url", alert.getIconUrl());
        values.put("data", ListUtils.convertMapToString(alert.getData()));
        values.put("read", alert.getRead());

        db.insert(
                "alert",
                null,
                values);
    }

    /**
     * Rewrites the six content columns but not read, so an alert already marked read stays read
     * when it arrives again.
     */
    private void updateAlert(Alert alert) {
        checkNotNull(alert);
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        // New values for the alert's content columns
        ContentValues values = new ContentValues(6);
        values.put("title", alert.getTitle());
        values.put("content", alert.getContent());
        values.put("big_text", alert.getBigText());
        values.put("image_url", alert.getImageUrl());
        values.put("icon_url", alert.getIconUrl());
        values.put("data", ListUtils.convertMapToString(alert.getData()));

        // Which row to update, based on the ID
        String selection = "id=?";
        String[] selectionArgs = { alert.getId() };

        db.update(
                "alert",
                values,
                selection,
                selectionArgs);
    }

    /*
     * Delete the alert with the lowest id
     */
    @Override
    public void deleteAlerts() {
        // Removes at most one row per call: the one whose id equals the smallest id. On an empty
        // table Min gives NULL and no row matches, so nothing is deleted.
        SQLiteDatabase db = mDbHelper.getWritableDatabase();

        // Define 'where' part of query.
        String selection = "id=(SELECT Min(id) FROM alert)";
        // Issue SQL statement.
        db.delete("alert", selection, null);
    }

    /**
     * This method and the following ones up to getAuthProviders have empty bodies, so their
     * callbacks are never called from this source.
     */
    @Override
    public void filterMobiles(Map<String, String> filters, String sortBy, String status, int page, LoadMobilesResponseCallback callback) {
        //TODO: not yet implemented
    }

    @Override
    public void searchMobiles(String searchString, String sortBy, String status, int page, LoadMobilesResponseCallback callback) {
        //TODO: not yet implemented
    }

    @Override
    public void getAdvancedFilter(LoadAdvancedFilterCallback callback) {
        //TODO: not yet implemented
    }

    @Override
    public void getMobile(String brand, String model, LoadMobileCallback callback) {
        //TODO: not yet implemented
    }

    @Override
    public void getMobile(long mobileId, LoadMobileCallback callback) {
        //TODO: not yet implemented
    }

    @Override
    public void postUserOpinion(UserOpinion userOpinion, ResponseCallback callback) {
        //TODO: not yet implemented
    }

    @Override
    public void getUserOpinions(long mobileId, int count, int page, LoadUserOpinionsCallback callback) {
        //TODO: not yet implemented
    }

    @Override
    public void getOpinionsByUser(String userId, int count, int page, LoadUserOpinionsCallback callback) {
        //TODO: not yet implemented
    }

    @Override
    public void deleteUserOpinion(long opinionId, ResponseCallback callback) {
        //TODO: not yet implemented
    }

    @Override
    public void updateUserOpinion(UserOpinion opinion, ResponseCallback callback) {
        //TODO: not yet implemented
    }

    @Override
    public void getMobileRatingByUser(long mobileId, String userId, RatingCallback callback) {
        //TODO: not yet implemented
    }

    @Override
    public void getPriceComparison(long mobileId, LoadPriceComparisonCallback callback) {
        //TODO: not yet implemented
    }

    @Override
    public void getReviewId(String reviewUrl, LoadReviewCallback callback) {
        //TODO: not yet implemented
    }

    @Override
    public void getMobilesByBrand(String brandName, String sortBy, String status, int page, LoadMobilesResponseCallback callback) {
        //TODO: not yet implemented
    }

    @Override
    public void getMobilesByFeature(String featureName, String featureValue, String sortBy, String status, int page, LoadMobilesResponseCallback callback) {
        //TODO: not yet implemented
    }

    @Override
    public void getMobilesByPriceGroup(String lowerPrice, String upperPrice, String sortBy, String status, int page, LoadMobilesResponseCallback callback) {
        //TODO: not yet implemented
    }

    @Override
    public void getResultCount(Map<String, String> filters, ResultCountCallback callback) {
        //TODO: not yet implemented
    }

    @Override
    public void getAuthProviders(@Nonnull ProvidersCallback callback) {
        //TODO: not yet implemented
    }

    /**
     * Gets the video reviews cached in shared preferences
     *
     * @param page unused
     * @param callback
     */
    @Override
    public void getVideoReviews(int page, LoadVideoReviewsCallback callback) {
        // The page is not used. The whole cached list is returned through onSuccess on the
        // caller's thread, and it is empty when nothing has been saved.
        List<VideoReview> videoReviews = new ArrayList<>();

        String serializedVideos = mSharedPreferences.getString(KEY_SERIALIZED_VIDEOS, "");
        if (!serializedVideos.isEmpty()) {
            // The TypeToken keeps the element type, so Gson builds VideoReview objects.
            Type objectType = new TypeToken<List<VideoReview>>() {}.getType();
            videoReviews = mGson.fromJson(serializedVideos, objectType);
        }

        callback.onSuccess(videoReviews);
    }

    /**
     * Stores the videos given in shared preferences
     *
     * @param videoReviews
     */
    @Override
    public void saveVideoReviews(List<VideoReview> videoReviews) {
        // commit writes synchronously, unlike the apply used for brands and news. The list and the
        // time are two separate commits, the list first.
        String serializedVideos = mGson.toJson(videoReviews);
        mSharedPreferences.edit().putString(KEY_SERIALIZED_VIDEOS, serializedVideos).commit();
        // The current time is stored as the save moment, and isVideoReviewsCacheValid measures the
        // cache age from it.
        mSharedPreferences.edit().putLong(KEY_VIDEOS_CACHE_EXPIRY, System.currentTimeMillis()).commit();
    }

    @Override
    public boolean isVideoReviewsCacheValid() {
        // A missing entry reads as 0, so the difference is the whole time since the epoch, and the
        // cache is invalid until the first save.
        long videoCacheExpiry = mSharedPreferences.getLong(KEY_VIDEOS_CACHE_EXPIRY, 0);
        long now = System.currentTimeMillis();
        // toHours truncates: a save made 5 h 59 min ago gives 5 and is valid, while 6 h 0 min
        // gives 6 and is not. A clock set back before the save time gives a negative difference,
        // which is below 6 and counts as valid.
        long diffHours = TimeUnit.MILLISECONDS.toHours(now - videoCacheExpiry);
        // The cache is valid for 6 hours
        return diffHours < 6L;
    }

    /**
     * Gets a list of News for the given page and perform the relevant callbacks
     * for the result
     *
     * @param page the page of the news
     * @param callback
     */
    @Override
    public void getNewsList(int page, @Nonnull LoadNewsListCallback callback) {
        List<News> newsList = new ArrayList<>();

        // Only page 1 reads from the cache. Any other page gets an empty list through
        // onSuccess, never a not-available callback.
        if (page == 1) {
            String serializedNews = mSharedPreferences.getString(KEY_SERIALIZED_NEWS, "");
            if (!serializedNews.isEmpty()) {
                // The TypeToken keeps the element type, so Gson builds News objects for the first
                // page.
                Type objectType = new TypeToken<List<News>>() {
                }.getType();
                newsList = mGson.fromJson(serializedNews, objectType);
            }
            // TODO: only local news supported currently.
        }
        callback.onSuccess(newsList);
    }

    /*
     * (non-Javadoc)
     * @see pk.com.lorvovan.lorvovan.data.source.MobilesDataSource#saveNews(java.util.List)
     */
    @Override
    public void saveNews(List<News> newsList) {
        List<News> list = newsList;
        // Only the first ten items are stored: of 15 news items, indexes 0 to 9 are kept. subList
        // is a view, but it is serialized straight away below.
        if (newsList.size() > 10) {
            list = newsList.subList(0, 10);
        }
        String serializedNews = mGson.toJson(list);
        // apply makes the list visible to getNewsList at once, while the disk write happens in the
        // background.
        mSharedPreferences.edit().putString(KEY_SERIALIZED_NEWS, serializedNews).apply();
    }

    /**
     * Empty implementation. Cannot refresh news list.
     */
    @Override
    public void refreshNews() {

    }

    /*
     * (non-Javadoc)
     * @see pk.com.lorvovan.lorvovan.data.source.MobilesDataSource#deleteNews()
     */
    @Override
    public void deleteNews() {
        // Afterwards, page 1 of getNewsList returns an empty list through onSuccess.
        mSharedPreferences.edit().remove(KEY_SERIALIZED_NEWS).apply();
    }

    /*
     * (non-Javadoc)
     * @see pk.com.lorvovan.lorvovan.data.source.MobilesDataSource#getNews(int, javax.annotation.Nonnull)
     */
    @Override
    public void getNews(int newsId, @Nonnull LoadNewsCallback callback) {

    }
}

/*
 * Turns a notification's data map into the matching activity launch. onStartCommand reads the map
 * and stops at once when there is none. When a message id is given, it marks that alert read
 * through the MobilesRepository, and then openScreen builds the intent for the action. Each path
 * ends in start, which launches the activity in a new task and stops only this start id; the
 * gallery path does so later, from the repository's callback. Missing or malformed numbers become
 * 0 through toLong.
 */
package pk.com.lorvovan.lorvovan.fcm.services;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.List;

import pk.com.lorvovan.lorvovan.data.Mobile;
import pk.com.lorvovan.lorvovan.data.News;
import pk.com.lorvovan.lorvovan.data.source.MobilesDataSource;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;
import pk.com.lorvovan.lorvovan.data.source.local.MobilesLocalDataSource;
import pk.com.lorvovan.lorvovan.data.source.remote.MobilesRemoteDataSource;
import pk.com.lorvovan.lorvovan.main.MainActivity;
import pk.com.lorvovan.lorvovan.main.MobilesMethodSource;
import pk.com.lorvovan.lorvovan.mobiles.MobilesActivity;
import pk.com.lorvovan.lorvovan.mobilescomparison.ComparisonActivity;
import pk.com.lorvovan.lorvovan.newsdetail.NewsDetailActivity;
import pk.com.lorvovan.lorvovan.reviewdetail.ReviewDetailActivity;
import pk.com.lorvovan.lorvovan.specs.PhotoViewer;
import pk.com.lorvovan.lorvovan.specs.SpecsActivity;
import pk.com.lorvovan.lorvovan.util.ListUtils;
import pk.com.lorvovan.lorvovan.util.StringUtils;

/**
 * Opens the screen that a tapped push notification or a tapped alert names. The intent carries
 * the message's data map as extra "notification_data"; its "action" picks the screen and the other
 * keys (those of MyFcmListenerService) are its parameters. The alert is marked read.
 */
public class MyFcmIntentService extends Service {

    /**
     * Key of the HashMap<String, String> extra that onStartCommand reads.
     */
    public static final String EXTRA_NOTIFICATION_DATA = "notification_data";

    /** Phones of a price group: lower_price, upper_price. */
    public static final String ACTION_PRICE_GROUP = "price_group";
    /** Phones of a brand: brand_name. */
    public static final String ACTION_BRAND = "brand";
    /** Phones with a feature: feature_name, feature_value. */
    public static final String ACTION_FEATURE = "feature";
    /** A phone's specs: mobile_id; with show_gallery its photo gallery instead. */
    public static final String ACTION_MOBILE = "mobile";
    /** Comparison of two phones: mobile_id_1, mobile_id_2. */
    public static final String ACTION_COMPARE = "compare";
    /** A news item: news_url. */
    public static final String ACTION_NEWS = "news";
    /** A review: review_id. */
    public static final String ACTION_REVIEW = "review";
    /** A web page: navigate (a URL). */
    public static final String ACTION_NAVIGATE = "navigate";

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so there is no binder.
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent counts as a missing map.
        HashMap<String, String> data = intent == null ? null
                : (HashMap<String, String>) intent.getSerializableExtra(EXTRA_NOTIFICATION_DATA);
        if (data == null) {
            // Stops only this start, so other pending starts keep running.
            stopSelf(startId);
            return START_NOT_STICKY;
        }

        MobilesRepository repository = MobilesRepository.getInstance(
                MobilesRemoteDataSource.getInstance(getApplication()),
                MobilesLocalDataSource.getInstance(getApplicationContext()));

        String messageId = data.get(MyFcmListenerService.KEY_MESSAGE_ID);
        if (!StringUtils.isNullOrEmpty(messageId)) {
            // Both outcomes are ignored, and the screen opens without waiting for the result.
            repository.markAlertRead(messageId, new MobilesDataSource.LorvoVanCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                }
            });
        }

        openScreen(repository, data, startId);
        return START_NOT_STICKY;
    }

    /**
     * Starts the screen of the data's action and stops this start of the service; an unknown or
     * missing action opens the home screen.
     */
    private void openScreen(MobilesRepository repository, HashMap<String, String> data, final int startId) {
        String action = data.get(MyFcmListenerService.KEY_ACTION);
        Intent intent;
        // A null action becomes the empty string, which matches no case and falls through to the
        // home screen.
        switch (action == null ? "" : action) {
            case ACTION_PRICE_GROUP:
                intent = new Intent(this, MobilesActivity.class);
                intent.putExtra(MobilesActivity.EXTRA_METHOD_SOURCE, MobilesMethodSource.ByPriceGroup);
                // The prices are passed on as the strings from the map, unparsed; a missing key
                // gives a null extra.
                intent.putExtra(MobilesActivity.EXTRA_LOWER_PRICE, data.get(MyFcmListenerService.KEY_LOWER_PRICE));
                intent.putExtra(MobilesActivity.EXTRA_UPPER_PRICE, data.get(MyFcmListenerService.KEY_UPPER_PRICE));
                break;

            case ACTION_BRAND:
                intent = new Intent(this, MobilesActivity.class);
                intent.putExtra(MobilesActivity.EXTRA_METHOD_SOURCE, MobilesMethodSource.ByBrand);
                intent.putExtra(MobilesActivity.EXTRA_BRAND, data.get(MyFcmListenerService.KEY_BRAND_NAME));
                break;

            case ACTION_FEATURE:
                intent = new Intent(this, MobilesActivity.class);
                intent.putExtra(MobilesActivity.EXTRA_METHOD_SOURCE, MobilesMethodSource.ByFeature);
                intent.putExtra(MobilesActivity.EXTRA_FEATURE, data.get(MyFcmListenerService.KEY_FEATURE_NAME));
                intent.putExtra(MobilesActivity.EXTRA_FEATURE_VALUE, data.get(MyFcmListenerService.KEY_FEATURE_VALUE));
                break;

            case ACTION_MOBILE:
                // Parsed before branching, so the gallery callback and the specs path use the same
                // id.
                final long mobileId = toLong(data.get(MyFcmListenerService.KEY_MOBILE_ID));
                String showGallery = data.get(MyFcmListenerService.KEY_SHOW_GALLERY);
                // Only "1", or "true" in any case, turns the gallery on; "yes" or "0" opens the
                // specs.
                if ("1".equals(showGallery) || "true".equalsIgnoreCase(showGallery)) {
                    // The gallery's photos come with the phone; without any, its specs open.
                    repository.getMobile(mobileId, new MobilesDataSource.LoadMobileCallback() {
                        @Override
                        public void onMobileLoaded(Mobile mobile) {
                            // A null mobile counts as having no photos.
                            List<String> photos = mobile == null ? null : mobile.getImageGallery();
                            if (ListUtils.isNullOrEmpty(photos)) {
                                start(specsIntent(mobileId), startId);
                            } else {
                                Intent gallery = new Intent(MyFcmIntentService.this, PhotoViewer.class);
                                // The photo list is copied into a String array for the viewer's
                                // extra.
                                gallery.putExtra(PhotoViewer.PHOTO_URLs, photos.toArray(new String[0]));
                                start(gallery, startId);
                            }
                        }

                        @Override
                        public void onDataNotAvailable() {
                            start(specsIntent(mobileId), startId);
                        }
                    });
                    // Returns without reaching the start call at the end, because the callback
                    // starts the screen and stops the service.
                    return;
                }
                intent = specsIntent(mobileId);
                break;

            case ACTION_COMPARE:
                intent = new Intent(this, ComparisonActivity.class);
                intent.putExtra(ComparisonActivity.ARG_MOBILE_ID_1, toLong(data.get(MyFcmListenerService.KEY_MOBILE_ID_1)));
                intent.putExtra(ComparisonActivity.ARG_MOBILE_ID_2, toLong(data.get(MyFcmListenerService.KEY_MOBILE_ID_2)));
                break;

            case ACTION_NEWS:
                intent = new Intent(this, NewsDetailActivity.class);
                // Only the URL comes from the message; the other News fields get 0 and an empty
                // string.
                intent.putExtra(NewsDetailActivity.EXTRA_NEWS, new News(0, "", data.get(MyFcmListenerService.KEY_NEWS_URL)));
                break;

            case ACTION_REVIEW:
                intent = new Intent(this, ReviewDetailActivity.class);
                // The review id is passed as an int; a missing id gives 0.
                intent.putExtra(ReviewDetailActivity.EXTRA_REVIEW_ID, (int) toLong(data.get(MyFcmListenerService.KEY_REVIEW_ID)));
                break;

            case ACTION_NAVIGATE:
                // Opens the URL in whatever app handles ACTION_VIEW for it, not in a screen of
                // this app.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.get(MyFcmListenerService.KEY_NAVIGATE)));
                break;

            default:
                intent = new Intent(this, MainActivity.class);
                break;
        }
        start(intent, startId);
    }

    /**
     * Passes the id twice: as a long extra, and inside a Mobile under "mobile_bundle" that carries
     * only the id, with empty strings and 0 in its other fields.
     */
    private Intent specsIntent(long mobileId) {
        Intent intent = new Intent(this, SpecsActivity.class);
        intent.putExtra(SpecsActivity.EXTRA_MOBILE_ID, mobileId);
        Bundle bundle = new Bundle();
        bundle.putParcelable(SpecsActivity.EXTRA_MOBILE, new Mobile(mobileId, "", "", 0, ""));
        intent.putExtra("mobile_bundle", bundle);
        return intent;
    }

    /**
     * A service has no task of its own, so the screen starts in a new one.
     */
    private void start(Intent intent, int startId) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Stopping with this start id ends the service only if no later start has arrived in the
        // meantime.
        stopSelf(startId);
    }

    /**
     * A missing or malformed id gives 0, which the screens read as "none".
     */
    private static long toLong(String value) {
        // Example: "42" gives 42, while null or "abc" throw NumberFormatException and give 0.
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

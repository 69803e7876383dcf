package pk.com.lorvovan.lorvovan.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import pk.com.lorvovan.lorvovan.BuildConfig;
import pk.com.lorvovan.lorvovan.R;

/**
 * The drawer's "About Us", "Share" and "More Apps" actions.
 */
public class AppCommunicationHelper {

    private static final String PLAY_STORE_APP_URL = "https://play.google.com/store/apps/details?id=";
    private static final String MARKET_PUBLISHER_URI = "market://search?q=pub:";
    private static final String PLAY_STORE_PUBLISHER_URL = "https://play.google.com/store/search?q=pub:";

    /**
     * Shows the app name, its version and a short description.
     */
    public static void showAboutUsDialog(Activity activity) {
        String appName = activity.getString(R.string.app_name);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.about_us_title)
                .setMessage(activity.getString(R.string.about_us_text, appName, BuildConfig.VERSION_NAME))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Offers the app's store link to any app that can send plain text.
     */
    public static void shareApp(Activity activity) {
        String appName = activity.getString(R.string.app_name);
        String link = PLAY_STORE_APP_URL + activity.getPackageName();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_text, appName, link));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app_chooser_title)));
    }

    /**
     * Opens the publisher's apps in the store app, or in the browser when no store app is there.
     */
    public static void showMoreApps(Activity activity) {
        String publisher = Uri.encode(activity.getString(R.string.more_apps_publisher));
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_PUBLISHER_URI + publisher)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_PUBLISHER_URL + publisher)));
        }
    }
}

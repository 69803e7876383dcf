/*
 * A full-screen navigation menu. setUpMenu fills dataList with a fixed set of entries, plus
 * Settings only when a Firebase user is signed in, and binds it to the list. A tap lowercases the
 * tapped label and onMenuItemSelected switches on it. Most screen changes wait one second on the
 * handler and then pass through an interstitial ad when one is loaded; adClosedListener opens the
 * target screen once the ad closes. The alerts badge count lives in the private preferences file
 * "lorvovan" and is read when the menu is built and reset when Latest Alerts is picked.
 */
package pk.com.lorvovan.lorvovan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;

import me.leolin.shortcutbadger.ShortcutBadger;

import pk.com.lorvovan.lorvovan.alerts.AlertsActivity;
import pk.com.lorvovan.lorvovan.brands.BrandsActivity;
import pk.com.lorvovan.lorvovan.customviews.smoothdrawer.CustomDrawerAdapter;
import pk.com.lorvovan.lorvovan.customviews.smoothdrawer.DrawerItem;
import pk.com.lorvovan.lorvovan.main.MainActivity;
import pk.com.lorvovan.lorvovan.myopinions.MyOpinionsActivity;
import pk.com.lorvovan.lorvovan.news.NewsActivity;
import pk.com.lorvovan.lorvovan.reviews.ReviewsActivity;
import pk.com.lorvovan.lorvovan.util.AdHelper;
import pk.com.lorvovan.lorvovan.util.AppCommunicationHelper;
import pk.com.lorvovan.lorvovan.videoreviews.VideoReviewsActivity;

public class Menu extends BaseActivity implements AdapterView.OnItemClickListener {
    private boolean mHomeAsUpEnabled = false;

    private ListView menuListView;
    private ArrayList<DrawerItem> dataList;
    private CustomDrawerAdapter menuAdapter;
    /**
     * Delayed navigation runnables are posted here. A no-argument Handler binds to the looper of
     * the thread that creates the activity, so they run on the UI thread.
     */
    private Handler handler = new Handler();
    ImageView back_btn;
    /**
     * AdHelper calls this after an interstitial closes and passes the intent given to
     * showInterstitialAd, so the chosen screen opens only after the ad is dismissed. A null intent
     * opens nothing.
     */
    AdHelper.AdClosedListener adClosedListener = new AdHelper.AdClosedListener() {
        @Override
        public void onAdClosed(Intent intent) {
            if (intent != null)
                startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_activity);
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        menuListView = findViewById(R.id.left_drawer);

        // The interstitial is requested up front so it may have loaded by the time an entry is
        // picked. Each route checks isInterstitialLoaded at that moment and falls back to a direct
        // startActivity.
        AdHelper.requestNewInterstitial(Menu.this);
        AdHelper.setAdClosedListener(adClosedListener);
        setUpMenu();
    }

    /**
     * Can be called again: the list is cleared and refilled rather than replaced. The order of the
     * adds fixes the position-to-label mapping that onItemClick relies on, e.g. position 5 is
     * "Latest Alerts".
     */
    protected void setUpMenu() {
        if (dataList == null)
            dataList = new ArrayList<>();
        else
            dataList.clear();
        // Read once per rebuild and passed only to the alerts entry, so the badge shown is the
        // stored count at build time.
        int alertBadgeCount = getAlertsBadgeCount();
        dataList.add(new DrawerItem("Home", R.drawable.ic_menu_mobiles));
        dataList.add(new DrawerItem("Brands", R.drawable.ic_menu_brands));
        dataList.add(new DrawerItem("News", R.drawable.ic_menu_reviews));
        dataList.add(new DrawerItem("Reviews", R.drawable.ic_menu_reviews));
        dataList.add(new DrawerItem("Video Reviews", R.drawable.ic_menu_videos));
        dataList.add(new DrawerItem("Latest Alerts", R.drawable.ic_menu_alert, alertBadgeCount));
        dataList.add(new DrawerItem("About Us", R.drawable.ic_menu_aboutus, "Communicate"));
        dataList.add(new DrawerItem("Share", R.drawable.ic_menu_share));
        dataList.add(new DrawerItem("More Apps", R.drawable.ic_menu_more));
        dataList.add(new DrawerItem("Feedback", R.drawable.ic_menu_feedback));

        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = auth.getCurrentUser();

        // Check if the user is logged in
        if (currentUser != null) {
            // User is logged in, add the Settings option to the drawer
            dataList.add(new DrawerItem("Settings", R.drawable.ic_menu_settings));
        }

        // Only the first call creates the adapter and sets the click listener. Later calls hand
        // the refilled list to replaceData, so the listener is never attached twice.
        if (menuAdapter == null) {
            menuAdapter = new CustomDrawerAdapter(this, R.layout.custom_drawer_item_new, dataList);
            menuListView.setAdapter(menuAdapter);
            menuListView.setOnItemClickListener(this);
        } else {
            menuAdapter.replaceData(dataList);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dispatch goes by label text, not position. Each label must match a switch case once
        // lowercased ("Video Reviews" becomes "video reviews"). A renamed label without a matching
        // case falls to default and does nothing.
        String itemName = dataList.get(position).getItemName().toLowerCase();
        onMenuItemSelected(itemName);
    }

    /**
     * Returns true when the name is handled, even for delayed entries whose navigation has not
     * happened yet, and false for any other name.
     */
    protected boolean onMenuItemSelected(String menuItemName) {
        switch (menuItemName) {
            case "home":
                // Home skips the ad. CLEAR_TOP with SINGLE_TOP brings an existing MainActivity
                // forward and drops the activities above it, instead of stacking a new one.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final Intent intent = new Intent(Menu.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                }, 1000);
                return true;

            case "brands":
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final Intent intent = new Intent(Menu.this, BrandsActivity.class);
                        // When an ad is ready, the target intent is handed to the ad, and the
                        // listener is registered again so closing the ad starts that intent.
                        // Otherwise the screen opens at once.
                        if (AdHelper.isInterstitialLoaded(Menu.this)) {
                            AdHelper.showInterstitialAd(Menu.this, intent);
                            AdHelper.setAdClosedListener(adClosedListener);
                        } else {
                            startActivity(intent);
                        }
                    }
                }, 1000);
                return true;
            case "reviews":
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final Intent intent = new Intent(Menu.this, ReviewsActivity.class);
                        if (AdHelper.isInterstitialLoaded(Menu.this)) {
                            AdHelper.showInterstitialAd(Menu.this, intent);
                            AdHelper.setAdClosedListener(adClosedListener);
                        } else {
                            startActivity(intent);
                        }
                    }
                }, 1000);
                return true;
            case "latest alerts":
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The count and launcher badge are reset when the entry is chosen, before
                        // any ad is shown, so they are cleared even if the ad is closed early.
                        clearAlertsBadgeCount();
                        final Intent intent = new Intent(Menu.this, AlertsActivity.class);
                        if (AdHelper.isInterstitialLoaded(Menu.this)) {
                            AdHelper.showInterstitialAd(Menu.this, intent);
                            AdHelper.setAdClosedListener(adClosedListener);
                        } else {
                            startActivity(intent);
                        }
                    }
                }, 1000);
                return true;

            case "news":
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final Intent intent = new Intent(Menu.this, NewsActivity.class);
                        if (AdHelper.isInterstitialLoaded(Menu.this)) {
                            AdHelper.showInterstitialAd(Menu.this, intent);
                            AdHelper.setAdClosedListener(adClosedListener);
                        } else {
                            startActivity(intent);
                        }
                    }
                }, 1000);
                return true;

            case "video reviews":
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final Intent intent = new Intent(Menu.this, VideoReviewsActivity.class);
                        if (AdHelper.isInterstitialLoaded(Menu.this)) {
                            AdHelper.showInterstitialAd(Menu.this, intent);
                            AdHelper.setAdClosedListener(adClosedListener);
                        } else {
                            startActivity(intent);
                        }
                    }
                }, 1000);
                return true;

            // Share, More Apps, Feedback and About Us act at once, with no delay and no ad.
            case "share":
                AppCommunicationHelper.shareApp(this);
                return true;
            case "more apps":
                AppCommunicationHelper.showMoreApps(this);
                return true;
            case "feedback":
                FeedbackDialog feedbackDialog = new FeedbackDialog();
                if (!feedbackDialog.isAdded())
                    feedbackDialog.show(getSupportFragmentManager(), null);
                return true;

            case "about us":
                AppCommunicationHelper.showAboutUsDialog(this);
                return true;

            // This entry exists only for a signed-in user. It opens MyOpinionsActivity through the
            // same ad check, but runs immediately rather than after the one-second delay.
            case "settings":
                Intent itemintent = new Intent(this, MyOpinionsActivity.class);
                if (AdHelper.isInterstitialLoaded(this)) {
                    AdHelper.showInterstitialAd(this, itemintent);
                    AdHelper.setAdClosedListener(adClosedListener);
                } else {
                    startActivity(itemintent);
                }
                return true;
            // Unmatched names, such as a label added to dataList without a case here, are reported
            // as unhandled.
            default:
                return false;
        }
    }

    /**
     * Returns 0 when the key has never been written.
     */
    public int getAlertsBadgeCount() {
        SharedPreferences sharedPreferences = getSharedPreferences("lorvovan", MODE_PRIVATE);
        return sharedPreferences.getInt("alerts-badge-count", 0);
    }

    public void clearAlertsBadgeCount() {
        SharedPreferences sharedPreferences = getSharedPreferences("lorvovan", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt("alerts-badge-count", 0);
        // apply() writes to disk in the background but updates the in-memory preferences right
        // away, so a following getAlertsBadgeCount already returns 0.
        editor.apply();

        // Also clears the count drawn on the launcher icon, which the stored value alone does not
        // affect.
        ShortcutBadger.removeCount(this);
    }
}

/*
 * Wraps each subclass layout in a drawer layout with a toolbar and a list-based side menu.
 * setContentView inflates this frame, sets up either the drawer toggle or a back arrow through two
 * overridable hooks, and preloads an interstitial ad. Each onResume rebuilds the menu from the
 * alerts badge count in preferences and whether a Firebase user is signed in. A tapped row's
 * lower-cased label picks an action. Screen changes wait for the drawer to settle and show a
 * loaded interstitial first, whose closed listener then starts the target screen.
 */
package pk.com.lorvovan.lorvovan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;

import me.leolin.shortcutbadger.ShortcutBadger;

import pk.com.lorvovan.lorvovan.alerts.AlertsActivity;
import pk.com.lorvovan.lorvovan.brands.BrandsActivity;
import pk.com.lorvovan.lorvovan.customviews.smoothdrawer.CustomDrawerAdapter;
import pk.com.lorvovan.lorvovan.customviews.smoothdrawer.DrawerItem;
import pk.com.lorvovan.lorvovan.customviews.smoothdrawer.SmoothActionBarDrawerToggle;
import pk.com.lorvovan.lorvovan.main.MainActivity;
import pk.com.lorvovan.lorvovan.myopinions.MyOpinionsActivity;
import pk.com.lorvovan.lorvovan.news.NewsActivity;
import pk.com.lorvovan.lorvovan.reviews.ReviewsActivity;
import pk.com.lorvovan.lorvovan.util.AdHelper;
import pk.com.lorvovan.lorvovan.util.AppCommunicationHelper;
import pk.com.lorvovan.lorvovan.videoreviews.VideoReviewsActivity;

/**
 * Subclasses must call setContentView(int) before onResume, since setUpMenu uses the toolbar and
 * list view found there.
 */
public abstract class BaseDrawerActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private Toolbar toolbar;

    private SmoothActionBarDrawerToggle drawerToggle;
    private ListView menuListView;
    private CustomDrawerAdapter menuAdapter;
    /**
     * Refilled in place on each resume. Click positions index into it, so its order is the row
     * order the adapter shows.
     */
    private ArrayList<DrawerItem> dataList;

    @Override
    public void setContentView(int layoutResId) {
        // Inflated without a parent so the drawer layout becomes the root. The subclass layout
        // goes into its activity_content frame.
        drawerLayout = (DrawerLayout) getLayoutInflater().inflate(R.layout.activity_base, null);
        FrameLayout container = drawerLayout.findViewById(R.id.activity_content);
        getLayoutInflater().inflate(layoutResId, container, true);
        super.setContentView(drawerLayout);

        // The lookups come after the drawer layout is set as content, because findViewById
        // searches the window's content.
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu);
        navigationView = findViewById(R.id.navigationView);
        menuListView = findViewById(R.id.left_drawer);

        if (useToolbar()) {
            setSupportActionBar(toolbar);
        } else {
            toolbar.setVisibility(View.GONE);
        }

        setUpNavView();

        // Load ad in background for later screens
        AdHelper.requestNewInterstitial(this);
        // Registers this screen's listener so that an ad closed later starts the pending intent
        // here.
        AdHelper.setAdClosedListener(adClosedListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilt on each resume so the badge and the signed-in Settings row reflect changes made
        // on other screens.
        setUpMenu();
    }

    // drawer controller overridable methods
    protected boolean useDrawerToggle() {
        // Returning false swaps the drawer icon for a back arrow when the toolbar is used.
        // runWhenIdle then runs navigations at once, since no toggle is created.
        return true;
    }

    /**
     * Returning false hides the toolbar and keeps setUpMenu from switching to the badge icon.
     */
    protected boolean useToolbar() {
        return true;
    }

    /**
     * Picks one of three modes: drawer toggle with menu icon, back arrow when only the toolbar is
     * used, or neither. It runs from setContentView, so overrides of the two hooks must not depend
     * on fields a subclass sets after that call.
     */
    protected void setUpNavView() {
        if (useDrawerToggle()) {
            // Made once and kept; runWhenIdle waits on it only when it is non-null.
            if (drawerToggle == null) {
                drawerToggle = new SmoothActionBarDrawerToggle(
                        this,                  /* host Activity */
                        drawerLayout,          /* DrawerLayout object */
                        toolbar,               /* nav drawer icon to replace 'Up' caret */
                        R.string.nav_drawer_opened,  /* "open drawer" description */
                        R.string.nav_drawer_closed   /* "close drawer" description */
                );
                // Reads mHomeAsUpEnabled at click time, so the same toolbar button goes back when
                // up is enabled and otherwise opens the drawer.
                drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mHomeAsUpEnabled) {
                            onBackPressed();
                        } else {
                            drawerLayout.openDrawer(Gravity.START);
                        }
                    }
                });
            }
            // Changes the flag only when an action bar exists; with none, the flag keeps its prior
            // value.
            setHomeAsUpEnabled(false);
            toolbar.setNavigationIcon(R.drawable.ic_menu);
            // Lets the toggle receive the drawer's open, close and slide events.
            drawerLayout.setDrawerListener(drawerToggle);

            // With the toggle's own indicator off, the toolbar keeps the icon set above and sends
            // its clicks to the listener set earlier.
            drawerToggle.setDrawerIndicatorEnabled(false);
            drawerToggle.syncState();
        } else if (useToolbar() && getSupportActionBar() != null) {
            setHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        } else {
            setHomeAsUpEnabled(false);
        }
    }

    /**
     * True only while the action bar shows a back arrow; it decides what the toolbar button does.
     */
    private boolean mHomeAsUpEnabled = false;
    /**
     * Does nothing when there is no action bar, so the flag and the display change together.
     */
    private void setHomeAsUpEnabled(boolean enable) {
        if (getSupportActionBar() != null) {
            mHomeAsUpEnabled = enable;
            getSupportActionBar().setDisplayHomeAsUpEnabled(enable);
        }
    }

    /**
     * Reuses the list and adapter across calls. The first call creates the adapter and hooks
     * clicks, and later calls refill the same list and pass it to replaceData.
     */
    protected void setUpMenu() {

        if (dataList == null) {
            dataList = new ArrayList<>();
        } else {
            dataList.clear();
        }

        // Read from preferences key alerts-badge-count with default 0. clearAlertsBadgeCount sets
        // it back to 0.
        int badgeCount = getAlertsBadgeCount();
        // The badge icon appears only for a positive count, and only when the toolbar is in use.
        // The back-arrow mode keeps its arrow.
        if (useDrawerToggle()) {
            if(badgeCount > 0 && useToolbar() ) {
                toolbar.setNavigationIcon(R.drawable.ic_menu_badge);
            } else {
                toolbar.setNavigationIcon(R.drawable.ic_menu);
            }
        }

        dataList.add(new DrawerItem("Home", R.drawable.ic_menu_mobiles));
        dataList.add(new DrawerItem("Brands", R.drawable.ic_menu_brands));
        dataList.add(new DrawerItem("News", R.drawable.ic_menu_reviews));
        dataList.add(new DrawerItem("Reviews", R.drawable.ic_menu_reviews));
        dataList.add(new DrawerItem("Video Reviews", R.drawable.ic_menu_videos));
        // Only the alerts row carries the count.
        dataList.add(new DrawerItem("Latest Alerts", R.drawable.ic_menu_alert, badgeCount));
        dataList.add(new DrawerItem("About Us", R.drawable.ic_menu_aboutus, "Communicate"));
        dataList.add(new DrawerItem("Share", R.drawable.ic_menu_share));
        dataList.add(new DrawerItem("More Apps", R.drawable.ic_menu_more));
        dataList.add(new DrawerItem("Feedback", R.drawable.ic_menu_feedback));

        // Settings comes last and only for a signed-in user, so the menu has 10 rows, or 11 when
        // signed in.
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = firebaseAuth.getCurrentUser();

        if (currentUser != null) {
            // User is signed in
            dataList.add(new DrawerItem("Settings", R.drawable.ic_menu_settings));
        }

        if (menuAdapter == null) {
            menuAdapter = new CustomDrawerAdapter(this, R.layout.custom_drawer_item_new, dataList);

            menuListView.setAdapter(menuAdapter);
            menuListView.setOnItemClickListener(this);
        } else {
            menuAdapter.replaceData(dataList);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dispatch uses the row label lower-cased, so a label renamed in setUpMenu needs a matching
     * case in onMenuItemSelected. An unmatched label returns false, and the drawer still closes.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        //item click event
        onMenuItemSelected(dataList.get(position).getItemName().toLowerCase());
        // Screen navigations below are handed to runWhenIdle. About us, share, more
        // apps, feedback and settings act immediately.
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Returns true for each known label and false otherwise, so subclasses can override it for
     * more labels and fall back to this one. Example: the row Latest Alerts becomes latest alerts,
     * which clears the badge and then opens the alerts screen.
     */
    protected boolean onMenuItemSelected(String itemName) {

        switch (itemName) {
            case "home":
                runWhenIdle(new Runnable() {
                    @Override
                    public void run() {
                        // CLEAR_TOP finishes the screens above an existing home screen, and
                        // SINGLE_TOP hands it the intent instead of creating a new one. Home never
                        // shows an ad.
                        Intent intent = new Intent(BaseDrawerActivity.this, MainActivity.class);
                        // bring an existing home screen to the front
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                });

                return true;

            case "brands":
                runWhenIdle(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(BaseDrawerActivity.this, BrandsActivity.class);
                        // When an ad is ready, the ad is shown with the intent and the closed
                        // listener starts it. Otherwise the screen starts at once. The cases below
                        // follow the same pattern.
                        if (AdHelper.isInterstitialLoaded(BaseDrawerActivity.this)) {
                            AdHelper.showInterstitialAd(BaseDrawerActivity.this, intent);
                            AdHelper.setAdClosedListener(adClosedListener);
                        } else {
                            startActivity(intent);
                        }
                    }
                });

                return true;

            case "news":
                runWhenIdle(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(BaseDrawerActivity.this, NewsActivity.class);
                        if (AdHelper.isInterstitialLoaded(BaseDrawerActivity.this)) {
                            AdHelper.showInterstitialAd(BaseDrawerActivity.this, intent);
                            AdHelper.setAdClosedListener(adClosedListener);
                        } else {
                            startActivity(intent);
                        }
                    }
                });

                return true;

            case "reviews":
                runWhenIdle(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(BaseDrawerActivity.this, ReviewsActivity.class);
                        if (AdHelper.isInterstitialLoaded(BaseDrawerActivity.this)) {
                            AdHelper.showInterstitialAd(BaseDrawerActivity.this, intent);
                            AdHelper.setAdClosedListener(adClosedListener);
                        } else {
                            startActivity(intent);
                        }
                    }
                });

                return true;

            case "video reviews":
                runWhenIdle(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(BaseDrawerActivity.this, VideoReviewsActivity.class);
                        if (AdHelper.isInterstitialLoaded(BaseDrawerActivity.this)) {
                            AdHelper.showInterstitialAd(BaseDrawerActivity.this, intent);
                            AdHelper.setAdClosedListener(adClosedListener);
                        } else {
                            startActivity(intent);
                        }
                    }
                });

                return true;

            case "latest alerts":
                runWhenIdle(new Runnable() {
                    @Override
                    public void run() {
                        // The badge is cleared before leaving, so the next setUpMenu shows the
                        // plain menu icon.
                        clearAlertsBadgeCount();
                        Intent intent = new Intent(BaseDrawerActivity.this, AlertsActivity.class);
                        if (AdHelper.isInterstitialLoaded(BaseDrawerActivity.this)) {
                            AdHelper.showInterstitialAd(BaseDrawerActivity.this, intent);
                            AdHelper.setAdClosedListener(adClosedListener);
                        } else {
                            startActivity(intent);
                        }
                    }
                });

                return true;

            case "about us":
                AppCommunicationHelper.showAboutUsDialog(this);

                return true;

            case "share":
                AppCommunicationHelper.shareApp(this);

                return true;

            case "more apps":
                AppCommunicationHelper.showMoreApps(this);

                return true;

            case "feedback":
                FeedbackDialog feedbackDialog = new FeedbackDialog();
                if (!feedbackDialog.isAdded()) {
                    feedbackDialog.show(getSupportFragmentManager(), null);
                }

                return true;

            // Settings opens MyOpinionsActivity, and unlike the other screen rows it does not wait
            // for the drawer to settle.
            case "settings":
                Intent intent = new Intent(BaseDrawerActivity.this, MyOpinionsActivity.class);
                if (AdHelper.isInterstitialLoaded(BaseDrawerActivity.this)) {
                    AdHelper.showInterstitialAd(BaseDrawerActivity.this, intent);
                    AdHelper.setAdClosedListener(adClosedListener);
                } else {
                    startActivity(intent);
                }

                return true;
        }

        return false;
    }

    /**
     * Runs the navigation once the drawer settles. A screen that never used the drawer toggle has
     * none to report that, so the navigation runs at once.
     */
    private void runWhenIdle(Runnable runnable) {
        if (drawerToggle != null) {
            drawerToggle.runWhenIdle(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Starts the intent handed back when an ad closes; a null intent starts nothing.
     */
    AdHelper.AdClosedListener adClosedListener = new AdHelper.AdClosedListener() {
        @Override
        public void onAdClosed(Intent nextIntent) {
            if(nextIntent != null) {
                startActivity(nextIntent);
            }
        }
    };

    /**
     * A missing key counts as 0, which keeps the plain menu icon.
     */
    public int getAlertsBadgeCount() {

        SharedPreferences prefs = getSharedPreferences("lorvovan", Context.MODE_PRIVATE);
        return prefs.getInt("alerts-badge-count", 0);
    }

    /**
     * apply writes to disk in the background, but the in-memory value is 0 at once, so a following
     * getAlertsBadgeCount reads 0. ShortcutBadger.removeCount clears the launcher icon badge.
     */
    public void clearAlertsBadgeCount() {

        SharedPreferences.Editor editor = getSharedPreferences("lorvovan", Context.MODE_PRIVATE).edit();
        editor.putInt("alerts-badge-count", 0);
        editor.apply();

        ShortcutBadger.removeCount(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears only this field; a listener already handed to AdHelper is not unregistered here.
        adClosedListener = null;
    }
}

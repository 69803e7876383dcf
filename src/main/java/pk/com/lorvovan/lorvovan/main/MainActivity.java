package pk.com.lorvovan.lorvovan.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdView;

import pk.com.lorvovan.lorvovan.BaseDrawerActivity;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.WelcomeActivity;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;
import pk.com.lorvovan.lorvovan.data.source.ReviewsRepository;
import pk.com.lorvovan.lorvovan.data.source.local.MobilesLocalDataSource;
import pk.com.lorvovan.lorvovan.data.source.local.ReviewsLocalDataSource;
import pk.com.lorvovan.lorvovan.data.source.remote.MobilesRemoteDataSource;
import pk.com.lorvovan.lorvovan.data.source.remote.ReviewsRemoteDataSource;
import pk.com.lorvovan.lorvovan.fcm.services.RegistrationIntentService;
import pk.com.lorvovan.lorvovan.search.SearchFragment;
import pk.com.lorvovan.lorvovan.util.ActivityUtils;
import pk.com.lorvovan.lorvovan.util.AdHelper;

/**
 * The launcher and home screen. On the first run it hands over to WelcomeActivity, which comes
 * back here through getStarted. Hosts MainFragment with its MainPresenter, and SearchFragment,
 * which has no view of its own and only adds the search menu.
 */
public class MainActivity extends BaseDrawerActivity {

    private static final int REQUEST_POST_NOTIFICATIONS = 1;

    /** The banner ad displayed at the bottom of the layout */
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (showWelcomeScreen()) {
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
            return;
        }

        // A FilterActivity left in its own task closes itself while this flag is set.
        setExit(false);

        setContentView(R.layout.activity_main);

        FragmentManager fragmentManager = getSupportFragmentManager();

        MainFragment mainFragment = (MainFragment) fragmentManager.findFragmentById(R.id.contentFrame);
        if (mainFragment == null) {
            mainFragment = MainFragment.newInstance();
            ActivityUtils.addFragmentToActivity(fragmentManager, mainFragment, R.id.contentFrame,
                    mainFragment.getClass().getSimpleName());
        }

        // Create the presenter; it hands itself to the fragment before the fragment's view exists.
        new MainPresenter(
                MobilesRepository.getInstance(
                        MobilesRemoteDataSource.getInstance(this),
                        MobilesLocalDataSource.getInstance(this)),
                ReviewsRepository.getInstance(
                        ReviewsRemoteDataSource.getInstance(),
                        ReviewsLocalDataSource.getInstance(this)),
                mainFragment);

        if (fragmentManager.findFragmentByTag(SearchFragment.class.getSimpleName()) == null) {
            ActivityUtils.addFragmentToActivity(fragmentManager, SearchFragment.newInstance(), 0,
                    SearchFragment.class.getSimpleName());
        }

        // load ad
        mAdView = findViewById(R.id.adView);
        AdHelper.loadBannerAd(mAdView);

        // From Android 13 on, push messages are shown (and saved as alerts) only once the user
        // allows notifications, which is asked for at run time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    REQUEST_POST_NOTIFICATIONS);
        }
        // Registers the device with the own server, as onNewToken does; once the token is sent the
        // job does nothing, so a failed registration is tried again on each start.
        RegistrationIntentService.enqueueWork(this, new Intent(this, RegistrationIntentService.class));
    }

    @Override
    protected boolean onMenuItemSelected(String itemCode) {
        // "home" is this screen, so picking it in the drawer opens nothing.
        switch (itemCode) {
            case "home":
                return true;

            default:
                return super.onMenuItemSelected(itemCode);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving the app from the home screen.
        setExit(true);
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdView != null)
            mAdView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null)
            mAdView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdView != null)
            mAdView.destroy();
    }
}

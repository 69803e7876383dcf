package pk.com.lorvovan.lorvovan.news;

import android.os.Bundle;

import com.google.android.gms.ads.AdView;

import pk.com.lorvovan.lorvovan.BaseDrawerActivity;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;
import pk.com.lorvovan.lorvovan.data.source.local.MobilesLocalDataSource;
import pk.com.lorvovan.lorvovan.data.source.remote.MobilesRemoteDataSource;
import pk.com.lorvovan.lorvovan.util.ActivityUtils;
import pk.com.lorvovan.lorvovan.util.AdHelper;

/**
 * Hosts NewsFragment and wires its presenter and the banner ad.
 */
public class NewsActivity extends BaseDrawerActivity {

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news);

        setActionBarTitle("News");

        // A fragment restored after recreation is reused; a new one is added only when absent.
        NewsFragment fragment = (NewsFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = NewsFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    fragment, R.id.contentFrame, fragment.getClass().getSimpleName());
        }

        // The presenter hands itself to the fragment before the fragment's view is created, which
        // starts it.
        new NewsPresenter(
                MobilesRepository.getInstance(
                        MobilesRemoteDataSource.getInstance(getApplication()),
                        MobilesLocalDataSource.getInstance(getApplicationContext())),
                fragment);

        mAdView = findViewById(R.id.adView);
        AdHelper.loadBannerAd(mAdView);
    }

    @Override
    protected boolean onMenuItemSelected(String menuItemName) {
        // Picking "news" in the drawer while already here is consumed and opens nothing.
        return menuItemName.equals("news")
                || super.onMenuItemSelected(menuItemName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdView != null) {
            mAdView.destroy();
        }
    }
}

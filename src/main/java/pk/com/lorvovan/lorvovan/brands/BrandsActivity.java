/*
 * Drawer screen that hosts the brand list fragment, connects a presenter to it and shows a banner
 * ad. onCreate reuses a fragment already in the content frame, for example one restored after
 * rotation, or adds a new one. It then builds a BrandsPresenter over the shared repository, and
 * the presenter's constructor hands itself to the fragment. The banner ad is paused, resumed and
 * destroyed with the activity lifecycle.
 */
package pk.com.lorvovan.lorvovan.brands;

import android.os.Bundle;
import android.view.MenuItem;

import com.google.android.gms.ads.AdView;

import pk.com.lorvovan.lorvovan.BaseDrawerActivity;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;
import pk.com.lorvovan.lorvovan.data.source.local.MobilesLocalDataSource;
import pk.com.lorvovan.lorvovan.data.source.remote.MobilesRemoteDataSource;
import pk.com.lorvovan.lorvovan.util.ActivityUtils;
import pk.com.lorvovan.lorvovan.util.AdHelper;

public class BrandsActivity extends BaseDrawerActivity {

    /** The banner ad displayed on the top of layout */
    private AdView mAdView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brands);
        setActionBarTitle("Brands");

        BrandsFragment brandsFragment = (BrandsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);

        // A restored fragment is reused instead of being added again. Either way, the presenter
        // built below is not stored here and stays reachable only through the fragment's
        // setPresenter reference.
        if(brandsFragment == null) {
            brandsFragment = BrandsFragment
                    .newInstance();
            ActivityUtils.addFragmentToActivity( getSupportFragmentManager(),
                    brandsFragment, R.id.contentFrame, brandsFragment.getClass().getSimpleName());
        }

        // Create the presenter
        new BrandsPresenter(
                MobilesRepository.getInstance(
                        MobilesRemoteDataSource.getInstance(this),
                        MobilesLocalDataSource.getInstance(this)
                ),
                brandsFragment
        );

        // load ad
        mAdView = findViewById(R.id.adView);
        // mAdView is assigned before this, and onPause, onResume and onDestroy use it later. Each
        // of them checks for null in case onCreate did not get this far.
        AdHelper.loadBannerAd(mAdView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) { // Toolbar back arrow is clicked
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation acts like back rather than opening a parent activity.
        onBackPressed();
        return true;
    }

    @Override
    protected boolean onMenuItemSelected(String itemCode) {
        // Picking this screen's own drawer entry is consumed with no action. Any other code goes
        // to the base drawer handling.
        switch (itemCode) {
            case "brands":
                return true;

            default:
                return super.onMenuItemSelected(itemCode);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause the AdView.
        if(mAdView != null)
            mAdView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume the AdView.
        if(mAdView != null)
            mAdView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroy the AdView.
        if (mAdView != null)
            mAdView.destroy();
    }
}

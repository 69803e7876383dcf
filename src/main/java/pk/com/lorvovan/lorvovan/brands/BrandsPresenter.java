/*
 * Loads brands from the repository into the view and turns brand clicks into navigation to the
 * mobiles screen. The first start forces a repository refresh. The result arrives through a
 * callback that either hides the loading indicator and shows the brands, or shows an error, and it
 * does so only while the view is still active.
 */
package pk.com.lorvovan.lorvovan.brands;

import android.util.Log;

import androidx.core.os.TraceCompat;

import com.google.common.base.Preconditions;

import java.util.List;

import pk.com.lorvovan.lorvovan.data.Brand;
import pk.com.lorvovan.lorvovan.data.source.MobilesDataSource;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;

public class BrandsPresenter implements BrandsContract.Presenter {

    private final MobilesRepository mMobilesRepository;

    private final BrandsContract.View mBrandsView;

    /**
     * True until the first start, and it makes that first load call refreshBrands.
     */
    private boolean mFirstLoad = true;

    private static final String TAG = "BrandsPresenter";
    
    BrandsPresenter(MobilesRepository mobileRepository, BrandsContract.View brandsView) {
        mMobilesRepository = Preconditions.checkNotNull(mobileRepository, "mobilesRepository cannot be null!");
        mBrandsView = Preconditions.checkNotNull(brandsView, "brandsView cannot be null!");

        // The view gets its presenter only through this call.
        mBrandsView.setPresenter(this);
    }

    @Override
    public void start() {
        getBrands(false);
        // Cleared after the call so that later starts skip refreshBrands unless a refresh is
        // forced.
        mFirstLoad = false;
    }

    @Override
    public void getBrands(boolean forceUpdate) {
        // A reload is forced on first load.
        loadBrands(forceUpdate || mFirstLoad, true);
    }

    /**
     * Fetches brands from repository
     *
     * @param forceUpdate   Pass true to refresh the data from the data source
     * @param showLoadingUI Pass true to display a loading icon on the UI
     */
    private void loadBrands(final boolean forceUpdate, final boolean showLoadingUI) {
        if(showLoadingUI) {
            mBrandsView.showLoadingIndicator(true);
        }
        
        if(forceUpdate) {
            mMobilesRepository.refreshBrands();
        }
        
        // Closed in onBrandsLoaded or onDataNotAvailable when the callback arrives.
        TraceCompat.beginSection("Get Brands");
        mMobilesRepository.getBrands(new MobilesDataSource.LoadBrandsCallback() {
            @Override
            public void onBrandsLoaded(List<Brand> brands) {
                TraceCompat.endSection();

                Log.i(TAG, "onBrandsLoaded: callback complete!");

                // The callback may arrive after the fragment has detached, and then the view is
                // left untouched.
                if(!mBrandsView.isActive()) {
                    return;
                }
                
                if(showLoadingUI) {
                    mBrandsView.showLoadingIndicator(false);
                }

                mBrandsView.showBrands(brands);
            }

            @Override
            public void onDataNotAvailable() {
                TraceCompat.endSection();
                if(!mBrandsView.isActive()) {
                    return;
                }
                mBrandsView.showError();
            }
        });
    }

    @Override
    public void onBrandClicked(Brand brand) {
        // A null brand throws NullPointerException, and the view receives only the brand's name
        // string.
        Preconditions.checkNotNull(brand);
        mBrandsView.showMobilesUi(brand.getBrand());
    }
}

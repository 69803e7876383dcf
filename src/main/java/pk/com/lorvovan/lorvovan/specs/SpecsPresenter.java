/*
 * Loads one mobile's specs and price comparisons from the repository, pushes them to the view, and
 * turns actions from the view into screen changes. The constructor registers itself with the view,
 * so it must be created before the view's onCreateView calls start(). start() looks the mobile up
 * by id when the id is positive and by brand and model otherwise; the repository answers through
 * onMobileLoaded or onDataNotAvailable on this object.
 */
package pk.com.lorvovan.lorvovan.specs;

import com.google.common.base.Preconditions;

import java.util.List;

import pk.com.lorvovan.lorvovan.data.Mobile;
import pk.com.lorvovan.lorvovan.data.PriceComparison;
import pk.com.lorvovan.lorvovan.data.source.MobilesDataSource;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;
import pk.com.lorvovan.lorvovan.mobiles.MobileViewModel;
import pk.com.lorvovan.lorvovan.util.StringUtils;

public class SpecsPresenter implements SpecsContract.Presenter, MobilesDataSource.LoadMobileCallback {

    private final MobilesRepository mMobilesRepository;

    private final SpecsContract.View mSpecsView;

    private final long mMobileId;
    private final String mBrand;
    private final String mModel;

    public SpecsPresenter(MobilesRepository mobilesRepository, SpecsContract.View specsView, long mobileId, String brand, String model) {
        mMobilesRepository = Preconditions.checkNotNull(mobilesRepository, "mobilesRepository cannot be null");
        mSpecsView = Preconditions.checkNotNull(specsView, "specsView cannot be null!");

        mMobileId = Preconditions.checkNotNull(mobileId, "mobileId cannot be null!");
        mBrand = brand;
        mModel = model;

        mSpecsView.setPresenter(this);
    }

    @Override
    public void start() {
        // Example: id 42 fetches specs and prices at once; id 0 with brand and model fetches the
        // mobile first, and onMobileLoaded then asks for prices using the loaded id.
        if (mMobileId > 0) {
            loadSpecs(mMobileId);
            loadPriceComparison(mMobileId);
        } else {
            loadSpecs(mBrand, mModel);
        }
    }

    @Override
    public void loadSpecs(long mobileId) {
        mSpecsView.setLoadingIndicator(true);

        mMobilesRepository.getMobile(mobileId, this);
    }

    @Override
    public void loadSpecs(String brand, String model) {
        // The indicator turns on first and is switched off again when either part is empty, so no
        // lookup is made.
        mSpecsView.setLoadingIndicator(true);

        // If either of them is null or empty then don't continue
        if (StringUtils.isNullOrEmpty(brand) || StringUtils.isNullOrEmpty(model)) {
            mSpecsView.setLoadingIndicator(false);
            return;
        }

        mMobilesRepository.getMobile(brand, model, this);
    }

    @Override
    public void onMobileLoaded(Mobile mobile) {
        // Results that arrive after the view has left its activity are dropped.
        if (!mSpecsView.isActive()) {
            return;
        }

        if (mobile != null) {
            mSpecsView.setLoadingIndicator(false);
            mSpecsView.showSpecs(mobile);
            MobileViewModel mobileViewModel = new MobileViewModel(mobile);
            mSpecsView.showUserOpinionsCompact(mobile.getId(), mobileViewModel.getFullName(), mobileViewModel.getLargeImage());

            // A brand and model lookup learns the id only here, so prices are requested now; with
            // a positive id, start() has already requested them.
            if (mMobileId <= 0) {
                loadPriceComparison(mobile.getId());
            }
        }
    }

    @Override
    public void onDataNotAvailable() {
        mSpecsView.setLoadingIndicator(false);
    }

    @Override
    public void showVideo(String videoId) {
        mSpecsView.showPlayerUi(videoId);
    }

    @Override
    public void shareSpecs(String brand, String model) {
        if (mSpecsView.isActive()) {
            mSpecsView.showShareSpecsUi(brand, model);
        }
    }

    @Override
    public void showPhotos(String[] urls) {
        if (mSpecsView.isActive()) {
            mSpecsView.showPhotoViewerUi(urls);
        }
    }

    @Override
    public void toggleSpecs() {
        mSpecsView.toggleSpecsVisibility();
    }

    @Override
    public void loadUserOpinions(MobileViewModel mobileViewModel) {
        mSpecsView.showUserOpinionsFullUi(mobileViewModel.getId(), mobileViewModel.getFullName(), mobileViewModel.getLargeImage());
    }

    /**
     * Forwards to the view
     *
     * @param mobile mobile to compare
     */
    @Override
    public void compareMobile(Mobile mobile) {
        mSpecsView.showMobileComparisonUi(mobile);
    }

    @Override
    public void loadReviews(List<Integer> reviewIds) {
        // If there are more than 1 review then show the reviews list activity
        if (reviewIds.size() > 1) {
            mSpecsView.showReviewsUi(reviewIds);
        } else {
            mSpecsView.showReviewDetailsUi(reviewIds.get(0));
        }
    }

    @Override
    public void loadPriceComparison(long mobileId) {
        // Ids that are not positive make no request; when no data is available, the list shown
        // stays as it is.
        if (mobileId > 0) {
            mMobilesRepository.getPriceComparison(mobileId, new MobilesDataSource.LoadPriceComparisonCallback() {
                @Override
                public void onSuccess(List<PriceComparison> priceComparisonList) {
                    mSpecsView.showPriceComparison(priceComparisonList);
                }

                @Override
                public void onDataNotAvailable() {

                }
            });
        }
    }
}

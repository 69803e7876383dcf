/*
 * Drives the mobiles list. It registers itself with the view on construction and keeps the current
 * filter and sorting keys. On each load it chooses the repository query named by the method source
 * and passes those keys and the page. The repository answers through onMobilesResponse or
 * onDataNotAvailable on this object, which forward to the view only while the view reports itself
 * active. Query inputs such as brand, feature, price bounds, search text or the advanced filter
 * map are set through setters and read at the next load.
 */
package pk.com.lorvovan.lorvovan.mobiles;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.Map;

import pk.com.lorvovan.lorvovan.data.Mobile;
import pk.com.lorvovan.lorvovan.data.MobilesResponse;
import pk.com.lorvovan.lorvovan.data.source.MobilesDataSource;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;
import pk.com.lorvovan.lorvovan.main.MobilesMethodSource;

public class MobilesPresenter implements MobilesContract.Presenter, MobilesDataSource.LoadMobilesResponseCallback {

    private final MobilesRepository mMobilesRepository;

    private final MobilesContract.View mMobilesView;

    /**
     * Keys sent with every query; they start as available and latest, the view's dialogs change
     * them, and filterMobiles resets them.
     */
    private String mCurrentFilter = "available";
    private String mCurrentSorting = "latest";

    private boolean mFirstLoad = true;
    /**
     * Nothing here changes this flag, so the loading indicator is always hidden when a response or
     * failure arrives for an active view.
     */
    private boolean mShowLoadingUi = true;
    private MobilesMethodSource mMobilesMethodSource;
    // Variables for fetching data
    private String mBrand;
    private String mFeature, mFeatureValue;
    private String mLowerPrice, mUpperPrice;
    private String mSearchQuery;
    private Map<String, String> mAdvancedFilterParams;

    /**
     * Creates a presenter for the mobiles list.
     *
     * @param mobilesRepository the mobiles repository
     * @param mobilesView       the mobiles view
     * @param methodSource      method source for fetching mobiles
     */
    public MobilesPresenter(MobilesRepository mobilesRepository, MobilesContract.View mobilesView, MobilesMethodSource methodSource) {
        mMobilesRepository = Preconditions.checkNotNull(mobilesRepository, "mobilesRepository cannot be null");
        mMobilesView = Preconditions.checkNotNull(mobilesView, "mobilesView cannot be null!");
        mMobilesMethodSource = Preconditions.checkNotNull(methodSource, "mobilesMethodSource cannot be null!");

        // Gives the view its presenter, so the view's onCreateView can call start() with no
        // further wiring.
        mMobilesView.setPresenter(this);
    }

    @Override
    public void start() {
        loadMobiles(1);
    }

    @Override
    public void loadMobiles(int page) {
        mMobilesView.setLoadingIndicator(true);
        // Each source reads only its own inputs, and a field whose setter was never called is sent
        // as null.
        switch (mMobilesMethodSource) {
            case ByBrand:
                mMobilesRepository.getMobilesByBrand(mBrand, mCurrentSorting, mCurrentFilter, page, this);
                break;
            case ByFeature:
                mMobilesRepository.getMobilesByFeature(mFeature, mFeatureValue, mCurrentSorting, mCurrentFilter, page, this);
                break;
            case ByPriceGroup:
                mMobilesRepository.getMobilesByPriceGroup(mLowerPrice, mUpperPrice, mCurrentSorting, mCurrentFilter, page, this);
                break;
            case BySearch:
                mMobilesRepository.searchMobiles(mSearchQuery, mCurrentSorting, mCurrentFilter, page, this);
                break;
            case ByAdvancedFilter:
                mMobilesRepository.filterMobiles(mAdvancedFilterParams, mCurrentSorting, mCurrentFilter, page, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void openMobileSpecs(Mobile requestedMobile) {
        Preconditions.checkNotNull(requestedMobile, "mobile cannot be null!");

        mMobilesView.showMobileSpecsUi(requestedMobile);
    }

    /*
    * MobilesDataSource.LoadMobilesResponseCallback interface methods
    * */

    @Override
    public void onMobilesResponse(MobilesResponse response) {
        // Drops responses that arrive once the view is no longer added, so nothing is shown on a
        // detached fragment.
        if (!mMobilesView.isActive()) {
            return;
        }
        if (mShowLoadingUi) {
            mMobilesView.setLoadingIndicator(false);
        }
        // brand name is left out of mobile names only when listing by brand
        mMobilesView.showFullMobileName(mMobilesMethodSource != MobilesMethodSource.ByBrand);
        // footer filter button is disabled for advanced filter results
        mMobilesView.enableFooterFilter(mMobilesMethodSource != MobilesMethodSource.ByAdvancedFilter);
        mMobilesView.showMobiles(response.getMobiles());
    }

    @Override
    public void onDataNotAvailable() {
        if (!mMobilesView.isActive()) {
            return;
        }
        if (mShowLoadingUi) {
            mMobilesView.setLoadingIndicator(false);
        }
        mMobilesView.showLoadingMobilesError();
    }

    /*
    * MobilesContract.Presenter interface methods
    * */

    @Override
    public void setFiltering(String filterOption) {
        mCurrentFilter = filterOption;
    }

    @Override
    public String getFiltering() {
        return mCurrentFilter;
    }

    @Override
    public void setSorting(String sorting) {
        mCurrentSorting = sorting;
    }

    @Override
    public String getSorting() {
        return mCurrentSorting;
    }

    @Override
    public void filterMobiles(HashMap<String, String> paramsMap, int page) {
        // Restores the default sorting and filter before the query and uses the given map directly
        // without storing it; a later loadMobiles under ByAdvancedFilter uses the map from
        // setAdvancedFilterParams instead.
        mMobilesView.setLoadingIndicator(true);
        mCurrentSorting = "latest";
        mCurrentFilter = "available";
        mMobilesRepository.filterMobiles(paramsMap, mCurrentSorting, mCurrentFilter, page, this);
    }

    @Override
    public void reset() {
        // Touches the UI only while the view is still added.
        if (mMobilesView.isActive()) {
            mMobilesView.resetUi();
        }
    }

    public void setBrand(String brandName) {
        this.mBrand = brandName;
    }

    public void setFeature(String featureName) {
        mFeature = featureName;
    }

    public void setFeatureValue(String featureValue) {
        mFeatureValue = featureValue;
    }

    public void setLowerPrice(String lowerPrice) {
        mLowerPrice = lowerPrice;
    }

    public void setUpperPrice(String upperPrice) {
        mUpperPrice = upperPrice;
    }

    public void setSearchQuery(String searchQuery) {
        mSearchQuery = searchQuery;
    }

    public void setAdvancedFilterParams(Map<String, String> advancedFilterParams) {
        mAdvancedFilterParams = advancedFilterParams;
    }

    /**
     * Takes effect at the next loadMobiles, and each later response uses it to set the name and
     * footer flags.
     */
    public void setMobilesMethodSource(MobilesMethodSource mobilesMethodSource) {
        this.mMobilesMethodSource = mobilesMethodSource;
    }
}

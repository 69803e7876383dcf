/*
 * Loads mobiles from the repository and sends each one to a side of the comparison view. The id
 * given at construction goes through the target-based loader, which starts out pointing left; an
 * optional second id, set with setMobileId2 before start, always goes to the right side. Later
 * picks call setCompareTarget and then loadMobile, so the chosen side decides where the result
 * lands. Each load shows the loading indicator and hides it on success or failure.
 */
package pk.com.lorvovan.lorvovan.mobilescomparison;

import com.google.common.base.Preconditions;

import pk.com.lorvovan.lorvovan.data.Mobile;
import pk.com.lorvovan.lorvovan.data.source.MobilesDataSource;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;

public class ComparePresenter implements CompareContract.Presenter {

    private final MobilesRepository mMobilesRepository;
    private final CompareContract.View mCompareView;
    /**
     * Id of the first mobile; fixed at construction and loaded on every start.
     */
    private final long mMobileId;
    /**
     * Second mobile id; zero or less means start loads only the first.
     */
    private long mMobileId2;
    /**
     * Side that the results of loadMobile go to; changed by setCompareTarget.
     */
    private CompareTarget mCompareTarget = CompareTarget.Left;

    public ComparePresenter(MobilesRepository mobilesRepository,
                            CompareContract.View compareView,
                            long mobileId) {
        mMobilesRepository = Preconditions.checkNotNull(mobilesRepository, "mobilesRepository cannot be null");
        mCompareView = Preconditions.checkNotNull(compareView, "compareView cannot be null!");
        mMobileId = Preconditions.checkNotNull(mobileId, "mobileId cannot be null!");
        // Registers itself with the view, so the view's presenter is set as soon as this object
        // exists.
        mCompareView.setPresenter(this);
    }

    @Override
    public void start() {
        loadMobile(mMobileId);
        if (mMobileId2 > 0) {
            // Loads straight into side two, whatever the current compare target.
            loadMobile2(true, mMobileId2);
        }
    }

    @Override
    public void loadMobile(long mobileId) {
        loadMobiles(true, mobileId);
    }

    @Override
    public void setMobileId2(long mobileId2) {
        mMobileId2 = mobileId2;
    }

    private void loadMobiles(boolean showUI, long mobileId) {
        if (showUI) {
            mCompareView.showLoadingIndicator(true);
        }

        // The side is the one chosen when the mobile was requested, so a target change while it
        // loads does not move the result to the new side.
        final CompareTarget compareTarget = mCompareTarget;
        mMobilesRepository.getMobile(mobileId, new MobilesDataSource.LoadMobileCallback() {
            @Override
            public void onMobileLoaded(Mobile mobile) {
                // Any target other than Right, including Left, shows on side one.
                switch (compareTarget) {
                    case Right:
                        mCompareView.showMobileSpecs2(mobile);
                        break;
                    default:
                        mCompareView.showMobileSpecs1(mobile);
                        break;
                }
                if (showUI) {
                    mCompareView.showLoadingIndicator(false);
                }
            }

            @Override
            public void onDataNotAvailable() {
                // On failure nothing is shown; only the indicator is hidden.
                if (showUI) {
                    mCompareView.showLoadingIndicator(false);
                }
            }
        });
    }

    private void loadMobile2(boolean showUI, long mobileId) {
        if (showUI) {
            mCompareView.showLoadingIndicator(true);
        }

        mMobilesRepository.getMobile(mobileId, new MobilesDataSource.LoadMobileCallback() {
            @Override
            public void onMobileLoaded(Mobile mobile) {
                mCompareView.showMobileSpecs2(mobile);
                if (showUI) {
                    mCompareView.showLoadingIndicator(false);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (showUI) {
                    mCompareView.showLoadingIndicator(false);
                }
            }
        });
    }

    /**
     * Must be called before loadMobile for it to decide where that load's result lands.
     */
    public void setCompareTarget(CompareTarget compareTarget) {
        mCompareTarget = compareTarget;
    }

}

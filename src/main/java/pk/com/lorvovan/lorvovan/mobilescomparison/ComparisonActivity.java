/*
 * Hosts the comparison screen: adds the compare fragment once, builds its presenter with the two
 * mobile ids from the intent, and shows a banner ad. It also receives suggestion clicks from both
 * search boxes and turns each click into a load on the matching side. The ad view is paused,
 * resumed and destroyed along with the activity.
 */
package pk.com.lorvovan.lorvovan.mobilescomparison;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import pk.com.lorvovan.lorvovan.BaseDrawerActivity;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.Mobile;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;
import pk.com.lorvovan.lorvovan.data.source.local.MobilesLocalDataSource;
import pk.com.lorvovan.lorvovan.data.source.remote.MobilesRemoteDataSource;
import pk.com.lorvovan.lorvovan.search.SearchLayoutFragment;
import pk.com.lorvovan.lorvovan.util.ActivityUtils;
import pk.com.lorvovan.lorvovan.util.AdHelper;

public class ComparisonActivity extends BaseDrawerActivity implements SearchLayoutFragment.SuggestionClickListener {

    /**
     * Intent extra keys: a Parcelable mobile shown at once, and the ids of the mobiles loaded into
     * each side.
     */
    public static final String ARG_MOBILE = "MOBILE";
    public static final String ARG_MOBILE_ID_1 = "MOBILE_ID_1";
    public static final String ARG_MOBILE_ID_2 = "MOBILE_ID_2";
    private AdView mAdView;
    public CompareContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comparison);

        setActionBarTitle("Comparison");

        CompareFragment compareFragment = (CompareFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        // Runs only on first creation; after recreation the restored fragment is reused, and its
        // arguments already hold the mobile.
        if (compareFragment == null) {
            Mobile mobile;
            // The class loader lets the intent unparcel the Mobile extra.
            getIntent().setExtrasClassLoader(Mobile.class.getClassLoader());
            mobile = getIntent().getParcelableExtra(ARG_MOBILE);

            // Instantiate a new Compare Fragment
            compareFragment = CompareFragment.newInstance(mobile);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    compareFragment,
                    R.id.contentFrame,
                    compareFragment.getClass().getSimpleName());
        }

        // A missing id defaults to 0.
        long id1 = getIntent().getLongExtra(ARG_MOBILE_ID_1, 0);

        // A new presenter is made on every creation; its constructor hands itself to the fragment,
        // including a restored one.
        mPresenter = new ComparePresenter(
                MobilesRepository.getInstance(MobilesRemoteDataSource.getInstance(getApplication()),
                        MobilesLocalDataSource.getInstance(getApplicationContext())),
                compareFragment,
                id1);

        long id2 = getIntent().getLongExtra(ARG_MOBILE_ID_2, 0);
        // Set before the fragment's view starts the presenter, so a positive second id is loaded
        // on the right at start.
        mPresenter.setMobileId2(id2);

        // Load ad
        mAdView = findViewById(R.id.adView);
        AdHelper.loadBannerAd(mAdView);
    }

    @Override
    public void onSuggestionClicked(View view, long id) {
        if (mPresenter instanceof ComparePresenter) {
            ComparePresenter presenter = (ComparePresenter) mPresenter;
            // The side comes from the id of the search box container holding the clicked view:
            // search1 means left and search2 means right; any other parent keeps the previous
            // target.
            switch (((ViewGroup) view.getParent()).getId()) {
                case R.id.search1:
                    presenter.setCompareTarget(CompareTarget.Left);
                    break;
                case R.id.search2:
                    presenter.setCompareTarget(CompareTarget.Right);
                    break;
                default:
                    break;
            }
            // Loads with the target just set, so the result goes to that side.
            presenter.loadMobile(id);
        }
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

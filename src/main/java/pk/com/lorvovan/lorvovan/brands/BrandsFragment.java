/*
 * View half of the brand contract, showing brands in a two-column grid. onCreate builds the
 * adapter on an empty list. onCreateView sets up the grid and starts the presenter, which later
 * calls showBrands. showBrands copies the brands, inserts a native ad placement every ITEMS_PER_AD
 * positions and gives the list to the adapter. A tapped brand goes through the presenter to
 * showMobilesUi, which opens the mobiles screen after a loaded interstitial closes, or at once if
 * none is loaded. setPresenter must run before onCreateView, because start is called there.
 */
package pk.com.lorvovan.lorvovan.brands;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.Brand;
import pk.com.lorvovan.lorvovan.databinding.FragmentBrandsBinding;
import pk.com.lorvovan.lorvovan.main.MobilesMethodSource;
import pk.com.lorvovan.lorvovan.mobiles.MobilesActivity;
import pk.com.lorvovan.lorvovan.nativeads.AdPlacement;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatAdFetcher;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatAdPlacement;
import pk.com.lorvovan.lorvovan.util.AdHelper;

public class BrandsFragment extends Fragment implements BrandsContract.View {

    /**
     * The span lookup and the ad insertion both use this value, so ads land at positions 10, 21,
     * 32 and so on, and each one spans both columns.
     */
    public static final int ITEMS_PER_AD = 11;

    private BrandsContract.Presenter mPresenter;
    private BrandsAdapter mBrandsAdapter;
    private List<Object> mBrands;

    private ProgressBar mLoadingIndicator;
    /**
     * Index of the last ad inserted. showBrands resets it to 0 so insertion starts again at
     * position 10.
     */
    private int lastNativeAdIndex = 0;

    // Handle any actions that need to be completed after Ad (if loaded) closes
    private Runnable mPendingActionRunnable;
    /**
     * Receives the intent that was held back while the interstitial showed. If the fragment is
     * detached at that moment, the launch is kept in mPendingActionRunnable until onAttach.
     */
    AdHelper.AdClosedListener adClosedListener = new AdHelper.AdClosedListener() {
        @Override
        public void onAdClosed(final Intent pendingIntent) {
            if(pendingIntent != null) {
                if (isAdded()) {    // fragment is attached to its activity
                    startActivity(pendingIntent);
                } else {
                    mPendingActionRunnable= new Runnable() {
                        @Override
                        public void run() {
                            startActivity(pendingIntent);
                        }
                    };
                }
            }
        }
    };

    public static BrandsFragment newInstance() {
        return new BrandsFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setPresenter(BrandsContract.Presenter presenter) {
        Preconditions.checkNotNull(presenter);
        mPresenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBrands = new ArrayList<>(0);
        // The adapter holds this empty list until showBrands supplies a new one. Clicks go to
        // mPresenter as it is at the tap, since a restored fragment gets it after this runs.
        mBrandsAdapter = new BrandsAdapter(
                getContext(),
                mBrands,
                R.layout.item_brand_large,
                brand -> mPresenter.onBrandClicked(brand));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentBrandsBinding fragmentBrandsBinding = FragmentBrandsBinding.inflate(inflater, container, false);
        mLoadingIndicator = fragmentBrandsBinding.progressBar;

        RecyclerView listView = fragmentBrandsBinding.listBrands;

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (position + 1) % ITEMS_PER_AD == 0 ? 2 : 1;  // Every ITEMS_PER_AD'th item is Ad
            }
        });
        listView.setLayoutManager(gridLayoutManager);
        listView.setAdapter(mBrandsAdapter);

        // The presenter must already be set here, because start triggers the first brand load.
        mPresenter.start();

        // Preloads an interstitial so that one may be ready when a brand is tapped.
        AdHelper.requestNewInterstitial(getContext());

        return fragmentBrandsBinding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // if there are any actions pending that need to be completed after Ad closes, complete them
        if(mPendingActionRunnable != null) {
            // Posted so the deferred launch runs after attaching has finished, not in the middle
            // of it.
            new Handler().post(mPendingActionRunnable);
            mPendingActionRunnable = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        adClosedListener = null;
    }

    public void showLoadingIndicator(boolean active) {
        // Null until onCreateView has run.
        if(mLoadingIndicator != null) {
            mLoadingIndicator.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void showBrands(List<Brand> brands) {
        // Copied so that ad placements can be inserted without changing the presenter's list.
        mBrands = new ArrayList<>(brands);
        // Reset so ads are placed from the start of the new list, not after the previous list's
        // last ad.
        lastNativeAdIndex = 0;
        addNativeAdvancedAds();
        mBrandsAdapter.replaceData(mBrands);
    }

    public void showMobilesUi(final String brand) {
        // open MobilesActivity
        final Intent intent = new Intent(getContext(), MobilesActivity.class);
        intent.putExtra("METHOD_SOURCE", MobilesMethodSource.ByBrand);
        intent.putExtra("BRAND", brand);
        // With a ready interstitial, the intent goes to the ad, and adClosedListener starts it
        // once the ad closes.
        if(AdHelper.isInterstitialLoaded(getContext())) {
            AdHelper.showInterstitialAd(getContext(), intent);
            AdHelper.setAdClosedListener(adClosedListener);
        }
        else {  // interstitial still not loaded
            startActivity(intent);
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showError() {

    }

    private void addNativeAdvancedAds() {
        // Add MultiFormat ads at every 11th position
        if(lastNativeAdIndex > 0) {
            // Later calls put the next ad ITEMS_PER_AD after the previous one.
            lastNativeAdIndex += ITEMS_PER_AD;
        }
        else {
            // The first ad goes at index 10, the 11th position.
            lastNativeAdIndex = ITEMS_PER_AD - 1;
        }

        // The bound uses the growing size, and <= allows an ad right after the last brand. For
        // example, with 20 brands an ad goes at 10 (size 21), then at 21 because 21 <= 21 (size
        // 22), and i = 32 stops the loop.
        for(int i = lastNativeAdIndex; i <= mBrands.size(); i += ITEMS_PER_AD) {
            // Recorded so that a later call continues from this ad.
            lastNativeAdIndex = i;
            AdPlacement adPlacement =
                    new MultiFormatAdPlacement(
                            new MultiFormatAdFetcher(getString(R.string.ad_unit_id_native_brands)));
            mBrands.add(i, adPlacement);
        }
    }
}

/*
 * Shows a paged list of mobiles and works with a presenter that does the loading. The presenter
 * must be set through setPresenter before the view is built, because onCreateView wires the
 * RecyclerView, Glide requests and endless-scroll listener and then starts the presenter. Results
 * come back through showMobiles, which appends them and inserts native ad placements between them.
 * Sorting, filtering and list/grid switches arrive as toolbar callbacks; each empties the shared
 * item list and ad index through resetAdapter and then reloads. Opening a mobile's specs may first
 * show an interstitial, and the launch waits until the ad closes or, if the fragment is detached
 * then, until it attaches again.
 */
package pk.com.lorvovan.lorvovan.mobiles;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.ViewPreloadSizeProvider;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.customviews.CustomSingleChoiceDialog;
import pk.com.lorvovan.lorvovan.data.Mobile;
import pk.com.lorvovan.lorvovan.databinding.FragmentMobilesBinding;
import pk.com.lorvovan.lorvovan.glide.RecyclerViewPreloader;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatAdFetcher;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatAdPlacement;
import pk.com.lorvovan.lorvovan.specs.SpecsActivity;
import pk.com.lorvovan.lorvovan.util.AdHelper;
import pk.com.lorvovan.lorvovan.util.EndlessRecyclerViewScrollListener;
import pk.com.lorvovan.lorvovan.util.decorators.SpacesItemDecoration;

public class MobilesFragment extends Fragment implements MobilesContract.View, MobileClickListener, MobilesToolbarClickListener {

    /**
     * An ad fills every seventh position (indices 6, 13, 20 and so on), and the grid span lookup
     * uses the same value so those positions span both columns.
     */
    public static final int ITEMS_PER_AD = 7;
    /**
     * Bundle keys for the first visible position and its pixel offset, written in
     * onSaveInstanceState and read back in onCreateView.
     */
    private static final String STATE_POSITION_INDEX = "state_position_index";
    private static final String STATE_POSITION_OFFSET = "state_position_offset";
    /**
     * How many items beyond the visible ones the Glide preloader fetches images for.
     */
    private static final int PRELOAD_AHEAD_ITEMS = 5;

    private MobilesContract.Presenter mPresenter;
    private RecyclerView mobilesList;
    private MobilesAdapter mMobilesAdapter;
    private ViewPreloadSizeProvider<Mobile> preloadSizeProvider;
    /**
     * Both requests are built once in onCreateView and handed to every adapter created, including
     * the ones made on list/grid switches.
     */
    private BitmapRequestBuilder<Mobile, Bitmap> fullRequest;
    private BitmapRequestBuilder<Mobile, Bitmap> thumbRequest;
    private ProgressBar mLoadingIndicator;
    private Button mFilterButton;
    private CustomSingleChoiceDialog mSortingDialog;
    private CustomSingleChoiceDialog mFilterDialog;
    private GridLayoutManager mGridLayoutManager;
    private LinearLayoutManager mLinearLayoutManager;
    private SpacesItemDecoration mItemDecoration;
    private EndlessRecyclerViewScrollListener mScrollListener;

    /**
     * Deferred specs launch, set when an interstitial closes while the fragment is not added and
     * posted on the next onAttach.
     */
    private Runnable mPendingActionRunnable;

    /**
     * Backing list handed to every adapter; it holds Mobile items with MultiFormatAdPlacement
     * entries inserted between them.
     */
    private List<Object> mAllMobiles;
    /**
     * Page passed on every reload after sorting, filtering or a layout switch; it starts at 1 and
     * nothing here changes it, so those reloads always ask for the first page.
     */
    private int mCurrentPage = 1;
    /**
     * Index of the last inserted ad, or 0 when none has been placed since the last reset;
     * addNativeAdvancedAds continues the spacing from it.
     */
    private int lastNativeAdIndex = 0;

    public MobilesFragment() {
    }

    public static MobilesFragment newInstance() {
        return new MobilesFragment();
    }

    @Override
    public void setPresenter(MobilesContract.Presenter presenter) {
        // Must run before onCreateView, which calls mPresenter.start(); the presenter's
        // constructor makes this call.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentMobilesBinding binding = FragmentMobilesBinding.inflate(inflater, container, false);
        binding.setActionHandler(new MobilesToolbarActionHandler(this));

        mobilesList = binding.listMobiles;
        mobilesList.setHasFixedSize(true);

        int margin = this.getResources().getDimensionPixelSize(R.dimen.mobiles_list_spacing);
        // Starts with one column to match the linear layout set below; the grid switch later
        // raises it to 2.
        mItemDecoration = new SpacesItemDecoration(margin, 1);
        mobilesList.addItemDecoration(mItemDecoration);

        fullRequest = Glide.with(getActivity()).from(Mobile.class)
                .asBitmap()
                .placeholder(R.drawable.placeholder)
                .fitCenter();

        // Thumbnails load at a fixed 90x110 size and cache the source data on disk.
        thumbRequest = Glide.with(getActivity()).from(Mobile.class)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(90, 110);

        preloadSizeProvider = new ViewPreloadSizeProvider<>();

        // Starts empty; the first batch is requested by mPresenter.start() below and arrives
        // through showMobiles.
        mAllMobiles = new ArrayList<>(0);
        mMobilesAdapter = new MobilesAdapter(getActivity(), mAllMobiles, R.layout.item_mobile_list, preloadSizeProvider, fullRequest, thumbRequest, this, true);

        mobilesList.setAdapter(mMobilesAdapter);

        RecyclerViewPreloader<Mobile> preloader =
                new RecyclerViewPreloader<>(Glide.with(getActivity()), mMobilesAdapter, preloadSizeProvider, PRELOAD_AHEAD_ITEMS);
        mobilesList.addOnScrollListener(preloader);

        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mobilesList.setLayoutManager(mLinearLayoutManager);

        mobilesList.setHasFixedSize(true);

        // When scrolling nears the end, the listener supplies the next page number and the
        // presenter fetches it with its current filter and sorting.
        mScrollListener = new EndlessRecyclerViewScrollListener(mLinearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                mPresenter.loadMobiles(page);
            }
        };
        mobilesList.addOnScrollListener(mScrollListener);

        mLoadingIndicator = binding.progressBar;
        mFilterButton = binding.buttonFilter;
        setHasOptionsMenu(true);

        // Restores the first visible position and its top offset that onSaveInstanceState stored.
        if (savedInstanceState != null) {
            int index = savedInstanceState.getInt(STATE_POSITION_INDEX);
            int offset = savedInstanceState.getInt(STATE_POSITION_OFFSET);
            mLinearLayoutManager.scrollToPositionWithOffset(index, offset);
        }
        mPresenter.start();

        // Requests an interstitial up front; showMobileSpecsUi shows one only if AdHelper reports
        // it loaded.
        AdHelper.requestNewInterstitial(getContext());

        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Execute pending task
        if (mPendingActionRunnable != null) {
            // Posting runs the launch after onAttach returns rather than inside it; clearing the
            // field makes it run once.
            new Handler().post(mPendingActionRunnable);
            mPendingActionRunnable = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        adClosedListener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mobilesList != null) {
            // The cast also covers grid mode, since GridLayoutManager extends LinearLayoutManager;
            // the offset is the first child's top edge, or 0 when no child is laid out.
            int index = ((LinearLayoutManager) mobilesList.getLayoutManager()).findFirstVisibleItemPosition();
            View v = mobilesList.getChildAt(0);
            int offset = (v == null) ? 0 : v.getTop();
            outState.putInt(STATE_POSITION_INDEX, index);
            outState.putInt(STATE_POSITION_OFFSET, offset);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void showFilteringDialog() {
        final String[] filter = getResources().getStringArray(R.array.list_mobiles_filter);
        // The dialog is built once and reused, but its click listener is replaced each time it
        // opens.
        if (mFilterDialog == null) {
            mFilterDialog = new CustomSingleChoiceDialog(
                    getContext(),
                    "Filter By",
                    new ArrayList<>(Arrays.asList(filter)),
                    R.style.MyAlertDialogStyle
            );
        }
        mFilterDialog.setOnItemClickListener(position -> {
            final String f = filter[position];
            // Maps the shown label back to the key sent to the presenter; a label matching none of
            // the four falls back to available.
            if (f.equals(getString(R.string.nav_available))) {
                mPresenter.setFiltering("available");
            } else if (f.equals(getString(R.string.nav_not_available))) {
                mPresenter.setFiltering("not_available");
            } else if (f.equals(getString(R.string.nav_coming_soon))) {
                mPresenter.setFiltering("coming_soon");
            } else if (f.equals(getString(R.string.nav_discontinued))) {
                mPresenter.setFiltering("discontinued");
            } else {
                mPresenter.setFiltering("available");
            }
            mFilterDialog.dismiss();
            // Items and ad spacing are cleared before the reload so the filtered results start a
            // new list, and the adapter is told the new filter as well.
            resetAdapter();
            mMobilesAdapter.setFilter(mPresenter.getFiltering());
            mPresenter.loadMobiles(mCurrentPage);
        });

        mFilterDialog.show();
    }

    private void showSortingDialog() {
        final String[] sorting = getResources().getStringArray(R.array.list_mobiles_sorting);
        if (mSortingDialog == null) {
            mSortingDialog = new CustomSingleChoiceDialog(
                    getContext(),
                    "Sort By",
                    new ArrayList<>(Arrays.asList(sorting)),
                    R.style.MyAlertDialogStyle
            );
        }
        mSortingDialog.setOnItemClickListener(position -> {
            final String s = sorting[position];
            // A label matching none of the five keeps the previous sorting, yet the list is still
            // cleared and reloaded.
            if (s.equals(MobilesFragment.this.getString(R.string.nav_latest))) {
                mPresenter.setSorting("latest");
            } else if (s.equals(MobilesFragment.this.getString(R.string.nav_name_az))) {
                mPresenter.setSorting("name_asc");
            } else if (s.equals(MobilesFragment.this.getString(R.string.nav_name_za))) {
                mPresenter.setSorting("name_desc");
            } else if (s.equals(MobilesFragment.this.getString(R.string.nav_price_hl))) {
                mPresenter.setSorting("price_desc");
            } else if (s.equals(MobilesFragment.this.getString(R.string.nav_price_lh))) {
                mPresenter.setSorting("price_asc");
            }

            mSortingDialog.dismiss();
            resetAdapter();
            mPresenter.loadMobiles(mCurrentPage);
        });

        mSortingDialog.show();
    }

    /**
     * Empties the shared list, resets the scroll listener and adapter, and zeroes
     * lastNativeAdIndex so the next batch places its first ad at index 6 again.
     */
    private void resetAdapter() {
        mAllMobiles.clear();
        mScrollListener.resetState();
        mMobilesAdapter.reset();
        lastNativeAdIndex = 0;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // Guards against calls made before onCreateView has bound the progress bar.
        if (mLoadingIndicator != null) {
            mLoadingIndicator.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void showMobiles(List<Mobile> mobiles) {
        // Records where the new items begin, then reports the whole tail, mobiles and ads
        // together; for example, 11 items plus 10 mobiles and 2 ads reports 12 inserts starting at
        // position 11.
        int currentPointer = mMobilesAdapter.getItemCount();
        mAllMobiles.addAll(mobiles);
        addNativeAdvancedAds();
        mMobilesAdapter.notifyItemRangeInserted(currentPointer, mAllMobiles.size() - currentPointer);
    }

    /**
     * Inserts ads into the newly appended batch and continues the 7-position spacing. Example: the
     * first batch of 10 gives 6, and an ad goes at 6 (size 11). A second batch of 10 makes size
     * 21, the next index is 13, and ads go at 13 and 20 (size 23). A batch too short for the next
     * slot places no ad and leaves the slot to the next batch.
     */
    private void addNativeAdvancedAds() {
        if (lastNativeAdIndex > 0) {
            lastNativeAdIndex = lastNativeAdIndex + ITEMS_PER_AD;
        } else {
            lastNativeAdIndex = ITEMS_PER_AD - 1;
        }
        // Because of <=, an ad can be appended at the very end when the slot equals the current
        // size; six mobiles come before each ad, since each insert shifts the later items by one.
        for (int i = lastNativeAdIndex; i <= mAllMobiles.size(); i = i + ITEMS_PER_AD) {
            mAllMobiles.add(i, new MultiFormatAdPlacement(new MultiFormatAdFetcher(getString(R.string.ad_unit_id_native_mobiles_list))));
            lastNativeAdIndex = i;
        }
        // For example, a first batch of 3 sets the slot to 6, which is past size 3, so it drops to
        // 0 and the next batch tries 6 again.
        if (lastNativeAdIndex > mAllMobiles.size()) {
            lastNativeAdIndex = Math.max(0, lastNativeAdIndex - ITEMS_PER_AD);
        }
    }

    /**
     * Registered with AdHelper in showMobileSpecsUi; when the ad closes it starts the specs intent
     * at once if the fragment is added, and otherwise stores it for onAttach.
     */
    AdHelper.AdClosedListener adClosedListener = new AdHelper.AdClosedListener() {
        @Override
        public void onAdClosed(Intent pendingIntent) {
            if (pendingIntent != null) {
                if (isAdded()) {
                    startActivity(pendingIntent);
                } else {
                    mPendingActionRunnable = new Runnable() {
                        @Override
                        public void run() {
                            startActivity(pendingIntent);
                        }
                    };
                }
            }
        }
    };

    @Override
    public void showMobileSpecsUi(Mobile mobile) {
        // Carries both the id and the whole Mobile, as a parcelable inside a nested bundle.
        Intent intent = new Intent(getContext(), SpecsActivity.class);
        intent.putExtra("MOBILE_ID", mobile.getId());

        Bundle bundle = new Bundle();
        bundle.putParcelable("MOBILE", mobile);
        intent.putExtra("mobile_bundle", bundle);
        // When an interstitial is ready, the intent is passed along and adClosedListener launches
        // it after the ad; otherwise the specs open directly.
        if (AdHelper.isInterstitialLoaded(getContext())) {
            AdHelper.showInterstitialAd(getContext(), intent);
            AdHelper.setAdClosedListener(adClosedListener);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void setActionBarTitle(String title) {
        AppCompatActivity compatActivity = (AppCompatActivity) getActivity();
        if (compatActivity != null) {
            ActionBar compatActionBar = compatActivity.getSupportActionBar();
            if (compatActionBar != null) {
                compatActionBar.setTitle(title);
            }
        }
    }

    @Override
    public void showFullMobileName(boolean show) {
        if (mMobilesAdapter != null) {
            mMobilesAdapter.setShowFullMobileName(show);
        }
    }

    @Override
    public void showLoadingMobilesError() {
    }

    @Override
    public void resetUi() {
        resetAdapter();
    }

    @Override
    public void enableFooterFilter(boolean enable) {
        mFilterButton.setEnabled(enable);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    /*
    * Mobile View click listener
    * */

    @Override
    public void onMobileClicked(Mobile clickedMobile) {
        mPresenter.openMobileSpecs(clickedMobile);
    }

    @Override
    public void onSortClick() {
        showSortingDialog();
    }

    @Override
    public void onFilterClick() {
        showFilteringDialog();
    }

    @Override
    public void onListViewClick() {
        // Back to one column: the layout manager, scroll listener and decoration are updated, then
        // a new adapter with the list row layout is bound to the emptied list and the data is
        // reloaded with the current filter.
        mobilesList.setLayoutManager(mLinearLayoutManager);
        mScrollListener.setLayoutManager(mLinearLayoutManager);
        mItemDecoration.setSpanCount(1);
        resetAdapter();
        lastNativeAdIndex = 0;
        mMobilesAdapter = new MobilesAdapter(getActivity(), mAllMobiles, R.layout.item_mobile_list, preloadSizeProvider, fullRequest, thumbRequest, this, true);
        mMobilesAdapter.setFilter(mPresenter.getFiltering());
        mobilesList.setAdapter(mMobilesAdapter);
        mScrollListener.setLayoutManager(mLinearLayoutManager);
        mPresenter.loadMobiles(mCurrentPage);
    }

    @Override
    public void onGridViewClick() {
        if (mGridLayoutManager == null) {
            // Two columns; the manager is created once and reused on later switches.
            mGridLayoutManager = new GridLayoutManager(getContext(), 2);
        }
        // Positions where position + 1 is a multiple of 7 (6, 13, 20) are the ad slots from
        // addNativeAdvancedAds and take both columns; all others take one.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int res = 1;
                if ((position + 1) % ITEMS_PER_AD == 0) {
                    res = 2;
                }
                return res;
            }
        });
        mobilesList.setLayoutManager(mGridLayoutManager);
        mScrollListener.setLayoutManager(mGridLayoutManager);
        mItemDecoration.setSpanCount(2);
        resetAdapter();
        lastNativeAdIndex = 0;
        // Grid mode uses the item_mobile layout instead of item_mobile_list.
        mMobilesAdapter = new MobilesAdapter(getActivity(), mAllMobiles, R.layout.item_mobile, preloadSizeProvider, fullRequest, thumbRequest, this, true);
        mMobilesAdapter.setFilter(mPresenter.getFiltering());
        mobilesList.setAdapter(mMobilesAdapter);
        mPresenter.loadMobiles(mCurrentPage);
    }
}

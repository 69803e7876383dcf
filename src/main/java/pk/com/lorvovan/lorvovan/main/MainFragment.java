/*
 * Builds and drives the main screen: a top banner slider, a bottom slider of news and reviews,
 * lists of latest mobiles, brands, features and price groups, an embedded video-reviews child
 * fragment and a native ad. A presenter must be injected through setPresenter before the view is
 * created, because onCreateView wires it into the data binding and the item adapters and then
 * starts it. The presenter pushes data back through the show* methods and asks for navigation
 * through the show*Ui methods. Each navigation method builds an Intent and, when an interstitial
 * ad is loaded, hands it to AdHelper instead of starting the activity directly. The latest-mobiles
 * scroll position is saved in onSaveInstanceState and restored in onCreateView.
 */
package pk.com.lorvovan.lorvovan.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.ViewPreloadSizeProvider;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.brands.BrandsAdapter;
import pk.com.lorvovan.lorvovan.brands.OnBrandsClickListener;
import pk.com.lorvovan.lorvovan.customviews.CustomSingleChoiceDialog;
import pk.com.lorvovan.lorvovan.data.Brand;
import pk.com.lorvovan.lorvovan.data.Feature;
import pk.com.lorvovan.lorvovan.data.Mobile;
import pk.com.lorvovan.lorvovan.data.News;
import pk.com.lorvovan.lorvovan.data.PriceGroup;
import pk.com.lorvovan.lorvovan.data.Review;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;
import pk.com.lorvovan.lorvovan.data.source.local.MobilesLocalDataSource;
import pk.com.lorvovan.lorvovan.data.source.remote.MobilesRemoteDataSource;
import pk.com.lorvovan.lorvovan.databinding.FragmentMainBinding;
import pk.com.lorvovan.lorvovan.databinding.ItemFeatureBinding;
import pk.com.lorvovan.lorvovan.databinding.ItemPriceGroupBinding;
import pk.com.lorvovan.lorvovan.glide.RecyclerViewPreloader;
import pk.com.lorvovan.lorvovan.mobiles.MobileClickListener;
import pk.com.lorvovan.lorvovan.mobiles.MobilesActivity;
import pk.com.lorvovan.lorvovan.mobiles.MobilesAdapter;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatAdFetcher;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatAdPlacement;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatViewHolder;
import pk.com.lorvovan.lorvovan.newsdetail.NewsDetailActivity;
import pk.com.lorvovan.lorvovan.reviewdetail.ReviewDetailActivity;
import pk.com.lorvovan.lorvovan.specs.SpecsActivity;
import pk.com.lorvovan.lorvovan.util.ActivityUtils;
import pk.com.lorvovan.lorvovan.util.AdHelper;
import pk.com.lorvovan.lorvovan.util.StringUtils;
import pk.com.lorvovan.lorvovan.util.decorators.PaddingItemDecoration;
import pk.com.lorvovan.lorvovan.videoreviews.VideoFragment;
import pk.com.lorvovan.lorvovan.videoreviews.VideoReviewsPresenter;

/**
 * Main UI for the Main Screen.
 */
public class MainFragment extends Fragment implements MainContract.View, MobileClickListener, OnBrandsClickListener {
    /**
     * Bundle keys for the first visible latest-mobiles position and its pixel offset, written in
     * onSaveInstanceState and read back in onCreateView.
     */
    private static final String STATE_POSITION_INDEX = "state_position_index";
    private static final String STATE_POSITION_OFFSET = "state_position_offset";
    /**
     * How many items past the visible ones the Glide preloader fetches while the latest-mobiles
     * list scrolls.
     */
    private static final int PRELOAD_AHEAD_ITEMS = 5;
    /**
     * Set once through setPresenter; onCreateView and every click path dereference it, so it must
     * be non-null before the view is created.
     */
    private MainContract.Presenter mPresenter;
    private BrandsAdapter mBrandsAdapter;
    private FeaturesAdapter mFeaturesAdapter;
    private PriceGroupsAdapter mPriceGroupsAdapter;
    /**
     * Kept as a field because showNewsAndReviews replaces its slides whenever new news or reviews
     * arrive.
     */
    private SliderLayout mSliderBottom;
    /**
     * Both builders load a Mobile model as a Bitmap; the full one fits the image with a
     * placeholder, the thumbnail one is forced to 100 by 120 pixels.
     */
    private BitmapRequestBuilder<Mobile, Bitmap> fullRequest, thumbRequest;
    /**
     * The same instance goes to the mobiles adapter and to the preloader, so both work from one
     * shared size provider.
     */
    private ViewPreloadSizeProvider<Mobile> preloadSizeProvider;
    private MobilesAdapter mMobilesAdapter;
    private RecyclerView latestMobilesList;
    /**
     * Holds a navigation that arrived from a closed ad while the fragment was not added; onAttach
     * posts it when the fragment is attached again.
     */
    private Runnable mPendingActionRunnable;

    public MainFragment() {
        // Requires empty public constructor
    }

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public void setPresenter(MainContract.Presenter presenter) {
        // Guava's checkNotNull throws NullPointerException on a null presenter, so a missing
        // presenter fails here instead of later in onCreateView.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentMainBinding binding = FragmentMainBinding.inflate(inflater, container, false);
        // The layout's click bindings call straight into the presenter, which is why setPresenter
        // has to run first.
        binding.setActionHandler(mPresenter);

        showTopSlider(binding.sliderTop);

        mSliderBottom = binding.sliderBottom;
        mSliderBottom.setPresetIndicator(SliderLayout.PresetIndicators.Center_Top);

        // Built once per view creation and handed to the adapter, so every row shares the same
        // request settings.
        fullRequest = Glide.with(getActivity())
                .from(Mobile.class)
                .asBitmap()
                .placeholder(R.drawable.placeholder)
                .fitCenter();

        thumbRequest = Glide.with(getActivity())
                .from(Mobile.class)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(100, 120);

        preloadSizeProvider = new ViewPreloadSizeProvider<>();

        latestMobilesList = binding.listLatestMobiles;
        latestMobilesList.addItemDecoration(new PaddingItemDecoration(getActivity()));

        // Starts empty; showLatestMobiles fills it later through replaceData. The final false is
        // passed through unchanged to the adapter.
        mMobilesAdapter = new MobilesAdapter(getActivity(), new ArrayList<>(0),
                R.layout.item_mobile, preloadSizeProvider, fullRequest,
                thumbRequest, this, false);

        mMobilesAdapter.setShowFullMobileName(true);

        // Registered as a scroll listener, so preloading only happens as the user scrolls the
        // list.
        RecyclerViewPreloader<Mobile> preloader = new RecyclerViewPreloader<>(
                Glide.with(getActivity()), mMobilesAdapter, preloadSizeProvider, PRELOAD_AHEAD_ITEMS);

        latestMobilesList.addOnScrollListener(preloader);

        // getDimension returns a float in pixels; the cast truncates it to whole pixels before the
        // adapter uses it for item size.
        int itemWidth = (int) getResources().getDimension(R.dimen.mobiles_list_item_width);
        int itemHeight = (int) getResources().getDimension(R.dimen.mobiles_list_item_height);

        mMobilesAdapter.setLayoutWidth(itemWidth);
        mMobilesAdapter.setLayoutHeight(itemHeight);
        latestMobilesList.setAdapter(mMobilesAdapter);

        // Only on recreation: scrolls back to the saved first item and offset, e.g. index 3 with
        // offset -40 places item 3 forty pixels before the list's start edge. The cast requires
        // the list's layout manager to be a LinearLayoutManager.
        if (savedInstanceState != null) {
            int indexPosition = savedInstanceState.getInt(STATE_POSITION_INDEX);
            int offSet = savedInstanceState.getInt(STATE_POSITION_OFFSET);
            LinearLayoutManager layoutManager = (LinearLayoutManager) latestMobilesList.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(indexPosition, offSet);
        }

        RecyclerView listBrands = binding.listBrands;
        mBrandsAdapter = new BrandsAdapter(getContext(), new ArrayList<>(0), R.layout.item_brand, this);
        listBrands.setAdapter(mBrandsAdapter);

        // Snaps the brands list so scrolling settles with one item aligned instead of stopping
        // partway.
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(listBrands);

        RecyclerView listFeatures = binding.listFeatures;
        mFeaturesAdapter = new FeaturesAdapter(new ArrayList<Feature>(0), mPresenter);
        listFeatures.setAdapter(mFeaturesAdapter);
        new LinearSnapHelper().attachToRecyclerView(listFeatures);

        RecyclerView listPriceGroup = binding.listPriceGroup;
        mPriceGroupsAdapter = new PriceGroupsAdapter(new ArrayList<PriceGroup>(0), mPresenter);
        listPriceGroup.setAdapter(mPriceGroupsAdapter);

        new LinearSnapHelper().attachToRecyclerView(listPriceGroup);

        // Looks the child fragment up first, so on recreation the one restored by the child
        // fragment manager is reused instead of adding a duplicate.
        VideoFragment videoFragment = (VideoFragment) getChildFragmentManager().findFragmentById(R.id.listVideoReviews);
        if (videoFragment == null) {
            videoFragment = VideoFragment.newInstance(R.layout.fragment_video_tile);
            ActivityUtils.addFragmentToActivity(
                    getChildFragmentManager(), videoFragment, R.id.listVideoReviews, videoFragment.getClass().getSimpleName());
        }

        // Create the presenter
        new VideoReviewsPresenter(
                MobilesRepository.getInstance(MobilesRemoteDataSource.getInstance(getContext()),
                        MobilesLocalDataSource.getInstance(getContext())), videoFragment);

        // Called last, after every adapter and the bottom slider exist, so show* callbacks from
        // the presenter find them ready.
        mPresenter.start();

        View root = binding.getRoot();

        // The native ad lives in a plain view found by id rather than through the binding.
        View adContainer = root.findViewById(R.id.nativeAdvancedAdContainer);
        initAds(adContainer);
        return root;
    }

    /**
     * Binds a native ad into the given container and asks AdHelper to load an interstitial, which
     * the navigation methods later check with isInterstitialLoaded.
     */
    private void initAds(View adContainer) {
        MultiFormatViewHolder adViewHolder = new MultiFormatViewHolder(adContainer);
        MultiFormatAdPlacement adPlacement = new MultiFormatAdPlacement(new MultiFormatAdFetcher(getString(R.string.ad_unit_id_native_main)));
        adPlacement.bindViewHolder(getContext(), adViewHolder);
        AdHelper.requestNewInterstitial(getContext());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A navigation deferred by adClosedListener is run once the fragment is attached again;
        // posting it lets attachment finish before startActivity is called.
        if (mPendingActionRunnable != null) {
            Handler handler = new Handler();
            handler.post(mPendingActionRunnable);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Drops the ad-closed listener when the fragment leaves its activity; showMobilesUi passes
        // whatever this field holds to AdHelper.
        adClosedListener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list only exists once onCreateView has run; before that nothing is saved and the
        // restore in onCreateView reads zeros.
        if (latestMobilesList != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) latestMobilesList.getLayoutManager();
            int indexPosition = layoutManager.findFirstVisibleItemPosition();
            // Child 0 is the first laid-out view, whose top edge is the offset to restore; with no
            // children the offset is 0.
            View childView = latestMobilesList.getChildAt(0);
            int offSet = (childView == null) ? 0 : childView.getTop();
            outState.putInt(STATE_POSITION_INDEX, indexPosition);
            outState.putInt(STATE_POSITION_OFFSET, offSet);
        }
    }

    @Override
    public void showTopSlider(SliderLayout topSlider) {
        // Slide order follows the HashMap's key iteration order, not the order the entries are put
        // in.
        HashMap<String, Integer> bannerImages = new HashMap<String, Integer>();

        bannerImages.put("Slider 3", R.drawable.banner_03);
        bannerImages.put("Slider 2", R.drawable.banner_02);
        bannerImages.put("Slider 1", R.drawable.banner_01);

        // Each banner is a local drawable shown with Fit scaling and no caption.
        for (String name : bannerImages.keySet()) {
            DefaultSliderView sliderView = new DefaultSliderView(getContext());
            sliderView.image(bannerImages.get(name)).setScaleType(BaseSliderView.ScaleType.Fit);

            topSlider.addSlider(sliderView);
        }
    }

    @Override
    public void showLatestMobiles(List<Mobile> mobiles) {
        // Passes a copy, so later changes to the presenter's list do not reach the adapter.
        mMobilesAdapter.replaceData(new ArrayList<>(mobiles));
    }

    @Override
    public void showBrands(List<Brand> brands) {
        mBrandsAdapter.replaceData(new ArrayList<>(brands));
    }

    @Override
    public void showFeatures(List<Feature> features) {
        // Unlike the mobiles and brands lists, features and price groups are handed over without
        // copying, so the adapter keeps the caller's list.
        mFeaturesAdapter.replaceData(features);
    }

    @Override
    public void showPriceGroups(List<PriceGroup> priceGroups) {
        mPriceGroupsAdapter.replaceData(priceGroups);
    }

    /**
     * Copies every param as a String extra next to METHOD_SOURCE, e.g. onBrandClicked sends BRAND.
     * Only this path registers adClosedListener, which then starts the intent when the ad is
     * closed.
     */
    @Override
    public void showMobilesUi(MobilesMethodSource methodSource, Map<String, String> params) {
        final Intent intent = new Intent(getContext(), MobilesActivity.class);
        intent.putExtra("METHOD_SOURCE", methodSource);

        for (String key : params.keySet()) {
            intent.putExtra(key, params.get(key));
        }

        // With a loaded interstitial the intent goes to AdHelper instead of startActivity;
        // otherwise the activity opens at once.
        if (AdHelper.isInterstitialLoaded(getContext())) {
            AdHelper.showInterstitialAd(getContext(), intent);
            AdHelper.setAdClosedListener(adClosedListener);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void showMobileSpecsUi(Mobile mobile) {
        // The mobile is sent twice: its id as MOBILE_ID and the whole Parcelable inside a nested
        // Bundle under mobile_bundle.
        Intent intent = new Intent(getContext(), SpecsActivity.class);
        intent.putExtra("MOBILE_ID", mobile.getId());

        Bundle b = new Bundle();
        b.putParcelable("MOBILE", mobile);
        intent.putExtra("mobile_bundle", b);

        if (AdHelper.isInterstitialLoaded(getContext())) {
            AdHelper.showInterstitialAd(getContext(), intent);
        } else {
            startActivity(intent);
        }
    }

    /**
     * Called by AdHelper after an interstitial closes. A null intent does nothing; if the fragment
     * is added the activity starts now, otherwise the start is saved in mPendingActionRunnable for
     * onAttach.
     */
    AdHelper.AdClosedListener adClosedListener = new AdHelper.AdClosedListener() {
        @Override
        public void onAdClosed(final Intent pendingIntent) {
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
    public void showFeatureCategoriesDialog(Feature feature) {
        // The intent is prepared before any dialog opens; the dialogs only add FEATURE_VALUE and
        // start it.
        final String featureName = feature.getName();
        String title = "Select " + feature.getCategories().getTitle();

        final List<String> values = feature.getCategories().getValues();

        final Intent intent = new Intent(getContext(), MobilesActivity.class);
        intent.putExtra("METHOD_SOURCE", MobilesMethodSource.ByFeature);
        intent.putExtra("FEATURE", featureName);

        // Battery, matched by exact name, gets a range dialog; every other feature gets a
        // single-choice list built from the same category values.
        if (featureName.equals("Battery")) {
            final BatteryFeatureDialog dialog = new BatteryFeatureDialog();
            dialog.setRangeValues(values);

            dialog.setButtonClickListener(new BatteryFeatureDialog.OnButtonsClickListener() {
                @Override
                public void onOkClicked(String min, String max, boolean checked) {
                    // Joins the picked bounds and optional flag, then strips a leading "min-max-".
                    // Example: 3000 and 4000 checked gives "3000-4000-FastCharging"; "min" and
                    // "max" checked gives "FastCharging"; "min" and "max" unchecked stays
                    // "min-max" because the pattern needs the trailing dash.
                    String value = String.format(Locale.ENGLISH, "%s-%s", min, max);

                    value = checked ? value + "-FastCharging" : value;
                    value = value.replaceAll("^min-max-", "");

                    intent.putExtra("FEATURE_VALUE", value);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });

            // Added through the child fragment manager with container id 0, so it is added without
            // being placed in a layout container.
            ActivityUtils.addFragmentToActivity(getChildFragmentManager(), dialog, 0, "BatteryFeatureDialog");
        } else {
            final CustomSingleChoiceDialog dialog = new CustomSingleChoiceDialog(getContext(), title,
                    new ArrayList<>(values), R.style.MyAlertDialogStyle);

            dialog.setOnItemClickListener(new CustomSingleChoiceDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    // The clicked index picks from the original values list; the dialog got a copy
                    // holding the same entries in the same order.
                    String value = values.get(which);
                    intent.putExtra("FEATURE_VALUE", value);
                    startActivity(intent);

                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    @Override
    public void showNewsAndReviews(List<Object> newsOrReviews) {
        // Old slides are cleared only when new items arrive, so an empty list leaves the previous
        // slides showing.
        if (newsOrReviews.size() > 0) {
            mSliderBottom.removeAllSliders();
        }

        for (Object newsOrReview : newsOrReviews) {
            String title = null, imageUrl = null;

            if (newsOrReview instanceof News) {
                News news = (News) newsOrReview;
                title = news.getTitle();
                // News prefers its meta image and falls back to the thumbnail when the meta image
                // is null or empty.
                imageUrl = StringUtils.isNullOrEmpty(news.getMetaImage()) ? news.getThumbnailImage() : news.getMetaImage();
            } else if (newsOrReview instanceof Review) {
                Review review = (Review) newsOrReview;
                // Review titles come as rendered HTML and are turned into plain text for the
                // caption.
                title = Html.fromHtml(review.getTitle().getRendered()).toString();
                imageUrl = review.getThumbnailUrl();
            }

            // An object that is neither News nor Review still gets a slide, with a null image and
            // title.
            TextSliderView textSliderView = new TextSliderView(getContext());

            textSliderView.setScaleType(BaseSliderView.ScaleType.Fit)
                    .image(imageUrl)
                    .description(title);

            Bundle b = new Bundle();
            // The clicked item travels in the slide's bundle under news-review and the presenter
            // handles the click; the cast fails for an object that is not Serializable.
            b.putSerializable("news-review", (Serializable) newsOrReview);
            textSliderView.bundle(b);
            textSliderView.setOnSliderClickListener(mPresenter);

            if (mSliderBottom != null) {
                mSliderBottom.addSlider(textSliderView);
            }
        }
    }

    @Override
    public void showReviewDetailUi(int reviewId, String reviewTitle, String reviewDate, String imageUrl) {
        final Intent intent = new Intent(getContext(), ReviewDetailActivity.class);
        intent.putExtra("REVIEW_ID", reviewId);
        intent.putExtra("REVIEW_TITLE", reviewTitle);
        intent.putExtra("REVIEW_DATE", reviewDate);
        intent.putExtra("REVIEW_IMAGE_URL", imageUrl);

        // Same interstitial-or-direct choice as the other navigation methods, without registering
        // the ad-closed listener.
        if (AdHelper.isInterstitialLoaded(getContext())) {
            AdHelper.showInterstitialAd(getContext(), intent);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void showNewsDetailUi(News news) {
        final Intent intent = new Intent(getContext(), NewsDetailActivity.class);
        intent.putExtra("NEWS", news);

        if (AdHelper.isInterstitialLoaded(getContext())) {
            AdHelper.showInterstitialAd(getContext(), intent);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public boolean isActive() {
        // The presenter can use this to skip view updates once the fragment is no longer added to
        // an activity.
        return isAdded();
    }

    @Override
    public void setLoadingIndicator(boolean active) {

    }

    @Override
    public void showLoadingError() {

    }

    @Override
    public void onMobileClicked(Mobile mobile) {
        // A mobile click is routed through the presenter, which in turn can call
        // showMobileSpecsUi.
        mPresenter.openMobileSpecs(mobile);
    }

    @Override
    public void onBrandClicked(Brand brand) {
        // Filters the mobiles screen by brand: the map's single BRAND entry becomes an intent
        // extra in showMobilesUi.
        Map<String, String> params = new HashMap<>(1);
        params.put("BRAND", brand.getBrand());
        mPresenter.openMobiles(MobilesMethodSource.ByBrand, params);
    }

    /**
     * Shows features from a list it holds by reference; each row's clicks go to the presenter
     * through an ItemsActionHandler.
     */
    public static class FeaturesAdapter extends RecyclerView.Adapter<FeaturesAdapter.FeatureViewHolder> {

        private List<Feature> mFeatures;
        private MainContract.Presenter mUserActionsListener;

        FeaturesAdapter(List<Feature> features, MainContract.Presenter listener) {
            setList(features);
            mUserActionsListener = listener;
        }

        void replaceData(List<Feature> features) {
            setList(features);
        }

        /**
         * Any list swap redraws every row, since no per-item change information is kept.
         */
        private void setList(List<Feature> features) {
            mFeatures = features;
            notifyDataSetChanged();
        }

        @Override
        public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemFeatureBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_feature, parent, false);

            return new FeatureViewHolder(binding.getRoot());
        }

        @Override
        public void onBindViewHolder(FeatureViewHolder holder, int position) {
            Feature feature = mFeatures.get(position);
            // A fresh action handler and view model are made on every bind, so recycled rows never
            // keep the previous item's state.
            holder.mBinding.setActionHandler(new ItemsActionHandler(mUserActionsListener));
            FeatureViewModel viewModel = new FeatureViewModel(feature);
            holder.mBinding.setFeature(viewModel);
            // Applies the new bindings immediately instead of on the next frame, so a recycled row
            // does not briefly show its old item.
            holder.mBinding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return mFeatures.size();
        }

        static class FeatureViewHolder extends RecyclerView.ViewHolder {
            ItemFeatureBinding mBinding;

            FeatureViewHolder(View view) {
                super(view);
                // Gets a binding for the row view already inflated in onCreateViewHolder.
                mBinding = DataBindingUtil.bind(view);
            }

        }
    }

    /**
     * Same structure as FeaturesAdapter, for price groups: holds the given list by reference,
     * redraws fully on replaceData and routes row clicks to the presenter.
     */
    public static class PriceGroupsAdapter extends RecyclerView.Adapter<PriceGroupsAdapter.PriceGroupViewHolder> {

        private List<PriceGroup> mPriceGroups;
        private MainContract.Presenter mUserActionsListener;

        PriceGroupsAdapter(List<PriceGroup> priceGroups, MainContract.Presenter listener) {
            setList(priceGroups);
            mUserActionsListener = listener;
        }

        void replaceData(List<PriceGroup> priceGroups) {
            setList(priceGroups);
        }

        private void setList(List<PriceGroup> priceGroups) {
            mPriceGroups = priceGroups;
            notifyDataSetChanged();
        }

        @Override
        public PriceGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemPriceGroupBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_price_group, parent, false);

            return new PriceGroupViewHolder(binding.getRoot());
        }

        @Override
        public void onBindViewHolder(PriceGroupViewHolder holder, int position) {
            PriceGroup priceGroup = mPriceGroups.get(position);
            // As for features, each bind builds a new action handler and view model from the
            // current price group.
            holder.mBinding.setActionHandler(new ItemsActionHandler(mUserActionsListener));
            PriceGroupViewModel viewModel = new PriceGroupViewModel(priceGroup);
            holder.mBinding.setPriceGroup(viewModel);
            holder.mBinding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return mPriceGroups.size();
        }

        static class PriceGroupViewHolder extends RecyclerView.ViewHolder {
            ItemPriceGroupBinding mBinding;

            PriceGroupViewHolder(View view) {
                super(view);
                // Gets a binding for the price-group row inflated in onCreateViewHolder so binds
                // can set its variables.
                mBinding = DataBindingUtil.bind(view);
            }

        }
    }
}

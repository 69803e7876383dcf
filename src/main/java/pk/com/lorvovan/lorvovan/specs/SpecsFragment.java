/*
 * Shows one mobile's specs screen: it inflates the data-bound layout, prepares Glide image
 * requests, hosts child fragments for full specs and video reviews, fills the price comparison
 * list and binds a native ad. A SpecsContract.Presenter drives it through the View callbacks, so
 * setPresenter must run before onCreateView, which hands the presenter to the action handler and
 * calls start(). Navigation to other screens shows a loaded interstitial first; adClosedListener
 * then launches the stored intent, or keeps it in mPendingActionRunnable until onAttach replays
 * it. A gallery hint over the main image appears until the user taps it once, a fact kept in
 * shared preferences.
 */
package pk.com.lorvovan.lorvovan.specs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.youtube.player.YouTubeIntents;
import com.google.common.base.Preconditions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.Mobile;
import pk.com.lorvovan.lorvovan.data.PriceComparison;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;
import pk.com.lorvovan.lorvovan.data.source.local.MobilesLocalDataSource;
import pk.com.lorvovan.lorvovan.data.source.remote.MobilesRemoteDataSource;
import pk.com.lorvovan.lorvovan.databinding.FragmentSpecsBinding;
import pk.com.lorvovan.lorvovan.mobiles.MobileViewModel;
import pk.com.lorvovan.lorvovan.mobilescomparison.ComparisonActivity;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatAdFetcher;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatAdPlacement;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatViewHolder;
import pk.com.lorvovan.lorvovan.pricecomparison.PriceCompListInteractionListener;
import pk.com.lorvovan.lorvovan.pricecomparison.PriceComparisonAdapter;
import pk.com.lorvovan.lorvovan.reviewdetail.ReviewDetailActivity;
import pk.com.lorvovan.lorvovan.reviews.ReviewsActivity;
import pk.com.lorvovan.lorvovan.useropinions.UserOpinionActivity;
import pk.com.lorvovan.lorvovan.useropinions.UserOpinionFragment;
import pk.com.lorvovan.lorvovan.useropinions.UserOpinionHeaderType;
import pk.com.lorvovan.lorvovan.useropinions.UserOpinionPresenter;
import pk.com.lorvovan.lorvovan.util.ActivityUtils;
import pk.com.lorvovan.lorvovan.util.AdHelper;
import pk.com.lorvovan.lorvovan.util.StringUtils;
import pk.com.lorvovan.lorvovan.videoreviews.VideoFragment;
import pk.com.lorvovan.lorvovan.videoreviews.VideoReviewsPresenter;

/**
 * Serves both as the presenter's view and as the price list's click listener, so row taps in the
 * adapter arrive at onBuyOnlineClicked.
 */
public class SpecsFragment extends Fragment implements SpecsContract.View, PriceCompListInteractionListener {
    private static final String TAG = "SpecsFragment";

    private static final String ARG_MOBILE = "MOBILE";

    /**
     * Request code passed with the share chooser.
     */
    private static final int SHARE_SPECS_REQUEST_CODE = 11;

    /**
     * Set through setPresenter; it must be set before onCreateView, which gives it to
     * SpecsActionHandler and calls start() on it.
     */
    private SpecsContract.Presenter mPresenter;

    private PriceComparisonAdapter mPriceComparisonAdapter;

    /**
     * The mobile currently shown; set from the arguments and again in every showSpecs call, and
     * read for its id in showUserOpinionsCompact.
     */
    private Mobile mMobile;

    private FragmentSpecsBinding mSpecsBinding;

    /**
     * Built once per view: the thumbnail request (90x110, source cached on disk) is drawn while
     * the fitCenter full request loads, both keyed by a Mobile model.
     */
    private BitmapRequestBuilder<Mobile, Bitmap> thumbRequest;
    private BitmapRequestBuilder<Mobile, Bitmap> fullRequest;

    private boolean mShowFullSpecs;

    /**
     * Stops a second hint from stacking when showSpecs runs again before the first one is tapped;
     * it is reset only on a target click.
     */
    private boolean isShowingInstruction = false;

    // Runnable executed once the fragment is attached.
    private Runnable mPendingActionRunnable;

    public SpecsFragment() {
        // Required empty public constructor
    }

    /**
     * The mobile goes into the arguments bundle as a parcelable, so onCreateView can render it
     * straight away and it comes back when the framework recreates the fragment.
     */
    public static SpecsFragment newInstance(Mobile mobile) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_MOBILE, mobile);

        SpecsFragment fragment = new SpecsFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mSpecsBinding = FragmentSpecsBinding.inflate(inflater, container, false);
        // Full specs start in the opposite state of key specs, so exactly one of the two layouts
        // shows; toggleSpecsVisibility keeps that pairing.
        mSpecsBinding.fullSpecsLayout.setVisibility(mSpecsBinding.keySpecsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        // The handler receives the presenter reference as it is at this point, so setPresenter has
        // to have been called already.
        mSpecsBinding.setActionHandler(new SpecsActionHandler(mPresenter));

        fullRequest = Glide.with(getContext())
                .from(Mobile.class).asBitmap()
                .placeholder(R.drawable.placeholder)
                .fitCenter();

        thumbRequest = Glide.with(getContext())
                .from(Mobile.class).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(90, 110);

        setHasOptionsMenu(true);

        // When no mobile was passed, the first render is skipped and waits for the presenter's
        // showSpecs callback.
        Mobile mobile = getArguments().getParcelable(ARG_MOBILE);
        mMobile = mobile;

        if (mobile != null) {
            showSpecs(mobile);
        }

        showVideoReviews();

        // This runs before the price adapter below exists, so the view methods the presenter calls
        // must cope with a partly built screen.
        mPresenter.start();

        mPriceComparisonAdapter = new PriceComparisonAdapter(new ArrayList<PriceComparison>(0), this);
        mSpecsBinding.priceComparisonLayout.priceComparisonList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // A fixed size lets RecyclerView skip measuring the list again when the adapter's rows
        // change.
        mSpecsBinding.priceComparisonLayout.priceComparisonList.setHasFixedSize(true);
        mSpecsBinding.priceComparisonLayout.priceComparisonList.setAdapter(mPriceComparisonAdapter);

        // initialize ads
        View root = mSpecsBinding.getRoot();
        View adContainer = root.findViewById(R.id.nativeAdvancedAdContainer);
        initAds(adContainer);

        return root;
    }

    /**
     * Shows a non-cancelable tap-target hint over the main image; tapping the target opens the
     * gallery through the image's own click and stores the flag that keeps showSpecs from showing
     * the hint again.
     */
    private void showGalleryInstruction() {

        isShowingInstruction = true;

        // Any exception thrown while showing the overlay is recorded in Crashlytics instead of
        // ending the screen.
        try {
            TapTargetView.showFor(getActivity(),
                    TapTarget.forView(mSpecsBinding.image, "Image Gallery", "Tap to view more images.")
                            .outerCircleColor(R.color.colorAppPrimary)      // Specify a color for the outer circle
                            .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                            .targetCircleColor(R.color.white)   // Specify a color for the target circle
                            .titleTextSize(20)                  // Specify the size (in sp) of the title text
                            .descriptionTextSize(15)            // Specify the size (in sp) of the description text
                            .textColor(R.color.white)            // Specify a color for both the title and description text
                            .textTypeface(Typeface.SANS_SERIF)  // Specify a typeface for the text
                            .dimColor(R.color.black)            // Dim behind the view with the given color
                            .drawShadow(true)                   // Whether to draw a drop shadow or not
                            .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                            .tintTarget(true)                   // Whether to tint the target view's color
                            .transparentTarget(true)           // Specify whether the target is transparent (displays the content underneath)
                            .targetRadius(90),                  // Specify the target radius (in dp)
                    new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);

                            isShowingInstruction = false;

                            // Forwards the tap to the image so the hint acts like a real tap on
                            // it.
                            mSpecsBinding.image.performClick();

                            // Writes false under the same file and key that showSpecs reads with a
                            // default of true, so the hint stops after this first tap; apply()
                            // saves asynchronously.
                            SharedPreferences preferences = getActivity().getSharedPreferences("lorvovan", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("show_gallery_inst", false);
                            editor.apply();
                        }
                    });
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Binds the native ad and requests a new interstitial
     */
    private void initAds(View adContainer) {
        // The interstitial requested here is the one the navigation methods later check with
        // isInterstitialLoaded before they start a screen.
        MultiFormatViewHolder adViewHolder = new MultiFormatViewHolder(adContainer);
        MultiFormatAdFetcher adFetcher = new MultiFormatAdFetcher(getString(R.string.ad_unit_id_native_specs));
        MultiFormatAdPlacement adPlacement = new MultiFormatAdPlacement(adFetcher);
        adPlacement.bindViewHolder(getContext(), adViewHolder);
        AdHelper.requestNewInterstitial(getContext());
    }

    /**
     * Reuses a VideoFragment already in the child manager, as after recreation, and otherwise adds
     * a new one; a presenter is built for it in either case and no reference to it is kept here.
     */
    private void showVideoReviews() {
        VideoFragment videoReviewsFragment = (VideoFragment) getChildFragmentManager().findFragmentById(R.id.listVideoReviews);
        if (videoReviewsFragment == null) {
            // Create the fragment
            videoReviewsFragment = VideoFragment.newInstance(R.layout.fragment_video_tile);
            ActivityUtils.addFragmentToActivity(
                    getChildFragmentManager(), videoReviewsFragment, R.id.listVideoReviews, videoReviewsFragment.getClass().getSimpleName());
        }

        // Create the Presenter.
        new VideoReviewsPresenter(
                MobilesRepository.getInstance(
                        MobilesRemoteDataSource.getInstance(getActivity()),
                        MobilesLocalDataSource.getInstance(getActivity())),
                videoReviewsFragment);
    }

    @Override
    public void onAttach(Context context) {
        // Any launch deferred by adClosedListener while the fragment was not added is posted to
        // run after attaching completes.
        super.onAttach(context);

        // Call the deferred call
        if (mPendingActionRunnable != null) {
            (new Handler()).post(mPendingActionRunnable);
            // Cleared so the deferred launch runs only once.
            mPendingActionRunnable = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        adClosedListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setPresenter(SpecsContract.Presenter presenter) {
        // A null presenter throws NullPointerException here, not later in onCreateView.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // INVISIBLE keeps the progress bar's space in the layout, where GONE would not.
        mSpecsBinding.progressBar.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showSpecs(Mobile mobile) {
        // Rebinds the whole screen for the given mobile; it is called from onCreateView with the
        // argument and again by the presenter when the repository answers, so each step below has
        // to be repeatable.
        mMobile = mobile;

        MobileViewModel mobileViewModel = new MobileViewModel(mobile);
        mSpecsBinding.setMobile(mobileViewModel);

        // Load main image
        fullRequest.load(mobile)
                .thumbnail(thumbRequest.load(mobile))
                .into(mSpecsBinding.image);

        // Load video review image
        if (!mobileViewModel.getVideoReviewImageUrl().isEmpty()) {
            // When the view model reports an empty URL, this is skipped and the video image is
            // left as it was.
            Glide.with(getContext())
                    .load(mobileViewModel.getVideoReviewImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(mSpecsBinding.videoImage);
        }

        FullSpecsFragment fullSpecsFragment = (FullSpecsFragment) getChildFragmentManager().findFragmentById(R.id.fullSpecsLayout);

        // The first call adds FullSpecsFragment to the full specs container; later calls reuse it
        // and pass the new mobile through loadSpecs instead of adding a duplicate.
        if (fullSpecsFragment == null) {
            // Create the fragment
            fullSpecsFragment = FullSpecsFragment.newInstance(mobile);

            ActivityUtils.addFragmentToActivity(
                    getChildFragmentManager(), fullSpecsFragment, R.id.fullSpecsLayout, fullSpecsFragment.getClass().getSimpleName());
        } else {
            fullSpecsFragment.loadSpecs(mobile);
        }

        // Show the gallery hint until the user has tapped it once
        SharedPreferences preferences = getContext().getSharedPreferences("lorvovan", Context.MODE_PRIVATE);
        // A missing key counts as true, so a first run shows the hint.
        boolean showInstruction = preferences.getBoolean("show_gallery_inst", true);

        // check if already showing
        if (showInstruction && !isShowingInstruction) {
            showGalleryInstruction();
        }
    }

    @Override
    public void showPriceComparison(List<PriceComparison> priceComparisonList) {
        // The adapter may not be created yet when data arrives
        if (mPriceComparisonAdapter != null) {

            // An empty list hides the online deals label, but the adapter still receives it, which
            // clears the old rows.
            int visibility = priceComparisonList.size() > 0 ? View.VISIBLE : View.GONE;

            mSpecsBinding.onlineDealsLabel.setVisibility(visibility);

            mPriceComparisonAdapter.replaceData(priceComparisonList);
        }
    }

    @Override
    public void toggleSpecsVisibility() {
        // Only the key specs layout decides the direction: if key specs are visible they are
        // hidden, full specs are shown, and the two buttons swap so the button that is visible
        // switches to the other layout.
        if (mSpecsBinding.keySpecsLayout.getVisibility() != View.VISIBLE) {
            mSpecsBinding.keySpecsLayout.setVisibility(View.VISIBLE);
            mSpecsBinding.fullSpecsLayout.setVisibility(View.GONE);

            mSpecsBinding.completeSpecsButton.setVisibility(View.VISIBLE);
            mSpecsBinding.keySpecsButton.setVisibility(View.GONE);
        } else {
            mSpecsBinding.keySpecsLayout.setVisibility(View.GONE);
            mSpecsBinding.fullSpecsLayout.setVisibility(View.VISIBLE);

            mSpecsBinding.completeSpecsButton.setVisibility(View.GONE);
            mSpecsBinding.keySpecsButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showUserOpinionsCompact(long mobileId, String title, String imageUrl) {
        FragmentActivity activity = getActivity();
        // With no activity, as after detach, nothing is added.
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // Looked up in the activity's manager, not the child manager; an existing fragment is
            // left as it is, so a later call with another mobile does not replace it. The new
            // fragment takes its id from mMobile, which showSpecs set just before the presenter
            // makes this call.
            UserOpinionFragment userOpinionFragment = (UserOpinionFragment) fragmentManager.findFragmentById(R.id.userOpinionContainer);

            if (userOpinionFragment == null) {
                // Create the fragment
                userOpinionFragment = UserOpinionFragment.newInstance(mMobile.getId(), title, imageUrl, UserOpinionHeaderType.Compact);

                ActivityUtils.addFragmentToActivity(
                        fragmentManager, userOpinionFragment, R.id.userOpinionContainer, userOpinionFragment.getClass().getSimpleName());

                // Create the Presenter.
                new UserOpinionPresenter(
                        MobilesRepository.getInstance(
                                MobilesRemoteDataSource.getInstance(activity.getApplication()),
                                MobilesLocalDataSource.getInstance(getContext())),
                        userOpinionFragment,
                        mobileId);
            }
        }
    }

    /**
     * When an interstitial is ready, the intent goes to AdHelper and adClosedListener starts it
     * after the ad closes; otherwise it starts at once. The comparison and review screens below
     * follow the same pattern.
     */
    @Override
    public void showUserOpinionsFullUi(long mobileId, String title, String imageUrl) {
        Intent intent = new Intent(getContext(), UserOpinionActivity.class);
        intent.putExtra("MOBILE_ID", mobileId);
        intent.putExtra("TITLE", title);
        intent.putExtra("IMAGE_URL", imageUrl);

        // Check if interstitial ad is loaded
        if (AdHelper.isInterstitialLoaded(getContext())) {
            // Show ad first
            AdHelper.showInterstitialAd(getContext(), intent);

            // Add listener so we can handle ad action
            AdHelper.setAdClosedListener(adClosedListener);
        } else {
            startActivity(intent);
        }
    }

    /**
     * Shared by every navigation method above and below. A null intent does nothing; when the
     * fragment is not added, the launch is stored for onAttach, and a second close before
     * attaching replaces the first stored launch.
     */
    AdHelper.AdClosedListener adClosedListener = new AdHelper.AdClosedListener() {
        @Override
        public void onAdClosed(final Intent intent) {

            // Check valid intent
            if (intent != null) {

                // Check if the fragment is added to its activity
                if (isAdded()) {
                    // If the fragment is already attached then launch the activity immediately
                    startActivity(intent);

                } else {
                    // If the fragment is not attached yet, then defer until it's attached by creating an action runnable
                    mPendingActionRunnable = new Runnable() {
                        @Override
                        public void run() {
                            startActivity(intent);
                        }
                    };
                }
            }
        }
    };


    @Override
    public void showMobileComparisonUi(Mobile mobile) {
        Intent intent = new Intent(getContext(), ComparisonActivity.class);
        intent.putExtra("MOBILE", mobile);
        if (AdHelper.isInterstitialLoaded(getContext())) {
            AdHelper.showInterstitialAd(getContext(), intent);
            AdHelper.setAdClosedListener(adClosedListener);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void showReviewsUi(List<Integer> reviewIds) {
        Intent intent = new Intent(getContext(), ReviewsActivity.class);
        // The raw ArrayList copy turns the List into the ArrayList type that
        // putIntegerArrayListExtra needs.
        intent.putIntegerArrayListExtra("REVIEW_IDS", new ArrayList(reviewIds));
        if (AdHelper.isInterstitialLoaded(getContext())) {
            AdHelper.showInterstitialAd(getContext(), intent);
            AdHelper.setAdClosedListener(adClosedListener);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void showReviewDetailsUi(int reviewId) {
        Intent intent = new Intent(getContext(), ReviewDetailActivity.class);
        intent.putExtra("REVIEW_ID", reviewId);
        if (AdHelper.isInterstitialLoaded(getContext())) {
            AdHelper.showInterstitialAd(getContext(), intent);
            AdHelper.setAdClosedListener(adClosedListener);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void showPlayerUi(String videoId) {
        try {
            // When no activity can handle the YouTube play intent, the user gets a toast and the
            // ActivityNotFoundException is recorded in Crashlytics.
            Intent intent = YouTubeIntents.createPlayVideoIntent(getContext(), videoId);
            startActivity(intent);
        } catch (ActivityNotFoundException exp) {
            Toast.makeText(getContext(), "Please install Youtube App to see this video", Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().recordException(exp);
        }
    }

    @Override
    public void showShareSpecsUi(String brand, String model) {
        // Both brand and model must be non-empty, or nothing is shared.
        if (!StringUtils.isNullOrEmpty(brand) && !StringUtils.isNullOrEmpty(model)) {
            // Example: brand Foo and model Bar 2 give the name Foo Bar 2 and a link path ending in
            // Foo_Bar-2, since only the model's spaces become hyphens; that link is URL-encoded
            // into the link parameter of the dynamic links domain, with this app's package name as
            // apn.
            String name = brand + " " + model;

            // Create the app deep link
            Uri linkUri = Uri.parse("https://www.mobilespecs.example/" + brand + "_" + model.replace(" ", "-"));

            // Create the deep link share url
            Uri uri = Uri.parse(getString(R.string.dynamic_links_domain)
                    + "?link=" + Uri.encode(linkUri.toString())
                    + "&apn=" + getContext().getPackageName());

            if (uri != null) {
                String subject = name + " Specs";
                String text = name + " Specs & Reviews\n" + uri.toString();

                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
                shareIntent.setType("text/plain");

                // The chooser is started for a result with SHARE_SPECS_REQUEST_CODE;
                // onActivityResult gives that code no handling of its own.
                startActivityForResult(Intent.createChooser(shareIntent, "Share Specs Using"), SHARE_SPECS_REQUEST_CODE);
            }
        }
    }

    @Override
    public void showPhotoViewerUi(String[] urls) {
        // if there is at least 1 link then start the photo gallery
        if (urls.length > 0) {
            // An empty array opens nothing; otherwise the whole array is passed under the
            // PHOTO_URLS extra.
            Intent intent = new Intent(getContext(), PhotoViewer.class);
            intent.putExtra("PHOTO_URLS", urls);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Restore portrait orientation for request code 1001
        if (requestCode == 1001) {
            // Only request code 1001 changes the orientation; results under
            // SHARE_SPECS_REQUEST_CODE (11) go straight to the superclass.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean isActive() {
        // Presenter callbacks check this before they touch the view, so data that arrives while
        // the fragment is not added is ignored.
        return isAdded();
    }

    @Override
    public void onBuyOnlineClicked(PriceComparison item) {
        // Rows without a URL do nothing; otherwise the link opens in whichever app handles
        // ACTION_VIEW for it.
        if (!StringUtils.isNullOrEmpty(item.getUrl())) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()));
            startActivity(browserIntent);
        }
    }
}

/*
 * Shows one review in a WebView, loaded from the review's link with an app layout parameter, and
 * reports the viewing to Firebase App Indexing. The review data comes from the fragment arguments
 * when title, date, detail URL and image URL are all present. Otherwise it comes from the
 * presenter, which onResume starts only while no view model exists. Taps go through
 * ReviewDetailActionHandler to the presenter, which calls back showMobileSpecsUi or
 * showUserOpinionsUi. These may first show an interstitial ad and launch the next screen when it
 * closes.
 */
package pk.com.lorvovan.lorvovan.reviewdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Actions;

import java.io.IOException;
import java.util.List;

import pk.com.lorvovan.lorvovan.data.Mobile;
import pk.com.lorvovan.lorvovan.data.Review;
import pk.com.lorvovan.lorvovan.databinding.FragmentReviewDetailBinding;
import pk.com.lorvovan.lorvovan.reviews.ReviewViewModel;
import pk.com.lorvovan.lorvovan.specs.SpecsActivity;
import pk.com.lorvovan.lorvovan.useropinions.UserOpinionActivity;
import pk.com.lorvovan.lorvovan.util.AdHelper;
import pk.com.lorvovan.lorvovan.util.StringUtils;
import pk.com.lorvovan.lorvovan.util.WebviewResourceMappingHelper;

public class ReviewDetailFragment extends Fragment implements ReviewDetailContract.View {

    private static final String TAG = "ReviewDetailFragment";

    private ReviewDetailContract.Presenter mPresenter;

    /**
     * Set once a review is known. onResume treats null as the signal to fetch, and showReview
     * reads it when called with null.
     */
    private ReviewViewModel mReviewViewModel;

    private FragmentReviewDetailBinding mViewDataBinding;

    /**
     * Copies of the shown review's title and link, used to build the App Indexing entry and view
     * action.
     */
    private String mReviewTitle;
    private String mReviewDetailUrl;

    private String currentUrl;

    /**
     * A launch of the next screen, deferred when an ad closes while the fragment is not added;
     * onAttach posts it and clears it.
     */
    private Runnable mPendingActionRunnable;

    /**
     * Receives the intent that was set aside when the interstitial was shown. Starting an activity
     * from a fragment that is not added throws, so in that case the start is kept in
     * mPendingActionRunnable for the next attach.
     */
    AdHelper.AdClosedListener adClosedListener = new AdHelper.AdClosedListener() {
        @Override
        public void onAdClosed(final Intent pendingIntent) {
            if (pendingIntent != null) {
                if (isAdded()) {
                    startActivity(pendingIntent);
                } else {
                    mPendingActionRunnable =  new Runnable() {
                        
                        @Override
                        public void run() {
                            startActivity(pendingIntent);
                        }
                    };
                }
            }
        }
    };

    public ReviewDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Argument keys for newInstance. They are stored in the fragment's argument Bundle, so the
     * values return when the system recreates the fragment.
     */
    public static final String ARG_REVIEW_ID = "REVIEW_ID";
    public static final String ARG_MOBILE_ID = "MOBILE_ID";
    public static final String ARG_REVIEW_TITLE = "REVIEW_TITLE";
    public static final String ARG_REVIEW_DATE = "REVIEW_DATE";
    public static final String ARG_REVIEW_DETAIL = "REVIEW_DETAIL";
    public static final String ARG_REVIEW_IMAGE = "REVIEW_IMAGE";

    /**
     * Callers pass null strings and 0 ids when only the link is known; the fragment then waits for
     * the presenter instead of building a view model from the arguments.
     */
    public static ReviewDetailFragment newInstance(int reviewId,
                                                   String reviewTitle,
                                                   String reviewDate,
                                                   String reviewImageUrl,
                                                   String reviewDetailUrl,
                                                   long mobileId) {
        Bundle args = new Bundle();

        // Save review parameters to fragment arguments
        args.putInt(ARG_REVIEW_ID, reviewId);
        args.putString(ARG_REVIEW_TITLE, reviewTitle);
        args.putString(ARG_REVIEW_DATE, reviewDate);
        args.putString(ARG_REVIEW_IMAGE, reviewImageUrl);
        args.putString(ARG_REVIEW_DETAIL, reviewDetailUrl);
        args.putLong(ARG_MOBILE_ID, mobileId);

        ReviewDetailFragment fragment = new ReviewDetailFragment();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void setPresenter(ReviewDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetch remote data only if necessary
        if (mReviewViewModel == null) {
            // Complete arguments have already produced a view model in onCreateView, so only
            // incomplete launches, such as links with id 0, reach the presenter. A model, once
            // set, is kept, so returning to the screen does not reload it.
            mPresenter.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Data binding
        mViewDataBinding = FragmentReviewDetailBinding.inflate(inflater, container, false);

        WebView webview = mViewDataBinding.content;

        setHasOptionsMenu(true);

        // Keeps this instance and its fields across configuration changes, so the activity finds
        // it again in contentFrame and the loaded review is not lost.
        setRetainInstance(true);

        int reviewId = getArguments().getInt(ARG_REVIEW_ID);
        long mobileId = getArguments().getLong(ARG_MOBILE_ID, 0);
        mReviewTitle = getArguments().getString(ARG_REVIEW_TITLE);
        String reviewDate = getArguments().getString(ARG_REVIEW_DATE);
        String reviewImageUrl = getArguments().getString(ARG_REVIEW_IMAGE);
        mReviewDetailUrl = getArguments().getString(ARG_REVIEW_DETAIL);
        // All four values are needed to show a review at once. If one is missing, as in the link
        // path, mReviewViewModel stays null and onResume asks the presenter. The image URL is
        // passed for two constructor parameters.
        if (!StringUtils.isNullOrEmpty(mReviewTitle) && !StringUtils.isNullOrEmpty(reviewDate)
                && !StringUtils.isNullOrEmpty(mReviewDetailUrl) && !StringUtils.isNullOrEmpty(reviewImageUrl)) {
            mReviewViewModel = new ReviewViewModel(reviewId, mReviewTitle, reviewDate, mReviewDetailUrl, reviewImageUrl, reviewImageUrl, mobileId);
            showReview(null);
        }

        // Built with the presenter held at this moment, so setPresenter must already have been
        // called when the view is created.
        mViewDataBinding.setActionHandler(new ReviewDetailActionHandler(mPresenter));

        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Hides the progress bar as soon as any page starts loading; INVISIBLE keeps its
                // layout space.
                mViewDataBinding.progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String resourceUrl = request.getUrl().toString();
                String resourceUrlExtension = WebviewResourceMappingHelper.getInstance().getFileExt(resourceUrl);
                List<String> allowedExtensions = WebviewResourceMappingHelper.getInstance().getOverridableExtensions();
                if (allowedExtensions.contains(resourceUrlExtension)) {
                    String localAssetPath = WebviewResourceMappingHelper.getInstance().getLocalAssetPath(resourceUrl);
                    if (!StringUtils.isNullOrEmpty(localAssetPath)) {
                        String mimeType = WebviewResourceMappingHelper.getInstance().getMimeType(resourceUrlExtension);
                        if (!StringUtils.isNullOrEmpty(mimeType)) {
                            try {
                                Log.e(TAG, localAssetPath);
                                return WebviewResourceMappingHelper.getWebResourceResponseFromAsset(getContext(), localAssetPath, mimeType, "UTF-8");
                            } catch (IOException e) {
                                return super.shouldInterceptRequest(view, request);
                            }
                        }
                    }
                }

                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                String resourceUrlExtension = WebviewResourceMappingHelper.getInstance().getFileExt(url);
                List<String> allowedExtensions = WebviewResourceMappingHelper.getInstance().getOverridableExtensions();
                if (allowedExtensions.contains(resourceUrlExtension)) {
                    String localAssetPath = WebviewResourceMappingHelper.getInstance().getLocalAssetPath(url);
                    if (!StringUtils.isNullOrEmpty(localAssetPath)) {
                        String mimeType = WebviewResourceMappingHelper.getInstance().getMimeType(resourceUrlExtension);
                        if (!StringUtils.isNullOrEmpty(mimeType)) {
                            try {
                                Log.e(TAG, localAssetPath);
                                return WebviewResourceMappingHelper.getWebResourceResponseFromAsset(getContext(), localAssetPath, mimeType, "UTF-8");
                            } catch (IOException e) {
                                return super.shouldInterceptRequest(view, url);
                            }
                        }
                    }
                }

                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }
        });

        // Requests an interstitial early, so one may be loaded by the time showMobileSpecsUi or
        // showUserOpinionsUi checks for it.
        AdHelper.requestNewInterstitial(getContext());

        return mViewDataBinding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Runs a launch that adClosedListener set aside while the fragment was detached. Posting
        // to a Handler runs it in a later main-thread message, after attach has finished, and
        // clearing the field keeps it from running twice.
        if (mPendingActionRunnable != null) {
            new Handler().post(mPendingActionRunnable);
            mPendingActionRunnable = null;
        }
    }

    // Not at detach: this retained fragment attaches again after recreation and registers the
    // listener on later taps.
    @Override
    public void onDestroy() {
        super.onDestroy();

        adClosedListener = null;
    }

    @Override
    public void showReview(@Nullable Review review) {
        // A null review means the view model was built from arguments in onCreateView; a review
        // from the presenter replaces any earlier model.
        if (review != null) {
            mReviewViewModel = new ReviewViewModel(review);
        }

        // Kept in step with the shown review, so getIndexApiAction and onStop use its title and
        // link.
        mReviewTitle = mReviewViewModel.getTitle();
        mReviewDetailUrl = mReviewViewModel.getLink();

        mViewDataBinding.setReview(mReviewViewModel);

        // The query asks for the app layout; for example, a link ending in /r1 loads
        // /r1?layout=app.
        currentUrl = mReviewViewModel.getLink() + "?layout=app";
        mViewDataBinding.content.loadUrl(currentUrl);

        // See if we need to start an App Indexing View.
        final Action viewAction = getIndexApiAction();
        // Indexing first updates the app index entry for the review, then starts a view action
        // that onStop ends. The listeners are tied to the activity, so they are removed when it
        // stops.
        if (viewAction != null) {
            // Indexable objects are built with an Indexable.Builder.
            Indexable viewObject = new Indexable.Builder()
                    .setName(mReviewTitle)
                    .setUrl(mReviewDetailUrl)
                    .build();

            // Call the App Indexing API update method.
            Task<Void> updateTask = FirebaseAppIndex
                    .getInstance(getActivity())
                    .update(viewObject);
            updateTask.addOnSuccessListener(getActivity(), new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Log.d(TAG, "App Indexing API: Successfully added " + mReviewTitle
                            + " to index");
                }
            });
            updateTask.addOnFailureListener(getActivity(), new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Log.e(TAG, "App Indexing API: Failed to add " + mReviewTitle +
                            " to index. " + e.getMessage());
                }
            });

            // Call the App Indexing API start method to start the view action.
            Task<Void> startTask = FirebaseUserActions.getInstance(getActivity()).start(viewAction);
            startTask.addOnSuccessListener(getActivity(), new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Log.d(TAG, "App Indexing API: Successfully started view action on "
                            + mReviewTitle);
                }
            });
            startTask.addOnFailureListener(getActivity(), new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Log.e(TAG, "App Indexing API: Failed to start view action on "
                            + mReviewTitle + ". " + e.getMessage());
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // See if we need to end an App Indexing View.
        final Action viewAction = getIndexApiAction();
        // Ends the view action begun in showReview, rebuilt from the current title and link by the
        // same check.
        if (viewAction != null) {
            // Call the App Indexing API end method to end the view.
            Task<Void> endTask = FirebaseUserActions.getInstance(getActivity()).end(viewAction);
            endTask.addOnSuccessListener(getActivity(), new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Log.d(TAG, "App Indexing API: Successfully ended view action on "
                            + mReviewTitle);
                }
            });
            endTask.addOnFailureListener(getActivity(), new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Log.e(TAG, "App Indexing API: Failed to end view action on "
                            + mReviewTitle + ". " + e.getMessage());
                }
            });
        }
    }

    @Override
    public void showLoadingIndicator(boolean visible) {

    }

    @Override
    public void showMobileSpecsUi(long mobileId) {
        // Prepare data intent for sending it to the next activity
        Intent intent = new Intent(getContext(), SpecsActivity.class);
        // The specs screen receives the id both as a long extra and inside a Mobile parcel under
        // "mobile_bundle", whose other fields are empty or zero.
        intent.putExtra("MOBILE_ID", mobileId);

        Bundle bundle = new Bundle();
        bundle.putParcelable("MOBILE", new Mobile(mobileId, "", "", 0, ""));
        intent.putExtra("mobile_bundle", bundle);
        // When an interstitial is ready, the ad is shown with the intent, and adClosedListener
        // starts the activity once the ad closes; otherwise the screen opens at once.
        if (AdHelper.isInterstitialLoaded(getContext())) {
            AdHelper.showInterstitialAd(getContext(), intent);
            AdHelper.setAdClosedListener(adClosedListener);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void showUserOpinionsUi(long mobileId) {
        // Prepare data intent for sending it to the next activity
        Intent intent = new Intent(getContext(), UserOpinionActivity.class);
        // Follows the same ad-or-direct launch as showMobileSpecsUi, with only the mobile id as an
        // extra.
        intent.putExtra("MOBILE_ID", mobileId);

        if (AdHelper.isInterstitialLoaded(getContext())) {
            AdHelper.showInterstitialAd(getContext(), intent);
            AdHelper.setAdClosedListener(adClosedListener);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void showError() {

    }

    @Override
    public boolean isActive() {
        // The presenter checks this before it touches the view; a fragment that is not added has
        // no activity to show anything in.
        return isAdded();
    }

    public Action getIndexApiAction() {
        // Returns null unless both title and link are set and the title is not exactly "Review",
        // the fixed text the activity shows for opened links. showReview and onStop both skip
        // indexing on null.
        if (!StringUtils.isNullOrEmpty(mReviewTitle) && !StringUtils.isNullOrEmpty(mReviewDetailUrl)
                && !mReviewTitle.equals("Review")) {
            return Actions.newView(mReviewTitle, mReviewDetailUrl);
        }
        return null;
    }
}

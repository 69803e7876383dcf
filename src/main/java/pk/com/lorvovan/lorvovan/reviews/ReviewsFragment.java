/*
 * Shows reviews in an endlessly scrolling list with native ads mixed in. Each page the presenter
 * delivers is appended to one shared list, ad placements are inserted into it, and the adapter is
 * told about the new range; scrolling near the end asks the presenter for the next page. Tapping a
 * review goes through the presenter back to this view, which opens the detail activity directly or
 * after an interstitial closes, keeping the launch for later if the fragment is detached at that
 * moment.
 */
package pk.com.lorvovan.lorvovan.reviews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.Review;
import pk.com.lorvovan.lorvovan.databinding.FragmentReviewsBinding;
import pk.com.lorvovan.lorvovan.databinding.ItemReviewBinding;
import pk.com.lorvovan.lorvovan.nativeads.AdPlacement;
import pk.com.lorvovan.lorvovan.nativeads.AdViewHolder;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatAdFetcher;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatAdPlacement;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatViewHolder;
import pk.com.lorvovan.lorvovan.reviewdetail.ReviewDetailActivity;
import pk.com.lorvovan.lorvovan.util.AdHelper;
import pk.com.lorvovan.lorvovan.util.EndlessRecyclerViewScrollListener;

public class ReviewsFragment extends Fragment implements ReviewsContract.View {
    /**
     * Spacing between native ads: five reviews, then one ad slot.
     */
    public static final int ITEMS_PER_AD = 6;

    private ReviewsContract.Presenter mPresenter;

    /**
     * Mixed list of Review and MultiFormatAdPlacement objects; the adapter holds this same
     * instance, so every change here must be followed by a notify call.
     */
    private List<Object> mAllReviews;
    private ReviewsAdapter mReviewsAdapter;

    private ProgressBar mLoadingIndicator;

    /**
     * Holds a detail launch that arrived while the fragment was not added, to be posted on the
     * next attach.
     */
    private Runnable mPendingActionRunnable;

    /**
     * Index in mAllReviews of the last native ad slot kept, or 0 before the first one.
     */
    private int lastNativeAdIndex = 0;

    public static ReviewsFragment newInstance() {
        return new ReviewsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentReviewsBinding binding = FragmentReviewsBinding.inflate(inflater, container, false);

        // Set up reviews view
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        RecyclerView recyclerView = binding.listReviews;
        recyclerView.setLayoutManager(layoutManager);
        // A new view gets a fresh list and ad index, so a recreated view carries over no positions
        // from the old one.
        mAllReviews = new ArrayList<>(0);
        lastNativeAdIndex = 0;
        // mPresenter must already be set through setPresenter, since the adapter, the scroll
        // listener and the start call below all use it.
        mReviewsAdapter = new ReviewsAdapter(getContext(), mAllReviews, mPresenter);
        recyclerView.setAdapter(mReviewsAdapter);
        // The listener supplies the page number to request; each result is appended, never
        // replacing, because showReviews adds to the existing list.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Triggered only when new data needs to be appended to the list
                mPresenter.loadReviews(false, page);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        mLoadingIndicator = binding.progressBar;

        setHasOptionsMenu(true);

        // Start loading first page of data
        mPresenter.start();

        // Preloads an interstitial so one may be ready when a review is opened.
        AdHelper.requestNewInterstitial(getContext());
        AdHelper.setAdClosedListener(new AdHelper.AdClosedListener() {
            @Override
            public void onAdClosed(final Intent pendingIntent) {
                if (pendingIntent != null) {
                    // Starting an activity needs the fragment to be added; otherwise the launch
                    // waits in mPendingActionRunnable until onAttach.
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
        });

        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mPendingActionRunnable != null) {
            // Posted rather than run at once, so it runs after onAttach returns.
            new Handler().post(mPendingActionRunnable);
        }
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
    public void setPresenter(ReviewsContract.Presenter presenter) {
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // Null until onCreateView has run, so calls made before that are ignored.
        if (mLoadingIndicator != null) {
            mLoadingIndicator.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void showReviews(List<Review> reviews) {
        // The count is taken before adding, so the notified range covers the new reviews and any
        // ads inserted among them. Example: 12 items are shown and a page of 10 arrives; ads go in
        // at 17 and 23, so 12 items are announced from position 12.
        int curSize = mReviewsAdapter.getItemCount();
        mAllReviews.addAll(reviews);
        addNativeAdvancedAds();
        mReviewsAdapter.notifyItemRangeInserted(curSize, mAllReviews.size() - curSize);
    }

    /**
     * Puts an ad at every sixth position: five reviews, then an ad. Example: the first page has 10
     * reviews. Ads go in at 5 and 11, the list size becomes 12, and the next page starts from 17.
     * A batch too short for the next slot places no ad and leaves the slot to the next batch.
     */
    private void addNativeAdvancedAds() {
        if (lastNativeAdIndex > 0) {
            // Later batches continue from six past the last slot kept.
            lastNativeAdIndex += ITEMS_PER_AD;
        } else {
            // First batch: the first ad goes at index 5, after five reviews.
            lastNativeAdIndex = ITEMS_PER_AD - 1;
        }
        // The bound uses <= so a slot equal to the current size appends an ad at the end; the size
        // grows with each insert, and the later reviews shift with it.
        for (int i = lastNativeAdIndex; i <= mAllReviews.size(); i += ITEMS_PER_AD) {
            MultiFormatAdFetcher adFetcher = new MultiFormatAdFetcher(getString(R.string.ad_unit_id_native_reviews));
            MultiFormatAdPlacement placement = new MultiFormatAdPlacement(adFetcher);
            mAllReviews.add(i, placement);
            lastNativeAdIndex = i;
        }
        // True only when the loop did not run. Example: a first batch of 3 leaves the index at 5,
        // past the size of 3, so it drops to 0 and the next batch starts again from 5.
        if (lastNativeAdIndex > mAllReviews.size()) {
            lastNativeAdIndex = Math.max(0, lastNativeAdIndex - ITEMS_PER_AD);
        }
    }

    @Override
    public void showReviewDetailsUi(int reviewId, String title, String date, String imageUrl, String detailUrl, long mobileId) {
        Intent intent = new Intent(getContext(), ReviewDetailActivity.class);
        intent.putExtra("REVIEW_ID", reviewId);
        intent.putExtra("REVIEW_TITLE", title);
        intent.putExtra("REVIEW_DATE", date);
        intent.putExtra("REVIEW_IMAGE_URL", imageUrl);
        intent.putExtra("REVIEW_DETAIL_URL", detailUrl);
        intent.putExtra("MOBILE_ID", mobileId);

        // The intent is handed to the ad helper; the closed listener set in onCreateView starts
        // whatever intent it passes back.
        if (AdHelper.isInterstitialLoaded(getContext())) {
            AdHelper.showInterstitialAd(getContext(), intent);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showLoadingReviewsError() {
    }

    /**
     * Binds the mixed list: each review entry gets a fresh ReviewViewModel and action handler on
     * every bind, and ad placements bind themselves into an ad view holder.
     */
    public static class ReviewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int REVIEW_ITEM_VIEW_TYPE = 0;
        private static final int NATIVE_MULTI_AD_VIEW_TYPE = 1;

        private ReviewsContract.Presenter mListener;

        private List<Object> mReviews;
        private Context mContext;

        ReviewsAdapter(Context context, List<Object> reviews, ReviewsContract.Presenter listener) {
            mContext = context;
            setList(reviews);
            mListener = listener;
        }

        private void setList(List<Object> reviews) {
            mReviews = reviews;
            // The list is the fragment's own instance, so later changes reach the adapter without
            // another setList.
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case NATIVE_MULTI_AD_VIEW_TYPE:
                    View nativeReviewLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_native_reviews, parent, false);
                    return new MultiFormatViewHolder(nativeReviewLayoutView);
            }
            // Any type other than the ad type falls through to the review layout.
            ItemReviewBinding reviewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_review, parent, false);
            return new ReviewViewHolder(reviewBinding.getRoot());
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            // Any non-review type is treated as an ad; getItemViewType produces only these two
            // values.
            if (viewType != REVIEW_ITEM_VIEW_TYPE) {
                AdPlacement adPlacement = (AdPlacement) mReviews.get(position);
                adPlacement.bindViewHolder(mContext, (AdViewHolder) holder);
            } else {
                ReviewViewHolder reviewViewHolder = (ReviewViewHolder) holder;
                Review review = (Review) mReviews.get(position);
                ReviewViewModel viewModel = new ReviewViewModel(review);
                ReviewsItemActionHandler actionHandler = new ReviewsItemActionHandler(mListener);
                reviewViewHolder.mBinding.setActionHandler(actionHandler);
                reviewViewHolder.mBinding.setReview(viewModel);
                reviewViewHolder.mBinding.executePendingBindings();
            }
        }

        @Override
        public int getItemCount() {
            return mReviews == null ? 0 : mReviews.size();
        }

        @Override
        public int getItemViewType(int position) {
            int viewType;
            // The type is decided by the object's class, so the list can interleave reviews and
            // placements in any order.
            if (mReviews.get(position) instanceof MultiFormatAdPlacement) {
                viewType = NATIVE_MULTI_AD_VIEW_TYPE;
            } else {
                viewType = REVIEW_ITEM_VIEW_TYPE;
            }
            return viewType;
        }

        static class ReviewViewHolder extends RecyclerView.ViewHolder {

            ItemReviewBinding mBinding;

            ReviewViewHolder(View itemView) {
                super(itemView);
                // Reads the binding already attached to the view by DataBindingUtil.inflate in
                // onCreateViewHolder.
                mBinding = DataBindingUtil.getBinding(itemView);
            }
        }
    }
}

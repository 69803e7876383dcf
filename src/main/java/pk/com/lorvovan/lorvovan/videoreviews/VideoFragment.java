/*
 * Shows video reviews in one of two layouts, chosen by the layout id passed to newInstance. With
 * fragment_video it is a vertical list that pages in more reviews as the user scrolls and mixes
 * native ad placements into the list. With fragment_video_tile it is a horizontal strip that loops
 * without end and reloads cached reviews on every resume. The presenter must be set through
 * setPresenter before onCreateView, because the adapter and the scroll listener use it. The
 * presenter's results come back through showVideos, which edits mVideos, the one list the adapter
 * also reads.
 */
package pk.com.lorvovan.lorvovan.videoreviews;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.youtube.player.YouTubeIntents;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

import pk.com.lorvovan.lorvovan.BasePresenter;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.VideoReview;
import pk.com.lorvovan.lorvovan.databinding.FragmentVideoBinding;
import pk.com.lorvovan.lorvovan.databinding.FragmentVideoTileBinding;
import pk.com.lorvovan.lorvovan.nativeads.AdPlacement;
import pk.com.lorvovan.lorvovan.nativeads.AdViewHolder;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatAdFetcher;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatAdPlacement;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatViewHolder;
import pk.com.lorvovan.lorvovan.util.EndlessRecyclerViewScrollListener;

public class VideoFragment extends Fragment implements VideoReviewsContract.View {
    /**
     * Distance between ad slots, counted in list positions with the ads included.
     */
    public static final int ITEMS_PER_AD = 8;
    private static final String ARG_LAYOUT = "LAYOUT";
    // The index of the last inserted native ad.
    private int lastNativeAdIndex = 0;
    private VideoReviewsContract.Presenter mPresenter;
    private List<Object> mVideos;
    private MyVideoRecyclerViewAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private ProgressBar mProgressBar;
    /**
     * Layout id for each row; it also selects the mode for the whole fragment.
     */
    private int mLayout;

    public static VideoFragment newInstance(int layout) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT, layout);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to the full-list layout when the key is absent.
            mLayout = getArguments().getInt(ARG_LAYOUT, R.layout.fragment_video);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_list, container, false);

        // Loads the full image, with a gray placeholder until it arrives.
        DrawableRequestBuilder<VideoReview> fullRequest =
                Glide
                        .with(getActivity())
                        .from(VideoReview.class)
                        .placeholder(new ColorDrawable(Color.GRAY))
                        .centerCrop();

        // Loads a small 100x100 version, which is used as the thumbnail of the full request so a
        // preview shows first.
        DrawableRequestBuilder<VideoReview> thumbnailRequest =
                Glide
                        .with(getActivity())
                        .from(VideoReview.class)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .override(100, 100);

        RecyclerView recyclerView = view.findViewById(R.id.list);
        if (recyclerView != null) {
            Context context = view.getContext();
            mLayoutManager = new LinearLayoutManager(context);
            // Tiles scroll sideways and full reviews scroll down.
            mLayoutManager.setOrientation(mLayout == R.layout.fragment_video_tile ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(mLayoutManager);
            // A new view starts with an empty list and the ad counter at zero, so a recreated view
            // does not keep a stale ad position.
            mVideos = new ArrayList<>(0);
            lastNativeAdIndex = 0;
            // The adapter gets this very list, so each change made to mVideos must be followed by
            // a notify call.
            mAdapter = new MyVideoRecyclerViewAdapter(context, mVideos, mLayout, fullRequest, thumbnailRequest, mPresenter);
            recyclerView.setAdapter(mAdapter);

            // Only full video reviews should load more videos on scrolling
            if (mLayout == R.layout.fragment_video) {
                recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(mLayoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                        // The listener supplies the next page number, and the result comes back
                        // through showVideos, where it is appended.
                        mPresenter.loadVideos(false, page);
                    }
                });
            }
        }
        mProgressBar = view.findViewById(R.id.progressBar);

        // Only the full list loads at view creation; the tile strip loads in onResume instead.
        if (mLayout == R.layout.fragment_video) {
            mPresenter.start();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mPresenter can still be null if it was never set, so it is checked first.
        if (mPresenter != null && mLayout == R.layout.fragment_video_tile) {
            mPresenter.loadCachedVideos();
        }
    }

    @Override
    public void setPresenter(VideoReviewsContract.Presenter presenter) {
        // Throws NullPointerException on a null presenter rather than storing it.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // INVISIBLE keeps the bar's space in the layout, so nothing around it shifts.
        mProgressBar.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showVideos(List<VideoReview> videos) {
        // The tile strip loads its videos again on every resume: they replace the ones shown.
        if (mLayout == R.layout.fragment_video_tile) {
            mVideos.clear();
            mAdapter.notifyDataSetChanged();
        }
        // In tile mode the list was just cleared, so this is 0. In list mode it is the old size,
        // ads included.
        int startPosition = mAdapter.getItemCount();

        mVideos.addAll(videos);
        // Don't add an ad for tile videos
        if (mLayout != R.layout.fragment_video_tile) {
            // Ads go in after the new videos are added, so the inserted range below counts them as
            // well.
            addNativeAdvancedAds();
        }
        mAdapter.notifyItemRangeInserted(startPosition, mVideos.size() - startPosition);

        if (mLayout == R.layout.fragment_video_tile) {
            // Starts the strip in the middle of its virtual length, so the user can scroll both
            // ways. For example, 6 videos give round(6 / 4) = 2, so the strip starts 2 before
            // Integer.MAX_VALUE / 2.
            int startPos = Integer.MAX_VALUE / 2;
            startPos -= Math.round(mVideos.size() / 2.0f / 2.0f);

            mLayoutManager.scrollToPosition(startPos);
        }
    }

    /**
     * The first ad goes at index 7, then every 8 slots (15, 23, ...), counting the ads already
     * inserted. Later calls continue 8 past the last index. Using <= lets an ad land at the very
     * end. For example, with 20 videos, ads go in at 7 and 15, and lastNativeAdIndex ends at 15.
     * A batch too short for the next slot places no ad and leaves the slot to the next batch.
     */
    private void addNativeAdvancedAds() {

        // Moving on from the last ad, or placing the first ad at index 7 when none has been placed
        // yet.
        if (lastNativeAdIndex > 0)
            lastNativeAdIndex += ITEMS_PER_AD;
        else
            lastNativeAdIndex = ITEMS_PER_AD - 1;
        // Each insert shifts the later videos by one, so stepping by 8 keeps seven videos between
        // the ads.
        for (int i = lastNativeAdIndex; i <= mVideos.size(); i += ITEMS_PER_AD) {
            // Each slot gets its own placement and fetcher for the native ad unit.
            mVideos.add(i, new MultiFormatAdPlacement(new MultiFormatAdFetcher(getString(R.string.ad_unit_id_native_video_reviews))));
            lastNativeAdIndex = i;
        }
        // If no slot fit, this steps back 8, so the +8 on the next call lands on the same slot.
        // For the first batch it drops to 0, so the next call starts again at 7.
        if (lastNativeAdIndex > mVideos.size()) {
            lastNativeAdIndex = Math.max(0, lastNativeAdIndex - ITEMS_PER_AD);
        }
    }

    @Override
    public void showPlayerUi(String youtubeId) {
        try {
            // No context means the fragment is detached, so there is nothing to launch from.
            if (getContext() == null) return;
            startActivity(YouTubeIntents.createPlayVideoIntent(getContext(), youtubeId));
        } catch (ActivityNotFoundException e) {
            // Raised when no installed app can handle the YouTube play intent.
            Toast.makeText(getContext(), "Please install Youtube app to see this video", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean isActive() {
        // The presenter checks this before it touches any views.
        return isAdded();
    }

    /**
     * Reads the fragment's mVideos by reference and turns each entry into either a video row or a
     * native ad row. In tile mode it shows a virtual list of Integer.MAX_VALUE rows that maps back
     * onto the real list.
     */
    public static class MyVideoRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int VIDEO_ITEM_VIEW_TYPE = 0;
        private static final int NATIVE_MULTI_AD_VIEW_TYPE = 1;
        private final int mLayout;
        private final DrawableRequestBuilder<VideoReview> mFullRequest;
        private final DrawableRequestBuilder<VideoReview> mThumbRequest;
        private final BasePresenter mListener;
        private List<Object> mVideos;
        /**
         * Passed to ad placements when they bind their views.
         */
        private Context mContext;

        MyVideoRecyclerViewAdapter(Context context,
                                   List<Object> videos,
                                   int layout,
                                   DrawableRequestBuilder<VideoReview> fullRequest,
                                   DrawableRequestBuilder<VideoReview> thumbnailRequest,
                                   BasePresenter listener) {
            mContext = context;
            mVideos = videos;
            mLayout = layout;
            mFullRequest = fullRequest;
            mThumbRequest = thumbnailRequest;
            mListener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != NATIVE_MULTI_AD_VIEW_TYPE) {
                // Inflated with data binding, so the ViewHolder can get the binding back from the
                // root view.
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayout, parent, false);
                return new ViewHolder(binding.getRoot());
            } else {
                View adView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.ad_native_video_reviews, parent, false);
                return new MultiFormatViewHolder(
                        adView
                );

            }
        }

        @Override
        public int getItemViewType(int position) {
            // Tile positions can run far past the list size, so the list is never indexed here in
            // tile mode; tiles never hold ads anyway.
            if (mLayout == R.layout.fragment_video_tile) return VIDEO_ITEM_VIEW_TYPE;
            // Ad placements get the ad view type, everything else the video view type.
            if (mVideos.get(position) instanceof MultiFormatAdPlacement) {
                return NATIVE_MULTI_AD_VIEW_TYPE;
            }
            return VIDEO_ITEM_VIEW_TYPE;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) != VIDEO_ITEM_VIEW_TYPE) {
                AdPlacement adPlacementItem =
                        (AdPlacement) mVideos.get(position);
                // Ad rows bind themselves from their placement object.
                adPlacementItem.bindViewHolder(mContext, (AdViewHolder) holder);
            } else {
                int itemPosition;
                // Wraps the virtual position onto the real list; the size check avoids a division
                // by zero.
                if (mLayout == R.layout.fragment_video_tile && mVideos.size() > 0)
                    itemPosition = position % mVideos.size();
                else
                    itemPosition = position;
                ViewHolder viewHolder = (ViewHolder) holder;
                VideoReview video = (VideoReview) mVideos.get(itemPosition);
                if (mLayout == R.layout.fragment_video) {
                    FragmentVideoBinding binding = (FragmentVideoBinding) viewHolder.mBinding;
                    binding.setVideo(video);
                    // The listener must be a VideoReviewsPresenter or this cast fails.
                    binding.setActionHandler((VideoReviewsPresenter) mListener);
                    mFullRequest.load(video).thumbnail(mThumbRequest.load(video)).into(binding.videoThumbnail);
                } else if (mLayout == R.layout.fragment_video_tile) {
                    FragmentVideoTileBinding binding = (FragmentVideoTileBinding) viewHolder.mBinding;
                    binding.setVideo(video);
                    binding.setActionHandler((VideoReviewsPresenter) mListener);
                    mFullRequest.load(video).thumbnail(mThumbRequest.load(video)).into(binding.videoThumbnail);
                }
                // Applies the bound values now rather than on the next frame, so the row is
                // measured with its content.
                viewHolder.mBinding.executePendingBindings();

            }
        }

        @Override
        public int getItemCount() {
            // A huge count when there is anything to show is what makes the strip loop; an empty
            // list shows no rows.
            if (mLayout == R.layout.fragment_video_tile) return mVideos.size() > 0 ? Integer.MAX_VALUE : 0;
            return mVideos.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ViewDataBinding mBinding;

            ViewHolder(View itemView) {
                super(itemView);
                // Gets the binding that DataBindingUtil.inflate attached in onCreateViewHolder.
                mBinding = DataBindingUtil.getBinding(itemView);
            }

        }
    }
}

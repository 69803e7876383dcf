/*
 * Shows an endlessly scrolling list of news with native ad rows mixed in. onCreateView builds the
 * RecyclerView over one shared list of News and ad placements, starts the presenter, and asks for
 * further pages from the scroll listener. showNews appends each page, inserts ad placements at
 * fixed spacing and notifies the adapter of the added range. A row click opens NewsDetailActivity,
 * through an interstitial when one is loaded. The ad-closed listener starts the given intent at
 * once, or defers it until onAttach if the fragment is not added.
 */
package pk.com.lorvovan.lorvovan.news;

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
import pk.com.lorvovan.lorvovan.data.News;
import pk.com.lorvovan.lorvovan.databinding.FragmentNewsBinding;
import pk.com.lorvovan.lorvovan.databinding.ItemNewsBinding;
import pk.com.lorvovan.lorvovan.nativeads.AdPlacement;
import pk.com.lorvovan.lorvovan.nativeads.AdViewHolder;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatAdFetcher;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatAdPlacement;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatViewHolder;
import pk.com.lorvovan.lorvovan.newsdetail.NewsDetailActivity;
import pk.com.lorvovan.lorvovan.util.AdHelper;
import pk.com.lorvovan.lorvovan.util.EndlessRecyclerViewScrollListener;

public class NewsFragment extends Fragment implements NewsContract.View {

    /**
     * Ad spacing counted with the ads included: placements land at positions 5, 11, 17 and so on,
     * leaving five News between ads.
     */
    public static final int ITEMS_PER_AD = 6;
    /**
     * Position of the latest ad placement in mAllNews, or 0 before any ad; addNativeAdvancedAds
     * continues from here.
     */
    private int lastNativeAdIndex = 0;
    /**
     * Mixed list of News and MultiFormatAdPlacement items, shared by reference with the adapter.
     */
    private List<Object> mAllNews;

    /**
     * Must be set through setPresenter before onCreateView, which calls start on it and passes it
     * to the adapter and scroll listener.
     */
    private NewsContract.Presenter mPresenter;

    private NewsAdapter mNewsAdapter;

    private ProgressBar mLoadingIndicator;

    /**
     * A launch saved when an interstitial closes while the fragment is not added; onAttach posts
     * and clears it.
     */
    private Runnable mPendingActionRunnable;

    public NewsFragment() {
    }

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentNewsBinding binding = FragmentNewsBinding.inflate(inflater, container, false);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        RecyclerView recyclerView = binding.listNews;
        recyclerView.setLayoutManager(layoutManager);

        // The adapter keeps this same list object, so every change made here must be followed by a
        // notify call. A new list (the view made anew reloads page one) places its ads anew.
        mAllNews = new ArrayList<>(0);
        lastNativeAdIndex = 0;
        mNewsAdapter = new NewsAdapter(getContext(), mAllNews, mPresenter);
        recyclerView.setAdapter(mNewsAdapter);
        // Each onLoadMore callback requests the page number it is given from the presenter,
        // without forcing a refresh.
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                mPresenter.loadNews(false, page);
            }
        });

        mLoadingIndicator = binding.progressBar;



        setHasOptionsMenu(true);

        // Starting the presenter loads page one; it runs after the adapter and indicator are set,
        // since the view callbacks use both.
        mPresenter.start();

        // An interstitial is requested up front so that showNewsDetailsUi can show it when a row
        // is clicked.
        AdHelper.requestNewInterstitial(getContext());

        AdHelper.setAdClosedListener(new AdHelper.AdClosedListener() {
            @Override
            public void onAdClosed(final Intent pendingIntent) {

                if (pendingIntent != null) {

                    // startActivity needs the fragment to be added to its host; otherwise the
                    // launch is kept in mPendingActionRunnable until onAttach.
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

            // Run the action deferred while detached, then clear it so it runs only once
            new Handler().post(mPendingActionRunnable);
            mPendingActionRunnable = null;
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
    public void setPresenter(NewsContract.Presenter presenter) {
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void setLoadingIndicator(final boolean active) {

        // The indicator is null until onCreateView assigns it, and calls before then do nothing.
        if (mLoadingIndicator != null) {
            mLoadingIndicator.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void showNews(List<News> news) {
        // The count before appending marks where the inserted range starts. Example: 12 rows, then
        // a batch of 10 News and two ads gives 24, so 12 rows from position 12 are announced.
        final int sizeBefore = mNewsAdapter.getItemCount();

        mAllNews.addAll(news);
        // Ads are placed after the batch is appended, so their positions count the new News.
        addNativeAdvancedAds();

        mNewsAdapter.notifyItemRangeInserted(sizeBefore, mAllNews.size() - sizeBefore);
    }

    /**
     * Example: first batch of 10. The index becomes 5 and an ad goes in at 5 (size 11). Then 11 <=
     * 11, so another goes at 11 (size 12), and 17 stops the loop. The next batch of 10 gives size
     * 22, starts at 17, inserts at 17 and 23, and ends with size 24. The "<=" lets an ad land at
     * the very end of the list. A batch too short for the next slot places no ad and leaves the
     * slot to the next batch.
     */
    private void addNativeAdvancedAds() {

        if (lastNativeAdIndex > 0) {
            lastNativeAdIndex += ITEMS_PER_AD;
        } else {
            lastNativeAdIndex = ITEMS_PER_AD - 1;
        }

        for (int i = lastNativeAdIndex; i <= mAllNews.size(); i += ITEMS_PER_AD) {
            // Each placement gets its own fetcher for the native ad unit named in resources.
            final MultiFormatAdFetcher multiFormatAdFetcher = new MultiFormatAdFetcher(getString(R.string.ad_unit_id_native_reviews));
            final MultiFormatAdPlacement multiFormatAdPlacement = new MultiFormatAdPlacement(multiFormatAdFetcher);
            // Inserting shifts later items by one, which is why the loop tests against the growing
            // size.
            mAllNews.add(i, multiFormatAdPlacement);

            // Keep track of the native ad index.
            lastNativeAdIndex = i;
        }
        // Undoes the step taken above when a batch was too short for the next slot. Example: last
        // ad at 23, three more News give size 27, the index becomes 29 and returns to 23, so the
        // next batch tries 29 again.
        if (lastNativeAdIndex > mAllNews.size()) {
            lastNativeAdIndex = Math.max(0, lastNativeAdIndex - ITEMS_PER_AD);
        }
    }

    @Override
    public void showNewsDetailsUi(News news) {

        // putExtra with a News value requires News to be Serializable or Parcelable.
        Intent intent = new Intent(getContext(), NewsDetailActivity.class);
        intent.putExtra("NEWS", news);

        // With an interstitial ready, the intent goes to AdHelper along with the ad, and the
        // AdClosedListener set in onCreateView starts whatever intent it is given. Otherwise the
        // details open at once.
        if (AdHelper.isInterstitialLoaded(getContext())) {
            AdHelper.showInterstitialAd(getContext(), intent);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public boolean isActive() {
        // The presenter checks this before touching the view, so results arriving after the
        // fragment is removed are dropped.
        return isAdded();
    }

    @Override
    public void showLoadingNewsError() {
    }

    /**
     * Binds the mixed list: ad placements bind themselves into a MultiFormatViewHolder, and News
     * rows get a fresh view model and click handler on each bind.
     */
    public static class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<Object> mNews;
        private NewsContract.Presenter mListener;
        private Context mContext;

        /**
         * News rows return 0 for their view type; the native ad view type returns 1.
         */
        private static final int NEWS_ITEM_VIEW_TYPE = 0;

        private static final int NATIVE_MULTI_AD_VIEW_TYPE = 1;

        NewsAdapter(Context context, List<Object> items, NewsContract.Presenter listener) {

            mContext = context;
            // The list is kept by reference, not copied, so items the fragment adds later appear
            // once it sends a notify call.
            setList(items);

            this.mListener = listener;
        }

        private void setList(List<Object> posts) {
            mNews = posts;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            // Any type other than the News type inflates the ad layout, which holds both native ad
            // formats.
            if (viewType != NEWS_ITEM_VIEW_TYPE) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_native_reviews, parent, false);
                return new MultiFormatViewHolder(v);
            } else {
                ItemNewsBinding binding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.item_news, parent, false);
                return new NewsViewHolder(binding.getRoot());
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            int viewType = getItemViewType(position);
            if (viewType != NEWS_ITEM_VIEW_TYPE) {
                // The cast relies on getItemViewType, which gives the ad type only to
                // MultiFormatAdPlacement items.
                AdPlacement adPlacement = (AdPlacement) mNews.get(position);
                adPlacement.bindViewHolder(mContext, (AdViewHolder) holder);
            } else {
                NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
                News news = (News) mNews.get(position);
                final NewsViewModel newsViewModel = new NewsViewModel(news);
                NewsItemActionHandler actionHandler = new NewsItemActionHandler(mListener);
                newsViewHolder.mBinding.setActionHandler(actionHandler);
                newsViewHolder.mBinding.setNews(newsViewModel);
                // Bindings are applied now rather than on the next frame, so a reused row shows
                // this item's data when it is laid out.
                newsViewHolder.mBinding.executePendingBindings();
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty adapter.
            return mNews == null ? 0 : mNews.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (mNews.get(position) instanceof MultiFormatAdPlacement) {
                return NATIVE_MULTI_AD_VIEW_TYPE;
            }
            return NEWS_ITEM_VIEW_TYPE;
        }

        static class NewsViewHolder extends RecyclerView.ViewHolder {

            ItemNewsBinding mBinding;

            NewsViewHolder(View itemView) {
                super(itemView);
                // The view was inflated through DataBindingUtil in onCreateViewHolder, so its
                // binding can be fetched from it.
                mBinding = DataBindingUtil.getBinding(itemView);
            }
        }
    }

}

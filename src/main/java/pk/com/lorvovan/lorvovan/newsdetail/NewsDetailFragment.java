/*
 * Shows a news article in a WebView inside the app, loading the article URL with a parameter
 * asking for the app layout. The News comes from the fragment arguments. If it already has a URL,
 * the page is shown when the view is created; otherwise onResume starts the presenter, which
 * fetches the news and calls showNews. Clicked links either load in place when they look like news
 * pages or go to another app. An interstitial is requested with each view creation, and its close
 * listener starts a pending intent now, or later in onAttach if the fragment is detached.
 */
package pk.com.lorvovan.lorvovan.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.builders.Actions;

import pk.com.lorvovan.lorvovan.data.News;
import pk.com.lorvovan.lorvovan.databinding.FragmentNewsDetailBinding;
import pk.com.lorvovan.lorvovan.news.NewsViewModel;
import pk.com.lorvovan.lorvovan.util.AdHelper;
import pk.com.lorvovan.lorvovan.util.StringUtils;

/**
 * Main UI for the news detail screen.
 */
public class NewsDetailFragment extends Fragment implements NewsDetailContract.View {

    public static final String ARG_NEWS_ID = "NEWS_ID";
    public static final String ARG_NEWS = "NEWS";

    private static final String TAG = "NewsDetailFragment";

    /**
     * Set by the presenter's constructor through setPresenter; onResume needs it while no news is
     * shown.
     */
    private NewsDetailContract.Presenter mPresenter;

    private FragmentNewsDetailBinding mViewDataBinding;
    /**
     * Stays null until a News with a URL is shown; onResume reads null as meaning the presenter
     * still has to start.
     */
    private NewsViewModel mNewsViewModel;

    /**
     * An intent start that arrived while the fragment was detached, run once the fragment is
     * attached again.
     */
    private Runnable mPendingActionRunnable;

    /**
     * The News travels as a Serializable argument and is read back in onCreateView.
     */
    public static NewsDetailFragment newInstance(News news) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_NEWS, news);

        NewsDetailFragment fragment = new NewsDetailFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void setPresenter(NewsDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once a page is shown, resuming does not start the presenter again.
        if (mNewsViewModel == null) mPresenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @SuppressWarnings("unused")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mViewDataBinding = FragmentNewsDetailBinding.inflate(inflater, container, false);

        final WebView content = mViewDataBinding.content;
        setHasOptionsMenu(true);
        // The fragment instance and its fields survive activity recreation, so the activity finds
        // it in contentFrame and reuses it.
        setRetainInstance(true);

        content.getSettings().setJavaScriptEnabled(true);
        content.setWebChromeClient(new WebChromeClient());
        content.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap icon) {
                super.onPageStarted(view, url, icon);
                // The bar is hidden as soon as a page starts loading, not when it finishes.
                mViewDataBinding.progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // News links stay in the app, everything else opens externally
                if (url.contains("-news-")) {
                    // showNews replaces the view model with one for this URL and loads it with the
                    // app layout parameter.
                    showNews(new News(0, "", url));
                } else {
                    // Any other URL, including other pages of the same site, goes to whatever app
                    // handles ACTION_VIEW for it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }

                // Returning true in both branches means the WebView never loads the clicked URL by
                // its own navigation.
                return true;
            }

        });

        // Set up News view; a news without its URL is fetched by id when the presenter starts
        if (getArguments() != null) {
            News news = (News) getArguments().getSerializable(ARG_NEWS);
            // With an empty URL nothing is shown yet and mNewsViewModel stays null, so onResume
            // starts the presenter.
            if (!StringUtils.isNullOrEmpty(news.getUrl())) {
                mNewsViewModel = new NewsViewModel(news);
                showNews(news);
            }
        }

        AdHelper.requestNewInterstitial(getContext());

        return mViewDataBinding.getRoot();
    }

    /**
     * Receives the intent to run after an interstitial closes; when the fragment is not added, the
     * start is wrapped for onAttach to post.
     */
    AdHelper.AdClosedListener adClosedListener = new AdHelper.AdClosedListener() {
        @Override
        public void onAdClosed(final Intent pendingIntent) {
            if (pendingIntent != null) {
                if (NewsDetailFragment.this.isAdded())  {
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
    public void onAttach(Context context) {
        super.onAttach(context);

        // Trigger the pending action
        if (mPendingActionRunnable != null) {
            // Posted to the current thread's queue instead of run directly, so the start happens
            // after onAttach returns.
            new Handler().post(mPendingActionRunnable);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        adClosedListener = null;
    }

    @Override
    public void showNews(News news) {
        // A null news keeps the current view model and reloads its URL; the binding is refreshed
        // in both cases.
        if (news != null) {
            mNewsViewModel = new NewsViewModel(news);
        }
        mViewDataBinding.setNews(mNewsViewModel);

        String url = mNewsViewModel.getUrl() + "?layout=app";
        mViewDataBinding.content.loadUrl(url);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showError() {

    }

    @Override
    public void showLoadingIndicator(boolean show) {

    }

    @Override
    public boolean isActive() {
        // Being added to an activity counts as active; processNews checks this before showing a
        // fetched result.
        return isAdded();
    }

    /**
     * Builds an App Indexing view action from the shown title and URL, or returns null when either
     * is empty.
     */
    public Action getIndexApiAction() {
        if (StringUtils.isNullOrEmpty(mNewsViewModel.getTitle()) ||
                StringUtils.isNullOrEmpty(mNewsViewModel.getUrl())) {
            return null;
        }
        return Actions.newView(mNewsViewModel.getTitle(), mNewsViewModel.getUrl());
    }
}

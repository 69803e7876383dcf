/*
 * Loads pages of news from the repository and passes each non-empty page to the view. start
 * requests page one. The public loadNews picks a path by whether mNews holds items, and both paths
 * show the loading indicator, optionally refresh the repository, then fetch the page through a
 * callback. processNews drops results once the view is inactive, hides the indicator, and either
 * shows the news or reports an empty page as an error.
 */
package pk.com.lorvovan.lorvovan.news;

import com.google.common.base.Preconditions;

import java.util.List;

import pk.com.lorvovan.lorvovan.data.News;
import pk.com.lorvovan.lorvovan.data.source.MobilesDataSource;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;
import pk.com.lorvovan.lorvovan.util.ListUtils;

/**
 * Listens to user actions from the UI ({@link NewsFragment}), retrieves the data and updates the
 * UI as required.
 */
public class NewsPresenter implements NewsContract.Presenter {

    private final MobilesRepository mMobilesRepository;

    private final NewsContract.View mNewsView;
    /**
     * Starts false; on the empty-list path a refresh happens when either this or forceUpdate is
     * true.
     */
    private boolean mFirstLoad = false;
    private List<News> mNews;
    /**
     * Pages are numbered from 1, and start requests this page.
     */
    private int defaultPageNum = 1;

    public NewsPresenter(MobilesRepository mobilesRepository, NewsContract.View newsView) {
        mMobilesRepository = Preconditions.checkNotNull(mobilesRepository, "mobilesRepository cannot be null");
        mNewsView = Preconditions.checkNotNull(newsView, "newsView cannot be null!");

        mNewsView.setPresenter(this);
    }

    @Override
    public void start() {

        loadNews(false, defaultPageNum);
    }

    @Override
    public void loadNews(boolean forceUpdate, int pageNum) {

        // ListUtils treats null and empty alike; either way the private overload runs with the
        // loading UI turned on.
        if (ListUtils.isNullOrEmpty(mNews)) {
            loadNews(forceUpdate || mFirstLoad, true, pageNum);
        } else {
            loadNews(forceUpdate, mNews, pageNum);
        }
    }

    @Override
    public void loadNews(boolean forceUpdate, List<News> items, int pageNum) {
        mNewsView.setLoadingIndicator(true);
        if (forceUpdate) {
            mMobilesRepository.refreshNews();
        }

        mMobilesRepository.getNewsList(pageNum, new MobilesDataSource.LoadNewsListCallback() {
            @Override
            public void onSuccess(List<News> news) {
                processNews(news);
            }

            @Override
            public void onDataNotAvailable() {
                mNewsView.setLoadingIndicator(false);
            }
        });

    }

    @Override
    public void openNewsDetails(News clickedNews) {
        mNewsView.showNewsDetailsUi(clickedNews);
    }

    /**
     * The indicator is shown only when showLoadingUI is set, and the refresh request is made
     * before the page is fetched.
     */
    private void loadNews(boolean forceUpdate, final boolean showLoadingUI, int pageNum) {

        if (showLoadingUI) {
            mNewsView.setLoadingIndicator(true);
        }

        if (forceUpdate) {
            mMobilesRepository.refreshNews();
        }

        mMobilesRepository.getNewsList(pageNum, new MobilesDataSource.LoadNewsListCallback() {
            @Override
            public void onSuccess(List<News> news) {
                processNews(news);
            }

            @Override
            public void onDataNotAvailable() {
                mNewsView.setLoadingIndicator(false);
            }
        });
    }


    private void processNews(List<News> news) {

        // Callbacks can arrive after the fragment is gone, and isActive keeps them from touching
        // its views.
        if (!mNewsView.isActive()) {
            return;
        }
        mNewsView.setLoadingIndicator(false);

        if (news.isEmpty()) {
            mNewsView.showLoadingNewsError();
        } else {
            mNewsView.showNews(news);
        }

    }
}

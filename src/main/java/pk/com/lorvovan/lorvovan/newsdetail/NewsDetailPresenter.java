/*
 * Supplies the detail view with its News. On start it fetches by id from the repository, but only
 * when the given News has no URL, because the fragment shows a News with a URL by itself. The
 * repository answers through the LoadNewsCallback methods, and results reach the view only while
 * it is still active.
 */
package pk.com.lorvovan.lorvovan.newsdetail;

import com.google.common.base.Preconditions;

import pk.com.lorvovan.lorvovan.data.News;
import pk.com.lorvovan.lorvovan.data.source.MobilesDataSource;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;
import pk.com.lorvovan.lorvovan.util.StringUtils;

public class NewsDetailPresenter implements NewsDetailContract.Presenter,
        MobilesDataSource.LoadNewsCallback {

    private final MobilesRepository mMobilesRepository;

    private final NewsDetailContract.View mNewsDetailView;

    private News mNews;

    NewsDetailPresenter(MobilesRepository mobilesRepository,
                        NewsDetailContract.View newsDetailView,
                        News news) {
        // Each dependency must be non-null, or the constructor throws NullPointerException.
        mMobilesRepository = Preconditions.checkNotNull(mobilesRepository, "mobilesRepository cannot be null");
        mNewsDetailView = Preconditions.checkNotNull(newsDetailView, "newsDetailView cannot be null!");
        mNews = news;

        // Registers with the view last, after the fields are set, so the view can start this
        // presenter right away.
        mNewsDetailView.setPresenter(this);
    }

    @Override
    public void start() {
        getNews();
    }

    @Override
    public void getNews() {
        mNewsDetailView.showLoadingIndicator(true);
        if (!StringUtils.isNullOrEmpty(mNews.getUrl()))
            return;

        // The id is the only key for the fetch; the repository replies through onSuccess or
        // onDataNotAvailable on this presenter.
        mMobilesRepository.getNews(mNews.getId(), this);
    }

    @Override
    public void onSuccess(News news) {
        processNews(news);
    }

    @Override
    public void onDataNotAvailable() {
        mNewsDetailView.showLoadingIndicator(false);
        mNewsDetailView.showError();
    }

    private void processNews(News news) {
        // The fetch can finish after the fragment has left its activity; in that case the result
        // is dropped.
        if (!mNewsDetailView.isActive()) {
            return;
        }
        mNewsDetailView.showNews(news);
        mNewsDetailView.showLoadingIndicator(false);
    }
}

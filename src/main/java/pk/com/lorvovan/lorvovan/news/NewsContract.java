/*
 * Pairs a news-list view with its presenter: the presenter loads pages of News, drives the loading
 * indicator, and pushes results through showNews or showLoadingNewsError, while the view reports
 * clicks back through openNewsDetails.
 */
package pk.com.lorvovan.lorvovan.news;

import java.util.List;

import pk.com.lorvovan.lorvovan.BasePresenter;
import pk.com.lorvovan.lorvovan.BaseView;
import pk.com.lorvovan.lorvovan.data.News;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface NewsContract {

    interface View extends BaseView<Presenter> {

        void showNews(List<News> news);

        void showNewsDetailsUi(News news);

        void setLoadingIndicator(boolean active);

        void showLoadingNewsError();

        boolean isActive();
    }

    interface Presenter extends BasePresenter {

        /**
         * pageNum selects the page to fetch; forceUpdate asks the repository to refresh first.
         */
        void loadNews(boolean forceUpdate, int pageNum);

        void loadNews(boolean forceUpdate, List<News> items, int pageNum);

        void openNewsDetails(News clickedNews);
    }
}

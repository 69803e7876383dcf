/*
 * Declares how the detail fragment and its presenter talk: the view shows the news, errors and
 * loading state, and the presenter loads the news.
 */
package pk.com.lorvovan.lorvovan.newsdetail;

import pk.com.lorvovan.lorvovan.BasePresenter;
import pk.com.lorvovan.lorvovan.BaseView;
import pk.com.lorvovan.lorvovan.data.News;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface NewsDetailContract {

    interface View extends BaseView<Presenter> {
        void showError();

        void showNews(News news);

        void showLoadingIndicator(boolean show);

        /**
         * Lets the presenter drop results that arrive after the view is gone.
         */
        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void getNews();
    }
}

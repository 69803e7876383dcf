/*
 * Turns a click on a news row into a presenter call, using the row's News or, when none is
 * attached, one built from the view model's id, title and URL.
 */
package pk.com.lorvovan.lorvovan.news;

import pk.com.lorvovan.lorvovan.data.News;

public class NewsItemActionHandler {

    private NewsContract.Presenter mListener;

    public NewsItemActionHandler(NewsContract.Presenter listener) {
        this.mListener = listener;
    }


    public void newsClicked(NewsViewModel newsViewModel) {
        News news = newsViewModel.getNews();

        if (news == null) {
            news = new News(newsViewModel.getId(), newsViewModel.getTitle(), newsViewModel.getUrl());
        }

        mListener.openNewsDetails(news);
    }

}

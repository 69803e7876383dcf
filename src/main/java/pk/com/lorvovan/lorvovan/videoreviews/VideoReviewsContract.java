/*
 * Declares what the video review screen and its presenter call on each other: the view shows
 * results and state, and the presenter loads data and starts playback.
 */
package pk.com.lorvovan.lorvovan.videoreviews;

import java.util.List;

import pk.com.lorvovan.lorvovan.BasePresenter;
import pk.com.lorvovan.lorvovan.BaseView;
import pk.com.lorvovan.lorvovan.data.VideoReview;

public interface VideoReviewsContract {
    interface View extends BaseView<Presenter> {
        void showVideos(List<VideoReview> videos);

        void showPlayerUi(String youtubeId);

        boolean isActive();

        void setLoadingIndicator(boolean active);
    }

    interface Presenter extends BasePresenter {
        /**
         * page selects which page of reviews to fetch; the full list starts at 1.
         */
        void loadVideos(boolean forceUpdate, int page);

        void loadCachedVideos();

        void playVideo(String youtubeId);
    }
}

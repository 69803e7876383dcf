/*
 * Connects the video review screen to MobilesRepository. Its constructor registers it as the
 * view's presenter. Both loadVideos and loadCachedVideos turn on the loading indicator and pass
 * this presenter as the repository callback, so onSuccess and onDataNotAvailable answer either
 * kind of request. Before calling the view, each step checks isActive, so a result that arrives
 * after the fragment is detached does not touch its views.
 */
package pk.com.lorvovan.lorvovan.videoreviews;

import com.google.common.base.Preconditions;

import java.util.List;

import pk.com.lorvovan.lorvovan.data.VideoReview;
import pk.com.lorvovan.lorvovan.data.source.MobilesDataSource;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;
import pk.com.lorvovan.lorvovan.util.ListUtils;

/**
 * Listens to user actions from the UI ({@link VideoFragment}), retrieves the data and updates the
 * UI as required.
 */
public class VideoReviewsPresenter implements
        VideoReviewsContract.Presenter, MobilesDataSource.LoadVideoReviewsCallback {

    private final MobilesRepository mMobilesRepository;
    private final VideoReviewsContract.View mView;

    public VideoReviewsPresenter(MobilesRepository mobilesRepository, VideoReviewsContract.View videosView) {
        mMobilesRepository = Preconditions.checkNotNull(mobilesRepository, "mobilesRepository cannot be null");
        mView = Preconditions.checkNotNull(videosView, "videosView cannot be null!");
        // The view keeps this reference, which is how it gets a presenter at all.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // The first screen always asks for page 1.
        loadVideos(true, 1);
    }

    @Override
    public void loadVideos(boolean forceUpdate, int page) {
        if (mView.isActive()) {
            mView.setLoadingIndicator(true);
        }

        // forceUpdate is currently not used
        mMobilesRepository.getVideoReviews(page, this);
    }

    @Override
    public void loadCachedVideos() {
        if (mView.isActive()) {
            mView.setLoadingIndicator(true);
        }
        // Answers through the same callbacks as loadVideos; the view decides whether to replace or
        // append.
        mMobilesRepository.getCachedVideoReviews(this);
    }

    @Override
    public void playVideo(String youtubeId) {
        mView.showPlayerUi(youtubeId);
    }

    @Override
    public void onSuccess(List<VideoReview> videos) {

        // A null or empty result shows nothing but still clears the indicator below.
        if (!ListUtils.isNullOrEmpty(videos) && mView.isActive())
            // Show the list of videos
            mView.showVideos(videos);
        if (mView.isActive()) {
            mView.setLoadingIndicator(false);
        }

    }

    @Override
    public void onDataNotAvailable() {
        // On failure the indicator is cleared and the current list is left as it is.
        if (mView.isActive()) {
            mView.setLoadingIndicator(false);
        }
    }
}

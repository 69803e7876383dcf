package pk.com.lorvovan.lorvovan.videoreviews.domain.model;

import java.util.List;

/**
 * One page of a YouTube channel's videos as YoutubeConnector reads it: the channel's total video
 * count, the token of the next page and the videos of this page.
 */
public class VideoContent {

    private Integer totalVideos;
    private String nextPageToken;
    private List<Video> videos;

    public void setTotalVideos(Integer totalVideos) {
        this.totalVideos = totalVideos;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    /**
     * One video of the page; the duration is the API's ISO 8601 text (e.g. "PT4M13S").
     */
    public class Video {

        private final String videoId;
        private final String title;
        private final String duration;
        private final String description;
        private final String thumbnailUrl;
        private String highResThumbnailURL;

        public Video(String videoId, String title, String duration, String description, String thumbnailUrl) {
            this.videoId = videoId;
            this.title = title;
            this.duration = duration;
            this.description = description;
            this.thumbnailUrl = thumbnailUrl;
        }

        public void setHighResThumbnailURL(String highResThumbnailURL) {
            this.highResThumbnailURL = highResThumbnailURL;
        }
    }
}

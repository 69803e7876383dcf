/*
 * Gson fills this read-only holder from one entry of the video-reviews list; with no constructor
 * body or setters, any field whose key is absent from the JSON stays null.
 */
package pk.com.lorvovan.lorvovan.data;

import com.google.gson.annotations.SerializedName;

/**
 * One video review. videoId is the YouTube id; duration is shown as given.
 */
public class VideoReview {
    @SerializedName("video_id")
    private String videoId;

    @SerializedName("title")
    private String title;

    @SerializedName("duration")
    private String duration;

    @SerializedName("description")
    private String description;

    @SerializedName("thumbnail")
    private String thumbnail;

    /**
     * A second thumbnail string, mapped from thumbnail_high_res; both are returned exactly as the
     * server sent them.
     */
    @SerializedName("thumbnail_high_res")
    private String thumbnailHighRes;

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getThumbnailHighRes() {
        return thumbnailHighRes;
    }
}

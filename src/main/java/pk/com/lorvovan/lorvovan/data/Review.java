/*
 * Serializable Gson holder of a written review whose fields are read only through getters; the
 * title arrives wrapped in the nested Title object.
 */
package pk.com.lorvovan.lorvovan.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One written review. date reads "yyyy-MM-dd'T'HH:mm:ss"; the title comes as HTML in
 * title.rendered; link is the review page, shown in a WebView.
 */
public class Review implements Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("date")
    private String date;

    @SerializedName("link")
    private String link;

    /**
     * Title also implements Serializable; without that, serializing a Review with a title would
     * throw NotSerializableException.
     */
    @SerializedName("title")
    private Title title;

    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    @SerializedName("big_image_url")
    private String bigImageUrl;

    /**
     * Stays 0 when the JSON has no mobile_id.
     */
    @SerializedName("mobile_id")
    private long mobileId;

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getLink() {
        return link;
    }

    public Title getTitle() {
        return title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public long getMobileId() {
        return mobileId;
    }

    /**
     * Static nested class, so it can be created and serialized without an enclosing Review.
     */
    public static class Title implements Serializable {
        @SerializedName("rendered")
        private String rendered;

        public String getRendered() {
            return rendered;
        }
    }
}

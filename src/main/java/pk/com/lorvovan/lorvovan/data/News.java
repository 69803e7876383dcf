/*
 * Serializable holder of a news item, filled by Gson from the keys named in each SerializedName
 * and read through getters only.
 */
package pk.com.lorvovan.lorvovan.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One news item. date reads "yyyy-MM-dd HH:mm:ss"; url is the article page, shown in a WebView.
 */
public class News implements Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    @SerializedName("meta_image")
    private String metaImage;

    @SerializedName("thumbnail_image")
    private String thumbnailImage;

    /**
     * Kept as text; any parsing is left to the code that reads it.
     */
    @SerializedName("date")
    private String date;

    /**
     * Leaves every field at its default: id 0 and null texts.
     */
    public News() {
    }

    /**
     * Builds an item without images or date, so those getters return null.
     */
    public News(int id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getMetaImage() {
        return metaImage;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public String getDate() {
        return date;
    }
}

/*
 * Gson data holder for an alert: each field maps to the JSON key in its SerializedName, and all
 * fields are read and written through plain getters and setters.
 */
package pk.com.lorvovan.lorvovan.data;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * One alert (a push message kept in the alert table). id is numeric text; read is 0 unread,
 * 1 read, 2 saved with an initial batch. data holds the message's routing keys and is never null.
 */
public class Alert {
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("big_text")
    private String bigText;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("icon_url")
    private String iconUrl;

    /**
     * The initializer covers objects built with new or by Gson; a JSON null or setData(null) can
     * still clear the field.
     */
    @SerializedName("data")
    private Map<String, String> data = new HashMap<>();

    @SerializedName("read")
    private int read;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBigText() {
        return bigText;
    }

    public void setBigText(String bigText) {
        this.bigText = bigText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Replaces a null map with an empty one and keeps it, so callers can add keys without a null
     * check; the stored map itself is returned, so changes to it change the alert.
     */
    public Map<String, String> getData() {
        if (data == null) {
            data = new HashMap<>();
        }
        return data;
    }

    /**
     * Stores the given map as is, without copying it, and accepts null, which getData later
     * repairs.
     */
    public void setData(Map<String, String> data) {
        this.data = data;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }
}

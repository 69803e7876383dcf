/*
 * Carries one phone opinion between the app and the backend as JSON, with Gson mapping each field
 * to the key in its @SerializedName annotation. Gson uses the no-argument constructor when it
 * reads a response. The five-argument constructor starts an opinion to be sent: it fills the phone
 * and author, and the setters supply the text and rating. Serializable lets an instance be passed
 * as a serializable extra.
 */
package pk.com.lorvovan.lorvovan.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user's rating and opinion of one phone. id is 0 until the server has stored it; approved is
 * false until the opinion has been reviewed. mobile and mobileImage name the phone in lists of one
 * user's opinions.
 */
public class UserOpinion implements Serializable {
    /**
     * There is no setter, so only Gson fills this field, and an opinion built with either
     * constructor keeps 0.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("mobile_id")
    private long mobileId;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("mobile_image")
    private String mobileImage;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("email")
    private String email;

    @SerializedName("user_image")
    private String userImage;

    /**
     * Has a setter but no getter, so the value only goes out in the JSON body.
     */
    @SerializedName("android_id")
    private String androidId;

    @SerializedName("opinion")
    private String opinion;

    /**
     * Nothing here checks the range; whatever int is set is sent as is.
     */
    @SerializedName("rating")
    private int rating;

    /**
     * Read-only from the client's side, since there is no setter; a locally built opinion reports
     * false.
     */
    @SerializedName("approved")
    private boolean approved;

    /**
     * Kept as the server's string and never parsed here.
     */
    @SerializedName("date")
    private String date;

    public UserOpinion() {
    }

    /**
     * Leaves opinion null, rating 0, approved false and id 0 until the setters or the server
     * change them.
     */
    public UserOpinion(long mobileId, String userName, String email, String userId, String userImage) {
        this.mobileId = mobileId;
        this.userName = userName;
        this.email = email;
        this.userId = userId;
        this.userImage = userImage;
    }

    public long getId() {
        return id;
    }

    public long getMobileId() {
        return mobileId;
    }

    public void setMobileId(long mobileId) {
        this.mobileId = mobileId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileImage() {
        return mobileImage;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public boolean isApproved() {
        return approved;
    }

    public String getDate() {
        return date;
    }
}

/*
 * Carries a device's registration as the Gson body of the push server's register call, with each
 * field sent under its @SerializedName key. Callers fill it through setters, and only the push
 * token can be read back. A String left unset stays null, which Gson leaves out by default.
 */
package pk.com.lorvovan.lorvovan.fcm.Models;

import com.google.gson.annotations.SerializedName;

/**
 * A device as registered with the push server. topics is a comma-separated list.
 */
public class User {
    @SerializedName("android_id")
    private String androidId;

    @SerializedName("push_token")
    private String pushToken;

    @SerializedName("device_manufacturer")
    private String deviceManufacturer;

    @SerializedName("device_name")
    private String deviceName;

    /**
     * This is an int, so an SDK level that is never set is sent as 0 rather than left out.
     */
    @SerializedName("os_sdk")
    private int osSdk;

    @SerializedName("os_release")
    private String osRelease;

    @SerializedName("topics")
    private String topics;

    @SerializedName("app_version")
    private String appVersion;

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    /**
     * The only getter, so the push token is the one value callers can read back from a built
     * registration.
     */
    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setOsSdk(int osSdk) {
        this.osSdk = osSdk;
    }

    public void setOsRelease(String osRelease) {
        this.osRelease = osRelease;
    }

    public void setTopics(String topics) {
        this.topics = topics;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}

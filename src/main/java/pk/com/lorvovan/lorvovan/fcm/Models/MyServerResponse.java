package pk.com.lorvovan.lorvovan.fcm.Models;

import com.google.gson.annotations.SerializedName;

/**
 * The push server's answer to a registration or a stats report.
 */
public class MyServerResponse {
    @SerializedName("success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}

package pk.com.lorvovan.lorvovan.fcm.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Delivery statistics of one push message: each counter set to 1 reports that event.
 */
public class Stats {
    @SerializedName("message_id")
    private Integer messageId;

    @SerializedName("received")
    private int received;

    @SerializedName("dismissed")
    private int dismissed;

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public void setReceived(int received) {
        this.received = received;
    }

    public void setDismissed(int dismissed) {
        this.dismissed = dismissed;
    }
}

package pk.com.lorvovan.lorvovan.data;

import com.google.gson.annotations.SerializedName;

/**
 * A price range shown on the home screen. Both ends are kept as the text the server sends.
 */
public class PriceGroup {
    @SerializedName("lower_price")
    private String lower;

    @SerializedName("upper_price")
    private String upper;

    public PriceGroup(String lower, String upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public String getLower() {
        return lower;
    }

    public String getUpper() {
        return upper;
    }
}

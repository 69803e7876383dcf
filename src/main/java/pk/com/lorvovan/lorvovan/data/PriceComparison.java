/*
 * One store's price entry as parsed by Gson: store name, logo URL, a whole-number long price and a
 * url string; with no setters or constructor, only Gson fills them.
 */
package pk.com.lorvovan.lorvovan.data;

import com.google.gson.annotations.SerializedName;

public class PriceComparison {
    @SerializedName("store")
    private String store;

    @SerializedName("logo_url")
    private String logoUrl;

    @SerializedName("price")
    private long price;

    @SerializedName("url")
    private String url;

    public String getStore() {
        return store;
    }

    public long getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}

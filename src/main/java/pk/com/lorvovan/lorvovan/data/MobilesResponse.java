/*
 * One page of a paged phone listing as parsed by Gson: the page number, whether another page
 * follows, and the phones on this page.
 */
package pk.com.lorvovan.lorvovan.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MobilesResponse {
    @SerializedName("current_page")
    private int currentPage;

    @SerializedName("has_next_page")
    private boolean hasNextPage;

    private List<Mobile> mobiles;

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<Mobile> getMobiles() {
        return mobiles;
    }
}

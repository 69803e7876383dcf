/*
 * Immutable brand entry with name, logo and thumbnail strings, filled by its constructor or by
 * Gson; toString returns the name so lists rendering through toString show it.
 */
package pk.com.lorvovan.lorvovan.data;

import com.google.gson.annotations.SerializedName;

public final class Brand {
    @SerializedName("brand")
    private final String brand;
    @SerializedName("logo")
    private final String logo;
    private final String thumbnail;

    public Brand(String brand, String logo, String thumbnail) {
        this.brand = brand;
        this.logo = logo;
        this.thumbnail = thumbnail;
    }

    public String getBrand() {
        return brand;
    }

    public String getLogo() {
        return logo;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public String toString() {
        return brand;
    }
}

/*
 * Wraps a Brand for data binding, exposing its name, logo URL and thumbnail URL as bindable
 * getters, plus a static helper that loads any image URL into an ImageView through Glide.
 */
package pk.com.lorvovan.lorvovan.main;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bumptech.glide.Glide;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.Brand;

public class BrandViewModel extends BaseObservable {

    /**
     * Never replaced, and nothing here calls notifyPropertyChanged, so bound values only reflect
     * the Brand as it stood when read.
     */
    private final Brand brand;

    public BrandViewModel(Brand brand) {
        this.brand = brand;
    }

    @Bindable
    public String getName() {
        return brand.getBrand();
    }

    @Bindable
    public String getLogoUrl() {
        return brand.getLogo();
    }

    /**
     * A positive placeholderRes is used as the loading placeholder. Zero or below falls back to
     * R.drawable.placeholder.
     */
    public static void loadLogo(ImageView imageView, String url, @DrawableRes int placeholderRes) {
        if (placeholderRes > 0) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(placeholderRes)
                    .into(imageView);
        } else {
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(R.drawable.placeholder)
                    .into(imageView);
        }
    }

    /**
     * A separate URL from the logo; loadLogo can display either one because it takes the URL as a
     * parameter.
     */
    @Bindable
    public String getThumbnailUrl() {
        return brand.getThumbnail();
    }
}

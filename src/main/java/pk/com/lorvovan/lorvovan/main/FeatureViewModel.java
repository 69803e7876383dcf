/*
 * Wraps a Feature for data binding and for ItemsActionHandler. It exposes the name and image,
 * Glide loading with the default placeholder, and null-tolerant access to the feature's optional
 * categories.
 */
package pk.com.lorvovan.lorvovan.main;

import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bumptech.glide.Glide;

import java.util.List;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.Feature;

public class FeatureViewModel extends BaseObservable {
  private final Feature feature;

  /**
   * Package-private, so only code in this package creates these.
   */
  FeatureViewModel(Feature feature) {
    this.feature = feature;
  }

  public Feature getFeature() {
    return feature;
  }

  @Bindable
  public String getName() {
    return feature.getName();
  }

  @Bindable
  public String getImageUrl() {
    return feature.getImage();
  }

  public static void loadLogo(ImageView imageView, String url) {
    Glide.with(imageView.getContext())
        .load(url)
        .placeholder(R.drawable.placeholder)
        .into(imageView);
  }

  /**
   * Both category getters return null instead of throwing when the feature has no categories;
   * ItemsActionHandler treats a null or empty value list as having no categories.
   */
  public String getCategoryTitle() {
    return feature.getCategories() != null ? feature.getCategories().getTitle() : null;
  }

  public List<String> getCategoryValues() {
    return feature.getCategories() != null ? feature.getCategories().getValues() : null;
  }
}

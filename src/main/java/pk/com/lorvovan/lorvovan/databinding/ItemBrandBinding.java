package pk.com.lorvovan.lorvovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.brands.BrandItemsActionHandler;
import pk.com.lorvovan.lorvovan.main.BrandViewModel;
import pk.com.lorvovan.lorvovan.main.ItemsActionHandler;

/**
 * Base for the item_brand layout: a brand logo and name. brandsActionHandler gets the clicks;
 * actionHandler is only stored.
 */
public abstract class ItemBrandBinding extends ViewDataBinding {
  @NonNull
  public final ImageView brandLogo;

  @Bindable
  protected BrandViewModel mBrand;

  @Bindable
  protected BrandItemsActionHandler mBrandsActionHandler;

  @Bindable
  protected ItemsActionHandler mActionHandler;

  protected ItemBrandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView brandLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandLogo = brandLogo;
  }

  public abstract void setBrand(@Nullable BrandViewModel brand);

  @Nullable
  public BrandViewModel getBrand() {
    return mBrand;
  }

  public abstract void setBrandsActionHandler(@Nullable BrandItemsActionHandler brandsActionHandler);

  @Nullable
  public BrandItemsActionHandler getBrandsActionHandler() {
    return mBrandsActionHandler;
  }

  public abstract void setActionHandler(@Nullable ItemsActionHandler actionHandler);

  @Nullable
  public ItemsActionHandler getActionHandler() {
    return mActionHandler;
  }

  @NonNull
  public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_brand, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBrandBinding>inflateInternal(inflater, R.layout.item_brand, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_brand, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBrandBinding>inflateInternal(inflater, R.layout.item_brand, null, false, component);
  }

  public static ItemBrandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemBrandBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBrandBinding)bind(component, view, R.layout.item_brand);
  }
}

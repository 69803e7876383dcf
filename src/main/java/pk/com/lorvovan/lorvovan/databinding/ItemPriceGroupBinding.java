/*
 * Declares the two price text views and the bindable price group and handler for a price group
 * row. It also provides static factories that inflate R.layout.item_price_group or bind a view
 * already inflated from it. Overloads without a component pass DataBindingUtil's default component
 * on to the deprecated versions that take one. The setters are left to a subclass, and the getters
 * return the stored fields.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.main.ItemsActionHandler;
import pk.com.lorvovan.lorvovan.main.PriceGroupViewModel;

public abstract class ItemPriceGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView lowerPrice;

  @NonNull
  public final TextView upperPrice;

  /**
   * Holds the price group last set; it stays null until setPriceGroup runs.
   */
  @Bindable
  protected PriceGroupViewModel mPriceGroup;

  @Bindable
  protected ItemsActionHandler mActionHandler;

  /**
   * _localFieldCount is how many observable objects the subclass watches; both text views arrive
   * already found and cast.
   */
  protected ItemPriceGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lowerPrice, TextView upperPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lowerPrice = lowerPrice;
    this.upperPrice = upperPrice;
  }

  public abstract void setPriceGroup(@Nullable PriceGroupViewModel priceGroup);

  @Nullable
  public PriceGroupViewModel getPriceGroup() {
    return mPriceGroup;
  }

  public abstract void setActionHandler(@Nullable ItemsActionHandler actionHandler);

  @Nullable
  public ItemsActionHandler getActionHandler() {
    return mActionHandler;
  }

  @NonNull
  public static ItemPriceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPriceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the row is added to root; when false, root only supplies layout
    // params.
    return inflateInternal(inflater, R.layout.item_price_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPriceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPriceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return inflateInternal(inflater, R.layout.item_price_group, null, false, component);
  }

  public static ItemPriceGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPriceGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view inflated from item_price_group and casts it to this type.
    return (ItemPriceGroupBinding)bind(component, view, R.layout.item_price_group);
  }
}

/*
 * Declares the binding contract for the item_mobile_list layout. It offers factories that inflate
 * or bind that layout and holds a mobile model and an action handler as bindable inputs. It also
 * keeps direct references to four views: the model, price and status texts and a device image. The
 * constructor receives those views already found, and the setters are abstract, for a subclass to
 * implement.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pk.com.lorvovan.lorvovan.mobiles.MobileViewModel;
import pk.com.lorvovan.lorvovan.mobiles.MobilesActionHandler;

public abstract class ItemMobileListBinding extends ViewDataBinding {
    @NonNull
    public static ItemMobileListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Passes the default component on and inflates the layout without a parent or attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_mobile_list, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ItemMobileListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMobileListBinding>inflateInternal(inflater, pk.com.lorvovan.lorvovan.R.layout.item_mobile_list, null, false, component);
    }

    @NonNull
    public static ItemMobileListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root supplies the layout params, and attachToRoot decides whether the view is also added
        // to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_mobile_list, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ItemMobileListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMobileListBinding>inflateInternal(inflater, pk.com.lorvovan.lorvovan.R.layout.item_mobile_list, root, attachToRoot, component);
    }
    @NonNull
    public static ItemMobileListBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @NonNull
    @Deprecated
    public static ItemMobileListBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Creates the binding for an already inflated view, treating it as item_mobile_list.
        return (ItemMobileListBinding)bind(component, view, pk.com.lorvovan.lorvovan.R.layout.item_mobile_list);
    }
  @Bindable
  protected MobilesActionHandler mActionHandler;
  @Bindable
  protected MobileViewModel mMobile;
  /**
   * These references are final and set once in the constructor, so they stay fixed for the
   * binding's life.
   */
  public final TextView deviceModel;
  public final TextView devicePrice;
  public final TextView deviceStatus;
  public final ImageView imageViewDevice;

  @Nullable
  public MobileViewModel getMobile() {
    return mMobile;
  }
  @Nullable
  public MobilesActionHandler getActionHandler() {
    return mActionHandler;
  }

  /**
   * The view arguments come in the order model, price, status, image; a subclass must pass them in
   * that order for each field to get the right view.
   */
  protected ItemMobileListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.TextView deviceModel, android.widget.TextView devicePrice,
      android.widget.TextView deviceStatus, android.widget.ImageView imageViewDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceModel = deviceModel;
    this.devicePrice = devicePrice;
    this.deviceStatus = deviceStatus;
    this.imageViewDevice = imageViewDevice;
  }
  /**
   * Declared without a body; the subclass decides how a new model or handler reaches the views.
   */
  public abstract void setMobile(@Nullable MobileViewModel Mobile);
  public abstract void setActionHandler(@Nullable MobilesActionHandler ActionHandler);
}

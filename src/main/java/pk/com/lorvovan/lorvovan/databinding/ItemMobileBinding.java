/*
 * Declares the binding contract for the item_mobile layout. It offers factories that inflate or
 * bind that layout and holds three bindable inputs: the mobile model, a filter string and an
 * action handler. It also keeps direct references to four views: the model text, the price text,
 * an image and a FrameLayout. Subclasses supply those views through the constructor and implement
 * the setters.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pk.com.lorvovan.lorvovan.mobiles.MobileViewModel;
import pk.com.lorvovan.lorvovan.mobiles.MobilesActionHandler;

public abstract class ItemMobileBinding extends ViewDataBinding {
    @NonNull
    public static ItemMobileBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default component and inflates detached, with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_mobile, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ItemMobileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMobileBinding>inflateInternal(inflater, pk.com.lorvovan.lorvovan.R.layout.item_mobile, null, false, component);
    }

    @NonNull
    public static ItemMobileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_mobile, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ItemMobileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMobileBinding>inflateInternal(inflater, pk.com.lorvovan.lorvovan.R.layout.item_mobile, root, attachToRoot, component);
    }
    @NonNull
    public static ItemMobileBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @NonNull
    @Deprecated
    public static ItemMobileBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Builds the binding for an already inflated view as item_mobile; the overload without a
        // component passes the default one.
        return (ItemMobileBinding)bind(component, view, pk.com.lorvovan.lorvovan.R.layout.item_mobile);
    }
  @Bindable
  protected MobilesActionHandler mActionHandler;
  /**
   * ItemMobileBindingImpl compares this with the string "coming_soon" when deciding whether the
   * coming-soon image shows.
   */
  @Bindable
  protected String mFilter;
  @Bindable
  protected MobileViewModel mMobile;
  /**
   * These are fixed after construction. ItemMobileBindingImpl writes text into deviceModel and
   * devicePrice and binds nothing to image.
   */
  public final TextView deviceModel;
  public final TextView devicePrice;
  public final ImageView image;
  /**
   * In ItemMobileBindingImpl this is the layout's root view, and the row's click listener is
   * attached to it.
   */
  public final FrameLayout root;

  @Nullable
  public MobileViewModel getMobile() {
    return mMobile;
  }
  @Nullable
  public MobilesActionHandler getActionHandler() {
    return mActionHandler;
  }
  @Nullable
  public String getFilter() {
    return mFilter;
  }

  /**
   * The four views arrive already found, in the order model, price, image, root.
   */
  protected ItemMobileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.TextView deviceModel, android.widget.TextView devicePrice,
      android.widget.ImageView image, android.widget.FrameLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceModel = deviceModel;
    this.devicePrice = devicePrice;
    this.image = image;
    this.root = root;
  }
  /**
   * Implementations record the value and schedule a rebind rather than touching the views
   * directly.
   */
  public abstract void setMobile(@Nullable MobileViewModel Mobile);
  public abstract void setActionHandler(@Nullable MobilesActionHandler ActionHandler);
  public abstract void setFilter(@Nullable String Filter);
}

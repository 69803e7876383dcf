/*
 * Declares the binding contract for the item_feature layout. It offers static inflate and bind
 * factories for that layout, holds the feature model and action handler, and leaves the setters
 * abstract for a concrete subclass. The overloads without a component fetch DataBindingUtil's
 * default component and delegate to the overload that takes one.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pk.com.lorvovan.lorvovan.main.FeatureViewModel;
import pk.com.lorvovan.lorvovan.main.ItemsActionHandler;

public abstract class ItemFeatureBinding extends ViewDataBinding {
    @NonNull
    public static ItemFeatureBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_feature, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ItemFeatureBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemFeatureBinding>inflateInternal(inflater, pk.com.lorvovan.lorvovan.R.layout.item_feature, null, false, component);
    }

    @NonNull
    public static ItemFeatureBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With a parent, root supplies the layout params, and attachToRoot decides whether the
        // view is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_feature, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ItemFeatureBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemFeatureBinding>inflateInternal(inflater, pk.com.lorvovan.lorvovan.R.layout.item_feature, root, attachToRoot, component);
    }
    @NonNull
    public static ItemFeatureBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @NonNull
    @Deprecated
    public static ItemFeatureBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Builds the binding for an already inflated view, treating it as the item_feature layout.
        return (ItemFeatureBinding)bind(component, view, pk.com.lorvovan.lorvovan.R.layout.item_feature);
    }
  @Bindable
  protected ItemsActionHandler mActionHandler;
  @Bindable
  protected FeatureViewModel mFeature;

  @Nullable
  public FeatureViewModel getFeature() {
    return mFeature;
  }
  @Nullable
  public ItemsActionHandler getActionHandler() {
    return mActionHandler;
  }

  /**
   * _localFieldCount is the number of observable slots the subclass can register;
   * ItemFeatureBindingImpl passes 1.
   */
  protected ItemFeatureBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  /**
   * Implementations store the value and schedule a rebind; they do not update the views
   * themselves.
   */
  public abstract void setFeature(@Nullable FeatureViewModel feature);
  public abstract void setActionHandler(@Nullable ItemsActionHandler actionHandler);
}

/*
 * Abstract binding for the item_alert_large layout, holding the media image view and the alert and
 * action-handler variables that a subclass fills in. The static inflate overloads all end in
 * inflateInternal with R.layout.item_alert_large, and the short forms supply
 * DataBindingUtil.getDefaultComponent() as the component. The bind overloads attach an already
 * inflated view of that layout and cast the result to this type. How a setter marks views for
 * rebinding is left to the abstract setAlert and setActionHandler.
 */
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
import pk.com.lorvovan.lorvovan.alerts.AlertViewModel;
import pk.com.lorvovan.lorvovan.alerts.AlertsItemActionHandler;

/**
 * Holds the media image of an alert row with its large image, and the alert and action-handler variables.
 */
public abstract class ItemAlertLargeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView media;

  @Bindable
  protected AlertViewModel mAlert;

  @Bindable
  protected AlertsItemActionHandler mActionHandler;

  protected ItemAlertLargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView media) {
    super(_bindingComponent, _root, _localFieldCount);
    // The caller supplies media; ItemAlertLargeBindingImpl passes the view mapped to slot 3.
    this.media = media;
  }

  public abstract void setAlert(@Nullable AlertViewModel alert);

  @Nullable
  public AlertViewModel getAlert() {
    // Only reads the field; null until setAlert has been called with a value.
    return mAlert;
  }

  public abstract void setActionHandler(@Nullable AlertsItemActionHandler actionHandler);

  @Nullable
  public AlertsItemActionHandler getActionHandler() {
    // Holds whatever setActionHandler last stored, including null.
    return mActionHandler;
  }

  @NonNull
  public static ItemAlertLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlertLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAlertLargeBinding>inflateInternal(inflater, R.layout.item_alert_large, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAlertLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlertLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflating with no parent and without attaching leaves the row detached, so adding it to a
    // list is up to the caller.
    return ViewDataBinding.<ItemAlertLargeBinding>inflateInternal(inflater, R.layout.item_alert_large, null, false, component);
  }

  public static ItemAlertLargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAlertLargeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAlertLargeBinding)bind(component, view, R.layout.item_alert_large);
  }
}

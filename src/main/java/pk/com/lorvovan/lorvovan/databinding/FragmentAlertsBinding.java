/*
 * Holds typed references to the RecyclerView and ProgressBar of the alerts fragment layout. The
 * static inflate and bind methods route through ViewDataBinding with R.layout.fragment_alerts, and
 * a concrete subclass supplies both views through the protected constructor.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pk.com.lorvovan.lorvovan.R;

public abstract class FragmentAlertsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listAlerts;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Both views are stored as final fields; a subclass must pass the list before the progress bar,
   * in parameter order.
   */
  protected FragmentAlertsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listAlerts, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listAlerts = listAlerts;
    this.progressBar = progressBar;
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_alerts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the returned root view is not added to any container.
    return ViewDataBinding.<FragmentAlertsBinding>inflateInternal(inflater, R.layout.fragment_alerts, null, false, component);
  }

  public static FragmentAlertsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlertsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated fragment_alerts view; the cast narrows
    // ViewDataBinding to this type.
    return (FragmentAlertsBinding)bind(component, view, R.layout.fragment_alerts);
  }
}

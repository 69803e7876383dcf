package pk.com.lorvovan.lorvovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.mobiles.MobilesToolbarActionHandler;

/**
 * Base for the fragment_mobiles layout: the sort and filter buttons and the list/grid switch, bound
 * to actionHandler, above the phones list and its loading indicator.
 */
public abstract class FragmentMobilesBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonFilter;

  @NonNull
  public final RadioButton buttonListView;

  @NonNull
  public final RecyclerView listMobiles;

  @NonNull
  public final ProgressBar progressBar;

  @Bindable
  protected MobilesToolbarActionHandler mActionHandler;

  protected FragmentMobilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonFilter,
      RadioButton buttonListView,
      RecyclerView listMobiles,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFilter = buttonFilter;
    this.buttonListView = buttonListView;
    this.listMobiles = listMobiles;
    this.progressBar = progressBar;
  }

  public abstract void setActionHandler(@Nullable MobilesToolbarActionHandler actionHandler);

  @Nullable
  public MobilesToolbarActionHandler getActionHandler() {
    return mActionHandler;
  }

  @NonNull
  public static FragmentMobilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_mobiles, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMobilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMobilesBinding>inflateInternal(inflater, R.layout.fragment_mobiles, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMobilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_mobiles, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMobilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMobilesBinding>inflateInternal(inflater, R.layout.fragment_mobiles, null, false, component);
  }

  public static FragmentMobilesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentMobilesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMobilesBinding)bind(component, view, R.layout.fragment_mobiles);
  }
}

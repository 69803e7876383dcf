package pk.com.lorvovan.lorvovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.specs.model.SpecsModel;

/**
 * Base for the fragment_fullspecs layout: one spec group, its heading bound to specsModel.category
 * and specsLayout, into which the caller adds one row per item.
 */
public abstract class FragmentFullspecsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout specsLayout;

  @Bindable
  protected SpecsModel mSpecsModel;

  protected FragmentFullspecsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout specsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.specsLayout = specsLayout;
  }

  public abstract void setSpecsModel(@Nullable SpecsModel specsModel);

  @Nullable
  public SpecsModel getSpecsModel() {
    return mSpecsModel;
  }

  @NonNull
  public static FragmentFullspecsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_fullspecs, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentFullspecsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFullspecsBinding>inflateInternal(inflater, R.layout.fragment_fullspecs, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFullspecsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_fullspecs, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentFullspecsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFullspecsBinding>inflateInternal(inflater, R.layout.fragment_fullspecs, null, false, component);
  }

  public static FragmentFullspecsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentFullspecsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFullspecsBinding)bind(component, view, R.layout.fragment_fullspecs);
  }
}

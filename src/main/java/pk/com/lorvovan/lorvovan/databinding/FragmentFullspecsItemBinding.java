package pk.com.lorvovan.lorvovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.specs.model.SpecsModel;

/**
 * Base for the fragment_fullspecs_item layout: one spec row showing specsItem.name and
 * specsItem.detail. It has no view fields.
 */
public abstract class FragmentFullspecsItemBinding extends ViewDataBinding {
  @Bindable
  protected SpecsModel.SpecsItem mSpecsItem;

  protected FragmentFullspecsItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSpecsItem(@Nullable SpecsModel.SpecsItem specsItem);

  @Nullable
  public SpecsModel.SpecsItem getSpecsItem() {
    return mSpecsItem;
  }

  @NonNull
  public static FragmentFullspecsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_fullspecs_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentFullspecsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFullspecsItemBinding>inflateInternal(inflater, R.layout.fragment_fullspecs_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFullspecsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_fullspecs_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentFullspecsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFullspecsItemBinding>inflateInternal(inflater, R.layout.fragment_fullspecs_item, null, false, component);
  }

  public static FragmentFullspecsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentFullspecsItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFullspecsItemBinding)bind(component, view, R.layout.fragment_fullspecs_item);
  }
}

package pk.com.lorvovan.lorvovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pk.com.lorvovan.lorvovan.R;

/**
 * Base for the fragment_pricecomparison_list layout, included by fragment_specs: the list of
 * online deals. No variables.
 */
public abstract class FragmentPricecomparisonListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView priceComparisonList;

  protected FragmentPricecomparisonListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView priceComparisonList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceComparisonList = priceComparisonList;
  }

  @NonNull
  public static FragmentPricecomparisonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_pricecomparison_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPricecomparisonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPricecomparisonListBinding>inflateInternal(inflater, R.layout.fragment_pricecomparison_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPricecomparisonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_pricecomparison_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPricecomparisonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPricecomparisonListBinding>inflateInternal(inflater, R.layout.fragment_pricecomparison_list, null, false, component);
  }

  public static FragmentPricecomparisonListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentPricecomparisonListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPricecomparisonListBinding)bind(component, view, R.layout.fragment_pricecomparison_list);
  }
}

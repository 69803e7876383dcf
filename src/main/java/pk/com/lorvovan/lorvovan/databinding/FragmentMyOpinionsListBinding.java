/*
 * Abstract binding for the opinions list layout. It keeps the RecyclerView and ProgressBar as
 * final fields, set once by the subclass constructor. The inflate and bind overloads without a
 * component pass the default component to the deprecated overloads, which inflate or bind
 * R.layout.fragment_my_opinions_list through ViewDataBinding.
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

/**
 * Holds the My Opinions list and its progress bar. The layout has no variables.
 */
public abstract class FragmentMyOpinionsListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 0.
   */
  protected FragmentMyOpinionsListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.progressBar = progressBar;
  }

  @NonNull
  public static FragmentMyOpinionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyOpinionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view.
    return ViewDataBinding.<FragmentMyOpinionsListBinding>inflateInternal(inflater, R.layout.fragment_my_opinions_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyOpinionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyOpinionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the inflated view is returned detached for the caller to place.
    return ViewDataBinding.<FragmentMyOpinionsListBinding>inflateInternal(inflater, R.layout.fragment_my_opinions_list, null, false, component);
  }

  public static FragmentMyOpinionsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyOpinionsListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view should be the top view inflated from
    // fragment_my_opinions_list.
    return (FragmentMyOpinionsListBinding)bind(component, view, R.layout.fragment_my_opinions_list);
  }
}

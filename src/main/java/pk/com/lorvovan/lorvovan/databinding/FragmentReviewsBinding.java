/*
 * Gives typed access to the fragment_reviews views and builds instances either by inflating that
 * layout or by binding a view already inflated from it. The plain inflate and bind calls take
 * DataBindingUtil's default component and delegate to the deprecated overloads that accept any
 * Object as component, and those hand R.layout.fragment_reviews to ViewDataBinding. No variables
 * are declared, so the caller fills listReviews and toggles progressBar itself.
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
 * Holds the non-null list and progress bar views from fragment_reviews.
 */
public abstract class FragmentReviewsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listReviews;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * _localFieldCount counts observed fields. listReviews and progressBar must come in the same
   * order the subclass passes them.
   */
  protected FragmentReviewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listReviews, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listReviews = listReviews;
    this.progressBar = progressBar;
  }

  @NonNull
  public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the inflated views join root or only take its
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_reviews, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: the inflated tree has no parent until the caller adds it.
    return ViewDataBinding.<FragmentReviewsBinding>inflateInternal(inflater, R.layout.fragment_reviews, null, false, component);
  }

  /**
   * view must be the top view inflated from fragment_reviews.
   */
  public static FragmentReviewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReviewsBinding bind(@NonNull View view, @Nullable Object component) {
    // R.layout.fragment_reviews selects the binding built for view, which is then cast to this
    // type.
    return (FragmentReviewsBinding)bind(component, view, R.layout.fragment_reviews);
  }
}

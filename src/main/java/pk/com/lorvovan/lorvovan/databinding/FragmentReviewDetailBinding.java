/*
 * Declares the typed handle for fragment_review_detail. A subclass constructor fills the web view
 * and progress bar fields, and subclasses implement setReview and setActionHandler to store the
 * two bindable values and react to them. The static factories inflate or bind the fixed layout
 * resource and return the concrete subclass that the data binding library picks for it. Overloads
 * without a component forward to DataBindingUtil's default component.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.reviewdetail.ReviewDetailActionHandler;
import pk.com.lorvovan.lorvovan.reviews.ReviewViewModel;

/**
 * Holds the web view and progress bar of fragment_review_detail, and the review and action-handler
 * variables that its specs and user-opinions buttons use.
 */
public abstract class FragmentReviewDetailBinding extends ViewDataBinding {
  /**
   * Named after the layout id; this is the web view that shows the review text.
   */
  @NonNull
  public final WebView content;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Backing field for getReview, written by the subclass's setReview.
   */
  @Bindable
  protected ReviewViewModel mReview;

  /**
   * Backing field for getActionHandler, written by the subclass's setActionHandler.
   */
  @Bindable
  protected ReviewDetailActionHandler mActionHandler;

  /**
   * _localFieldCount is how many observable objects the subclass tracks. The views come already
   * cast from the subclass's bindings array.
   */
  protected FragmentReviewDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView content, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.progressBar = progressBar;
  }

  /**
   * Implementations decide whether the review is observed and whether a rebind follows.
   */
  public abstract void setReview(@Nullable ReviewViewModel review);

  @Nullable
  public ReviewViewModel getReview() {
    return mReview;
  }

  public abstract void setActionHandler(@Nullable ReviewDetailActionHandler actionHandler);

  @Nullable
  public ReviewDetailActionHandler getActionHandler() {
    return mActionHandler;
  }

  @NonNull
  public static FragmentReviewDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component taken from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReviewDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_review_detail under root and returns its binding
    // cast to this type.
    return ViewDataBinding.<FragmentReviewDetailBinding>inflateInternal(inflater, R.layout.fragment_review_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReviewDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentReviewDetailBinding>inflateInternal(inflater, R.layout.fragment_review_detail, null, false, component);
  }

  public static FragmentReviewDetailBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_review_detail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReviewDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which concrete binding to build for the view.
    return (FragmentReviewDetailBinding)bind(component, view, R.layout.fragment_review_detail);
  }
}

/*
 * Declares the views and bindable variables of the review card layout, plus static factories that
 * inflate R.layout.item_review or bind a view already inflated from it. A subclass implements
 * setReview and setActionHandler to fill mReview and mActionHandler, which the getters here
 * return. Each overload without a component passes DataBindingUtil's default component on to its
 * deprecated twin that takes one.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.reviews.ReviewViewModel;
import pk.com.lorvovan.lorvovan.reviews.ReviewsItemActionHandler;

public abstract class ItemReviewBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView reviewDate;

  /**
   * A FrameLayout rather than an ImageView, so the subclass decides what is placed inside it.
   */
  @NonNull
  public final FrameLayout reviewImage;

  @NonNull
  public final TextView reviewTitle;

  /**
   * Holds the review model last set; it stays null until setReview runs.
   */
  @Bindable
  protected ReviewViewModel mReview;

  /**
   * Holds the handler for taps on the card; null until setActionHandler runs.
   */
  @Bindable
  protected ReviewsItemActionHandler mActionHandler;

  /**
   * _localFieldCount is how many observable objects the subclass watches; the four views arrive
   * already found and cast.
   */
  protected ItemReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView reviewDate, FrameLayout reviewImage, TextView reviewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.reviewDate = reviewDate;
    this.reviewImage = reviewImage;
    this.reviewTitle = reviewTitle;
  }

  public abstract void setReview(@Nullable ReviewViewModel review);

  @Nullable
  public ReviewViewModel getReview() {
    return mReview;
  }

  public abstract void setActionHandler(@Nullable ReviewsItemActionHandler actionHandler);

  @Nullable
  public ReviewsItemActionHandler getActionHandler() {
    return mActionHandler;
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the card is added to root; when false, root only supplies layout
    // params.
    return inflateInternal(inflater, R.layout.item_review, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return inflateInternal(inflater, R.layout.item_review, null, false, component);
  }

  public static ItemReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view inflated from item_review and casts it to this type.
    return (ItemReviewBinding)bind(component, view, R.layout.item_review);
  }
}

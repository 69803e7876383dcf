/*
 * Declares the views and bindable variables of the news card layout, plus static factories that
 * inflate R.layout.item_news or bind a view already inflated from it. A subclass supplies the
 * setters that store into mNews and mActionHandler, and the getters here return those fields. Each
 * overload without a component passes DataBindingUtil's default component on to its deprecated
 * twin that takes one.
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
import pk.com.lorvovan.lorvovan.news.NewsItemActionHandler;
import pk.com.lorvovan.lorvovan.news.NewsViewModel;

public abstract class ItemNewsBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView reviewDate;

  @NonNull
  public final FrameLayout reviewImage;

  @NonNull
  public final TextView reviewTitle;

  /**
   * Holds the news model last set; it stays null until setNews runs.
   */
  @Bindable
  protected NewsViewModel mNews;

  /**
   * Holds the handler that a subclass calls on taps; null until setActionHandler runs.
   */
  @Bindable
  protected NewsItemActionHandler mActionHandler;

  /**
   * _localFieldCount is how many observable objects the subclass watches; the four views arrive
   * already found and cast.
   */
  protected ItemNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView reviewDate, FrameLayout reviewImage, TextView reviewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.reviewDate = reviewDate;
    this.reviewImage = reviewImage;
    this.reviewTitle = reviewTitle;
  }

  public abstract void setNews(@Nullable NewsViewModel news);

  @Nullable
  public NewsViewModel getNews() {
    return mNews;
  }

  public abstract void setActionHandler(@Nullable NewsItemActionHandler actionHandler);

  @Nullable
  public NewsItemActionHandler getActionHandler() {
    return mActionHandler;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated card is added to root; when false, root only supplies
    // layout params.
    return inflateInternal(inflater, R.layout.item_news, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the card gets no layout params from a parent.
    return inflateInternal(inflater, R.layout.item_news, null, false, component);
  }

  public static ItemNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view inflated from item_news and casts it to this type.
    return (ItemNewsBinding)bind(component, view, R.layout.item_news);
  }
}

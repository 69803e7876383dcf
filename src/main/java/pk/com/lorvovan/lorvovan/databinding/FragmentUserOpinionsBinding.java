/*
 * Declares the binding for the user opinions screen. It holds final references to the collapsing
 * toolbar, list, mobile image, progress bar, toolbar and post button, plus four bindable
 * variables: title, image URL, header type and action handler. FragmentUserOpinionsBindingImpl
 * implements the setters and the view updates. All the static inflate and bind methods end in
 * ViewDataBinding with R.layout.fragment_user_opinions. A caller inflates first and then sets the
 * variables.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.useropinions.UserOpinionActionHandler;
import pk.com.lorvovan.lorvovan.useropinions.UserOpinionHeaderType;

public abstract class FragmentUserOpinionsBinding extends ViewDataBinding {
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Exposed for the caller; the binding's update pass sets nothing on this list, so supplying its
   * adapter is left to other code.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView mobileImageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button userOpinionButton;

  /**
   * Read when the views are refreshed; getTitle returns null until setTitle has run.
   */
  @Bindable
  protected String mTitle;

  /**
   * Backing field for getImageUrl, null until setImageUrl stores a value.
   */
  @Bindable
  protected String mImageUrl;

  @Bindable
  protected UserOpinionHeaderType mHeaderType;

  /**
   * Backing field for getActionHandler; the Impl reads it when the post button is clicked.
   */
  @Bindable
  protected UserOpinionActionHandler mActionHandler;

  /**
   * Stores the located views. The Impl passes 0 for _localFieldCount, so no observable fields are
   * tracked.
   */
  protected FragmentUserOpinionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CollapsingToolbarLayout collapsingToolbar, RecyclerView list, ImageView mobileImageView,
      ProgressBar progressBar, Toolbar toolbar, Button userOpinionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbar = collapsingToolbar;
    this.list = list;
    this.mobileImageView = mobileImageView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.userOpinionButton = userOpinionButton;
  }

  /**
   * Each abstract setter here is implemented in FragmentUserOpinionsBindingImpl, which also
   * defines which of them schedule a rebind.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  public abstract void setHeaderType(@Nullable UserOpinionHeaderType headerType);

  @Nullable
  public UserOpinionHeaderType getHeaderType() {
    return mHeaderType;
  }

  public abstract void setActionHandler(@Nullable UserOpinionActionHandler actionHandler);

  @Nullable
  public UserOpinionActionHandler getActionHandler() {
    return mActionHandler;
  }

  @NonNull
  public static FragmentUserOpinionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component; when attachToRoot is true, the inflated view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserOpinionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.fragment_user_opinions tells inflateInternal which concrete binding to create.
    return ViewDataBinding.<FragmentUserOpinionsBinding>inflateInternal(inflater, R.layout.fragment_user_opinions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserOpinionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserOpinionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserOpinionsBinding>inflateInternal(inflater, R.layout.fragment_user_opinions, null, false, component);
  }

  /**
   * Binds an existing view that should be the root of fragment_user_opinions.
   */
  public static FragmentUserOpinionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserOpinionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the result of ViewDataBinding.bind to this binding type.
    return (FragmentUserOpinionsBinding)bind(component, view, R.layout.fragment_user_opinions);
  }
}

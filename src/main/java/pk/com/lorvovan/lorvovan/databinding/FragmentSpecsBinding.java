/*
 * Declares the binding for the specs layout. It holds final references to that layout's buttons,
 * containers, images and progress bar, the nested price comparison binding, and two bindable
 * variables: a MobileViewModel and a SpecsActionHandler. The static inflate and bind methods end
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_specs, which
 * build the concrete subclass that implements the abstract setters. Callers first inflate or bind,
 * then set the variables. The getters return only what the last setter stored, so they give null
 * before then.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.mobiles.MobileViewModel;
import pk.com.lorvovan.lorvovan.specs.SpecsActionHandler;

public abstract class FragmentSpecsBinding extends ViewDataBinding {
  @NonNull
  public final Button compareButton;

  @NonNull
  public final Button completeSpecsButton;

  @NonNull
  public final LinearLayout defaultLayout;

  @NonNull
  public final FrameLayout fullSpecsLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button keySpecsButton;

  @NonNull
  public final LinearLayout keySpecsLayout;

  @NonNull
  public final FrameLayout listVideoReviews;

  @NonNull
  public final FrameLayout nativeExpressAdLayout;

  @NonNull
  public final TextView onlineDealsLabel;

  /**
   * A nested binding for the included price comparison layout rather than a plain view; its own
   * views and variables are reached through this object.
   */
  @NonNull
  public final FragmentPricecomparisonListBinding priceComparisonLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button reviewsButton;

  @NonNull
  public final Button share;

  @NonNull
  public final LinearLayout smartPhoneLayout;

  @NonNull
  public final Button userOpinionButton;

  @NonNull
  public final FrameLayout userOpinionContainer;

  @NonNull
  public final ImageView videoImage;

  /**
   * Backing field returned by getMobile; it stays null until a concrete setMobile stores a value.
   */
  @Bindable
  protected MobileViewModel mMobile;

  /**
   * Backing field returned by getActionHandler, null until setActionHandler runs on the concrete
   * binding.
   */
  @Bindable
  protected SpecsActionHandler mActionHandler;

  /**
   * Receives the views the subclass has already located and stores them in the public final
   * fields. _localFieldCount is passed to ViewDataBinding unchanged and tells it how many
   * observable fields the subclass tracks.
   */
  protected FragmentSpecsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button compareButton, Button completeSpecsButton, LinearLayout defaultLayout,
      FrameLayout fullSpecsLayout, LinearLayout headerLayout, ImageView image, Button keySpecsButton,
      LinearLayout keySpecsLayout, FrameLayout listVideoReviews, FrameLayout nativeExpressAdLayout,
      TextView onlineDealsLabel, FragmentPricecomparisonListBinding priceComparisonLayout,
      ProgressBar progressBar, Button reviewsButton, Button share, LinearLayout smartPhoneLayout,
      Button userOpinionButton, FrameLayout userOpinionContainer, ImageView videoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.compareButton = compareButton;
    this.completeSpecsButton = completeSpecsButton;
    this.defaultLayout = defaultLayout;
    this.fullSpecsLayout = fullSpecsLayout;
    this.headerLayout = headerLayout;
    this.image = image;
    this.keySpecsButton = keySpecsButton;
    this.keySpecsLayout = keySpecsLayout;
    this.listVideoReviews = listVideoReviews;
    this.nativeExpressAdLayout = nativeExpressAdLayout;
    this.onlineDealsLabel = onlineDealsLabel;
    this.priceComparisonLayout = priceComparisonLayout;
    this.progressBar = progressBar;
    this.reviewsButton = reviewsButton;
    this.share = share;
    this.smartPhoneLayout = smartPhoneLayout;
    this.userOpinionButton = userOpinionButton;
    this.userOpinionContainer = userOpinionContainer;
    this.videoImage = videoImage;
  }

  /**
   * Abstract so the layout-specific subclass decides how a new value marks views for update.
   */
  public abstract void setMobile(@Nullable MobileViewModel mobile);

  @Nullable
  public MobileViewModel getMobile() {
    return mMobile;
  }

  /**
   * Like setMobile, implemented by the subclass; getActionHandler reads the stored value back.
   */
  public abstract void setActionHandler(@Nullable SpecsActionHandler actionHandler);

  @Nullable
  public SpecsActionHandler getActionHandler() {
    return mActionHandler;
  }

  /**
   * Supplies DataBindingUtil's default component. attachToRoot follows LayoutInflater: when it is
   * true, the inflated view is added to root.
   */
  @NonNull
  public static FragmentSpecsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpecsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which concrete binding inflateInternal constructs for this abstract
    // type.
    return ViewDataBinding.<FragmentSpecsBinding>inflateInternal(inflater, R.layout.fragment_specs, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpecsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned view is detached and its root layout params are not
    // resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpecsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSpecsBinding>inflateInternal(inflater, R.layout.fragment_specs, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one; the view is expected to
   * be the root of fragment_specs.
   */
  public static FragmentSpecsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSpecsBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind looks up the binding for the layout id; the cast narrows its
    // result to this type.
    return (FragmentSpecsBinding)bind(component, view, R.layout.fragment_specs);
  }
}

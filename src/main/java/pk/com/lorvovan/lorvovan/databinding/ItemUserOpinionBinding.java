/*
 * Declares the opinion-card binding: the card and title-bar views, the opinion and action-handler
 * variables behind @Bindable getters, and static factories. The inflate methods build it from
 * R.layout.item_user_opinion, either detached or under a parent, and bind wraps a view that
 * already holds that layout. The variants without a component pass DataBindingUtil's default
 * component. Writing the variables is left to subclasses through the abstract setters, which
 * decide whether a change triggers a rebind.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.useropinions.UserOpinionActionHandler;
import pk.com.lorvovan.lorvovan.useropinions.UserOpinionViewModel;

/**
 * Holds the opinion card, its title bar and the opinion and action-handler variables.
 */
public abstract class ItemUserOpinionBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout titleBar;

  @Bindable
  protected UserOpinionViewModel mOpinion;

  @Bindable
  protected UserOpinionActionHandler mActionHandler;

  /**
   * _localFieldCount tells the base class how many observed objects the subclass tracks; the two
   * views come from the subclass's mapped bindings.
   */
  protected ItemUserOpinionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, LinearLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.titleBar = titleBar;
  }

  public abstract void setOpinion(@Nullable UserOpinionViewModel opinion);

  @Nullable
  public UserOpinionViewModel getOpinion() {
    return mOpinion;
  }

  public abstract void setActionHandler(@Nullable UserOpinionActionHandler actionHandler);

  @Nullable
  public UserOpinionActionHandler getActionHandler() {
    return mActionHandler;
  }

  @NonNull
  public static ItemUserOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true the card is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUserOpinionBinding>inflateInternal(inflater, R.layout.item_user_opinion, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserOpinionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the view is created detached and gets no layout parameters from one.
    return ViewDataBinding.<ItemUserOpinionBinding>inflateInternal(inflater, R.layout.item_user_opinion, null, false, component);
  }

  public static ItemUserOpinionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserOpinionBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_user_opinion; the result is cast to this type.
    return (ItemUserOpinionBinding)bind(component, view, R.layout.item_user_opinion);
  }
}

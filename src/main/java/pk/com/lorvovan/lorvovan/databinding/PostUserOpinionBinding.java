/*
 * Declares the post-opinion form binding: the user name, email and opinion EditTexts, the rating
 * bar and the submit button, plus the opinion and action-handler variables behind @Bindable
 * getters. The static inflate methods build it from R.layout.post_user_opinion, and bind wraps a
 * view that already holds that layout. Each variant without a component uses DataBindingUtil's
 * default component. Subclasses supply the setters and decide how the variables reach the views
 * and whether a change triggers a rebind.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.useropinions.UserOpinionActionHandler;
import pk.com.lorvovan.lorvovan.useropinions.UserOpinionViewModel;

/**
 * Holds the post-opinion form views and the opinion and action-handler variables.
 */
public abstract class PostUserOpinionBinding extends ViewDataBinding {
  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final EditText opinionEditText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final Button submitOpinionButton;

  @NonNull
  public final EditText userNameEditText;

  @Bindable
  protected UserOpinionViewModel mOpinion;

  @Bindable
  protected UserOpinionActionHandler mActionHandler;

  /**
   * The views arrive from the subclass's mapped bindings and are stored as given; _localFieldCount
   * tells the base class how many observed objects to track.
   */
  protected PostUserOpinionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText emailEditText, EditText opinionEditText, RatingBar ratingBar,
      Button submitOpinionButton, EditText userNameEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailEditText = emailEditText;
    this.opinionEditText = opinionEditText;
    this.ratingBar = ratingBar;
    this.submitOpinionButton = submitOpinionButton;
    this.userNameEditText = userNameEditText;
  }

  /**
   * Abstract, so any rebind on a new opinion is up to the subclass; getOpinion only returns the
   * stored field.
   */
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
  public static PostUserOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true the form is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostUserOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PostUserOpinionBinding>inflateInternal(inflater, R.layout.post_user_opinion, root, attachToRoot, component);
  }

  @NonNull
  public static PostUserOpinionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostUserOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The form is created detached, with no parent to supply layout parameters.
    return ViewDataBinding.<PostUserOpinionBinding>inflateInternal(inflater, R.layout.post_user_opinion, null, false, component);
  }

  public static PostUserOpinionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PostUserOpinionBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from post_user_opinion; the result is cast to this type.
    return (PostUserOpinionBinding)bind(component, view, R.layout.post_user_opinion);
  }
}

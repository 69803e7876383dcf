/*
 * Declares the binding for a video review row. It holds final references to the thumbnail frame,
 * thumbnail image, title text and duration text, plus a VideoReview and a VideoReviewsPresenter as
 * bindable variables. FragmentVideoBindingImpl implements the setters, fills the texts from the
 * video and routes taps to the presenter. The static inflate and bind methods pass
 * R.layout.fragment_video to ViewDataBinding.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.VideoReview;
import pk.com.lorvovan.lorvovan.videoreviews.VideoReviewsPresenter;

public abstract class FragmentVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout thumbnailFrame;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final TextView videoTitle;

  /**
   * Read during rebinds and again when the row is tapped, so replacing it changes which video a
   * tap plays.
   */
  @Bindable
  protected VideoReview mVideo;

  /**
   * Typed as the presenter itself; the Impl calls its playVideo when the row is clicked.
   */
  @Bindable
  protected VideoReviewsPresenter mActionHandler;

  /**
   * The Impl passes 0 local fields and the views from slots 3, 1, 4 and 2, in that order.
   */
  protected FragmentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout thumbnailFrame, TextView videoDuration, ImageView videoThumbnail,
      TextView videoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailFrame = thumbnailFrame;
    this.videoDuration = videoDuration;
    this.videoThumbnail = videoThumbnail;
    this.videoTitle = videoTitle;
  }

  public abstract void setVideo(@Nullable VideoReview video);

  @Nullable
  public VideoReview getVideo() {
    return mVideo;
  }

  public abstract void setActionHandler(@Nullable VideoReviewsPresenter actionHandler);

  @Nullable
  public VideoReviewsPresenter getActionHandler() {
    return mActionHandler;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component; when attachToRoot is true, the row is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete binding that inflateInternal builds.
    return ViewDataBinding.<FragmentVideoBinding>inflateInternal(inflater, R.layout.fragment_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the row comes back detached.
    return ViewDataBinding.<FragmentVideoBinding>inflateInternal(inflater, R.layout.fragment_video, null, false, component);
  }

  /**
   * Binds a view that is already inflated and expected to be the root of fragment_video.
   */
  public static FragmentVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the result of ViewDataBinding.bind to this binding type.
    return (FragmentVideoBinding)bind(component, view, R.layout.fragment_video);
  }
}

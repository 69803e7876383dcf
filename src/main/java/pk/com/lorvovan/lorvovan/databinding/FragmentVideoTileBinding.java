/*
 * Declares the binding for the video tile layout. It has the same four views and the same two
 * bindable variables, VideoReview and VideoReviewsPresenter, as the video row binding, but is tied
 * to R.layout.fragment_video_tile. The concrete subclass implements setVideo and setActionHandler,
 * and the getters return what those stored, null before any call. Callers get an instance through
 * the static inflate or bind methods, then set the variables.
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

public abstract class FragmentVideoTileBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout thumbnailFrame;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final TextView videoTitle;

  /**
   * Null until setVideo runs on the concrete binding; getVideo returns this field as is.
   */
  @Bindable
  protected VideoReview mVideo;

  /**
   * Backing field for getActionHandler, null until setActionHandler stores a presenter.
   */
  @Bindable
  protected VideoReviewsPresenter mActionHandler;

  /**
   * Stores the views the subclass located; _localFieldCount is handed to ViewDataBinding
   * unchanged.
   */
  protected FragmentVideoTileBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static FragmentVideoTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component; when attachToRoot is true, the tile is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tile layout id makes inflateInternal build the tile's concrete binding, not the row's.
    return ViewDataBinding.<FragmentVideoTileBinding>inflateInternal(inflater, R.layout.fragment_video_tile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoTileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tile is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null root and attachToRoot false: root layout params are not resolved against any container.
    return ViewDataBinding.<FragmentVideoTileBinding>inflateInternal(inflater, R.layout.fragment_video_tile, null, false, component);
  }

  public static FragmentVideoTileBinding bind(@NonNull View view) {
    // Binds a view that is already inflated and expected to be the root of fragment_video_tile.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoTileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the result of ViewDataBinding.bind to this binding type.
    return (FragmentVideoTileBinding)bind(component, view, R.layout.fragment_video_tile);
  }
}

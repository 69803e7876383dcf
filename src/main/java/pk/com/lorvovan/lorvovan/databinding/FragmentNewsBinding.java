/*
 * Wraps the views of the fragment_news layout and offers static ways to get an instance: inflate a
 * new tree, or bind a view already inflated from that layout. Each non-deprecated factory adds
 * DataBindingUtil's default component and forwards to its deprecated twin, which passes
 * R.layout.fragment_news to ViewDataBinding. The class declares no variables, so the caller fills
 * listNews and shows or hides progressBar directly.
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
 * Holds the non-null list and progress bar views from fragment_news.
 */
public abstract class FragmentNewsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listNews;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * _localFieldCount counts observed fields. listNews and progressBar must come in the same
   * order the subclass passes them.
   */
  protected FragmentNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listNews, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listNews = listNews;
    this.progressBar = progressBar;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_news, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false gives a detached tree that the caller must add to a parent itself.
    return ViewDataBinding.<FragmentNewsBinding>inflateInternal(inflater, R.layout.fragment_news, null, false, component);
  }

  /**
   * view must be the top view inflated from fragment_news.
   */
  public static FragmentNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for view, and the result is cast
    // to this type.
    return (FragmentNewsBinding)bind(component, view, R.layout.fragment_news);
  }
}

/*
 * Attaches Glide preloading to a RecyclerView. Every convenience constructor gets a RequestManager
 * from Glide.with and hands off to the last constructor. That constructor builds a ListPreloader
 * from the model provider, the size provider and maxPreload, and wraps it in a
 * RecyclerToListViewScrollListener. Each onScrolled call is then passed straight to that wrapper,
 * and this class keeps no other state.
 */
package pk.com.lorvovan.lorvovan.glide;

import android.app.Activity;
import android.app.Fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestManager;

/**
 * Scroll listener for a {@link RecyclerView} that drives a {@link ListPreloader}.
 */
public final class RecyclerViewPreloader<T> extends RecyclerView.OnScrollListener {
  /**
   * Built once in the final constructor and shared by every later onScrolled call.
   */
  private final RecyclerToListViewScrollListener recyclerScrollListener;

  /**
   * The Activity, FragmentActivity and both Fragment overloads differ only in which Glide.with
   * overload supplies the RequestManager.
   */
  public RecyclerViewPreloader(Activity context, ListPreloader.PreloadModelProvider<T> preloadModelProvider,
                               ListPreloader.PreloadSizeProvider<T> preloadDimensionProvider, int maxPreload) {
    this(Glide.with(context), preloadModelProvider, preloadDimensionProvider, maxPreload);
  }

  public RecyclerViewPreloader(FragmentActivity context, ListPreloader.PreloadModelProvider<T> preloadModelProvider,
                               ListPreloader.PreloadSizeProvider<T> preloadDimensionProvider, int maxPreload) {
    this(Glide.with(context), preloadModelProvider, preloadDimensionProvider, maxPreload);
  }

  public RecyclerViewPreloader(Fragment context, ListPreloader.PreloadModelProvider<T> preloadModelProvider,
                               ListPreloader.PreloadSizeProvider<T> preloadDimensionProvider, int maxPreload) {
    this(Glide.with(context), preloadModelProvider, preloadDimensionProvider, maxPreload);
  }

  public RecyclerViewPreloader(androidx.fragment.app.Fragment context, ListPreloader.PreloadModelProvider<T> preloadModelProvider,
                               ListPreloader.PreloadSizeProvider<T> preloadDimensionProvider, int maxPreload) {
    this(Glide.with(context), preloadModelProvider, preloadDimensionProvider, maxPreload);
  }

  /**
   * maxPreload reaches the ListPreloader unchanged and caps how many items it preloads ahead.
   */
  public RecyclerViewPreloader(RequestManager requestManager, ListPreloader.PreloadModelProvider<T> preloadModelProvider,
                               ListPreloader.PreloadSizeProvider<T> preloadDimensionProvider, int maxPreload) {
    ListPreloader<T> listPreloader = new ListPreloader<>(preloadModelProvider, preloadDimensionProvider, maxPreload);
    recyclerScrollListener = new RecyclerToListViewScrollListener(listPreloader);
  }

  /**
   * Only scroll deltas are forwarded; onScrollStateChanged keeps the empty behaviour of the base
   * class.
   */
  @Override
  public void onScrolled(RecyclerView view, int dx, int dy) {
    recyclerScrollListener.onScrolled(view, dx, dy);
  }
}

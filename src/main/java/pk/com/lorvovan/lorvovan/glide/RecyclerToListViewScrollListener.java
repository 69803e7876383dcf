package pk.com.lorvovan.lorvovan.glide;

import android.widget.AbsListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Passes a {@link RecyclerView}'s scroll events on to an {@link AbsListView.OnScrollListener},
 * such as Glide's ListPreloader, in the ListView form: first visible position, number of visible
 * items and total count. Only scrolls are passed on, not scroll-state changes. The RecyclerView
 * must use a {@link LinearLayoutManager}.
 */
public final class RecyclerToListViewScrollListener extends RecyclerView.OnScrollListener {
  private final AbsListView.OnScrollListener scrollListener;
  private int lastFirstVisible = -1;
  private int lastVisibleCount = -1;
  private int lastItemCount = -1;

  public RecyclerToListViewScrollListener(AbsListView.OnScrollListener scrollListener) {
    this.scrollListener = scrollListener;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
    if (layoutManager == null || adapter == null) {
      return;
    }

    int firstVisible = layoutManager.findFirstVisibleItemPosition();
    int visibleCount = Math.abs(firstVisible - layoutManager.findLastVisibleItemPosition());
    int itemCount = adapter.getItemCount();

    // Only a change of the visible window is passed on.
    if (firstVisible != lastFirstVisible || visibleCount != lastVisibleCount
        || itemCount != lastItemCount) {
      scrollListener.onScroll(null, firstVisible, visibleCount, itemCount);
      lastFirstVisible = firstVisible;
      lastVisibleCount = visibleCount;
      lastItemCount = itemCount;
    }
  }
}

package pk.com.lorvovan.lorvovan.util;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled near its end. The presenters load page 1
 * themselves, so the first page requested here is 2; resetState starts over from there.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private static final int STARTING_PAGE_INDEX = 1;
    // How many items may remain below the last visible one before the next page is requested.
    private static final int VISIBLE_THRESHOLD = 5;

    private int mCurrentPage = STARTING_PAGE_INDEX;
    private int mPreviousTotalItemCount = 0;
    private boolean mLoading = false;
    private int mVisibleThreshold = VISIBLE_THRESHOLD;

    private RecyclerView.LayoutManager mLayoutManager;

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        setLayoutManager(layoutManager);
    }

    /**
     * Switches to the layout manager now attached to the list. A grid shows several items per
     * row, so the threshold grows with the span count.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        if (layoutManager instanceof GridLayoutManager) {
            mVisibleThreshold = VISIBLE_THRESHOLD * ((GridLayoutManager) layoutManager).getSpanCount();
        } else {
            mVisibleThreshold = VISIBLE_THRESHOLD;
        }
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        if (!(mLayoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int totalItemCount = getLoadedItemCount();
        int lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();

        // The loaded items were emptied or shrank: start over.
        if (totalItemCount < mPreviousTotalItemCount) {
            mCurrentPage = STARTING_PAGE_INDEX;
            mPreviousTotalItemCount = totalItemCount;
            mLoading = false;
        }

        // The requested page has arrived once the item count grows.
        if (mLoading && totalItemCount > mPreviousTotalItemCount) {
            mLoading = false;
            mPreviousTotalItemCount = totalItemCount;
        }

        if (!mLoading && totalItemCount > 0
                && lastVisibleItemPosition + mVisibleThreshold >= mLayoutManager.getItemCount()) {
            mCurrentPage++;
            mPreviousTotalItemCount = totalItemCount;
            mLoading = true;
            onLoadMore(mCurrentPage, totalItemCount, view);
        }
    }

    /**
     * How many items the pages loaded so far hold: by default the list's own item count. A list
     * that shows only part of them (a filtered copy) returns all of them, so that a page that adds
     * no shown row still counts as arrived.
     */
    protected int getLoadedItemCount() {
        return mLayoutManager.getItemCount();
    }

    /**
     * Forgets the pages loaded so far; call it when the list is cleared for a new query.
     */
    public void resetState() {
        mCurrentPage = STARTING_PAGE_INDEX;
        mPreviousTotalItemCount = 0;
        mLoading = false;
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}

/*
 * Adds spacing between the cells of a RecyclerView grid so that every column gets about the same
 * width. getItemOffsets works out each cell's left and right insets from the parent width, the
 * spacing and the column count. The cell with the column just after the first one reads the
 * mNeedLeftSpacing flag, which the first-column cell sets, so the cells must be laid out in
 * adapter order.
 */
package pk.com.lorvovan.lorvovan.util.decorators;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Class to apply spacing between GridLayout items
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int mSizeGridSpacingPx;
    private int mGridSize;

    /**
     * Set by a first-column cell and cleared by every other branch, so only the cell right after
     * it sees true.
     */
    private boolean mNeedLeftSpacing = false;

    public SpacesItemDecoration(int sizeGridSpacingPx, int gridSize) {
        this.mSizeGridSpacingPx = sizeGridSpacingPx;
        this.mGridSize = gridSize;
    }

    public void setSpanCount(int spanCount) {
        mGridSize = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: width 1000, spacing 20, 3 columns gives frameWidth (1000 - 40) / 3 = 320 and
        // padding 1000 / 3 - 320 = 13. Then cell 0 gets 0/13, cell 1 gets 7/7 and cell 2 gets
        // 13/0, which makes two gaps of 20.
        int frameWidth = (int) ((parent.getWidth() - (float) mSizeGridSpacingPx * (mGridSize - 1)) / mGridSize);
        int padding = parent.getWidth() / mGridSize - frameWidth;
        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        // Only the first row has no top gap.
        if (itemPosition < mGridSize) {
            outRect.top = 0;
        } else {
            outRect.top = mSizeGridSpacingPx;
        }
        if (itemPosition % mGridSize == 0) {
            outRect.left = 0;
            outRect.right = padding;
            mNeedLeftSpacing = true;
        } else if ((itemPosition + 1) % mGridSize == 0) {
            mNeedLeftSpacing = false;
            outRect.right = 0;
            outRect.left = padding;
        } else if (mNeedLeftSpacing) {
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx - padding;
            if ((itemPosition + 2) % mGridSize == 0) {
                outRect.right = mSizeGridSpacingPx - padding;
            } else {
                outRect.right = mSizeGridSpacingPx / 2;
            }
        } else if ((itemPosition + 2) % mGridSize == 0) {
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx / 2;
            outRect.right = mSizeGridSpacingPx - padding;
        } else {
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx / 2;
            outRect.right = mSizeGridSpacingPx / 2;
        }
        outRect.bottom = 0;
    }

}

package pk.com.lorvovan.lorvovan.util.decorators;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import pk.com.lorvovan.lorvovan.R;

/**
 * Class to apply equal gaps between the items of a horizontal list: one before every item and
 * one after the last.
 */
public class PaddingItemDecoration extends RecyclerView.ItemDecoration {
    private final int mPaddingPx;

    public PaddingItemDecoration(Context context) {
        mPaddingPx = context.getResources().getDimensionPixelSize(R.dimen.item_padding_spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        outRect.left = mPaddingPx;
        if (itemPosition != RecyclerView.NO_POSITION && itemPosition == state.getItemCount() - 1) {
            outRect.right = mPaddingPx;
        } else {
            outRect.right = 0;
        }
    }
}

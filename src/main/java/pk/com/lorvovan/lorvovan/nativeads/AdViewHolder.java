package pk.com.lorvovan.lorvovan.nativeads;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder for a native ad row. An AdPlacement fills it when its ad arrives and hides it
 * when no ad can be loaded.
 */
public abstract class AdViewHolder extends RecyclerView.ViewHolder {

    /** The placement this holder was last bound to; holders are recycled between placements. */
    AdPlacement mBoundPlacement;

    public AdViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Hides the ad row, so that the list shows its content alone.
     */
    public abstract void hideView();

    /**
     * Shows the row again after hideView, at the height its content needs.
     */
    void showView() {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        itemView.setVisibility(View.VISIBLE);
    }
}

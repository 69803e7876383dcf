/*
 * Fills a RecyclerView with price comparison rows, each showing a logo loaded with Glide, a
 * formatted price and a buy button. replaceData swaps the whole list and redraws every row. A
 * button click hands that row's item to the listener when one was given.
 */
package pk.com.lorvovan.lorvovan.pricecomparison;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.DecimalFormat;
import java.util.List;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.PriceComparison;

public class PriceComparisonAdapter extends RecyclerView.Adapter<PriceComparisonAdapter.ViewHolder> {

    private List<PriceComparison> mValues;
    /**
     * Groups thousands and drops the fraction, using the default locale's separator; for example,
     * 12500 is shown as "Rs. 12,500" where the locale groups with commas.
     */
    private static DecimalFormat priceFormat = new DecimalFormat("###,###");

    private final PriceCompListInteractionListener mListener;

    public PriceComparisonAdapter(List<PriceComparison> items, PriceCompListInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    /**
     * Keeps the given list itself and redraws all rows; getItemCount reads its size, so the list
     * must not be null.
     */
    public void replaceData(List<PriceComparison> priceComparisons) {
        mValues = priceComparisons;
        notifyDataSetChanged();
    }

    @Override
    public PriceComparisonAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_pricecomparison, parent, false);
        return new PriceComparisonAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PriceComparisonAdapter.ViewHolder holder, int position) {
        // Storing the item on the holder lets the click listener report the item currently bound,
        // even after the holder has been reused.
        holder.mItem = mValues.get(position);
        holder.mPrice.setText(String.format("Rs. %s", priceFormat.format(mValues.get(position).getPrice())));
        // Caches the original downloaded logo on disk and skips Glide's fade-in animation.
        Glide.with(holder.mView.getContext())
                .load(holder.mItem.getLogoUrl())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate()
                .into(holder.mLogo);

        // A new listener is set on every bind; it reads holder.mItem when clicked and ignores the
        // click if no listener was given.
        holder.mBuyButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != mListener) {
                            mListener.onBuyOnlineClicked(holder.mItem);
                        }
                    }
                });

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Holds a row's views, looked up once per inflated row, together with the item last bound to
     * it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final ImageView mLogo;
        final TextView mPrice;
        final Button mBuyButton;
        PriceComparison mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mLogo = view.findViewById(R.id.logo);
            mPrice = view.findViewById(R.id.price);
            mBuyButton = view.findViewById(R.id.buyButton);
        }
    }
}

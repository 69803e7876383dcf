package pk.com.lorvovan.lorvovan.search;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.Mobile;
import pk.com.lorvovan.lorvovan.databinding.ItemSearchBinding;
import pk.com.lorvovan.lorvovan.mobiles.MobileViewModel;

/**
 * Adapter for feed results (suggestions) of SearchPresenter.
 * Adapter using databinding.
 * Converts List<Mobile> into its child layout vews.
 */

public class SearchFeedResultsAdapter extends SimpleCursorAdapter {

    /**
     * Binding is done in bindView, not through column-to-view mapping. That is why callers pass
     * null "to" ids and start with a null cursor.
     */
    public SearchFeedResultsAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
    }

    /**
     * Column indexes follow CursorConverter.COLUMNS: 1 brand, 2 model, 3 image URL.
     */
    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        // Bind the layout to its data.
        // Use DataBindingUtil to get binding object from the rootView of our item view. The returned
        // instance will be a subclass of ViewDataBinding.
        // The name of the class is always a composite of the name of your layout file and the word "Binding".
        final ItemSearchBinding binding = DataBindingUtil.bind(view);

        // Only the fields needed for display are copied. The id at column 0 is left unset.
        Mobile mobile = new Mobile();
        mobile.setBrand(cursor.getString(1));
        mobile.setModel(cursor.getString(2));
        mobile.setImageSmall(cursor.getString(3));

        // Load images from network.
        Glide.with(context)
                .load(cursor.getString(3))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.placeholder)
                .into(binding.mobileImage);

        // Sets the mobile for displaying information
        binding.setMobile(new MobileViewModel(mobile));
    }
}

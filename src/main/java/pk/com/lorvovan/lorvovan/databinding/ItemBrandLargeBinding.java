/*
 * Declares the large brand tile's binding: two view fields, the brand and action handler variables
 * with getters, and static factories that inflate or attach to the item_brand_large layout. A
 * subclass holds the setters and the view updates. The constructor is protected, so instances come
 * from these factories or a subclass.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.brands.BrandItemsActionHandler;
import pk.com.lorvovan.lorvovan.main.BrandViewModel;

public abstract class ItemBrandLargeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView brandThumbnail;
    @NonNull
    public final TextView brandTitle;

    @Bindable
    protected BrandViewModel mBrand;
    @Bindable
    protected BrandItemsActionHandler mActionHandler;

    /**
     * _localFieldCount is the number of observed-object slots the subclass needs; the two views
     * arrive already resolved from the layout.
     */
    protected ItemBrandLargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView brandThumbnail,
        TextView brandTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brandThumbnail = brandThumbnail;
        this.brandTitle = brandTitle;
    }
    public abstract void setBrand(@Nullable BrandViewModel Brand);

    @Nullable
    public BrandViewModel getBrand() {
        return mBrand;
    }

    public abstract void setActionHandler(@Nullable BrandItemsActionHandler ActionHandler);

    @Nullable
    public BrandItemsActionHandler getActionHandler() {
        return mActionHandler;
    }

    @NonNull
    public static ItemBrandLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBrandLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate variant ends here, with the layout id fixed to item_brand_large.
        return ViewDataBinding.<ItemBrandLargeBinding>inflateInternal(inflater, R.layout.item_brand_large, root, attachToRoot, component);
    }
    @NonNull
    public static ItemBrandLargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBrandLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the returned tree is detached and gets no
        // parent layout parameters.
        return ViewDataBinding.<ItemBrandLargeBinding>inflateInternal(inflater, R.layout.item_brand_large, null, false, component);
    }
    @NonNull
    public static ItemBrandLargeBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_brand_large; the cast in the two-argument form
        // assumes that layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBrandLargeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemBrandLargeBinding)bind(component, view, R.layout.item_brand_large);
    }
}

/*
 * Declares the comparison header's binding for the item_compare_header layout: two public image
 * views, image1 and image2, two MobileViewModel variables, mobile1 and mobile2, with getters, and
 * static factories that inflate or attach. A subclass implements the setters and the view updates.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.mobiles.MobileViewModel;

public abstract class ItemCompareHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image1;
    @NonNull
    public final ImageView image2;

    /**
     * Backing fields for the two compared models; the getters return what the subclass setters
     * stored, possibly null.
     */
    @Bindable
    protected MobileViewModel mMobile1;
    @Bindable
    protected MobileViewModel mMobile2;

    /**
     * _localFieldCount is the number of observed-object slots the subclass uses; both image views
     * arrive already resolved.
     */
    protected ItemCompareHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView image1,
        ImageView image2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image1 = image1;
        this.image2 = image2;
    }
    public abstract void setMobile1(@Nullable MobileViewModel Mobile1);

    @Nullable
    public MobileViewModel getMobile1() {
        return mMobile1;
    }

    public abstract void setMobile2(@Nullable MobileViewModel Mobile2);

    @Nullable
    public MobileViewModel getMobile2() {
        return mMobile2;
    }

    @NonNull
    public static ItemCompareHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCompareHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemCompareHeaderBinding>inflateInternal(inflater, R.layout.item_compare_header, root, attachToRoot, component);
    }
    @NonNull
    public static ItemCompareHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCompareHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller must add the returned root to a parent.
        return ViewDataBinding.<ItemCompareHeaderBinding>inflateInternal(inflater, R.layout.item_compare_header, null, false, component);
    }
    @NonNull
    public static ItemCompareHeaderBinding bind(@NonNull View view) {
        // Binds a view already inflated from item_compare_header; the cast in the two-argument
        // form relies on that.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCompareHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemCompareHeaderBinding)bind(component, view, R.layout.item_compare_header);
    }
}

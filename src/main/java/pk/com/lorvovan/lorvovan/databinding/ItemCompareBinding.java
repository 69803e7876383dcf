/*
 * Declares the comparison row's binding for the item_compare layout: one public view, feature, two
 * variables, compare and stringUtils, with getters, and static factories that inflate or attach. A
 * subclass implements the setters and the view updates.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.mobilescomparison.CompareViewModel;
import pk.com.lorvovan.lorvovan.util.StringUtils;

public abstract class ItemCompareBinding extends ViewDataBinding {
    @NonNull
    public final TextView feature;

    @Bindable
    protected StringUtils mStringUtils;
    @Bindable
    protected CompareViewModel mCompare;

    /**
     * _localFieldCount is the number of observed-object slots the subclass uses; feature arrives
     * already resolved.
     */
    protected ItemCompareBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView feature) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feature = feature;
    }
    public abstract void setStringUtils(@Nullable StringUtils StringUtils);

    @Nullable
    public StringUtils getStringUtils() {
        return mStringUtils;
    }

    public abstract void setCompare(@Nullable CompareViewModel Compare);

    @Nullable
    public CompareViewModel getCompare() {
        return mCompare;
    }

    @NonNull
    public static ItemCompareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCompareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemCompareBinding>inflateInternal(inflater, R.layout.item_compare, root, attachToRoot, component);
    }
    @NonNull
    public static ItemCompareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCompareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the result is a detached tree the caller must place.
        return ViewDataBinding.<ItemCompareBinding>inflateInternal(inflater, R.layout.item_compare, null, false, component);
    }
    @NonNull
    public static ItemCompareBinding bind(@NonNull View view) {
        // Binds an existing view; the cast in the two-argument form holds only for a view inflated
        // from item_compare.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCompareBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemCompareBinding)bind(component, view, R.layout.item_compare);
    }
}

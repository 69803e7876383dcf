/*
 * Binds one brand row: a LinearLayout root that reports clicks, a TextView showing the brand name,
 * and a brand logo ImageView that is passed to the base class and not updated here. Setters store
 * variables and OR bits into mDirtyFlags, and observed changes on the brand arrive through
 * onFieldChange. executeBindings later takes and clears those bits and touches only the views
 * whose mask they hit. The click callback reads the current brand and brandsActionHandler at click
 * time, so replacing either needs no listener reattachment. Every access to mDirtyFlags is under
 * the instance lock, so bits set while a pass runs are kept for the next one.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pk.com.lorvovan.lorvovan.BR;
import pk.com.lorvovan.lorvovan.R;

public class ItemBrandBindingImpl extends ItemBrandBinding implements pk.com.lorvovan.lorvovan.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the logo is found by its resource id, in slot 2 of the three-slot array that
        // mapBindings fills; slots 0 and 1 hold the root and the name view.
        sViewsWithIds.put(R.id.brandLogo, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    /**
     * Starts with every bit set, so hasPendingBindings is true before the constructor's
     * invalidateAll narrows it to 0x10. Bits: 0x1 brand set or fully changed, 0x2
     * brandsActionHandler set, 0x8 brand name changed, 0x10 full invalidate.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemBrandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBrandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means slot 0 holds the observed brand, matching
        // updateRegistration(0, ...) in setBrand and case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // One listener with source id 1 serves the whole layout; it is built once and attached in
        // executeBindings only on a full invalidate.
        mCallback18 = new pk.com.lorvovan.lorvovan.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass, which sets the name text and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone lies in the text mask 0x19 and also selects
                // the listener step, so one bit redoes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set; executeBindings clears them all at once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids than BR.brand, BR.brandsActionHandler and BR.actionHandler return false and
        // change nothing.
        if (BR.brand == variableId) {
            setBrand((pk.com.lorvovan.lorvovan.main.BrandViewModel) variable);
        }
        else if (BR.brandsActionHandler == variableId) {
            setBrandsActionHandler((pk.com.lorvovan.lorvovan.brands.BrandItemsActionHandler) variable);
        }
        else if (BR.actionHandler == variableId) {
            setActionHandler((pk.com.lorvovan.lorvovan.main.ItemsActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBrand(@Nullable pk.com.lorvovan.lorvovan.main.BrandViewModel Brand) {
        // Moves observation slot 0 to the new brand before storing it, so name changes on that
        // object reach onChangeBrand.
        updateRegistration(0, Brand);
        this.mBrand = Brand;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.brand);
        super.requestRebind();
    }
    @Override
    public void setBrandsActionHandler(@Nullable pk.com.lorvovan.lorvovan.brands.BrandItemsActionHandler BrandsActionHandler) {
        // The click callback reads this field on each click, so a new handler takes effect without
        // rebinding the listener.
        this.mBrandsActionHandler = BrandsActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.brandsActionHandler);
        super.requestRebind();
    }
    @Override
    public void setActionHandler(@Nullable pk.com.lorvovan.lorvovan.main.ItemsActionHandler ActionHandler) {
        // Only stores the handler: no dirty bit, notification or rebind follows, and neither
        // executeBindings nor the click path reads it.
        this.mActionHandler = ActionHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBrand((pk.com.lorvovan.lorvovan.main.BrandViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBrand(pk.com.lorvovan.lorvovan.main.BrandViewModel Brand, int fieldId) {
        // fieldId BR._all (all properties) sets bit 0x1 and fieldId BR.name sets 0x8. Both lie in
        // the 0x19 text mask. Any other id returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by a setter during this pass survive
            // and the setter's requestRebind schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        pk.com.lorvovan.lorvovan.main.BrandViewModel brand = mBrand;
        java.lang.String brandName = null;
        pk.com.lorvovan.lorvovan.brands.BrandItemsActionHandler brandsActionHandler = mBrandsActionHandler;

        // 0x19 = brand replaced (0x1) | BR.name changed (0x8) | full invalidate (0x10). A null
        // brand leaves brandName null, so the text is cleared.
        if ((dirtyFlags & 0x19L) != 0) {



                if (brand != null) {
                    // read brand.name
                    brandName = brand.getName();
                }
        }
        // The listener is attached only on a full invalidate, because the callback object never
        // changes. Example: a brand name change gives 0x8, so the text is reset and this step is
        // skipped.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, brandName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is ignored because this layout has a single click source, id 1. brand may be
        // null and is passed to brandClicked as is; a null handler makes the click do nothing.
        pk.com.lorvovan.lorvovan.main.BrandViewModel brand = mBrand;
        pk.com.lorvovan.lorvovan.brands.BrandItemsActionHandler brandsActionHandler = mBrandsActionHandler;
        // brandsActionHandler != null
        boolean brandsActionHandlerJavaLangObjectNull = false;



        brandsActionHandlerJavaLangObjectNull = (brandsActionHandler) != (null);
        if (brandsActionHandlerJavaLangObjectNull) {



            brandsActionHandler.brandClicked(brand);
        }
    }
}

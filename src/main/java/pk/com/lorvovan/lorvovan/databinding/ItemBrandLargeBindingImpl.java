/*
 * Drives the large brand tile: a FrameLayout root that reports clicks, the brandTitle TextView
 * showing the brand name, and the brandThumbnail ImageView, which is looked up by id and not
 * updated here. Setters record bits in mDirtyFlags and request a rebind, and name changes on the
 * observed brand come through onFieldChange. executeBindings takes and clears the bits, then
 * updates the title and, on a full invalidate, the click listener. A click hands the current brand
 * to the current actionHandler.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pk.com.lorvovan.lorvovan.BR;
import pk.com.lorvovan.lorvovan.R;

public class ItemBrandLargeBindingImpl extends ItemBrandLargeBinding implements pk.com.lorvovan.lorvovan.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the thumbnail is looked up by id, in slot 2 of three; slot 1 is brandTitle and slot
        // 0 the root.
        sViewsWithIds.put(R.id.brandThumbnail, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    /**
     * All bits stay set until invalidateAll narrows them to 0x8. Bits: 0x1 brand set or fully
     * changed, 0x2 actionHandler set, 0x4 brand name changed, 0x8 full invalidate.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemBrandLargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBrandLargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, slot 0, holds the brand.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.brandTitle.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // There is a single click source, id 1; this listener object is fixed for the binding's
        // life and is attached in executeBindings.
        mCallback24 = new pk.com.lorvovan.lorvovan.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone falls in both the title mask 0xd and the listener mask, so one pass
                // redoes both.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.brand == variableId) {
            setBrand((pk.com.lorvovan.lorvovan.main.BrandViewModel) variable);
        }
        else if (BR.actionHandler == variableId) {
            // Other ids than BR.brand and BR.actionHandler return false.
            setActionHandler((pk.com.lorvovan.lorvovan.brands.BrandItemsActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBrand(@Nullable pk.com.lorvovan.lorvovan.main.BrandViewModel Brand) {
        // Moves observation slot 0 to the new brand before storing it, so its name changes reach
        // onChangeBrand.
        updateRegistration(0, Brand);
        this.mBrand = Brand;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.brand);
        super.requestRebind();
    }
    @Override
    public void setActionHandler(@Nullable pk.com.lorvovan.lorvovan.brands.BrandItemsActionHandler ActionHandler) {
        // Marks bit 0x2 and notifies BR.actionHandler. The click path reads mActionHandler fresh
        // on every click.
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBrand((pk.com.lorvovan.lorvovan.main.BrandViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBrand(pk.com.lorvovan.lorvovan.main.BrandViewModel Brand, int fieldId) {
        // fieldId BR._all sets 0x1 and fieldId BR.name sets 0x4, both in the 0xd title mask. Other
        // ids return false, so no rebind happens.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step keeps bits that arrive mid-pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        pk.com.lorvovan.lorvovan.main.BrandViewModel brand = mBrand;
        java.lang.String brandName = null;
        pk.com.lorvovan.lorvovan.brands.BrandItemsActionHandler actionHandler = mActionHandler;

        // 0xd = brand replaced (0x1) | BR.name changed (0x4) | full invalidate (0x8). A null
        // brand clears the title.
        if ((dirtyFlags & 0xdL) != 0) {



                if (brand != null) {
                    // read brand.name
                    brandName = brand.getName();
                }
        }
        // Example: a name change on the observed brand gives 0x4; 0x4 & 0xd is nonzero, so the
        // title is reset, while 0x4 & 0x8 is zero, so the listener step is skipped.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brandTitle, brandName);
        }
        // The listener is attached only on a full invalidate; the handler is read at click time,
        // so setting a new one needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback24);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is ignored because id 1 is the only source. A null actionHandler makes the
        // click do nothing; a null brand is passed through.
        pk.com.lorvovan.lorvovan.main.BrandViewModel brand = mBrand;
        pk.com.lorvovan.lorvovan.brands.BrandItemsActionHandler actionHandler = mActionHandler;
        // actionHandler != null
        boolean actionHandlerJavaLangObjectNull = false;



        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        if (actionHandlerJavaLangObjectNull) {



            actionHandler.brandClicked(brand);
        }
    }
}

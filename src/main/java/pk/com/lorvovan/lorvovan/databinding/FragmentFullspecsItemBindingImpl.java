/*
 * Shows one name and detail pair in two text views inside a row layout. The public constructor
 * maps the three views from the inflated root and marks everything dirty through invalidateAll.
 * setSpecsItem stores the item, sets flag 0x1 and schedules a rebind. executeBindings takes and
 * clears the flags under the lock, then writes both texts when flag 0x1 or 0x2 is set. A null item
 * leaves both strings null, so both text views are passed null.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds one spec row: specsItem.name and specsItem.detail. SpecsItem is a plain object, so nothing
 * is observed.
 */
public class FragmentFullspecsItemBindingImpl extends FragmentFullspecsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentFullspecsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 slots hold the row layout at 0 and the two text views at 1 and 2, which the
        // private constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentFullspecsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing is registered for field changes, so onFieldChange can never mark
        // this layout dirty.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind. On its own it still passes the 0x3 mask in
                // executeBindings, so the first pass sets both texts even before any item is
                // given.
                mDirtyFlags = 0x2L;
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
        // 21 is the id this layout uses for specsItem. Any other id leaves the binding unchanged
        // and returns false.
        if (21 == variableId) {
            setSpecsItem((pk.com.lorvovan.lorvovan.specs.model.SpecsModel.SpecsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpecsItem(@Nullable pk.com.lorvovan.lorvovan.specs.model.SpecsModel.SpecsItem SpecsItem) {
        this.mSpecsItem = SpecsItem;
        synchronized(this) {
            // OR keeps a pending 0x2, so an earlier full rebind is not lost when an item arrives
            // before the pass runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a setter running during the pass
            // sets a fresh flag and asks for another rebind instead of having its flag wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        pk.com.lorvovan.lorvovan.specs.model.SpecsModel.SpecsItem specsItem = mSpecsItem;
        java.lang.String specsItemName = null;
        java.lang.String specsItemDetail = null;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2 is nonzero, so the
        // item is read and both texts are written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both strings stay null.
                if (specsItem != null) {
                    // read specsItem.name
                    specsItemName = specsItem.getName();
                    // read specsItem.detail
                    specsItemDetail = specsItem.getDetail();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, specsItemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, specsItemDetail);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): specsItem
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

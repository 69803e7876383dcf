/*
 * Shows the prices of two MobileViewModel objects side by side in a LinearLayout header that also
 * exposes two image views. setMobile1 and setMobile2 store the models, register them as observed
 * local fields 0 and 1, set dirty bits and request a rebind. A later executeBindings pass reads
 * each price and writes it to its TextView. All three dirty bits live in mDirtyFlags, guarded by
 * synchronizing on this, and each pass consumes the bits it finds. The constructor calls
 * invalidateAll, which forces the first pass to fill both texts.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pk.com.lorvovan.lorvovan.BR;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.mobiles.MobileViewModel;

public class ItemCompareHeaderBindingImpl extends ItemCompareHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the two image view ids to binding slots 3 and 4, so mapBindings puts them at those
        // indexes; slots 0 to 2 hold the root and the two price texts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image1, 3);
        sViewsWithIds.put(R.id.image2, 4);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemCompareHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the view array that mapBindings fills: indexes 0 to 4, as laid out
        // in the static map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCompareHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: one observed slot each for mobile1 and mobile2, matching
        // updateRegistration ids 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the single 0x4 bit. Both masks in executeBindings
        // include that bit, so the first pass sets both price texts even when no model has been
        // set, and they get null then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so any pending mobile bits are dropped; 0x4 alone
                // already selects every update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set, including bits raised between a setter
            // call and the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BR id and returns false, setting nothing, for any other id. A value
     * of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.mobile1 == variableId) {
            setMobile1((MobileViewModel) variable);
        }
        else if (BR.mobile2 == variableId) {
            setMobile2((MobileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMobile1(@Nullable pk.com.lorvovan.lorvovan.mobiles.MobileViewModel Mobile1) {
        // Registration comes first, so change notifications from this model arrive as local field
        // 0; a null model is accepted and leaves the price null.
        updateRegistration(0, Mobile1);
        this.mMobile1 = Mobile1;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mobile1);
        // The rebind runs later rather than here, so several setter calls in a row end up in one
        // executeBindings pass.
        super.requestRebind();
    }
    public void setMobile2(@Nullable pk.com.lorvovan.lorvovan.mobiles.MobileViewModel Mobile2) {
        updateRegistration(1, Mobile2);
        this.mMobile2 = Mobile2;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mobile2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the registration slot: 0 for mobile1 and 1 for mobile2. Any other
        // id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeMobile1((MobileViewModel) object, fieldId);
            case 1 :
                return onChangeMobile2((MobileViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMobile1(MobileViewModel Mobile1, int fieldId) {
        // Only field id BR._all marks mobile1 dirty. Any other field id returns false and leaves
        // the price text as it is.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMobile2(MobileViewModel Mobile2, int fieldId) {
        // Returning true tells the base class a rebind is needed. Only mobile2's bit, 0x2, is
        // raised, so the next pass leaves the first price text alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits inside one lock. A setter racing with this pass then
            // raises fresh bits for another pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        pk.com.lorvovan.lorvovan.mobiles.MobileViewModel mobile1 = mMobile1;
        pk.com.lorvovan.lorvovan.mobiles.MobileViewModel mobile2 = mMobile2;
        // mobile1.price
        java.lang.String mobile1Price = null;
        // mobile2.price
        java.lang.String mobile2Price = null;

        // 0x5 is mobile1 (0x1) or a full invalidation (0x4). Example: after setMobile2 alone the
        // flags are 0x2, and 0x2 & 0x5 is 0, so mobile1's price is neither read nor written.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null model leaves the price null, which clears the text.
                if (mobile1 != null) {
                    // read mobile1.price
                    mobile1Price = mobile1.getPrice();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if (mobile2 != null) {
                    // read mobile2.price
                    mobile2Price = mobile2.getPrice();
                }
        }
        // Writes come after all reads, and the same masks guard both, so a text is only touched in
        // a pass where its price was read.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mobile1Price);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mobile2Price);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mobile1
        flag 1 (0x2L): mobile2
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds a MobileViewModel and a MobilesActionHandler to the views of one mobile list row, and
 * turns a tap on the row into a mobileClicked call. Setters and change notices from the observed
 * model set bits in mDirtyFlags and ask for a rebind. executeBindings then takes and clears those
 * bits under the lock and pushes the model's values into the text views. Bit 0x1 marks the model,
 * 0x2 the handler and 0x4 a full refresh. Bits from 0x8 up are set only on a local copy during a
 * pass, to choose which getters to call. The handler is read at tap time, so changing it redraws
 * nothing.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pk.com.lorvovan.lorvovan.BR;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.mobiles.MobilesActionHandler;

public class ItemMobileListBindingImpl extends ItemMobileListBinding implements pk.com.lorvovan.lorvovan.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 5 of the bindings array is filled by looking up R.id.imageViewDevice. Slots 0 to 4
        // hold the other views that the private constructor casts.
        sViewsWithIds.put(R.id.imageViewDevice, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback19;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMobileListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5, because bindings[5] is the highest index the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMobileListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the model registered in setMobile.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            );
        this.deviceModel.setTag(null);
        this.devicePrice.setTag(null);
        this.deviceStatus.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Marks the root view with this binding so the binding can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback19 = new pk.com.lorvovan.lorvovan.generated.callback.OnClickListener(this, 1);
        // Queues the first full rebind, which is also the pass that installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending 0x1 or 0x2 bits are dropped. 0x4 alone
                // still makes executeBindings redo every view, because each check there tests 0x4
                // or 0x5.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the 0x2 handler bit, which no view update
            // depends on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.mobile and BR.actionHandler returns false and nothing is set.
        if (BR.mobile == variableId) {
            setMobile((pk.com.lorvovan.lorvovan.mobiles.MobileViewModel) variable);
        }
        else if (BR.actionHandler == variableId) {
            setActionHandler((MobilesActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMobile(@Nullable pk.com.lorvovan.lorvovan.mobiles.MobileViewModel Mobile) {
        // Points observer slot 0 at this model, so its change notices reach onFieldChange with
        // local id 0.
        updateRegistration(0, Mobile);
        this.mMobile = Mobile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mobile);
        // Schedules executeBindings instead of running it now, so several setter calls in a row
        // fold into one pass.
        super.requestRebind();
    }
    @Override
    public void setActionHandler(@Nullable MobilesActionHandler ActionHandler) {
        // The handler is not registered as an observer; it is only read when the row is tapped.
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, so any other local id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMobile((pk.com.lorvovan.lorvovan.mobiles.MobileViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMobile(pk.com.lorvovan.lorvovan.mobiles.MobileViewModel Mobile, int fieldId) {
        // Only field id BR._all marks the row dirty. Notices for other single properties return
        // false and leave the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means a change that arrives during
        // this pass sets fresh bits for another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        pk.com.lorvovan.lorvovan.mobiles.MobileViewModel mobile = mMobile;
        MobilesActionHandler actionHandler = mActionHandler;
        java.lang.String mobileFullName = null;
        java.lang.String mobileSummary = null;
        java.lang.String mobileStatus = null;
        boolean mobileShowFullName = false;
        java.lang.String mobileShowFullNameMobileFullNameMobileModel = null;
        int deviceStatusIsExpectedPriceVisibleMobileViewGONE = 0;
        java.lang.String mobileModel = null;
        long mobileExpectedPrice = 0;
        boolean mobileExpectedPriceJavaLangLong0L = false;
        java.lang.String mobileExpectedPriceJavaLangLong0LMobileStatusMobilePrice = null;
        java.lang.String mobilePrice = null;

        // 0x5 means the model changed or a full refresh is due; a handler-only change skips every
        // model read. With a null model each value keeps its default of false, 0 or null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (mobile != null) {
                    // read mobile.showFullName
                    mobileShowFullName = mobile.getShowFullName();
                    // read mobile.price
                    mobilePrice = mobile.getPrice();
                    // read mobile.expectedPrice
                    mobileExpectedPrice = mobile.getExpectedPrice();
                    // read mobile.summary
                    mobileSummary = mobile.getSummary();
                }
            if((dirtyFlags & 0x5L) != 0) {
                // Chooses which name getter runs later. 0x40 selects getFullName when showFullName
                // is true and 0x20 selects getModel otherwise, so only the name that is shown gets
                // read.
                if(mobileShowFullName) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read mobile.expectedPrice > 0L
                mobileExpectedPriceJavaLangLong0L = (mobileExpectedPrice) > (0L);
            // Example: expectedPrice 1500 sets 0x10 and 0x100, so getStatus is read, deviceStatus
            // becomes VISIBLE and mboundView4 shows the status. An expectedPrice of 0 or below
            // sets 0x8 and 0x80, deviceStatus becomes GONE and mboundView4 shows the price.
            if((dirtyFlags & 0x5L) != 0) {
                if(mobileExpectedPriceJavaLangLong0L) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }

                // read mobile.expectedPrice > 0L ? View.VISIBLE : View.GONE
                deviceStatusIsExpectedPriceVisibleMobileViewGONE = ((mobileExpectedPriceJavaLangLong0L) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The full name is read only when 0x40 chose it; a null model leaves mobileFullName null.
        if (((dirtyFlags & 0x40L) != 0)) {

                if (mobile != null) {
                    // read mobile.fullName
                    mobileFullName = mobile.getFullName();
                }
        }
        if (((dirtyFlags & 0x20L) != 0)) {

                if (mobile != null) {
                    // read mobile.model
                    mobileModel = mobile.getModel();
                }
        }
        // The status is read only when expectedPrice is above zero.
        if (((dirtyFlags & 0x10L) != 0)) {

                if (mobile != null) {
                    // read mobile.status
                    mobileStatus = mobile.getStatus();
                }
        }

        // With a null model, showFullName is false and mobileModel is null, so the name view
        // receives null text; the price side behaves the same way.
        if ((dirtyFlags & 0x5L) != 0) {

                // read mobile.showFullName ? mobile.fullName : mobile.model
                mobileShowFullNameMobileFullNameMobileModel = ((mobileShowFullName) ? (mobileFullName) : (mobileModel));
                // read mobile.expectedPrice > 0L ? mobile.status : mobile.price
                mobileExpectedPriceJavaLangLong0LMobileStatusMobilePrice = ((mobileExpectedPriceJavaLangLong0L) ? (mobileStatus) : (mobilePrice));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // All four text views and the status visibility update together whenever the model bit
            // or the full-refresh bit is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceModel, mobileShowFullNameMobileFullNameMobileModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.devicePrice, mobileSummary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceStatus, mobilePrice);
            this.deviceStatus.setVisibility(deviceStatusIsExpectedPriceVisibleMobileViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mobileExpectedPriceJavaLangLong0LMobileStatusMobilePrice);
        }
        // The listener is set only on a full refresh. A new model or handler needs no new
        // listener, because the callback reads both fields at tap time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback19);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mobile
        pk.com.lorvovan.lorvovan.mobiles.MobileViewModel mobile = mMobile;
        // mActionHandler
        MobilesActionHandler actionHandler = mActionHandler;
        // mActionHandler != null
        boolean actionHandlerJavaLangObjectNull = false;

        // A null handler turns the tap into a no-op. The model passed on can be null if none has
        // been set.
        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        if (actionHandlerJavaLangObjectNull) {

            actionHandler.mobileClicked(mobile);
        }
    }
}

/*
 * Fills one mobile row with the model name, the price and the visibility of a coming-soon image,
 * and sends taps on the row to a MobilesActionHandler. The name is brand plus model when
 * showFullName is set, otherwise the model alone. Three setters feed mMobile, mFilter and
 * mActionHandler, but only the mobile model is observed for changes. executeBindings reads the
 * dirty bits, computes derived values, and adds branch bits 0x10 to 0x200 to its local copy of the
 * flags to choose which further reads and writes happen. The coming-soon image shows only when the
 * status equals "coming soon", ignoring case, and the filter is not "coming_soon".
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
import pk.com.lorvovan.lorvovan.mobiles.MobilesActionHandler;

public class ItemMobileBindingImpl extends ItemMobileBinding implements pk.com.lorvovan.lorvovan.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image view is mapped by id to slot 4; slots 0 to 3 hold the root, the two texts and
        // the coming-soon image.
        sViewsWithIds.put(R.id.image, 4);
    }

    // views
    @NonNull
    private final android.widget.ImageView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback23;

    public ItemMobileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMobileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes the base class's root field, so the row's click listener goes on the
        // layout root.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.deviceModel.setTag(null);
        this.devicePrice.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new pk.com.lorvovan.lorvovan.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes every mask below, so a full pass fills the texts, sets the visibility
                // and attaches the click listener.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.mobile == variableId) {
            setMobile((MobileViewModel) variable);
        }
        else if (BR.filter == variableId) {
            setFilter((String) variable);
        }
        else if (BR.actionHandler == variableId) {
            setActionHandler((MobilesActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMobile(@Nullable pk.com.lorvovan.lorvovan.mobiles.MobileViewModel Mobile) {
        updateRegistration(0, Mobile);
        this.mMobile = Mobile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mobile);
        super.requestRebind();
    }
    public void setFilter(@Nullable java.lang.String Filter) {
        // The filter is not observed. Its bit 0x2 reaches only the visibility branch, through mask
        // 0xb.
        this.mFilter = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.filter);
        super.requestRebind();
    }
    public void setActionHandler(@Nullable pk.com.lorvovan.lorvovan.mobiles.MobilesActionHandler ActionHandler) {
        // Bit 0x4 is in no mask of executeBindings, and the handler is read at tap time, so no
        // view changes here.
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMobile((MobileViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMobile(MobileViewModel Mobile, int fieldId) {
        // Only a whole-model notification counts. A notification for one property of mobile
        // returns false and triggers no rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        pk.com.lorvovan.lorvovan.mobiles.MobileViewModel mobile = mMobile;
        java.lang.String filter = mFilter;
        pk.com.lorvovan.lorvovan.mobiles.MobilesActionHandler actionHandler = mActionHandler;
        // mobile.showFullName
        boolean mobileShowFullName = false;
        // visibility of the coming-soon image
        int comingSoonImageVisibility = View.VISIBLE;
        // String.format(deviceModel.getResources().getString(R.string.mobile_full_name), mobile.getBrand(), mobile.model)
        java.lang.String deviceModelGetResourcesGetStringRMobileFullNameMobileGetBrandMobileModel = null;
        // mobile.getBrand()
        java.lang.String mobileBrand = null;
        // mobile.status
        java.lang.String mobileStatus = null;
        // mobile.getPrice()
        java.lang.String mobilePrice = null;
        // filter.equals("coming_soon")
        boolean filterEqualsComingSoon = false;
        // the coming-soon image is shown
        boolean comingSoonImageShown = false;
        // mobile.getModel()
        java.lang.String mobileModel = null;
        // mobile.status.equalsIgnoreCase("coming soon")
        boolean mobileStatusEqualsIgnoreCaseComingSoon = false;

        // 0xb covers mobile, filter and full invalidation, the inputs of the visibility result.
        // The status is read even when only the filter changed, because the visibility depends on
        // both.
        if ((dirtyFlags & 0xbL) != 0) {
            // Price and showFullName depend on the model alone (mask 0x9), and their branch bit
            // picks the name format below.
            if ((dirtyFlags & 0x9L) != 0) {
                if (mobile != null) {
                    // read mobile.showFullName
                    mobileShowFullName = mobile.getShowFullName();
                    // read mobile.getPrice()
                    mobilePrice = mobile.getPrice();
                }
                // Exactly one of 0x200 and 0x100 is set, so mask 0x300 below means this block ran.
                if (mobileShowFullName) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                if (mobile != null) {
                    // read mobile.status
                    mobileStatus = mobile.getStatus();
                }
                // A null status, as with a null mobile, counts as not coming soon.
                if (mobileStatus != null) {
                    // read mobile.status.equalsIgnoreCase("coming soon")
                    mobileStatusEqualsIgnoreCaseComingSoon = mobileStatus.equalsIgnoreCase("coming soon");
                }
                if (mobileStatusEqualsIgnoreCaseComingSoon) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
        }
        // The model is needed in both name forms, so it is read whenever either branch bit is set.
        if ((dirtyFlags & 0x300L) != 0) {
                if (mobile != null) {
                    // read mobile.getModel()
                    mobileModel = mobile.getModel();
                }
        }
        if ((dirtyFlags & 0x200L) != 0) {
                if (mobile != null) {
                    // read mobile.getBrand()
                    mobileBrand = mobile.getBrand();
                }
            // read String.format(deviceModel.getResources().getString(R.string.mobile_full_name), mobile.getBrand(), mobile.model)
            deviceModelGetResourcesGetStringRMobileFullNameMobileGetBrandMobileModel = java.lang.String.format(deviceModel.getResources().getString(R.string.mobile_full_name), mobileBrand, mobileModel);
        }
        // Reached only when the status is coming soon; otherwise comingSoonImageShown stays false.
        // A null filter counts as not "coming_soon", so the image shows.
        if ((dirtyFlags & 0x20L) != 0) {
                if (filter != null) {
                    // read filter.equals("coming_soon")
                    filterEqualsComingSoon = filter.equals("coming_soon");
                }
                // read !(filter.equals("coming_soon"))
                comingSoonImageShown = !(filterEqualsComingSoon);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // shown only for coming-soon mobiles outside the "coming_soon" filter
            comingSoonImageShown = ((mobileStatusEqualsIgnoreCaseComingSoon) ? (comingSoonImageShown) : false);
            if (comingSoonImageShown) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
            if (!comingSoonImageShown) {
                // A hidden image uses GONE, so it takes no layout space.
                comingSoonImageVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // When mobile is null both texts are set to null, since showFullName stays false and
            // model and price are never read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceModel, ((mobileShowFullName) ? (deviceModelGetResourcesGetStringRMobileFullNameMobileGetBrandMobileModel) : (mobileModel)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.devicePrice, mobilePrice);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Runs on every pass that includes mobile, filter or invalidation, so a filter change
            // alone updates the visibility without touching the texts.
            this.mboundView3.setVisibility(comingSoonImageVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.root.setOnClickListener(mCallback23);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        pk.com.lorvovan.lorvovan.mobiles.MobileViewModel mobile = mMobile;
        pk.com.lorvovan.lorvovan.mobiles.MobilesActionHandler actionHandler = mActionHandler;
        // actionHandler != null
        boolean actionHandlerJavaLangObjectNull = false;

        // A null handler makes the tap do nothing; mobile may be null and is passed as is.
        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        if (actionHandlerJavaLangObjectNull) {
            actionHandler.mobileClicked(mobile);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mobile
        flag 1 (0x2L): filter
        flag 2 (0x4L): actionHandler
        flag 3 (0x8L): null
        flag 4 (0x10L): mobile.status is not "coming soon"
        flag 5 (0x20L): mobile.status is "coming soon"
        flag 6 (0x40L): coming-soon image hidden
        flag 7 (0x80L): coming-soon image shown
        flag 8 (0x100L): mobile.showFullName is false
        flag 9 (0x200L): mobile.showFullName is true
    flag mapping end*/
}

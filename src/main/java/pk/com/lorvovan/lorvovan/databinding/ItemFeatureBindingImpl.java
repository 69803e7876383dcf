/*
 * Binds one FeatureViewModel to a row holding an image and a name, and forwards taps on the row to
 * an ItemsActionHandler. setFeature observes the model, and onChangeFeature maps its change
 * notifications to separate dirty bits for imageUrl, name or the whole model. executeBindings then
 * updates only the views whose bits are set. The action handler is not observed: its setter only
 * records it, and _internalCallbackOnClick reads both fields at tap time. The constructor ends
 * with invalidateAll, so the first pass attaches the click listener and fills both views.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pk.com.lorvovan.lorvovan.BR;
import pk.com.lorvovan.lorvovan.main.FeatureViewModel;
import pk.com.lorvovan.lorvovan.main.ItemsActionHandler;

public class ItemFeatureBindingImpl extends ItemFeatureBinding implements pk.com.lorvovan.lorvovan.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view is looked up by id; mapBindings fills only indexes 0 to 2.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public ItemFeatureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFeatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: only the feature model is registered for change events.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new pk.com.lorvovan.lorvovan.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the bit that only invalidateAll sets, and it is the only bit that
                // attaches the click listener.
                mDirtyFlags = 0x10L;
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
        if (BR.feature == variableId) {
            setFeature((FeatureViewModel) variable);
        }
        else if (BR.actionHandler == variableId) {
            setActionHandler((ItemsActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFeature(@Nullable pk.com.lorvovan.lorvovan.main.FeatureViewModel Feature) {
        updateRegistration(0, Feature);
        this.mFeature = Feature;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.feature);
        super.requestRebind();
    }
    public void setActionHandler(@Nullable pk.com.lorvovan.lorvovan.main.ItemsActionHandler ActionHandler) {
        // The handler is not registered, so changes inside it never cause a rebind. Bit 0x2
        // appears in no executeBindings mask, so this call changes no view.
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFeature((FeatureViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFeature(FeatureViewModel Feature, int fieldId) {
        // BR._all marks the whole model dirty; a notification for a single property raises only
        // that property's bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.imageUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        pk.com.lorvovan.lorvovan.main.FeatureViewModel feature = mFeature;
        pk.com.lorvovan.lorvovan.main.ItemsActionHandler actionHandler = mActionHandler;
        // feature.name
        java.lang.String featureName = null;
        // feature.imageUrl
        java.lang.String featureImageUrl = null;

        // 0x1d gathers feature (0x1), imageUrl (0x4), name (0x8) and invalidation (0x10). Example:
        // a name-only notification gives 0x8, which passes 0x1d and 0x19 but not 0x15, so only the
        // name is read and the image is not reloaded.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                if (feature != null) {
                    // read feature.imageUrl
                    featureImageUrl = feature.getImageUrl();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (feature != null) {
                    // read feature.name
                    featureName = feature.getName();
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Set once per full invalidation. The listener reads the current handler when tapped,
            // so a later change of handler needs no rebind.
            this.mboundView0.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // featureImageUrl is null when feature is null. The call runs under the same 0x15 mask
            // as the read, so it always gets a value read in this pass.
            pk.com.lorvovan.lorvovan.main.BrandViewModel.loadLogo(this.mboundView1, featureImageUrl, 0);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, featureName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        pk.com.lorvovan.lorvovan.main.FeatureViewModel feature = mFeature;
        pk.com.lorvovan.lorvovan.main.ItemsActionHandler actionHandler = mActionHandler;
        // actionHandler != null
        boolean actionHandlerJavaLangObjectNull = false;

        // A null handler makes a tap do nothing; a null feature is still passed to featureClicked.
        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        if (actionHandlerJavaLangObjectNull) {
            actionHandler.featureClicked(feature);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feature
        flag 1 (0x2L): actionHandler
        flag 2 (0x4L): feature.imageUrl
        flag 3 (0x8L): feature.name
        flag 4 (0x10L): null
    flag mapping end*/
}

/*
 * Implements the user opinions binding. It maps the layout's views into slots, records changes as
 * bits in mDirtyFlags, and updates only the views whose bits are set when executeBindings runs.
 * setTitle, setActionHandler and invalidateAll set bits and request a rebind. executeBindings
 * takes and clears the bits under the lock, then sets the toolbar title and, on a full refresh,
 * the post button's click listener. Clicks come back through _internalCallbackOnClick, which reads
 * the action handler at click time, not at bind time.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pk.com.lorvovan.lorvovan.BR;
import pk.com.lorvovan.lorvovan.R;

public class FragmentUserOpinionsBindingImpl extends FragmentUserOpinionsBinding implements pk.com.lorvovan.lorvovan.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The number after each id is the slot in the bindings array that mapBindings fills for
        // that view. Slots 0 to 2 are filled by other means; those are the views that get
        // setTag(null) in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mobileImageView, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.list, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public FragmentUserOpinionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array: one slot per mapped view, indices 0 to 6 as cast in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentUserOpinionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so onFieldChange never sees observable changes. The casts fix
        // which slot feeds which public field, for example bindings[2] becomes userOpinionButton.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.Button) bindings[2]
            );
        // Clears the tags that mapBindings used to find the views in slots 0 to 2, so those tags
        // don't stay on the views.
        this.collapsingToolbar.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userOpinionButton.setTag(null);
        // Stores this binding on the root view, so a later lookup on the same root returns this
        // instance.
        setRootTag(root);
        // Source id 1 is passed back as sourceId on each click. This is the only callback, so the
        // click handler never checks it.
        mCallback22 = new pk.com.lorvovan.lorvovan.generated.callback.OnClickListener(this, 1);
        // Runs after every view field is assigned, so the first executeBindings applies all of
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which also replaces the all-ones initial value. Bit
                // 0x10 is inside every mask that executeBindings checks, so it alone refreshes
                // every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means changes are recorded that executeBindings has not consumed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged, for example BR.title
        // for title. Unknown ids return false.
        if (BR.imageUrl == variableId) {
            setImageUrl((String) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.headerType == variableId) {
            setHeaderType((pk.com.lorvovan.lorvovan.useropinions.UserOpinionHeaderType) variable);
        }
        else if (BR.actionHandler == variableId) {
            setActionHandler((pk.com.lorvovan.lorvovan.useropinions.UserOpinionActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImageUrl(@Nullable String ImageUrl) {
        this.mImageUrl = ImageUrl;
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x2 alone makes executeBindings reapply the title (mask 0x12). For example,
            // after setTitle("A") the flags are 0x2 and only the toolbar title changes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    public void setHeaderType(@Nullable pk.com.lorvovan.lorvovan.useropinions.UserOpinionHeaderType HeaderType) {
        this.mHeaderType = HeaderType;
    }
    public void setActionHandler(@Nullable pk.com.lorvovan.lorvovan.useropinions.UserOpinionActionHandler ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            // Bit 0x8 is in no mask that executeBindings checks; a click reads mActionHandler when
            // it happens, so a new handler needs no view update.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false: with no observable fields registered, no field change can invalidate
        // anything.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under one lock means a setter that runs during this pass sets fresh
        // bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        pk.com.lorvovan.lorvovan.useropinions.UserOpinionActionHandler actionHandler = mActionHandler;
        // 0x12 is the title bit plus the full-refresh bit. With flags 0x8 only, 0x8 & 0x12 is 0,
        // so the title is left unchanged.
        if ((dirtyFlags & 0x12L) != 0) {
            this.collapsingToolbar.setTitle(title);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener object never changes, so it is attached only on a full refresh.
            this.userOpinionButton.setOnClickListener(mCallback22);
        }
    }

    /**
     * Called through the callback created with source id 1. With a null handler the click does
     * nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        pk.com.lorvovan.lorvovan.useropinions.UserOpinionActionHandler actionHandler = mActionHandler;
        // actionHandler != null
        boolean actionHandlerJavaLangObjectNull = false;



        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        if (actionHandlerJavaLangObjectNull) {




            actionHandler.postOpinionButtonClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageUrl
        flag 1 (0x2L): title
        flag 2 (0x4L): headerType
        flag 3 (0x8L): actionHandler
        flag 4 (0x10L): null
    flag mapping end*/
}

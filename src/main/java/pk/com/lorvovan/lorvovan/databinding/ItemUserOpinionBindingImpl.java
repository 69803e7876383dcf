/*
 * Fills an opinion card from a UserOpinionViewModel and routes its edit and delete clicks to a
 * UserOpinionActionHandler. setOpinion and observed changes of the opinion set bit 0x1, and
 * invalidateAll sets bit 0x4. executeBindings clears the flags under the lock, then rewrites the
 * name, rating, text, date and button visibility when 0x1 or 0x4 is set. The click listeners are
 * attached only on a full refresh. The handler is stored without a rebind and is read together
 * with the opinion when a click arrives in _internalCallbackOnClick.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.generated.callback.OnClickListener;
import pk.com.lorvovan.lorvovan.useropinions.UserOpinionActionHandler;
import pk.com.lorvovan.lorvovan.useropinions.UserOpinionViewModel;

/**
 * Binds an opinion card: user name, rating, opinion text and date, and the edit and delete
 * buttons, each shown only when the view model allows it and forwarded to the action handler.
 */
public class ItemUserOpinionBindingImpl extends ItemUserOpinionBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 6 are the tagged views; the title bar is found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 7);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.RatingBar mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback20;
    @Nullable
    private final View.OnClickListener mCallback21;

    public ItemUserOpinionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemUserOpinionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the card view, handed up as cardView; one local field, the opinion, is
        // observed.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.cardView.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RatingBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new OnClickListener(this, 1);
        mCallback21 = new OnClickListener(this, 2);
        // A full refresh on creation makes the first executeBindings fill the texts and attach
        // both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this bit attaches the listeners. If it were never set, the buttons would
                // get no click listeners.
                mDirtyFlags = 0x4L;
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
        // 18 selects the opinion and 1 the action handler; any other id is refused with false.
        if (18 == variableId) {
            setOpinion((UserOpinionViewModel) variable);
        }
        else if (1 == variableId) {
            setActionHandler((UserOpinionActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOpinion(@Nullable UserOpinionViewModel Opinion) {
        // Moves the observer from any previous opinion to this one as local field 0.
        updateRegistration(0, Opinion);
        this.mOpinion = Opinion;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setActionHandler(@Nullable UserOpinionActionHandler ActionHandler) {
        // Read only when a button is clicked, so no rebind is needed.
        this.mActionHandler = ActionHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOpinion((UserOpinionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOpinion(UserOpinionViewModel Opinion, int fieldId) {
        // Only field id 0 marks the card dirty; a notification that names a single property
        // returns false and leaves the card as it is.
        if (fieldId == 0) {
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
            // Taking and clearing the flags together under the lock keeps a change made during the
            // writes below for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String opinionUsername = null;
        int opinionRating = 0;
        boolean opinionCanEdit = false;
        int opinionCanEditViewVISIBLEViewGONE = 0;
        boolean opinionCanDelete = false;
        int opinionCanDeleteViewVISIBLEViewGONE = 0;
        java.lang.String opinionOpinion = null;
        java.lang.String opinionDate = null;
        // Read once, so every value below comes from the same opinion object even if setOpinion
        // runs meanwhile.
        UserOpinionViewModel opinion = mOpinion;

        // 0x5 is the opinion bit or a full refresh. Example: setOpinion alone leaves 0x1, so 0x1 &
        // 0x5 is 1 and the views are rewritten, while 0x1 & 0x4 is 0 and the listeners stay as
        // they are.
        if ((dirtyFlags & 0x5L) != 0) {

                // With no opinion every value keeps its default: null texts, rating 0, and both
                // buttons hidden because canEdit and canDelete stay false.
                if (opinion != null) {
                    // read opinion.username
                    opinionUsername = opinion.getUsername();
                    // read opinion.rating
                    opinionRating = opinion.getRating();
                    // read opinion.canEdit
                    opinionCanEdit = opinion.isCanEdit();
                    // read opinion.canDelete
                    opinionCanDelete = opinion.isCanDelete();
                    // read opinion.opinion
                    opinionOpinion = opinion.getOpinion();
                    // read opinion.date
                    opinionDate = opinion.getDate();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(opinionCanEdit) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(opinionCanDelete) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read opinion.canEdit ? View.VISIBLE : View.GONE
                opinionCanEditViewVISIBLEViewGONE = ((opinionCanEdit) ? (View.VISIBLE) : (View.GONE));
                // read opinion.canDelete ? View.VISIBLE : View.GONE
                opinionCanDeleteViewVISIBLEViewGONE = ((opinionCanDelete) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, opinionUsername);
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.mboundView2, opinionRating);
            // The edit button (slot 3) and the delete button (slot 4) are VISIBLE only when their
            // flag is true; otherwise they are GONE and take no space.
            this.mboundView3.setVisibility(opinionCanEditViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(opinionCanDeleteViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, opinionOpinion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, opinionDate);
        }
        // setOpinion never sets 0x4, so the listeners are attached only on a pass after
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.mboundView3.setOnClickListener(mCallback20);
            this.mboundView4.setOnClickListener(mCallback21);
        }
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // opinion
                UserOpinionViewModel opinion = mOpinion;
                // actionHandler
                UserOpinionActionHandler actionHandler = mActionHandler;
                // actionHandler != null
                boolean actionHandlerJavaLangObjectNull = false;

                // The handler is read at click time, so a handler set after binding still gets the
                // click; with no handler the click does nothing.
                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {

                    // The opinion passed on is null if none was set.
                    actionHandler.onEditClick(opinion);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // opinion
                UserOpinionViewModel opinion = mOpinion;
                // actionHandler
                UserOpinionActionHandler actionHandler = mActionHandler;
                // actionHandler != null
                boolean actionHandlerJavaLangObjectNull = false;

                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {

                    // Mirrors the edit case for the delete button, id 2.
                    actionHandler.onDeleteClick(opinion);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): opinion
        flag 1 (0x2L): actionHandler
        flag 2 (0x4L): null
        flag 3 (0x8L): opinion.canEdit ? View.VISIBLE : View.GONE
        flag 4 (0x10L): opinion.canEdit ? View.VISIBLE : View.GONE
        flag 5 (0x20L): opinion.canDelete ? View.VISIBLE : View.GONE
        flag 6 (0x40L): opinion.canDelete ? View.VISIBLE : View.GONE
    flag mapping end*/
}

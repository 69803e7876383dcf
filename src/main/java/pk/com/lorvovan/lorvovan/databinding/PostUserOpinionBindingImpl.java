/*
 * Binds a post-user-opinion layout to a UserOpinionViewModel: executeBindings copies the model's
 * username, email and opinion into three EditTexts, enables the username and email fields only
 * while they are empty, and titles the submit button from the model's id. Typing flows back the
 * other way through three InverseBindingListeners, fed by text watchers that are installed only on
 * a full rebind. Bits in mDirtyFlags, guarded by synchronizing on this, record what needs
 * refreshing. setOpinion, model change notifications and invalidateAll set those bits and request
 * a rebind, and executeBindings consumes them.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import pk.com.lorvovan.lorvovan.BR;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.useropinions.UserOpinionActionHandler;
import pk.com.lorvovan.lorvovan.useropinions.UserOpinionViewModel;
import pk.com.lorvovan.lorvovan.util.StringUtils;

public class PostUserOpinionBindingImpl extends PostUserOpinionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The rating bar has an id but no bound expression, so it is only mapped into slot 5 of
        // the bindings array and executeBindings never writes to it.
        sViewsWithIds.put(R.id.ratingBar, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private InverseBindingListener emailEditTextandroidTextAttrChanged = new InverseBindingListener() {
        // Two-way write-back for the email field: copies its current text into the view model's
        // email. With no view model set, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.email.get()
            //         is viewModel.email.set((java.lang.String) callbackArg_0)
            String email = TextViewBindingAdapter.getTextString(emailEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            UserOpinionViewModel viewModel = mOpinion;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setEmail(((String) (email)));
            }
        }
    };
    /**
     * Same write-back for the opinion field; like the others it reads mOpinion when the edit
     * happens, so text goes to whichever view model is bound at that moment and is dropped if none
     * is.
     */
    private InverseBindingListener opinionEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.opinion.get()
            //         is viewModel.opinion.set((java.lang.String) callbackArg_0)
            String opinion = TextViewBindingAdapter.getTextString(opinionEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            pk.com.lorvovan.lorvovan.useropinions.UserOpinionViewModel viewModel = mOpinion;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setOpinion(((String) (opinion)));
            }
        }
    };
    /**
     * Write-back for the user name field into the view model's username, with the same null check
     * on the view model.
     */
    private InverseBindingListener userNameEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.username.get()
            //         is viewModel.username.set((java.lang.String) callbackArg_0)
            String username = TextViewBindingAdapter.getTextString(userNameEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            pk.com.lorvovan.lorvovan.useropinions.UserOpinionViewModel viewModel = mOpinion;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setUsername(((String) (username)));
            }
        }
    };

    public PostUserOpinionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a six-slot array, in which slot 0 is
        // the root LinearLayout and slot 5 is the rating bar registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PostUserOpinionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed variables: the view model is the only one, watched under
        // local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.RatingBar) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[1]
            );
        // Tags on the mapped views are reset once mapping is done; the root instead receives the
        // binding's own tag through setRootTag below.
        this.emailEditText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.opinionEditText.setTag(null);
        this.submitOpinionButton.setTag(null);
        this.userNameEditText.setTag(null);
        // Lets this binding be looked up later from its root view.
        setRootTag(root);
        // Queues the first full bind, which fills the fields and installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x4 alone covers everything: 0x4 & 0x5 = 0x4
                // refreshes every value, and 0x4 & 0x4 installs the watchers.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still due, including the all-ones start value that holds
            // until the constructor runs invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids other than opinion and actionHandler, so the caller knows the
        // variable does not belong to this layout.
        if (BR.opinion == variableId) {
            setOpinion((UserOpinionViewModel) variable);
        }
        else if (BR.actionHandler == variableId) {
            setActionHandler((UserOpinionActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOpinion(@Nullable UserOpinionViewModel Opinion) {
        // Registers for the view model's change notifications under local field id 0, the id
        // onFieldChange switches on.
        updateRegistration(0, Opinion);
        this.mOpinion = Opinion;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed, and the next executeBindings picks it up
            // through its 0x5 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.opinion);
        super.requestRebind();
    }
    @Override
    public void setActionHandler(@Nullable UserOpinionActionHandler ActionHandler) {
        // Only stores the handler: no dirty bit is set and no rebind is requested.
        this.mActionHandler = ActionHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeOpinion((UserOpinionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOpinion(UserOpinionViewModel Opinion, int fieldId) {
        // BR._all: any property of the view model changed
        if (fieldId == BR._all) {
            // A whole-object change marks the view model dirty; notifications naming a single
            // property return false and set nothing, so they do not refresh the fields.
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
            // Takes and clears the flags under the lock, so a change that arrives during the bind
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String opinionOpinion = null;
        java.lang.String opinionUserId = null;
        java.lang.String opinionSubmitButtonTitleViewMod = null;
        boolean viewModelUserIdEmpty = false;
        pk.com.lorvovan.lorvovan.useropinions.UserOpinionViewModel viewModel = mOpinion;
        long viewModelId = 0;
        java.lang.String opinionUsername = null;
        boolean viewModelIdGreaterThanLong0 = false;
        boolean viewModelUsernameEmpty = false;

        // Runs when the view model changed (0x1) or on a full rebind (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                // With no view model the locals keep their defaults of null texts and id 0, so the
                // username field is enabled, the email field stays disabled and the button reads
                // Submit.
                if (viewModel != null) {
                    // read viewModel.username
                    opinionUsername = viewModel.getUsername();
                    // read viewModel.id
                    viewModelId = viewModel.getId();
                    // read viewModel.email
                    opinionUserId = viewModel.getEmail();
                    // read viewModel.opinion
                    opinionOpinion = viewModel.getOpinion();
                }


                // read viewModel.username.empty
                viewModelUsernameEmpty = StringUtils.isNullOrEmpty(opinionUsername);
                // read viewModel.id > (long)0
                viewModelIdGreaterThanLong0 = (viewModelId) > (((long) 0));
            if((dirtyFlags & 0x5L) != 0) {
                // These bits only record which side of the id test was taken, in the local copy;
                // mDirtyFlags is left untouched.
                if(viewModelIdGreaterThanLong0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // viewModel.email.empty
            if (opinionUserId != null) {
                viewModelUserIdEmpty = opinionUserId.isEmpty();
            }
            if((dirtyFlags & 0x5L) != 0) {
                // Same local branch marking, here for the email test.
                if(viewModelUserIdEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.id > (long)0 ? "Update" : "Submit"
                opinionSubmitButtonTitleViewMod = ((viewModelIdGreaterThanLong0) ? ("Update") : ("Submit"));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.emailEditText.setEnabled(viewModelUserIdEmpty);
            // The adapter's setText skips the write when the text already matches, which keeps the
            // cursor in place while the user types.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailEditText, opinionUserId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.opinionEditText, opinionOpinion);
            // The title comes from the id test: id 12 gives Update, while id 0 or a negative id
            // gives Submit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitOpinionButton, opinionSubmitButtonTitleViewMod);
            // The username field stays editable only while the view model's username is null or
            // empty.
            this.userNameEditText.setEnabled(viewModelUsernameEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameEditText, opinionUsername);
        }
        // Watchers are added only on a full rebind, so setOpinion alone never adds them again;
        // each one forwards edits to the matching InverseBindingListener above.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.opinionEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, opinionEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userNameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userNameEditTextandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): opinion
        flag 2 (0x4L): full rebind, also installs the text watchers
    flag mapping end*/
}

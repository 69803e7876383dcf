/*
 * Binds one SpecsModel to the fragment_fullspecs layout. The model's category goes into the
 * heading TextView at slot 1, and the LinearLayout at slot 2 is handed to the base class for the
 * caller to fill. setSpecsModel, or setVariable with id 22, stores the model, raises flag 0x1 and
 * requests a rebind; invalidateAll raises flag 0x2 instead. executeBindings reads the category and
 * rewrites the heading when either flag is set, and every flag update takes the instance lock.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pk.com.lorvovan.lorvovan.R;

/**
 * Binds one spec group: the heading shows specsModel.category. The rows go into specsLayout from
 * code. SpecsModel is a plain object, so nothing is observed.
 */
public class FragmentFullspecsBindingImpl extends FragmentFullspecsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only specsLayout has an id, so only slot 2 is listed; mapBindings fills the heading's
        // slot 1 from the TextView's binding tag.
        sViewsWithIds.put(R.id.specsLayout, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentFullspecsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the heading and specsLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentFullspecsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clearing the binding tags on the root and heading leaves them as plain views once they
        // have been mapped.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag that belongs to no variable; it falls inside the 0x3 mask, so a
                // full invalidation rewrites the heading even when the model is unchanged.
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
        // 22 is the id this binding uses for specsModel, the same one setSpecsModel notifies; any
        // other id leaves the binding unchanged and returns false.
        if (22 == variableId) {
            setSpecsModel((pk.com.lorvovan.lorvovan.specs.model.SpecsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpecsModel(@Nullable pk.com.lorvovan.lorvovan.specs.model.SpecsModel SpecsModel) {
        // Stored before the flag is raised, so the pending rebind reads the new model; null is
        // accepted and later clears the heading.
        this.mSpecsModel = SpecsModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered for property 22 that the model changed, before the rebind is
        // requested.
        notifyPropertyChanged(22);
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
            // The flags are copied and cleared in one locked step, so a change arriving during
            // this pass sets them again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the null check and the getCategory call use the same model.
        pk.com.lorvovan.lorvovan.specs.model.SpecsModel specsModel = mSpecsModel;
        java.lang.String specsModelCategory = null;

        // The 0x3 mask covers both flags: a new model (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the category stays null, so setText receives null and the
                // heading is cleared.
                if (specsModel != null) {
                    // read specsModel.category
                    specsModelCategory = specsModel.getCategory();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, specsModelCategory);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): specsModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

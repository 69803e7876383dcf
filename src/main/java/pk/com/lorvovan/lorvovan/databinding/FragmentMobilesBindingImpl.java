/*
 * Wires the toolbar of the phone list to a MobilesToolbarActionHandler. The constructor creates
 * the two click callbacks once, with source ids 1 and 2. Each routes to _internalCallbackOnClick,
 * which reads the current handler at click time, so a later setActionHandler needs no new click
 * listener. The radio group's listener instead wraps the handler in OnCheckedChangeListenerImpl
 * and is refreshed in executeBindings whenever the handler changes. setActionHandler sets flag 0x1
 * and requests a rebind; invalidateAll sets 0x2, which also attaches the click listeners.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pk.com.lorvovan.lorvovan.R;

/**
 * Binds the phones-list toolbar to actionHandler: the sort button to sortClicked, the filter button
 * to filterClicked and the list/grid radio group to onMobilesViewChanged.
 */
public class FragmentMobilesBindingImpl extends FragmentMobilesBinding implements pk.com.lorvovan.lorvovan.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 6 are located by id. Slots 0 to 3 are the views that carry bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonListView, 4);
        sViewsWithIds.put(R.id.listMobiles, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.RadioGroup mboundView3;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // values
    // listeners
    private OnCheckedChangeListenerImpl mActionHandlerOnMobilesViewChangedAndroidWidgetRadioGroupOnCheckedChangeListener;
    // Inverse Binding Event Handlers

    public FragmentMobilesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 and the six child views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMobilesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's field order: buttonFilter from slot 2, buttonListView
        // 4, listMobiles 5, progressBar 6.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.RadioButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            );
        this.buttonFilter.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.RadioGroup) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new pk.com.lorvovan.lorvovan.generated.callback.OnClickListener(this, 2);
        mCallback1 = new pk.com.lorvovan.lorvovan.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag that attaches the click listeners, and it also passes the
                // 0x3 mask, so the radio listener is set too.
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
        if (1 == variableId) {
            setActionHandler((pk.com.lorvovan.lorvovan.mobiles.MobilesToolbarActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActionHandler(@Nullable pk.com.lorvovan.lorvovan.mobiles.MobilesToolbarActionHandler ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            // Only 0x1 is set here: the attached click callbacks already read mActionHandler on
            // each click, so only the radio listener has to be rebuilt.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        pk.com.lorvovan.lorvovan.mobiles.MobilesToolbarActionHandler actionHandler = mActionHandler;
        android.widget.RadioGroup.OnCheckedChangeListener actionHandlerOnMobilesViewChangedAndroidWidgetRadioGroupOnCheckedChangeListener = null;

        // If the handler is null, the listener stays null and setListeners below removes any radio
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {



                if (actionHandler != null) {
                    // read actionHandler::onMobilesViewChanged
                    actionHandlerOnMobilesViewChangedAndroidWidgetRadioGroupOnCheckedChangeListener = (((mActionHandlerOnMobilesViewChangedAndroidWidgetRadioGroupOnCheckedChangeListener == null) ? (mActionHandlerOnMobilesViewChangedAndroidWidgetRadioGroupOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mActionHandlerOnMobilesViewChangedAndroidWidgetRadioGroupOnCheckedChangeListener).setValue(actionHandler));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.buttonFilter.setOnClickListener(mCallback2);
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.mboundView3, (android.widget.RadioGroup.OnCheckedChangeListener)actionHandlerOnMobilesViewChangedAndroidWidgetRadioGroupOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.RadioGroup.OnCheckedChangeListener{
        private pk.com.lorvovan.lorvovan.mobiles.MobilesToolbarActionHandler value;
        /**
         * Returning null for a null handler lets executeBindings pass null to setListeners instead
         * of a wrapper with no handler behind it.
         */
        public OnCheckedChangeListenerImpl setValue(pk.com.lorvovan.lorvovan.mobiles.MobilesToolbarActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.RadioGroup arg0, int arg1) {
            // value is the handler given by the latest setValue; this wrapper is attached only
            // while that handler is non-null.
            this.value.onMobilesViewChanged(arg0, arg1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // An unknown source id does nothing. In both cases a null handler turns the click into a
        // no-op.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // actionHandler
                pk.com.lorvovan.lorvovan.mobiles.MobilesToolbarActionHandler actionHandler = mActionHandler;
                // actionHandler != null
                boolean actionHandlerJavaLangObjectNull = false;



                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {


                    actionHandler.filterClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // actionHandler
                pk.com.lorvovan.lorvovan.mobiles.MobilesToolbarActionHandler actionHandler = mActionHandler;
                // actionHandler != null
                boolean actionHandlerJavaLangObjectNull = false;



                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {


                    actionHandler.sortClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionHandler
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

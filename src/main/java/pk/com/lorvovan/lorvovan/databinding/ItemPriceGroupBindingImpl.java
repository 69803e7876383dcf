/*
 * Shows a PriceGroupViewModel's lower and upper prices in a row and reports a tap on the row's
 * root to ItemsActionHandler.priceGroupClicked. The setters mark bits in mDirtyFlags (0x1 for the
 * model, 0x2 for the handler) and request a rebind, while invalidateAll sets 0x4. executeBindings
 * copies and clears the bits under the lock and reads both prices when 0x1 or 0x4 is set. It
 * writes them to the text views and installs the click listener on 0x4 only.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pk.com.lorvovan.lorvovan.BR;
import pk.com.lorvovan.lorvovan.generated.callback.OnClickListener;
import pk.com.lorvovan.lorvovan.main.ItemsActionHandler;
import pk.com.lorvovan.lorvovan.main.PriceGroupViewModel;

public class ItemPriceGroupBindingImpl extends ItemPriceGroupBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With no view ids, the three bindings slots come only from the layout's own views.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  // OnClickListener
  @Nullable
  private final View.OnClickListener mCallback26;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemPriceGroupBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root at index 0 and the lower and upper price views at 1 and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemPriceGroupBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.lowerPrice.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.upperPrice.setTag(null);
    setRootTag(root);
    // listeners
    mCallback26 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any pending bits; 0x4 alone redraws both prices and sets the listener.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The handler bit 0x2 also counts as pending, though no view depends on it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Other ids than BR.priceGroup and BR.actionHandler return false.
    if (BR.priceGroup == variableId) {
      setPriceGroup((pk.com.lorvovan.lorvovan.main.PriceGroupViewModel) variable);
    }
    else if (BR.actionHandler == variableId) {
      setActionHandler((ItemsActionHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPriceGroup(@Nullable PriceGroupViewModel PriceGroup) {
    // Slot 0 follows the current price group, so its notices reach onFieldChange.
    updateRegistration(0, PriceGroup);
    this.mPriceGroup = PriceGroup;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.priceGroup);
    super.requestRebind();
  }

  @Override
  public void setActionHandler(@Nullable ItemsActionHandler ActionHandler) {
    // The handler is not observed; only the tap callback reads it.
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
        return onChangePriceGroup((pk.com.lorvovan.lorvovan.main.PriceGroupViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangePriceGroup(
      pk.com.lorvovan.lorvovan.main.PriceGroupViewModel PriceGroup, int fieldId) {
    // Only field id BR._all triggers a rebind; other property ids are ignored.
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
      // Taking and clearing the flags in one locked step means a change made during the pass
      // triggers another rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String priceGroupUpperPrice = null;
    java.lang.String priceGroupLowerPrice = null;
    pk.com.lorvovan.lorvovan.main.PriceGroupViewModel priceGroup = mPriceGroup;
    ItemsActionHandler actionHandler = mActionHandler;

    // A null price group leaves both strings null, so both text views are given null text.
    if ((dirtyFlags & 0x5L) != 0) {

        if (priceGroup != null) {
          // read priceGroup.upperPrice
          priceGroupUpperPrice = priceGroup.getUpperPrice();
          // read priceGroup.lowerPrice
          priceGroupLowerPrice = priceGroup.getLowerPrice();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lowerPrice, priceGroupLowerPrice);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.upperPrice, priceGroupUpperPrice);
    }
    // Only a full refresh attaches the listener to the root RelativeLayout.
    if ((dirtyFlags & 0x4L) != 0) {

      this.mboundView0.setOnClickListener(mCallback26);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // priceGroup
    PriceGroupViewModel priceGroup = mPriceGroup;
    // actionHandler
    ItemsActionHandler actionHandler = mActionHandler;
    // actionHandler != null
    boolean actionHandlerJavaLangObjectNull = false;

    // A null handler makes the tap do nothing; priceGroup may be null.
    actionHandlerJavaLangObjectNull = (actionHandler) != (null);
    if (actionHandlerJavaLangObjectNull) {

      actionHandler.priceGroupClicked(priceGroup);
    }
  }
}

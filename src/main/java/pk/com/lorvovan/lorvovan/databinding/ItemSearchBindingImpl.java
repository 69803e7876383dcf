/*
 * Shows a MobileViewModel's full name in a search row and keeps it current. setMobile and observed
 * property changes only set bits in mDirtyFlags under the object's lock and ask for a rebind.
 * executeBindings later takes and clears those bits in one locked step and writes the text. Bit
 * 0x1 marks a new or changed mobile and bit 0x2 a full refresh, and either one rewrites the name.
 * The image view is handed to the base class and is never written here.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.mobiles.MobileViewModel;

/**
 * Binds one search suggestion: the mobile's full name. The image is loaded by the adapter.
 */
public class ItemSearchBindingImpl extends ItemSearchBinding {

  /**
   * No layouts are included, so no slots are reserved for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // mobileImage has an id but no expression. It lands at index 2, after the root at 0 and the
    // name at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mobileImage, 2);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemSearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills an array of 3 views, indexed by the layout's tags and the static id map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemSearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field: mobile is observed.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Starting with a full refresh means the first pass writes the name even if setMobile is never
    // called; with no mobile the text is set to null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This is an assignment, not an OR: the all-ones start value is replaced by the full-refresh
      // bit alone, which the 0x3 mask in executeBindings still catches.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 12 is the mobile id; other ids return false.
    if (12 == variableId) {
      setMobile((MobileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMobile(@Nullable MobileViewModel Mobile) {
    // Moves the change listener from any previous mobile to this one as local field 0, so that
    // onFieldChange hears its notifications.
    updateRegistration(0, Mobile);
    this.mMobile = Mobile;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // 12 is the same id that setVariable accepts, so observers of this binding see the new mobile.
    notifyPropertyChanged(12);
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
    // Only field id 0 marks the row dirty; a notification with any other property id returns false
    // and leaves the text as it is.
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
      // Reading and clearing the flags together under the lock keeps a flag set during the writes
      // below for the next pass instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MobileViewModel mobile = mMobile;
    // mobile.fullName
    java.lang.String mobileFullName = null;

    // Example: after setMobile the flags are 0x1, and 0x1 & 0x3 is 1, so the name is read. With a
    // null mobile the name stays null and the text is cleared.
    if ((dirtyFlags & 0x3L) != 0) {
      if (mobile != null) {
        // read mobile.fullName
        mobileFullName = mobile.getFullName();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mobileFullName);
    }
  }
  /* flag mapping
      flag 0 (0x1L): mobile
      flag 1 (0x2L): null
  flag mapping end*/
}

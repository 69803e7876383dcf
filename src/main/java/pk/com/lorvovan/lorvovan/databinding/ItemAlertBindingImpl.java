/*
 * Concrete binding for item_alert that turns setter calls into dirty bits and applies them in one
 * pass. setAlert, setActionHandler and setVariable OR a bit into mDirtyFlags and request a rebind,
 * and onFieldChange does the same when the registered alert reports a change. executeBindings
 * takes and clears the bits under the lock, then updates only the views those bits cover. A click
 * reads the current alert and handler when it fires.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.alerts.AlertViewModel;
import pk.com.lorvovan.lorvovan.alerts.AlertsItemActionHandler;
import pk.com.lorvovan.lorvovan.generated.callback.OnClickListener;

/**
 * Binds an alert row with its icon: title and content, and a click on the row forwarded to the
 * action handler. The image is loaded by the adapter.
 */
public class ItemAlertBindingImpl extends ItemAlertBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots: 0 root, 1 title, 2 content (tagged); the image has an id and takes slot 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.media, 3);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  @NonNull
  private final TextView mboundView2;

  // OnClickListener
  @Nullable
  private final View.OnClickListener mCallback14;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemAlertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a four-entry array, with tagged views at their own slots and the media
    // view at slot 3 through sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // listeners
    mCallback14 = new OnClickListener(this, 1);
    // Replaces the all-ones start value with the full-rebind bit, so the first pass sets both
    // texts and the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is a full rebind, 0x1 the alert and 0x2 the action handler.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 2 is the alert id and 1 the action-handler id; any other id returns false and changes
    // nothing.
    if (2 == variableId) {
      setAlert((AlertViewModel) variable);
    }
    else if (1 == variableId) {
      setActionHandler((AlertsItemActionHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAlert(@Nullable AlertViewModel Alert) {
    // Registering the alert in local slot 0 routes its change notices to onFieldChange.
    updateRegistration(0, Alert);
    this.mAlert = Alert;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setActionHandler(@Nullable AlertsItemActionHandler ActionHandler) {
    // The handler is not observed, and its 0x2 bit is not tested in executeBindings. The click
    // callback reads mActionHandler when it fires, so a new handler needs no view update.
    this.mActionHandler = ActionHandler;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeAlert((AlertViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeAlert(AlertViewModel Alert, int fieldId) {
    // Only fieldId 0 marks the alert dirty; a notice for any other property id returns false and
    // leaves the texts alone.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String alertTitle = null;
    java.lang.String alertContent = null;
    AlertViewModel alert = mAlert;

    // 0x5 tests the alert bit or the full-rebind bit. For example, 0x1 reads and sets title and
    // content, 0x4 also attaches the listener, and 0x2 alone does nothing. A null alert sets both
    // texts to null.
    if ((dirtyFlags & 0x5L) != 0) {

        if (alert != null) {
          // read alert.title
          alertTitle = alert.getTitle();
          // read alert.content
          alertContent = alert.getContent();
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {

      this.mboundView0.setOnClickListener(mCallback14);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, alertTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, alertContent);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // alert
    AlertViewModel alert = mAlert;
    // actionHandler
    AlertsItemActionHandler actionHandler = mActionHandler;
    // actionHandler != null
    boolean actionHandlerJavaLangObjectNull = false;

    // With no handler the click is dropped; a null alert is passed to alertClick as it is.
    actionHandlerJavaLangObjectNull = (actionHandler) != (null);
    if (actionHandlerJavaLangObjectNull) {

      actionHandler.alertClick(alert);
    }
  }
}

/*
 * Turns the review and action-handler variables into the visibility and click behaviour of two
 * buttons on fragment_review_detail. Each setter ORs a dirty bit into the flag and requests a
 * rebind. executeBindings later copies and clears the flag under the lock, reads mobileId from the
 * review to set visibility and, on a full rebind, attaches the two click callbacks. The review is
 * also registered as observed field 0, so a whole-object change it reports marks the review bit
 * again. Clicks reach _internalCallbackOnClick with source 1 or 2 and go to the handler with the
 * current review.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.generated.callback.OnClickListener;
import pk.com.lorvovan.lorvovan.reviewdetail.ReviewDetailActionHandler;
import pk.com.lorvovan.lorvovan.reviews.ReviewViewModel;

/**
 * Binds the review detail screen's two buttons: specs and user opinions of the reviewed phone.
 * They show only when the review names a phone, and their clicks go to the action handler.
 */
public class FragmentReviewDetailBindingImpl extends FragmentReviewDetailBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots: 0 root, 1 specs button, 2 user-opinions button (tagged); the web view and the
    // progress bar have ids and take slots 3 and 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content, 3);
    sViewsWithIds.put(R.id.progressBar, 4);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * The specs button, slot 1, found by its binding tag rather than an id.
   */
  @NonNull
  private final Button mboundView1;

  /**
   * The user-opinions button, slot 2, also found by tag.
   */
  @NonNull
  private final Button mboundView2;

  // OnClickListener
  @Nullable
  private final View.OnClickListener mCallback12;

  /**
   * mCallback12 is built with source id 1 and this one with source id 2. Both report back to
   * _internalCallbackOnClick, which switches on that id.
   */
  @Nullable
  private final View.OnClickListener mCallback13;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentReviewDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the array length, covering slots 0 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentReviewDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 local field: slot 0 holds the observed review (see onFieldChange).
    super(bindingComponent, root, 1
        , (android.webkit.WebView) bindings[3]
        , (android.widget.ProgressBar) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (Button) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (Button) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // listeners
    mCallback12 = new OnClickListener(this, 1);
    mCallback13 = new OnClickListener(this, 2);
    // The first pass has only bit 0x4, which is inside 0x5. So visibility is computed from a
    // review that may still be null, and both buttons start GONE.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is a full rebind, 0x1 the review and 0x2 the action handler.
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
    // 20 is the review id and 1 the handler id. Any other id returns false.
    if (20 == variableId) {
      setReview((ReviewViewModel) variable);
    }
    else if (1 == variableId) {
      setActionHandler((ReviewDetailActionHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setReview(@Nullable ReviewViewModel Review) {
    // Observation moves from the previous review to the new one, or is dropped on null, so changes
    // in an old review no longer rebind this screen.
    updateRegistration(0, Review);
    this.mReview = Review;
    synchronized(this) {
      // OR keeps bits that other setters left pending.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public void setActionHandler(@Nullable ReviewDetailActionHandler ActionHandler) {
    // The handler is not observed. executeBindings tests 0x5 and 0x4, never 0x2, because clicks
    // read mActionHandler at the moment they happen.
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
        // Local field 0 is the review registered in setReview.
        return onChangeReview((ReviewViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeReview(ReviewViewModel Review, int fieldId) {
    // fieldId 0 is the library's id for a change to all properties. Only that case marks the
    // review dirty and returns true to request a rebind. A change to a single property returns
    // false and is ignored.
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
    long reviewMobileId = 0;
    boolean reviewMobileIdInt0 = false;
    int reviewMobileIdInt0ViewVISIBLEViewGONE = 0;
    // The field is read once, so the pass uses one consistent review.
    ReviewViewModel review = mReview;

    // 0x5 is the review bit plus the full-rebind bit. For example, setReview alone leaves 0x1, and
    // 0x1 & 0x5 = 1, so visibility is recomputed. setActionHandler alone leaves 0x2, and 0x2 & 0x5
    // = 0, so nothing changes.
    if ((dirtyFlags & 0x5L) != 0) {

        // A null review keeps mobileId at 0, which later hides both buttons.
        if (review != null) {
          // read review.mobileId
          reviewMobileId = review.getMobileId();
        }

        // read review.mobileId > 0
        reviewMobileIdInt0 = (reviewMobileId) > (0);
        if((dirtyFlags & 0x5L) != 0) {
          if(reviewMobileIdInt0) {
              dirtyFlags |= 0x10L;
          }
          else {
              dirtyFlags |= 0x8L;
          }
        }

        // read review.mobileId > 0 ? View.VISIBLE : View.GONE
        reviewMobileIdInt0ViewVISIBLEViewGONE = ((reviewMobileIdInt0) ? (View.VISIBLE) : (View.GONE));
    }
    // The listeners are attached only on a full rebind. The same two objects stay in place across
    // later passes.
    if ((dirtyFlags & 0x4L) != 0) {

      this.mboundView1.setOnClickListener(mCallback12);
      this.mboundView2.setOnClickListener(mCallback13);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      // For example, mobileId 42 makes both buttons VISIBLE. 0, a negative id or a null review
      // makes them GONE, which also frees their space.
      this.mboundView1.setVisibility(reviewMobileIdInt0ViewVISIBLEViewGONE);
      this.mboundView2.setVisibility(reviewMobileIdInt0ViewVISIBLEViewGONE);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // Source 1 comes from the specs button and source 2 from the user-opinions button.
    switch(sourceId) {
      case 1: {
        // review
        ReviewViewModel review = mReview;
        // actionHandler
        ReviewDetailActionHandler actionHandler = mActionHandler;
        // actionHandler != null
        boolean actionHandlerJavaLangObjectNull = false;

        // With no handler set, the click does nothing.
        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        if (actionHandlerJavaLangObjectNull) {

          // The review is passed as it stands and may be null.
          actionHandler.specsClicked(review);
        }
        break;
      }
      case 2: {
        // review
        ReviewViewModel review = mReview;
        // actionHandler
        ReviewDetailActionHandler actionHandler = mActionHandler;
        // actionHandler != null
        boolean actionHandlerJavaLangObjectNull = false;

        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        if (actionHandlerJavaLangObjectNull) {

          // Same as case 1: only a non-null handler is called, with a review that may be null.
          actionHandler.userOpinionsClicked(review);
        }
        break;
      }
    }
  }
  /* flag mapping
      flag 0 (0x1L): review
      flag 1 (0x2L): actionHandler
      flag 2 (0x4L): null
      flag 3 (0x8L): review.mobileId > 0 ? View.VISIBLE : View.GONE
      flag 4 (0x10L): review.mobileId > 0 ? View.VISIBLE : View.GONE
  flag mapping end*/
}

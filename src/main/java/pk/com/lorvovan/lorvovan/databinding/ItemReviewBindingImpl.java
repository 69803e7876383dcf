/*
 * Keeps a review card in step with two variables, review and actionHandler. setReview records the
 * model, sets the review bit and requests a rebind; a later change notice from that model goes
 * through onFieldChange and onChangeReview, which set the same bit, so the next executeBindings
 * redraws the date, title and image. actionHandler is only read when the inner row is clicked.
 * Every bit change happens under the object's lock, and executeBindings works from a snapshot that
 * it clears.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pk.com.lorvovan.lorvovan.generated.callback.OnClickListener;
import pk.com.lorvovan.lorvovan.reviews.ReviewsItemActionHandler;
import pk.com.lorvovan.lorvovan.reviews.ReviewViewModel;

/**
 * Binds a review card: date, title, a remote image and a click forwarded to the action handler.
 */
public class ItemReviewBindingImpl extends ItemReviewBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // With no included layouts and no id-only views, each of the five slots comes from a view
    // tagged for binding.
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout mboundView1;

  // OnClickListener
  @Nullable
  private final View.OnClickListener mCallback16;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemReviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slots: 0 is the CardView root, 1 the inner LinearLayout, 2 the image frame, and 3 and 4 the
    // two labels.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: the review registration shared by setReview and onFieldChange.
    super(bindingComponent, root, 1
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (FrameLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.cardView.setTag(null);
    // The inner row, not the card, is what receives the click listener.
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.reviewDate.setTag(null);
    this.reviewImage.setTag(null);
    this.reviewTitle.setTag(null);
    setRootTag(root);
    // listeners
    mCallback16 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is a full rebind, 0x1 review and 0x2 the action handler.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the all-ones start value before the first pass.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 20 is the review id and 1 the action handler id; other ids return false.
    if (20 == variableId) {
      setReview((pk.com.lorvovan.lorvovan.reviews.ReviewViewModel) variable);
    }
    else if (1 == variableId) {
      setActionHandler((ReviewsItemActionHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setReview(@Nullable ReviewViewModel Review) {
    // Observes the new review model in slot 0 so its change notices reach onFieldChange.
    updateRegistration(0, Review);
    this.mReview = Review;
    synchronized(this) {
      // The bit is set before requestRebind so the scheduled pass sees 0x1 & 0x5 nonzero and
      // reloads the texts and image.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public void setActionHandler(@Nullable ReviewsItemActionHandler ActionHandler) {
    this.mActionHandler = ActionHandler;
    synchronized(this) {
      // No branch tests 0x2 alone (0x2 & 0x5 and 0x2 & 0x4 are 0), so a new handler redraws
      // nothing; the click handler reads it later.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Slot 0 is the only registered field; any other slot returns false.
      case 0 :
        return onChangeReview((pk.com.lorvovan.lorvovan.reviews.ReviewViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeReview(pk.com.lorvovan.lorvovan.reviews.ReviewViewModel Review, int fieldId) {
    // Only field id 0 marks the review dirty again and returns true; notices with other ids are
    // ignored and cause no rebind.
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
      // Snapshot, then clear, so a change arriving mid-pass sets a new bit for the following pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String reviewThumbnail = null;
    java.lang.String reviewDateStr = null;
    pk.com.lorvovan.lorvovan.reviews.ReviewViewModel review = mReview;
    ReviewsItemActionHandler actionHandler = mActionHandler;
    java.lang.String reviewTitleStr = null;

    // 0x5 means the review changed (0x1) or a full rebind is due (0x4); a change notice sets 0x1,
    // and 0x1 & 0x5 = 1, so this branch runs.
    if ((dirtyFlags & 0x5L) != 0) {

        if (review != null) {
          // read review.thumbnail
          reviewThumbnail = review.getThumbnail();
          // read review.date
          reviewDateStr = review.getDate();
          // read review.title
          reviewTitleStr = review.getTitle();
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // Set only on a full pass; the constructor's invalidateAll makes the first pass one.
      this.mboundView1.setOnClickListener(mCallback16);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewDate, reviewDateStr);
      // With a null review, loadImage receives a null URL.
      pk.com.lorvovan.lorvovan.reviews.ReviewViewModel.loadImage(this.reviewImage, reviewThumbnail);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewTitle, reviewTitleStr);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // review
    ReviewViewModel review = mReview;
    // actionHandler
    ReviewsItemActionHandler actionHandler = mActionHandler;
    // actionHandler != null
    boolean actionHandlerJavaLangObjectNull = false;

    // A click with no handler does nothing. The review item is passed even if null.
    actionHandlerJavaLangObjectNull = (actionHandler) != (null);
    if (actionHandlerJavaLangObjectNull) {

      actionHandler.reviewClicked(review);
    }
  }
}

/*
 * Connects a NewsViewModel to a news card's date, title and image views, and forwards a tap on the
 * card's inner layout to NewsItemActionHandler.newsClicked. setNews registers the model for change
 * notices; both setters set a bit in mDirtyFlags and request a rebind. executeBindings takes the
 * bits under the lock and reads date, title and metaImage only when the model bit 0x1 or the
 * full-refresh bit 0x4 is set. It then hands the image string to ReviewViewModel.loadImage. The
 * click listener is installed only on a full refresh.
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

import pk.com.lorvovan.lorvovan.BR;
import pk.com.lorvovan.lorvovan.generated.callback.OnClickListener;
import pk.com.lorvovan.lorvovan.news.NewsItemActionHandler;
import pk.com.lorvovan.lorvovan.news.NewsViewModel;

public class ItemNewsBindingImpl extends ItemNewsBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With no view ids, the five bindings slots are filled only from the layout's own views.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout mboundView1;

  // OnClickListener
  @Nullable
  private final View.OnClickListener mCallback25;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemNewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots, indices 0 to 4, each cast in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index 0 is the card itself, the root of the layout; the single observable slot holds the
    // news model.
    super(bindingComponent, root, 1
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (FrameLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.cardView.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.reviewDate.setTag(null);
    this.reviewImage.setTag(null);
    this.reviewTitle.setTag(null);
    setRootTag(root);
    // listeners
    mCallback25 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning 0x4 discards pending bits, but 0x4 alone passes every check in executeBindings.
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
    // Other ids than BR.news and BR.actionHandler return false.
    if (BR.news == variableId) {
      setNews((pk.com.lorvovan.lorvovan.news.NewsViewModel) variable);
    }
    else if (BR.actionHandler == variableId) {
      setActionHandler((NewsItemActionHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setNews(@Nullable NewsViewModel News) {
    // Observer slot 0 follows the current model, so its notices reach onFieldChange.
    updateRegistration(0, News);
    this.mNews = News;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.news);
    super.requestRebind();
  }

  @Override
  public void setActionHandler(@Nullable NewsItemActionHandler ActionHandler) {
    // The handler is not observed; a later tap reads whichever handler is set at that moment.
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
        return onChangeNews((pk.com.lorvovan.lorvovan.news.NewsViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeNews(pk.com.lorvovan.lorvovan.news.NewsViewModel News, int fieldId) {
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
      // Reading and clearing the flags together keeps a concurrent setter's bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String newsMetaImage = null;
    java.lang.String newsDate = null;
    pk.com.lorvovan.lorvovan.news.NewsViewModel news = mNews;
    NewsItemActionHandler actionHandler = mActionHandler;
    java.lang.String newsTitle = null;

    // A handler-only change (0x2) reads nothing and updates no view. A null model leaves all three
    // strings null.
    if ((dirtyFlags & 0x5L) != 0) {

        if (news != null) {
          // read news.metaImage
          newsMetaImage = news.getMetaImage();
          // read news.date
          newsDate = news.getDate();
          // read news.title
          newsTitle = news.getTitle();
        }
    }
    // The listener is attached once per full refresh, because the callback reads the current news
    // and handler at tap time.
    if ((dirtyFlags & 0x4L) != 0) {

      this.mboundView1.setOnClickListener(mCallback25);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewDate, newsDate);
      // The image goes through ReviewViewModel's static loadImage into the FrameLayout; what
      // happens with a null string is decided by that method.
      pk.com.lorvovan.lorvovan.reviews.ReviewViewModel.loadImage(this.reviewImage, newsMetaImage);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewTitle, newsTitle);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // news
    NewsViewModel news = mNews;
    // actionHandler
    NewsItemActionHandler actionHandler = mActionHandler;
    // actionHandler != null
    boolean actionHandlerJavaLangObjectNull = false;

    // Nothing happens when no handler is set, and news may be null.
    actionHandlerJavaLangObjectNull = (actionHandler) != (null);
    if (actionHandlerJavaLangObjectNull) {

      actionHandler.newsClicked(news);
    }
  }
}

/*
 * Implements the video row binding. setVideo and setActionHandler record dirty bits and request a
 * rebind. executeBindings copies the video's title and duration into the two text views and
 * attaches the click listener to the root layout. Bit 0x4 means full refresh; the text update uses
 * mask 0x5, so it runs on a full refresh or after setVideo. A tap anywhere on the root calls
 * _internalCallbackOnClick, which plays the current video's id through the current presenter and
 * skips the call if either is null.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pk.com.lorvovan.lorvovan.BR;
import pk.com.lorvovan.lorvovan.R;

public class FragmentVideoBindingImpl extends FragmentVideoBinding implements pk.com.lorvovan.lorvovan.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the thumbnail frame and image are found by id. Slots 0 to 2 (root, duration, title)
        // are the views that get setTag(null) in the constructor.
        sViewsWithIds.put(R.id.thumbnail_frame, 3);
        sViewsWithIds.put(R.id.video_thumbnail, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback27;

    public FragmentVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: 0 root, 1 duration, 2 title, 3 thumbnail frame, 4 thumbnail image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the parent constructor's parameters: frame from slot 3,
        // duration 1, thumbnail 4, title 2. Swapping slots would bind the wrong view or fail the
        // cast.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags from the root and both text views after mapBindings has found
        // them.
        this.mboundView0.setTag(null);
        this.videoDuration.setTag(null);
        this.videoTitle.setTag(null);
        setRootTag(root);
        // Source id 1 returns as sourceId; the click handler ignores it because this is the only
        // callback.
        mCallback27 = new pk.com.lorvovan.lorvovan.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, which both masks in executeBindings include, so
                // every view is reapplied on the next pass.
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
        // BR.video and BR.actionHandler match the ids the setters pass to notifyPropertyChanged.
        // Any other id returns false.
        if (BR.video == variableId) {
            setVideo((pk.com.lorvovan.lorvovan.data.VideoReview) variable);
        }
        else if (BR.actionHandler == variableId) {
            setActionHandler((pk.com.lorvovan.lorvovan.videoreviews.VideoReviewsPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVideo(@Nullable pk.com.lorvovan.lorvovan.data.VideoReview Video) {
        this.mVideo = Video;
        synchronized(this) {
            // With 0x1 set, mask 0x5 matches and both texts refresh; mask 0x4 does not, so the
            // listener is not attached again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.video);
        super.requestRebind();
    }
    public void setActionHandler(@Nullable pk.com.lorvovan.lorvovan.videoreviews.VideoReviewsPresenter ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            // No mask in executeBindings contains 0x2; the presenter is read when a tap happens,
            // so no view needs updating.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered (the count is 0), so no id can match and false is
        // returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits together under the lock, so a setter that runs during this
        // pass queues its bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        pk.com.lorvovan.lorvovan.data.VideoReview video = mVideo;
        java.lang.String videoTitle = null;
        java.lang.String videoDurationGetDuration = null;
        pk.com.lorvovan.lorvovan.videoreviews.VideoReviewsPresenter actionHandler = mActionHandler;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null video leaves both strings null, so a rebind after setVideo(null) passes
                // null to both text views.
                if (video != null) {
                    // read video.title
                    videoTitle = video.getTitle();
                    // read video.duration
                    videoDurationGetDuration = video.getDuration();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full refresh, because the same listener object serves every
            // video.
            this.mboundView0.setOnClickListener(mCallback27);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // TextViewBindingAdapter.setText is used instead of TextView.setText; it skips the
            // call when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoDuration, videoDurationGetDuration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoTitle, videoTitle);
        }
    }

    /**
     * Reads both fields at tap time. With no presenter or no video nothing happens; otherwise
     * playVideo gets the video's id, so a video whose getVideoId() returns "abc" plays "abc".
     */
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        pk.com.lorvovan.lorvovan.data.VideoReview video = mVideo;
        pk.com.lorvovan.lorvovan.videoreviews.VideoReviewsPresenter actionHandler = mActionHandler;
        // actionHandler != null
        boolean actionHandlerJavaLangObjectNull = false;
        // video.videoId
        java.lang.String videoVideoId = null;
        // video != null
        boolean videoJavaLangObjectNull = false;



        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        if (actionHandlerJavaLangObjectNull) {


            videoJavaLangObjectNull = (video) != (null);
            if (videoJavaLangObjectNull) {




                videoVideoId = video.getVideoId();

                actionHandler.playVideo(videoVideoId);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): video
        flag 1 (0x2L): actionHandler
        flag 2 (0x4L): null
    flag mapping end*/
}

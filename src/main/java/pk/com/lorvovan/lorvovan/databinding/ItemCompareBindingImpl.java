/*
 * Fills one comparison row from a CompareViewModel: a heading, the feature name, and for each of
 * two sides a text and an image, each shown or hidden by its value. Nothing inside the model is
 * observed, so the row updates only when setCompare or invalidateAll requests a rebind.
 * executeBindings then reads every getter once and writes all six child views together. The
 * stringUtils variable is only stored. Flags are read and cleared under the instance lock.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pk.com.lorvovan.lorvovan.BR;

public class ItemCompareBindingImpl extends ItemCompareBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; mapBindings fills all seven slots, root included, from
        // tagged views.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    /**
     * All bits stay set until invalidateAll narrows them to 0x4. Bits: 0x1 compare set, 0x4 full
     * invalidate; the higher bits are only recorded on the local copy in executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCompareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCompareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no object is observed, so onFieldChange never has a slot
        // to report.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.feature.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in the 0x5 mask, so a full invalidate rereads the model and rewrites
                // every view.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids than BR.compare and BR.stringUtils return false.
        if (BR.compare == variableId) {
            setCompare((pk.com.lorvovan.lorvovan.mobilescomparison.CompareViewModel) variable);
        }
        else if (BR.stringUtils == variableId) {
            setStringUtils((pk.com.lorvovan.lorvovan.util.StringUtils) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCompare(@Nullable pk.com.lorvovan.lorvovan.mobilescomparison.CompareViewModel Compare) {
        // There is no updateRegistration, so a later change inside the model does not reach the
        // row until setCompare or invalidateAll runs again.
        this.mCompare = Compare;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.compare);
        super.requestRebind();
    }
    @Override
    public void setStringUtils(@Nullable pk.com.lorvovan.lorvovan.util.StringUtils StringUtils) {
        // Only stores the value: no dirty bit, notification or rebind follows.
        this.mStringUtils = StringUtils;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no object is registered for observation.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step; a setCompare during the pass sets 0x1 again
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        pk.com.lorvovan.lorvovan.mobilescomparison.CompareViewModel compare = mCompare;
        java.lang.String compareHeading = null;
        int compareDrawable2 = 0;
        java.lang.String compareFeature2 = null;
        int compareDrawable1 = 0;
        java.lang.String compareFeatureName = null;
        int compareFeature2Visibility = 0;
        int compareDrawable1Visibility = 0;
        boolean compareDrawable1Int0 = false;
        boolean compareFeature2Empty = false;
        int compareHeadingVisibility = 0;
        boolean compareHeadingNull = false;
        boolean compareDrawable2Int0 = false;
        int compareDrawable2Visibility = 0;
        java.lang.String compareFeature1 = null;
        boolean compareFeature1Empty = false;
        int compareFeature1Visibility = 0;

        // 0x5 is compare set (0x1) or full invalidate (0x4). With a null compare every string
        // stays null and every int 0, so the heading and both images hide while both feature texts
        // stay visible and empty.
        if ((dirtyFlags & 0x5L) != 0) {



                if (compare != null) {
                    // read compare.feature1
                    compareFeature1 = compare.getFeature1();
                    // read compare.drawable1
                    compareDrawable1 = compare.getDrawable1();
                    // read compare.drawable2
                    compareDrawable2 = compare.getDrawable2();
                    // read compare.feature2
                    compareFeature2 = compare.getFeature2();
                    // read compare.heading
                    compareHeading = compare.getHeading();
                    // read compare.featureName
                    compareFeatureName = compare.getFeatureName();
                }


                // A null feature1 leaves the empty flag false, so its view stays VISIBLE with no
                // text; only a non-null empty string hides it.
                if (compareFeature1 != null) {
                    // read compare.feature1.empty
                    compareFeature1Empty = compareFeature1.isEmpty();
                }
            // Records in the local flags which branch the test took, 0x10 empty and 0x8 not empty;
            // each condition below follows the same pattern with its own pair of bits.
            if((dirtyFlags & 0x5L) != 0) {
                if(compareFeature1Empty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read compare.feature1.empty ? View.GONE : View.VISIBLE
                compareFeature1Visibility = ((compareFeature1Empty) ? (View.GONE) : (View.VISIBLE));


                // read compare.drawable1 > 0
                compareDrawable1Int0 = (compareDrawable1) > (0);
            // A drawable id of 0 or below hides the first image and any positive id shows it;
            // branch bits are 0x400 shown and 0x200 hidden.
            if((dirtyFlags & 0x5L) != 0) {
                if(compareDrawable1Int0) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read (compare.drawable1 > 0) ? View.VISIBLE : View.GONE
                compareDrawable1Visibility = ((compareDrawable1Int0) ? (View.VISIBLE) : (View.GONE));


                // read compare.drawable2 > 0
                compareDrawable2Int0 = (compareDrawable2) > (0);
            // Same rule for the second image, with branch bits 0x100 shown and 0x80 hidden.
            if((dirtyFlags & 0x5L) != 0) {
                if(compareDrawable2Int0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read (compare.drawable2 > 0) ? View.VISIBLE : View.GONE
                compareDrawable2Visibility = ((compareDrawable2Int0) ? (View.VISIBLE) : (View.GONE));


                // read (compare.heading) == (null)
                compareHeadingNull = (compareHeading) == (null);
            // Unlike the features, the heading hides only when null; an empty string keeps it
            // visible. Branch bits are 0x1000 hidden and 0x800 shown.
            if((dirtyFlags & 0x5L) != 0) {
                if(compareHeadingNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read (compare.heading) == (null) ? View.GONE : View.VISIBLE
                compareHeadingVisibility = ((compareHeadingNull) ? (View.GONE) : (View.VISIBLE));
                // feature2 follows the feature1 rule: null stays visible and empty hides. Branch
                // bits are 0x40 empty and 0x20 not empty.
                if (compareFeature2 != null) {
                    // read compare.feature2.empty
                    compareFeature2Empty = compareFeature2.isEmpty();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(compareFeature2Empty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read compare.feature2.empty ? View.GONE : View.VISIBLE
                compareFeature2Visibility = ((compareFeature2Empty) ? (View.GONE) : (View.VISIBLE));
        }

        // All six child updates share one mask, so any pass rewrites the whole row. Example:
        // heading "Display", feature1 "6.1 in", feature2 "", drawable1 0, drawable2 positive: the
        // heading and feature1 show, the feature2 text hides, image 1 hides and image 2 shows.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feature, compareFeatureName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, compareHeading);
            this.mboundView1.setVisibility(compareHeadingVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, compareFeature1);
            this.mboundView3.setVisibility(compareFeature1Visibility);
            // The images go through CompareViewModel.setImageResource with the raw id, even when
            // the id is 0 and the view is hidden on the next line.
            pk.com.lorvovan.lorvovan.mobilescomparison.CompareViewModel.setImageResource(this.mboundView4, compareDrawable1);
            this.mboundView4.setVisibility(compareDrawable1Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, compareFeature2);
            this.mboundView5.setVisibility(compareFeature2Visibility);
            pk.com.lorvovan.lorvovan.mobilescomparison.CompareViewModel.setImageResource(this.mboundView6, compareDrawable2);
            this.mboundView6.setVisibility(compareDrawable2Visibility);
        }
    }
}

/*
 * Binds the advanced filter layout to concrete views. A static table gives each view id an index,
 * mapBindings fills a 76-slot array from the view tree, and the private constructor casts each
 * slot to its type and passes it to the parent constructor. The layout declares no variables and
 * no observable fields, so the rebind state is a single bit in mDirtyFlags. invalidateAll sets
 * that bit, executeBindings clears it and hasPendingBindings reads it. setVariable and
 * onFieldChange change nothing.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pk.com.lorvovan.lorvovan.R;

public class ActivityAdvanceFilterBindingImpl extends ActivityAdvanceFilterBinding  {

    /**
     * Null, so mapBindings wires no nested include bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each R.id to its slot in the bindings array. No id maps to 0, which the constructor
        // reads as the top-level CoordinatorLayout. Slots run 0 to 75, which is why mapBindings is
        // told 76. Adding a view means giving it a new unused slot and raising that count.
        sViewsWithIds = new SparseIntArray();
        // Example: the view with R.id.toolbar lands in bindings[1], which the constructor casts to
        // Toolbar for the toolbar field.
        sViewsWithIds.put(R.id.toolbar, 1);
        // Slot 2 is the ScrollView stored in the parent's root field, separate from the
        // CoordinatorLayout in slot 0.
        sViewsWithIds.put(R.id.root, 2);
        sViewsWithIds.put(R.id.brandsSpinner, 3);
        sViewsWithIds.put(R.id.availabilitySpinner, 4);
        sViewsWithIds.put(R.id.priceLabel, 5);
        sViewsWithIds.put(R.id.priceMin, 6);
        sViewsWithIds.put(R.id.priceMax, 7);
        sViewsWithIds.put(R.id.priceRange, 8);
        sViewsWithIds.put(R.id.textView, 9);
        sViewsWithIds.put(R.id.threeGCheckBox, 10);
        sViewsWithIds.put(R.id.fourGCheckBox, 11);
        sViewsWithIds.put(R.id.fiveGCheckBox, 12);
        sViewsWithIds.put(R.id.wifiCheckBox, 13);
        sViewsWithIds.put(R.id.infraredCheckBox, 14);
        sViewsWithIds.put(R.id.bluetoothCheckBox, 15);
        sViewsWithIds.put(R.id.gpsCheckBox, 16);
        sViewsWithIds.put(R.id.fmRadioCheckBox, 17);
        sViewsWithIds.put(R.id.osSpinner, 18);
        sViewsWithIds.put(R.id.osVersionLayout, 19);
        sViewsWithIds.put(R.id.processorLabel, 20);
        sViewsWithIds.put(R.id.processorMin, 21);
        sViewsWithIds.put(R.id.processorMax, 22);
        sViewsWithIds.put(R.id.processorRange, 23);
        sViewsWithIds.put(R.id.coresLabel, 24);
        sViewsWithIds.put(R.id.coresMin, 25);
        sViewsWithIds.put(R.id.coresMax, 26);
        sViewsWithIds.put(R.id.coresRange, 27);
        sViewsWithIds.put(R.id.ramLabel, 28);
        sViewsWithIds.put(R.id.ramMin, 29);
        sViewsWithIds.put(R.id.ramMax, 30);
        sViewsWithIds.put(R.id.ramRange, 31);
        sViewsWithIds.put(R.id.builtInMemoryLabel, 32);
        sViewsWithIds.put(R.id.builtInMemoryMin, 33);
        sViewsWithIds.put(R.id.builtInMemoryMax, 34);
        sViewsWithIds.put(R.id.builtInMemoryRange, 35);
        sViewsWithIds.put(R.id.cardSlotCheckBox, 36);
        sViewsWithIds.put(R.id.screenSizeLabel, 37);
        sViewsWithIds.put(R.id.screenSizeMin, 38);
        sViewsWithIds.put(R.id.screenSizeMax, 39);
        sViewsWithIds.put(R.id.screenSizeRange, 40);
        sViewsWithIds.put(R.id.primaryCameraLabel, 41);
        sViewsWithIds.put(R.id.primaryCameraMin, 42);
        sViewsWithIds.put(R.id.primaryCameraMax, 43);
        sViewsWithIds.put(R.id.primaryCameraRange, 44);
        sViewsWithIds.put(R.id.primaryCamFlashCheckBox, 45);
        sViewsWithIds.put(R.id.secondaryCameraLabel, 46);
        sViewsWithIds.put(R.id.secondaryCameraMin, 47);
        sViewsWithIds.put(R.id.secondaryCameraMax, 48);
        sViewsWithIds.put(R.id.secondaryCameraRange, 49);
        sViewsWithIds.put(R.id.secondaryCamFlashCheckBox, 50);
        sViewsWithIds.put(R.id.accelerometerCheckBox, 51);
        sViewsWithIds.put(R.id.gyroCheckBox, 52);
        sViewsWithIds.put(R.id.compassCheckBox, 53);
        sViewsWithIds.put(R.id.proximityCheckBox, 54);
        sViewsWithIds.put(R.id.barometerCheckBox, 55);
        sViewsWithIds.put(R.id.temperatureCheckBox, 56);
        sViewsWithIds.put(R.id.humidityCheckBox, 57);
        sViewsWithIds.put(R.id.heartRateCheckBox, 58);
        sViewsWithIds.put(R.id.fingerPrintCheckBox, 59);
        sViewsWithIds.put(R.id.batteryLabel, 60);
        sViewsWithIds.put(R.id.batteryMin, 61);
        sViewsWithIds.put(R.id.batteryMax, 62);
        sViewsWithIds.put(R.id.batteryRange, 63);
        sViewsWithIds.put(R.id.fastChargingCheckBox, 64);
        sViewsWithIds.put(R.id.numOfSimsSpinner, 65);
        sViewsWithIds.put(R.id.weightLabel, 66);
        sViewsWithIds.put(R.id.weightMin, 67);
        sViewsWithIds.put(R.id.weightMax, 68);
        sViewsWithIds.put(R.id.weightRange, 69);
        sViewsWithIds.put(R.id.slimnessLabel, 70);
        sViewsWithIds.put(R.id.slimnessMin, 71);
        sViewsWithIds.put(R.id.slimnessMax, 72);
        sViewsWithIds.put(R.id.slimnessRange, 73);
        sViewsWithIds.put(R.id.progressBar, 74);
        // Highest slot, 75, so the array passed around needs 76 entries.
        sViewsWithIds.put(R.id.adView, 75);
    }
    /**
     * Top-level view of the layout, taken from slot 0; kept here because the parent class has no
     * field for it.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    /**
     * -1 sets every bit, so the binding counts as dirty from construction until the first
     * executeBindings; the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1;
    
    public ActivityAdvanceFilterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and puts each view whose id is in
        // sViewsWithIds at its slot, plus the top-level view at slot 0, in an array of length 76.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 76, sIncludes, sViewsWithIds));
    }
    private ActivityAdvanceFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the observable field count and the slots in the parent's alphabetical
        // parameter order, not slot order. For example batteryLabel, batteryMax and batteryMin
        // take slots 60, 62 and 61 because the table numbers min before max. Each cast throws
        // ClassCastException if the view at that id changes type.
        super(bindingComponent, root, 0
            , (android.widget.CheckedTextView) bindings[51]
            , (com.google.android.gms.ads.AdView) bindings[75]
            , (pk.com.lorvovan.lorvovan.customviews.MultiSpinner) bindings[4]
            , (android.widget.CheckedTextView) bindings[55]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[61]
            , (pk.com.lorvovan.lorvovan.customviews.rangeseekbar.RangeSeekBar) bindings[63]
            , (android.widget.CheckedTextView) bindings[15]
            , (pk.com.lorvovan.lorvovan.customviews.MultiSpinner) bindings[3]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (pk.com.lorvovan.lorvovan.customviews.rangeseekbar.RangeSeekBar) bindings[35]
            , (android.widget.CheckedTextView) bindings[36]
            , (android.widget.CheckedTextView) bindings[53]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (pk.com.lorvovan.lorvovan.customviews.rangeseekbar.RangeSeekBar) bindings[27]
            , (android.widget.CheckedTextView) bindings[64]
            , (android.widget.CheckedTextView) bindings[59]
            , (android.widget.CheckedTextView) bindings[12]
            , (android.widget.CheckedTextView) bindings[17]
            , (android.widget.CheckedTextView) bindings[11]
            , (android.widget.CheckedTextView) bindings[16]
            , (android.widget.CheckedTextView) bindings[52]
            , (android.widget.CheckedTextView) bindings[58]
            , (android.widget.CheckedTextView) bindings[57]
            , (android.widget.CheckedTextView) bindings[14]
            , (pk.com.lorvovan.lorvovan.customviews.MultiSpinner) bindings[65]
            , (pk.com.lorvovan.lorvovan.customviews.MultiSpinner) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (pk.com.lorvovan.lorvovan.customviews.rangeseekbar.RangeSeekBar) bindings[8]
            , (android.widget.CheckedTextView) bindings[45]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (pk.com.lorvovan.lorvovan.customviews.rangeseekbar.RangeSeekBar) bindings[44]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (pk.com.lorvovan.lorvovan.customviews.rangeseekbar.RangeSeekBar) bindings[23]
            , (android.widget.ProgressBar) bindings[74]
            , (android.widget.CheckedTextView) bindings[54]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (pk.com.lorvovan.lorvovan.customviews.rangeseekbar.RangeSeekBar) bindings[31]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (pk.com.lorvovan.lorvovan.customviews.rangeseekbar.RangeSeekBar) bindings[40]
            , (android.widget.CheckedTextView) bindings[50]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[47]
            , (pk.com.lorvovan.lorvovan.customviews.rangeseekbar.RangeSeekBar) bindings[49]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[71]
            , (pk.com.lorvovan.lorvovan.customviews.rangeseekbar.RangeSeekBar) bindings[73]
            , (android.widget.CheckedTextView) bindings[56]
            , (android.widget.TextView) bindings[9]
            , (android.widget.CheckedTextView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[67]
            , (pk.com.lorvovan.lorvovan.customviews.rangeseekbar.RangeSeekBar) bindings[69]
            , (android.widget.CheckedTextView) bindings[13]
            );
        // Slot 0 holds the top-level view; this cast requires the layout to keep a
        // CoordinatorLayout there.
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the view's tag once mapping is done; setRootTag then records this binding on the
        // root view so later bind and getBinding calls can find it.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locks on this binding because mDirtyFlags is read and written under the same lock in
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                // Only bit 0x1 is used, as no variables or fields need bits of their own.
                mDirtyFlags = 0x1L;
        }
        // Schedules a pending binding pass instead of running it now, so several invalidations
        // before the next frame lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll ran since the last executeBindings cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId by returning true while storing nothing, as this binding has no
        // variables to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so no change triggers a rebind; the parent was given 0
        // as the local field count.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass: there are no expressions, so no view is
            // written here and hasPendingBindings turns false afterwards.
            mDirtyFlags = 0;
        }
    }
}

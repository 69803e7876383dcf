/*
 * Binds a phone-specs screen to one MobileViewModel and sends its clicks to a SpecsActionHandler,
 * with an included price-comparison list binding nested inside. Setters and change callbacks only
 * record what changed as bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the object's lock, reads the model once, computes text and visibility,
 * and writes them into the views. Bit 0x8, set by invalidateAll, also attaches the eight click
 * listeners, and their handler reads the current model and action handler when a click arrives.
 * Invalidation, pending checks, the lifecycle owner and rebinding are all forwarded to the
 * included binding as well.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pk.com.lorvovan.lorvovan.BR;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.generated.callback.OnClickListener;

/**
 * Holds the layout's views by slot number, the two variables and eight click listeners. In
 * mDirtyFlags, bit 0x1 marks a change in the included layout, 0x2 a new or changed mobile, 0x4 a
 * new action handler and 0x8 a full refresh. executeBindings acts on the mobile bits through the
 * mask 0xa (0x2 or 0x8) and attaches listeners under 0x8 alone.
 */
public class FragmentSpecsBindingImpl extends FragmentSpecsBinding implements OnClickListener.Listener {

    /**
     * sIncludes and sViewsWithIds both index into the same 48-slot array that mapBindings fills in
     * the public constructor, so their slot numbers must stay consistent with the casts in the
     * private constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(48);
        // Slot 1, the LinearLayout kept in mboundView1, is the parent of the include, and the
        // binding for fragment_pricecomparison_list is placed in slot 39.
        sIncludes.setIncludes(1, 
            new String[] {"fragment_pricecomparison_list"},
            new int[] {39},
            new int[] {R.layout.fragment_pricecomparison_list});
        // These views are located by their id rather than by a binding tag, each with a fixed slot
        // from 40 to 47, just after the include's slot 39.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 40);
        sViewsWithIds.put(R.id.onlineDealsLabel, 41);
        sViewsWithIds.put(R.id.videoImage, 42);
        sViewsWithIds.put(R.id.keySpecsLayout, 43);
        sViewsWithIds.put(R.id.fullSpecsLayout, 44);
        sViewsWithIds.put(R.id.nativeExpressAdLayout, 45);
        sViewsWithIds.put(R.id.listVideoReviews, 46);
        sViewsWithIds.put(R.id.progressBar, 47);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Each mboundViewN field holds the view from slot N of the bindings array, so the number in
     * the name is a slot index, not a view id.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.Button mboundView10;
    @NonNull
    private final android.widget.FrameLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.TextView mboundView28;
    @NonNull
    private final android.widget.TextView mboundView29;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView30;
    @NonNull
    private final android.widget.TextView mboundView31;
    @NonNull
    private final android.widget.TextView mboundView32;
    @NonNull
    private final android.widget.TextView mboundView33;
    @NonNull
    private final android.widget.TextView mboundView34;
    @NonNull
    private final android.widget.TextView mboundView35;
    /**
     * mboundView4 and mboundView5 form the price pair: mboundView4 shows either the status or the
     * price, and mboundView5 shows the price only when an expected price is set.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * The buttons mboundView7, mboundView8, mboundView9 and mboundView10 show the raw screen size,
     * camera, ram and battery strings, without the N/A substitution the spec rows get.
     */
    @NonNull
    private final android.widget.Button mboundView7;
    @NonNull
    private final android.widget.Button mboundView8;
    @NonNull
    private final android.widget.Button mboundView9;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Each mCallbackN wraps this binding with a click id, and that id is not N. For example,
     * mCallback3 carries id 1 and mCallback10 carries id 8, as set in the constructor.
     * _internalCallbackOnClick switches on that id.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback8;
    @NonNull
    private final android.view.View.OnClickListener mCallback7;
    @NonNull
    private final android.view.View.OnClickListener mCallback6;
    @NonNull
    private final android.view.View.OnClickListener mCallback5;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;
    @NonNull
    private final android.view.View.OnClickListener mCallback10;
    @NonNull
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Fills a 48-slot array from the root with mapBindings, guided by sIncludes and sViewsWithIds,
     * and passes it to the private constructor, which casts each slot to its view type.
     */
    public FragmentSpecsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 passed to the superclass matches the two local field ids, 0 and 1, that onFieldChange
     * switches on. If a slot holds a view whose type differs from its cast, construction fails
     * here with ClassCastException.
     */
    private FragmentSpecsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[36]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[38]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.FrameLayout) bindings[46]
            , (android.widget.FrameLayout) bindings[45]
            , (android.widget.TextView) bindings[41]
            , (pk.com.lorvovan.lorvovan.databinding.FragmentPricecomparisonListBinding) bindings[39]
            , (android.widget.ProgressBar) bindings[47]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.Button) bindings[13]
            , (android.widget.FrameLayout) bindings[37]
            , (android.widget.ImageView) bindings[42]
            );
        // The tags set here replace whatever tag each view carried when mapBindings scanned it.
        // Both spec toggle buttons end up with the same "key_specs" tag, so a tag lookup sees the
        // same value on either.
        this.compareButton.setTag(null);
        this.completeSpecsButton.setTag("key_specs");
        this.defaultLayout.setTag(null);
        this.image.setTag(null);
        this.keySpecsButton.setTag("key_specs");
        // These views are read from their slots only after the superclass constructor returns.
        // executeBindings writes text and visibility to them.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.Button) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.FrameLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.widget.TextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.Button) bindings[9];
        this.mboundView9.setTag(null);
        // Marks the slot 39 binding as contained in this one. The methods below also forward
        // invalidation, pending checks, the lifecycle owner and rebinding to it explicitly.
        setContainedBinding(this.priceComparisonLayout);
        this.reviewsButton.setTag(null);
        this.share.setTag(null);
        this.smartPhoneLayout.setTag(null);
        this.userOpinionButton.setTag(null);
        this.userOpinionContainer.setTag(null);
        // Stores this binding as the root view's tag, so the binding can be found again from the
        // root. This runs after every slot view has been cast and tagged.
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 7);
        // The ids 1 to 8 given here are the cases of _internalCallbackOnClick. For example,
        // mCallback7 carries 5, is attached to compareButton and ends in compareButtonClick. All
        // eight must exist before invalidateAll below, because its 0x8 pass attaches these fields
        // to the views.
        mCallback8 = new OnClickListener(this, 6);
        mCallback7 = new OnClickListener(this, 5);
        mCallback6 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 2);
        mCallback10 = new OnClickListener(this, 8);
        mCallback3 = new OnClickListener(this, 1);
        // Starts with only bit 0x8 set, so the first executeBindings both attaches the listeners
        // and writes every mobile-derived view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 rather than OR-ing it in, so any pending 0x1, 0x2 or 0x4 bits are
                // dropped. Nothing is lost: 0x8 falls inside the 0xa mask that rebuilds all mobile
                // views, and the include gets its own invalidateAll on the next line.
                mDirtyFlags = 0x8L;
        }
        // The include is invalidated before requestRebind, so the scheduled pass finds it dirty
        // when executeBindingsOn reaches it.
        priceComparisonLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true while either this binding or the included one has unapplied changes. Only this
     * binding's flags are read under its lock; the include is asked afterwards, outside that lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (priceComparisonLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // BR.actionHandler and BR.mobile are the same ids the two setters pass to
        // notifyPropertyChanged. Any other id returns false and changes nothing. A value of the
        // wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.actionHandler == variableId) {
            setActionHandler((pk.com.lorvovan.lorvovan.specs.SpecsActionHandler) variable);
        }
        else if (BR.mobile == variableId) {
            setMobile((pk.com.lorvovan.lorvovan.mobiles.MobileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // Reports whether the id was recognised, not whether the value differs from the one
            // already held.
            return variableSet;
    }

    /**
     * Sets bit 0x4, which no mask in executeBindings tests. The click cases read mActionHandler
     * when a click arrives, so a new handler takes effect on the next click without any view
     * update. The rebind it requests still runs executeBindingsOn for the include.
     */
    @Override
    public void setActionHandler(@Nullable pk.com.lorvovan.lorvovan.specs.SpecsActionHandler ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }
    /**
     * updateRegistration(1, ...) moves the change listener from the previous model to the new one
     * under local field id 1, so a later whole-object change on the model reaches onChangeMobile;
     * passing null just stops observing. Bit 0x2 then makes the next pass recompute every
     * mobile-derived view.
     */
    @Override
    public void setMobile(@Nullable pk.com.lorvovan.lorvovan.mobiles.MobileViewModel Mobile) {
        updateRegistration(1, Mobile);
        this.mMobile = Mobile;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mobile);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the included binding, so both bindings use one owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        priceComparisonLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called with the local field id a listener was registered under: 0 for the included binding
     * and 1 for the mobile model, as registered in setMobile. Returning true asks the base class
     * to schedule a rebind. An unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePriceComparisonLayout((pk.com.lorvovan.lorvovan.databinding.FragmentPricecomparisonListBinding) object, fieldId);
            case 1 :
                return onChangeMobile((pk.com.lorvovan.lorvovan.mobiles.MobileViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePriceComparisonLayout(pk.com.lorvovan.lorvovan.databinding.FragmentPricecomparisonListBinding PriceComparisonLayout, int fieldId) {
        // Only field id BR._all, the notification for the whole object, counts here. A change
        // reported for a single property id returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 is tested by no mask in executeBindings. The include's views are
                    // updated by its own pass through executeBindingsOn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMobile(pk.com.lorvovan.lorvovan.mobiles.MobileViewModel Mobile, int fieldId) {
        // As with the included layout, only the whole-object notification (field id BR._all)
        // counts. It re-marks 0x2, which recomputes every mobile-derived view, not just the one
        // that changed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in one pass. It copies and clears the flags under the lock, reads
     * the model once into locals, computes derived values, and writes views only for the bits that
     * were set. After setMobile alone, the copy is 0x2: 0x2 & 0xa is nonzero, so every mobile view
     * is rewritten, but 0x2 & 0x8 is zero, so the listeners stay as they are. After
     * setActionHandler alone, the copy is 0x4: both masks give zero, and only the include is
     * rebound.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under one lock means a setter that runs during this pass sets its
        // bit on the fresh zero. That setter then gets its own later pass instead of having its
        // bit wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A single read of mMobile: every getter below runs on this snapshot, so a setMobile
        // during the pass cannot mix two models in one update.
        pk.com.lorvovan.lorvovan.mobiles.MobileViewModel mobile = mMobile;

        boolean mobileIsSmartPhone = false;
        int mobileIsSmartPhoneViewVISIBLEViewGONE = 0;
        int mobileIsSmartPhoneViewGONEViewVISIBLE = 0;
        java.lang.String mobileBattery = null;
        boolean mobileBatteryIsNullOrEmpty = false;
        java.lang.String mobileBatteryText = null;
        java.lang.String mobileFrontCamera = null;
        boolean mobileFrontCameraIsNullOrEmpty = false;
        java.lang.String mobileFrontCameraText = null;
        java.lang.String mobileModel = null;
        java.lang.String mobileModelVideoReview = null;
        java.lang.String resourcesGetStringReviewButtonTextMobileModel = null;
        java.lang.String mobileRam = null;
        boolean mobileRamIsNullOrEmpty = false;
        java.lang.String mobileRamText = null;
        java.lang.String mobilePrice = null;
        java.lang.String mobileFM = null;
        boolean mobileFMIsNullOrEmpty = false;
        java.lang.String mobileFMText = null;
        java.lang.String mobileTorch = null;
        boolean mobileTorchIsNullOrEmpty = false;
        java.lang.String mobileTorchText = null;
        java.lang.String mobileMemoryCard = null;
        boolean mobileMemoryCardIsNullOrEmpty = false;
        java.lang.String mobileMemoryCardText = null;
        java.lang.String mobileOs = null;
        boolean mobileOsIsNullOrEmpty = false;
        java.lang.String mobileOsText = null;
        java.lang.String mobileProcessor = null;
        boolean mobileProcessorIsNullOrEmpty = false;
        java.lang.String mobileProcessorText = null;
        java.util.List<java.lang.Integer> mobileReviews = null;
        boolean mobileReviewsIsNullOrEmpty = false;
        int mobileReviewsIsNullOrEmptyViewGONEViewVISIBLE = 0;
        long mobileExpectedPrice = 0;
        boolean mobileExpectedPriceInt0 = false;
        int mobileExpectedPriceInt0ViewVISIBLEViewGONE = 0;
        java.lang.String mobileFullName = null;
        boolean mobileHasOpinions = false;
        int mobileHasOpinionsViewVISIBLEViewGONE = 0;
        java.lang.String mobileVideoId = null;
        boolean mobileVideoIdIsNullOrEmpty = false;
        int mobileVideoIdIsNullOrEmptyViewGONEViewVISIBLE = 0;
        java.lang.String mobileStorage = null;
        boolean mobileStorageIsNullOrEmpty = false;
        java.lang.String mobileStorageText = null;
        java.lang.String mobileDualSim = null;
        boolean mobileDualSimIsNullOrEmpty = false;
        java.lang.String mobileDualSimText = null;
        java.lang.String mobileThreeG = null;
        boolean mobileThreeGIsNullOrEmpty = false;
        java.lang.String mobileThreeGText = null;
        java.lang.String mobileCamera = null;
        boolean mobileCameraIsNullOrEmpty = false;
        java.lang.String mobileCameraText = null;
        java.lang.String mobileWeight = null;
        boolean mobileWeightIsNullOrEmpty = false;
        java.lang.String mobileWeightText = null;
        java.lang.String mobileScreenSize = null;
        boolean mobileScreenSizeIsNullOrEmpty = false;
        java.lang.String mobileScreenSizeText = null;
        java.lang.String mobileStatus = null;
        java.lang.String mobileStatusOrPrice = null;

        // 0xa is 0x2 | 0x8, so the model's values are recomputed when a new or changed mobile was
        // recorded, or after invalidateAll. This block runs through the three visibility values at
        // its end.
        if ((dirtyFlags & 0xaL) != 0) {
            // With no model, every value keeps its default: null strings, false flags and an
            // expected price of 0. In that case, defaultLayout is VISIBLE, smartPhoneLayout and
            // userOpinionContainer are GONE, mboundView5 is GONE, and mboundView4 shows the null
            // price.
            if (mobile != null) {
                mobileIsSmartPhone = mobile.getIsSmartPhone();
                mobileBattery = mobile.getBattery();
                mobileFrontCamera = mobile.getFrontCamera();
                mobileModel = mobile.getModel();
                mobileRam = mobile.getRam();
                mobilePrice = mobile.getPrice();
                mobileFM = mobile.getFM();
                mobileTorch = mobile.getTorch();
                mobileMemoryCard = mobile.getMemoryCard();
                mobileOs = mobile.getOs();
                mobileProcessor = mobile.getProcessor();
                mobileReviews = mobile.getReviews();
                mobileExpectedPrice = mobile.getExpectedPrice();
                mobileFullName = mobile.getFullName();
                mobileHasOpinions = mobile.getHasOpinions();
                mobileVideoId = mobile.getVideoId();
                mobileStorage = mobile.getStorage();
                mobileDualSim = mobile.getDualSim();
                mobileThreeG = mobile.getThreeG();
                mobileCamera = mobile.getCamera();
                mobileWeight = mobile.getWeight();
                mobileScreenSize = mobile.getScreenSize();
            }
        // From here to the end of the block, each check ORs a bit into the local copy only,
        // recording which side of a condition was taken; mDirtyFlags is not touched. One of these
        // bits, 0x8000000000, is tested again further down to decide whether the status is read.
        if ((dirtyFlags & 0xaL) != 0) {
            if(mobileIsSmartPhone) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x8000000L;
            }
            else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x4000000L;
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            if(mobileHasOpinions) {
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x400000L;
            }
        }
                // The two smartphone visibilities are opposites, so exactly one of
                // smartPhoneLayout and defaultLayout shows. True gives VISIBLE for
                // smartPhoneLayout and GONE for defaultLayout; false gives the reverse.
                mobileIsSmartPhoneViewVISIBLEViewGONE = ((mobileIsSmartPhone) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                mobileIsSmartPhoneViewGONEViewVISIBLE = ((mobileIsSmartPhone) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // StringUtils.isNullOrEmpty decides each spec string's emptiness once, and the
                // result is reused twice: for a branch bit and for the N/A substitution further
                // down.
                mobileBatteryIsNullOrEmpty = pk.com.lorvovan.lorvovan.util.StringUtils.isNullOrEmpty(mobileBattery);
                mobileFrontCameraIsNullOrEmpty = pk.com.lorvovan.lorvovan.util.StringUtils.isNullOrEmpty(mobileFrontCamera);
                // Uses the review_button_text resource, read through the button's own resources,
                // as a String.format pattern with the model as its one argument. Java's
                // String.format applies the default locale.
                resourcesGetStringReviewButtonTextMobileModel = java.lang.String.format(reviewsButton.getResources().getString(R.string.review_button_text), mobileModel);
                // mboundView12 shows the model followed by a fixed suffix. For example, model "X1"
                // gives "X1 Video Review".
                mobileModelVideoReview = mobileModel + " Video Review";
                mobileRamIsNullOrEmpty = pk.com.lorvovan.lorvovan.util.StringUtils.isNullOrEmpty(mobileRam);
                mobileFMIsNullOrEmpty = pk.com.lorvovan.lorvovan.util.StringUtils.isNullOrEmpty(mobileFM);
                mobileTorchIsNullOrEmpty = pk.com.lorvovan.lorvovan.util.StringUtils.isNullOrEmpty(mobileTorch);
                mobileMemoryCardIsNullOrEmpty = pk.com.lorvovan.lorvovan.util.StringUtils.isNullOrEmpty(mobileMemoryCard);
                mobileOsIsNullOrEmpty = pk.com.lorvovan.lorvovan.util.StringUtils.isNullOrEmpty(mobileOs);
                mobileProcessorIsNullOrEmpty = pk.com.lorvovan.lorvovan.util.StringUtils.isNullOrEmpty(mobileProcessor);
                // Reviews are a list, so ListUtils decides their emptiness rather than
                // StringUtils. When the list counts as empty, reviewsButton is hidden below.
                mobileReviewsIsNullOrEmpty = pk.com.lorvovan.lorvovan.util.ListUtils.isNullOrEmpty(mobileReviews);
                // The test is strictly greater than zero, so an expected price of 0 or below
                // counts as none. For example, 15000 gives true and 0 gives false; this choice
                // drives both mboundView4's text and mboundView5's visibility.
                mobileExpectedPriceInt0 = mobileExpectedPrice > 0;
                // The opinions flag alone shows or hides userOpinionContainer.
                mobileHasOpinionsViewVISIBLEViewGONE = ((mobileHasOpinions) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // When the video id counts as empty, mboundView11 is hidden. mboundView11 is the
                // frame whose click sends the video id to the handler.
                mobileVideoIdIsNullOrEmpty = pk.com.lorvovan.lorvovan.util.StringUtils.isNullOrEmpty(mobileVideoId);
                mobileStorageIsNullOrEmpty = pk.com.lorvovan.lorvovan.util.StringUtils.isNullOrEmpty(mobileStorage);
                mobileDualSimIsNullOrEmpty = pk.com.lorvovan.lorvovan.util.StringUtils.isNullOrEmpty(mobileDualSim);
                mobileThreeGIsNullOrEmpty = pk.com.lorvovan.lorvovan.util.StringUtils.isNullOrEmpty(mobileThreeG);
                mobileCameraIsNullOrEmpty = pk.com.lorvovan.lorvovan.util.StringUtils.isNullOrEmpty(mobileCamera);
                mobileWeightIsNullOrEmpty = pk.com.lorvovan.lorvovan.util.StringUtils.isNullOrEmpty(mobileWeight);
                mobileScreenSizeIsNullOrEmpty = pk.com.lorvovan.lorvovan.util.StringUtils.isNullOrEmpty(mobileScreenSize);
            if ((dirtyFlags & 0xaL) != 0) {
                if(mobileBatteryIsNullOrEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if(mobileFrontCameraIsNullOrEmpty) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if(mobileRamIsNullOrEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if(mobileFMIsNullOrEmpty) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if(mobileTorchIsNullOrEmpty) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if(mobileMemoryCardIsNullOrEmpty) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if(mobileOsIsNullOrEmpty) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if(mobileProcessorIsNullOrEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if(mobileReviewsIsNullOrEmpty) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
            // An expected price sets two bits at once. The second bit of the true pair,
            // 0x8000000000, is the one that gates the status read below.
            if ((dirtyFlags & 0xaL) != 0) {
                if(mobileExpectedPriceInt0) {
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x4000000000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if(mobileVideoIdIsNullOrEmpty) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if(mobileStorageIsNullOrEmpty) {
                        dirtyFlags |= 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if(mobileDualSimIsNullOrEmpty) {
                        dirtyFlags |= 0x200000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if(mobileThreeGIsNullOrEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if(mobileCameraIsNullOrEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if(mobileWeightIsNullOrEmpty) {
                        dirtyFlags |= 0x80000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if(mobileScreenSizeIsNullOrEmpty) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
                // The three remaining visibilities: reviewsButton is hidden when the reviews list
                // is empty, mboundView5 shows only when there is an expected price, and
                // mboundView11 is hidden when there is no video id.
                mobileReviewsIsNullOrEmptyViewGONEViewVISIBLE = ((mobileReviewsIsNullOrEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                mobileExpectedPriceInt0ViewVISIBLEViewGONE = ((mobileExpectedPriceInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                mobileVideoIdIsNullOrEmptyViewGONEViewVISIBLE = ((mobileVideoIdIsNullOrEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Each text uses the flag computed above, so a spec the model leaves empty reads N/A on
        // the spec rows, while the raw-value buttons get the value unchanged. For example, battery
        // "" gives "N/A" in mboundView23 and mboundView33, but an empty text in mboundView10.
        if ((dirtyFlags & 0xaL) != 0) {
            // empty values are shown as "N/A"
            mobileProcessorText = ((mobileProcessorIsNullOrEmpty) ? ("N/A") : (mobileProcessor));
            mobileRamText = ((mobileRamIsNullOrEmpty) ? ("N/A") : (mobileRam));
            mobileCameraText = ((mobileCameraIsNullOrEmpty) ? ("N/A") : (mobileCamera));
            mobileFrontCameraText = ((mobileFrontCameraIsNullOrEmpty) ? ("N/A") : (mobileFrontCamera));
            mobileFMText = ((mobileFMIsNullOrEmpty) ? ("N/A") : (mobileFM));
            mobileTorchText = ((mobileTorchIsNullOrEmpty) ? ("N/A") : (mobileTorch));
            mobileMemoryCardText = ((mobileMemoryCardIsNullOrEmpty) ? ("N/A") : (mobileMemoryCard));
            mobileOsText = ((mobileOsIsNullOrEmpty) ? ("N/A") : (mobileOs));
            mobileDualSimText = ((mobileDualSimIsNullOrEmpty) ? ("N/A") : (mobileDualSim));
            mobileThreeGText = ((mobileThreeGIsNullOrEmpty) ? ("N/A") : (mobileThreeG));
            mobileScreenSizeText = ((mobileScreenSizeIsNullOrEmpty) ? ("N/A") : (mobileScreenSize));
            mobileWeightText = ((mobileWeightIsNullOrEmpty) ? ("N/A") : (mobileWeight));
            mobileBatteryText = ((mobileBatteryIsNullOrEmpty) ? ("N/A") : (mobileBattery));
            mobileStorageText = ((mobileStorageIsNullOrEmpty) ? ("N/A") : (mobileStorage));
        }
        // status is only read when an expected price is set
        if ((dirtyFlags & 0x8000000000L) != 0) {
            // This bit is set only at the expected-price check, when the price is above zero. For
            // an expected price of 0, mobileStatus stays null and is never chosen below.
            if (mobile != null) {
                mobileStatus = mobile.getStatus();
            }
        }
        // mboundView4 shows the status when an expected price is set, and the plain price
        // otherwise. For example, expected price 15000 puts getStatus() in mboundView4 and
        // getPrice() in a visible mboundView5; expected price 0 puts getPrice() in mboundView4 and
        // hides mboundView5.
        if ((dirtyFlags & 0xaL) != 0) {
            mobileStatusOrPrice = ((mobileExpectedPriceInt0) ? (mobileStatus) : (mobilePrice));
        }

        // Listeners are attached only on a full refresh (0x8), meaning the first pass after
        // construction or any pass after invalidateAll. Other passes leave them in place, since
        // the final callback fields never change.
        if ((dirtyFlags & 0x8L) != 0) {
            // Click ids by view: image 1, share 2, mboundView11 3, userOpinionButton 4,
            // compareButton 5, reviewsButton 6, completeSpecsButton 7 and keySpecsButton 8.
            this.compareButton.setOnClickListener(mCallback7);
            this.completeSpecsButton.setOnClickListener(mCallback9);
            this.image.setOnClickListener(mCallback3);
            this.keySpecsButton.setOnClickListener(mCallback10);
            this.mboundView11.setOnClickListener(mCallback5);
            this.reviewsButton.setOnClickListener(mCallback8);
            this.share.setOnClickListener(mCallback4);
            this.userOpinionButton.setOnClickListener(mCallback6);
        }
        // Writes every mobile-derived value. Several values go to two views each: mobileCameraText
        // to mboundView17 and mboundView27, mobileScreenSizeText to mboundView21 and mboundView31,
        // mobileBatteryText to mboundView23 and mboundView33, and mobileWeightText to mboundView24
        // and mboundView34. Each pair therefore always shows the same text.
        if ((dirtyFlags & 0xaL) != 0) {
            this.defaultLayout.setVisibility(mobileIsSmartPhoneViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, mobileBattery);
            this.mboundView11.setVisibility(mobileVideoIdIsNullOrEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, mobileModelVideoReview);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, mobileCameraText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, mobileFrontCameraText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, mobileRamText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, mobileStorageText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, mobileScreenSizeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, mobileProcessorText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, mobileBatteryText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, mobileWeightText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, mobileOsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView27, mobileCameraText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, mobileDualSimText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView29, mobileFMText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mobileFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView30, mobileThreeGText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView31, mobileScreenSizeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView32, mobileTorchText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView33, mobileBatteryText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView34, mobileWeightText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView35, mobileMemoryCardText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mobileStatusOrPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mobilePrice);
            this.mboundView5.setVisibility(mobileExpectedPriceInt0ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, mobileScreenSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, mobileCamera);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, mobileRam);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewsButton, resourcesGetStringReviewButtonTextMobileModel);
            this.reviewsButton.setVisibility(mobileReviewsIsNullOrEmptyViewGONEViewVISIBLE);
            this.smartPhoneLayout.setVisibility(mobileIsSmartPhoneViewVISIBLEViewGONE);
            this.userOpinionContainer.setVisibility(mobileHasOpinionsViewVISIBLEViewGONE);
        }
        // The include is rebound on every pass, whatever bits were set, after this binding's own
        // views. The include's own flags decide what it changes.
        executeBindingsOn(priceComparisonLayout);
    }
    /**
     * Receives the id given to each listener in the constructor and maps it to one action-handler
     * call; the clicked view argument is not passed on. Each case reads mActionHandler, and
     * mMobile where needed, into locals when the click arrives. A case does nothing while no
     * handler is set, so clicks made before setActionHandler are dropped, not queued.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Image click runs only when both a handler and a model are present, because it passes
            // the model's image gallery rather than the model itself.
            case 1: {
                // localize variables for thread safety
                pk.com.lorvovan.lorvovan.mobiles.MobileViewModel mobile = mMobile;
                pk.com.lorvovan.lorvovan.specs.SpecsActionHandler actionHandler = mActionHandler;
                boolean actionHandlerJavaLangObjectNull = false;
                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {
                    boolean mobileJavaLangObjectNull = false;
                    mobileJavaLangObjectNull = (mobile) != (null);
                    if (mobileJavaLangObjectNull) {


                        actionHandler.mobileImageClick(mobile.getImageGallery());
                    }
                }
                break;
            }
            // Share checks only the handler. The model snapshot is passed as read, null included.
            case 2: {
                // localize variables for thread safety
                pk.com.lorvovan.lorvovan.mobiles.MobileViewModel mobile = mMobile;
                pk.com.lorvovan.lorvovan.specs.SpecsActionHandler actionHandler = mActionHandler;
                boolean actionHandlerJavaLangObjectNull = false;
                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {



                    actionHandler.shareSpecsButtonClick(mobile);
                }
                break;
            }
            // The video frame passes only the video id, and only when a model is set.
            // executeBindings hides this frame whenever that id counts as empty.
            case 3: {
                // localize variables for thread safety
                pk.com.lorvovan.lorvovan.mobiles.MobileViewModel mobile = mMobile;
                pk.com.lorvovan.lorvovan.specs.SpecsActionHandler actionHandler = mActionHandler;
                boolean actionHandlerJavaLangObjectNull = false;
                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {
                    boolean mobileJavaLangObjectNull = false;
                    mobileJavaLangObjectNull = (mobile) != (null);
                    if (mobileJavaLangObjectNull) {


                        actionHandler.videoButtonClick(mobile.getVideoId());
                    }
                }
                break;
            }
            // The user-opinion button checks only the handler and passes the model snapshot as
            // read.
            case 4: {
                // localize variables for thread safety
                pk.com.lorvovan.lorvovan.mobiles.MobileViewModel mobile = mMobile;
                pk.com.lorvovan.lorvovan.specs.SpecsActionHandler actionHandler = mActionHandler;
                boolean actionHandlerJavaLangObjectNull = false;
                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {



                    actionHandler.userOpinionsButtonClick(mobile);
                }
                break;
            }
            // The compare button checks only the handler and passes the model snapshot as read.
            case 5: {
                // localize variables for thread safety
                pk.com.lorvovan.lorvovan.mobiles.MobileViewModel mobile = mMobile;
                pk.com.lorvovan.lorvovan.specs.SpecsActionHandler actionHandler = mActionHandler;
                boolean actionHandlerJavaLangObjectNull = false;
                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {



                    actionHandler.compareButtonClick(mobile);
                }
                break;
            }
            // The reviews button checks only the handler and passes the model snapshot as read.
            // executeBindings hides this button when the reviews list counts as empty.
            case 6: {
                // localize variables for thread safety
                pk.com.lorvovan.lorvovan.mobiles.MobileViewModel mobile = mMobile;
                pk.com.lorvovan.lorvovan.specs.SpecsActionHandler actionHandler = mActionHandler;
                boolean actionHandlerJavaLangObjectNull = false;
                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {



                    actionHandler.reviewButtonClick(mobile);
                }
                break;
            }
            // completeSpecsButton (7) and keySpecsButton (8) make the same toggle call with no
            // argument and never read the model. The handler gets no indication of which of the
            // two was pressed.
            case 7: {
                // localize variables for thread safety
                pk.com.lorvovan.lorvovan.specs.SpecsActionHandler actionHandler = mActionHandler;
                boolean actionHandlerJavaLangObjectNull = false;
                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {


                    actionHandler.specsToggleButtonClick();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                pk.com.lorvovan.lorvovan.specs.SpecsActionHandler actionHandler = mActionHandler;
                boolean actionHandlerJavaLangObjectNull = false;
                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {


                    actionHandler.specsToggleButtonClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

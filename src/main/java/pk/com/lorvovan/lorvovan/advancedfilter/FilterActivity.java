/*
 * Builds an advanced phone-search form from an AdvancedFilter that the presenter passes to
 * initFilter: four multi-select spinners, eleven range bars and a set of feature check boxes.
 * mFilterParamsMap links each of these controls, by view id, to a request parameter key. Each
 * change runs getResultCount, which turns the current selections into a parameter map through
 * getFilterParams and asks the repository how many phones match. The count appears in a snackbar
 * whose Apply action, like the toolbar apply item, opens MobilesActivity with those parameters.
 * While that map is built, the selections are also written to the "advanced_filter" preferences,
 * which are cleared just before each rebuild; in edit mode the posted setup runnables read them
 * back to restore the form. The mResetting flag stops counting while resetFilter or a restore
 * moves the controls.
 */
package pk.com.lorvovan.lorvovan.advancedfilter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pk.com.lorvovan.lorvovan.BaseActivity;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.customviews.MultiSpinner;
import pk.com.lorvovan.lorvovan.customviews.rangeseekbar.RangeSeekBar;
import pk.com.lorvovan.lorvovan.data.AdvancedFilter;
import pk.com.lorvovan.lorvovan.data.source.MobilesDataSource;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;
import pk.com.lorvovan.lorvovan.data.source.local.MobilesLocalDataSource;
import pk.com.lorvovan.lorvovan.data.source.remote.MobilesRemoteDataSource;
import pk.com.lorvovan.lorvovan.databinding.ActivityAdvanceFilterBinding;
import pk.com.lorvovan.lorvovan.main.MobilesMethodSource;
import pk.com.lorvovan.lorvovan.mobiles.MobilesActivity;
import pk.com.lorvovan.lorvovan.util.AdHelper;
import pk.com.lorvovan.lorvovan.util.ListUtils;
import pk.com.lorvovan.lorvovan.util.StringUtils;

/**
 * Acts as the presenter's view, the toolbar menu listener and the click listener for every feature
 * check box, including the Android version boxes created at runtime.
 */
public class FilterActivity extends BaseActivity implements FilterContract.View, Toolbar.OnMenuItemClickListener, View.OnClickListener {

    /**
     * Intent extra read in onCreate and onNewIntent; when true, onResume keeps the selections and
     * the setup runnables restore them from preferences instead of resetting the form.
     */
    public static final String ARG_EDIT_MODE = "EDIT_MODE";
    /**
     * Root of the data-bound layout; snackbars anchor to it and onResume finds the scrollable root
     * view through it.
     */
    private View parentView;

    private FilterContract.Presenter mPresenter;
    /**
     * Null until initFilter runs, and getFilterParams returns an empty map while it is null, so no
     * count or apply can happen before the filter data arrives.
     */
    private AdvancedFilter mFilter;
    /**
     * Maps a view id to its parameter key, for example the price bar's id to "price". The same key
     * names the request parameter and the preference entry, so saving and restoring stay aligned.
     * Android version boxes are added under their runtime ids 1..n.
     */
    private SparseArray<String> mFilterParamsMap;
    /**
     * Set from the intent in onCreate and replaced in onNewIntent, so the mode applies from the
     * next onResume.
     */
    private boolean mEdit = false;
    /**
     * While true, getResultCount does nothing. This stops it from clearing the saved preferences
     * or firing requests while controls are being reset or restored.
     */
    private boolean mResetting = false;

    // View elements
    private MultiSpinner mBrandsSpinner;
    private MultiSpinner mAvailabilitySpinner;
    private MultiSpinner mOsSpinner;
    private MultiSpinner mNumOfSimsSpinner;
    private TextView mPriceMinLabel;
    private TextView mPriceMaxLabel;
    private RangeSeekBar<Integer> mPriceRange;
    private TextView mProcessorMinLabel;
    private TextView mProcessorMaxLabel;
    private RangeSeekBar<Integer> mProcessorSpeedRange;
    private TextView mCoresMinLabel;
    private TextView mCoresMaxLabel;
    private RangeSeekBar<Integer> mCoresRange;
    private TextView mPrimaryCamMinLabel;
    private TextView mPrimaryCamMaxLabel;
    private RangeSeekBar<Integer> mPrimaryCameraRange;
    private TextView mSecondaryCamMinLabel;
    private TextView mSecondaryCamMaxLabel;
    private RangeSeekBar<Integer> mSecondaryCameraRange;
    private TextView mScreenSizeMinLabel;
    private TextView mScreenSizeMaxLabel;
    private RangeSeekBar<Integer> mScreenSizeRange;
    private TextView mBatteryMaxLabel;
    private TextView mBatteryMinLabel;
    private RangeSeekBar<Integer> mBatteryRange;
    private TextView mWeightMaxLabel;
    private TextView mWeightMinLabel;
    private RangeSeekBar<Integer> mWeightRange;
    private TextView mMemoryMaxLabel;
    private TextView mMemoryMinLabel;
    private RangeSeekBar<Integer> mMemoryRange;
    private TextView mBuiltInMemoryMaxLabel;
    private TextView mBuiltInMemoryMinLabel;
    private RangeSeekBar<Integer> mBuiltInMemoryRange;
    private TextView mSlimnessMaxLabel;
    private TextView mSlimnessMinLabel;
    private RangeSeekBar<Integer> mSlimnessRange;
    private LinearLayout mOsVersionLayout;
    /**
     * Every check box that getFilterParams scans. It holds the fixed feature boxes plus any
     * Android version boxes that showAndroidVersions created; hideAndroidVersions takes those out
     * again.
     */
    private List<CheckedTextView> mCheckedTextViews;
    private AdView mAdView;
    private ProgressBar mProgressBar;

    /**
     * Last count from the repository, 0 after a failed count or a reset. It is passed to the
     * results screen and is not recomputed in applyFilter.
     */
    private int mResultCount;
    /**
     * Used directly for result counts; the presenter gets its own repository reference in
     * onCreate.
     */
    private MobilesRepository mobilesRepository;
    /**
     * The single result-count snackbar, or null when none is showing. The dismissal callback and
     * every explicit dismiss set it back to null, so the next count builds a fresh one.
     */
    private Snackbar snackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityAdvanceFilterBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_advance_filter);
        Toolbar toolbar = binding.toolbar;
        if (toolbar != null) {
            toolbar.inflateMenu(R.menu.filter_menu);
            toolbar.setTitle("Advanced Filter");
            toolbar.setOnMenuItemClickListener(this);
        }

        // Read before any view setup so that the later onResume already knows whether to reset or
        // restore.
        mEdit = getIntent().getBooleanExtra(ARG_EDIT_MODE, false);
        mobilesRepository = MobilesRepository.getInstance(MobilesRemoteDataSource.getInstance(this),
                MobilesLocalDataSource.getInstance(this));
        // Must exist before the init methods below, because each of them registers its controls'
        // keys in it.
        mFilterParamsMap = new SparseArray<>();

        // Snackbars use the root view; scroll-to-top uses the ScrollView inside it.
        parentView = binding.getRoot();
        // These three calls only bind views and register keys; the controls get their data later,
        // in initFilter.
        initSpinners(binding);
        initRangeSeekBars(binding);
        initCheckedTextViews(binding);
        mOsVersionLayout = binding.osVersionLayout;
        mProgressBar = binding.progressBar;

        // The presenter gets this activity as its view; setPresenter is not used to inject it.
        mPresenter = new FilterPresenter(MobilesRepository.getInstance(MobilesRemoteDataSource.getInstance(this),
                MobilesLocalDataSource.getInstance(this)), this);

        // Looked up by id rather than through the binding; the null checks in the lifecycle
        // methods guard the pause, resume and destroy calls.
        mAdView = findViewById(R.id.adView);
        AdHelper.loadBannerAd(mAdView);
    }

    /**
     * Registers the four spinners. selectSpinnerValue later uses the same ids to choose which list
     * of the filter supplies the real values.
     */
    private void initSpinners(ActivityAdvanceFilterBinding binding) {
        mBrandsSpinner = binding.brandsSpinner;
        mFilterParamsMap.put(mBrandsSpinner.getId(), "brands");
        mAvailabilitySpinner = binding.availabilitySpinner;
        mFilterParamsMap.put(mAvailabilitySpinner.getId(), "availability");
        mOsSpinner = binding.osSpinner;
        mFilterParamsMap.put(mOsSpinner.getId(), "os");
        mNumOfSimsSpinner = binding.numOfSimsSpinner;
        mFilterParamsMap.put(mNumOfSimsSpinner.getId(), "number_of_sims");
    }

    /**
     * Binds each range bar with its two labels and registers its key. The listeners write into
     * these labels, so a label swapped with another bar's would show the wrong text.
     */
    private void initRangeSeekBars(ActivityAdvanceFilterBinding binding) {
        mPriceRange = binding.priceRange;
        mPriceMinLabel = binding.priceMin;
        mPriceMaxLabel = binding.priceMax;
        mFilterParamsMap.put(mPriceRange.getId(), "price");

        mProcessorSpeedRange = binding.processorRange;
        mProcessorMinLabel = binding.processorMin;
        mProcessorMaxLabel = binding.processorMax;
        mFilterParamsMap.put(mProcessorSpeedRange.getId(), "processor_speed");

        mCoresRange = binding.coresRange;
        mCoresMinLabel = binding.coresMin;
        mCoresMaxLabel = binding.coresMax;
        mFilterParamsMap.put(mCoresRange.getId(), "processor_cores");

        mPrimaryCameraRange = binding.primaryCameraRange;
        mPrimaryCamMinLabel = binding.primaryCameraMin;
        mPrimaryCamMaxLabel = binding.primaryCameraMax;
        mFilterParamsMap.put(mPrimaryCameraRange.getId(), "primary_camera");

        mSecondaryCameraRange = binding.secondaryCameraRange;
        mSecondaryCamMaxLabel = binding.secondaryCameraMax;
        mSecondaryCamMinLabel = binding.secondaryCameraMin;
        mFilterParamsMap.put(mSecondaryCameraRange.getId(), "secondary_camera");

        mScreenSizeRange = binding.screenSizeRange;
        mScreenSizeMinLabel = binding.screenSizeMin;
        mScreenSizeMaxLabel = binding.screenSizeMax;
        mFilterParamsMap.put(mScreenSizeRange.getId(), "screen_size");

        mBatteryRange = binding.batteryRange;
        mBatteryMinLabel = binding.batteryMin;
        mBatteryMaxLabel = binding.batteryMax;
        mFilterParamsMap.put(mBatteryRange.getId(), "battery");

        mWeightRange = binding.weightRange;
        mWeightMinLabel = binding.weightMin;
        mWeightMaxLabel = binding.weightMax;
        mFilterParamsMap.put(mWeightRange.getId(), "weight");

        mSlimnessRange = binding.slimnessRange;
        mSlimnessMinLabel = binding.slimnessMin;
        mSlimnessMaxLabel = binding.slimnessMax;
        mFilterParamsMap.put(mSlimnessRange.getId(), "slimness");

        mMemoryRange = binding.ramRange;
        mMemoryMinLabel = binding.ramMin;
        mMemoryMaxLabel = binding.ramMax;
        mFilterParamsMap.put(mMemoryRange.getId(), "ram");

        mBuiltInMemoryRange = binding.builtInMemoryRange;
        mBuiltInMemoryMinLabel = binding.builtInMemoryMin;
        mBuiltInMemoryMaxLabel = binding.builtInMemoryMax;
        mFilterParamsMap.put(mBuiltInMemoryRange.getId(), "builtin_memory");
    }

    /**
     * Collects the fixed feature check boxes in list order and maps each to its key. A checked box
     * is sent as that key with an empty value, so the key alone carries the meaning.
     */
    private void initCheckedTextViews(ActivityAdvanceFilterBinding binding) {

        mCheckedTextViews = new ArrayList<>();
        mCheckedTextViews.add(binding.threeGCheckBox);
        mFilterParamsMap.put(binding.threeGCheckBox.getId(), "3g");
        mCheckedTextViews.add(binding.fourGCheckBox);
        mFilterParamsMap.put(binding.fourGCheckBox.getId(), "4g");
        mCheckedTextViews.add(binding.fiveGCheckBox);
        mFilterParamsMap.put(binding.fiveGCheckBox.getId(), "5g");
        mCheckedTextViews.add(binding.wifiCheckBox);
        mFilterParamsMap.put(binding.wifiCheckBox.getId(), "wifi");
        mCheckedTextViews.add(binding.infraredCheckBox);
        mFilterParamsMap.put(binding.infraredCheckBox.getId(), "ir");
        mCheckedTextViews.add(binding.bluetoothCheckBox);
        mFilterParamsMap.put(binding.bluetoothCheckBox.getId(), "bluetooth");
        mCheckedTextViews.add(binding.gpsCheckBox);
        mFilterParamsMap.put(binding.gpsCheckBox.getId(), "gps");
        mCheckedTextViews.add(binding.fmRadioCheckBox);
        mFilterParamsMap.put(binding.fmRadioCheckBox.getId(), "fm");
        mCheckedTextViews.add(binding.cardSlotCheckBox);
        mFilterParamsMap.put(binding.cardSlotCheckBox.getId(), "card_slot");
        mCheckedTextViews.add(binding.primaryCamFlashCheckBox);
        mFilterParamsMap.put(binding.primaryCamFlashCheckBox.getId(), "primary_camera_flash");
        mCheckedTextViews.add(binding.secondaryCamFlashCheckBox);
        mFilterParamsMap.put(binding.secondaryCamFlashCheckBox.getId(), "secondary_camera_flash");
        mCheckedTextViews.add(binding.accelerometerCheckBox);
        mFilterParamsMap.put(binding.accelerometerCheckBox.getId(), "accelerometer");
        mCheckedTextViews.add(binding.gyroCheckBox);
        mFilterParamsMap.put(binding.gyroCheckBox.getId(), "gyro");
        mCheckedTextViews.add(binding.compassCheckBox);
        mFilterParamsMap.put(binding.compassCheckBox.getId(), "compass");
        mCheckedTextViews.add(binding.proximityCheckBox);
        mFilterParamsMap.put(binding.proximityCheckBox.getId(), "proximity");
        mCheckedTextViews.add(binding.barometerCheckBox);
        mFilterParamsMap.put(binding.barometerCheckBox.getId(), "barometer");
        mCheckedTextViews.add(binding.temperatureCheckBox);
        mFilterParamsMap.put(binding.temperatureCheckBox.getId(), "temperature");
        mCheckedTextViews.add(binding.humidityCheckBox);
        mFilterParamsMap.put(binding.humidityCheckBox.getId(), "humidity");
        mCheckedTextViews.add(binding.heartRateCheckBox);
        mFilterParamsMap.put(binding.heartRateCheckBox.getId(), "heartrate");
        mCheckedTextViews.add(binding.fingerPrintCheckBox);
        mFilterParamsMap.put(binding.fingerPrintCheckBox.getId(), "fingerprint");
        mCheckedTextViews.add(binding.fastChargingCheckBox);
        mFilterParamsMap.put(binding.fastChargingCheckBox.getId(), "fast_charging");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only the flag changes here; the form follows it on the next onResume.
        mEdit = intent.getBooleanExtra(ARG_EDIT_MODE, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No request codes are handled; the result goes straight to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When the base activity's getExit returns true, this screen finishes as soon as it
        // starts.
        if (getExit()) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    public void onStop() {
        // Nothing beyond the superclass; the saved filter state is kept in preferences, not in
        // lifecycle callbacks.
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Outside edit mode every visit starts clean: selections reset, the filter data is
        // reloaded through the presenter, and the form scrolls back to the top. A new instance
        // opened in edit mode loads the filter data once, and initFilter restores the selections.
        if (!mEdit) {
            resetFilter();
            mPresenter.start();
            // Runs after resetFilter so that a returning user sees an empty form from its top.
            parentView.findViewById(R.id.root).scrollTo(0, 0);
        } else if (mFilter == null) {
            // Edit mode with the filter already loaded does nothing, so the form keeps its current
            // selections.
            mPresenter.start();
        }
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    /**
     * Sends the whole task to the background instead of finishing. The activity survives, so
     * coming back goes through onResume, which resets the form unless edit mode is set.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    /**
     * Kept empty because onCreate already builds the presenter with this view.
     */
    @Override
    public void setPresenter(FilterContract.Presenter presenter) {
        // presenter is created in onCreate()
    }

    /**
     * While loading, FLAG_NOT_TOUCHABLE makes the window ignore touches, so no control can change
     * before initFilter fills it. Passing false clears the flag again.
     */
    @Override
    public void showLoadingIndicator(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE: View.INVISIBLE);
        if (show) getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        else getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Called by the presenter with the loaded filter. Listeners are attached and mFilter is stored
     * before any control is filled, because the selection and range listeners read mFilter.
     */
    @Override
    public void initFilter(AdvancedFilter filter) {
        setCheckedTextViewsListener();
        this.mFilter = filter;
        // Spinner and range setup are posted to the handler, so they run after this method
        // returns; loadCheckedTextViewsState below therefore runs before them.
        loadSpinner(filter.getBrands(), mBrandsSpinner);
        loadSpinner(filter.getAvailability(), mAvailabilitySpinner);
        loadSpinner(filter.getOperatingSystem(), mOsSpinner);
        loadSpinner(filter.getNumberOfSims(), mNumOfSimsSpinner);
        setupRangeSeekBar(filter.getPrice(), mPriceRange, priceRangeChangeListener);
        setupRangeSeekBar(filter.getProcessorSpeed(), mProcessorSpeedRange, processorRangeChangeListener);
        setupRangeSeekBar(filter.getProcessorCores(), mCoresRange, processorCoresChangeListener);
        setupRangeSeekBar(filter.getPrimaryCamera(), mPrimaryCameraRange, primaryCameraChangeListener);
        setupRangeSeekBar(filter.getSecondaryCamera(), mSecondaryCameraRange, secondaryCameraChangeListener);
        setupRangeSeekBar(filter.getScreenSize(), mScreenSizeRange, screenSizeRangeChangeListener);
        setupRangeSeekBar(filter.getBatteryCapacity(), mBatteryRange, batteryRangeChangeListener);
        setupRangeSeekBar(filter.getWeight(), mWeightRange, weightRangeChangeListener);
        setupRangeSeekBar(filter.getRam(), mMemoryRange, memoryRangeChangeListener);
        setupRangeSeekBar(filter.getBuiltInMemory(), mBuiltInMemoryRange, builtInMemoryRangeChangeListener);
        setupRangeSeekBar(filter.getSlimness(), mSlimnessRange, slimnessRangeChangeListener);
        // In edit mode this restores the check boxes straight away; posted runnables restore
        // spinners and ranges later.
        loadCheckedTextViewsState();
    }

    /**
     * Also called again after new Android version boxes are added, so those boxes get the same
     * click handling.
     */
    private void setCheckedTextViewsListener() {
        for (CheckedTextView checkedTextView : mCheckedTextViews) {
            checkedTextView.setOnClickListener(this);
        }
    }

    /**
     * An empty or null list leaves the spinner untouched. Otherwise the runnable shows each item's
     * toString text in the list's order, which lets selectSpinnerValue map a selected position
     * back to the same index in the filter's list. "All" is the text shown when nothing is
     * selected.
     */
    private <T> void loadSpinner(final List<T> data, final MultiSpinner spinner) {
        if (!ListUtils.isNullOrEmpty(data)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    List<String> items = new ArrayList<>(data.size());
                    for (T item: data) {
                        items.add(item.toString());
                    }
                    spinner.setItems(items, "All", new MultiSpinner.MultiSpinnerListener() {
                        @Override
                        public void onItemsSelected(boolean[] selected) {
                            // Only the OS spinner drives the Android version grid. The grid is
                            // hidden first and made visible again only if a selected position's
                            // value is "and". If it is still hidden after the loop, its boxes are
                            // removed from the list and the layout.
                            if (spinner.getId() == R.id.osSpinner) {
                                if (mOsVersionLayout.getVisibility() == View.VISIBLE) {
                                    mOsVersionLayout.setVisibility(View.GONE);
                                }
                                for (Integer position: spinner.getSelectedItemsPositions()) {
                                    if (mFilter.getOperatingSystem().get(position).getValue().equals("and")) {
                                        // The grid is built once; later selections only make it
                                        // visible again. Checked version boxes keep their state in
                                        // between.
                                        if (mOsVersionLayout.getChildCount() == 0) {
                                            showAndroidVersions();
                                        } else {
                                            mOsVersionLayout.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    }
                                }
                                if (mOsVersionLayout.getVisibility() == View.GONE) {
                                    hideAndroidVersions();
                                }
                            }
                            // Runs for every spinner, after any grid change, so the count already
                            // reflects the version boxes removed above.
                            getResultCount();
                        }
                    });
                    // In edit mode, each spinner restores its saved selection right after it gets
                    // its items.
                    if (mEdit) {
                        loadPreviousSpinnerState(spinner);
                    }
                }
            });
        }
    }

    /**
     * Builds a bar with one position per item plus two outer ends that mean no bound. With n items
     * the range is 0..n+1, and positions 1..n map to items 0..n-1. For example, 4 prices give
     * positions 0..5, and position 2 is the second price. Both thumbs start at the ends, so a
     * fresh bar adds nothing to the parameters.
     */
    private <T> void setupRangeSeekBar(final List<T> data, final RangeSeekBar<Integer> seekBar,
                                       final RangeSeekBar.OnRangeSeekBarChangeListener<Integer> seekBarChangeListener) {
        if (!ListUtils.isNullOrEmpty(data)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    int max = data.size() + 1;
                    seekBar.setRangeValues(0, max);
                    seekBar.setSelectedMinValue(0);
                    seekBar.setSelectedMaxValue(max);
                    // With notify-while-dragging on, the labels and the result count update during
                    // a drag, not only when the thumb is released.
                    seekBar.setNotifyWhileDragging(true);
                    seekBar.setOnRangeSeekBarChangeListener(seekBarChangeListener);
                    // Restores the saved thumb positions after the listener is attached, so the
                    // restore can also refresh the labels.
                    if (mEdit) {
                        loadPreviousRangeState(seekBar);
                    }
                }
            });
        }
    }

    /**
     * Pads the price list with -1 at both ends, so the padded list has the same indices as bar
     * positions. With 4 prices it has 6 entries; position 2 shows labels.get(2), the second price.
     * Position 0 or 5 shows "min" or "max". A thumb at either end shows the word, not the -1
     * padding.
     */
    RangeSeekBar.OnRangeSeekBarChangeListener<Integer> priceRangeChangeListener =
            new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar<Integer> bar, Integer minValue, Integer maxValue) {
            List<Integer> labels = new ArrayList<>();
            labels.addAll(mFilter.getPrice());
            labels.add(0, -1);
            labels.add(-1);
            if (minValue != 0 && minValue != labels.size() - 1)
                mPriceMinLabel.setText(String.valueOf(labels.get(minValue)));
            else mPriceMinLabel.setText("min");
            if (maxValue != labels.size() - 1 && maxValue != 0)
                mPriceMaxLabel.setText(String.valueOf(labels.get(maxValue)));
            else mPriceMaxLabel.setText("max");
            // Each thumb move asks for a new count, which also rewrites the saved preferences.
            getResultCount();
        }
    };

    /**
     * Same index scheme as the price bar, but padded with empty FilterItems; label text comes from
     * each item's string form.
     */
    RangeSeekBar.OnRangeSeekBarChangeListener<Integer> processorRangeChangeListener =
            new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar<Integer> bar, Integer minValue, Integer maxValue) {
            List<AdvancedFilter.FilterItem> labels = new ArrayList<>();
            labels.addAll(mFilter.getProcessorSpeed());
            labels.add(0, new AdvancedFilter.FilterItem());
            labels.add(new AdvancedFilter.FilterItem());
            if (minValue != 0 && minValue != labels.size() - 1)
                mProcessorMinLabel.setText(String.valueOf(labels.get(minValue)));
            else mProcessorMinLabel.setText("min");
            if (maxValue != labels.size() - 1 && maxValue != 0)
                mProcessorMaxLabel.setText(String.valueOf(labels.get(maxValue)));
            else mProcessorMaxLabel.setText("max");
            getResultCount();
        }
    };

    /**
     * Processor cores bar; uses the same padded-list lookup as the processor speed listener.
     */
    RangeSeekBar.OnRangeSeekBarChangeListener<Integer> processorCoresChangeListener =
            new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar<Integer> bar, Integer minValue, Integer maxValue) {
            List<AdvancedFilter.FilterItem> labels = new ArrayList<>();
            labels.addAll(mFilter.getProcessorCores());
            labels.add(0, new AdvancedFilter.FilterItem());
            labels.add(new AdvancedFilter.FilterItem());
            if (minValue != 0 && minValue != labels.size() - 1)
                mCoresMinLabel.setText(String.valueOf(labels.get(minValue)));
            else mCoresMinLabel.setText("min");
            if (maxValue != labels.size() - 1 && maxValue != 0)
                mCoresMaxLabel.setText(String.valueOf(labels.get(maxValue)));
            else mCoresMaxLabel.setText("max");
            getResultCount();
        }
    };

    /**
     * Primary camera bar; padded lookup as above, writing to the primary camera labels.
     */
    RangeSeekBar.OnRangeSeekBarChangeListener<Integer> primaryCameraChangeListener =
            new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar<Integer> bar, Integer minValue, Integer maxValue) {
            List<AdvancedFilter.FilterItem> labels = new ArrayList<>();
            labels.addAll(mFilter.getPrimaryCamera());
            labels.add(0, new AdvancedFilter.FilterItem());
            labels.add(new AdvancedFilter.FilterItem());
            if (minValue != 0 && minValue != labels.size() - 1)
                mPrimaryCamMinLabel.setText(String.valueOf(labels.get(minValue)));
            else mPrimaryCamMinLabel.setText("min");
            if (maxValue != labels.size() - 1 && maxValue != 0)
                mPrimaryCamMaxLabel.setText(String.valueOf(labels.get(maxValue)));
            else mPrimaryCamMaxLabel.setText("max");
            getResultCount();
        }
    };

    /**
     * Secondary camera bar; padded lookup as above.
     */
    RangeSeekBar.OnRangeSeekBarChangeListener<Integer> secondaryCameraChangeListener =
            new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar<Integer> bar, Integer minValue, Integer maxValue) {
            List<AdvancedFilter.FilterItem> labels = new ArrayList<>();
            labels.addAll(mFilter.getSecondaryCamera());
            labels.add(0, new AdvancedFilter.FilterItem());
            labels.add(new AdvancedFilter.FilterItem());
            if (minValue != 0 && minValue != labels.size() - 1)
                mSecondaryCamMinLabel.setText(String.valueOf(labels.get(minValue)));
            else mSecondaryCamMinLabel.setText("min");
            if (maxValue != labels.size() - 1 && maxValue != 0)
                mSecondaryCamMaxLabel.setText(String.valueOf(labels.get(maxValue)));
            else mSecondaryCamMaxLabel.setText("max");
            getResultCount();
        }
    };

    /**
     * Screen size bar; padded lookup as above.
     */
    RangeSeekBar.OnRangeSeekBarChangeListener<Integer> screenSizeRangeChangeListener =
            new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar<Integer> bar, Integer minValue, Integer maxValue) {
            List<AdvancedFilter.FilterItem> labels = new ArrayList<>();
            labels.addAll(mFilter.getScreenSize());
            labels.add(0, new AdvancedFilter.FilterItem());
            labels.add(new AdvancedFilter.FilterItem());
            if (minValue != 0 && minValue != labels.size() - 1)
                mScreenSizeMinLabel.setText(String.valueOf(labels.get(minValue)));
            else mScreenSizeMinLabel.setText("min");
            if (maxValue != labels.size() - 1 && maxValue != 0)
                mScreenSizeMaxLabel.setText(String.valueOf(labels.get(maxValue)));
            else mScreenSizeMaxLabel.setText("max");
            getResultCount();
        }
    };

    /**
     * Battery capacity bar; padded lookup as above.
     */
    RangeSeekBar.OnRangeSeekBarChangeListener<Integer> batteryRangeChangeListener =
            new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar<Integer> bar, Integer minValue, Integer maxValue) {
            List<AdvancedFilter.FilterItem> labels = new ArrayList<>();
            labels.addAll(mFilter.getBatteryCapacity());
            labels.add(0, new AdvancedFilter.FilterItem());
            labels.add(new AdvancedFilter.FilterItem());
            if (minValue != 0 && minValue != labels.size() - 1)
                mBatteryMinLabel.setText(String.valueOf(labels.get(minValue)));
            else mBatteryMinLabel.setText("min");
            if (maxValue != labels.size() - 1 && maxValue != 0)
                mBatteryMaxLabel.setText(String.valueOf(labels.get(maxValue)));
            else mBatteryMaxLabel.setText("max");
            getResultCount();
        }
    };

    /**
     * Weight bar; padded lookup as above.
     */
    RangeSeekBar.OnRangeSeekBarChangeListener<Integer> weightRangeChangeListener =
            new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar<Integer> bar, Integer minValue, Integer maxValue) {
            List<AdvancedFilter.FilterItem> labels = new ArrayList<>();
            labels.addAll(mFilter.getWeight());
            labels.add(0, new AdvancedFilter.FilterItem());
            labels.add(new AdvancedFilter.FilterItem());
            if (minValue != 0 && minValue != labels.size() - 1)
                mWeightMinLabel.setText(String.valueOf(labels.get(minValue)));
            else mWeightMinLabel.setText("min");
            if (maxValue != labels.size() - 1 && maxValue != 0)
                mWeightMaxLabel.setText(String.valueOf(labels.get(maxValue)));
            else mWeightMaxLabel.setText("max");
            getResultCount();
        }
    };

    /**
     * RAM bar, backed by getRam; padded lookup as above.
     */
    RangeSeekBar.OnRangeSeekBarChangeListener<Integer> memoryRangeChangeListener =
            new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar<Integer> bar, Integer minValue, Integer maxValue) {
            List<AdvancedFilter.FilterItem> labels = new ArrayList<>();
            labels.addAll(mFilter.getRam());
            labels.add(0, new AdvancedFilter.FilterItem());
            labels.add(new AdvancedFilter.FilterItem());
            if (minValue != 0 && minValue != labels.size() - 1)
                mMemoryMinLabel.setText(String.valueOf(labels.get(minValue)));
            else mMemoryMinLabel.setText("min");
            if (maxValue != labels.size() - 1 && maxValue != 0)
                mMemoryMaxLabel.setText(String.valueOf(labels.get(maxValue)));
            else mMemoryMaxLabel.setText("max");
            getResultCount();
        }
    };

    /**
     * Built-in memory bar; padded lookup as above.
     */
    RangeSeekBar.OnRangeSeekBarChangeListener<Integer> builtInMemoryRangeChangeListener =
            new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar<Integer> bar, Integer minValue, Integer maxValue) {
            List<AdvancedFilter.FilterItem> labels = new ArrayList<>();
            labels.addAll(mFilter.getBuiltInMemory());
            labels.add(0, new AdvancedFilter.FilterItem());
            labels.add(new AdvancedFilter.FilterItem());
            if (minValue != 0 && minValue != labels.size() - 1)
                mBuiltInMemoryMinLabel.setText(String.valueOf(labels.get(minValue)));
            else mBuiltInMemoryMinLabel.setText("min");
            if (maxValue != labels.size() - 1 && maxValue != 0)
                mBuiltInMemoryMaxLabel.setText(String.valueOf(labels.get(maxValue)));
            else mBuiltInMemoryMaxLabel.setText("max");
            getResultCount();
        }
    };

    /**
     * Slimness bar; padded lookup as above.
     */
    RangeSeekBar.OnRangeSeekBarChangeListener<Integer> slimnessRangeChangeListener =
            new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar<Integer> bar, Integer minValue, Integer maxValue) {
            List<AdvancedFilter.FilterItem> labels = new ArrayList<>();
            labels.addAll(mFilter.getSlimness());
            labels.add(0, new AdvancedFilter.FilterItem());
            labels.add(new AdvancedFilter.FilterItem());
            if (minValue != 0 && minValue != labels.size() - 1)
                mSlimnessMinLabel.setText(String.valueOf(labels.get(minValue)));
            else mSlimnessMinLabel.setText("min");
            if (maxValue != labels.size() - 1 && maxValue != 0)
                mSlimnessMaxLabel.setText(String.valueOf(labels.get(maxValue)));
            else mSlimnessMaxLabel.setText("max");
            getResultCount();
        }
    };

    /**
     * Skipped entirely while mResetting is set. Otherwise the saved state is wiped first, because
     * getFilterParams writes back only the entries that are still selected; without the wipe, a
     * control moved back to its default would keep a stale preference entry.
     */
    private void getResultCount() {
        if (!mResetting) {
            clearFilterSavedState();
            Map<String, String> params = getFilterParams();
            // An empty parameter map means nothing is selected, so no request is made and any
            // count snackbar is taken away.
            if (params.size() > 0) {
                mobilesRepository.getResultCount(params, new MobilesDataSource.ResultCountCallback() {
                    @Override
                    public void onSuccess(int resultCount) {
                        mResultCount = resultCount;
                        final String message = resultCount + " Results found!";
                        // The snackbar is built only when none exists. An existing one is reused
                        // and only its text changes, so repeated counts update one bar instead of
                        // stacking new ones.
                        if (snackbar == null) {
                            snackbar = Snackbar.make(parentView, message, Snackbar.LENGTH_INDEFINITE);
                            snackbar.setAction("Apply", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Apply on the snackbar goes through the same path as the
                                    // toolbar apply item.
                                    applyFilter();
                                }
                            });
                            snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                                @Override
                                public void onDismissed(Snackbar transientBottomBar, int event) {
                                    super.onDismissed(transientBottomBar, event);
                                    snackbar = null;
                                }
                            });
                        }
                        snackbar.setActionTextColor(Color.WHITE);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(FilterActivity.this, R.color.colorAppPrimary));
                        TextView textView = sbView.findViewById(R.id.snackbar_text);
                        // The text is set on the inner view each time, because a reused snackbar
                        // still holds its old message.
                        textView.setText(message);
                        textView.setTextColor(Color.WHITE);
                        snackbar.show();
                    }

                    @Override
                    public void onDataNotAvailable() {
                        // A failed count stores 0, which is what applyFilter then passes on.
                        mResultCount = 0;
                        if (snackbar != null && snackbar.isShown()) {
                            snackbar.dismiss();
                            snackbar = null;
                        }
                    }
                });
            } else {
                if (snackbar != null && snackbar.isShown()) {
                    snackbar.dismiss();
                    snackbar = null;
                }
            }
        }
    }

    /**
     * Apply returns applyFilter's result, which is false when nothing is selected. Reset reaches
     * the shared return and reports the click as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_apply:
                return applyFilter();
            case R.id.action_reset:
                resetFilter();
        }
        return true;
    }

    private boolean applyFilter() {
        // Clears and rebuilds the saved state, so the preferences match exactly what is being
        // applied when the screen is later opened in edit mode.
        clearFilterSavedState();
        // getFilterParams always builds a HashMap, so the cast holds, and the extra is stored as a
        // Serializable map.
        HashMap<String, String> params = (HashMap<String, String>) getFilterParams();
        if (params.size() == 0) {
            Snackbar snackbar = Snackbar.make(parentView, "No filter parameter selected!", Snackbar.LENGTH_LONG);
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            return false;
        }
        Intent intent = new Intent(FilterActivity.this, MobilesActivity.class);
        // REORDER_TO_FRONT brings an existing MobilesActivity forward instead of stacking another
        // copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("METHOD_SOURCE", MobilesMethodSource.ByAdvancedFilter);
        intent.putExtra("ADVANCED_SEARCH_PARAMS", params);
        intent.putExtra("RESULT_COUNT", mResultCount);
        startActivity(intent);
        return true;
    }

    /**
     * Builds the request map and, as a side effect, saves each selection through saveParams.
     * Callers must clear the preferences first, as getResultCount and applyFilter do. Controls
     * left at their defaults add no entry.
     */
    private Map<String, String> getFilterParams() {
        Map<String, String> params = new HashMap<>();
        if (mFilter == null) {
            return params;
        }

        selectSpinnerValue(mBrandsSpinner, params);
        selectSpinnerValue(mAvailabilitySpinner, params);
        selectSpinnerValue(mOsSpinner, params);
        selectSpinnerValue(mNumOfSimsSpinner, params);


        // Each label list holds the item values in the bar's item order, and selectRange reads it
        // at position minus one. The price list is built from integers; the other lists are built
        // from FilterItem values.
        ArrayList<String> priceLabels = new ArrayList<>();
        for (Integer label: mFilter.getPrice())
            priceLabels.add(String.valueOf(label));
        selectRange(priceLabels, mPriceRange, params, mFilterParamsMap.get(mPriceRange.getId()));

        ArrayList<String> processorLabels = new ArrayList<>();
        for (AdvancedFilter.FilterItem item: mFilter.getProcessorSpeed())
            processorLabels.add(String.valueOf(item.getValue()));
        selectRange(processorLabels, mProcessorSpeedRange, params, mFilterParamsMap.get(mProcessorSpeedRange.getId()));

        ArrayList<String> coresLabels = new ArrayList<>();
        for (AdvancedFilter.FilterItem item: mFilter.getProcessorCores())
            coresLabels.add(String.valueOf(item.getValue()));
        selectRange(coresLabels, mCoresRange, params, mFilterParamsMap.get(mCoresRange.getId()));

        ArrayList<String> primaryCamLabels = new ArrayList<>();
        for (AdvancedFilter.FilterItem item: mFilter.getPrimaryCamera())
            primaryCamLabels.add(String.valueOf(item.getValue()));
        selectRange(primaryCamLabels, mPrimaryCameraRange, params, mFilterParamsMap.get(mPrimaryCameraRange.getId()));

        ArrayList<String> secondaryCamLabels = new ArrayList<>();
        for (AdvancedFilter.FilterItem item: mFilter.getSecondaryCamera())
            secondaryCamLabels.add(String.valueOf(item.getValue()));
        selectRange(secondaryCamLabels, mSecondaryCameraRange, params, mFilterParamsMap.get(mSecondaryCameraRange.getId()));

        ArrayList<String> screenSizeLabels = new ArrayList<>();
        for (AdvancedFilter.FilterItem item: mFilter.getScreenSize())
            screenSizeLabels.add(item.getValue());
        selectRange(screenSizeLabels, mScreenSizeRange, params, mFilterParamsMap.get(mScreenSizeRange.getId()));

        ArrayList<String> batteryLabels = new ArrayList<>();
        for (AdvancedFilter.FilterItem item: mFilter.getBatteryCapacity())
            batteryLabels.add(String.valueOf(item.getValue()));
        selectRange(batteryLabels, mBatteryRange, params, mFilterParamsMap.get(mBatteryRange.getId()));

        ArrayList<String> weightLabels = new ArrayList<>();
        for (AdvancedFilter.FilterItem item: mFilter.getWeight())
            weightLabels.add(item.getValue());
        selectRange(weightLabels, mWeightRange, params, mFilterParamsMap.get(mWeightRange.getId()));

        ArrayList<String> slimnessLabels = new ArrayList<>();
        for (AdvancedFilter.FilterItem item: mFilter.getSlimness())
            slimnessLabels.add(item.getValue());
        selectRange(slimnessLabels, mSlimnessRange, params, mFilterParamsMap.get(mSlimnessRange.getId()));

        ArrayList<String> ramLabels = new ArrayList<>();
        for (AdvancedFilter.FilterItem item: mFilter.getRam())
            ramLabels.add(String.valueOf(item.getValue()));
        selectRange(ramLabels, mMemoryRange, params, mFilterParamsMap.get(mMemoryRange.getId()));

        ArrayList<String> builtInMemoryLabels = new ArrayList<>();
        for (AdvancedFilter.FilterItem item: mFilter.getBuiltInMemory())
            builtInMemoryLabels.add(String.valueOf(item.getValue()));
        selectRange(builtInMemoryLabels, mBuiltInMemoryRange, params, mFilterParamsMap.get(mBuiltInMemoryRange.getId()));

        List<String> androidOsVersions = null;

        // Plain feature boxes become a key with an empty value and are saved. Boxes tagged
        // "android_os_version" are collected instead, without saving, and the tag decides which
        // branch a box takes.
        for (CheckedTextView checkedTextView: mCheckedTextViews) {
            if (checkedTextView.isChecked()) {
                String key = mFilterParamsMap.get(checkedTextView.getId());
                if (checkedTextView.getTag() != null &&
                        checkedTextView.getTag().toString().equals("android_os_version")) {
                    if (androidOsVersions == null) {
                        androidOsVersions = new ArrayList<>(0);
                    }
                    androidOsVersions.add(key);
                } else {
                    params.put(key, "");
                    saveParams(key, "");
                }
            }
        }

        if (androidOsVersions != null) {
            // All checked versions go under one key as a comma-separated list, for example two
            // checked boxes give "v1,v2" from their mapped values. The key is absent when none is
            // checked.
            params.put("android_os_versions", TextUtils.join(",", androidOsVersions));
        }

        return params;
    }

    /**
     * A selection equal to "All", or no selection, adds nothing. Otherwise each selected position
     * is mapped through the spinner's id to the real value in the matching filter list; brands use
     * getBrand, the rest use getValue.
     */
    private void selectSpinnerValue(MultiSpinner spinner, Map<String, String> params) {
        if (spinner.getSelectedItem() != null && !spinner.getSelectedItem().equals("All")) {
            List<Integer> positions = spinner.getSelectedItemsPositions();
            String[] values = new String[positions.size()];
            for (int i = 0; i < positions.size(); i++) {
                switch (spinner.getId()) {
                    case R.id.availabilitySpinner:
                        values[i] = mFilter.getAvailability().get(positions.get(i)).getValue();
                        break;
                    case R.id.brandsSpinner:
                        values[i] = mFilter.getBrands().get(positions.get(i)).getBrand();
                        break;
                    case R.id.numOfSimsSpinner:
                        values[i] = mFilter.getNumberOfSims().get(positions.get(i)).getValue();
                        break;
                    case R.id.osSpinner:
                        values[i] = mFilter.getOperatingSystem().get(positions.get(i)).getValue();
                        break;
                }
            }
            // The request gets the joined real values, but the preference stores the spinner's
            // displayed selection text, which loadPreviousSpinnerState later splits on commas and
            // hands back to selectItems.
            String value = TextUtils.join(",", values);
            if (!StringUtils.isNullOrEmpty(value)) {
                String key = mFilterParamsMap.get(spinner.getId());
                params.put(key, value);
                saveParams(key, spinner.getSelectedItem().toString());
            }
        }
    }

    /**
     * A thumb strictly between the ends becomes items.get(position - 1), and a thumb at either end
     * becomes "min" or "max". For example, items 100,200,300,400 on range 0..5 with thumbs at 2
     * and 5 give "200,max". Only when at least one side is a real value does the key get added.
     */
    private void selectRange(ArrayList<String> items,
                             RangeSeekBar<Integer> range, Map<String, String> params,
                             String key) {
        String min = range.getSelectedMinValue() > 0 &&
                range.getSelectedMinValue() < range.getAbsoluteMaxValue()
                ? items.get(range.getSelectedMinValue() - 1)
                : "min";
        String max = range.getSelectedMaxValue() > 0 &&
                range.getSelectedMaxValue() < range.getAbsoluteMaxValue()
                ? items.get(range.getSelectedMaxValue() - 1)
                : "max";
        if (!min.equals("min") || !max.equals("max")) {
            params.put(key, String.format(Locale.getDefault(), "%s,%s", min, max));
            // The preference stores thumb positions, not values. For the example above that is
            // "2,5", which loadPreviousRangeState feeds straight back into the bar.
            saveParams(key, String.format(Locale.getDefault(), "%d,%d",
                    range.getSelectedMinValue(), range.getSelectedMaxValue()));
        }
    }

    /**
     * Every selection goes into the single "advanced_filter" file under its parameter key. apply
     * writes the file asynchronously, but the value is readable straight away.
     */
    private void saveParams(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences("advanced_filter", MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    private void loadPreviousSpinnerState(MultiSpinner spinner) {
        SharedPreferences preferences = getSharedPreferences("advanced_filter", MODE_PRIVATE);
        String key = mFilterParamsMap.get(spinner.getId());

        // A missing key leaves the spinner's fresh default selection in place.
        if (preferences.contains(key)) {
            String values = preferences.getString(key, "");
            spinner.selectItems(Arrays.asList(values.split(",")));
        }
    }

    private void loadPreviousRangeState(RangeSeekBar<Integer> range) {
        SharedPreferences preferences = getSharedPreferences("advanced_filter", MODE_PRIVATE);
        String key = mFilterParamsMap.get(range.getId());

        // The stored text must be two comma-separated integers, as selectRange writes them, for
        // the two parses below to succeed.
        if (preferences.contains(key)) {
            String values = preferences.getString(key, "");
            String[] numbers = values.split(",");
            range.setSelectedMinValue(Integer.valueOf(numbers[0]));
            range.setSelectedMaxValue(Integer.valueOf(numbers[1]));
            // Labels only: a count here would clear the saved state of controls not yet restored.
            mResetting = true;
            range.onRangeSeekBarChangeListener(range, range.getSelectedMinValue(), range.getSelectedMaxValue());
            mResetting = false;
        }
    }

    /**
     * A box is restored as checked when its key exists at all, because the stored value for
     * feature boxes is always empty. Setting the check state directly fires no click, so no count
     * is requested.
     */
    private void loadCheckedTextViewsState() {
        if (mEdit) {
            SharedPreferences preferences = getSharedPreferences("advanced_filter", MODE_PRIVATE);
            for (CheckedTextView checkedTextView: mCheckedTextViews) {
                String key = mFilterParamsMap.get(checkedTextView.getId());
                if (preferences.contains(key)) {
                    checkedTextView.setChecked(true);
                }
            }
        }
    }

    /**
     * Removes every saved entry at once, not only one control's.
     */
    private void clearFilterSavedState() {
        SharedPreferences.Editor editor = getSharedPreferences("advanced_filter", MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }

    /**
     * The flag is raised before any control is reset, so a listener that fires during the resets
     * skips counting and leaves the preferences alone. It is lowered only after the snackbar is
     * gone.
     */
    public void resetFilter() {
        mResetting = true;
        mResultCount = 0;

        mBrandsSpinner.reset();
        mAvailabilitySpinner.reset();
        mOsSpinner.reset();
        mNumOfSimsSpinner.reset();

        mPriceRange.resetSelectedValues();
        mProcessorSpeedRange.resetSelectedValues();
        mCoresRange.resetSelectedValues();
        mPrimaryCameraRange.resetSelectedValues();
        mSecondaryCameraRange.resetSelectedValues();
        mScreenSizeRange.resetSelectedValues();
        mBatteryRange.resetSelectedValues();
        mWeightRange.resetSelectedValues();
        mMemoryRange.resetSelectedValues();
        mBuiltInMemoryRange.resetSelectedValues();
        mSlimnessRange.resetSelectedValues();

        // Unchecks every box in the list, including Android version boxes that are still listed
        // after their layout was cleared. Such boxes add nothing to the parameters while
        // unchecked.
        for (CheckedTextView checkedTextView: mCheckedTextViews) {
            checkedTextView.setChecked(false);
        }

        mOsVersionLayout.removeAllViews();
        mOsVersionLayout.setVisibility(View.GONE);
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }

        mResetting = false;
    }

    private void showAndroidVersions() {
        if (mOsVersionLayout != null) {
            mOsVersionLayout.removeAllViews();
            // Two boxes per row, rounding up; for example, 5 versions need 3 rows and the last row
            // holds one box.
            int rowsRequired = (int) Math.ceil(mFilter.getAndroidOsVersions().size() / 2.0);
            // Create rows
            for (int i = 0; i < rowsRequired; i++) {
                LinearLayout linearLayout = new LinearLayout(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayout.setLayoutParams(layoutParams);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                // A weight sum of 2 with each box at weight 1 and zero width gives each box half
                // of the row.
                linearLayout.setWeightSum(2);
                mOsVersionLayout.addView(linearLayout);
            }

            int row = 0;
            int column = 0;
            int viewNum = 0;

            for (AdvancedFilter.FilterItem version: mFilter.getAndroidOsVersions()) {
                // Moves to the next row after two boxes. For 5 versions the boxes land at row and
                // column (0,0), (0,1), (1,0), (1,1) and (2,0).
                if (column == 2) {
                    row++;
                    column = 0;
                }
                LinearLayout linearLayout = (LinearLayout) mOsVersionLayout.getChildAt(row);
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(FilterActivity.this,
                        R.style.advancedFilterCheckBoxStyle);
                CheckedTextView checkedTextView = new CheckedTextView(contextThemeWrapper, null, 0);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                // Ids run from 1 to n in the filter's order. hideAndroidVersions relies on exactly
                // these ids to find the boxes again, and the tag routes them to the joined version
                // parameter.
                checkedTextView.setId(++viewNum);
                checkedTextView.setTag("android_os_version");
                checkedTextView.setLayoutParams(layoutParams);
                checkedTextView.setChecked(false);
                checkedTextView.setText(version.getLabel());
                checkedTextView.setTypeface(Typeface.create(ResourcesCompat.getFont(this,
                        R.font.gotham), Typeface.BOLD));
                linearLayout.addView(checkedTextView);
                // Removes any earlier box with the same id before adding the new one, so
                // rebuilding the grid replaces its boxes in the list instead of duplicating them.
                for (int i = 0; i < mCheckedTextViews.size(); i++) {
                    if (mCheckedTextViews.get(i).getId() == checkedTextView.getId()) {
                        mCheckedTextViews.remove(i);
                        break;
                    }
                }
                mCheckedTextViews.add(checkedTextView);
                // The key for each id is set only the first time, so a later rebuild keeps the
                // value first registered for that id.
                if (mFilterParamsMap.get(checkedTextView.getId()) == null) {
                    mFilterParamsMap.put(checkedTextView.getId(), version.getValue());
                }
                ++column;
            }
            // The new boxes need the activity's click listener before they can toggle and trigger
            // counts.
            setCheckedTextViewsListener();
            mOsVersionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes from the checked list the first box found with each id from 1 to the number of
     * versions, then empties the layout. This way no hidden version box still adds to the
     * parameters; the id-to-key map entries stay.
     */
    private void hideAndroidVersions() {
        for (int j = 1; j <= mFilter.getAndroidOsVersions().size(); j++) {
            for (int i = 0; i < mCheckedTextViews.size(); i++) {
                if (mCheckedTextViews.get(i).getId() == j) {
                    mCheckedTextViews.remove(i);
                    break;
                }
            }
        }
        mOsVersionLayout.removeAllViews();
    }

    @Override
    public void onClick(View v) {
        // CheckedTextView does not change its own state when clicked, so the toggle happens here,
        // before the count reads isChecked.
        if (v instanceof CheckedTextView) {
            ((CheckedTextView) v).toggle();
            getResultCount();
        }
    }
}

/*
 * Gives typed access to the views of the advanced filter screen layout, so calling code reads
 * fields instead of looking views up by id. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_advance_filter. A
 * concrete subclass supplies the view instances through the protected constructor. Many filters
 * appear as four fields sharing a prefix: a label, min and max TextViews and a RangeSeekBar. Yes
 * or no options are CheckedTextViews and list choices are MultiSpinners. Fields are final and set
 * once, so the references stay fixed for the life of the binding.
 */
package pk.com.lorvovan.lorvovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.customviews.MultiSpinner;
import pk.com.lorvovan.lorvovan.customviews.rangeseekbar.RangeSeekBar;

/**
 * Abstract, so instances only come from the static factories below, which return the concrete
 * subclass the data binding library maps to this layout id.
 */
public abstract class ActivityAdvanceFilterBinding extends ViewDataBinding {
  @NonNull
  public final CheckedTextView accelerometerCheckBox;

  @NonNull
  public final AdView adView;

  /**
   * MultiSpinner is the project's own spinner type, as are brandsSpinner, osSpinner and
   * numOfSimsSpinner; these four are the list-style filters of the screen.
   */
  @NonNull
  public final MultiSpinner availabilitySpinner;

  @NonNull
  public final CheckedTextView barometerCheckBox;

  /**
   * First of four battery fields; label, min, max and range views are tied together only by their
   * shared prefix, and nothing in this class links the range bar's values to the two text views.
   */
  @NonNull
  public final TextView batteryLabel;

  @NonNull
  public final TextView batteryMax;

  @NonNull
  public final TextView batteryMin;

  @NonNull
  public final RangeSeekBar batteryRange;

  @NonNull
  public final CheckedTextView bluetoothCheckBox;

  @NonNull
  public final MultiSpinner brandsSpinner;

  @NonNull
  public final TextView builtInMemoryLabel;

  @NonNull
  public final TextView builtInMemoryMax;

  @NonNull
  public final TextView builtInMemoryMin;

  @NonNull
  public final RangeSeekBar builtInMemoryRange;

  @NonNull
  public final CheckedTextView cardSlotCheckBox;

  @NonNull
  public final CheckedTextView compassCheckBox;

  @NonNull
  public final TextView coresLabel;

  @NonNull
  public final TextView coresMax;

  @NonNull
  public final TextView coresMin;

  @NonNull
  public final RangeSeekBar coresRange;

  @NonNull
  public final CheckedTextView fastChargingCheckBox;

  @NonNull
  public final CheckedTextView fingerPrintCheckBox;

  @NonNull
  public final CheckedTextView fiveGCheckBox;

  @NonNull
  public final CheckedTextView fmRadioCheckBox;

  @NonNull
  public final CheckedTextView fourGCheckBox;

  @NonNull
  public final CheckedTextView gpsCheckBox;

  @NonNull
  public final CheckedTextView gyroCheckBox;

  @NonNull
  public final CheckedTextView heartRateCheckBox;

  @NonNull
  public final CheckedTextView humidityCheckBox;

  @NonNull
  public final CheckedTextView infraredCheckBox;

  @NonNull
  public final MultiSpinner numOfSimsSpinner;

  @NonNull
  public final MultiSpinner osSpinner;

  @NonNull
  public final LinearLayout osVersionLayout;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView priceMax;

  @NonNull
  public final TextView priceMin;

  /**
   * RangeSeekBar comes from the project's customviews package; this class only holds the
   * reference, so copying the selected range into priceMin and priceMax is left to whoever uses
   * the binding.
   */
  @NonNull
  public final RangeSeekBar priceRange;

  @NonNull
  public final CheckedTextView primaryCamFlashCheckBox;

  @NonNull
  public final TextView primaryCameraLabel;

  @NonNull
  public final TextView primaryCameraMax;

  @NonNull
  public final TextView primaryCameraMin;

  @NonNull
  public final RangeSeekBar primaryCameraRange;

  @NonNull
  public final TextView processorLabel;

  @NonNull
  public final TextView processorMax;

  @NonNull
  public final TextView processorMin;

  @NonNull
  public final RangeSeekBar processorRange;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CheckedTextView proximityCheckBox;

  @NonNull
  public final TextView ramLabel;

  @NonNull
  public final TextView ramMax;

  @NonNull
  public final TextView ramMin;

  @NonNull
  public final RangeSeekBar ramRange;

  /**
   * Despite its name, this field is a ScrollView from inside the layout, not the layout's
   * top-level view; the view the base class keeps as its root is the separate _root constructor
   * argument.
   */
  @NonNull
  public final ScrollView root;

  @NonNull
  public final TextView screenSizeLabel;

  @NonNull
  public final TextView screenSizeMax;

  @NonNull
  public final TextView screenSizeMin;

  @NonNull
  public final RangeSeekBar screenSizeRange;

  @NonNull
  public final CheckedTextView secondaryCamFlashCheckBox;

  @NonNull
  public final TextView secondaryCameraLabel;

  @NonNull
  public final TextView secondaryCameraMax;

  @NonNull
  public final TextView secondaryCameraMin;

  @NonNull
  public final RangeSeekBar secondaryCameraRange;

  @NonNull
  public final TextView slimnessLabel;

  @NonNull
  public final TextView slimnessMax;

  @NonNull
  public final TextView slimnessMin;

  @NonNull
  public final RangeSeekBar slimnessRange;

  @NonNull
  public final CheckedTextView temperatureCheckBox;

  @NonNull
  public final TextView textView;

  @NonNull
  public final CheckedTextView threeGCheckBox;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView weightLabel;

  @NonNull
  public final TextView weightMax;

  @NonNull
  public final TextView weightMin;

  @NonNull
  public final RangeSeekBar weightRange;

  @NonNull
  public final CheckedTextView wifiCheckBox;

  /**
   * Stores each view passed in. Parameters follow the alphabetical order of the fields, and many
   * share a type such as TextView or CheckedTextView, so a subclass passing them in the wrong
   * order still compiles but puts, for example, the max view into batteryMin. _localFieldCount
   * tells the base class how many observable objects it must track.
   */
  protected ActivityAdvanceFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView accelerometerCheckBox, AdView adView, MultiSpinner availabilitySpinner,
      CheckedTextView barometerCheckBox, TextView batteryLabel, TextView batteryMax,
      TextView batteryMin, RangeSeekBar batteryRange, CheckedTextView bluetoothCheckBox,
      MultiSpinner brandsSpinner, TextView builtInMemoryLabel, TextView builtInMemoryMax,
      TextView builtInMemoryMin, RangeSeekBar builtInMemoryRange, CheckedTextView cardSlotCheckBox,
      CheckedTextView compassCheckBox, TextView coresLabel, TextView coresMax, TextView coresMin,
      RangeSeekBar coresRange, CheckedTextView fastChargingCheckBox,
      CheckedTextView fingerPrintCheckBox, CheckedTextView fiveGCheckBox,
      CheckedTextView fmRadioCheckBox, CheckedTextView fourGCheckBox, CheckedTextView gpsCheckBox,
      CheckedTextView gyroCheckBox, CheckedTextView heartRateCheckBox,
      CheckedTextView humidityCheckBox, CheckedTextView infraredCheckBox,
      MultiSpinner numOfSimsSpinner, MultiSpinner osSpinner, LinearLayout osVersionLayout,
      TextView priceLabel, TextView priceMax, TextView priceMin, RangeSeekBar priceRange,
      CheckedTextView primaryCamFlashCheckBox, TextView primaryCameraLabel,
      TextView primaryCameraMax, TextView primaryCameraMin, RangeSeekBar primaryCameraRange,
      TextView processorLabel, TextView processorMax, TextView processorMin,
      RangeSeekBar processorRange, ProgressBar progressBar, CheckedTextView proximityCheckBox,
      TextView ramLabel, TextView ramMax, TextView ramMin, RangeSeekBar ramRange, ScrollView root,
      TextView screenSizeLabel, TextView screenSizeMax, TextView screenSizeMin,
      RangeSeekBar screenSizeRange, CheckedTextView secondaryCamFlashCheckBox,
      TextView secondaryCameraLabel, TextView secondaryCameraMax, TextView secondaryCameraMin,
      RangeSeekBar secondaryCameraRange, TextView slimnessLabel, TextView slimnessMax,
      TextView slimnessMin, RangeSeekBar slimnessRange, CheckedTextView temperatureCheckBox,
      TextView textView, CheckedTextView threeGCheckBox, Toolbar toolbar, TextView weightLabel,
      TextView weightMax, TextView weightMin, RangeSeekBar weightRange,
      CheckedTextView wifiCheckBox) {
    // The base class keeps the root view and binding component; Java requires this call before any
    // field assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.accelerometerCheckBox = accelerometerCheckBox;
    this.adView = adView;
    this.availabilitySpinner = availabilitySpinner;
    this.barometerCheckBox = barometerCheckBox;
    this.batteryLabel = batteryLabel;
    this.batteryMax = batteryMax;
    this.batteryMin = batteryMin;
    this.batteryRange = batteryRange;
    this.bluetoothCheckBox = bluetoothCheckBox;
    this.brandsSpinner = brandsSpinner;
    this.builtInMemoryLabel = builtInMemoryLabel;
    this.builtInMemoryMax = builtInMemoryMax;
    this.builtInMemoryMin = builtInMemoryMin;
    this.builtInMemoryRange = builtInMemoryRange;
    this.cardSlotCheckBox = cardSlotCheckBox;
    this.compassCheckBox = compassCheckBox;
    this.coresLabel = coresLabel;
    this.coresMax = coresMax;
    this.coresMin = coresMin;
    this.coresRange = coresRange;
    this.fastChargingCheckBox = fastChargingCheckBox;
    this.fingerPrintCheckBox = fingerPrintCheckBox;
    this.fiveGCheckBox = fiveGCheckBox;
    this.fmRadioCheckBox = fmRadioCheckBox;
    this.fourGCheckBox = fourGCheckBox;
    this.gpsCheckBox = gpsCheckBox;
    this.gyroCheckBox = gyroCheckBox;
    this.heartRateCheckBox = heartRateCheckBox;
    this.humidityCheckBox = humidityCheckBox;
    this.infraredCheckBox = infraredCheckBox;
    this.numOfSimsSpinner = numOfSimsSpinner;
    this.osSpinner = osSpinner;
    this.osVersionLayout = osVersionLayout;
    this.priceLabel = priceLabel;
    this.priceMax = priceMax;
    this.priceMin = priceMin;
    this.priceRange = priceRange;
    this.primaryCamFlashCheckBox = primaryCamFlashCheckBox;
    this.primaryCameraLabel = primaryCameraLabel;
    this.primaryCameraMax = primaryCameraMax;
    this.primaryCameraMin = primaryCameraMin;
    this.primaryCameraRange = primaryCameraRange;
    this.processorLabel = processorLabel;
    this.processorMax = processorMax;
    this.processorMin = processorMin;
    this.processorRange = processorRange;
    this.progressBar = progressBar;
    this.proximityCheckBox = proximityCheckBox;
    this.ramLabel = ramLabel;
    this.ramMax = ramMax;
    this.ramMin = ramMin;
    this.ramRange = ramRange;
    this.root = root;
    this.screenSizeLabel = screenSizeLabel;
    this.screenSizeMax = screenSizeMax;
    this.screenSizeMin = screenSizeMin;
    this.screenSizeRange = screenSizeRange;
    this.secondaryCamFlashCheckBox = secondaryCamFlashCheckBox;
    this.secondaryCameraLabel = secondaryCameraLabel;
    this.secondaryCameraMax = secondaryCameraMax;
    this.secondaryCameraMin = secondaryCameraMin;
    this.secondaryCameraRange = secondaryCameraRange;
    this.slimnessLabel = slimnessLabel;
    this.slimnessMax = slimnessMax;
    this.slimnessMin = slimnessMin;
    this.slimnessRange = slimnessRange;
    this.temperatureCheckBox = temperatureCheckBox;
    this.textView = textView;
    this.threeGCheckBox = threeGCheckBox;
    this.toolbar = toolbar;
    this.weightLabel = weightLabel;
    this.weightMax = weightMax;
    this.weightMin = weightMin;
    this.weightRange = weightRange;
    this.wifiCheckBox = wifiCheckBox;
  }

  /**
   * Uses the app-wide default component from DataBindingUtil; root and attachToRoot behave as in
   * LayoutInflater.inflate, so with attachToRoot false the parent only supplies layout parameters.
   */
  @NonNull
  public static ActivityAdvanceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets a caller pass its own binding component; the non-deprecated
   * overloads pass DataBindingUtil.getDefaultComponent() here instead.
   */
  @NonNull
  @Deprecated
  public static ActivityAdvanceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library maps to
    // R.layout.activity_advance_filter, typed by this method's return type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_advance_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdvanceFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters on the layout's top view are not resolved
    // against any container until the view is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvanceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as parent and false for attachToRoot; the explicit type witness fixes the
    // generic result type of inflateInternal.
    return ViewDataBinding.<ActivityAdvanceFilterBinding>inflateInternal(inflater, R.layout.activity_advance_filter, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout instead of inflating a new one, for example
   * a view set through setContentView.
   */
  public static ActivityAdvanceFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdvanceFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected ViewDataBinding.bind finds the binding by layout id; the cast is needed
    // because that method returns a plain ViewDataBinding.
    return (ActivityAdvanceFilterBinding)bind(component, view, R.layout.activity_advance_filter);
  }
}

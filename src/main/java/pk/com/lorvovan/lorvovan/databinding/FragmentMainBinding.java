package pk.com.lorvovan.lorvovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.main.MainContract;

/**
 * Base type for the fragment_main layout: the two sliders, the four horizontal lists and the video
 * reviews container, plus the actionHandler variable.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listBrands;

  @NonNull
  public final RecyclerView listFeatures;

  @NonNull
  public final RecyclerView listLatestMobiles;

  @NonNull
  public final RecyclerView listPriceGroup;

  @NonNull
  public final FrameLayout listVideoReviews;

  @NonNull
  public final SliderLayout sliderBottom;

  @NonNull
  public final SliderLayout sliderTop;

  @Bindable
  protected MainContract.Presenter mActionHandler;

  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listBrands, RecyclerView listFeatures, RecyclerView listLatestMobiles,
      RecyclerView listPriceGroup, FrameLayout listVideoReviews, SliderLayout sliderBottom,
      SliderLayout sliderTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listBrands = listBrands;
    this.listFeatures = listFeatures;
    this.listLatestMobiles = listLatestMobiles;
    this.listPriceGroup = listPriceGroup;
    this.listVideoReviews = listVideoReviews;
    this.sliderBottom = sliderBottom;
    this.sliderTop = sliderTop;
  }

  public abstract void setActionHandler(@Nullable MainContract.Presenter actionHandler);

  @Nullable
  public MainContract.Presenter getActionHandler() {
    return mActionHandler;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_main, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_main, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}

/*
 * Feeds a RecyclerView with mobiles drawn in either a list or a grid layout, with native ad
 * placements mixed into the same item list when ads are on. getItemViewType picks an ad type from
 * the placement class, or a mobile type from the current layout. onCreateViewHolder inflates the
 * matching view, and onBindViewHolder either lets the ad placement bind itself or fills the data
 * binding with a MobileViewModel and loads the image with Glide. The adapter also gives Glide's
 * list preloader the mobile at each position and the request that fetches it. Size, filter and
 * full-name settings are read at create or bind time, so they only affect rows created or bound
 * afterwards.
 */
package pk.com.lorvovan.lorvovan.mobiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.util.ViewPreloadSizeProvider;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.Mobile;
import pk.com.lorvovan.lorvovan.databinding.ItemMobileBinding;
import pk.com.lorvovan.lorvovan.databinding.ItemMobileListBinding;
import pk.com.lorvovan.lorvovan.nativeads.AdPlacement;
import pk.com.lorvovan.lorvovan.nativeads.AdViewHolder;
import pk.com.lorvovan.lorvovan.nativeads.AppInstallAdPlacement;
import pk.com.lorvovan.lorvovan.nativeads.AppInstallAdViewHolder;
import pk.com.lorvovan.lorvovan.nativeads.ContentAdPlacement;
import pk.com.lorvovan.lorvovan.nativeads.ContentAdViewHolder;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatAdPlacement;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatViewHolder;

/**
 * Displays a list of {@link Mobile}s, optionally mixed with native ads.
 */
public class MobilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ListPreloader.PreloadModelProvider<Mobile> {

    private static final String TAG = "MobilesAdapter";

    /**
     * Holds the caller's list itself, not a copy, so reset empties that same list. Items are
     * Mobile objects or AdPlacement subclasses.
     */
    private List<Object> mMobiles;

    /**
     * The two mobile types differ only by layout, so switching layout forces new view holders; the
     * three ad types each select an ad layout and holder.
     */
    private static final int LIST_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_APP_INSTALL_AD_VIEW_TYPE = 1;
    private static final int NATIVE_CONTENT_AD_VIEW_TYPE = 2;
    private static final int NATIVE_MULTI_AD_VIEW_TYPE = 3;
    private static final int GRID_ITEM_VIEW_TYPE = 4;

    private final boolean mShowAds;

    private final Context mContext;

    /**
     * Optional fixed row size in pixels; a value of 0 or less keeps the size from the inflated
     * layout.
     */
    private int mLayoutWidth, mLayoutHeight;

    private boolean mShowFullMobileName = false;

    private final ViewPreloadSizeProvider<Mobile> mPreloadSizeProvider;
    private final BitmapRequestBuilder<Mobile, Bitmap> mFullRequest;
    private final BitmapRequestBuilder<Mobile, Bitmap> mThumbRequest;
    private int mLayout;
    /**
     * Passed only to grid bindings; defaults to AVAILABLE.
     */
    private String mCurrentFilter = MobilesFilterType.AVAILABLE;

    private MobileClickListener mUserActionsListener;

    public MobilesAdapter(Context context, List<Object> mobiles, int layout,
                          ViewPreloadSizeProvider<Mobile> preloadSizeProvider,
                          BitmapRequestBuilder<Mobile, Bitmap> fullRequest,
                          BitmapRequestBuilder<Mobile, Bitmap> thumbRequest,
                          MobileClickListener mobileClickListener,
                          boolean showAds) {
        mContext = context;
        mMobiles = mobiles;
        mPreloadSizeProvider = preloadSizeProvider;
        mFullRequest = fullRequest;
        mThumbRequest = thumbRequest;
        mLayout = layout;
        mUserActionsListener = mobileClickListener;
        mShowAds = showAds;
    }

    /**
     * A null list shows nothing, because getItemCount returns 0, and reset leaves it null.
     */
    public void replaceData(List<Object> mobiles) {
        mMobiles = mobiles;
        notifyDataSetChanged();
    }

    public void reset() {
        // Clears the shared list in place, so the caller's list is emptied too; a null list stays
        // null.
        if (mMobiles != null) mMobiles.clear();
        notifyDataSetChanged();
    }

    public void setLayoutWidth(int width) {
        mLayoutWidth = width;
    }

    public void setLayoutHeight(int height) {
        mLayoutHeight = height;
    }

    public void changeLayout(int layout) {
        mLayout = layout;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case NATIVE_APP_INSTALL_AD_VIEW_TYPE:
                View nativeAppInstallView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_app_install_ad, parent, false);
                return new AppInstallAdViewHolder((NativeAdView) nativeAppInstallView);
            case NATIVE_CONTENT_AD_VIEW_TYPE:
                View nativeContentView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.ad_content, parent, false);
                return new ContentAdViewHolder((NativeAdView) nativeContentView);
            case NATIVE_MULTI_AD_VIEW_TYPE:
                View nativeAdView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.ad_native_mobiles_list, parent, false);
                return new MultiFormatViewHolder(nativeAdView);
            case LIST_ITEM_VIEW_TYPE:
            default:
                // Both mobile types inflate mLayout, so this branch serves both list and grid.
                ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayout, parent, false);
                ViewGroup.LayoutParams params = viewDataBinding.getRoot().getLayoutParams();
                // With both sizes set, the width is applied and the height becomes MATCH_PARENT;
                // with only one set, the other keeps the inflated value. For example, width 300
                // and height 0 give a row 300 wide with the inflated height.
                if (mLayoutWidth > 0 && mLayoutHeight > 0) {
                    params = new LinearLayout.LayoutParams(mLayoutWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                } else if (mLayoutWidth > 0) {
                    params = new LinearLayout.LayoutParams(mLayoutWidth, params.height);
                } else if (mLayoutHeight > 0) {
                    params = new LinearLayout.LayoutParams(params.width, mLayoutHeight);
                }
                viewDataBinding.getRoot().setLayoutParams(params);
                MobileViewHolder mobileViewHolder = new MobileViewHolder(viewDataBinding.getRoot());
                // The preloader measures the image view of the most recently created row, so the
                // preload size follows the current layout.
                if (mobileViewHolder.mBinding instanceof ItemMobileBinding) {
                    mPreloadSizeProvider.setView(((ItemMobileBinding) mobileViewHolder.mBinding).image);
                } else if (mobileViewHolder.mBinding instanceof ItemMobileListBinding) {
                    mPreloadSizeProvider.setView(((ItemMobileListBinding) mobileViewHolder.mBinding).imageViewDevice);
                }
                return mobileViewHolder;
        }
    }

    @Override
    public int getItemCount() {
        return mMobiles != null ? mMobiles.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Without ads every item uses the mobile type of the layout. Ad placements then bind
        // nothing, since onBindViewHolder only fills Mobile items. Each layout has its own type,
        // so after changeLayout rows are inflated anew rather than rebound as the other binding.
        if (mShowAds) {
            // Ad placements are checked only when ads are on; any other object falls through to a
            // mobile type.
            Object item = mMobiles.get(position);
            if (item instanceof AppInstallAdPlacement) {
                return NATIVE_APP_INSTALL_AD_VIEW_TYPE;
            } else if (item instanceof ContentAdPlacement) {
                return NATIVE_CONTENT_AD_VIEW_TYPE;
            } else if (item instanceof MultiFormatAdPlacement) {
                return NATIVE_MULTI_AD_VIEW_TYPE;
            }
        }
        return mLayout == R.layout.item_mobile_list ? LIST_ITEM_VIEW_TYPE : GRID_ITEM_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        Object object = mMobiles.get(position);
        // Ad types occur only when mShowAds is true, so the object is then an AdPlacement matching
        // the holder created for that type.
        if (viewType != LIST_ITEM_VIEW_TYPE && viewType != GRID_ITEM_VIEW_TYPE) {
            // Show ads
            AdPlacement adPlacement = (AdPlacement) object;
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            adPlacement.bindViewHolder(mContext, adViewHolder);
        } else {
            MobileViewHolder mobileViewHolder = (MobileViewHolder) holder;
            if (object instanceof Mobile) {
                final Mobile mobile = (Mobile) object;
                // A new view model and action handler are made on every bind, so the full-name
                // flag and click listener in effect at bind time are used.
                MobileViewModel model = new MobileViewModel(mobile);
                model.setShowFullName(mShowFullMobileName);
                MobilesActionHandler actionHandler = new MobilesActionHandler(mUserActionsListener);
                // The binding class is chosen by mLayout, which matches the layout getItemViewType
                // used for this row's type.
                if (mLayout == R.layout.item_mobile_list) {
                    ((ItemMobileListBinding) mobileViewHolder.mBinding).setActionHandler(actionHandler);
                    ((ItemMobileListBinding) mobileViewHolder.mBinding).setMobile(model);
                    // The full image loads with a thumbnail request as a quick placeholder, into
                    // the image view exposed by this binding.
                    mFullRequest.load(mobile).thumbnail(mThumbRequest.load(mobile)).into(
                            ((ItemMobileListBinding) mobileViewHolder.mBinding).imageViewDevice);

                } else {
                    ((ItemMobileBinding) mobileViewHolder.mBinding).setActionHandler(actionHandler);
                    ((ItemMobileBinding) mobileViewHolder.mBinding).setMobile(model);
                    ((ItemMobileBinding) mobileViewHolder.mBinding).setFilter(mCurrentFilter);
                    mFullRequest.load(mobile).thumbnail(mThumbRequest.load(mobile)).into(
                            ((ItemMobileBinding) mobileViewHolder.mBinding).image);
                }
                // Applies the bindings immediately, so a recycled row does not briefly show the
                // previous item.
                mobileViewHolder.mBinding.executePendingBindings();
            }
        }
    }

    public void setShowFullMobileName(boolean showFullMobileName) {
        mShowFullMobileName = showFullMobileName;
    }

    @Override
    public long getItemId(int position) {
        // No stable ids are given, so RecyclerView tracks rows by position.
        return RecyclerView.NO_ID;
    }

    @NonNull
    @Override
    public List<Mobile> getPreloadItems(int position) {
        // The loop runs once, so the result holds at most one item: the mobile at position, or
        // nothing when that position holds an ad.
        List<Mobile> mobiles = new ArrayList<>();
        for (int i = position; i < position + 1; i++) {
            final Object object = mMobiles.get(position);
            if (object instanceof Mobile) {
                mobiles.add((Mobile) object);
            }
        }

        return mobiles;
    }

    @Nullable
    @Override
    public GenericRequestBuilder getPreloadRequestBuilder(@NonNull Mobile item) {
        // Builds the preload request from the shared full-size builder, with a thumbnail for the
        // same mobile.
        return mFullRequest.thumbnail(mThumbRequest.load(item)).load(item);
    }

    public int getLayout() {
        return mLayout;
    }

    public void setFilter(String filter) {
        mCurrentFilter = filter;
    }

    /**
     * Holds the binding that DataBindingUtil.inflate attached to the row root in
     * onCreateViewHolder; it is typed loosely so one holder serves both layouts.
     */
    static class MobileViewHolder extends RecyclerView.ViewHolder {
        ViewDataBinding mBinding;

        MobileViewHolder(final View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.getBinding(itemView);
        }
    }
}

/*
 * RecyclerView adapter for a list that mixes Brand objects and native ad placements. Each row's
 * view type comes from the layout resource and the item's class. Brand rows are bound through data
 * binding with a fresh view model and click handler, and their image is loaded by Glide. Ad rows
 * are bound by the placement object itself. The list is held by reference and replaced as a whole,
 * with a full data-set change notification each time.
 */
package pk.com.lorvovan.lorvovan.brands;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.Brand;
import pk.com.lorvovan.lorvovan.databinding.ItemBrandBinding;
import pk.com.lorvovan.lorvovan.databinding.ItemBrandLargeBinding;
import pk.com.lorvovan.lorvovan.main.BrandViewModel;
import pk.com.lorvovan.lorvovan.nativeads.AdPlacement;
import pk.com.lorvovan.lorvovan.nativeads.AdViewHolder;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatAdPlacement;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatViewHolder;

public class BrandsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int BRAND_ITEM_VIEW_TYPE = 0;

    private static final int NATIVE_MULTI_AD_VIEW_TYPE = 1;

    private final Context mContext;

    /**
     * Row layout for brand items. It decides which binding class and which image the brand rows
     * use, and item_brand also turns off ad rows.
     */
    private final int mLayout;

    private final OnBrandsClickListener mListener;

    /**
     * It can contain {@link pk.com.lorvovan.lorvovan.data.Brand} or {@link MultiFormatAdPlacement} objects
     */
    private List<Object> mBrands;

    public BrandsAdapter(Context context, List<Object> brands, int layout, OnBrandsClickListener listener) {
        setList(brands);
        mContext = context;
        mLayout = layout;
        mListener = listener;
    }

    public void replaceData(List<Object> brands) {
        setList(brands);
    }

    /**
     * The caller's list is stored as given, not copied, so later changes to it show up on the next
     * bind without any notification.
     */
    private void setList(List<Object> brands) {
        mBrands = brands;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //noinspection SwitchIntDef
        switch (viewType) {
            // An unknown view type falls through to a brand row, so every type gets a holder.
            default:
            case BRAND_ITEM_VIEW_TYPE:
                // Inflated through data binding so that BrandViewHolder can get the binding object
                // back from the root view.
                ViewDataBinding binding =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayout, parent, false);
                return new BrandViewHolder(binding.getRoot());

            case NATIVE_MULTI_AD_VIEW_TYPE:
                View multiFormatAdView = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.ad_native_brands, parent, false);
                return new MultiFormatViewHolder(multiFormatAdView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        //noinspection SwitchIntDef
        switch (viewType) {
            default:
            case BRAND_ITEM_VIEW_TYPE:
                // These casts depend on getItemViewType, so a brand-type position must hold a
                // Brand, or a ClassCastException is thrown.
                BrandViewHolder brandViewHolder = (BrandViewHolder) holder;
                Brand brand = (Brand) mBrands.get(position);
                BrandViewModel viewModel = new BrandViewModel(brand);
                BrandItemsActionHandler brandItemsActionHandler = new BrandItemsActionHandler(mListener);

                // The small layout shows the logo and the large one shows the thumbnail. Each
                // binding class names its handler variable differently.
                if(mLayout == R.layout.item_brand) {
                    ItemBrandBinding itemBrandBinding = (ItemBrandBinding) brandViewHolder.mBinding;
                    itemBrandBinding.setBrandsActionHandler(brandItemsActionHandler);
                    itemBrandBinding.setBrand(viewModel);

                    // DiskCacheStrategy.SOURCE keeps the downloaded original image in the disk
                    // cache.
                    Glide.with(mContext)
                            .load(viewModel.getLogoUrl())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.placeholder)
                            .into(itemBrandBinding.brandLogo);
                } else {    // Brand Large view
                    ItemBrandLargeBinding itemBrandLargeBinding = (ItemBrandLargeBinding) brandViewHolder.mBinding;
                    itemBrandLargeBinding.setActionHandler(brandItemsActionHandler);
                    itemBrandLargeBinding.setBrand(viewModel);

                    Glide.with(mContext)
                            .load(viewModel.getThumbnailUrl())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.color.colorOpinionDialogBackground)
                            .into(itemBrandLargeBinding.brandThumbnail);
                }
                // Applies the new variables now rather than on the next frame, so a recycled row
                // does not briefly show the previous brand.
                brandViewHolder.mBinding.executePendingBindings();
                break;

            case NATIVE_MULTI_AD_VIEW_TYPE:
                // The placement fills the ad holder with its own ad content.
                AdPlacement adPlacement = (AdPlacement) mBrands.get(position);
                adPlacement.bindViewHolder(mContext, (AdViewHolder) holder);
                break;

        }

    }

    @Override
    public int getItemViewType(int position) {
        // With the small item_brand layout there are no ad rows, so the list must hold only Brand
        // objects.
        if(mLayout == R.layout.item_brand)
            return BRAND_ITEM_VIEW_TYPE;

        if(mBrands.get(position) instanceof MultiFormatAdPlacement)
            return NATIVE_MULTI_AD_VIEW_TYPE;

        return BRAND_ITEM_VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mBrands == null ? 0 : mBrands.size();
    }

    /**
     * Keeps its row's binding so onBindViewHolder can cast it to the binding class that matches
     * mLayout.
     */
    static class BrandViewHolder extends RecyclerView.ViewHolder {
        ViewDataBinding mBinding;

        BrandViewHolder(View view) {
            super(view);
            mBinding = DataBindingUtil.bind(view);
        }
    }
}

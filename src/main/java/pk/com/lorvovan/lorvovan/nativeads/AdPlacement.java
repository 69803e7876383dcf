package pk.com.lorvovan.lorvovan.nativeads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * An ad item in a list. Binding it shows its native ad in the holder: at once when the ad is
 * already loaded, else once it arrives. Until then, and when no ad can be loaded, the holder is
 * hidden.
 */
public abstract class AdPlacement {

    private final MultiFormatAdFetcher mAdFetcher;

    AdPlacement(MultiFormatAdFetcher adFetcher) {
        mAdFetcher = adFetcher;
    }

    public void bindViewHolder(Context context, final AdViewHolder holder) {
        holder.mBoundPlacement = this;
        NativeAd nativeAd = mAdFetcher.getAd();
        if (nativeAd != null) {
            show(holder, nativeAd);
            return;
        }
        // A recycled holder may still show another placement's ad.
        holder.hideView();
        mAdFetcher.loadAd(context, new MultiFormatAdFetcher.Listener() {
            @Override
            public void onAdLoaded(NativeAd ad) {
                // The holder may have been recycled for another item meanwhile.
                if (holder.mBoundPlacement == AdPlacement.this) {
                    show(holder, ad);
                }
            }

            @Override
            public void onAdFailed() {
                if (holder.mBoundPlacement == AdPlacement.this) {
                    holder.hideView();
                }
            }
        });
    }

    private void show(AdViewHolder holder, NativeAd nativeAd) {
        populate(holder, nativeAd);
        holder.showView();
    }

    /**
     * Fills the holder's ad view with the ad's assets.
     */
    abstract void populate(AdViewHolder holder, NativeAd nativeAd);
}

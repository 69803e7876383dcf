package pk.com.lorvovan.lorvovan.nativeads;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * An ad item shown in a MultiFormatViewHolder: in the app install view when the ad names a store
 * or a price, else in the content view.
 */
public class MultiFormatAdPlacement extends AdPlacement {

    public MultiFormatAdPlacement(MultiFormatAdFetcher adFetcher) {
        super(adFetcher);
    }

    @Override
    void populate(AdViewHolder holder, NativeAd nativeAd) {
        MultiFormatViewHolder multiFormatViewHolder = (MultiFormatViewHolder) holder;
        if (nativeAd.getStore() != null || nativeAd.getPrice() != null) {
            multiFormatViewHolder.populateAppInstallAdView(nativeAd);
        } else {
            multiFormatViewHolder.populateContentAdView(nativeAd);
        }
    }
}

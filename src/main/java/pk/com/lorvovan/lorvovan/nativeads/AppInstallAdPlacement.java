/*
 * Lets an AdPlacement fill an app install row. populate casts the holder, so this placement must
 * be bound only to AppInstallAdViewHolder rows.
 */
package pk.com.lorvovan.lorvovan.nativeads;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * An ad item shown in an AppInstallAdViewHolder.
 */
public class AppInstallAdPlacement extends AdPlacement {

    public AppInstallAdPlacement(MultiFormatAdFetcher adFetcher) {
        super(adFetcher);
    }

    @Override
    void populate(AdViewHolder holder, NativeAd nativeAd) {
        ((AppInstallAdViewHolder) holder).populate(nativeAd);
    }
}

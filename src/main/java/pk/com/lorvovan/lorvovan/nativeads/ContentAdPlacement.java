/*
 * Lets an AdPlacement fill a content row. populate casts the holder, so this placement must be
 * bound only to ContentAdViewHolder rows.
 */
package pk.com.lorvovan.lorvovan.nativeads;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * An ad item shown in a ContentAdViewHolder.
 */
public class ContentAdPlacement extends AdPlacement {

    public ContentAdPlacement(MultiFormatAdFetcher adFetcher) {
        super(adFetcher);
    }

    @Override
    void populate(AdViewHolder holder, NativeAd nativeAd) {
        ((ContentAdViewHolder) holder).populate(nativeAd);
    }
}

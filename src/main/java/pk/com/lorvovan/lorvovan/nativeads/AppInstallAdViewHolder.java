/*
 * Holds one NativeAdView whose asset views are registered once, in the constructor. populate then
 * only sets text, image and rating, and attaches the ad. hideView collapses the row, and
 * AdViewHolder.showView restores it.
 */
package pk.com.lorvovan.lorvovan.nativeads;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import pk.com.lorvovan.lorvovan.R;

/**
 * A view holder for a native ad in the app install style (icon, store, price and stars).
 */
public class AppInstallAdViewHolder extends AdViewHolder {

    private final NativeAdView mAdView;

    public AppInstallAdViewHolder(NativeAdView adView) {
        super(adView);
        mAdView = adView;
        // populate reads these views back through the getters, so each id must exist in the layout
        // with the widget type it is cast to there.
        mAdView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        mAdView.setBodyView(adView.findViewById(R.id.appinstall_body));
        mAdView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        mAdView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        mAdView.setPriceView(adView.findViewById(R.id.appinstall_price));
        mAdView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        mAdView.setStoreView(adView.findViewById(R.id.appinstall_store));
    }

    @Override
    public void hideView() {
        // A RecyclerView lays out a GONE row at its measured size, so the row also gets no height.
        mAdView.setVisibility(View.GONE);
        // AdViewHolder.showView undoes the zero height by setting wrap content before it makes the
        // row visible.
        mAdView.getLayoutParams().height = 0;
    }

    /**
     * A missing icon clears the image and a missing rating sets zero stars, so a recycled row
     * keeps no asset from an earlier ad.
     */
    void populate(NativeAd nativeAd) {
        ((TextView) mAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) mAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) mAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        ((ImageView) mAdView.getIconView()).setImageDrawable(
                nativeAd.getIcon() != null ? nativeAd.getIcon().getDrawable() : null);
        ((TextView) mAdView.getPriceView()).setText(nativeAd.getPrice());
        ((TextView) mAdView.getStoreView()).setText(nativeAd.getStore());
        ((RatingBar) mAdView.getStarRatingView()).setRating(
                nativeAd.getStarRating() != null ? nativeAd.getStarRating().floatValue() : 0f);
        // Comes after the assets are set, so the registered views already hold this ad's content
        // when it is attached.
        mAdView.setNativeAd(nativeAd);
    }
}

package pk.com.lorvovan.lorvovan.nativeads;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import pk.com.lorvovan.lorvovan.R;

/**
 * A view holder for a native ad in the content style (headline, body and advertiser).
 */
public class ContentAdViewHolder extends AdViewHolder {

    private final NativeAdView mAdView;

    public ContentAdViewHolder(NativeAdView adView) {
        super(adView);
        mAdView = adView;
        mAdView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        mAdView.setBodyView(adView.findViewById(R.id.contentad_body));
        mAdView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        mAdView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
    }

    @Override
    public void hideView() {
        // A RecyclerView lays out a GONE row at its measured size, so the row also gets no height.
        mAdView.setVisibility(View.GONE);
        mAdView.getLayoutParams().height = 0;
    }

    void populate(NativeAd nativeAd) {
        ((TextView) mAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) mAdView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) mAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        ((TextView) mAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        mAdView.setNativeAd(nativeAd);
    }
}

package pk.com.lorvovan.lorvovan.nativeads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Loads one native ad of either format from an ad unit, and keeps it, so that a row scrolled back
 * into view shows the same ad without a new request. A failed load keeps nothing, so the next
 * bind asks again.
 */
public class MultiFormatAdFetcher {

    public interface Listener {

        void onAdLoaded(NativeAd nativeAd);

        void onAdFailed();
    }

    private final String mAdUnitId;
    private NativeAd mNativeAd;
    private boolean mLoading;
    private Listener mListener;

    public MultiFormatAdFetcher(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    /**
     * The loaded ad, or null while none has been loaded.
     */
    NativeAd getAd() {
        return mNativeAd;
    }

    /**
     * Requests the ad unless a request is already running; the listener given last is told the
     * result.
     */
    void loadAd(Context context, Listener listener) {
        mListener = listener;
        if (mLoading) {
            return;
        }
        mLoading = true;
        new AdLoader.Builder(context, mAdUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        mLoading = false;
                        mNativeAd = nativeAd;
                        mListener.onAdLoaded(nativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        mLoading = false;
                        mListener.onAdFailed();
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}

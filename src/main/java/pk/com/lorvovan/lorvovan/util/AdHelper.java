package pk.com.lorvovan.lorvovan.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import pk.com.lorvovan.lorvovan.R;

/**
 * One interstitial ad for the whole app, and the banner loads. Screens ask isInterstitialLoaded
 * before they navigate: when an ad is loaded they hand the next screen's intent to
 * showInterstitialAd, and the AdClosedListener set last gets that intent back once the ad is
 * closed; otherwise they start the intent at once.
 */
public class AdHelper {

    public interface AdClosedListener {

        void onAdClosed(Intent nextIntent);
    }

    private static InterstitialAd sInterstitialAd;
    private static boolean sLoading;
    private static Intent sPendingIntent;
    private static AdClosedListener sAdClosedListener;

    private AdHelper() {
    }

    /**
     * Loads an interstitial in the background unless one is loaded or loading.
     */
    public static void requestNewInterstitial(Context context) {
        if (sInterstitialAd != null || sLoading) {
            return;
        }
        sLoading = true;
        InterstitialAd.load(context, context.getString(R.string.ad_unit_id_interstitial),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        sLoading = false;
                        sInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        sLoading = false;
                    }
                });
    }

    public static boolean isInterstitialLoaded(Context context) {
        return sInterstitialAd != null;
    }

    /**
     * Shows the loaded interstitial. When it is closed, the listener gets nextIntent and the next
     * interstitial is requested.
     */
    public static void showInterstitialAd(Context context, Intent nextIntent) {
        final Context appContext = context.getApplicationContext();
        InterstitialAd interstitialAd = sInterstitialAd;
        sInterstitialAd = null;
        sPendingIntent = nextIntent;
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Intent intent = sPendingIntent;
                sPendingIntent = null;
                if (sAdClosedListener != null) {
                    sAdClosedListener.onAdClosed(intent);
                }
                requestNewInterstitial(appContext);
            }
        });
        interstitialAd.show((Activity) context);
    }

    public static void setAdClosedListener(AdClosedListener listener) {
        sAdClosedListener = listener;
    }

    /**
     * Loads the banner; its unit id and size come from its layout. A screen without a banner
     * passes null.
     */
    public static void loadBannerAd(AdView adView) {
        if (adView != null) {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }
}

// Stand-in for Google Mobile Ads' AdListener: the load callbacks of an AdLoader. Here only
// onAdFailedToLoad is ever called, since no ad is served.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}

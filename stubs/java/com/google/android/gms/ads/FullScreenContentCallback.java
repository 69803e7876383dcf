// Stand-in for Google Mobile Ads' FullScreenContentCallback: told when a shown interstitial is
// dismissed. No interstitial ever loads here, so it is never called.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}

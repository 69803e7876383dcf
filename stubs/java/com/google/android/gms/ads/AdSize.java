// Stand-in for Google Mobile Ads' AdSize: only the (width, height) constructor is used, and no ad
// is ever sized or shown here.
package com.google.android.gms.ads;

public final class AdSize {

    public AdSize(int width, int height) {
    }
}

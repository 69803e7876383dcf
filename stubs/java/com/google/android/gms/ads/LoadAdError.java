// Stand-in for Google Mobile Ads' LoadAdError: the reason an ad load failed. Here every load fails
// with code 3 (no fill: the ad service has no ad to show).
package com.google.android.gms.ads;

public final class LoadAdError {

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

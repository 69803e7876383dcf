// Stand-in for Google Mobile Ads' banner view (com.google.android.gms.ads.AdView): the ad service
// is not reachable here, so a banner never gets an ad. The view stays GONE and measures to zero
// size, so it never hides or pushes aside any content.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }

    /** No ad is ever served: the banner stays empty and hidden. */
    public void loadAd(AdRequest adRequest) {
        setVisibility(GONE);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}

/*
 * Holds one RecyclerView row whose inflated root contains two NativeAdView children, one laid out
 * for app-install ads and one for content ads. The constructor finds each child and registers its
 * asset views with it. Image and media views are registered only when the layout has them. At bind
 * time one of the populate methods hides the other child, copies the ad's assets into the
 * registered views, hands the ad to its NativeAdView and makes that child visible. hideView
 * collapses the whole row instead.
 */
package pk.com.lorvovan.lorvovan.nativeads;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;

import pk.com.lorvovan.lorvovan.R;

/**
 * A view holder for displaying native ads in a RecyclerView.
 */
public class MultiFormatViewHolder extends AdViewHolder {

    /**
     * Root of the row, kept so hideView can collapse both ad views at once.
     */
    private final View mHybridAdView;
    private NativeAdView mNativeAppInstallAdView;
    private NativeAdView mNativeContentAdView;

    public MultiFormatViewHolder(View hybridAdView) {
        super(hybridAdView);
        mHybridAdView = hybridAdView;
        // Both children must exist in the inflated layout, because the setter calls below use them
        // without a null check.
        mNativeAppInstallAdView = hybridAdView
                .findViewById(R.id.nativeAppInstallAdView);
        mNativeContentAdView = hybridAdView
                .findViewById(R.id.nativeContentAdView);

        // Initialize the app install ad view.
        mNativeAppInstallAdView.setHeadlineView(mNativeAppInstallAdView.findViewById(R.id.appinstall_headline));

        // The image and media views are optional in the layout, so they are registered only when
        // found; the populate methods check getImageView for null before using it.
        ImageView appInstallImage = mNativeAppInstallAdView.findViewById(R.id.appinstall_image);

        if (appInstallImage != null) {
            mNativeAppInstallAdView.setImageView(appInstallImage);
        }

        MediaView mediaView = mNativeAppInstallAdView.findViewById(R.id.appinstall_media);
        if (mediaView != null) {
            mNativeAppInstallAdView.setMediaView(mediaView);
        }

        // Body, call to action and icon are registered as found. populateAppInstallAdView casts
        // and uses them without a null check, so the layout must provide them, while price, store
        // and stars are checked there first.
        mNativeAppInstallAdView.setBodyView(mNativeAppInstallAdView.findViewById(R.id.appinstall_body));
        mNativeAppInstallAdView.setCallToActionView(mNativeAppInstallAdView.findViewById(R.id.appinstall_call_to_action));
        mNativeAppInstallAdView.setIconView(mNativeAppInstallAdView.findViewById(R.id.appinstall_app_icon));
        mNativeAppInstallAdView.setPriceView(mNativeAppInstallAdView.findViewById(R.id.appinstall_price));
        mNativeAppInstallAdView.setStarRatingView(mNativeAppInstallAdView.findViewById(R.id.appinstall_stars));
        mNativeAppInstallAdView.setStoreView(mNativeAppInstallAdView.findViewById(R.id.appinstall_store));



        // Initialize the content ad view.
        mNativeContentAdView.setHeadlineView(mNativeContentAdView.findViewById(R.id.contentad_headline));

        ImageView contentAdImage = mNativeContentAdView.findViewById(R.id.contentad_image);

        if (contentAdImage != null) {
            mNativeContentAdView.setImageView(contentAdImage);
        }

        MediaView mediaViewContent = mNativeContentAdView.findViewById(R.id.contentad_media);
        if (mediaViewContent != null) {
            mNativeContentAdView.setMediaView(mediaViewContent);
        }

        mNativeContentAdView.setBodyView(mNativeContentAdView.findViewById(R.id.contentad_body));
        mNativeContentAdView.setCallToActionView(mNativeContentAdView.findViewById(R.id.contentad_call_to_action));

        // The content layout registers an advertiser view but no icon, price, rating or store,
        // which matches what populateContentAdView fills.
        mNativeContentAdView.setAdvertiserView(mNativeContentAdView.findViewById(R.id.contentad_advertiser));
    }

    @Override
    public void hideView() {
        // Hides the whole root, which holds both ad views. A RecyclerView lays out a GONE row at
        // its measured size, so the root also gets no height.
        mHybridAdView.setVisibility(View.GONE);
        mHybridAdView.getLayoutParams().height = 0;
    }

    /**
     * Returns the content child found in the constructor, the same view on every call.
     */
    public NativeAdView getNativeContentAdView() {
        return mNativeContentAdView;
    }

    public NativeAdView getNativeAppInstallAdView() {
        return mNativeAppInstallAdView;
    }

    /**
     * Fills the app-install child from the given ad. The content child is hidden first, so a
     * holder last bound to a content ad shows only this format.
     */
    public void populateAppInstallAdView(NativeAd nativeAd) {

        mNativeContentAdView.setVisibility(View.GONE);

        ((TextView) mNativeAppInstallAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) mNativeAppInstallAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) mNativeAppInstallAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // A missing icon clears the drawable, so a reused row does not keep the previous ad's
        // icon.
        if (nativeAd.getIcon() != null) {
            ((ImageView) mNativeAppInstallAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        } else {
            ((ImageView) mNativeAppInstallAdView.getIconView()).setImageDrawable(null);
        }

        if (mNativeAppInstallAdView.getPriceView() != null) {
            ((TextView) mNativeAppInstallAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (mNativeAppInstallAdView.getStoreView() != null) {
            ((TextView) mNativeAppInstallAdView.getStoreView()).setText(nativeAd.getStore());
        }
        // getStarRating gives a boxed Double that may be null, hence the second check before
        // unboxing with floatValue.
        if (mNativeAppInstallAdView.getStarRatingView() != null && nativeAd.getStarRating() != null) {
            ((RatingBar) mNativeAppInstallAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
        }

        // Only the first image is shown, and only when the layout registered an image view.
        List<NativeAd.Image> images = nativeAd.getImages();
        if (images.size() > 0) {
            if (mNativeAppInstallAdView.getImageView() != null) {
                ((ImageView) mNativeAppInstallAdView.getImageView()).setImageDrawable(images.get(0).getDrawable());
            }
        }

        // The ad is handed to the view after its asset views are filled, and the child is made
        // visible only after that.
        mNativeAppInstallAdView.setNativeAd(nativeAd);
        mNativeAppInstallAdView.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the content child: hides the app-install child, sets headline, body, call to action
     * and the optional advertiser, then the first image if any.
     */
    public void populateContentAdView(NativeAd nativeAd) {

        mNativeAppInstallAdView.setVisibility(View.GONE);

        ((TextView) mNativeContentAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) mNativeContentAdView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) mNativeContentAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        if (mNativeContentAdView.getAdvertiserView() != null) {
            ((TextView) mNativeContentAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }

        List<NativeAd.Image> images = nativeAd.getImages();
        // Images are null-checked before the size test; a missing or empty list leaves the image
        // view as it was.
        if (images != null) {
            if (images.size() > 0) {
                if (mNativeContentAdView.getImageView() != null) {
                    ((ImageView) mNativeContentAdView.getImageView()).setImageDrawable(images.get(0).getDrawable());
                }
            }
        }
        mNativeContentAdView.setNativeAd(nativeAd);
        mNativeContentAdView.setVisibility(View.VISIBLE);

    }
}

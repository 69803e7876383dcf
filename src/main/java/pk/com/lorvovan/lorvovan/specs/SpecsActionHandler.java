/*
 * Turns clicks on the specs screen into calls on a SpecsContract.Presenter, pulling the needed
 * values out of a MobileViewModel first. Every handler does nothing when no presenter was given,
 * and those that take a mobile also do nothing when it is null.
 */
package pk.com.lorvovan.lorvovan.specs;

import java.util.List;

import pk.com.lorvovan.lorvovan.mobiles.MobileViewModel;
import pk.com.lorvovan.lorvovan.util.ListUtils;

public class SpecsActionHandler {

    private SpecsContract.Presenter mListener;

    public SpecsActionHandler(SpecsContract.Presenter listener) {
        mListener = listener;
    }

    public void shareSpecsButtonClick(MobileViewModel mobile) {
        if (mListener != null && mobile != null) {
            // Only the brand and model strings are passed on, not the view model.
            mListener.shareSpecs(mobile.getBrand(), mobile.getModel());
        }
    }

    public void specsToggleButtonClick() {
        if (mListener != null) {
            mListener.toggleSpecs();
        }
    }

    public void userOpinionsButtonClick(MobileViewModel mobile) {
        if (mListener != null && mobile != null) {
            mListener.loadUserOpinions(mobile);
        }
    }

    public void compareButtonClick(MobileViewModel mobile) {
        if (mListener != null && mobile != null) {
            // The presenter receives the wrapped Mobile rather than the view model.
            mListener.compareMobile(mobile.getMobile());
        }
    }

    public void reviewButtonClick(MobileViewModel mobile) {
        if (mListener != null && mobile != null) {
            mListener.loadReviews(mobile.getReviews());
        }
    }

    /**
     * The id is passed on unchecked, even when null or empty.
     */
    public void videoButtonClick(String videoId) {
        if (mListener != null) {
            mListener.showVideo(videoId);
        }
    }

    public void mobileImageClick(List<String> photoUrls) {
        if (mListener != null && !ListUtils.isNullOrEmpty(photoUrls)) {
            // Null or empty lists never reach the presenter; toArray(new String[0]) returns a
            // String array sized to the list.
            mListener.showPhotos(photoUrls.toArray(new String[0]));
        }
    }

}

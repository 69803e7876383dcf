/*
 * Routes taps from the review detail layout to the presenter, passing along the review's mobile
 * id.
 */
package pk.com.lorvovan.lorvovan.reviewdetail;

import pk.com.lorvovan.lorvovan.reviews.ReviewViewModel;

public class ReviewDetailActionHandler {

    private ReviewDetailContract.Presenter mListener;

    public ReviewDetailActionHandler(ReviewDetailContract.Presenter listener) {
        mListener = listener;
    }

    /**
     * A mobile id of zero or below means no phone is linked to the review, so the tap does
     * nothing.
     */
    public void specsClicked(ReviewViewModel review) {
        if (review.getMobileId() > 0) {
            mListener.loadMobileSpecs(review.getMobileId());
        }
    }

    public void userOpinionsClicked(ReviewViewModel review) {
        if (review.getMobileId() > 0) {
            mListener.loadUserOpinions(review.getMobileId());
        }
    }
}

/*
 * Bound to each review row; a click passes the row's resolved id, title, date, large image, link
 * and mobile id to the presenter, which opens the detail screen.
 */
package pk.com.lorvovan.lorvovan.reviews;

public class ReviewsItemActionHandler {
    private ReviewsContract.Presenter mListener;

    public ReviewsItemActionHandler(ReviewsContract.Presenter listener) {
        mListener = listener;
    }

    public void reviewClicked(ReviewViewModel reviewViewModel) {
        mListener.openReviewDetails(reviewViewModel.getId(),
                reviewViewModel.getTitle(),
                reviewViewModel.getDate(),
                reviewViewModel.getBigImage(),
                reviewViewModel.getLink(),
                reviewViewModel.getMobileId());
    }
}

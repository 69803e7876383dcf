/*
 * Wraps a Review for data binding in the reviews list, or holds the same fields passed in
 * directly. Each getter returns its own field when it is set (a positive number or a non-empty
 * string) and otherwise reads the matching value from the wrapped Review, so both constructors can
 * feed one layout. Two static helpers load an image URL into a FrameLayout background and reformat
 * timestamp strings for display.
 */
package pk.com.lorvovan.lorvovan.reviews;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;

import androidx.databinding.BaseObservable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pk.com.lorvovan.lorvovan.data.Review;
import pk.com.lorvovan.lorvovan.util.StringUtils;

public class ReviewViewModel extends BaseObservable {
    /**
     * Set only by the single-argument constructor; the getters fall back to it when the matching
     * field is zero or empty.
     */
    private Review review;

    private int id;
    private String title;
    private String date;
    private String link;
    private String thumbnail;
    private String bigImage;

    private long mobileId;

    public ReviewViewModel(Review review) {
        this.review = review;
    }

    public ReviewViewModel(int id, String title, String date, String link, String thumbnail, String bigImage, long mobileId) {
        this.id = id;
        this.title = title;
        // The date is formatted once here, while the Review path formats it again on every getDate
        // call.
        this.date = formatReviewDate(date);
        this.link = link;
        this.thumbnail = thumbnail;
        this.bigImage = bigImage;
        this.mobileId = mobileId;
    }

    public Review getReview() {
        return review;
    }

    public int getId() {
        return id <= 0 ? review.getId() : id;
    }

    public String getTitle() {
        return StringUtils.isNullOrEmpty(title) ? review.getTitle().getRendered() : title;
    }

    public String getDate() {
        return StringUtils.isNullOrEmpty(date) ? formatReviewDate(review.getDate()) : date;
    }

    public String getThumbnail() {
        return StringUtils.isNullOrEmpty(thumbnail) ? review.getThumbnailUrl() : thumbnail;
    }

    public String getBigImage() {
        return StringUtils.isNullOrEmpty(bigImage) ? review.getBigImageUrl() : bigImage;
    }

    /**
     * Unlike the other getters, this one checks for a null review and yields 0 when neither source
     * holds a positive id.
     */
    public long getMobileId() {
        long result = mobileId;
        if (result <= 0) {
            if (review != null)
                result = review.getMobileId();
            else
                result = 0;
        }
        return result;
    }

    public static void loadImage(final FrameLayout frameLayout, String url) {
        Glide.with(frameLayout.getContext())
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Runs once Glide has decoded the bitmap; building the drawable with the
                        // frame's resources lets it follow the screen density.
                        frameLayout.setBackground(new BitmapDrawable(frameLayout.getContext().getResources(), resource));
                    }
                });
    }

    public static String formatReviewDate(String dateString) {
        String requiredPattern = "yyyy-MM-dd'T'HH:mm:ss";
        // The input pattern is year-month-day, a literal T, then hours, minutes and seconds; the
        // output is the full month name, a two-digit day, a comma and the year, in the default
        // locale.
        SimpleDateFormat format = new SimpleDateFormat(requiredPattern, Locale.getDefault());
        String desiredPattern = "MMMM dd, yyyy";
        SimpleDateFormat formatter = new SimpleDateFormat(desiredPattern, Locale.getDefault());
        // Starting from the input means any parse failure, including a null or differently shaped
        // string, returns the original text unchanged.
        String result = dateString;
        try {
            Date date = format.parse(dateString);
            result = formatter.format(date);
        } catch (Exception e) {
        }
        return result;
    }

    public String getLink() {
        return StringUtils.isNullOrEmpty(link) ? review.getLink() : link;
    }
}

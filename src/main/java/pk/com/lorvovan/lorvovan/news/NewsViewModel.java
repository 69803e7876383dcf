/*
 * Wraps one News item for data binding in a news row. Each getter returns its own field when that
 * field is set and otherwise reads the News, with the date reformatted for display. The static
 * loadImage binding adapter fetches the row image as a bitmap and sets it as a FrameLayout
 * background.
 */
package pk.com.lorvovan.lorvovan.news;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;

import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pk.com.lorvovan.lorvovan.data.News;
import pk.com.lorvovan.lorvovan.util.StringUtils;

public class NewsViewModel extends BaseObservable {

    private int id;
    private String title;
    private String metaImage;
    private String url;
    private String date;
    private News news;

    public NewsViewModel(News news) {

        this.news = news;

    }

    public News getNews() {
        return news;
    }

    /**
     * Zero counts as unset, so an id field of 0 yields the News id.
     */
    public int getId() {
        if (id == 0) {
            return news.getId();
        }
        return id;
    }

    public String getTitle() {
        if (StringUtils.isNullOrEmpty(title)) {
            return news.getTitle();
        }
        return title;
    }

    public String getMetaImage() {
        if (StringUtils.isNullOrEmpty(metaImage)) {
            return news.getMetaImage();
        }
        return metaImage;
    }

    public String getUrl() {
        if (StringUtils.isNullOrEmpty(url)) {
            return news.getUrl();
        }
        return url;
    }

    public String getDate() {
        if (StringUtils.isNullOrEmpty(date)) {
            return formatNewsDate(news.getDate());
        }
        return date;
    }

    /**
     * Parses the "yyyy-MM-dd HH:mm:ss" form and writes the full month name, two-digit day and
     * year, with month names from the default locale. Any exception while parsing or formatting
     * returns the input unchanged.
     */
    public String formatNewsDate(String date) {
        String publishingDate = date;
        try {
            SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date parsedDate = inputFormatter.parse(date);
            SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
            publishingDate = formatter.format(parsedDate);
        } catch (Exception e) {
        }
        return publishingDate;
    }

    /**
     * Runs for the newsImageSource attribute in layouts. Only onResourceReady is overridden, so
     * the background changes only when a bitmap arrives.
     */
    @BindingAdapter("newsImageSource")
    public static void loadImage(final FrameLayout frameLayout, String imageSource) {
        Glide.with(frameLayout.getContext()).load(imageSource)
                .asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                frameLayout.setBackground(new BitmapDrawable(frameLayout.getContext().getResources(), bitmap));
            }
        });
    }

}

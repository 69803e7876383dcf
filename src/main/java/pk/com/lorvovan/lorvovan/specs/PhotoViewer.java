/*
 * Shows photos full screen in a swipeable pager, using URLs from the intent's PHOTO_URLs string
 * array extra. Each page's image is fetched with Glide as a bitmap and set on the page's
 * ImageView, and a page indicator is drawn in two app colors.
 */
package pk.com.lorvovan.lorvovan.specs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import eu.fiskur.simpleviewpager.ImageURLLoader;
import eu.fiskur.simpleviewpager.SimpleViewPager;

import pk.com.lorvovan.lorvovan.R;

// Viewer class for Viewing Mobile photos.
public class PhotoViewer extends AppCompatActivity {

    public static final String PHOTO_URLs = "PHOTO_URLS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_viewer);

        Intent intent = getIntent();

        SimpleViewPager viewPager = findViewById(R.id.photo_view_pager);

        // getStringArrayExtra returns null when the extra is absent, and that null is passed
        // straight to the pager.
        viewPager.setImageUrls(intent.getStringArrayExtra(PHOTO_URLs), new ImageURLLoader() {
            @Override
            public void loadImage(final ImageView imageView, String url) {

                // Glide.with(this activity) ties each request to the activity's lifecycle; the
                // SimpleTarget sets the finished bitmap by hand and ignores the glideAnimation it
                // receives.
                Glide.with(PhotoViewer.this)
                        .load(url)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
            }
        });

        // Both colors are resolved against the activity's current theme.
        viewPager.showIndicator(ResourcesCompat.getColor(getResources(), R.color.colorAppPrimary,
                getTheme()), ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme()));
    }
}

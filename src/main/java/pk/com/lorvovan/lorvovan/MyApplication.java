package pk.com.lorvovan.lorvovan;

import android.app.Application;

import com.bumptech.glide.Glide;

import java.io.InputStream;

import pk.com.lorvovan.lorvovan.data.Mobile;
import pk.com.lorvovan.lorvovan.data.VideoReview;
import pk.com.lorvovan.lorvovan.videoreviews.domain.VideoGlideModel;

/**
 * Registers the Glide model loaders for Mobile and VideoReview, and records whether one of the
 * app's activities is in the resumed state (BaseActivity reports onResume and onPause).
 */
public class MyApplication extends Application {

    private static boolean activityVisible;

    @Override
    public void onCreate() {
        super.onCreate();

        // Glide.with(...).from(Mobile.class) and from(VideoReview.class) need these loaders.
        Glide.get(this).register(Mobile.class, InputStream.class, new GlideModelLoader.Factory());
        Glide.get(this).register(VideoReview.class, InputStream.class, new VideoGlideModel.Factory());
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }
}

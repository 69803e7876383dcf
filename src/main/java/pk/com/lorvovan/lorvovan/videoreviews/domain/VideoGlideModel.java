/*
 * Lets Glide load images for VideoReview objects by turning each review into its high-resolution
 * thumbnail URL. The nested factory wraps Glide's own GlideUrl-to-InputStream loader and gives
 * every loader it builds one shared cache of up to 500 review-to-URL entries.
 */
package pk.com.lorvovan.lorvovan.videoreviews.domain;

import android.content.Context;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

import pk.com.lorvovan.lorvovan.data.VideoReview;

/**
 * Video glide model
 */
public class VideoGlideModel extends BaseGlideUrlLoader<VideoReview> {

    public VideoGlideModel(ModelLoader<GlideUrl, InputStream> concreteLoader, ModelCache<VideoReview, GlideUrl> modelCache) {
        super(concreteLoader, modelCache);
    }

    @Override
    protected String getUrl(VideoReview model, int width, int height) {
        // Width and height are ignored, so every requested size fetches the same high-resolution
        // thumbnail.
        return model.getThumbnailHighRes();
    }

    public static class Factory implements ModelLoaderFactory<VideoReview, InputStream> {

        /**
         * Kept per factory, so all loaders built by this factory reuse URLs already resolved.
         */
        private final ModelCache<VideoReview, GlideUrl> modelCache = new ModelCache<>(500);

        @Override
        public ModelLoader<VideoReview, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new VideoGlideModel(factories.buildModelLoader(GlideUrl.class, InputStream.class), modelCache);
        }

        @Override
        public void teardown() {

        }
    }
}

/*
 * Lets Glide load a picture straight from a Mobile object. getUrl gives back the phone's large
 * image URL whatever size is asked for, and the wrapped GlideUrl loader fetches the stream.
 * Factory keeps one ModelCache holding up to 500 entries and passes it to every loader it builds,
 * so all of them share the URL lookups for a given Mobile.
 */
package pk.com.lorvovan.lorvovan;

import android.content.Context;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

import pk.com.lorvovan.lorvovan.data.Mobile;

public class GlideModelLoader extends BaseGlideUrlLoader<Mobile> {

    public GlideModelLoader(ModelLoader<GlideUrl, InputStream> concreteLoader, ModelCache<Mobile, GlideUrl> modelCache) {
        super(concreteLoader, modelCache);
    }

    @Override
    protected String getUrl(Mobile model, int width, int height) {
        // width and height are not used, so every requested size loads the same large image.
        return model.getImageLarge();
    }


    public static class Factory implements ModelLoaderFactory<Mobile, InputStream> {

        /**
         * Created once for each Factory and shared by every loader that build() returns.
         */
        private final ModelCache<Mobile, GlideUrl> modelCache = new ModelCache<>(500);


        @Override
        public ModelLoader<Mobile, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new GlideModelLoader(factories.buildModelLoader(GlideUrl.class, InputStream.class), modelCache);
        }

        @Override
        public void teardown() {

        }
    }
}

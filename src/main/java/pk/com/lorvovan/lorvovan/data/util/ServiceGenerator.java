package pk.com.lorvovan.lorvovan.data.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the backend. The backend's base URL is the setting
 * {@link #BASE_URL_PROPERTY} (a Java system property), by default a server on this machine.
 * Callbacks are delivered on the main thread.
 */
public final class ServiceGenerator {

    public static final String BASE_URL_PROPERTY = "lorvovan.backend.url";

    private static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private static Retrofit sRetrofit;

    private ServiceGenerator() {
    }

    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Never returns null. context may be null; it is not used.
     */
    public static synchronized <S> S createService(Class<S> serviceClass, Context context) {
        String baseUrl = getBaseUrl();
        // Rebuilt when the setting has changed since the last call.
        if (sRetrofit == null || !sRetrofit.baseUrl().toString().equals(baseUrl)) {
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(CLIENT)
                    .callbackExecutor(MAIN_THREAD)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return sRetrofit.create(serviceClass);
    }
}

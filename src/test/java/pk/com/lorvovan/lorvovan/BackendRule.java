package pk.com.lorvovan.lorvovan;

import androidx.core.app.JobIntentService;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;
import pk.com.lorvovan.lorvovan.data.source.ReviewsRepository;
import pk.com.lorvovan.lorvovan.data.source.local.MobilesDbHelper;
import pk.com.lorvovan.lorvovan.data.source.local.MobilesLocalDataSource;
import pk.com.lorvovan.lorvovan.data.source.local.ReviewsLocalDataSource;
import pk.com.lorvovan.lorvovan.data.source.remote.MobilesRemoteDataSource;
import pk.com.lorvovan.lorvovan.data.util.ServiceGenerator;

/**
 * Test helper: starts the backend replacement (stubs/backend) on a free port for each test, points
 * ServiceGenerator's setting at it, and drops the data layer's singletons before and after, so each
 * test builds them on its own application, database and preferences.
 * Use: {@code @Rule public BackendRule backend = new BackendRule();} then {@code BackendRule.await(...)}.
 */
public class BackendRule extends ExternalResource {

    private BackendServer server;

    @Override
    protected void before() throws Throwable {
        resetDataLayer();
        server = new BackendServer(Paths.get("stubs/backend")).start(0);
        System.setProperty(ServiceGenerator.BASE_URL_PROPERTY, server.getBaseUrl());
    }

    @Override
    protected void after() {
        stop();
        System.clearProperty(ServiceGenerator.BASE_URL_PROPERTY);
        resetDataLayer();
    }

    public BackendServer server() {
        return server;
    }

    /** Stops the server, so later requests fail as without network. */
    public void stop() {
        server.stop();
    }

    /** Runs the main looper (where Retrofit and the repositories deliver) until the condition holds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * The singletons have no reset of their own but the repositories' destroyInstance. Neither has
     * JobIntentService's cache of job queues, each bound to the JobScheduler of the test it was
     * made in.
     */
    private static void resetDataLayer() {
        MobilesRepository.destroyInstance();
        ReviewsRepository.destroyInstance();
        try {
            for (Class<?> c : new Class<?>[]{MobilesRemoteDataSource.class, MobilesLocalDataSource.class,
                    ReviewsLocalDataSource.class, MobilesDbHelper.class}) {
                Field f = c.getDeclaredField("INSTANCE");
                f.setAccessible(true);
                f.set(null, null);
            }
            Field queues = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
            queues.setAccessible(true);
            ((Map<?, ?>) queues.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

package pk.com.lorvovan.lorvovan;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pk.com.lorvovan.lorvovan.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as a user meets it on a fresh install: the launcher intent, the welcome screen,
 * "Get started", then home with the backend replacement's data. Also the README's start command:
 * it leaves each screen's picture and visible texts in target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void launcherShowsWelcomeOnceThenHomeWithTheBackendData() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // An activity that finishes in onCreate is not started or resumed by the system.
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).create().get();

        assertTrue(launcher.isFinishing());
        Intent welcomeIntent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcomeIntent.getComponent().getClassName());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
        leave(welcome, "welcome");

        welcome.findViewById(R.id.getStartedButton).performClick();
        assertTrue(welcome.isFinishing());
        Intent homeIntent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), homeIntent.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(MainActivity.class, homeIntent).setup().get();
        // Home asks for the notification permission that push messages need.
        assertEquals(Arrays.asList(Manifest.permission.POST_NOTIFICATIONS),
                Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));
        BackendRule.await(() -> sectionsFilled(home));
        List<String> texts = leave(home, "home");
        assertTrue(texts.toString(), texts.contains("Samsung"));

        // The next launch goes straight home, where the saved rows and the network's both arrive:
        // every section stays filled.
        Activity again = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertTrue(!again.isFinishing());
        BackendRule.await(() -> sectionsFilled(again));
        long settled = System.currentTimeMillis() + 1000;
        BackendRule.await(() -> System.currentTimeMillis() > settled);
        assertTrue(sectionsFilled(again));
    }

    /** Latest phones, brands, features and price groups each show rows. */
    private static boolean sectionsFilled(Activity home) {
        for (int id : new int[]{R.id.listLatestMobiles, R.id.listBrands, R.id.listFeatures, R.id.listPriceGroup}) {
            if (((RecyclerView) home.findViewById(id)).getAdapter().getItemCount() == 0) return false;
        }
        return true;
    }

    /** Writes the screen's picture and its visible texts to target/start/, and returns the texts. */
    private static List<String> leave(Activity activity, String name) throws Exception {
        // Let image fades and slides finish, as a user sees the screen a moment later.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        View root = activity.getWindow().getDecorView();
        File dir = new File("target/start");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = Screens.texts(root);
        Files.write(new File(dir, name + ".txt").toPath(), texts, StandardCharsets.UTF_8);
        return texts;
    }
}

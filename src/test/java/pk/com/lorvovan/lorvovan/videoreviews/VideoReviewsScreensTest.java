/*
 * Runs the video reviews list, the strip of video tiles on the home screen and the player under
 * Robolectric, against the backend replacement from BackendRule. The tests check rows, paging and
 * ad rows, and the hand-off to the YouTube app with and without that app. They also check the
 * strip's cache, including after the backend stops and after expiry, and a strip fed by a second
 * BackendServer built in a temporary folder with only three videos. Tests that open home first go
 * through home(), which switches off the welcome screen.
 */
package pk.com.lorvovan.lorvovan.videoreviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeIntents;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import backend.BackendServer;
import pk.com.lorvovan.lorvovan.BackendRule;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.WelcomeActivity;
import pk.com.lorvovan.lorvovan.alerts.AlertsActivity;
import pk.com.lorvovan.lorvovan.data.util.ServiceGenerator;
import pk.com.lorvovan.lorvovan.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pk.com.lorvovan.lorvovan.ContentScreens.assertNoAdSpace;
import static pk.com.lorvovan.lorvovan.ContentScreens.pickInDrawer;
import static pk.com.lorvovan.lorvovan.ContentScreens.scrollToEnd;
import static pk.com.lorvovan.lorvovan.Screens.insertions;
import static pk.com.lorvovan.lorvovan.Screens.texts;

/**
 * The video reviews list, the video tile strip on home, and the player, as a user runs them
 * against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoReviewsScreensTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * JUnit creates this folder before each test and deletes it afterwards, along with the data
     * copied into it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void videoList_fromTheDrawer_showsRowsPagesAndPlaysInTheYouTubeApp() {
        Activity alerts = Robolectric.buildActivity(AlertsActivity.class).setup().get();
        Activity videos = Robolectric.buildActivity(VideoReviewsActivity.class, pickInDrawer(alerts, "Video Reviews")).setup().get();
        assertNull(pickInDrawer(videos, "Video Reviews")); // the screen itself opens nothing
        RecyclerView list = videos.findViewById(R.id.list);
        BackendRule.await(() -> list.getAdapter().getItemCount() > 0);
        View row = list.getChildAt(0);
        // The first row's texts are expected to be exactly the title and the duration, in that
        // order.
        assertEquals(List.of("Galaxy S24 Ultra unboxing", "9:12"), texts(row));
        ImageView thumbnail = row.findViewById(R.id.video_thumbnail);
        // A ColorDrawable counts as not loaded yet, so the wait lasts until a real thumbnail image
        // replaces it.
        BackendRule.await(() -> thumbnail.getDrawable() != null && !(thumbnail.getDrawable() instanceof ColorDrawable));
        // The insertions are recorded before scrolling. 17 is 10 videos plus an ad on the first
        // page and 5 videos plus an ad on the second; the second batch is appended at position 11
        // with 6 rows.
        List<String> inserted = insertions(list);
        assertEquals(15 + 2, scrollToEnd(list));
        assertEquals(List.of("11+6"), inserted); // the second page's five videos and its ad
        assertEquals(2, assertNoAdSpace(videos, list));

        // Registering a YouTube activity for the exact play intent makes the app see YouTube as
        // installed. checkActivities(true) makes Robolectric throw on starting an intent that
        // nothing resolves, as Android does.
        Intent youTube = YouTubeIntents.createPlayVideoIntent(context, "vS24eT5b4Ui");
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.google.android.youtube";
        app.activityInfo.name = "Player";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(youTube, app);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Scrolling back and letting the list settle gives position 0 a view holder again before
        // it is clicked.
        list.scrollToPosition(0);
        BackendRule.await(() -> true);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(videos).getNextStartedActivity();
        // The started intent must carry the video's data and be pinned to the YouTube package.
        assertEquals(youTube.getData(), started.getData());
        assertEquals("com.google.android.youtube", started.getPackage());

        // With YouTube removed, the same click must start nothing and show the install toast
        // instead.
        shadowOf(context.getPackageManager()).removeResolveInfosForIntent(youTube, "com.google.android.youtube");
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(shadowOf(videos).getNextStartedActivity());
        assertEquals("Please install Youtube app to see this video", ShadowToast.getTextOfLatestToast());
    }

    private ActivityController<MainActivity> home() {
        // commit writes synchronously, so MainActivity sees the welcome screen switched off as
        // soon as it is built.
        context.getSharedPreferences("lorvovan", Context.MODE_PRIVATE).edit()
                .putBoolean(WelcomeActivity.KEY_SHOW_WELCOME, false).commit();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static RecyclerView strip(Activity home) {
        // Home has more than one list, so the lookup goes through the video strip's container to
        // reach its own list.
        return home.findViewById(R.id.listVideoReviews).findViewById(R.id.list);
    }

    /** The first tile shown, once the strip has loaded. */
    private static String firstTile(Activity home) {
        RecyclerView strip = strip(home);
        BackendRule.await(() -> strip.getChildCount() > 0);
        // The test takes the tile's second text as the video title.
        return texts(strip.getChildAt(0)).get(1);
    }

    @Test
    public void videoStripOnHome_showsTheCachedFirstPageOnce_forSixHours() {
        ActivityController<MainActivity> controller = home();
        assertEquals("Galaxy S24 Ultra unboxing", firstTile(controller.get()));
        // After a far scroll and a layout pass, the strip must still have children, so scrolling
        // does not empty or reload it.
        strip(controller.get()).scrollBy(50_000, 0); // no end
        BackendRule.await(() -> true);
        assertTrue(strip(controller.get()).getChildCount() > 0);
        // Going through stop and restart makes home load the strip again, and it must show the
        // same first tile.
        controller.pause().stop().restart().start().resume(); // coming back loads the strip again
        assertEquals("Galaxy S24 Ultra unboxing", firstTile(controller.get()));

        backend.stop(); // the cache answers
        assertEquals("Galaxy S24 Ultra unboxing", firstTile(home().get()));

        // An expiry 6 × 3,600,000 = 21,600,000 ms in the past marks the cached page stale. With
        // the backend stopped, the strip can then only end its loading with no tiles.
        context.getSharedPreferences("lorvovan", Context.MODE_PRIVATE).edit()
                .putLong("VIDEOS_CACHE_EXPIRY", System.currentTimeMillis() - 6 * 3600_000L).commit();
        Activity stale = home().get(); // six hours later the cache is stale and the network is gone
        View progress = stale.findViewById(R.id.listVideoReviews).findViewById(R.id.progressBar);
        BackendRule.await(() -> progress.getVisibility() != View.VISIBLE);
        assertEquals(0, strip(stale).getChildCount());
    }

    @Test
    public void videoStripOnHome_showsAShortFirstPageAsItComes() throws Exception {
        // BackendServer reads its files from data/ under the folder it is given, so the copies go
        // into a data subfolder of the temporary root.
        Path data = folder.newFolder("data").toPath();
        for (String name : List.of("mobiles.json", "catalog.json")) {
            Files.copy(Paths.get("stubs/backend/data", name), data.resolve(name));
        }
        JsonObject content = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/data/content.json"))).getAsJsonObject();
        while (content.getAsJsonArray("videos").size() > 3) content.getAsJsonArray("videos").remove(3);
        Files.writeString(data.resolve("content.json"), content.toString());
        // Port 0 lets the system pick a free port, so this server cannot collide with the rule's
        // server.
        BackendServer shortServer = new BackendServer(folder.getRoot().toPath()).start(0);
        try {
            System.setProperty(ServiceGenerator.BASE_URL_PROPERTY, shortServer.getBaseUrl());
            Activity home = home().get();
            // The test accepts any of the three remaining titles as the first tile.
            assertTrue(List.of("Galaxy S24 Ultra unboxing", "Redmi Note 13 review", "Vivo V29 camera test")
                    .contains(firstTile(home)));
        } finally {
            // The finally block stops the short server even when an assertion above fails.
            shortServer.stop();
        }
    }

    @Test
    public void player_sentAVideoId_cuesThatVideo() {
        Intent intent = new Intent(context, PlayerActivity.class).putExtra(PlayerActivity.EXTRA_VIDEO_ID, "vS24eT5b4Ui");
        Activity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        // The player is expected to show just the video id it was sent and a Subscribe label.
        assertEquals(List.of("vS24eT5b4Ui", "Subscribe"), texts(player.findViewById(android.R.id.content)));
    }
}

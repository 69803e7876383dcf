/*
 * Plays one YouTube video, taking its id from the launching intent's extras. onCreate stores the
 * id and starts the player fragment, using the developer key. The player calls back into
 * onInitializationSuccess, which cues that id. subscribe opens the app's channel through a YouTube
 * intent.
 */
package pk.com.lorvovan.lorvovan.videoreviews;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeIntents;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;

import pk.com.lorvovan.lorvovan.R;

public class PlayerActivity extends AppCompatActivity implements YouTubePlayer.OnInitializedListener {


    public static final String EXTRA_VIDEO_ID = "VIDEO_ID";
    /**
     * Static, so the id stored in onCreate is still there when the player callback runs later.
     */
    private static String VIDEO_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // Defaults to an empty id when the extra is missing; getExtras() must not be null here.
        VIDEO_ID = getIntent().getExtras().getString(EXTRA_VIDEO_ID, "");
        // Initializing video player with developer key
        YouTubePlayerFragment youTubePlayerFragment =
                (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtubePlayerFragment);
        if (youTubePlayerFragment != null)
            youTubePlayerFragment.initialize(getString(R.string.youtube_developer_key), this);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        // A restored player keeps its own state, so only a fresh player is given the video.
        // cueVideo loads it without starting playback.
        if (!wasRestored) {
            player.cueVideo(VIDEO_ID);
        }
    }

    /**
     * Takes a View so that it fits a click-handler signature; any failure to open the channel is
     * only printed.
     */
    public void subscribe(View view) {
        try {
            startActivity(YouTubeIntents.createChannelIntent(this, getString(R.string.youtube_channel_id)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

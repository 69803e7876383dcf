// Stand-in for the YouTube Android Player API's YouTubePlayer (not served here): plain, no player
// is rebuilt. cueVideo only names the cued video on the stand-in player's view (see
// YouTubePlayerFragment).
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void cueVideo(String videoId);

    interface Provider {

        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {

        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult error);
    }
}

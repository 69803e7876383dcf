// Stand-in for the YouTube Android Player API's YouTubePlayerFragment (a framework Fragment, found
// with getFragmentManager() from a layout <fragment> tag): plain, no player is rebuilt. Its view is
// a TextView; initialize reports success at once with a player whose cueVideo shows the cued
// video id in that TextView. wasRestored is always false.
package com.google.android.youtube.player;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {

    private TextView playerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        playerView = new TextView(inflater.getContext());
        playerView.setGravity(Gravity.CENTER);
        return playerView;
    }

    @Override
    public void onDestroyView() {
        playerView = null;
        super.onDestroyView();
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void cueVideo(String videoId) {
                if (playerView != null) {
                    playerView.setText(videoId);
                }
            }
        }, false);
    }
}

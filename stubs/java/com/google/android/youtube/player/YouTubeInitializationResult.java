// Stand-in for the YouTube Android Player API's YouTubeInitializationResult: the reason a player
// failed to initialize. The stand-in player always initializes, so there is no such reason here.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}

// Stand-in for the YouTube Android Player API's YouTubeIntents (not served here): builds the VIEW
// intents for the YouTube app (package com.google.android.youtube), which throw
// ActivityNotFoundException when started without that app, and says whether one resolves.
package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeIntents {

    private static final String YOUTUBE_PACKAGE = "com.google.android.youtube";

    private YouTubeIntents() {
    }

    public static Intent createPlayVideoIntent(Context context, String videoId) {
        return viewIntent("vnd.youtube:" + videoId);
    }

    public static Intent createChannelIntent(Context context, String channelId) {
        return viewIntent("https://www.youtube.com/channel/" + channelId);
    }

    public static boolean canResolvePlayVideoIntent(Context context) {
        return canResolve(context, createPlayVideoIntent(context, ""));
    }

    public static boolean canResolveChannelIntent(Context context) {
        return canResolve(context, createChannelIntent(context, ""));
    }

    private static Intent viewIntent(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(YOUTUBE_PACKAGE);
    }

    private static boolean canResolve(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}

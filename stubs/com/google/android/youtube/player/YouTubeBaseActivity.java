// Stand-in for the YouTube Android Player API, not served by the registry: the activity hosting a YouTubePlayerView.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Empty here, unlike the real activity, which drives the lifecycle of its player views.
 */
public class YouTubeBaseActivity extends Activity {
}

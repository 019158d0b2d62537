/*
 * Full-screen activity that plays one YouTube video through the YouTube Android Player API, using
 * the "videoid" and "youtubekey" intent extras. The player view is initialized with the key in
 * onCreate. On success the video is loaded, and the activity finishes itself when playback ends.
 * On failure it shows either the library's recovery dialog or a toast with the result, and
 * returning from that dialog runs initialization again.
 */
package com.brinovik.agcourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.brinovik.agcourse.general.Common;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerView;

public class YouTubeVideo extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener {

	/**
	 * Request code passed to the error dialog and matched in onActivityResult to recognise its
	 * return.
	 */
	private static final int RECOVERY_REQUEST = 1;
	private YouTubePlayerView youTubeView;
	YouTubePlayer mPlayer = null;
	private boolean mAutoRotation = false;
	private String videoid;
	private String youtubeKey;
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Common.putDebugLog("onCreate of YouTubeVideo");
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_youtube);

		intent = getIntent();
		videoid = intent.getStringExtra("videoid");
		youtubeKey = intent.getStringExtra("youtubekey");

		youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
		// Initialization is asynchronous; the outcome arrives later in onInitializationSuccess or
		// onInitializationFailure on this activity.
		youTubeView.initialize(youtubeKey, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Common.putDebugLog("onresume in youtubevideo");
	}

	@Override
	public void onInitializationSuccess(Provider provider,
	                                    YouTubePlayer player, boolean wasRestored) {
		mPlayer = player;

		// When the player is restored it keeps its earlier state, so the video is not loaded again
		// and the listener below is not attached again.
		if (!wasRestored) {

			player.loadVideo(videoid);
			// The player's own full-screen button is hidden because the activity already runs full
			// screen.
			player.setShowFullscreenButton(false);

			player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
				@Override
				public void onLoading() {

				}

				@Override
				public void onLoaded(String s) {

				}

				@Override
				public void onAdStarted() {

				}

				@Override
				public void onVideoStarted() {

				}

				@Override
				public void onVideoEnded() {
					// Reaching the end of the video closes this screen and returns to the previous
					// one.
					finish();
				}

				@Override
				public void onError(YouTubePlayer.ErrorReason errorReason) {

				}
			});
		}
	}

	@Override
	public void onInitializationFailure(Provider provider,
	                                    YouTubeInitializationResult result) {
		Common.putDebugLog("onInitializationFailure of YouTubeVideo");
		// For errors the library can help resolve it supplies a dialog, whose result comes back
		// under RECOVERY_REQUEST; any other error only shows its text in a toast.
		if (result.isUserRecoverableError()) {
			result.getErrorDialog(this, RECOVERY_REQUEST).show();
		} else {
			Common.showToast(this, result.toString());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is not checked, so any return from the recovery dialog retries
		// initialization.
		if (requestCode == RECOVERY_REQUEST) {
			// Retry initialization if user performed a recovery action
			getYouTubePlayerProvider().initialize(youtubeKey, this);
		}
	}

	protected Provider getYouTubePlayerProvider() {
		return youTubeView;
	}

}

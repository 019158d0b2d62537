/*
 * Plays a list of YouTube clip segments as one continuous playlist, read from a ContentElement
 * JSON in the "content" extra, with custom play/pause and seek buttons. Each VideoTimeFrame gives
 * a video id plus start and end times, and currVideoIndex points at the active segment. When
 * playback starts, a Handler timer is posted for the time left until the segment's end. When that
 * timer fires or a seek leaves the segment's bounds, the next or previous segment is loaded, and
 * the activity finishes after the last one. Screen orientation decides whether the custom controls
 * are shown and which player style is used.
 */
package com.brinovik.agcourse;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinovik.agcourse.customviews.PlayPauseView;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.model.ContentElement;
import com.brinovik.agcourse.model.VideoTimeFrame;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;

public class YouTubeVideoTimeFrame extends YouTubeBaseActivity implements
		YouTubePlayer.OnInitializedListener {

	private static final int RECOVERY_REQUEST = 1;
	/**
	 * Seek offsets in milliseconds: 10 s, 30 s and 2 min; the rewind buttons pass the same values
	 * negated.
	 */
	private static final int VIDEO_SEEKTIME_STEP1 = 10000;
	private static final int VIDEO_SEEKTIME_STEP2 = 30000;
	private static final int VIDEO_SEEKTIME_STEP3 = 2 * 60000;
	private YouTubePlayerView youTubeView;
	YouTubePlayer mPlayer = null;
	private boolean mAutoRotation = false;
	private String videoContentElement;
	private String youtubeKey;
	Intent intent;
	private PlayPauseView mplayButton;
	private TextView mForwardStep1Button;
	private TextView mForwardStep2Button;
	private TextView mForwardStep3Button;
	private TextView mRewindStep1Button;
	private TextView mRewindStep2Button;
	private TextView mRewindStep3Button;
	private TextView mPlayTimeTextView;
	private View mPlayButtonLayout;
	/**
	 * Index into mVideoTimeFrames of the loaded segment; only playNextVideo and playPrevVideo
	 * change it, and each keeps it within the list.
	 */
	int currVideoIndex = 0;
	/**
	 * Sum of all segment durations, computed once in onCreate and shown as the playlist length.
	 */
	private int mTotalTime;
	Handler mHandler = new Handler();
	int mTolerance = 2000;
	private LinearLayout videoDetailsLayout = null;

	private ArrayList<VideoTimeFrame> mVideoTimeFrames = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Common.putDebugLog("onCreate of YouTubeVideo");
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_youtube_timeframe);
		mPlayButtonLayout = findViewById(R.id.video_control_layout);
		videoDetailsLayout = (LinearLayout)findViewById(R.id.video_details_layout);

		// On devices allowed to rotate the screen starts in the landscape arrangement with
		// controls hidden; mPlayer is still null here, so only view visibility changes.
		if(!getResources().getBoolean(R.bool.portrait_only)) {
			//start with the landscape layout
			initOrientationChange(Configuration.ORIENTATION_LANDSCAPE);
		}
		intent = getIntent();
		videoContentElement = intent.getStringExtra("content");
		youtubeKey = intent.getStringExtra("youtubekey");
		ContentElement ce = ContentElement.fromJson(videoContentElement);
		// The parsed list replaces the empty initial list; segments play in list order starting at
		// index 0.
		mVideoTimeFrames = ce.getVideoTimeFrames();
		for(VideoTimeFrame vtf : mVideoTimeFrames){
			Common.putDebugLog(vtf.toJson());
		}
		// Has to run after the list is loaded, since it sums the segments just parsed.
		mTotalTime = getTotalTime();
		mplayButton = (PlayPauseView)findViewById(R.id.play_pause);
		mForwardStep1Button = (TextView)findViewById(R.id.forward_step1);
		mForwardStep2Button = (TextView)findViewById(R.id.forward_step2);
		mForwardStep3Button = (TextView)findViewById(R.id.forward_step3);
		mRewindStep1Button = (TextView)findViewById(R.id.rewind_step1);
		mRewindStep2Button = (TextView)findViewById(R.id.rewind_step2);
		mRewindStep3Button = (TextView)findViewById(R.id.rewind_step3);
		mPlayTimeTextView = (TextView)findViewById(R.id.play_time);

		youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
		// One shared listener serves all seven controls and tells them apart by view id.
		Common.setOnClickListener(onClickListener,mForwardStep1Button,mForwardStep2Button,mForwardStep3Button
				,mRewindStep1Button,mRewindStep2Button,mRewindStep3Button,mplayButton);
		Common.setFontStyle("fonts/OpenSans-Semibold.ttf",getAssets(),mForwardStep1Button,mForwardStep2Button
		,mForwardStep3Button,mRewindStep1Button,mRewindStep2Button,mRewindStep3Button,mPlayTimeTextView);
		youTubeView.initialize(youtubeKey, this);
	}

	private int getTotalTime(){
		int total = 0;
		for(VideoTimeFrame vtf : mVideoTimeFrames){
			// For example, segments of 90000 ms and 45000 ms give 135000 ms, shown as 00:02:15.
			total += vtf.getElapseTimeToEndMilliSec();
		}
		return total;
	}

	private void seekToMillis(int seektime){
		if(mPlayer != null){
			// The seek is relative to the current position, so at 50000 ms the 30 s rewind goes to
			// 20000 ms; a result outside the segment is handled in onSeekTo.
			mPlayer.seekToMillis(mPlayer.getCurrentTimeMillis()+seektime);
		}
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
		// When the custom controls are visible the player is chromeless so its own controls do not
		// compete with them; otherwise it uses the minimal style.
		player.setPlayerStyle(mPlayButtonLayout.getVisibility() == View.VISIBLE
				? YouTubePlayer.PlayerStyle.CHROMELESS : YouTubePlayer.PlayerStyle.MINIMAL);
		if (!wasRestored) {

			// Loading with the segment's start time begins playback at the segment start rather
			// than at the beginning of the video.
			player.loadVideo(mVideoTimeFrames.get(currVideoIndex).getVideoID(),mVideoTimeFrames.get(currVideoIndex).getStartTimeMilliSec());
			player.setShowFullscreenButton(false);


			player.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
				@Override
				public void onPlaying() {
					Common.putDebugLog("onPlaying-Video being played.." + currVideoIndex + "::" + player.getCurrentTimeMillis());
					// If playback is already past the segment end, the next segment loads at once;
					// otherwise the timer waits out the rest, for example end 120000 and position
					// 95000 give a 25000 ms delay.
					if (player.getCurrentTimeMillis() > mVideoTimeFrames.get(currVideoIndex).getEndTimeMilliSec()) {
						Common.putDebugLog("Calling playnextvideo 1");
						playNextVideo();
					} else {
						Common.putDebugLog("Creating handler1: " + currVideoIndex + "::" + (mVideoTimeFrames.get(currVideoIndex).getEndTimeMilliSec() - player.getCurrentTimeMillis()));
						mHandler.postDelayed(videoPlayTimer, mVideoTimeFrames.get(currVideoIndex).getEndTimeMilliSec() - player.getCurrentTimeMillis());
					}
				}

				@Override
				public void onPaused() {
					Common.putDebugLog("Video paused in: " + currVideoIndex + "::" + player.getCurrentTimeMillis());
					// Pausing cancels the pending end timer so paused time is not counted; it is
					// posted again at the next onPlaying.
					mHandler.removeCallbacks(videoPlayTimer);

				}

				@Override
				public void onStopped() {
				}

				@Override
				public void onBuffering(boolean b) {
				}

				@Override
				public void onSeekTo(int i) {
					Common.putDebugLog("Video being seeked.." + currVideoIndex + "::" + player.getCurrentTimeMillis() + ":vs:" + i);
					if (player.getCurrentTimeMillis() > mVideoTimeFrames.get(currVideoIndex).getEndTimeMilliSec()) {
						//user seeked to a time greater than endtime, then call playnext video
						Common.putDebugLog("Calling playnextvideo 2");
						playNextVideo();
					} else if (player.getCurrentTimeMillis() < mVideoTimeFrames.get(currVideoIndex).getStartTimeMilliSec()) {
						//user seeked to a time less than start time of current frame, play previous video
						playPrevVideo();
					}
				}
			});
			player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
				@Override
				public void onLoading() {
					Common.putDebugLog("Video loading.." + currVideoIndex);
				}

				@Override
				public void onLoaded(String s) {
					Common.putDebugLog(s + " Video loaded.." + currVideoIndex);
				}

				@Override
				public void onAdStarted() {

				}

				@Override
				public void onVideoStarted() {
					Common.putDebugLog("Video started.." + currVideoIndex);
					// Shows the whole playlist duration from mTotalTime, not the position in the
					// current segment.
					displayCurrentTime();
				}

				@Override
				public void onVideoEnded() {
					Common.putDebugLog("Video ended..");
					Common.putDebugLog("Calling playnextvideo 3");
					// A video that plays to its real end also advances to the next segment.
					playNextVideo();
				}

				@Override
				public void onError(YouTubePlayer.ErrorReason errorReason) {
					Common.putDebugLog("YouTube Video error: "+errorReason.toString());
				}
			});

		}
	}

	private void playNextVideo(){
		Common.putDebugLog("===========> playNextVideo called..");
		// Past the last segment the timer is cleared and the activity finishes instead of loading.
		if((currVideoIndex+1) < mVideoTimeFrames.size()){
			mHandler.removeCallbacks(videoPlayTimer);
			currVideoIndex++;
			mPlayer.loadVideo(mVideoTimeFrames.get(currVideoIndex).getVideoID(),mVideoTimeFrames.get(currVideoIndex).getStartTimeMilliSec());
			// loadVideo starts playback, so the button is moved to the state the click handler
			// uses while playing, where isPlay is false.
			if(mplayButton.isPlay()){
				mplayButton.toggle();
			}
		}else{
			mHandler.removeCallbacks(videoPlayTimer);
			finish();
		}
	}

	private void playPrevVideo(){
		Common.putDebugLog("===========> playPrevVideo called..");
		// At the first segment it reloads segment 0 from its start rather than moving before it,
		// so seeking before the first start snaps back there.
		if((currVideoIndex-1) >= 0){
			mHandler.removeCallbacks(videoPlayTimer);
			currVideoIndex--;
			mPlayer.loadVideo(mVideoTimeFrames.get(currVideoIndex).getVideoID(),mVideoTimeFrames.get(currVideoIndex).getStartTimeMilliSec());
		}else{
			mHandler.removeCallbacks(videoPlayTimer);
			mPlayer.loadVideo(mVideoTimeFrames.get(0).getVideoID(),mVideoTimeFrames.get(0).getStartTimeMilliSec());
		}
	}

	private void displayCurrentTime() {

		if (null == mPlayer) return;
		// Playlist time, approximate.
		String formattedTime = formatTime(mTotalTime);
		mPlayTimeTextView.setText("Duration: "+formattedTime);
	}
	private String formatTime(int millis) {
		// Integer division truncates, for example 3725000 ms gives 3725 seconds, 62 minutes and 1
		// hour.
		int seconds = millis / 1000;
		int minutes = seconds / 60;
		int hours = minutes / 60;

		// Hours are not zero-padded and zero hours print as "00:", so 3725000 ms gives 1:02:05 and
		// 125000 ms gives 00:02:05.
		return (hours == 0 ? "00:" : hours + ":") + String.format("%02d:%02d",
				minutes % 60, seconds % 60);
	}



	private void playVideo(YouTubePlayer player,String vid){
		if(player != null){
			try {
				Common.putDebugLog("in playVideo..:"+player.getCurrentTimeMillis()+":"+mVideoTimeFrames.get(currVideoIndex).getEndTimeMilliSec());
				// A position of -1 skips the end check and reaches the else branch, where the
				// delay becomes the end time plus 1 ms.
				if (player.getCurrentTimeMillis() != -1 && player.getCurrentTimeMillis() >= mVideoTimeFrames.get(currVideoIndex).getEndTimeMilliSec()) {
					Common.putDebugLog("Calling playnextvideo 4"+currVideoIndex);
					playNextVideo();
				} else {
					Common.putDebugLog("creating handler2.." + (mVideoTimeFrames.get(currVideoIndex).getEndTimeMilliSec() - player.getCurrentTimeMillis()));
					mHandler.postDelayed(videoPlayTimer, mVideoTimeFrames.get(currVideoIndex).getEndTimeMilliSec() - player.getCurrentTimeMillis());
				}
			}catch (IllegalStateException ie){
				Common.putDebugLog("Exception caught - what next??"+ie.getMessage());
			}
		}
	}

	/**
	 * Posted on mHandler with the time left in a segment; it reads currVideoIndex only when it
	 * runs, so it checks whichever segment is active then.
	 */
	private Runnable videoPlayTimer = new Runnable() {
		@Override
		public void run() {
			Common.putDebugLog("in run:"+currVideoIndex+"::"+mVideoTimeFrames.get(currVideoIndex).getVideoID());
			playVideo(mPlayer, mVideoTimeFrames.get(currVideoIndex).getVideoID());
		}
	};
	@Override
	public void onInitializationFailure(Provider provider,
	                                    YouTubeInitializationResult result) {
		Common.putDebugLog("onInitializationFailure of YouTubeVideo");
		if (result.isUserRecoverableError()) {
			result.getErrorDialog(this, RECOVERY_REQUEST).show();
		} else {
			Common.showToast(this, result.toString());
		}
	}

	private OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.play_pause:
					// The button state follows the player: after play it shows isPlay false and
					// after pause isPlay true, toggling only when it does not already match.
					if (mPlayer != null && !mPlayer.isPlaying()) {
						mPlayer.play();
						if (mplayButton.isPlay()) {
							mplayButton.toggle();
						}
					} else if (mPlayer != null && mPlayer.isPlaying()) {
						mPlayer.pause();
						if (!mplayButton.isPlay()) {
							mplayButton.toggle();
						}
					}
					break;
				case R.id.forward_step1:
					seekToMillis(VIDEO_SEEKTIME_STEP1);
					break;
				case R.id.forward_step2:
					seekToMillis(VIDEO_SEEKTIME_STEP2);
					break;
				case R.id.forward_step3:
					seekToMillis(VIDEO_SEEKTIME_STEP3);
					break;
				case R.id.rewind_step1:
					seekToMillis(-VIDEO_SEEKTIME_STEP1);
					break;
				case R.id.rewind_step2:
					seekToMillis(-VIDEO_SEEKTIME_STEP2);
					break;
				case R.id.rewind_step3:
					seekToMillis(-VIDEO_SEEKTIME_STEP3);
					break;
			}
		}
	};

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

	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		// Each rotation applies the matching control visibility and player style through the same
		// method onCreate uses.
		initOrientationChange(configuration.orientation);
	}

	private void initOrientationChange(int orientation) {
		// Landscape hides the custom controls and details and gives the player its own minimal
		// controls; portrait does the opposite, and any other orientation value changes nothing.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mPlayButtonLayout.setVisibility(View.GONE);
			videoDetailsLayout.setVisibility(View.GONE);
			// Before initialization mPlayer is null; the style is then chosen in
			// onInitializationSuccess from the control layout's visibility.
			if(mPlayer != null) {
				mPlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
			}
		}
		if(orientation == Configuration.ORIENTATION_PORTRAIT){
			mPlayButtonLayout.setVisibility(View.VISIBLE);
			videoDetailsLayout.setVisibility(View.VISIBLE);
			if(mPlayer != null) {
				mPlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
			}

		}
	}
}

// Stand-in for the YouTube Android Player API, not served by the registry.
// No video is shown: the player keeps the loaded video id and a play clock (SystemClock, so a
// Robolectric test advances it with the main looper), and posts the listener events to the main
// thread as the real player does. Every stand-in video lasts VIDEO_LENGTH_MILLIS.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    static final int VIDEO_LENGTH_MILLIS = 10 * 60 * 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (TextUtils.isEmpty(developerKey)) throw new IllegalArgumentException("Developer key cannot be null or empty");
        // Initialization always succeeds in this stub, with a new player and wasRestored false,
        // while the real view can fail, for instance when the YouTube service is missing.
        handler.post(() -> listener.onInitializationSuccess(this, new Player(), false));
    }

    private class Player implements YouTubePlayer {
        private PlayerStateChangeListener stateListener;
        private PlaybackEventListener playbackListener;
        private PlayerStyle style = PlayerStyle.DEFAULT;
        private boolean showFullscreenButton = true;
        private String videoId;
        private boolean playing;
        private int position;
        private long playStartedAt;
        private final Runnable ended = () -> {
            position = VIDEO_LENGTH_MILLIS;
            playing = false;
            if (playbackListener != null) playbackListener.onStopped();
            if (stateListener != null) stateListener.onVideoEnded();
        };

        @Override
        public void loadVideo(String videoId) {
            loadVideo(videoId, 0);
        }

        @Override
        public void loadVideo(String videoId, int timeMillis) {
            handler.removeCallbacks(ended);
            this.videoId = videoId;
            playing = false;
            position = Math.max(0, Math.min(timeMillis, VIDEO_LENGTH_MILLIS));
            handler.post(() -> {
                if (stateListener != null) stateListener.onLoading();
                if (TextUtils.isEmpty(videoId)) {
                    if (stateListener != null) stateListener.onError(ErrorReason.NOT_PLAYABLE);
                    return;
                }
                if (stateListener != null) stateListener.onLoaded(videoId);
                startPlaying();
                if (stateListener != null) stateListener.onVideoStarted();
            });
        }

        private void startPlaying() {
            if (playing) return;
            playing = true;
            playStartedAt = SystemClock.uptimeMillis();
            handler.postDelayed(ended, VIDEO_LENGTH_MILLIS - position);
            if (playbackListener != null) playbackListener.onPlaying();
        }

        @Override
        public void play() {
            if (!playing && videoId != null && position < VIDEO_LENGTH_MILLIS) handler.post(this::startPlaying);
        }

        @Override
        public void pause() {
            if (!playing) return;
            position = getCurrentTimeMillis();
            playing = false;
            handler.removeCallbacks(ended);
            handler.post(() -> {
                if (playbackListener != null) playbackListener.onPaused();
            });
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public int getCurrentTimeMillis() {
            if (!playing) return position;
            return (int) Math.min(VIDEO_LENGTH_MILLIS, position + SystemClock.uptimeMillis() - playStartedAt);
        }

        @Override
        public void seekToMillis(int milliSeconds) {
            boolean wasPlaying = playing;
            handler.removeCallbacks(ended);
            playing = false;
            position = Math.max(0, Math.min(milliSeconds, VIDEO_LENGTH_MILLIS));
            handler.post(() -> {
                if (playbackListener != null) playbackListener.onSeekTo(position);
                if (wasPlaying) startPlaying();
            });
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
            // Style and fullscreen-button settings are only stored in this stub and change
            // nothing, whereas the real player applies them to its controls.
            this.style = style;
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
            showFullscreenButton = show;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackListener = listener;
        }
    }
}

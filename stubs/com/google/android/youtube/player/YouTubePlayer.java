// Stand-in for the YouTube Android Player API, not served by the registry: the player a YouTubePlayerView hands out.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    enum PlayerStyle { DEFAULT, MINIMAL, CHROMELESS }

    /**
     * ErrorReason holds only NOT_PLAYABLE in this stub, while the real API defines further reasons
     * such as NETWORK_ERROR.
     */
    enum ErrorReason { NOT_PLAYABLE }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    void loadVideo(String videoId);

    void loadVideo(String videoId, int timeMillis);

    void play();

    void pause();

    boolean isPlaying();

    int getCurrentTimeMillis();

    void seekToMillis(int milliSeconds);

    void setPlayerStyle(PlayerStyle style);

    void setShowFullscreenButton(boolean show);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setPlaybackEventListener(PlaybackEventListener listener);
}

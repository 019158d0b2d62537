// Stand-in for com.flipkart.youtubeview (inline-youtube-view), not served by the registry: player events.
package com.flipkart.youtubeview.listener;

public interface YouTubeEventListener {
    void onReady();

    void onPlay(int currentTime);

    void onPause(int currentTime);

    void onStop(int currentTime, int totalDuration);

    void onBuffering(int currentTime, boolean isBuffering);

    void onSeekTo(int currentTime, int newPositionMillis);

    void onInitializationFailure(String error);

    void onNativeNotSupported();

    void onCued();
}

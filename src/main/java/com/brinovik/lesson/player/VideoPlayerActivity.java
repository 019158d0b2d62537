/*
 * Plays one video full screen. onCreate removes the title bar, sets full-screen flags, inflates
 * the layout and reads the path from the launching intent's video_path extra. getInit then sizes
 * the VideoView to the display, attaches a MediaController for playback controls and starts
 * playback.
 */
package com.brinovik.lesson.player;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.general.Common;

public class VideoPlayerActivity extends Activity {

    DisplayMetrics dm;
    VideoView video_player_view;
    MediaController media_Controller;
    SurfaceView sur_View;
    String mVideoPath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView because Window.requestFeature must be
        // called before any content is added, or it throws.
        activateFullScreen();
        super.onCreate(savedInstanceState);
        Common.checkMemory(VideoPlayerActivity.this, "VideoPlayerActivity", false);
        setContentView(R.layout.activity_video_player);
        // The launching intent must carry extras holding a video_path string.
        mVideoPath = getIntent().getExtras().getString("video_path");
        getInit();
    }

    private void activateFullScreen() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void getInit() {
        video_player_view = (VideoView) findViewById(R.id.video_player_view);
        media_Controller = new MediaController(this);
        dm = new DisplayMetrics();
        // Fills dm with the display size in pixels, so the view's minimum size becomes the whole
        // screen, e.g. 1080 by 1920 on such a display.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        video_player_view.setMinimumWidth(width);
        video_player_view.setMinimumHeight(height);
        video_player_view.setMediaController(media_Controller);

        Common.putDebugLog("m_videoid:" + mVideoPath);
        video_player_view.setVideoPath(mVideoPath);
        // start() may follow setVideoPath directly, since VideoView defers actual playback until
        // the media is prepared.
        video_player_view.start();
    }


}

// Stand-in for com.flipkart.youtubeview (inline-youtube-view), not served by the registry.
// Shows the video thumbnail (16:9, loaded through the app's ImageLoader once the view is measured);
// a tap starts the stand-in player, which shows no video and reports onReady and onPlay(0).
package com.flipkart.youtubeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.brinovik.agcourse.general.Constants;
import com.flipkart.youtubeview.listener.YouTubeEventListener;
import com.flipkart.youtubeview.models.ImageLoader;

public class YouTubePlayerView extends FrameLayout {
    private final ImageView thumbnail;
    private String videoId;
    private YouTubeEventListener listener;
    private ImageLoader imageLoader;
    private boolean thumbnailLoaded;
    private boolean playing;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbnail = new ImageView(context);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbnail, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbnail.setOnClickListener(v -> {
            if (listener == null || playing) return;
            playing = true;
            listener.onReady();
            listener.onPlay(0);
        });
    }

    public void initPlayer(String apiKey, String videoId, String webViewUrl, int playerType,
                           YouTubeEventListener listener, Fragment fragment, ImageLoader imageLoader) {
        // apiKey, webViewUrl, playerType and fragment are ignored in this stub, whereas the
        // library uses them to build its native or WebView player.
        this.videoId = videoId;
        this.listener = listener;
        this.imageLoader = imageLoader;
        thumbnailLoaded = false;
        playing = false;
        requestLayout();
    }

    public void unbindPlayer() {
        // This only clears the playing flag in this stub; the library also releases the player it
        // created.
        playing = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = width * 9 / 16;
        setMeasuredDimension(width, height);
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        if (imageLoader != null && !thumbnailLoaded && width > 0) {
            thumbnailLoaded = true;
            imageLoader.loadImage(thumbnail, Constants.serverUrl("https://img.youtube.com/vi/") + videoId + "/0.jpg", height, width);
        }
    }
}

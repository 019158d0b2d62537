// Stand-in for com.flipkart.youtubeview (inline-youtube-view), not served by the registry: loads the video thumbnail.
package com.flipkart.youtubeview.models;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String url, int height, int width);
}

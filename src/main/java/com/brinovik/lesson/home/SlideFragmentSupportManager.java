/*
 * Builds the on-screen content of a lesson slide from lists of ContentElement objects and handles
 * what the user does with that content. renderContentElements reads each element's numeric content
 * type and adds a matching view to a LinearLayout: styled HTML text, a KatexView, an image, a
 * YouTube or Vimeo thumbnail or inline player, audio controls, or a PDF thumbnail. Taps on those
 * views lead to the rest of the class, which plays video, downloads and deletes local video
 * copies, sends audio commands to PlayAudioService, opens PDFs, and shows instruction cards and
 * the bookmark dialog. Much of the state is shared outside the class: the host SlideActivity's
 * lesson id, mode flags, YouTube player view and player containers, and the audio view that
 * PlayAudioService is currently tracking. onSlidePaused undoes that shared audio and video state
 * when a slide is left. getAllSolutionsForMatrix is a separate helper that lists the accepted
 * orders of a square grid under rotation.
 */
package com.brinovik.lesson.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.WebPlayerActivity;
import com.brinovik.agcourse.customviews.AhaImageView;
import com.brinovik.agcourse.customviews.KatexView;
import com.brinovik.agcourse.databinding.BookmarkDialogBinding;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.model.ContentElement;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.group.services.NetworkConnectionDetector;
import com.brinovik.lesson.general.DownloadProgressListener;
import com.brinovik.lesson.general.LessonCommon;
import com.brinovik.lesson.general.LessonConstants;
import com.brinovik.lesson.general.PlayAudioService;
import com.brinovik.lesson.general.ProgressDownloader;
import com.brinovik.lesson.lessonmodel.Bookmark;
import com.brinovik.lesson.lessonmodel.BookmarkNotes;
import com.brinovik.lesson.lessonmodel.BookmarkPointer;
import com.brinovik.lesson.lessonmodel.GetLessonResponse;
import com.brinovik.lesson.lessonmodel.GetLessonResponseAPIResponse;
import com.brinovik.lesson.localstorage.LessonDatabaseManager;
import com.brinovik.lesson.player.VideoPlayerActivity;
import com.flipkart.youtubeview.YouTubePlayerView;
import com.flipkart.youtubeview.listener.YouTubeEventListener;
import com.flipkart.youtubeview.models.ImageLoader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

import me.grantland.widget.AutofitTextView;

import retrofit2.Call;
import retrofit2.Response;

public class SlideFragmentSupportManager {

    /**
     * Every path that reads the lesson id, the mode flags or the player containers casts this to
     * SlideActivity, so those paths throw ClassCastException when the manager is built with any
     * other context.
     */
    private Context mContext;
    /**
     * Opened once in the constructor and used only by showBookmarkDialog to read and write the
     * slide's bookmark and its topic lists.
     */
    private LessonDatabaseManager lessonDatabaseManager = null;
    /**
     * Used only as the host fragment passed to the inline YouTube player's initPlayer.
     */
    private Fragment fragment = null;
    /**
     * Stays null until setDialogConfirmListener is called; in that case the Accept button in
     * showInstruction only hides the card.
     */
    private DialogConfirmListener dialogConfirmListener = null;
    /**
     * Scratch slot for addVideoThumbnailView. The method copies it into final locals right away
     * because the next thumbnail overwrites it before any click can happen.
     */
    private File file;

    /**
     * Keeps the context for inflating views, reading resources and the SlideActivity casts, and
     * opens the database manager straight away.
     */
    public SlideFragmentSupportManager(Context context, Fragment fragment) {
        this.mContext = context;
        lessonDatabaseManager = new LessonDatabaseManager(mContext);
        this.fragment = fragment;
    }

    /**
     * Holds a single listener, so a later call replaces the earlier one; passing null turns the
     * callback off.
     */
    public void setDialogConfirmListener (DialogConfirmListener dialogConfirmListener) {
        this.dialogConfirmListener = dialogConfirmListener;
    }

    /**
     * Adds a numbered heading and then the block's elements below it. The heading goes first
     * because views are appended to llContentBlock in call order. For roman = 2 the heading text
     * is whatever LessonCommon.intToRoman(2) returns, followed by ".".
     */
    protected void renderContentElementsWithNumbering (ArrayList <ContentElement> contentElement,
                                                       LinearLayout llContentBlock,
                                                       int roman) {

        TextView tv = addTextView (llContentBlock);

        // Indents the heading by the pad5 dimension on the left and pads it by the same amount on
        // top, so it stands apart from the previous block.
        LessonCommon.setMargins(tv,(int) mContext.getResources().getDimension( R.dimen.pad5), 0, 0, 0);
        tv.setPadding(0, (int) mContext.getResources().getDimension(R.dimen.pad5), 0, 0);

        Common.setFontStyle(String.format("fonts/%s",
                "OpenSans-Bold.ttf"), mContext.getAssets(), tv);
        tv.setText(LessonCommon.intToRoman(roman) + ".");
        renderContentElements (
                contentElement,
                llContentBlock
        );
    } // end of renderContentElementsWithNumbering

    /* This function takes content elements for a block, and does the
    follwoing:
        1. Renders the content as per the content_type
        2. Adds renderred element in linear layout container, i.e. llContentBlock
    */
    protected void renderContentElements (ArrayList <ContentElement> contentElement,
                                        LinearLayout llContentBlock) {
        // Views are appended in list order, so the on-screen order matches the list. An empty list
        // adds nothing, and a null list throws at size().
        for(int k = 0;k < contentElement.size(); k++) {
            ContentElement currContent = contentElement.get(k);
            GroupCommon.putDebugLog("currContent.getContent_text():" + currContent.getContent_type() + ":"
                            + currContent.getContent() + ":"
                            + currContent.toString());

            int content_type = currContent.getContent_type();
            // The codes are dispatched as follows: 1 and 5 give text, 2 an image, 3 a video, 4
            // maths, 6 a PDF, 7 a time-frame video and 11 audio. Code 10 adds no view, and any
            // other code adds a broken placeholder and opens the update prompt.
            switch(content_type) {
                case 4: // maths
                    KatexView mathview = addKatexView(llContentBlock);
                    mathview.setDisplayText(currContent.getContent());
                    break;
                case 1: // text
                    TextView tvText = addTextView (llContentBlock);
                    Common.setFontStyle(String.format("fonts/%s",
                            "OpenSans-Semibold.ttf"), mContext.getAssets(), tvText);
                    // When the content is null, the text view is still added but stays empty.
                    // Html.fromHtml turns markup such as bold tags into styled spans instead of
                    // showing the tags.
                    if (currContent.getContent() != null) {
                        tvText.setText(Html.fromHtml(currContent.getContent()));
                    }
                    break;
                case 3: { // video
                    // A null or empty video content adds no view at all, not even an error image.
                    if (Common.isNotNullOrEmpty(currContent.getContent())) {
                        String videoId, videoMode;
                        // Any content containing "vimeo" takes the Vimeo branch. Everything else
                        // is treated as a YouTube link, and its id comes from
                        // Common.extractYoutubeId.
                        if (currContent.getContent().contains("vimeo")) {
                            videoId = Common.extractVimeoId(currContent.getContent());
                            videoMode = "vimeo";
                            ImageView thumbImage = addVideoThumbnailView (llContentBlock, videoId, videoMode,currContent);
                            // No thumbnail is derived from a Vimeo id, so only the element's own
                            // thumbnailUrl can be shown, and the same URL serves both densities.
                            if(Common.isNotNullOrEmpty(currContent.getThumbnailUrl())){
                                loadImageURL(mContext,currContent.getThumbnailUrl(),currContent.getThumbnailUrl(),thumbImage,R.drawable.logo);
                            }else{
                                Common.displayProfileImage(mContext, "broken_url",
                                        thumbImage, R.drawable.logo);
                            }
                        } else {
                            videoId = Common.extractYoutubeId(currContent.getContent());
                            videoMode = "youtube";

                            // An empty YouTube id means the link could not be parsed, so a fixed
                            // error image takes the place of the video.
                            if (Common.isNonEmpty(videoId)) {
                                // With a download URL the video gets a tappable thumbnail with a
                                // download or delete control. Without one it is played inline,
                                // which needs the stored YouTube key.
                                if(Common.isNonEmpty(currContent.getDownloadUrl())) {
                                    ImageView thumbImage = addVideoThumbnailView(llContentBlock, videoId, videoMode, currContent);
                                    // Both resolution arguments are the same mqdefault still of
                                    // the video, so the density choice inside loadImageURL makes
                                    // no difference here.
                                    loadImageURL(mContext,
                                            com.brinovik.agcourse.general.Constants.serverUrl("http://img.youtube.com/vi/")+ videoId +"/mqdefault.jpg",
                                            com.brinovik.agcourse.general.Constants.serverUrl("http://img.youtube.com/vi/")+ videoId +"/mqdefault.jpg",
                                            thumbImage,R.drawable.logo);

                                } else {
                                    SharedPreferenceHelper sharedPreferenceHelper
                                            = new SharedPreferenceHelper(mContext);
                                    // The key is read from shared preferences every time an
                                    // element is rendered, so a key that arrives after
                                    // Common.callGetKeys is used on the next render.
                                    String youtubeKey = sharedPreferenceHelper.get_YOUTUBE_KEY();

                                    // Without a key, no view is added for this element; the user
                                    // sees a toast and Common.callGetKeys is called.
                                    if (Common.isNonEmpty(youtubeKey)) {
                                        addInLineYoutubePlayer(llContentBlock, videoId, youtubeKey);
                                    }else {
                                        Common.showToast(mContext, "Something went wrong. Please try again.");
                                        Common.callGetKeys(mContext, null, null, 2, true);
                                    }
                                }
                            } else {
                                // Shown only for YouTube-style content whose id came back empty.
                                addErrorImage(llContentBlock);
                            }
                        }
                    }
                }
                    break;
                case 11: { // audio
                    // Empty audio content adds nothing; otherwise the controls are built around a
                    // file in the local lesson folder.
                    if (Common.isNotNullOrEmpty(currContent.getContent())) {
                        addAudioThumbnailView(llContentBlock, currContent);
                    }
                }
                    break;

                case 2: { // image
                    GroupCommon.putDebugLog("image: " + currContent.getContent());
                    AhaImageView imageView = addImageView(llContentBlock);
                    // Each image in this list gets its own shared-element transition name from its
                    // index; for example, the third element is named "image_2".
                    ViewCompat.setTransitionName(imageView, "image_" + k);
                    // The image is fetched from the server in QR mode, for a web in-app course, or
                    // when the file is not present at the lesson path plus the content name. Only
                    // an offline course with the file on disk loads it locally.
                    if (((SlideActivity)mContext).isQRMode || ((SlideActivity)mContext).isWebInAppCourse ||
                            !Common.isFileExist(LessonCommon.getLessonPath(((SlideActivity)mContext).mLessonId)
                                    + currContent.getContent())) {
                        // An absolute path is resolved against the server root (isRoot true),
                        // while plain content is resolved against the mobile content folder
                        // (isRoot false). setUrl gets false for a remote URL and true for a local
                        // path.
                        if (currContent.getAbsolutePath() != null) {

                            String absoluteVideoUrl = com.brinovik.agcourse.general.Constants.serverUrl("https://lessons.example/") + currContent.getAbsolutePath();
                            Common.putDebugLog("Constants.SERVER_URL + currContent.getAbsolutePath():" + absoluteVideoUrl);

                            imageView.setUrl(absoluteVideoUrl, false);
                            loadImageFromServer(mContext, currContent.getAbsolutePath(),
                                    currContent.getAbsolutePath(),
                                    imageView, R.drawable.loading,
                                    true);
                        } else {

                            imageView.setUrl(com.brinovik.agcourse.general.Constants.serverUrl("https://lessons.example/mobileapp_content/") + currContent.getContent(), false);
                            loadImageFromServer(mContext, currContent.getContent(), currContent.getContent(),
                                    imageView, R.drawable.loading, false);
                        }
                    } else {
                        imageView.setUrl(LessonCommon.getLessonPath(((SlideActivity) mContext).mLessonId)
                                + currContent.getContent(), true);
                        // In this branch both mode flags are false, so loadImage always resolves
                        // to loadImageFromLocal.
                        loadImage(mContext, currContent.getContent(), currContent.getContent(),
                                imageView, R.drawable.loading);
                    }
                }

                break;

                case 7: { // video with time frames
                    GroupCommon.putDebugLog("video timeframe: " + currContent.getContent());

                    // The element needs at least one time frame. Only the first frame's video id
                    // chooses the thumbnail, and all frames go to the activity when the thumbnail
                    // is tapped.
                    if(Common.isNotNullOrEmpty(currContent) && Common.isNotNullOrEmpty(currContent.getVideoTimeFrames())) {
                        String videoID = currContent.getVideoTimeFrames().get(0).getVideoID();

                        ImageView thumbImage = addTimeFrameVideoThumbnailView (llContentBlock, currContent);
                        loadImageURL(mContext,
                                com.brinovik.agcourse.general.Constants.serverUrl("http://img.youtube.com/vi/")+ videoID +"/mqdefault.jpg",
                                com.brinovik.agcourse.general.Constants.serverUrl("http://img.youtube.com/vi/")+ videoID +"/mqdefault.jpg",
                                thumbImage,R.drawable.logo);
                    } else {
                        // finish() only asks the activity to close, so the loop still renders the
                        // remaining elements.
                        Common.showToast(mContext, LessonConstants.LN_ERROR_DATA_MISSING);
                        ((Activity)mContext).finish();
                    }
                }
                break;
                // Type 10 is accepted but adds no view.
                case 10:
                    break;
                case 6: // PDF
                    GroupCommon.putDebugLog("PDF File" + currContent.getContent());
                    addPDFThumbnailView(llContentBlock, currContent);
                    break;
                // Short text is rendered exactly like type 1 text.
                case 5: // short text
                    TextView tv = addTextView (llContentBlock);
                    Common.setFontStyle(String.format("fonts/%s",
                            "OpenSans-Semibold.ttf"), mContext.getAssets(), tv);
                    if (currContent.getContent() != null) {
                        tv.setText(Html.fromHtml(currContent.getContent()));
                    }
                    break;
                default :
                    // The broken view is added and showAlert runs once per unsupported element, so
                    // a block with two unknown types opens two update prompts.
                    addBrokenView (llContentBlock);
                    showAlert();
                    Common.putDebugLog("Unsupported custom type");
                    break;
            }
        }
    }

    // Add TextView for descriptive text.
    protected TextView addTextView (LinearLayout llContentBlock) {
        // Inflating with a null root drops the layout_ attributes of the inflated root, so
        // llContentBlock gives it the LinearLayout default params.
        LayoutInflater vi =
                (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.dynamic_textview, null);

        // The inner TextView is returned for styling, but the whole inflated view is what gets
        // added to the container.
        TextView tv = (TextView) v.findViewById(R.id.dynamic_text);
        llContentBlock.addView(v);

        return tv;
    } // end of addTextView


    protected AhaImageView addImageView (LinearLayout llContentBlock) {
        LayoutInflater vi =
                (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.dynamic_imageview, null);
        // The cast only works while dynamic_image in that layout is an AhaImageView.
        AhaImageView iv = (AhaImageView) v.findViewById(R.id.dynamic_image);

        llContentBlock.addView(v);
        return iv;
    }

    /**
     * No handle is returned; the error layout is fixed and needs no setup.
     */
    protected void addErrorImage (LinearLayout llContentBlock) {
        LayoutInflater vi =
                (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = vi.inflate(R.layout.dynamic_error_image, null);

        llContentBlock.addView(v);
    }

    /**
     * Used for unsupported content types. The inner image is returned, but renderContentElements
     * ignores it.
     */
    protected ImageView addBrokenView (LinearLayout llContentBlock) {
        LayoutInflater vi =
                (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = vi.inflate(R.layout.dynamic_broken_imageview, null);
        ImageView iv = (ImageView) v.findViewById(R.id.dynamic_broken_image);

        llContentBlock.addView(v);
        return iv;
    }

    /**
     * Builds a video thumbnail that plays a local copy when one exists and otherwise streams
     * through startYouTubeActivity. When the element has a download URL, it also shows a control
     * to download or delete that local copy.
     */
    protected ImageView addVideoThumbnailView (LinearLayout llContentBlock, final String video_id,
                                               final String mode, final ContentElement content) {
        LayoutInflater vi =
                (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = vi.inflate(R.layout.dynamic_video_thumbnail_view, null);
        ImageView downloadIcon = (ImageView) v.findViewById(R.id.download_icon);
        ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progress);
        RelativeLayout downloadLayout = (RelativeLayout) v.findViewById(R.id.download_layout);
        ImageView iv = (ImageView) v.findViewById(R.id.dynamic_thumbnail_image);

        // Each thumbnail keeps its own file; a previous video's file must not carry over
        file = null;

        if(Common.isNonEmpty(content.getDownloadUrl())) {

            try {
                // The local file name is the last path segment of the download URL. For example, a
                // URL path of /videos/abc123.mp4 gives idStr "abc123.mp4", and the file becomes
                // the lesson path plus "abc123.mp4".
                URI uri = new URI(content.getDownloadUrl());
                String path = uri.getPath();
                String idStr = path.substring(path.lastIndexOf('/') + 1);
                file = new File(LessonCommon.getLessonPath(((SlideActivity) mContext).mLessonId) + idStr);
            } catch (URISyntaxException e) {

            }
            // The copy is final so the click listener keeps this call's file even after the field
            // is overwritten by the next thumbnail.
            final File videoFile = file;

            // The download control is made visible only when there is a download URL; otherwise
            // the layout's own default visibility applies.
            downloadLayout.setVisibility(View.VISIBLE);

            /* Show download Delete icon according */
            if(videoFile != null && videoFile.exists()) {
                // Show delete button
                progressBar.setVisibility(View.GONE);
                downloadIcon.setImageResource(R.mipmap.ic_delete_grey);
            }
            else {
                //show download icon
                progressBar.setVisibility(View.GONE);
                downloadIcon.setImageResource(R.mipmap.ic_cloud_download);
            }

            downloadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // showDialog decides between downloading and deleting from whether the file
                    // exists at the moment of the click.
                    showDialog(mContext, content.getDownloadUrl(), videoFile, progressBar, downloadIcon);

                }
            });
        }
        // This copy is null when the element has no download URL, which makes every tap stream
        // online.
        final File playFile = file;

        llContentBlock.addView(v);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // File existence is checked on each tap. A download that finished after rendering
                // therefore plays locally, and a deleted copy falls back to streaming.
                if(playFile != null && playFile.exists()) {
                    /* Play video from local storage */
                    Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                    // VideoPlayerActivity reads the local file from the "video_path" extra.
                    intent.putExtra("video_path", playFile.getPath());
                    mContext.startActivity(intent);
                }
                else {
                    startYouTubeActivity(video_id, mode);
                }
            }
        });
        return iv;
    }

    /**
     * Adds an inline YouTube player for videoID. The player view and its containers live in static
     * or activity-wide SlideActivity fields, so only one inline player is bound at a time.
     */
    protected void addInLineYoutubePlayer(LinearLayout llContentBlock, final String videoID, String youtubeKey) {

        LayoutInflater vi =
                (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View playerView = vi.inflate(R.layout.dynamic_youtube_inline_player, null);
        // The previous inline player, possibly from another slide, is unbound and cleared before
        // this one takes the shared field.
        if (SlideActivity.ytPlayerView != null) {
            SlideActivity.ytPlayerView.unbindPlayer();
            SlideActivity.ytPlayerView = null;
        }

        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void loadImage(ImageView thumbnailView, String imageUrl, int height, int width) {
                Picasso
                        .with(thumbnailView.getContext())
                        .load(imageUrl)
                        .resize(width, height)
                        .centerCrop()
                        .into(thumbnailView);
            }
        };


        YouTubeEventListener listener = new YouTubeEventListener() {
            @Override
            public void onReady() {

                // The player's two containers are stored on the activity the first time the player
                // becomes ready or plays. resetYoutubePlayer needs them to restore the layout, and
                // they stay as stored until a reset clears them.
                if(((SlideActivity) mContext).playerContainer == null) {
                    ((SlideActivity) mContext).playerContainer
                            = (RelativeLayout) playerView.findViewById(R.id.player_container);
                    ((SlideActivity) mContext).playerContainer2
                            = (RelativeLayout) playerView.findViewById(R.id.player_container2);
                }
            }

            @Override
            public void onStop(int playerId, int totalTime) {
                // When playback stops, the container layout is put back the way resetYoutubePlayer
                // expects.
                resetYoutubePlayer();
            }

            @Override
            public void onPlay(int playerId) {

                if(((SlideActivity) mContext).playerContainer == null) {
                    ((SlideActivity) mContext).playerContainer
                            = (RelativeLayout) playerView.findViewById(R.id.player_container);
                    ((SlideActivity) mContext).playerContainer2
                            = (RelativeLayout) playerView.findViewById(R.id.player_container2);
                }
            }

            // Pause, buffering, seek, cue, initialization failure and unsupported-native events
            // are all ignored.
            @Override
            public void onPause(int playerId) {

            }

            @Override
            public void onBuffering(int playerId, boolean isBuffering) {

            }

            @Override
            public void onSeekTo(int playerId, int seekPosition) {

            }

            @Override
            public void onInitializationFailure(String errorCode) {

            }

            @Override
            public void onCued() {

            }

            @Override
            public void onNativeNotSupported() {

            }
        };

        final ImageView full_screen_button = (ImageView) playerView.findViewById(R.id.full_screen_button);
        SlideActivity.ytPlayerView = (YouTubePlayerView) playerView.findViewById(R.id.youtube_player_view);
        // This is the page that hosts the iframe player; it is passed to initPlayer together with
        // the key and the video id.
        String PLAYER_URL = "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html";

        try {
            // If initPlayer throws, the exception is printed and swallowed, and the view is still
            // added to the block below.
            SlideActivity.ytPlayerView.initPlayer(youtubeKey, videoID, PLAYER_URL, 2, listener, fragment, imageLoader);
        } catch (Exception e) {
            e.printStackTrace();
        }


        full_screen_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Full screen hands playback to the external player activity and then restores the
                // inline containers.
                startYouTubeActivity(videoID, "youtube");
                resetYoutubePlayer();
            }
        });
        llContentBlock.addView(playerView);
    }

    /**
     * Clears playerContainer, puts playerContainer2 back inside it, and then nulls both fields so
     * the next onReady or onPlay captures them again. It does nothing unless both containers were
     * captured. If an exception occurs it is printed, and the fields keep their values.
     */
    protected void resetYoutubePlayer() {
        if(((SlideActivity) mContext).playerContainer != null
                && ((SlideActivity) mContext).playerContainer2 != null) {
            try {
                ((SlideActivity) mContext).playerContainer.removeAllViewsInLayout();
                ((SlideActivity) mContext).playerContainer.addView(((SlideActivity) mContext).playerContainer2);
                ((SlideActivity) mContext).playerContainer = null;
                ((SlideActivity) mContext).playerContainer2 = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reuses the video thumbnail layout without wiring any download control. A tap hands the whole
     * element to Common.startYouTubeTimeFrameActivity.
     */
    protected ImageView addTimeFrameVideoThumbnailView (LinearLayout llContentBlock, final ContentElement content) {
        LayoutInflater vi =
                (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = vi.inflate(R.layout.dynamic_video_thumbnail_view, null);
        ImageView iv = (ImageView) v.findViewById(R.id.dynamic_thumbnail_image);

        llContentBlock.addView(v);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Common.startYouTubeTimeFrameActivity(mContext, content);
            }
        });
        return iv;
    }

    /**
     * The cast only works while dynamic_mathview in that layout is a KatexView; the caller sets
     * the text to render afterwards.
     */
    protected KatexView addKatexView (LinearLayout llContentBlock) {
        LayoutInflater vi =
                (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.dynamic_katexview, null);
        KatexView kv = (KatexView) v.findViewById(R.id.dynamic_mathview);

        llContentBlock.addView(v);
        return kv;
    }

    /**
     * Adds a PDF tile. The content string serves both as the title shown and as the name that
     * startPDFActivity opens.
     */
    protected void addPDFThumbnailView (LinearLayout llContentBlock,
                                        final ContentElement contentElement) {
        LayoutInflater vi =
                (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.dynamic_pdf_thumbnail, null);
        RelativeLayout rl = (RelativeLayout) v.findViewById(R.id.container_layout);
        TextView tvIconText = (TextView) v.findViewById(R.id.icon_text);
        TextView tvFileTitle = (TextView) v.findViewById(R.id.file_title);
        ImageView iv = (ImageView) v.findViewById(R.id.dynamic_thumbnail_image);

        tvFileTitle.setText(contentElement.getContent());

        String headingTypefacePath = String.format("fonts/%s", "OpenSans-Semibold.ttf");

        Common.setFontStyle(headingTypefacePath, mContext.getAssets(), tvFileTitle, tvIconText);

        llContentBlock.addView(v);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPDFActivity(contentElement.getContent());
            }
        });

        // The thumbnail always comes from the server's mobile content folder, whatever the course
        // mode.
        Common.displayimage(mContext,
                com.brinovik.agcourse.general.Constants.serverUrl("https://lessons.example/mobileapp_content/") + contentElement.getThumbnailUrl(),
                iv,
                R.mipmap.loader);

    }

    // Audio
    protected void addAudioThumbnailView (LinearLayout llContentBlock, final ContentElement element) {
        // Builds a row of audio controls for one file. All five buttons send their action through
        // controlAudioFile together with this row's view, and the view is what identifies the row.
        LayoutInflater vi =
                (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View viewOfCurrentAudioFile = vi.inflate(R.layout.dynamic_audio_thumbnail, null);

        final AutofitTextView audioTotalDuration = viewOfCurrentAudioFile
                .findViewById(R.id.total_duration);
        final ImageView btnPlayPause =  viewOfCurrentAudioFile
                .findViewById(R.id.dynamic_audio_play_pause);
        final ImageView btnStop =  viewOfCurrentAudioFile
                .findViewById(R.id.dynamic_audio_stop);
        final ImageView btnRestart =  viewOfCurrentAudioFile
                .findViewById(R.id.dynamic_audio_restart);
        final ImageView btnForward10sec =  viewOfCurrentAudioFile
                .findViewById(R.id.dynamic_audio_forward_10sec);
        final ImageView btnBackward10sec =  viewOfCurrentAudioFile
                .findViewById(R.id.dynamic_audio_rewind_10sec);

        llContentBlock.addView(viewOfCurrentAudioFile);

        // The audio path is always the local lesson folder plus the content; no server path is
        // built for audio.
        String audioFilePath = LessonCommon.getLessonPath(((SlideActivity)mContext).mLessonId)
                + element.getContent();

        // The duration label is shown only when Common.getDuration returns a non-empty string for
        // the local file; otherwise the label is hidden.
        String duration = Common.getDuration(new File(audioFilePath));

        if(Common.isNonEmpty(duration)) {
            audioTotalDuration.setVisibility(View.VISIBLE);
            audioTotalDuration.setText(duration);
        }
        else {
            audioTotalDuration.setVisibility(View.GONE);
        }

        String headingTypefacePath = String.format("fonts/%s", "OpenSans-Semibold.ttf");
        Common.setFontStyle(headingTypefacePath, mContext.getAssets(), audioTotalDuration);

        /* Set play/pause icon */
        Drawable playPauseDrawable = mContext.getResources().getDrawable(R.mipmap.ic_audio_play_pause);

        // Every row starts with the idle play/pause icon. controlAudioFile compares against this
        // same drawable to tell whether the row is playing.
        btnPlayPause.setImageDrawable(playPauseDrawable);

        btnPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action strings must match the case labels in controlAudioFile and the values
                // PlayAudioService reads from the "action" extra.
                controlAudioFile(viewOfCurrentAudioFile, audioFilePath,
                        "com.brinovik.lesson.general.PlayAudioService.ACTION_PLAY_PAUSE");
            }
        });

        btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controlAudioFile(viewOfCurrentAudioFile, audioFilePath,
                        "com.brinovik.lesson.general.PlayAudioService.ACTION_STOP");
            }
        });

        btnRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controlAudioFile(viewOfCurrentAudioFile, audioFilePath,
                        "com.brinovik.lesson.general.PlayAudioService.ACTION_RESTART");
            }
        });

        btnForward10sec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controlAudioFile(viewOfCurrentAudioFile, audioFilePath,
                        "com.brinovik.lesson.general.PlayAudioService.ACTION_SEEK_FORWARD_SEC_10");
            }
        });

        btnBackward10sec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controlAudioFile(viewOfCurrentAudioFile, audioFilePath,
                        "com.brinovik.lesson.general.PlayAudioService.ACTION_SEEK_BACKWARD_SEC_10");
            }
        });
    }

    /**
     * Updates the row's play/pause icon and the shared record of which row is active, then
     * forwards the action to PlayAudioService. The icon is toggled by comparing drawables, not by
     * asking the service, so it only reflects taps.
     */
    protected void controlAudioFile(View viewOfCurrentAudioFile, String audioFilePath, String action) {

        if(Common.isNonEmpty(audioFilePath)) {
            File audioFile = new File(audioFilePath);
            ImageView btnPlayPause =  viewOfCurrentAudioFile
                    .findViewById(R.id.dynamic_audio_play_pause);
            Drawable currentPlayPauseDrawable = btnPlayPause.getDrawable();
            Drawable playPauseDrawable = mContext.getResources().getDrawable(R.mipmap.ic_audio_play_pause);
            Drawable playPauseEnableddrawable = mContext.getResources().getDrawable(R.mipmap.ic_audio_play_pause_enabled);

            switch(action) {
                case "com.brinovik.lesson.general.PlayAudioService.ACTION_PLAY_PAUSE" :
                    // If the button shows the idle drawable it switches to the enabled drawable,
                    // and otherwise back to idle, so each tap flips the icon.
                    if (LessonCommon.areDrawablesIdentical(currentPlayPauseDrawable, playPauseDrawable)) {
                        btnPlayPause.setImageDrawable(playPauseEnableddrawable);
                    }
                    else {
                        btnPlayPause.setImageDrawable(playPauseDrawable);
                    }

                    // Example: row A is playing and the user taps play on row B. B's icon flips
                    // first. Because the shared view is A, not B, resetPlayIcon returns A's icon
                    // to idle, and then B becomes the shared view.
                    if(PlayAudioService.viewOfCurrentAudioFile == null) {
                        PlayAudioService.viewOfCurrentAudioFile = viewOfCurrentAudioFile;
                    }

                    if(PlayAudioService.viewOfCurrentAudioFile != viewOfCurrentAudioFile ) {
                        // User has started to play some other file. So first reset.
                        resetPlayIcon();
                        PlayAudioService.viewOfCurrentAudioFile = viewOfCurrentAudioFile;
                    }
                    break;

                case "com.brinovik.lesson.general.PlayAudioService.ACTION_STOP" :
                    // Stop only resets the icon when this row is the active one, so stopping an
                    // idle row leaves the active row's icon untouched.
                    if(PlayAudioService.viewOfCurrentAudioFile != null
                            && PlayAudioService.viewOfCurrentAudioFile == viewOfCurrentAudioFile) {
                        resetPlayIcon();
                    }
                    break;

                case "com.brinovik.lesson.general.PlayAudioService.ACTION_RESTART" :
                    if(PlayAudioService.viewOfCurrentAudioFile != null
                            && PlayAudioService.viewOfCurrentAudioFile == viewOfCurrentAudioFile) {
                        // Restart shows the enabled icon only for the active row; the service does
                        // the restarting itself.
                        btnPlayPause.setImageDrawable(playPauseEnableddrawable);
                    }
                    break;

                // The seek actions change no UI; they only reach the service below.
                case "com.brinovik.lesson.general.PlayAudioService.ACTION_SEEK_BACKWARD_SEC_10" :
                    if(PlayAudioService.viewOfCurrentAudioFile != null
                            && PlayAudioService.viewOfCurrentAudioFile == viewOfCurrentAudioFile) {

                    }
                    break;

                case "com.brinovik.lesson.general.PlayAudioService.ACTION_SEEK_FORWARD_SEC_10" :
                    if(PlayAudioService.viewOfCurrentAudioFile != null
                            && PlayAudioService.viewOfCurrentAudioFile == viewOfCurrentAudioFile) {

                    }
                    break;
            }

            // Every action, including those that changed no icon, is sent to the service with the
            // file path and the action string, and the service does the actual playback.
            Intent intent = new Intent(mContext, PlayAudioService.class);
            intent.putExtra("audio_file_name", audioFilePath);
            intent.putExtra("action", action);
            mContext.startService(intent);
        }
        else {
            // Reached only when the path is empty.
            Common.showToast(mContext, "Error playing audio");
        }
    }

    /**
     * Clears a slide's media state when it is paused. In order, it puts the active audio row's
     * icon back to idle, stops the audio service, releases the shared inline YouTube player, and
     * restores the player containers.
     */
    public void onSlidePaused() {
        resetPlayIcon();

        Intent intent = new Intent(mContext, PlayAudioService.class);
        mContext.stopService(intent);

        if(SlideActivity.ytPlayerView != null) {
            SlideActivity.ytPlayerView.unbindPlayer();
            SlideActivity.ytPlayerView = null;
        }

        resetYoutubePlayer();
    } // end of onSlidePaused

    // Reset the play/pause icon of the current audio back to its idle state
    protected void resetPlayIcon() {
        // Only the row held in PlayAudioService's static field is touched. That field is shared,
        // so the row may belong to a different slide than the one calling.
        if(PlayAudioService.viewOfCurrentAudioFile != null) {
            ImageView btnPlayPause =  PlayAudioService.viewOfCurrentAudioFile
                    .findViewById(R.id.dynamic_audio_play_pause);
            Drawable playPauseDrawable = mContext.getResources().getDrawable(R.mipmap.ic_audio_play_pause);

            btnPlayPause.setImageDrawable(playPauseDrawable);
        }
    } // end of resetPlayIcon

    private void startPDFActivity(String pdf_name) {

        // In QR or web in-app mode the PDF is opened from the server in an external viewer. When
        // the device is offline, nothing happens and no message is shown.
        if(((SlideActivity)mContext).isQRMode || ((SlideActivity)mContext).isWebInAppCourse) {
            if(Common.isConnected(mContext)) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(com.brinovik.agcourse.general.Constants.serverUrl("https://lessons.example/mobileapp_content/") + pdf_name));
                mContext.startActivity(intent);
            }
        } else {
            String pdf_path = LessonCommon.getLessonPath(((SlideActivity)mContext).mLessonId) + pdf_name;
            File file = new File(pdf_path);
            if (file.exists()) {
                Uri target = FileProvider.getUriForFile(mContext,
                        "com.brinovik.agcourse.provider", file);


                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(target, "application/pdf");
                    // setFlags replaces all earlier flags and addFlags adds to them. Swapping
                    // these two lines would drop the read grant, and the external viewer could not
                    // open the file.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Common.showToast(mContext, "Sorry. PDF Viewer not available");
                }
            } else {
                Common.showToast(mContext, "File not found");
            }
        }
    }

    /**
     * Adds an empty statement layout to the container and tags it with frame_order, so the view
     * can later be matched to its frame by that tag.
     */
    protected View addStatement(String frame_order, LinearLayout llLearnContainer){

        LayoutInflater vi =
                (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View v = vi.inflate(R.layout.dynamic_multimix_statement, null);
        final LinearLayout questionContainer = (LinearLayout) v.findViewById(R.id.question_container);

        v.setTag(frame_order);
        llLearnContainer.addView(v);

        return v;
    }

    /**
     * Prompts the user to update the app. It is used for content types this version cannot render.
     */
    protected void showAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("New version is available on PlayStore. Please update.")
                .setCancelable(true)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        final String appPackageName = mContext.getPackageName(); // getPackageName() from Context or Activity object
                        try {
                            // The market scheme opens the Play Store app. If no app handles it,
                            // the same listing is opened in the browser instead.
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.show();
    }

    /**
     * Asks whether to download or delete a video's local copy. The question asked depends on
     * whether destFile exists when the dialog opens.
     */
    public void showDialog(Context context, final String url, final File destFile,
                           final ProgressBar progress, final ImageView icon) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.group_dialog_custom, null);
        TextView tvDialogTitle = (TextView)dialogView.findViewById(R.id.dialog_title);
        TextView tvDialogMessage = (TextView)dialogView.findViewById(R.id.dialog_message);

        final AlertDialog.Builder dialogBuilder =
                new AlertDialog.Builder(context);

        String typeface;
        typeface = "fonts/OpenSans-Semibold.ttf";
        GroupCommon.setFontStyle(typeface, context.getAssets(), tvDialogMessage);

        tvDialogTitle.setVisibility(View.GONE);
        if(destFile != null && !destFile.exists()) {
            tvDialogMessage.setText("Do you want to download this video?");
        }
        else {
            tvDialogMessage.setText(
                    "Do you want to remove this video from local storage? \n(You can anyway later watch it online OR download again)");
        }
        dialogBuilder.setView(dialogView);
        // The positive button gets no listener here because the real one is attached after show().
        dialogBuilder.setPositiveButton("Yes", null);
        dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        // getButton only returns the buttons once the dialog has been shown. BUTTON1 and BUTTON2
        // are the older names for the positive and negative buttons.
        GroupCommon.setFontStyle(typeface, context.getAssets(), dialog.getButton(AlertDialog.BUTTON1),
                dialog.getButton(AlertDialog.BUTTON2));


        // With a listener set directly on the button, the dialog no longer closes by itself, so it
        // is dismissed explicitly.
        dialog.getButton(AlertDialog.BUTTON1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Existence is checked again at confirm time, so the action matches the file's
                // state at that moment rather than when the dialog opened.
                if(destFile != null && !destFile.exists()) {
                    boolean isConnected = NetworkConnectionDetector.isConnected(mContext);

                    if (isConnected) {

                        // The download starts before the progress bar is reset to 0 and shown; the
                        // icon stays hidden until the downloader reports completion or an
                        // interruption.
                        startDownload(url, destFile, progress, icon);

                        progress.setVisibility(View.VISIBLE);
                        progress.setProgress(0);

                        icon.setVisibility(View.GONE);
                    } else {
                        GroupCommon.showToast(mContext,"Check the network connection.");
                    }
                }
                else {
                    // Deleting the copy puts the download icon back. Thumbnail taps then stream
                    // online, because they check existence on each tap.
                    GroupCommon.deleteRecursive(destFile);
                    icon.setImageResource(R.mipmap.ic_cloud_download);
                }
            }
        });
    }

    /**
     * Downloads url into destFile through ProgressDownloader and reflects progress on this
     * thumbnail's progress bar and icon.
     */
    private void startDownload(final String url, final File destFile,
                               final ProgressBar progress, final ImageView icon) {
        ProgressDownloader downloader = new ProgressDownloader(url, destFile, new DownloadProgressListener() {
            /**
             * Update status in screen after progress download percentage
             *
             * @param totalBytes
             * @param downloadedBytes
             * @param isCompleted
             * @param extractPath
             */
            @Override
            public void update(long totalBytes, long downloadedBytes,
                               boolean isCompleted, File extractPath, int mProductId) {

                if(!isCompleted) {
                    // The value is multiplied by 100 in long arithmetic before dividing, which
                    // keeps whole percents. For example, 2,500,000 of 10,000,000 bytes gives
                    // 250,000,000 / 10,000,000 = 25.
                    int p = (int)((downloadedBytes * 100) / totalBytes);
                    progress.setProgress(p);
                }
                else {
                    /* Downloading completed. Update UI */
                    ((SlideActivity)mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            progress.setVisibility(View.GONE);
                            icon.setVisibility(View.VISIBLE);
                            icon.setImageResource(R.mipmap.ic_delete_grey);
                        }
                    });
                }
            }

            /**
             * Update status of download while it is interrupted
             *
             * @param errorCode
             * @param message
             */
            @Override
            public void downloadCancelledOrInterrupted(final int errorCode, final String message) {

                GroupCommon.putDebugLog("downloadCancelledOrInterrupted - ");

                ((SlideActivity)mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.setVisibility(View.GONE);
                        icon.setVisibility(View.VISIBLE);
                        // An interrupted download shows the download icon again so the user can
                        // retry.
                        icon.setImageResource(R.mipmap.ic_cloud_download);

                        // Error code 1001 is the only code that gets its own message; every other
                        // code just restores the icon.
                        if (errorCode == 1001) {
                            Common.showToast(mContext, "No Space Available");
                        }
                    }
                });
            }

            // The lesson-pack callbacks are part of the listener interface and do nothing for a
            // single video download.
            @Override
            public void decompressCompleted(int lesson_id, File extractPath) {
            }

            @Override
            public void getLessonPackFailure(Call<GetLessonResponse> call, Throwable t) {
            }

            @Override
            public void getLessonPackSuccess(Call<GetLessonResponse> call, Response<GetLessonResponse> response) {
            }

            @Override
            public void getLessonResponseFailure(Call<GetLessonResponseAPIResponse> call, Throwable t) {
            }

            @Override
            public void getLessonResponseSuccess(Call<GetLessonResponseAPIResponse> call, Response<GetLessonResponseAPIResponse> response, int productId) {
            }
        }, 0);
        downloader.download(0,0);
    }

    /**
     * Needs a network connection; offline it only shows a toast. The inline player is restored
     * before leaving. "vimeo" in any letter case opens WebPlayerActivity, and any other mode, null
     * included, goes to Common.startYouTubeActivity.
     */
    protected void startYouTubeActivity(String video_id, String mode) {
        if(Common.isConnected(mContext)) {
            resetYoutubePlayer();
            if (mode != null && mode.equalsIgnoreCase("vimeo")) {
                Intent intent = new Intent(mContext, WebPlayerActivity.class);
                intent.putExtra("videoid", video_id);
                intent.putExtra("mode", mode);
                mContext.startActivity(intent);
            } else {
                Common.startYouTubeActivity(mContext, video_id);
            }
        } else {
            Common.showToast(mContext, "You are not connected to internet");
        }

    }

    /**
     * Picks one of two URLs by screen density. At a density of 1.5 or below the low-resolution URL
     * is preferred, and above it the high-resolution one. For example, density 1.0 loads the low
     * URL and 2.0 the high one; each falls back to the other when its own is empty, and nothing is
     * loaded when both are empty.
     */
    public void loadImageURL(Context context, String low_res_url, String high_res_url,
                             ImageView ivAnswer,int placeholderId){
        float densityDpi = context.getResources().getDisplayMetrics().density;
        if(densityDpi <= 1.5){
            if(Common.isNonEmpty(low_res_url)){
                Common.displayimage(context, low_res_url, ivAnswer, placeholderId);
            }else if(Common.isNonEmpty(high_res_url)) {
                Common.displayimage(context, high_res_url, ivAnswer, placeholderId);
            }
        }else{
            if(Common.isNonEmpty(high_res_url)) {
                Common.displayimage(context, high_res_url, ivAnswer, placeholderId);
            }else if(Common.isNonEmpty(low_res_url)){
                Common.displayimage(context, low_res_url, ivAnswer, placeholderId);
            }

        }
    }

    /**
     * Uses the same density rule as loadImageURL, but on relative paths. isRoot chooses the server
     * root or the mobile content folder as the prefix. For example, with isRoot false the path
     * img/a.png is loaded from the content folder plus "img/a.png".
     */
    public void loadImageFromServer(Context context,
                                         String low_res_path, String high_res_path,
                                         ImageView ivAnswer,int placeholderId, boolean isRoot){

        String image_prefix;
        if(!isRoot) {
            image_prefix = com.brinovik.agcourse.general.Constants.serverUrl("https://lessons.example/mobileapp_content/");
        } else {
            image_prefix = com.brinovik.agcourse.general.Constants.serverUrl("https://lessons.example/");
        }

        Common.putDebugLog("image_prefix + low_res_path:" + image_prefix + low_res_path
                + "::image_prefix + high_res_path:" + image_prefix + high_res_path);

        float densityDpi = context.getResources().getDisplayMetrics().density;
        if(densityDpi <= 1.5){
            if(Common.isNonEmpty(low_res_path)){
                Common.displayimage(context, image_prefix + low_res_path, ivAnswer, placeholderId);
            }else if(Common.isNonEmpty(high_res_path)) {
                Common.displayimage(context, image_prefix + high_res_path, ivAnswer, placeholderId);
            }
        }else{
            if(Common.isNonEmpty(high_res_path)) {
                Common.displayimage(context, image_prefix + high_res_path, ivAnswer, placeholderId);
            }else if(Common.isNonEmpty(low_res_path)){
                Common.displayimage(context, image_prefix + low_res_path, ivAnswer, placeholderId);
            }

        }
    }

    /**
     * Uses the same density rule on paths relative to the current lesson folder. The lesson id
     * comes from mContext, not from the context argument.
     */
    public void loadImageFromLocal(Context context,
                                   String low_res_path, String high_res_path,
                                   ImageView ivAnswer, int placeholderId){
        float densityDpi = context.getResources().getDisplayMetrics().density;
        if(densityDpi <= 1.5){
            if(Common.isNonEmpty(low_res_path)){
                Common.displayLocalFile(context, LessonCommon.getLessonPath(((SlideActivity)mContext).mLessonId)
                        + low_res_path, ivAnswer, false);
            }else if(Common.isNonEmpty(high_res_path)) {
                Common.displayLocalFile(context, LessonCommon.getLessonPath(((SlideActivity)mContext).mLessonId) + high_res_path, ivAnswer, false);
            }
        }else{
            if(Common.isNonEmpty(high_res_path)) {
                Common.displayLocalFile(context, LessonCommon.getLessonPath(((SlideActivity)mContext).mLessonId) + high_res_path, ivAnswer, false);
            }else if(Common.isNonEmpty(low_res_path)){
                Common.displayLocalFile(context, LessonCommon.getLessonPath(((SlideActivity)mContext).mLessonId) + low_res_path, ivAnswer, false);
            }

        }
    }

    public void loadImage(Context context, String low_res_path, String high_res_path,
                          ImageView ivAnswer, int placeholderId) {
        // Only these two mode flags decide the source: either one set means the server's content
        // folder, otherwise the local lesson folder.
        if(((SlideActivity) mContext).isQRMode || ((SlideActivity)mContext).isWebInAppCourse) {
            loadImageFromServer(context, low_res_path, high_res_path, ivAnswer, placeholderId, false);
        } else {
            loadImageFromLocal(context, low_res_path, high_res_path, ivAnswer, placeholderId);
        }
    }

    /**
     * Returns the accepted orders of a grid keyed by rotation angle. Key 0 holds the given order.
     * With rotateFlag, key 180 is added, and for a full square grid keys 270 and 90 are added too.
     * Example, 2x2 with order [a,b,c,d]: 180 gives [d,c,b,a], 270 gives [b,d,a,c] and 90 gives
     * [c,a,d,b].
     */
    public HashMap <Integer, ArrayList <Integer>> getAllSolutionsForMatrix
            (ArrayList <Integer> correctOrder, int matrixSize,
             boolean rotateFlag) {

        HashMap<Integer, ArrayList<Integer>> distinctSolutions = new HashMap<>();

        int totalCells = matrixSize * matrixSize;
        int listSize = correctOrder.size();
        boolean matrixSquare = false;
        // The grid counts as square only when the list holds exactly matrixSize squared entries.
        // For example, 9 entries with matrixSize 3 pass, but 8 entries do not, and then only keys
        // 0 and 180 are returned.
        if(totalCells == listSize) {
            matrixSquare = true;
        }

        // The caller's list itself is stored under key 0, so later changes to it show up in this
        // entry.
        distinctSolutions.put(0, correctOrder);

        if(!rotateFlag) {
            // If question not for all 4 rotated images (i.e. 0, 90, 180 and 270 degree)
            return distinctSolutions;
        }

        // Reversing the cell order of a grid is the same as turning it 180 degrees.
        ArrayList<Integer> rotated180 = LessonCommon.reverseList(correctOrder);
        distinctSolutions.put(180, rotated180);
        if(!matrixSquare) {
            return distinctSolutions;
        }

        // Order after rotating by 270 degrees
        ArrayList<Integer> rotated270 = new ArrayList<>();

        for(int index = 0; index < listSize; index++) {
            // Cell (row r, column c) of the result takes the source cell at row c, column
            // matrixSize minus 1 minus r. In the 2x2 example, index 2 (r=1, c=0) reads source
            // index 0*2+0 = 0, which is a.
            int rowIndex = index / matrixSize; // index of row in 0 based array
            int columnIndex = index % matrixSize; // index of column in 0 based array

            rowIndex = columnIndex;
            columnIndex = matrixSize - (index / matrixSize + 1); // 0 based array

            int arrayIndex = rowIndex * matrixSize + columnIndex;

            // add(index, ...) appends here, because index always equals the list's current size.
            rotated270.add(index, correctOrder.get(arrayIndex));
        }

        distinctSolutions.put(270, rotated270);

        // Order after rotating by 90 degrees
        ArrayList<Integer> rotated90 = LessonCommon.reverseList(rotated270);

        distinctSolutions.put(90, rotated90);
        return distinctSolutions;
    } // End of getAllSolutionsForMatrix

    /**
     * Shows the card in one of two modes. With a confirmation message it shows a question with
     * Accept and Cancel buttons. Without one it shows the instruction elements and a close button.
     * Listeners are set again on every call, so the card can be reused.
     */
    protected void showInstruction(final View card, ArrayList <ContentElement> instructionBlockContent
            , String confirmationMessage, String mainInstruction) {
        card.setVisibility(View.VISIBLE);
        LinearLayout llContainer = (LinearLayout) card
                .findViewById(R.id.content_container);
        ImageButton ibClose = (ImageButton) card
                .findViewById(R.id.close_button);
        Button btnAccept = (Button) card
                .findViewById(R.id.accept_button);
        Button btnCancel = (Button) card
                .findViewById(R.id.cancel_button);
        LinearLayout llButtonLayout = (LinearLayout) card
                .findViewById(R.id.button_layout);
        TextView tvDialogTitleText = (TextView) card
                .findViewById(R.id.dialog_title);
        // When mainInstruction is null, the overlay title keeps whatever visibility and text it
        // already had.
        if(mainInstruction != null) {
            TextView tvInstructionTitle = (TextView) card
                    .findViewById(R.id.overlay_title);
            tvInstructionTitle.setVisibility(View.VISIBLE);
            String headingTypefacePath = String.format("fonts/%s",
                    "OpenSans-Bold.ttf");
            GroupCommon.setFontStyle(headingTypefacePath, mContext.getAssets(), tvInstructionTitle);
            tvInstructionTitle.setText(mainInstruction);
        }

        // A non-empty confirmation message hides the content area and the close button, so only
        // the message and the two buttons remain.
        if(Common.isNonEmpty(confirmationMessage)) {
            llButtonLayout.setVisibility(View.VISIBLE);
            tvDialogTitleText.setVisibility(View.VISIBLE);
            ibClose.setVisibility(View.GONE);
            String headingTypefacePath = String.format("fonts/%s",
                    "OpenSans-Semibold.ttf");

            GroupCommon.setFontStyle(headingTypefacePath, mContext.getAssets(),
                    tvDialogTitleText, btnAccept, btnCancel);

            llContainer.setVisibility(View.GONE);
            tvDialogTitleText.setText(confirmationMessage);
            btnAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The card is hidden before the callback runs, so the listener sees it already
                    // closed.
                    card.setVisibility(View.GONE);
                    if (dialogConfirmListener != null) {
                        dialogConfirmListener.onConfirmClicked();
                    }
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    card.setVisibility(View.GONE);
                }
            });
        } else {
            llButtonLayout.setVisibility(View.GONE);
            ibClose.setVisibility(View.VISIBLE);
            llContainer.setVisibility(View.VISIBLE);
            tvDialogTitleText.setVisibility(View.GONE);
            // The container is cleared before rendering, so showing the card again does not stack
            // a second copy of the instructions.
            llContainer.removeAllViews();
            if (Common.isNotNullOrEmpty(instructionBlockContent)) {
                renderContentElements(instructionBlockContent, llContainer);
            }
        }

        // Set in both modes; in confirmation mode the button is hidden, so the listener only
        // matters in content mode.
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                card.setVisibility(View.GONE);
            }
        });
    }

    // Bookmark dialog of the current slide: add, edit or delete its bookmark; the icon shows whether it is bookmarked
    protected void showBookmarkDialog(final ImageView bookmarkIcon, int slideId) {
        // A bookmark is identified by course, lesson, element and slide together, so the same
        // slide id under another element is a separate bookmark.
        final BookmarkPointer bookmarkPointer = new BookmarkPointer(((SlideActivity) mContext).mCourseId,
                ((SlideActivity) mContext).mLessonId, ((SlideActivity) mContext).elementId, slideId);
        // A null result puts the dialog into add mode; otherwise its fields are filled from the
        // stored notes and it edits that bookmark.
        final Bookmark storedBookmark = lessonDatabaseManager.getMyBookmarkFromDB(bookmarkPointer);
        final BookmarkDialogBinding binding = BookmarkDialogBinding.inflate(LayoutInflater.from(mContext));

        GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf", mContext.getAssets(), binding.dialogTitle);
        if (storedBookmark != null) {
            binding.dialogTitle.setText("Edit Bookmark");
            binding.bookmarkTopic.setText(storedBookmark.getBookmarkNotes().getUserTopic());
            binding.bookmarkTitle.setText(storedBookmark.getBookmarkNotes().getBookmarkTitle());
            binding.bookmarkNotes.setText(storedBookmark.getBookmarkNotes().getNotesText());
        } else {
            binding.dialogTitle.setText("Add Bookmark");
            binding.bmDeleteButton.setVisibility(View.GONE);
        }

        // the course's topics and the user's own earlier topics as suggestions
        ArrayList<String> topics = new ArrayList<>();
        // Either list may be null, in which case it simply adds no suggestions.
        ArrayList<String> adminTopics = lessonDatabaseManager.getBookmarkAdminTopicStrings(bookmarkPointer.getCourseId());
        ArrayList<String> userTopics = lessonDatabaseManager.getBookmarkUserTopicsString(bookmarkPointer.getCourseId());
        if (adminTopics != null) {
            topics.addAll(adminTopics);
        }
        if (userTopics != null) {
            topics.addAll(userTopics);
        }
        // Suggestions appear after a single typed character.
        binding.bookmarkTopic.setThreshold(1);
        binding.bookmarkTopic.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, topics));

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
        dialogBuilder.setView(binding.getRoot());
        // A null listener here, replaced after show(), keeps the dialog open when validation
        // fails; Cancel keeps the default closing behavior.
        dialogBuilder.setPositiveButton("Save", null);
        dialogBuilder.setNegativeButton("Cancel", null);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String topic = binding.bookmarkTopic.getText().toString().trim();
                // A topic made only of spaces is empty after trimming, so it is rejected the same
                // way.
                if (!Common.isNonEmpty(topic)) {
                    Common.showToast(mContext, "Please enter a topic");
                    return;
                }
                // the list groups bookmarks by the topic's name; a course topic also keeps its id
                BookmarkNotes bookmarkNotes = new BookmarkNotes();
                bookmarkNotes.setTopicId(lessonDatabaseManager.getBookmarkTopicId(topic));
                bookmarkNotes.setUserTopic(topic);
                bookmarkNotes.setBookmarkTitle(binding.bookmarkTitle.getText().toString().trim());
                bookmarkNotes.setNotesText(binding.bookmarkNotes.getText().toString().trim());
                Bookmark bookmark = new Bookmark();
                bookmark.setBookmarkPointer(bookmarkPointer);
                bookmark.setBookmarkNotes(bookmarkNotes);
                // A bookmark that existed when the dialog opened is updated; otherwise a new one
                // is inserted.
                if (storedBookmark == null) {
                    lessonDatabaseManager.addMyBookmarkToDB(bookmark);
                } else {
                    lessonDatabaseManager.updateMyBookmarkInDB(bookmark);
                }
                bookmarkIcon.setImageResource(R.mipmap.ic_bookmark_filled);
                dialog.dismiss();
            }
        });

        // The delete button is hidden in add mode, so this only runs for a stored bookmark.
        binding.bmDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lessonDatabaseManager.deleteMyBookmarkFromDB(bookmarkPointer);
                // After deleting, the icon shows the system's empty star.
                bookmarkIcon.setImageResource(android.R.drawable.btn_star_big_off);
                dialog.dismiss();
            }
        });
    }

    /**
     * Callback for the Accept button of a confirmation card in showInstruction; it is called after
     * the card is hidden.
     */
    public interface DialogConfirmListener {
        void onConfirmClicked();
    }

}

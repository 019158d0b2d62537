/*
 * Plays one audio file at a time with a MediaPlayer, driven by started-service intents whose
 * extras name an action and an audio file path. Play/pause toggles the player when the named file
 * is the current one; otherwise it replaces the player. Stop, restart and seek act only on the
 * current file. A file that exists locally plays directly; a missing one is streamed by name from
 * the server when online. On completion, the play icon in the shared static view is reset and the
 * service stops itself.
 */
package com.brinovik.lesson.general;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.general.Common;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.group.services.NetworkConnectionDetector;

import java.io.File;

public class PlayAudioService extends Service implements MediaPlayer.OnCompletionListener {

    /**
     * Set from outside the service. resetPlayIcon restores its icon and sets it back to null.
     */
    public static View viewOfCurrentAudioFile;
    public static final String ACTION_PLAY_PAUSE = "com.brinovik.lesson.general.PlayAudioService.ACTION_PLAY_PAUSE";
    public static final String ACTION_STOP = "com.brinovik.lesson.general.PlayAudioService.ACTION_STOP";
    public static final String ACTION_RESTART = "com.brinovik.lesson.general.PlayAudioService.ACTION_RESTART";
    public static final String ACTION_SEEK_FORWARD_SEC_10 = "com.brinovik.lesson.general.PlayAudioService.ACTION_SEEK_FORWARD_SEC_10";
    public static final String ACTION_SEEK_BACKWARD_SEC_10 = "com.brinovik.lesson.general.PlayAudioService.ACTION_SEEK_BACKWARD_SEC_10";
	//10 Seconds
	private static final int SEEK_FORWARD_SEC_10 = 10000;
	private static final int SEEK_REWIND_SEC_10 = -10000;

	private Context mContext;
    private MediaPlayer mediaPlayer;
    /**
     * Compared case-insensitively with the intent's file name. restartPlayer sets it even when
     * startPlaying failed and left the player null.
     */
    private String currentlyPlayingFileName = "";

    @Override
    public void onCreate() {
		mContext = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
	        // A missing extra or a null intent, which START_STICKY can deliver after a restart,
	        // throws here and is only logged by the catch below.
	        String toPerformAction = intent.getExtras().getString("action");
	        String audioFileName = intent.getExtras().getString("audio_file_name");
	        File audioFile = new File(audioFileName);
            switch (toPerformAction) {
                case ACTION_PLAY_PAUSE:
                    if (currentlyPlayingFileName.equalsIgnoreCase(audioFileName)) {
	                    // The name can match while the player is null, after a stop or a failed
	                    // start, so play/pause then builds a new player.
	                    if (mediaPlayer != null) {
		                    if (mediaPlayer.isPlaying()) {
			                    mediaPlayer.pause();
		                    } else {
			                    mediaPlayer.start();
		                    }
	                    } else {
		                    restartPlayer(audioFile, audioFileName);
	                    }
                    } else {
	                    restartPlayer(audioFile, audioFileName);
                    }
                    break;
                case ACTION_STOP:
                    // The file name is kept after a stop, so a later play/pause of the same file
                    // restarts it.
                    if (currentlyPlayingFileName.equalsIgnoreCase(audioFileName)) {
	                    stopPlaying();
                    }
                    break;
                case ACTION_RESTART:
                    if (currentlyPlayingFileName.equalsIgnoreCase(audioFileName)) {
	                    restartPlayer(audioFile, audioFileName);
                    }
                    break;
                case ACTION_SEEK_FORWARD_SEC_10:
                    if (currentlyPlayingFileName.equalsIgnoreCase(audioFileName)) {
                    	seekTo(SEEK_FORWARD_SEC_10);
                    }
                    break;
                case ACTION_SEEK_BACKWARD_SEC_10:
                    if (currentlyPlayingFileName.equalsIgnoreCase(audioFileName)) {
                    	seekTo(SEEK_REWIND_SEC_10);
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
	    //START_NOT_STICKY means If killed while started by a call to startService(Intent), do not recreate the service
	    // unless there are pending intents to deliver.
	    //START_STICKY means If killed while started by a call to startService(Intent), recreate the service and call onStartCommand(Intent,int,int) with a null intent.
	    //START_REDELIVER_INTENT means If killed while started by a call to startService(Intent), recreate the service and call onStartCommand(Intent,int,int) with the last intent that was delivered to the service.
	    return START_STICKY;
    }

    /**
     * The old player is released before the new one is created, so only one player exists at a
     * time.
     */
    protected void restartPlayer(File audioFile, String audioFileName) {
        stopPlaying();
        startPlaying(audioFile);
	    currentlyPlayingFileName = audioFileName;
    }

    protected void stopPlaying() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

	/**
	 * Acts only while playing, so seeks sent while paused are ignored. Example: at 4000 ms a
	 * rewind gives -6000, which clamps to 0; at 55000 ms of a 60000 ms track, a forward skip gives
	 * 65000, which is past the end, so only a toast is shown.
	 */
	protected void seekTo(int secToBeSkipped) {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			int secToGo = mediaPlayer.getCurrentPosition() + secToBeSkipped;
			if (secToGo < 0) {
				mediaPlayer.seekTo(0);
			} else if (secToGo <= mediaPlayer.getDuration()) {
				mediaPlayer.seekTo(secToGo);
			} else {
				showToastInIntentService("Can't seek further");
			}
		}
	}

    protected void startPlaying(File mediaFile) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

	        // A local file is prepared synchronously and starts at once.
	        if (mediaFile.exists()) {
                mediaPlayer.setDataSource(mContext, Uri.fromFile(mediaFile));
                mediaPlayer.prepare();
                mediaPlayer.start();
            } else {
                if (NetworkConnectionDetector.isConnected(mContext)) {
	                String downloadFileName = mediaFile.getName();
	                // A streamed file is prepared asynchronously and starts in onPrepared. With an
	                // empty name, the player stays created but has no data source.
	                if (Common.isNonEmpty(downloadFileName)) {
		                String urlOfFileToDownload = com.brinovik.agcourse.general.Constants.serverUrl("https://courses.example/mobileapp_content/") + downloadFileName;
		                mediaPlayer.setDataSource(urlOfFileToDownload);
		                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			                @Override
			                public void onPrepared(MediaPlayer mp) {
				                mp.start();
			                }
		                });
		                mediaPlayer.prepareAsync();
	                }
                } else {
                    // Offline, the new player is released at once and the caller's icon is reset.
                    mediaPlayer.release();
                    mediaPlayer = null;
                    resetPlayIcon();
                    GroupCommon.showToast(mContext, "Check the network connection.");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any setup failure releases the half-built player, so mediaPlayer is null afterwards.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    @Override
    public void onDestroy() {
    	// The name is cleared before release, so no later check can match a released player.
    	currentlyPlayingFileName = "";
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        resetPlayIcon();
        stopSelf();
    }
    // Shows the toast on the main thread
    private void showToastInIntentService(final String text) {
        final Context context = mContext;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Common.showToast(context, text);
            }
        });
    }

    /**
     * Sets the play/pause image inside the shared view back to the play icon, then clears the
     * reference whether or not it was set.
     */
    protected void resetPlayIcon() {
        if (viewOfCurrentAudioFile != null) {
            ImageView audioPlayIcon = (ImageView) viewOfCurrentAudioFile.findViewById(R.id.dynamic_audio_play_pause);
            audioPlayIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_audio_play_pause));
        }
        viewOfCurrentAudioFile = null;

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Uploads one local file per request to Amazon S3 and reports each stage through broadcasts.
 * Android queues incoming intents, and onHandleIntent handles them one at a time on a worker
 * thread. For each intent it reads the path, S3 folder and retry flag from the extras, then builds
 * an S3 client from keys stored in shared preferences or calls Common.callGetKeys. It then runs an
 * Uploader until the upload ends. Progress and results go out as UPLOAD_STATE_CHANGED_ACTION
 * broadcasts, while a receiver registered in onCreate interrupts the running Uploader when
 * UPLOAD_CANCELLED_ACTION arrives.
 */
package com.brinovik.agcourse.services;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import com.brinovik.agcourse.aws.UploadIterruptedException;
import com.brinovik.agcourse.aws.Uploader;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.ProgressEvent;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public class UploadService extends IntentService {

	// these are incoming intent extras
	public static final String ARG_FILE_PATH = "file_path";
	public static final String IMAGE_FLAG = "image_flag";
	public static final String AWS_PATH = "aws_path";
	public static final String TRY_REUPLOAD="try_reupload_on_failure";
	
	// these are outgoing notifications during uploads
	public final static String UPLOAD_STATE_CHANGED_ACTION = "com.brinovik.ahaguru.services.UPLOAD_STATE_CHANGED_ACTION";
	public final static String UPLOAD_CANCELLED_ACTION = "com.brinovik.ahaguru.services.UPLOAD_CANCELLED_ACTION";

	public static final String PERCENT_EXTRA = "percent";
	public static final String S3KEY_EXTRA = "s3key";
	public static final String FILE_NAME_EXTRA = "filename";
	public static final String MSG_EXTRA = "msg";
	String filePath;
	String awsPath;
	boolean tryReUpload;

	private AmazonS3Client s3Client;

	private Uploader uploader;

	/**
	 * Status is kept in static fields so other code can read it without binding to the service.
	 * serviceState spans onCreate to onDestroy, and isUploading is set per request but cleared
	 * only in onDestroy. uploadProgress holds the last percent and imgURL the last successful
	 * result URL.
	 */
	public static boolean serviceState = false;
	public static boolean isUploading = false;
	public static int uploadProgress = 0;
	public static String imgURL = "";
	/**
	 * Set from the last path that parsed and sent with every broadcast as FILE_NAME_EXTRA, so it
	 * carries over between requests.
	 */
	public static String fileName = "";
	public File fileToUpload = null;
	private SharedPreferenceHelper sharedPreferenceHelper;

	public UploadService() {
		// give the IntentService a name that Android can show in logs
		super("upload");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		serviceState = true;

		// watch for cancellation actions
		IntentFilter filter = new IntentFilter();
		filter.addAction(UPLOAD_CANCELLED_ACTION);

		registerReceiver(uploadCancelReceiver, filter);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		isUploading = true;
		uploadProgress = 0;
		filePath=intent.getStringExtra(ARG_FILE_PATH);
		awsPath=intent.getStringExtra(AWS_PATH);
		// Defaults to true when the sender omits the extra.
		tryReUpload=intent.getBooleanExtra(TRY_REUPLOAD, true);
		sharedPreferenceHelper=new SharedPreferenceHelper(this);
		// Both stored keys must be non-empty to build a client; otherwise Common.callGetKeys is
		// called, and with retrying off an error is broadcast too. Neither branch returns, so the
		// file is still parsed below.
		if (Common.isNonEmpty(sharedPreferenceHelper.get_AWS_ACCESS_KEY())
				&& Common.isNonEmpty(sharedPreferenceHelper.get_AWS_SECRET_KEY())) {
			Common.putDebugLog("Using access key: " + sharedPreferenceHelper.get_AWS_ACCESS_KEY());
			s3Client = new AmazonS3Client(new BasicAWSCredentials(sharedPreferenceHelper.get_AWS_ACCESS_KEY(), sharedPreferenceHelper
					.get_AWS_SECRET_KEY()));

		} else {
			if (tryReUpload) {
				Common.callGetKeys(this, filePath, awsPath, 1,false);
			}else{
				Common.callGetKeys(this, filePath, awsPath, 1,false);
				broadcastState(fileName, -1, "Error");
			}
		}
	
		
	
		fileToUpload = null;
		try {
			fileToUpload =new File(new URI(Uri.encode("file://"+filePath,
					"@#&=*+-_.,:!?()/~'%")));
			fileName = fileToUpload.getName();
		
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}

		final String s3ObjectKey = fileName;

		final String awsPath = this.awsPath;

		final String msg = "Uploading " + s3ObjectKey + "...";
		// new File never yields null, so this only triggers when URI parsing threw above.
		if (fileToUpload == null) {
			broadcastState(fileName, -1, "Error");
			return;
		}
		// The bare file name doubles as the S3 object key.
		uploader = new Uploader(this, s3Client, awsPath, s3ObjectKey,
				fileToUpload);
		// Each progress event is rebroadcast with the same key and message and stored in
		// uploadProgress for readers that poll.
		uploader.setProgressListener(new Uploader.UploadProgressListener() {
			@Override
			public void progressChanged(ProgressEvent event, long bytesTransferred,
					int percentTransferred) {
				broadcastState(s3ObjectKey, percentTransferred, msg);
				uploadProgress = percentTransferred;

			}

		});

		broadcastState(s3ObjectKey, 0, msg);

		// wait for upload to complete and notify any listeners
		try {
			// start blocks this worker thread until the upload ends; on success the final
			// broadcast carries percent -1 and the result URL.
			String resultUrl = uploader.start(this);
			broadcastState(fileName, -1, "File successfully uploaded to "+ resultUrl);
			imgURL = resultUrl;
			
		} catch (UploadIterruptedException e) {
			broadcastState(fileName, -1, "Error: User interrupted");
			
		}catch(RuntimeException  e1){
			e1.printStackTrace();
			Common.putDebugLog("get access key here.." + e1.getMessage());
			if (tryReUpload) {
				Common.callGetKeys(this, filePath, awsPath, 1,false);
			}else{
				Common.callGetKeys(this, filePath, awsPath, 1,false);
				broadcastState(fileName, -1, "Error: " +  e1.getMessage());
			}

		} catch (Exception ee) {
			broadcastState(fileName, -1, "Error: User interrupted");
			
		}
	}

	/**
	 * Runs on the main thread while onHandleIntent is blocked in uploader.start; a cancel that
	 * arrives before any Uploader exists is ignored.
	 */
	private BroadcastReceiver uploadCancelReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (uploader != null) {
				uploader.interrupt();
			}
		}
	};

	@Override
	public void onDestroy() {
		serviceState = false;
		isUploading = false;
		// Pairs with the registerReceiver call in onCreate; IntentService destroys itself once its
		// queue is empty.
		unregisterReceiver(uploadCancelReceiver);
		super.onDestroy();
	}

	/**
	 * Sends one state broadcast: percent 0 marks the start, -1 a finished upload or an error with
	 * msg telling which, and other values progress. FILE_NAME_EXTRA always comes from the static
	 * fileName, not from the s3Key argument.
	 */
	private void broadcastState(final String s3Key, final int percent,
			final String msg) {
		Intent intent = new Intent(UPLOAD_STATE_CHANGED_ACTION);
		Bundle b = new Bundle();
		b.putString(S3KEY_EXTRA, s3Key);
		b.putInt(PERCENT_EXTRA, percent);
		b.putString(MSG_EXTRA, msg);
		b.putString(FILE_NAME_EXTRA, fileName);
		intent.putExtras(b);

		sendBroadcast(intent);
	}
	
	

}

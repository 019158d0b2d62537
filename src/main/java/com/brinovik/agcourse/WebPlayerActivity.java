/*
 * Full-screen activity that plays a video inside a WebView, chosen by the "mode" and "videoid"
 * intent extras. A "vimeo" mode loads the Vimeo player page directly with a Referer header. Any
 * other mode loads a bundled HTML player asset and, one second later, calls its JavaScript loader
 * with the id. Later play and stop commands are sent as javascript: URLs that call functions
 * defined in that asset page, and the stop function is called when the activity is destroyed. Both
 * extras must be present, since they are read without null checks.
 */
package com.brinovik.agcourse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brinovik.group.general.GroupCommon;

import java.util.HashMap;
import java.util.Map;

public class WebPlayerActivity extends Activity {

	WebView webView;
	String TAG = "YoutubeActivity";
	private String videoId = "";
	private String videoMode;
	private Handler handler = new Handler();

	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before any content is added, so this and the
		// full-screen flags come before setContentView.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_youtube_webview);

		Bundle extras = getIntent().getExtras();
		videoId = extras.getString("videoid");
		videoMode = extras.getString("mode");
		GroupCommon.putDebugLog("mode: "+videoMode
				+" id: "+videoId);

		// The comparison ignores case, so "Vimeo" or "VIMEO" also take the Vimeo path; every other
		// value uses the bundled player.
		if(videoMode.equalsIgnoreCase("vimeo")){
			loadVimeoVideo(videoId);
		}else {
			loadVideo(videoId);
		}

	}
	/**
	 * @param videoId is the unique id which identifies the video
	 */
	private void loadVideo(final String videoId) {
		webView = (WebView) findViewById(R.id.webView);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		webView.setWebChromeClient(new MyChromwClient());

		webView.setWebViewClient(new MyWebviewClient());

		webView.loadUrl("file:///android_asset/ytplayer.html");

		// The fixed one-second delay gives the asset page time to define m_loadVideo before it is
		// called; it is not tied to a page-finished event.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				load(getCurrentFocus(), videoId);
			}
		}, 1000);
	}

	private void loadVimeoVideo(final String videoId) {
		webView = (WebView) findViewById(R.id.webView);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		webView.setWebChromeClient(new MyChromwClient());

		webView.setWebViewClient(new MyWebviewClient());

		Map<String, String> headers = new HashMap<>();
		headers.put("Referer", "http://learnsite.example");

		// The id is placed straight into the player path, and the query asks the player to start
		// playback on load.
		webView.loadUrl("https://player.vimeo.com/video/"+videoId+"?autopause=0&autoplay=1",headers);

	}

	public void load(View v, String videoId) {
		// escape the id so it stays inside the script's string literal
		String quotedId = videoId == null ? null : videoId.replace("\\", "\\\\").replace("'", "\\'");
		// Backslashes are doubled before quotes are escaped, so the backslash added before a quote
		// is not doubled again; for example it's becomes it\'s. A null id is concatenated as the
		// text null.
		webView.loadUrl("javascript:m_loadVideo('" + quotedId + "')");
	}

	public void play(View v) {
		// Play and stop only take effect if the asset page has defined these functions; the View
		// argument is not used.
		webView.loadUrl("javascript:m_playVideo()");
	}

	public void stop(View v) {
		Log.d(TAG, "stop called");
		webView.loadUrl("javascript:m_stopVideo()");
	}

	private class MyWebviewClient extends WebViewClient {

		@Override
		public void onReceivedError(WebView view, int errorCode,
									String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			Log.d(TAG, "onReceivedError : description = " + description);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.d(TAG, "shouldOverrideUrlLoading : url = " + url);
			// Returning true cancels every navigation the page attempts, so the WebView stays on
			// the loaded player and the URL is only logged.
			return true;
		}
	}

	private class MyChromwClient extends WebChromeClient {

		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			return super.onConsoleMessage(consoleMessage);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The stop call reaches the page after super.onDestroy; the focused view passed in is
		// ignored by stop.
		stop(getCurrentFocus());
	}

}

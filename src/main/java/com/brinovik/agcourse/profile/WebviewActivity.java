/*
 * Loads a URL passed in the launching intent into a full-screen WebView, keeping the view hidden
 * behind a loader until a page finishes. The intent's "url" extra gives the address, and its
 * "sendAppToken" flag decides whether the stored app token goes along as a "user_code" request
 * header. The action bar shows only a back arrow, which ends the activity.
 */
package com.brinovik.agcourse.profile;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;

import java.util.HashMap;
import java.util.Map;

public class WebviewActivity extends AppCompatActivity {
    private WebView webView;
    private RelativeLayout loader;
    private SharedPreferenceHelper sharedPreferenceHelper = null;
    private ImageView actionbarLeft, actionbarTitleImage, reportButton;
    private FrameLayout actionbarMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.checkMemory(this, "WebviewActivity", false);
        setContentView(R.layout.activity_term_and_conditions);

        webView = (WebView) findViewById(R.id.tnc_webview);
        loader = (RelativeLayout) findViewById(R.id.tnc_loader);
        this.sharedPreferenceHelper = new SharedPreferenceHelper(this);
        setupActionBar();

        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Passing true also clears disk files, so each launch fetches fresh content rather than a
        // cached copy.
        webView.clearCache(true);
        webView.setVerticalScrollBarEnabled(false);
        // Stays invisible until the onPageFinished callback below swaps it in for the loader.
        webView.setVisibility(View.INVISIBLE);


        Bundle extras = getIntent().getExtras();
        // getExtras() is read without a null check, so callers must always launch this activity
        // with extras that include a "url" entry.
        String url = extras.getString("url");
        // Pass the stored app token as a request header only when one is set
        if(extras.getBoolean("sendAppToken") && (this.sharedPreferenceHelper.get_AGC_TOKEN() != null && !this.sharedPreferenceHelper.get_AGC_TOKEN().equals("NO_PREF"))) {
            // A stored value of "NO_PREF" is treated the same as no token, so in that case the
            // plain load below runs without headers.
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("user_code", this.sharedPreferenceHelper.get_AGC_TOKEN());
            webView.loadUrl(url, extraHeaders);
        } else {
            webView.loadUrl(url);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished runs for every page that finishes loading; after the first one,
                // these calls leave the views as they already are.
                loader.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        });
        webView.requestFocus();
    }

    private void setupActionBar() {
        actionbarTitleImage = (ImageView) findViewById(R.id.action_title_image);
        actionbarLeft = (ImageView) findViewById(R.id.action_left_icon);
        reportButton = (ImageView) findViewById(R.id.home_report_button);

        //change the actionbar menu icon from default to custom menu
        actionbarLeft.setImageResource(R.mipmap.ic_keyboard_backspace_white);
        actionbarMessage = (FrameLayout) findViewById(R.id.action_message_frame);
        actionbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //Invisible home screen's actionbar menu items
        actionbarMessage.setVisibility(View.GONE);
        reportButton.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Keeps link navigation inside this WebView by loading each requested URL itself and returning
     * true, so no outside app is chosen to open it.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}

/*
 * Clickable text span that opens its URL in WebviewActivity, passing the url and a sendAppToken
 * flag, or shows a toast when there is no connection.
 */
package com.brinovik.agcourse.utility;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.profile.WebviewActivity;

public class UrlClickable extends ClickableSpan {
	public String URL;
	public Context mContext;

	public UrlClickable(String URL, Context context) {

		this.URL = URL;
		this.mContext = context;
	}

	@Override
	public void onClick(View v) {
		if (Common.isConnected(mContext)) {
			Intent intent = new Intent(mContext, WebviewActivity.class);
			// Needed because mContext may not be an Activity, and starting an activity from
			// another kind of context requires a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("url", URL);
			intent.putExtra("sendAppToken", true);
			mContext.startActivity(intent);
		} else {
			Common.showToast(mContext, "Please connect to the internet");
		}
	}
	
	

}

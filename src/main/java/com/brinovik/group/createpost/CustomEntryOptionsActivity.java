/*
 * Screen for custom entry choices that checks them when the user presses back. The choices live in
 * the public static customEntryChoices list, so they outlive this activity. The type extra decides
 * whether exactly one correct choice is required before the screen closes.
 */
package com.brinovik.group.createpost;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.general.MixpanelActivity;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.group.groupmodel.SCQElement;

import java.util.ArrayList;

public class CustomEntryOptionsActivity extends MixpanelActivity {

	public static ArrayList<SCQElement> customEntryChoices = new ArrayList<SCQElement>();
	private int postType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_activity_option_custom_entry);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// getInt gives 0 for a missing key, and postType stays 0 without extras, so such
			// launches take the unchecked path.
			this.postType = extras.getInt("type");

		}
	}

	@Override
	public void onBackPressed() {
		// For type 4, one correct choice returns RESULT_OK with empty extras. Zero or several
		// choices show an error and keep the screen open. Every other type finishes at once.
		int correctOptions = getCorrectOptionsCount();
		if (postType != 4) {
			Intent intent = new Intent();
			Bundle b = new Bundle();
			intent.putExtras(b);
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else if (postType == 4) {
			// exactly one correct answer is required for this type
			if (correctOptions == 1) {
				Intent intent = new Intent();
				Bundle b = new Bundle();
				intent.putExtras(b);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}else if(correctOptions==0){
				GroupCommon.showError(this, "Please set one correct answer");
			}else if(correctOptions>1){
				GroupCommon.showError(this,
						"Sorry! You cannot set more than one correct answers");
			}
		}
	}

	/**
	 * Counts elements whose isCorrect() is true; an empty list gives 0.
	 */
	private int getCorrectOptionsCount() {
		int count = 0;
		GroupCommon.putDebugLog("count: " + count);

		for (SCQElement element : customEntryChoices) {
			if (element.isCorrect()) {
				count++;
			}
		}
		GroupCommon.putDebugLog("count: " + count);
		return count;
	}
}

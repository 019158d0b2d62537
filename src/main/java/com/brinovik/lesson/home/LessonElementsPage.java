/*
 * Shows one lesson's elements in a list and sends each tap to the right screen. Elements come
 * either from the local lesson database or, for web-in-app courses, from the JSON in the "data"
 * intent extra. Flashpack rows go through download, cancel, delete and open steps. Tests ask for
 * confirmation first, and lectures whose first content is a video open a player directly. Other
 * elements open SlideActivity, which records the element in refreshElementId so that onResume can
 * redraw that row's progress and score. A free lesson, where the course and school ids are both 0,
 * also loads lesson info from the server into a list footer and creates a local assignment with an
 * expiry time.
 */
package com.brinovik.lesson.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.brinovik.agcourse.AGCourseApp;
import com.brinovik.agcourse.R;
import com.brinovik.agcourse.database.DatabaseHelper;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.general.Constants;
import com.brinovik.agcourse.general.MixpanelActivity;
import com.brinovik.agcourse.model.ActionButtons;
import com.brinovik.agcourse.model.ContentElement;
import com.brinovik.agcourse.model.DescriptionElement;
import com.brinovik.agcourse.model.GetLessonInfoResponse;
import com.brinovik.agcourse.model.LessonInfo;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.group.general.CustomDialog;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.group.services.NetworkConnectionDetector;
import com.brinovik.lesson.general.LessonCommon;
import com.brinovik.lesson.general.LessonConstants;
import com.brinovik.lesson.lessonmodel.Course;
import com.brinovik.lesson.lessonmodel.Element;
import com.brinovik.lesson.lessonmodel.Lesson;
import com.brinovik.lesson.lessonmodel.LessonStudentMapping;
import com.brinovik.lesson.lessonmodel.Slide;
import com.brinovik.lesson.lessonmodel.SlideResponse;
import com.brinovik.lesson.localstorage.LessonDatabaseManager;
import com.brinovik.modules.flashcards.CardActivity;
import com.brinovik.modules.flashpack.FlashPackListAdapter;
import com.brinovik.modules.general.FPConstants;
import com.brinovik.modules.localstorage.FlashPackDatabaseManager;
import com.brinovik.modules.mixnmatch.MixNMatchActivity;
import com.brinovik.modules.modulesmodel.FlashPack;
import com.brinovik.webinapp.general.WebInAppCommon;
import com.brinovik.webinapp.model.GetElementsForLessonResponseData;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every handler below reads the shared elements list by list position and writes progress rows
 * keyed by mLessonStudentMappingId, so both must be set before any click is handled.
 */
public class LessonElementsPage extends MixpanelActivity
{
	private ImageView actionbarLeft = null, actionbarRight = null;
	private ListView lessonList = null;
	private LessonElementsAdapter adapter = null;
	private ArrayList<Element> elements = null;
	TextView emptyText = null;
	private TextView titleText = null;
	/**
	 * mLessonStudentMappingId is the key for all per-student progress rows written from this
	 * screen; it is looked up again when a different student logs in.
	 */
	private int mLessonId = 0, mCourseId = 0, mLessonStudentMappingId = 0, mSchoolId = 0;
	private Context mContext = null;
	/**
	 * Scroll state of the list, saved in onPause and restored in onResume.
	 */
	private Parcelable state = null;
	/**
	 * Four separate dialogs, so that each confirm listener knows which action its id refers to:
	 * flashpack download or update, test start, PDF test start, and flashpack delete.
	 */
	private CustomDialog dialog = null, deleteFPDialog = null, testConfirmationDialog = null, pdfTestConfirmationDialog = null;
	private DatabaseHelper dbHelper;
	private SharedPreferenceHelper mSharedPreferenceHelper;
	private LessonDatabaseManager mLessonDatabaseManager;
	private FlashPackDatabaseManager mFlashPackDatabaseManager;
	public static int userID = -1;
	private String mStudentName, mLessonName;
	private long mRollNo;
	/**
	 * refreshElementId stays -1 until an element is opened, and onResume refreshes only that
	 * element's row. gotoElementId and gotoSlideId are a bookmark target and are used only when
	 * both are non-zero.
	 */
	private int refreshElementId = -1, refreshElementSize = 1, gotoElementId = 0, gotoSlideId = 0, mMaxUserCount;
	private boolean isWebInAppCourse = false;
	private GetElementsForLessonResponseData elementsForLessonResponseData;
	private RelativeLayout bottomLayout, callLayout, mailLayout, messageLayout, whatsAppLayout;
	private TextView buyCourse;
	private LinearLayout lessonInfoContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Common.setActivityOrientation(this);
		Common.checkMemory(LessonElementsPage.this, "LessonElementsPage", false);
		setContentView(R.layout.lesson_courselist);
		mContext = this;
		dialog = new CustomDialog();
		testConfirmationDialog = new CustomDialog();
		pdfTestConfirmationDialog = new CustomDialog();
		deleteFPDialog = new CustomDialog();
		// Every value below comes from the launching intent; missing int extras read as 0, which
		// for courseid and schoolid together marks a free lesson.
		Bundle bundle = getIntent().getExtras();
		mCourseId = bundle.getInt("courseid");
		mSchoolId = bundle.getInt("schoolid");
		mLessonId = bundle.getInt("lessonid");
		gotoElementId = bundle.getInt("elementid");
		gotoSlideId = bundle.getInt("slideid");
		mRollNo = bundle.getLong("rollno");
		mStudentName = bundle.getString("studentname");
		mLessonName = bundle.getString("lessonname");
		mMaxUserCount = bundle.getInt("maxusers");
		isWebInAppCourse = bundle.getBoolean("webinappcourse", false);

		mSharedPreferenceHelper = new SharedPreferenceHelper(mContext);
		mLessonDatabaseManager = new LessonDatabaseManager(mContext);
		mFlashPackDatabaseManager = new FlashPackDatabaseManager(mContext);
		dbHelper = DatabaseHelper.getInstance(mContext);

		// The mapping is found by course, lesson, roll number and student name; the status
		// argument 0 is fixed here.
		LessonStudentMapping lessonStudentMapping = new LessonStudentMapping(mCourseId, mLessonId, mRollNo, mStudentName, 0);
		Common.putDebugLog("getLessonStudentMappingIdFromDB2");
		mLessonStudentMappingId = mLessonDatabaseManager.getLessonStudentMappingIdFromDB(lessonStudentMapping);
		Common.putDebugLog("LessonElementsPage - mLessonStudentMappingId:" + mLessonStudentMappingId);
		// setupActionbar must run first because initializeViews sets a font on titleText, which is
		// found only in setupActionbar.
		setupActionbar();
		initializeViews();
		// Element type 5 is a flashpack element
		lessonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position check drops taps on the free-lesson footer, whose position equals
				// elements.size(), and on positions past the end of the list.
				if (elements.size() > position && isValidElementType(elements.get(position).getElementType())) {
					// Web-in-app elements other than flashpacks load their slides through
					// WebInAppCommon instead of SlideActivity, but they still record
					// refreshElementId so onResume can update the row.
					if (isWebInAppCourse && elements.get(position).getElementType() != LessonConstants.ELEMENT_TYPE_FLASHPACK) {
						refreshElementId = elements.get(position).getElementId();
						refreshElementSize = elements.get(position).getElementSize();
						if (adapter != null) {
							adapter.updateItem(refreshElementId);
						}
						// -1 means no element-student mapping exists yet; it is created before
						// opening so that progress for this element has a row to attach to.
						if (-1 == mLessonDatabaseManager.getElementStudentMappingIdFromDB(mLessonStudentMappingId, elements.get(position).getElementId())) {
							Common.putDebugLog("Calling addElementStudentMapping");
							mLessonDatabaseManager.addElementStudentMapping(mLessonStudentMappingId, elements.get(position).getElementId(), elements.get(position).getElementSize());
						}
						// Test duration is passed in seconds, so a 20 minute test is sent as 1200.
						WebInAppCommon.getElementSlides(mContext, mCourseId, mLessonId, elements.get(position).getElementId(), elements.get(position).getElementType(), elements.get(position).getElementName(), elements.get(position).getElementTestDuration() * 60, mLessonStudentMappingId, elements.get(position).getElementInstructionContentArray());
					} else {
						if (isWebInAppCourse && elements.get(position).getElementType() == LessonConstants.ELEMENT_TYPE_FLASHPACK) {
							handleFlashPack(view, position);
						} else if (elements.get(position).getElementType() != LessonConstants.ELEMENT_TYPE_FLASHPACK) {
							if (-1 == mLessonDatabaseManager.getElementStudentMappingIdFromDB(mLessonStudentMappingId, elements.get(position).getElementId())) {
								Common.putDebugLog("Calling addElementStudentMapping");
								mLessonDatabaseManager.addElementStudentMapping(mLessonStudentMappingId, elements.get(position).getElementId(), elements.get(position).getElementSize());
							}
							handleElementClick(view, position);
						} else if (elements.get(position).getElementType() == LessonConstants.ELEMENT_TYPE_FLASHPACK) {
							handleFlashPack(view, position);
						}
					}
				}
			}
		});

		lessonList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> l, View v, int position, long id)
			{
				// Long press is consumed only for flashpack rows; returning false for other rows
				// lets the normal click handling apply.
				if (elements.size() > position && elements.get(position).getElementType() == LessonConstants.ELEMENT_TYPE_FLASHPACK)
				{
					FlashPack flashPack = elements.get(position).getFlashPack();
					FlashPackDatabaseManager pack = new FlashPackDatabaseManager(mContext);
					// The status is read from the locally stored pack, not from the list element,
					// so it reflects downloads done since the list was built.
					FlashPack fp = pack.getFlashPackFromDB(flashPack.getPackId());
					GroupCommon.putDebugLog("json: " + (fp != null ? fp.toJson() : null));

					if (fp != null)
					{
						// Statuses 5, 7 and 8 offer deletion, and 2 offers download. Any other
						// status shows nothing but the press is still consumed.
						if (fp.getStatus() == 5 || fp.getStatus() == 7 || fp.getStatus() == 8)
						{
							deleteFPDialog.showDialog(mContext, "", "Want to delete this flashpack?", flashPack.getPackId());
						}
						else if (fp.getStatus() == 2)
						{
							dialog.showDialog(mContext, "", "Want to download this flashpack?", flashPack.getPackId());
						}
					}
					return true;
				}
				else {
					return false;
				}
			}
		});

		// This one dialog serves both the download prompt and the update prompt. When storage
		// permission is missing, it only requests the permission, so the user must confirm again
		// after granting it.
		dialog.setCustomDialogConfirmListener(new CustomDialog.CustomDialogConfirmListener()
		{
			@Override
			public void onConfirmClicked(int id)
			{
				if (LessonCommon.shouldAskPermissions() && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					LessonCommon.verifyStoragePermissions((Activity) mContext);
				} else {
					// Status 4 is written before the fetch starts; stopDownload acts only on packs
					// in status 4, so this lets a second tap on the icon cancel the download.
					mFlashPackDatabaseManager.updateFPStatus(id, 4, 0);
					new FlashPackListAdapter(mContext, null).getFlashPackFromServer(mContext, id);
					if (adapter != null) {
						adapter.updateStatus(id, 4);
					}
				}
			}
		});

		// The id given to showDialog by showStartTestDialog is a list position, so this listener
		// treats it as one.
		testConfirmationDialog.setCustomDialogConfirmListener(new CustomDialog.CustomDialogConfirmListener() {
			@Override
			public void onConfirmClicked(int id) {
				startSlideActivity(id);
			}
		});

		// Same as the test dialog: the id is the list position passed in by
		// showStartPdfTestDialog.
		pdfTestConfirmationDialog.setCustomDialogConfirmListener(new CustomDialog.CustomDialogConfirmListener() {
			@Override
			public void onConfirmClicked(int id) {
				startSlideActivity(id);
			}
		});

		// Deleting removes the database row and the pack's folder, then marks the row with status
		// 2, the same status a pack that was never downloaded has.
		deleteFPDialog.setCustomDialogConfirmListener(new CustomDialog.CustomDialogConfirmListener() {
			@Override
			public void onConfirmClicked(int id) {
				mFlashPackDatabaseManager.deleteFlashPackFromDB(id);
				GroupCommon.deleteRecursive(new File(FPConstants.flashPackPath + id));
				if (adapter != null) {
					adapter.updateStatus(id, 2);
				}
			}
		});

		// checkGotoSlide searches elements, so it must run after fetchAllLessonsFromDB has loaded
		// them. If the load finds nothing, elements stays the empty list created in
		// initializeViews.
		if(!isWebInAppCourse) {
			emptyText.setText("Fetching list");
			fetchAllLessonsFromDB();
			checkGotoSlide();
		} else {
			// For web-in-app courses the elements come only from the intent JSON; with no
			// elements, no adapter is set and the empty view keeps its layout text.
			String jsonResponse = bundle.getString("data");
			elementsForLessonResponseData = GetElementsForLessonResponseData.fromJson(jsonResponse);
			elements = elementsForLessonResponseData.getElements();
			if(elements != null && elements.size() >= 1) {
				refreshList(elements, mContext);
			}
		}
	}

	/**
	 * Element types above 7 are not handled by this build: the tap is blocked and an update prompt
	 * is shown. For example, type 8 returns false after the alert.
	 */
	private boolean isValidElementType(int elementType) {
		if(elementType > 7) {
			showAlert();
			return false;
		}
		return true;
	}

	/**
	 * The store app's market scheme is tried first; if no activity handles it,
	 * ActivityNotFoundException is caught and the web store page is opened instead.
	 */
	private void showAlert() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
		alertDialogBuilder.setMessage("New version is available on PlayStore. Please update.").setCancelable(false)
				.setPositiveButton("Update", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
										int which)  {
						final String appPackageName = mContext.getPackageName();
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
						} catch (ActivityNotFoundException anfe) {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
						}
					}
				})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
							}
						});
		alertDialogBuilder.show();
	}

	/**
	 * A spent time of 0 means the test was never started, so the prompt shows the duration and the
	 * question count. Otherwise it offers to continue. The position is passed as the dialog id.
	 */
	private void showStartTestDialog(int elementId, int position) {
		if(mLessonDatabaseManager.getElementSpentTimeFromDB(mLessonStudentMappingId, elementId) == 0) {
			testConfirmationDialog.showDialog(mContext, "Start Test", "Do you want to start the test now?\n " + "(" + elements.get(position).getElementTestDuration() + " mins - " + elements.get(position).getSlides().size() + " questions)", position);
		} else {
			testConfirmationDialog.showDialog(mContext, "", "Do you want to continue the test?", position);
		}
	}

	/**
	 * Same logic as showStartTestDialog, but on the PDF test dialog.
	 */
	private void showStartPdfTestDialog(int elementId, int position) {
		if(mLessonDatabaseManager.getElementSpentTimeFromDB(mLessonStudentMappingId, elementId) == 0) {
			pdfTestConfirmationDialog.showDialog(mContext, "Start Test", "Do you want to start the test now?\n " + "(" + elements.get(position).getElementTestDuration() + " mins - " + elements.get(position).getSlides().size() + " questions)", position);
		} else {
			pdfTestConfirmationDialog.showDialog(mContext, "", "Do you want to continue the test?", position);
		}
	}

	/**
	 * Used for lecture videos that play outside SlideActivity, so completion has to be recorded
	 * here. Only the first completion flag is checked: if it is already true, nothing is written
	 * or synced.
	 */
	private void updateElementCompletionLevel(int elementId, int slideId) {
		final ArrayList<Boolean> completionLevel = mLessonDatabaseManager.getElementCompletionArrayFromDB(mLessonStudentMappingId, elementId);
		if (completionLevel != null && !completionLevel.get(0)) {
			int lessonStudentElementMappingId = mLessonDatabaseManager.getElementStudentMappingIdFromDB(mLessonStudentMappingId, elementId);
			if(isWebInAppCourse) {
				// The third argument differs only by course kind: true for web-in-app courses,
				// false otherwise.
				mLessonDatabaseManager.updateViewStatus(lessonStudentElementMappingId, slideId, true, true);
			} else {
				mLessonDatabaseManager.updateViewStatus(lessonStudentElementMappingId, slideId, false, true);
			}
			Common.putDebugLog("*****Calling sendAllUnsyncLessonResponses from LessonElementsPage - updateElementCompletionLevel");
			// The view status is written before the unsynced responses are sent, so this view is
			// included in the upload.
			LessonCommon.sendAllUnsyncLessonResponses(mContext, mCourseId, mLessonId);
			// Only index 0 is set; the array is then stored back and the row is shown at
			// completion level 3.
			completionLevel.set(0, true);
			mLessonDatabaseManager.setElementCompletionArrayInDB(mContext, lessonStudentElementMappingId, completionLevel);
			if(adapter != null) {
				adapter.updateCompletionLevel(elementId, 3);
			}
		}
	}

	/**
	 * Remembers the opened element so onResume refreshes its completion and score. Instructions
	 * are attached only when present.
	 */
	private void startSlideActivity(int position) {
		refreshElementId = elements.get(position).getElementId();
		refreshElementSize = elements.get(position).getElementSize();
		if (adapter != null) {
			adapter.updateItem(refreshElementId);
		}
		Intent i = new Intent(this, SlideActivity.class);
		i.putExtra("courseid", mCourseId);
		i.putExtra("lessonid", mLessonId);
		i.putExtra("elementid", elements.get(position).getElementId());
		i.putExtra("elementtype", elements.get(position).getElementType());
		i.putExtra("elementname", elements.get(position).getElementName());
		i.putExtra("elementtestduration", elements.get(position).getElementTestDuration() * 60);
		i.putExtra("lessonstudentmappingid", mLessonStudentMappingId);
		i.putExtra("elementcompletionlevel", elements.get(position).getCompletionLevel());
		i.putExtra("rollno", mRollNo);
		if(elements.get(position).getElementInstructionContentArray() != null) {
			i.putExtra("elementinstructions", elements.get(position).getElementInstructionContentArray());
		}
		startActivity(i);
	}

	/**
	 * Linear search for the first element whose id matches the bookmark. The intent matches
	 * startSlideActivity's but adds slideid and leaves out instructions.
	 */
	private void checkGotoSlide() {
		if((gotoElementId != 0) && (gotoSlideId != 0)){
			int position = -1;
			for(int i = 0; i < elements.size(); i++) {
				if(elements.get(i).getElementId() == gotoElementId) {
					position = i;
					break;
				}
			}
			if(position != -1) {
				refreshElementId = elements.get(position).getElementId();
				refreshElementSize = elements.get(position).getElementSize();
				if (adapter != null) {
					adapter.updateItem(refreshElementId);
				}
				Intent i = new Intent(this, SlideActivity.class);
				i.putExtra("courseid", mCourseId);
				i.putExtra("lessonid", mLessonId);
				i.putExtra("slideid", gotoSlideId);
				i.putExtra("elementid", elements.get(position).getElementId());
				i.putExtra("elementtype", elements.get(position).getElementType());
				i.putExtra("elementname", elements.get(position).getElementName());
				i.putExtra("elementtestduration", elements.get(position).getElementTestDuration() * 60);
				i.putExtra("lessonstudentmappingid", mLessonStudentMappingId);
				i.putExtra("elementcompletionlevel", elements.get(position).getCompletionLevel());
				i.putExtra("rollno", mRollNo);
				startActivity(i);
			} else {
				// The bookmarked element is not in this lesson's list, so only a toast is shown.
				Common.showToast(mContext, "Bookmark link is currently not available");
			}
		}
	}

	/**
	 * Cancels only an in-progress download (status 4): the partial row and folder are removed. The
	 * caller in handleFlashPack then writes status 2 to the database.
	 */
	private void stopDownload(int flashpackId){
		int status = mFlashPackDatabaseManager.getFPStatusFromDB(flashpackId);
		if(status == 4){
			mFlashPackDatabaseManager.deleteFlashPackFromDB(flashpackId);
			GroupCommon.deleteRecursive(new File(FPConstants.flashPackPath + flashpackId));
			if(adapter != null){
				adapter.updateStatus(flashpackId, 2);
			}
		}
	}

	private void initializeViews() {
		lessonList = (ListView) findViewById(R.id.course_listview);
		emptyText = (TextView) findViewById(R.id.emptyText);
		// emptyText becomes the list's empty view, so it shows whenever the adapter is null or
		// empty.
		lessonList.setEmptyView(emptyText);
		elements = new ArrayList<Element>();
		GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf", mContext.getAssets(), emptyText);
		GroupCommon.setFontStyle("fonts/OpenSans-Bold.ttf", getAssets(), titleText);
		// Free-lesson path. The request is only enqueued here, and its callback runs later on the
		// main thread, after the footer views exist. Cached info is shown at once through
		// updateLessonInfo. With no network, no request is made and no free-lesson assignment is
		// created.
		if(mCourseId == 0 && mSchoolId == 0){
			try {
				getLessonInfoFromServer(mContext, mLessonId);
			} catch(Exception ex) {
				ex.printStackTrace();
			}
			addLessonInfoFooter();
			updateLessonInfo();
		} else {
			// A school lesson looks up its assignment under course 0 and shows how long it stays
			// valid.
			if(mSchoolId != 0) {
				Lesson lesson = mLessonDatabaseManager.getLessonAssignmentFromDB(0, mLessonId, null);
				if (lesson != null) {
					showLessonValidityMessage(lesson);
				}
			}
		}
	}

	/**
	 * The description container lives in the inflated footer, while the buttons live in the
	 * activity layout's bottom bar. Adding the footer makes the list one row longer than elements.
	 */
	private void addLessonInfoFooter() {
		View view = getLayoutInflater().inflate(R.layout.footer_lesson_elements_page, null);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
		bottomLayout.setVisibility(View.VISIBLE);
		lessonInfoContainer = (LinearLayout) view.findViewById(R.id.container_layout);
		buyCourse = (TextView) findViewById(R.id.buy_button);
		callLayout = (RelativeLayout) findViewById(R.id.call_layout);
		messageLayout = (RelativeLayout) findViewById(R.id.message_layout);
		mailLayout = (RelativeLayout) findViewById(R.id.mail_layout);
		whatsAppLayout = (RelativeLayout) findViewById(R.id.whatsapp_layout);
		GroupCommon.setFontStyle("fonts/OpenSans-Bold.ttf", getAssets(), buyCourse);
		lessonList.addFooterView(view);
	}

	/**
	 * Uses only the locally cached lesson info; when none is cached, the footer stays empty and
	 * the buttons keep their current state.
	 */
	private void updateLessonInfo() {
		LessonInfo info = dbHelper.getLessonInfoFromDB(mLessonId);
		if(info != null) {
			setUpActionButtons(info.getActionButtons());
			setUpLessonDescriptions(lessonInfoContainer, info.getLessonDescription());
		}
	}

	private void hideViews(View... views) {
		for(View v:views)
			v.setVisibility(View.GONE);
	}

	private void setUpActionButtons(ArrayList<ActionButtons> actionButtons) {
		// Every button is hidden first, so a refresh that has fewer actions removes the old ones.
		// Codes outside 1 to 5 are ignored. If a code appears twice, the later entry's listener
		// replaces the earlier one.
		hideViews(buyCourse, callLayout, messageLayout, mailLayout, whatsAppLayout);
		if (actionButtons != null && actionButtons.size() > 0)
		{
			for (int i = 0; i < actionButtons.size(); i++)
			{
				final ActionButtons actionButton = actionButtons.get(i);
				// Action codes: 1 buy, 2 call, 3 message, 4 mail, 5 WhatsApp
				switch(actionButton.getActionCode()) {
					case 1:
						buyCourse.setVisibility(View.VISIBLE);
						buyCourse.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								if (NetworkConnectionDetector.isConnected(mContext)) {
									// The browser opens only when actionInfo is a web URL;
									// otherwise the tap does nothing, even when the network is
									// connected.
									if (actionButton.getActionInfo() != null && Patterns.WEB_URL.matcher(actionButton.getActionInfo()).matches()) {
										try {
											Common.startBrowserIntent(mContext, actionButton.getActionInfo(), mSharedPreferenceHelper.get_AGC_TOKEN());
										} catch (Exception ex) {
											ex.printStackTrace();
										}
									}
								}else
									GroupCommon.showToast(mContext, "Check the network connection.");
							}
						});
						break;
					case 2:
						callLayout.setVisibility(View.VISIBLE);
						callLayout.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View view) {
								// For call, message and WhatsApp, actionInfo is used as a phone
								// number; call and message parse it as a long.
								if(actionButton.getActionInfo() != null)
									Common.contactUS(mContext, Long.parseLong(actionButton.getActionInfo()));
							}
						});
						break;
					case 3:
						messageLayout.setVisibility(View.VISIBLE);
						messageLayout.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View view) {
								if(actionButton.getActionInfo() != null) {
									Common.startSmsIntent(mContext, Long.parseLong(actionButton.getActionInfo()), "Query from app for lesson: " + getLessonName(mLessonId) + "\n" + actionButton.getDisplayText());
								}
							}
						});
						break;
					case 4:
						mailLayout.setVisibility(View.VISIBLE);
						mailLayout.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View view) {
								if(actionButton.getActionInfo() != null) {
									Common.startEmailIntent(mContext, actionButton.getActionInfo(), "Regarding Free Lesson in App", "Query from app for lesson: " + getLessonName(mLessonId) + "\n" + actionButton.getDisplayText());
								}
							}
						});
						break;
					case 5:
						whatsAppLayout.setVisibility(View.VISIBLE);
						whatsAppLayout.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View view) {
								if(actionButton.getActionInfo() != null) {
									// A fixed "91" prefix is added in front of the stored number
									// before it is handed to WhatsApp.
									Common.sendWhatsAppMessage(mContext, "91" + actionButton.getActionInfo(), "Query from app for lesson: " + getLessonName(mLessonId) + "\n" + actionButton.getDisplayText());
								}
							}
						});
						break;
				}
			}
		}
	}

	/**
	 * Falls back to the lesson id as text. When the lesson is not stored, details are requested,
	 * but this call still returns the id.
	 */
	private String getLessonName(int lessonId) {
		String lessonName = "" + lessonId;
		try{
			Lesson lesson = mLessonDatabaseManager.getLessonFromDB(lessonId);
			if(Common.isNotNullOrEmpty(lesson)) {
				lessonName = lesson.getLessonName();
			} else {
				LessonCommon.getLessonDetails(mContext, lessonId);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return lessonName;
	}

	private void setUpLessonDescriptions(LinearLayout container, ArrayList<DescriptionElement> lessonDesc) {
		// Existing views are cleared so that calling updateLessonInfo again, after the server
		// reply, does not add the descriptions twice.
		container.removeAllViews();
		if(lessonDesc != null && lessonDesc.size() > 0){
			for(DescriptionElement description:lessonDesc) {
				container.addView(addDescription(description));
			}
		}
	}

	/**
	 * Each of heading, text and image is shown only when non-empty. Heading and text are rendered
	 * as HTML.
	 */
	private View addDescription(final DescriptionElement description) {
		LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View view = mInflater.inflate(R.layout.dynamic_course_description, null);
		TextView descriptionTitle = (TextView) view.findViewById(R.id.course_desc_title);
		TextView descriptionText = (TextView) view.findViewById(R.id.course_description);
		ImageView descriptionImage = (ImageView) view.findViewById(R.id.course_description_image);
		Common.setFontStyle("fonts/OpenSans-Semibold.ttf", mContext.getAssets(), descriptionTitle);
		Common.setFontStyle("fonts/OpenSans-Regular.ttf", mContext.getAssets(), descriptionText);
		if (Common.isNonEmpty(description.getDescriptionHeading())) {
			descriptionTitle.setVisibility(View.VISIBLE);
			Common.setHtmlString(descriptionTitle, description.getDescriptionHeading());
		} else {
			descriptionTitle.setVisibility(View.GONE);
		}
		if (Common.isNonEmpty(description.getDescriptionText())) {
			descriptionText.setVisibility(View.VISIBLE);
			Common.setHtmlString(descriptionText, description.getDescriptionText());
		} else {
			descriptionText.setVisibility(View.GONE);
		}
		if (Common.isNonEmpty(description.getDescriptionImage())) {
			descriptionImage.setVisibility(View.VISIBLE);
			Common.displayimage(mContext, description.getDescriptionImage(), descriptionImage, R.drawable.loading);
		} else {
			descriptionImage.setVisibility(View.GONE);
		}
		return view;
	}

	private void setupActionbar()
	{
		final LessonCommon lessonCommon = new LessonCommon();
		titleText = (TextView) findViewById(R.id.logo_text);
		actionbarLeft = (ImageView) findViewById(R.id.action_left_icon);
		actionbarRight = (ImageView) findViewById(R.id.profile);
		// The profile button is hidden when the roll number is -1 or 0, and shown for any other
		// value.
		if(mRollNo == -1 || mRollNo == 0) {
			actionbarRight.setVisibility(View.GONE);
		} else {
			actionbarRight.setVisibility(View.VISIBLE);
		}
		actionbarLeft.setImageResource(R.mipmap.ic_keyboard_backspace_white);
		actionbarLeft.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		actionbarRight.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				lessonCommon.showLoginDialog(mContext, mCourseId, mLessonId, "" + mLessonId, mMaxUserCount, false);
			}
		});
		// After a login, the student fields and the mapping id are replaced and the list is
		// reloaded, so rows reflect the new student's progress.
		lessonCommon.setLoginDialogConfirmListener(new LessonCommon.LoginDialogConfirmListener()
		{
			@Override
			public void onConfirmClicked(long rollNumber, String studentName) {
				mRollNo = rollNumber;
				mStudentName = studentName;
				LessonStudentMapping lessonStudentMapping = new LessonStudentMapping(mCourseId, mLessonId, rollNumber, studentName, 0);
				Common.putDebugLog("getLessonStudentMappingIdFromDB3");
				mLessonStudentMappingId = mLessonDatabaseManager.getLessonStudentMappingIdFromDB(lessonStudentMapping);
				fetchAllLessonsFromDB();
			}
		});
		if(mLessonName != null) {
			titleText.setText("" + mLessonName);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Registered here and unregistered in onPause, so download-completed broadcasts refresh
		// the list only while the screen is visible.
		registerReceiver(mGCMReceiver, new IntentFilter("download_completed"));
		// Stored web-in-app responses are cleared on every resume. For web-in-app courses the
		// element mappings under this lesson mapping are also deleted.
		mLessonDatabaseManager.clearAllWebInAppResponses();
		if(isWebInAppCourse) {
			mLessonDatabaseManager.deleteElementStudentMappings(mLessonStudentMappingId);
		}
		Common.putDebugLog("*****Calling sendAllUnsyncLessonResponses from LessonElements - OnResume");
		Common.checkApplicationVersion(mContext);
		if (this.state != null && lessonList != null)
		{
			lessonList.onRestoreInstanceState(this.state);
		}
		// Only the element last opened from this screen is refreshed: first its completion level,
		// then its score for element types 0, 2, 3 and 4.
		if(refreshElementId != -1)
		{
			if (adapter != null)
			{
				try {
					adapter.updateCompletionLevel(refreshElementId, LessonCommon.getCompletionLevel(mLessonDatabaseManager.getElementCompletionArrayFromDB(mLessonStudentMappingId, refreshElementId)));
					Element element = mLessonDatabaseManager.getElementFromDB(refreshElementId);
					int totalScore = 0, userScore = 0;
					int elementType = element.getElementType();
					if (2 == elementType || 4 == elementType || 0 == elementType || 3 == elementType) {
						totalScore = mLessonDatabaseManager.getMaximumElementScore(refreshElementId);
						if (totalScore != 0) {
							userScore = mLessonDatabaseManager.getElementScore(mLessonStudentMappingId, refreshElementId);
							// Score as a whole-number percentage: 7 out of 20 gives 35, and 2 out
							// of 3 truncates to 66. The totalScore check above avoids dividing by
							// zero.
							userScore = userScore * 100 / totalScore;
							adapter.updateElementScore(refreshElementId, userScore);
						}
					}
				} catch(Exception ex) {
					ex.printStackTrace();
					FirebaseCrashlytics.getInstance().recordException(ex);
				}
			}
		}
	}

	/**
	 * Redraws the list after a download-completed broadcast so that flashpack rows show their new
	 * state.
	 */
	private BroadcastReceiver mGCMReceiver = new BroadcastReceiver()
	{
		public void onReceive(Context context, Intent intent)
		{
			GroupCommon.putDebugLog("GCM onReceive - download completed");
			if(adapter != null){
				adapter.notifyDataSetChanged();
			}
		}
	};


	@Override
	protected void onPause()
	{
		super.onPause();
		if (this.mGCMReceiver != null)
		{
			// unregisterReceiver throws when the receiver is not registered, so the exception is
			// swallowed.
			try
			{
				unregisterReceiver(this.mGCMReceiver);
			}
			catch (Exception e)
			{
			}
		}
		state = lessonList.onSaveInstanceState();
	}

	/**
	 * A new adapter is built on every call and replaces the old one. Row updates elsewhere go
	 * through the adapter field, so they apply to this newest list.
	 */
	private void refreshList(ArrayList<Element> list, Context context)
	{
		emptyText.setVisibility(View.GONE);
		adapter = new LessonElementsAdapter(context, R.layout.module_row_course, list, isWebInAppCourse);
		this.lessonList.setAdapter(adapter);
	}

	/**
	 * The elements field is replaced only when a lesson is found. A missing lesson or an empty
	 * element list clears the adapter and shows the empty view. Errors are printed and otherwise
	 * ignored.
	 */
	public void fetchAllLessonsFromDB()
	{
		try
		{
			Lesson lesson = mLessonDatabaseManager.getLessonDetailsFromDB(mLessonId, mLessonStudentMappingId);
			if (Common.isNotNullOrEmpty(lesson))
			{
				elements = lesson.getElements();
				if (elements != null && elements.size() >= 1) {
					refreshList(elements, mContext);
				} else {
					lessonList.setAdapter(null);
					emptyText.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				lessonList.setAdapter(null);
				emptyText.setVisibility(View.VISIBLE);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sends the stored last-updated stamp with the request. A success reply with lesson info
	 * stores it and refreshes the footer, while a success reply without info only updates the
	 * stamp. A token mismatch clears local data and opens login when the context is an Activity.
	 */
	public void getLessonInfoFromServer(final Context context, final int lessonId) {
		final DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
		final SharedPreferenceHelper _sharedPreferenceHelper = new SharedPreferenceHelper(context);
		if (NetworkConnectionDetector.isConnected(context))
		{
			Call<GetLessonInfoResponse> call = AGCourseApp.getLessonRestClient()
					.getRestService()
					.getLessonInfo(_sharedPreferenceHelper.get_AGC_TOKEN(),
							lessonId,
							dbHelper.getLessonInfoLastUpdated(lessonId));
			call.enqueue(new Callback<GetLessonInfoResponse>() {
				@Override
				public void onResponse(Call<GetLessonInfoResponse> call, Response<GetLessonInfoResponse> response) {
					if (response != null && response.body() != null) {
						if (Constants.SERVER_RESPONSE_SUCCESS == response.body().getStatus()) {
							if (Common.isNotNullOrEmpty(response.body())) {
								Common.putDebugLog("Calling updateLessonInfo:" + lessonId);
								if (Common.isNotNullOrEmpty(response.body().getLessonInfo())) {
									dbHelper.updateLessonInfoDetails(lessonId, response.body().getLessonInfo(), response.body().getLastUpdated());
									updateLessonInfo();
								} else {
									dbHelper.updateLessonInfoDetails(lessonId, null, response.body().getLastUpdated());
								}
							}
						} else if (Constants.SERVER_RESPONSE_TOKEN_MISMATCH == response.body().getStatus()) {
							Common.clearLocalData(dbHelper, _sharedPreferenceHelper);
							if (context instanceof Activity)
								Common.loadLogin(context);
						} else if (response.body().getMessage() != null) {
							Common.showToast(context, response.body().getMessage());
						}
					}
					// Runs after any response, including an empty or error body, and also from
					// onFailure, so the free assignment is created whether or not the info request
					// succeeded.
					addFreeLessonAssignmentToDB();
				}

				@Override
				public void onFailure(Call<GetLessonInfoResponse> call, Throwable t) {
					GroupCommon.putDebugLog("failure: " + t.getMessage());
					addFreeLessonAssignmentToDB();
				}
			});
		}
	}


	/**
	 * Adds a course with id 0 named "Free Lesson Course" on every call. If an assignment already
	 * exists, only the validity toast is shown. Otherwise the stored lesson becomes an assignment
	 * with status 5 and one user.
	 */
	private void addFreeLessonAssignmentToDB() {
		Course course = new Course();
		course.setCourseId(0);
		course.setCourseName("Free Lesson Course");
		mLessonDatabaseManager.addCourseToDB(course);

		Lesson lesson = mLessonDatabaseManager.getLessonAssignmentFromDB(0, mLessonId, null);
		if(lesson != null) {
			showLessonValidityMessage(lesson);
		} else {
			lesson = mLessonDatabaseManager.getLessonFromDB(mLessonId);
			lesson.setAssignmentStatus(5);
			lesson.setMaxUsers(1);
			int lastUpdated = dbHelper.getLessonInfoLastUpdated(mLessonId);
			Common.putDebugLog("Elapse - dbHelper.getLessonInfoLastUpdated(mLessonId):" + lastUpdated + "::" + (int) (System.currentTimeMillis() / 1000) + "::" + System.currentTimeMillis() / 1000);
			// When no info stamp is stored (0), the current time in seconds is used instead.
			lastUpdated = lastUpdated == 0 ? (int) (System.currentTimeMillis() / 1000) : lastUpdated;
			// The expiry is 11 days after the stamp, which is 950400 seconds; a stamp of 1000000
			// gives an expiry of 1950400.
			lesson.setExpiryDate(lastUpdated + 11 * 24 * 60 * 60);
			lesson.setCalculatedElapsedTimeAtExpiry(LessonCommon
					.getCalculatedElapsedTime(new SharedPreferenceHelper(mContext), lesson.getExpiryDate()));
			mLessonDatabaseManager.addLessonAssignmentToDB(0, lesson, mContext);
			try {
				// With more than a day left, the dialog shows the date one day before expiry;
				// seconds are multiplied by 1000 because getDate gets milliseconds here. Otherwise
				// it shows the remaining-time text, but only when that text is non-empty.
				if (lesson.getExpiryDate() - System.currentTimeMillis() / 1000 > 24 * 60 * 60) {
					Common.showInfoDialog(mContext, "Free Lesson", "This free lesson is valid until " + GroupCommon.getDate(Long.valueOf(lesson.getExpiryDate() - 24 * 60 * 60) * 1000) + ".", "Start Learning");
				} else {
					String remainingTime = GroupCommon.getRemainingTimeString(lesson.getExpiryDate());
					if (Common.isNonEmpty(remainingTime)) {
						Common.showInfoDialog(mContext, "Free Lesson", remainingTime, "OK");
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Uses the same one-day threshold and date shift as addFreeLessonAssignmentToDB, but shows a
	 * toast instead of a dialog.
	 */
	private void showLessonValidityMessage(Lesson lesson) {
		try {
			if (lesson.getExpiryDate() - System.currentTimeMillis() / 1000 > 24 * 60 * 60) {
				Common.showToast(mContext, "This free lesson is valid until " + GroupCommon.getDate(Long.valueOf(lesson.getExpiryDate() - 24 * 60 * 60) * 1000) + ".");
			} else {
				String remainingTime = GroupCommon.getRemainingTimeString(lesson.getExpiryDate());
				if (Common.isNonEmpty(remainingTime)) {
					Common.showToast(mContext, remainingTime);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void handleFlashPack(View view, final int position)
	{
		FlashPack flashPack = elements.get(position).getFlashPack();
		if (flashPack == null)
		{
			Common.showToast(mContext, "Oops. Looks like something has gone wrong. Contact the app provider.");
		}
		else
		{
			FlashPack fp = new FlashPackDatabaseManager(mContext).getFlashPackFromDB(flashPack.getPackId());
			GroupCommon.putDebugLog("json: " + (fp != null ? fp.toJson() : null));

			if (fp != null)
			{
				// The check order matters. Tapping the row's sub-item with status 2 or 8 offers an
				// update. Tapping the icon offers download at status 2, or cancels at status 4 and
				// resets the status to 2. A status 2 tap anywhere else only shows a toast, and
				// only status 5 opens the pack.
				if (view.getId() == R.id.row_module_sub_item && (2 == fp.getStatus() || 8 == fp.getStatus()))
				{
					dialog.showDialog(mContext, "", "Want to update this flashpack?", flashPack.getPackId());
				}
				else if (view.getId() == R.id.download_or_arrow_icon && fp.getStatus() == 2)
				{
					dialog.showDialog(mContext, "", "Want to download this flashpack?", flashPack.getPackId());
				}
				else if (view.getId() == R.id.download_or_arrow_icon && fp.getStatus() == 4)
				{
					stopDownload(flashPack.getPackId());
					mFlashPackDatabaseManager.updateFPStatus(flashPack.getPackId(), 2, 0);
				}
				else if (2 == fp.getStatus())
				{
					GroupCommon.showToast(mContext, "Flash pack is not yet downloaded");
				}
				else if (5 == fp.getStatus())
				{
					// On the first open, a mapping of size 1 is created, a slide response keyed by
					// the pack id is stored with view status 1 and marked viewed, responses are
					// synced, and completion is stored as a single true flag.
					if (-1 == mLessonDatabaseManager.getElementStudentMappingIdFromDB(mLessonStudentMappingId, elements.get(position).getElementId()))
					{
						Common.putDebugLog("Calling addElementStudentMapping");
						mLessonDatabaseManager.addElementStudentMapping(mLessonStudentMappingId, elements.get(position).getElementId(), 1);
						SlideResponse slideResponse = new SlideResponse();
						slideResponse.setViewStatus(1);
						int lssmId = mLessonDatabaseManager.getElementStudentMappingIdFromDB(mLessonStudentMappingId, elements.get(position).getElementId());
						mLessonDatabaseManager.addSlideResponseToDB(lssmId, elements.get(position).getFlashPack().getPackId(), slideResponse);
						if(isWebInAppCourse) {
							mLessonDatabaseManager.updateViewStatus(lssmId, elements.get(position).getFlashPack().getPackId(), true, true);
						} else {
							mLessonDatabaseManager.updateViewStatus(lssmId, elements.get(position).getFlashPack().getPackId(), false, true);
						}
						Common.putDebugLog("*****Calling sendAllUnsyncLessonResponses from LessonElementPage - handleFlashPack");
						LessonCommon.sendAllUnsyncLessonResponses(mContext, mCourseId, mLessonId);
						final ArrayList<Boolean> completionLevel = new ArrayList<Boolean>();
						completionLevel.add(true);
						mLessonDatabaseManager.setElementCompletionArrayInDB(mContext, lssmId, completionLevel);
					}
					// The row is set to level 3 on every open, not only the first.
					if (adapter != null) {
						adapter.updateCompletionLevel(elements.get(position).getElementId(), 3);
					}
					// Pack type 51 is a mix-n-match pack
					if(51 == flashPack.getPackType()) {
						Intent flashpackIntent = new Intent(mContext, MixNMatchActivity.class);
						flashpackIntent.putExtra("packid", flashPack.getPackId());
						startActivity(flashpackIntent);
					} else {
						Intent flashpackIntent = new Intent(mContext, CardActivity.class);
						flashpackIntent.putExtra("packid", flashPack.getPackId());
						// Card packs open with bookmarking turned off.
						flashpackIntent.putExtra("showbookmark", false);
						startActivity(flashpackIntent);
					}
				}
			}
		}
	}

	private void handleElementClick(final View view, final int position)
	{
		// Types 4 and 7 are tests; they ask for confirmation until completed (level 3)
		if((elements.get(position).getElementType() == LessonConstants.ELEMENT_TYPE_TEST || elements.get(position).getElementType() == LessonConstants.ELEMENT_TYPE_PDF_TEST) && elements.get(position).getCompletionLevel() != 3)
		{
			if(elements.get(position).getElementType() == LessonConstants.ELEMENT_TYPE_TEST){
				// A test with no positive duration shows an error instead of a start dialog.
				if(elements.get(position).getElementTestDuration() > 0) {
					int elementId = elements.get(position).getElementId();
					showStartTestDialog(elementId, position);
				} else {
					Common.showToast(mContext, LessonConstants.LN_ERROR_UNKNOWN);
				}
			} else {
				if(elements.get(position).getElementTestDuration() > 0) {
					int elementId = elements.get(position).getElementId();
					showStartPdfTestDialog(elementId, position);
				} else {
					Common.showToast(mContext, LessonConstants.LN_ERROR_UNKNOWN);
				}
			}
		}
		else if(elements.get(position).getElementType() == LessonConstants.ELEMENT_TYPE_LECTURE)
		{
			// Lectures read the stored element and look only at the first content of its first
			// slide; when the element is not stored, the tap does nothing.
			Element element = mLessonDatabaseManager.getElementFromDB(elements.get(position).getElementId());
			if (Common.isNotNullOrEmpty(element)) {
				Slide slide = element.getSlides().get(0);
				ContentElement contentElement = slide.getSlideMain().getSlideText().getContent_array().get(0);
				// Content type 3 with no download URL goes to the YouTube player by the extracted
				// id, and type 7 goes to the time-frame player. Both need network and mark the
				// element complete at once, because SlideActivity is skipped. Any other content
				// opens SlideActivity.
				if (contentElement.getContent_type() == 3 && !Common.isNonEmpty(contentElement.getDownloadUrl())) {
					if (NetworkConnectionDetector.isConnected(mContext)) {
						String videoId = Common.extractYoutubeId(contentElement.getContent());
						Common.startYouTubeActivity(mContext, videoId);
						updateElementCompletionLevel(elements.get(position).getElementId(), slide.getSlideId());
					} else {
						GroupCommon.showToast(mContext, "Check the network connection.");
					}
				} else if(contentElement.getContent_type() == 7) {
					if (NetworkConnectionDetector.isConnected(mContext)) {
						Common.startYouTubeTimeFrameActivity(mContext, contentElement);
						updateElementCompletionLevel(elements.get(position).getElementId(), slide.getSlideId());
					} else {
						GroupCommon.showToast(mContext, "Check the network connection.");
					}
				} else {
					startSlideActivity(position);
					Common.putDebugLog("First content is not in video type");
				}
			}
		} else {
			// Non-test elements that are not lectures, and tests already at completion level 3,
			// open SlideActivity with no prompt.
			startSlideActivity(position);
		}
	}
}

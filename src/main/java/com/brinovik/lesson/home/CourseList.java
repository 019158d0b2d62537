/*
 * A fragment that lists the user's assigned courses. It first draws whatever the local lesson
 * database already holds, then asks the lesson REST service for changes, stores the returned
 * courses, sections and lessons, and re-reads the list from the database. The server reply never
 * feeds the ListView directly; it reaches the screen only through fetchAllCoursesFromDB. When
 * getMyLessonsFromServer is called with isFromGCM true, it skips toasts, empty-text changes, the
 * login screen and the reload, and only updates storage. Tapping a row highlights it in the
 * adapter and opens SectionLessonList with that course's id, name and flags.
 */
package com.brinovik.lesson.home;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brinovik.agcourse.AGCourseApp;
import com.brinovik.agcourse.R;
import com.brinovik.agcourse.database.DatabaseHelper;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.group.general.LZConstants;
import com.brinovik.group.services.NetworkConnectionDetector;
import com.brinovik.lesson.general.LessonCommon;
import com.brinovik.lesson.general.LessonConstants;
import com.brinovik.lesson.lessonmodel.Course;
import com.brinovik.lesson.lessonmodel.GetMyLessonsResponse;
import com.brinovik.lesson.lessonmodel.GetMyLessonsResponseData;
import com.brinovik.lesson.lessonmodel.Lesson;
import com.brinovik.lesson.lessonmodel.Section;
import com.brinovik.lesson.localstorage.LessonDatabaseManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseList extends Fragment {

	private LinearLayout actionBar;
	private TextView titleText;
	/**
	 * The title and back icon set on these views are never seen while onCreateView hides the whole
	 * actionBar.
	 */
	private ImageView actionbarLeft = null;

	private Context mContext;

	private ListView courseListView = null;
	private CourseListAdapter adapter = null;
	private LessonDatabaseManager mLessonDatabaseManager;
	private SharedPreferenceHelper mSharedPreferenceHelper;
	TextView emptyText = null;
	/**
	 * The list last read from the database. refreshList builds the adapter from this same
	 * instance, so a row position in the click handler indexes straight into it.
	 */
	private ArrayList<Course> courseList = null;
	/**
	 * -1 means no course is selected yet. A row tap sets it to that course's id.
	 */
	private int selectedCourseId = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.lesson_courselist, container, false);
		mContext = getActivity();
		mSharedPreferenceHelper = new SharedPreferenceHelper(mContext);
		mLessonDatabaseManager = new LessonDatabaseManager(mContext);
		actionBar = (LinearLayout) view.findViewById(R.id.actionbar);
		titleText = (TextView) view.findViewById(R.id.logo_text);
		actionbarLeft = (ImageView) view.findViewById(R.id.action_left_icon);
		actionbarLeft.setImageResource(R.mipmap.ic_keyboard_backspace_white);

		actionbarLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});
		titleText.setText("My Courses");
		actionBar.setVisibility(View.GONE);
		courseListView = (ListView) view.findViewById(R.id.course_listview);
		emptyText = (TextView) view.findViewById(R.id.emptyText);
		// The ListView shows emptyText by itself while the adapter has no rows. refreshList also
		// hides it explicitly once courses exist.
		courseListView.setEmptyView(emptyText);
		GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf", mContext.getAssets(), emptyText);
		GroupCommon.setFontStyle("fonts/OpenSans-Bold.ttf", mContext.getAssets(), titleText);

		courseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The position i matches courseList because the adapter holds the same list. After
				// a server reload, both point at the newly read list.
				selectedCourseId = courseList.get(i).getCourseId();
				if (adapter != null) {
					adapter.updateItem(selectedCourseId);
				}

				Intent intent = new Intent(mContext, SectionLessonList.class);
				intent.putExtra("courseid", courseList.get(i).getCourseId());
				intent.putExtra("coursename", courseList.get(i).getCourseName());
				intent.putExtra("isfullcourse", courseList.get(i).isFullCourse());
				intent.putExtra("issequential", courseList.get(i).isSequential());
				startActivity(intent);
			}
		});

		// This is a placeholder. It is replaced by the no-courses text after any server reply or
		// failure, or by the network message when offline.
		emptyText.setText("Fetching courses");

		// Local data is shown first so stored courses appear at once. The network call below is
		// asynchronous and only refreshes the list later.
		fetchAllCoursesFromDB();
		getMyLessonsFromServer(mContext, false);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		Common.checkApplicationVersion(mContext);
		LessonCommon.checkDeviceRestartAction(mContext);

		NotificationManager mNotifyMgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		// Each resume repeats the version and restart checks and removes the notification posted
		// under id 3.
		mNotifyMgr.cancel(3);
	}

	/**
	 * A new adapter is built on every call, so its selection starts at -1. A highlight from an
	 * earlier tap is dropped whenever the list reloads.
	 */
	private void refreshList(ArrayList<Course> courseist, Context context) {
		emptyText.setVisibility(View.GONE);
		adapter = new CourseListAdapter(context, R.layout.lesson_row_course, courseist, true);
		courseListView.setAdapter(adapter);
	}

	/**
	 * Retrieve all assigned courses from DB.
	 */
	public void fetchAllCoursesFromDB() {
		// A null or empty result leaves the empty view showing. One or more courses are handed to
		// refreshList.
		courseList = mLessonDatabaseManager.getMyAssignedCoursesFromDB(mContext);
		if (courseList != null && courseList.size() >= 1) {
			refreshList(courseList, mContext);
		} else {
			/**
			 * No items to display
			 */
			emptyText.setVisibility(View.VISIBLE);

		}
	}

	public void getMyLessonsFromServer(final Context context, final boolean isFromGCM) {
		// The managers are rebuilt from the given context only when onCreateView has not created
		// them yet.
		if ((mLessonDatabaseManager == null) || (mSharedPreferenceHelper == null)) {
			mLessonDatabaseManager = new LessonDatabaseManager(context);
			mSharedPreferenceHelper = new SharedPreferenceHelper(context);
		}

		// For loading first time feedback questions, if user is opening lesson
		// first time.
		if (mLessonDatabaseManager.getLastUpdatedTimeForMyLessons() == 0) {
			LessonCommon.callGetPendingFeedbackIdAPI(context);
		}

		// Without a connection, no request is made and nothing is stored. Only a non-GCM call
		// tells the user.
		if (!NetworkConnectionDetector.isConnected(context)) {
			if (!isFromGCM) {
				GroupCommon.showToast(context, "Check the network connection.");
				emptyText.setText("Check the network connection.");
			}
			return;
		}

		// The stored token and the database's last-updated time go with the request. The callbacks
		// arrive later, after onCreateView has returned.
		Call<GetMyLessonsResponse> call = AGCourseApp.getLessonRestClient().getRestService()
				.getMyLessons(mSharedPreferenceHelper.get_AGC_TOKEN(), mLessonDatabaseManager.getLastUpdatedTimeForMyLessons());
		call.enqueue(new Callback<GetMyLessonsResponse>() {
			@Override
			public void onResponse(Call<GetMyLessonsResponse> call, Response<GetMyLessonsResponse> response) {
				GroupCommon.putDebugLog("Success");
				if (!isFromGCM) {
					// This text only shows if the list is still empty after the reply is handled.
					emptyText.setText(LessonConstants.LN_NO_COURSES_FOUND);
				}

				if ((response != null) && (response.body() != null)) {

					// Success is judged by the status field inside the body, not the HTTP code,
					// and a null body does nothing.
					if (200 == response.body().getStatus()) {
						if (response.body().getGetMyLessonsResponseData() != null) {
							GetMyLessonsResponseData getMyLessonsResponseData = response.body().getGetMyLessonsResponseData();

							// Courses, sections and lesson masters are stored first. The
							// course-section assignments are written after them.
							if (Common.isNotNullOrEmpty(getMyLessonsResponseData.getCourses())) {
								for (Course model : getMyLessonsResponseData.getCourses()) {
									mLessonDatabaseManager.addCourseToDB(model);
								}
							}
							if (Common.isNotNullOrEmpty(getMyLessonsResponseData.getSections())) {
								for (Section model : getMyLessonsResponseData.getSections()) {
									mLessonDatabaseManager.addSectionToDB(model);
								}
							}
							if (Common.isNotNullOrEmpty(getMyLessonsResponseData.getLessons())) {
								for (Lesson model : getMyLessonsResponseData.getLessons()) {
									mLessonDatabaseManager.addLessonMastersToDB(model);
								}
							}
							// The sync time goes to shared preferences, while the request reads
							// its time from the database manager. addMyAssignedLessonsToDB also
							// receives the same value.
							mSharedPreferenceHelper.set_MY_LESSONS_LAST_SYNC_TIME(getMyLessonsResponseData.getLastUpdated());
							if (Common.isNotNullOrEmpty(getMyLessonsResponseData.getCourseSections())) {
								if (getMyLessonsResponseData.getCourseSections().size() > 0) {
									// Assignments are written only when the reply carries at least
									// one course-section entry.
									mLessonDatabaseManager.addMyAssignedLessonsToDB(getMyLessonsResponseData, getMyLessonsResponseData.getLastUpdated(), mContext);
								}
							}


							if (!isFromGCM) {

								// The list is re-read from the database so newly stored courses
								// show. A GCM-triggered call leaves the screen alone.
								fetchAllCoursesFromDB();
							}
						}
					} else if (401 == response.body().getStatus()) {
						// A 401 always wipes the local database and preferences. The login screen
						// opens only for a non-GCM call made with an Activity context.
						Common.clearLocalData(DatabaseHelper.getInstance(context), mSharedPreferenceHelper);
						if (!isFromGCM) {
							if (context instanceof Activity) {
								LessonCommon.loadLogin(context);
							}
						}

					} else if (LZConstants.SERVER_RESPONSE_INTERNAL_ERROR == response.body().getStatus()) {
						// An internal-error status only gets a generic message, and nothing is
						// stored.
						GroupCommon.putDebugLog("Error in getMyLessons: " + response.body().getStatus());
						if (!isFromGCM) {
							GroupCommon.showToast(context, "Oops. Looks like something has gone wrong. Contact the app provider.");

						}
					} else {
						// Any other status shows the server's own message. The try block catches
						// and prints any exception thrown while logging or showing it.
						try {
							GroupCommon.putDebugLog("Error in getMyLessons: " + response.body().getStatus());
							if (!isFromGCM) {
								GroupCommon.showToast(context, response.body().getMessage());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
			}

			@Override
			public void onFailure(Call<GetMyLessonsResponse> call, Throwable t) {
				// On failure nothing is written, and courses already drawn from the database stay
				// visible.
				GroupCommon.putDebugLog("getMyLesson api failure: " + t.getMessage());
				Log.e("failure", "" + t.getMessage());
				if (!isFromGCM) {
					emptyText.setText(LessonConstants.LN_NO_COURSES_FOUND);
					GroupCommon.showToast(context, "Server could not be reached");
				}

			}
		});

	}
}

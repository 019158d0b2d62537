/*
 * Fetches a lesson pack and the stored student responses for one lesson from the lesson REST
 * service, and writes lesson elements and student answers into the local lesson database.
 * startDownload calls getLessonPackFromServer. On status 200 with getOnlyResponse set, that calls
 * getLessonResponseFromServer, which hands the returned file URL to a ProgressDownloader that
 * writes a zip under LessonConstants.LESSON_PATH. unpackLessonToDB and unpackResponseToDB take
 * data that has already been parsed, and both end in refreshcompletionArray, which rebuilds a
 * student's per-slide completion list for an element. The listener sees each raw server reply
 * before its status is checked.
 */
package com.brinovik.lesson.general;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.brinovik.agcourse.AGCourseApp;
import com.brinovik.agcourse.database.DatabaseHelper;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.general.Constants;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.group.general.LZConstants;
import com.brinovik.group.services.NetworkConnectionDetector;
import com.brinovik.lesson.lessonmodel.Element;
import com.brinovik.lesson.lessonmodel.ElementResponse;
import com.brinovik.lesson.lessonmodel.GetLessonResponse;
import com.brinovik.lesson.lessonmodel.GetLessonResponseAPIResponse;
import com.brinovik.lesson.lessonmodel.GetLessonResponseAPIResponseData;
import com.brinovik.lesson.lessonmodel.Lesson;
import com.brinovik.lesson.lessonmodel.LessonStudentMapping;
import com.brinovik.lesson.lessonmodel.SendLessonResponseData;
import com.brinovik.lesson.lessonmodel.Slide;
import com.brinovik.lesson.lessonmodel.SlideResponse;
import com.brinovik.lesson.lessonmodel.UserResponse;
import com.brinovik.lesson.localstorage.LessonDatabaseManager;
import com.brinovik.modules.localstorage.FlashPackDatabaseManager;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LessonDownloader {

	private Context mContext = null;
	private String url;
	private File destination;
	private SharedPreferenceHelper sharedPreferenceHelper = null;
	private LessonDatabaseManager mLessonDatabaseManager = null;
	/**
	 * Created with the constructing thread's looper, so delayed retries in
	 * getLessonResponseFromServer run on that thread.
	 */
	private Handler handler = new Handler();
	private boolean isVersionUpdate, getOnlyResponse;
	/**
	 * Called on every reply and failure of both requests, so it must not be null when a request is
	 * started.
	 */
	private DownloadProgressListener lessonDownloadListener;
	private int mLessonId, mCourseId;

	/**
	 * A courseId of 0 makes getLessonPackFromServer skip storing the feedback form.
	 */
	public LessonDownloader(Context context, int courseId, int lessonId, boolean isVersionUpdate, boolean getOnlyResponse, DownloadProgressListener listener) {
		mContext = context;
		this.isVersionUpdate = isVersionUpdate;
		this.getOnlyResponse = getOnlyResponse;
		this.lessonDownloadListener = listener;
		mLessonId = lessonId;
		mCourseId = courseId;
		mLessonDatabaseManager = new LessonDatabaseManager(context);
		sharedPreferenceHelper = new SharedPreferenceHelper(context);
	}
	/**
	 * Uses the lesson id and flags given to the constructor.
	 */
	public void startDownload() {
		getLessonPackFromServer(mLessonId, isVersionUpdate, getOnlyResponse, mContext);
	}

	/**
	 * Offline, the method only shows a toast and the listener hears nothing. Online, the request
	 * carries the stored token, the lesson id and mCourseId, and only the reply's status decides
	 * what follows.
	 */
	public void getLessonPackFromServer(final int lessonId, final boolean isVersionUpdate, final boolean getOnlyResponse, final Context context) {
		if (NetworkConnectionDetector.isConnected(context)) {
			AGCourseApp.getLessonRestClient().getRestService().getLessonPack(sharedPreferenceHelper.get_AGC_TOKEN(), lessonId, mCourseId).enqueue(new Callback<GetLessonResponse>() {
				@Override
				public void onResponse(Call<GetLessonResponse> call, Response<GetLessonResponse> response) {
					GroupCommon.putDebugLog("Success");
					// The listener is called before the body is checked, so it also gets replies
					// whose body is null or whose status is an error.
					lessonDownloadListener.getLessonPackSuccess(call, response);
					if (response != null && response.body() != null) {
						if (200 == response.body().getStatus()) {
							// Only the responses request is started here; the pack in this reply
							// is not unpacked by this method.
							if (getOnlyResponse)
								getLessonResponseFromServer(lessonId, 1);
							// The form is stored and its id linked to the lesson only for a
							// nonzero course id and a form that is present.
							if (0 != mCourseId && response.body().getGetLessonResponseData() != null && response.body().getGetLessonResponseData().getFeedbackForm() != null) {
								mLessonDatabaseManager.addFeedbackForm(response.body().getGetLessonResponseData().getFeedbackForm());
								mLessonDatabaseManager.updateLessonFeedbackFormIdInDB(lessonId, response.body().getGetLessonResponseData().getFeedbackForm().getFormId());
							}
						} else if (412 == response.body().getStatus()) {
							if (null != response.body().getMessage())
								GroupCommon.showToast(mContext, response.body().getMessage());
							// The server's own message is shown first if there is one; the
							// listener then gets 412 with a fixed text.
							lessonDownloadListener.downloadCancelledOrInterrupted(412, "Invalid lesson id");
						} else if (Constants.SERVER_RESPONSE_TOKEN_MISMATCH == response.body().getStatus()) {
							// On a token mismatch, local data is cleared. The login screen is
							// opened only when the context is an Activity; otherwise the data is
							// cleared without navigation.
							Common.clearLocalData(DatabaseHelper.getInstance(context), sharedPreferenceHelper);
							if (mContext instanceof Activity) {
								Common.loadLogin(mContext);
							}
						}
					}
				}
				@Override
				public void onFailure(Call<GetLessonResponse> call, Throwable t) {
					lessonDownloadListener.getLessonPackFailure(call, t);
				}
			});

		} else
			GroupCommon.showToast(context, "Check the network connection.");
	}
	/**
	 * attemptCount starts at 1 and is passed to the listener with each reply, so the caller can
	 * tell retries apart.
	 */
	public void getLessonResponseFromServer(final int lessonId, final int attemptCount) {
		if (NetworkConnectionDetector.isConnected(mContext)) {
			AGCourseApp.getLessonRestClient().getRestService().getLessonResponse(sharedPreferenceHelper.get_AGC_TOKEN(), lessonId).enqueue(new Callback<GetLessonResponseAPIResponse>() {
				@Override
				public void onResponse(Call<GetLessonResponseAPIResponse> call, Response<GetLessonResponseAPIResponse> response) {
					GroupCommon.putDebugLog("Success");
					lessonDownloadListener.getLessonResponseSuccess(call, response, attemptCount);
					if (response != null && response.body() != null) {
						if (200 == response.body().getStatus()) {
							if (response.body().getGetLessonResponseAPIResponseData() != null) {
								GetLessonResponseAPIResponseData getLessonResponseAPIResponseData = response.body().getGetLessonResponseAPIResponseData();
								// For example, lessonId 42 gives LESSON_PATH +
								// "lessonpack_42_response.zip".
								File destination = new File(LessonConstants.LESSON_PATH + "lessonpack_" + lessonId + "_response.zip");
								// Each successful reply creates a new ProgressDownloader with the
								// file URL and the same listener.
								ProgressDownloader progressDownloader = new ProgressDownloader(getLessonResponseAPIResponseData.getFileURL(), destination, lessonDownloadListener, 1);
								progressDownloader.download(lessonId, 0L);
							}
						} else if (401 == response.body().getStatus()) {
							Common.clearLocalData(DatabaseHelper.getInstance(mContext), sharedPreferenceHelper);
							if (mContext instanceof Activity) {
								LessonCommon.loadLogin(mContext);
							}
						} else if (LZConstants.SERVER_RESPONSE_INTERNAL_ERROR == response.body().getStatus() && attemptCount <= 5) {
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									getLessonResponseFromServer(lessonId, attemptCount + 1);
								}
							}, 200);
						}
					}
				}

				@Override
				public void onFailure(Call<GetLessonResponseAPIResponse> call, Throwable t) {
					lessonDownloadListener.getLessonResponseFailure(call, t);
				}
			});

		} else
			GroupCommon.showToast(mContext, "Check the network connection.");
	}
	/**
	 * Nothing is written, not even the version or status, when the lesson has no element list.
	 * Each element is stored, and its id is collected in lesson order.
	 */
	public void unpackLessonToDB(Lesson lesson, int lessonId, int lessonStatus) {
		if (lesson.getElements() != null) {
			ArrayList<Integer> elementIds = new ArrayList<Integer>();
			for (Element element : lesson.getElements()) {
				elementIds.add(element.getElementId());
				mLessonDatabaseManager.addElementToDB(element);
				// An element of type 5 also stores its flash pack, through a new
				// FlashPackDatabaseManager for each such element.
				if (5 == element.getElementType()) {
					FlashPackDatabaseManager flashPackDatabaseManager = new FlashPackDatabaseManager(mContext);
					flashPackDatabaseManager.addFlashPackToDB(element.getFlashPack());
				} else {
					// Only for lessonStatus 4, and only for elements that are not type 5. The
					// refresh is called with a null answered list, so each slide is judged only by
					// the response already stored for it.
					if (4 == lessonStatus) {
						// mark existing student mappings of this element and refresh their completion arrays
						ArrayList<Integer> lessonStudentMappingIds = mLessonDatabaseManager.getAllLessonStudentMappingIdsForElement(element.getElementId());
						if (Common.isNotNullOrEmpty(lessonStudentMappingIds)) {
							for (Integer lessonStudentMappingId : lessonStudentMappingIds) {
								mLessonDatabaseManager.setLessonCompletionLevel(lessonStudentMappingId, 1);
							}
						}
						ArrayList<Integer> elementStudentMappingIds = mLessonDatabaseManager.getAllElementStudentMappingIdsForElement(element.getElementId());
						if (Common.isNotNullOrEmpty(elementStudentMappingIds)) {
							for (Integer elementStudentMappingId : elementStudentMappingIds) {
								refreshcompletionArray(null, elementStudentMappingId, element.getElementId());
							}
						}
					}
				}
			}
			Common.putDebugLog("lesson.getVersionNo():"+lesson.getVersionNo());
			// Version and element ids are saved after the loop, so they are written once per
			// lesson, not once per element.
			mLessonDatabaseManager.updateLessonVersionInDB(lessonId, lesson.getVersionNo());
			mLessonDatabaseManager.addLessonElementIdToDB(lessonId, elementIds);
			// Status 3 goes on to fetch student responses; any other status is set to 6 here.
			if (3 == lessonStatus) {
				getLessonResponseFromServer(lessonId, 1);
			} else {
				mLessonDatabaseManager.updateLessonStatusInDB(lessonId, 6);
			}
		}
	}

	/**
	 * For each user response, a lesson-student mapping and an element-student mapping are created,
	 * the element time is stored, and then each slide answer is stored.
	 */
	public void unpackResponseToDB(SendLessonResponseData response) {
		if (response.getUserResponses()!= null) {
			for (UserResponse userResponse : response.getUserResponses()) {
				LessonStudentMapping lessonStudentMapping = new LessonStudentMapping(userResponse.getCourseId(), userResponse.getLessonId(), userResponse.getRollNo(), userResponse.getStudentName(), userResponse.getLessonCompletionStatus());
				mLessonDatabaseManager.addLessonStudentMapping(lessonStudentMapping);
				// The mapping's id is read back from the database after the insert, because the
				// object built above carries no id.
				int lessonStudentMappingId = mLessonDatabaseManager.getLessonStudentMappingIdFromDB(lessonStudentMapping);
				Common.putDebugLog("Calling addElementStudentMapping1:"+userResponse.getElementId()+"::"+userResponse.toJson());
				// The element mapping must exist before its id is looked up on the next lines.
				mLessonDatabaseManager.addElementStudentMapping(lessonStudentMappingId, userResponse.getElementId(), -1);
				ArrayList<Integer> answeredSlideIds = new ArrayList<Integer>();

				int elementStudentMappingId = mLessonDatabaseManager.getElementStudentMappingIdFromDB(lessonStudentMappingId, userResponse.getElementId());
				mLessonDatabaseManager.setElementSpentTimeInDB(lessonStudentMappingId, userResponse.getElementId(), userResponse.getTimeTakenToCompleteElement());
				// Without element responses, the time spent is still stored, but no slide answers
				// are stored and the completion array is not rebuilt.
				if(userResponse.getElementResponses() != null) {
					Common.putDebugLog("userResponse.getElementResponses():" + userResponse.getElementResponses().toString());
					for (ElementResponse elementResponse : userResponse.getElementResponses()) {
						SlideResponse slideResponse = elementResponse.getSlideResponse();
						Common.putDebugLog("adding slideResponse:"+slideResponse.toJson());
						mLessonDatabaseManager.addSlideResponseToDB(elementStudentMappingId, elementResponse.getSlideId(), slideResponse);
						answeredSlideIds.add(elementResponse.getSlideId());
						Common.putDebugLog("elementResponse: " + elementResponse.toJson());
					}
					Common.putDebugLog("answeredSlideIds:" + answeredSlideIds.toString());
					refreshcompletionArray(answeredSlideIds, elementStudentMappingId, userResponse.getElementId());
				}
			}
		}
	}
	/**
	 * Rebuilds the completion list for one element-student mapping. A null or empty
	 * answeredSlideIds counts every slide as a candidate.
	 */
	private void refreshcompletionArray(ArrayList<Integer> answeredSlideIds, int elementStudentMappingId, int elementId) {
		// Every stored response is flagged first. Responses for slides still in the element are
		// flagged back below, and the rest go to clearResponseOfOldVersion. If the element is not
		// found, the method stops after this step.
		mLessonDatabaseManager.setAllResponseAsForOldVersion(elementStudentMappingId);
		Element element = mLessonDatabaseManager.getElementFromDB(elementId);
		Common.putDebugLog("answeredSlideIds in refreshcompletionArray:"+answeredSlideIds+"::"+elementId);
		if (Common.isNotNullOrEmpty(element)) {
			ArrayList<Boolean> completionArray = new ArrayList<>();
			if (element.getElementType() == LessonConstants.ELEMENT_TYPE_FLASHPACK) {
				Common.putDebugLog("answeredSlideIds for flashpack element:"+elementId+"::"+answeredSlideIds);
				// A flash pack gives at most one entry, true. If the answered list is non-empty
				// and lacks the pack id, the array is stored empty.
				if (!Common.isNotNullOrEmpty(answeredSlideIds) || answeredSlideIds.contains(element.getFlashPack().getPackId())) {
					mLessonDatabaseManager.setSlideResponseAsForNewVersion(elementStudentMappingId, element.getFlashPack().getPackId());
					completionArray.add(true);
				}

			} else {
				if (Common.isNotNullOrEmpty(element.getSlides())) {
					for (Slide slide : element.getSlides()) {
						mLessonDatabaseManager.setSlideResponseAsForNewVersion(elementStudentMappingId, slide.getSlideId());
						//Completion status for student
						Common.putDebugLog("answeredSlideIds in refreshcompletionArray:"+answeredSlideIds);
						// Example: slides 10 (type 2), 11 (another type with an attempted stored
						// response) and 12, with answered [10, 11], give [true, true, false].
						// Slide 12 is false because it is not in the list.
						if (!Common.isNotNullOrEmpty(answeredSlideIds) || answeredSlideIds.contains(slide.getSlideId())) {
							Common.putDebugLog("Checking slide type..");
							if (2 == slide.getSlideType()) {
								completionArray.add(true);
							} else {
								Common.putDebugLog("nonslide type..");
								SlideResponse slideResponse = mLessonDatabaseManager.getResponseFromDB(elementStudentMappingId, slide.getSlideId(), slide.getSlideType());
								// A stored response counts only if its attempt count differs from
								// the not-attempted constant; a missing response counts as false.
								if (Common.isNotNullOrEmpty(slideResponse) && slideResponse.getAttemptCount() != LessonConstants.LN_SLIDE_ATTEMPTCOUNT_NOTATTEMPTED) {
									Common.putDebugLog("Slide attempted at least once");
									completionArray.add(true);
								} else {
									Common.putDebugLog("Slide not attempted");
									completionArray.add(false);
								}
							}
						} else {
							Common.putDebugLog("else of the condition");
							completionArray.add(false);
						}
					}
				}
			}

			// Runs after every slide has been flagged back, so only responses of slides no longer
			// in the element are affected.
			mLessonDatabaseManager.clearResponseOfOldVersion(elementStudentMappingId);

			mLessonDatabaseManager.setElementCompletionArrayInDB(mContext, elementStudentMappingId, completionArray);
		}
	}
}

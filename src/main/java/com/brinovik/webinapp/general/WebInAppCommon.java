/*
 * Wraps the web-in-app REST calls behind the login screen and the lesson screens. Each public
 * method checks the network, reads the AGC and web tokens from SharedPreferenceHelper and enqueues
 * a Retrofit call from rest(). In the callback a null body shows the server error toast, and a
 * success status stores data or starts the next activity with the payload as JSON. Other statuses
 * mostly go through isFailure. The tokens that storeLoginData writes during loginToWeb or
 * validateWebToken are sent by every later call, so a web login must come before the course
 * screens.
 */
package com.brinovik.webinapp.general;

import android.content.Context;
import android.content.Intent;

import com.brinovik.agcourse.AGCourseApp;
import com.brinovik.agcourse.LoginActivity;
import com.brinovik.agcourse.database.DatabaseHelper;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.model.ContentElement;
import com.brinovik.agcourse.model.Profile;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.group.general.LZConstants;
import com.brinovik.group.services.NetworkConnectionDetector;
import com.brinovik.lesson.general.LessonCommon;
import com.brinovik.lesson.home.LessonElementsPage;
import com.brinovik.lesson.home.SectionLessonList;
import com.brinovik.lesson.home.SlideActivity;
import com.brinovik.lesson.lessonmodel.ElementResponse;
import com.brinovik.lesson.lessonmodel.LessonStudentMapping;
import com.brinovik.lesson.lessonmodel.SendLessonResponseAPIResponse;
import com.brinovik.lesson.lessonmodel.SendLessonResponseData;
import com.brinovik.lesson.lessonmodel.SyncData;
import com.brinovik.lesson.lessonmodel.UserResponse;
import com.brinovik.lesson.localstorage.LessonDatabaseManager;
import com.brinovik.webinapp.api.RestService;
import com.brinovik.webinapp.main.WebCourseList;
import com.brinovik.webinapp.model.GetElementAPIResponse;
import com.brinovik.webinapp.model.GetElementResponseData;
import com.brinovik.webinapp.model.GetElementsForLessonAPIResponse;
import com.brinovik.webinapp.model.GetLessonsAPIResponse;
import com.brinovik.webinapp.model.WebInAppElementResponse;
import com.brinovik.webinapp.model.WebLoginAPIResponse;
import com.brinovik.webinapp.model.WebLoginResponseData;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Web-in-app: the web account (login, session check, forgot password, logout) and the live
 * course -> lesson -> element -> slide screens, whose answers go back through sendWebInAppResponse.
 */
public class WebInAppCommon {

    /**
     * Sends the typed credentials. On success it stores the returned tokens and profile through
     * storeLoginData, then the email, and the password only when rememberPassword is set, before
     * the activity picks its view. A refused login only toasts the server's message and leaves
     * stored tokens untouched. When offline it returns right after isOffline's toast and no
     * callback ever runs.
     */
    public static void loginToWeb(final LoginActivity activity, final String email, final String password, final boolean rememberPassword) {
        if (isOffline(activity)) {
            return;
        }
        rest().loginToWeb(email, password).enqueue(new Callback<WebLoginAPIResponse>() {
            @Override
            public void onResponse(Call<WebLoginAPIResponse> call, Response<WebLoginAPIResponse> response) {
                // Retrofit leaves body() null for non-2xx replies, so an HTTP error lands here
                // together with an empty success body.
                if (response.body() == null) {
                    showServerError(activity);
                } else if (LZConstants.SERVER_RESPONSE_SUCCESS == response.body().getStatus()) {
                    SharedPreferenceHelper sharedPreferenceHelper = new SharedPreferenceHelper(activity);
                    storeLoginData(sharedPreferenceHelper, response.body().getWebLoginResponseData());
                    sharedPreferenceHelper.set_USER_EMAIL(email);
                    if (rememberPassword) {
                        sharedPreferenceHelper.set_WEB_PASSWORD(password);
                    }
                    activity.selectCurrentView();
                } else {
                    GroupCommon.showToast(activity, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<WebLoginAPIResponse> call, Throwable t) {
                showServerError(activity);
            }
        });
    }

    // Profile "Start": a live session opens the course list, an expired one returns to the login view
    public static void validateWebToken(Context context) {
        // The cast assumes context is a LoginActivity; any other Context throws ClassCastException
        // before the network check is reached.
        final LoginActivity activity = (LoginActivity) context;
        final SharedPreferenceHelper sharedPreferenceHelper = new SharedPreferenceHelper(context);
        if (isOffline(context)) {
            return;
        }
        // Both tokens are sent. On success the refreshed login data is stored again, and the
        // course list travels as JSON in the courselist extra to WebCourseList, launched through
        // the activity's result launcher.
        rest().validateWebToken(sharedPreferenceHelper.get_AGC_TOKEN(), sharedPreferenceHelper.get_WEB_TOKEN()).enqueue(new Callback<WebLoginAPIResponse>() {
            @Override
            public void onResponse(Call<WebLoginAPIResponse> call, Response<WebLoginAPIResponse> response) {
                if (response.body() == null) {
                    showServerError(activity);
                } else if (LZConstants.SERVER_RESPONSE_SUCCESS == response.body().getStatus()) {
                    WebLoginResponseData data = response.body().getWebLoginResponseData();
                    storeLoginData(sharedPreferenceHelper, data);
                    Intent intent = new Intent(activity, WebCourseList.class);
                    intent.putExtra("courselist", data.toJson());
                    activity.someActivityResultLauncher.launch(intent);
                } else if (LZConstants.SERVER_RESPONSE_TOKEN_MISMATCH == response.body().getStatus()) {
                    // Token mismatch is handed to isFailure, which clears local data and loads the
                    // login screen.
                    isFailure(activity, response.body().getStatus(), response.body().getMessage());
                } else if (LZConstants.SERVER_RESPONSE_WEB_AUTHENTICATION_FAILURE == response.body().getStatus()) {
                    // Unlike isFailure's web session branch, this one stays on the current
                    // LoginActivity: it drops the web token, switches to the login view and fills
                    // the email field with the saved address.
                    sharedPreferenceHelper.resetWebToken();
                    activity.setCurrentView(LoginActivity.LOGIN_VIEW);
                    activity.loginViewBinding.etEmail.setText(sharedPreferenceHelper.get_USER_EMAIL());
                } else {
                    // Any other non-success status is shown in the activity's invalid user dialog
                    // with a single OK button.
                    activity.invalidUserDialog.showConfirmDialog(activity, "", response.body().getMessage(), "OK", null, false);
                }
            }

            @Override
            public void onFailure(Call<WebLoginAPIResponse> call, Throwable t) {
                showServerError(activity);
            }
        });
    }

    /**
     * The server's message is toasted whenever a body arrives, success or not. Only a success
     * status switches the activity back to its login view, which again requires context to be a
     * LoginActivity.
     */
    public static void forgotPassword(final Context context, String email) {
        if (isOffline(context)) {
            return;
        }
        rest().forgotPassword(email).enqueue(new Callback<WebLoginAPIResponse>() {
            @Override
            public void onResponse(Call<WebLoginAPIResponse> call, Response<WebLoginAPIResponse> response) {
                if (response.body() == null) {
                    showServerError(context);
                    return;
                }
                GroupCommon.showToast(context, response.body().getMessage());
                if (LZConstants.SERVER_RESPONSE_SUCCESS == response.body().getStatus()) {
                    ((LoginActivity) context).setCurrentView(LoginActivity.LOGIN_VIEW);
                }
            }

            @Override
            public void onFailure(Call<WebLoginAPIResponse> call, Throwable t) {
                showServerError(context);
            }
        });
    }

    // Ends the web session on the server; the caller clears the local data itself
    public static void callWebLogout(Context context, int logoutType) {
        // Unlike the other calls, an offline device is skipped silently with no toast. Responses
        // and failures are only written to the debug log, so the caller never learns whether the
        // server ended the session.
        SharedPreferenceHelper sharedPreferenceHelper = new SharedPreferenceHelper(context);
        if (!NetworkConnectionDetector.isConnected(context)) {
            return;
        }
        rest().webLogout(sharedPreferenceHelper.get_AGC_TOKEN(), sharedPreferenceHelper.get_WEB_TOKEN(), logoutType).enqueue(new Callback<WebLoginAPIResponse>() {
            @Override
            public void onResponse(Call<WebLoginAPIResponse> call, Response<WebLoginAPIResponse> response) {
                GroupCommon.putDebugLog("web logout: " + response.code());
            }

            @Override
            public void onFailure(Call<WebLoginAPIResponse> call, Throwable t) {
                GroupCommon.putDebugLog("web logout failure: " + t.getMessage());
            }
        });
    }

    /**
     * Fetches the course's lessons and, only on a success status, opens SectionLessonList. It
     * passes the course id and name, webinappcourse set to true, and the lessons as JSON in the
     * data extra. A failed status opens nothing, since isFailure toasts or logs out instead.
     */
    public static void getLessonsForCourse(final Context context, final int courseId, final String courseName) {
        SharedPreferenceHelper sharedPreferenceHelper = new SharedPreferenceHelper(context);
        if (isOffline(context)) {
            return;
        }
        rest().getLessonsForCourse(sharedPreferenceHelper.get_AGC_TOKEN(), sharedPreferenceHelper.get_WEB_TOKEN(), courseId).enqueue(new Callback<GetLessonsAPIResponse>() {
            @Override
            public void onResponse(Call<GetLessonsAPIResponse> call, Response<GetLessonsAPIResponse> response) {
                if (response.body() == null) {
                    showServerError(context);
                } else if (!isFailure(context, response.body().getStatus(), response.body().getMessage())) {
                    Intent intent = new Intent(context, SectionLessonList.class);
                    intent.putExtra("courseid", courseId);
                    intent.putExtra("coursename", courseName);
                    intent.putExtra("webinappcourse", true);
                    intent.putExtra("data", response.body().getGetLessonsResponseData().toJson());
                    context.startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<GetLessonsAPIResponse> call, Throwable t) {
                showServerError(context);
            }
        });
    }

    /**
     * Same flow one level down: fetches the lesson's elements and, before opening
     * LessonElementsPage, stores a lesson-student mapping for this course and lesson.
     */
    public static void getElementsForLesson(final Context context, final int courseId, final int lessonId, final String lessonName) {
        SharedPreferenceHelper sharedPreferenceHelper = new SharedPreferenceHelper(context);
        if (isOffline(context)) {
            return;
        }
        rest().getElementsForLesson(sharedPreferenceHelper.get_AGC_TOKEN(), sharedPreferenceHelper.get_WEB_TOKEN(), courseId, lessonId).enqueue(new Callback<GetElementsForLessonAPIResponse>() {
            @Override
            public void onResponse(Call<GetElementsForLessonAPIResponse> call, Response<GetElementsForLessonAPIResponse> response) {
                if (response.body() == null) {
                    showServerError(context);
                } else if (!isFailure(context, response.body().getStatus(), response.body().getMessage())) {
                    // the single-user mapping LessonElementsPage looks up with rollno -1 and an empty name
                    new LessonDatabaseManager(context).addLessonStudentMapping(new LessonStudentMapping(courseId, lessonId, -1L, "", 1));
                    Intent intent = new Intent(context, LessonElementsPage.class);
                    intent.putExtra("courseid", courseId);
                    intent.putExtra("lessonid", lessonId);
                    intent.putExtra("lessonname", lessonName);
                    // Keep maxusers, rollno and studentname in step with the mapping added just
                    // above; they carry the same 1, -1 and empty name.
                    intent.putExtra("maxusers", 1);
                    intent.putExtra("rollno", -1L);
                    intent.putExtra("studentname", "");
                    intent.putExtra("webinappcourse", true);
                    intent.putExtra("data", response.body().getGetElementsForLessonResponseData().toJson());
                    context.startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<GetElementsForLessonAPIResponse> call, Throwable t) {
                showServerError(context);
            }
        });
    }

    /**
     * Loads one element's slides and opens SlideActivity. The caller's element type, name, test
     * duration, lesson-student mapping id and instruction list pass straight through as extras.
     * rollno is fixed at -1, the same value used for the single web user in getElementsForLesson.
     */
    public static void getElementSlides(final Context context, final int courseId, final int lessonId, final int elementId, final int elementType,
                                        final String elementName, final int testDurationSecs, final int lessonStudentMappingId,
                                        final ArrayList<ContentElement> instructions) {
        SharedPreferenceHelper sharedPreferenceHelper = new SharedPreferenceHelper(context);
        if (isOffline(context)) {
            return;
        }
        rest().getSlidesForElement(sharedPreferenceHelper.get_AGC_TOKEN(), sharedPreferenceHelper.get_WEB_TOKEN(), courseId, lessonId, elementId).enqueue(new Callback<GetElementAPIResponse>() {
            @Override
            public void onResponse(Call<GetElementAPIResponse> call, Response<GetElementAPIResponse> response) {
                if (response.body() == null) {
                    showServerError(context);
                    return;
                }
                if (isFailure(context, response.body().getStatus(), response.body().getMessage())) {
                    return;
                }
                // A success status is expected to carry data; toJson below is called on it without
                // a null check.
                GetElementResponseData data = response.body().getGetElementResponseData();
                Intent intent = new Intent(context, SlideActivity.class);
                intent.putExtra("courseid", courseId);
                intent.putExtra("lessonid", lessonId);
                intent.putExtra("elementid", elementId);
                intent.putExtra("elementtype", elementType);
                intent.putExtra("elementname", elementName);
                intent.putExtra("elementtestduration", testDurationSecs);
                intent.putExtra("lessonstudentmappingid", lessonStudentMappingId);
                intent.putExtra("elementinstructions", instructions);
                intent.putExtra("rollno", -1L);
                intent.putExtra("webinappcourse", true);
                intent.putExtra("data", data.toJson());
                // answers saved on the server are loaded as web-in-app responses, so the slides show them
                WebInAppElementResponse saved = data.getElementResponse();
                if (saved != null) {
                    LessonDatabaseManager lessonDatabaseManager = new LessonDatabaseManager(context);
                    // The element mapping is found from the lesson mapping id passed in and the
                    // element id. Each saved slide answer is written under it and then flagged as
                    // a web-in-app response.
                    int elementStudentMappingId = lessonDatabaseManager.getElementStudentMappingIdFromDB(lessonStudentMappingId, elementId);
                    int score = 0;
                    for (ElementResponse elementResponse : saved.getElementSlideResponses()) {
                        lessonDatabaseManager.addSlideResponseToDB(elementStudentMappingId, elementResponse.getSlideId(), elementResponse.getSlideResponse());
                        lessonDatabaseManager.markAsWebInAppResponse(elementStudentMappingId, elementResponse.getSlideId());
                        score += elementResponse.getSlideResponse().getUserScore();
                    }
                    // The saved time is written to the local database and also passed as an extra,
                    // together with the completion status.
                    lessonDatabaseManager.setElementSpentTimeInDB(lessonStudentMappingId, elementId, saved.getTimeTaken());
                    intent.putExtra("time_taken", saved.getTimeTaken());
                    intent.putExtra("test_completion_status", saved.getTestCompletionStatus());
                    // The percentage treats every slide as worth 5 points. For example, 3 slides
                    // scored 5, 4 and 3 give 12 * 100.0 / 15 = 80.0. The 100.0 literal makes the
                    // division floating point, so it does not truncate.
                    intent.putExtra("totalScore", score * 100.0 / (data.getSlides().size() * 5));
                }
                // Without saved answers, the activity opens with none of time_taken,
                // test_completion_status or totalScore set.
                context.startActivity(intent);
            }

            @Override
            public void onFailure(Call<GetElementAPIResponse> call, Throwable t) {
                showServerError(context);
            }
        });
    }

    // Sends the unsynced web-in-app answers; a failed or duplicate answer is reported to SlideActivity
    public static void sendWebInAppResponse(final Context context, final SendLessonResponseData sendLessonResponseData, final int webTestStat) {
        SharedPreferenceHelper sharedPreferenceHelper = new SharedPreferenceHelper(context);
        final LessonDatabaseManager lessonDatabaseManager = new LessonDatabaseManager(context);
        // When offline it returns silently before the in-progress mark is set, so no broadcast is
        // sent and no loader is cancelled.
        if (!NetworkConnectionDetector.isConnected(context)) {
            return;
        }
        // Marks these answers as in progress before enqueueing. The error branch and onFailure
        // both reset the mark, while success records the server's sync counters instead.
        LessonCommon.setSyncInProgressForUserResponse(context, sendLessonResponseData);
        rest().sendWebInAppResponse(sharedPreferenceHelper.get_AGC_TOKEN(), sharedPreferenceHelper.get_WEB_TOKEN(), sendLessonResponseData).enqueue(new Callback<SendLessonResponseAPIResponse>() {
            @Override
            public void onResponse(Call<SendLessonResponseAPIResponse> call, Response<SendLessonResponseAPIResponse> response) {
                SendLessonResponseAPIResponse body = response.body();
                if (body != null && LZConstants.SERVER_RESPONSE_SUCCESS == body.getStatus()) {
                    if (body.getSyncDataArray() != null) {
                        for (SyncData syncData : body.getSyncDataArray()) {
                            // Each SyncData pairs a local row id with the server's counter for it;
                            // a null array skips this step.
                            lessonDatabaseManager.updateServerSyncCounter(syncData.getRowId(), syncData.getSyncCounter());
                        }
                    }
                    // answers saved while this send was on its way (a test submitted meanwhile) were left out of it: send them now
                    UserResponse sent = sendLessonResponseData.getUserResponses().get(0);
                    // get(0) takes the course and lesson from the first answer only, so the
                    // payload must hold at least one answer or this throws.
                    LessonCommon.sendAllUnsyncLessonResponses(context, sent.getCourseId(), sent.getLessonId());
                } else {
                    LessonCommon.resetSyncInProgressForUserResponse(context, sendLessonResponseData);
                    // A null body is given status 0 so that it can be compared with the status
                    // constants below.
                    int status = body == null ? 0 : body.getStatus();
                    if (LZConstants.SERVER_RESPONSE_DUPLICATE == status) {
                        // A duplicate answer has its own refresh action. Other errors here, and
                        // onFailure, use the plain REFRESH_CURRENT_SLIDE action.
                        broadcast(context, "REFRESH_CURRENT_SLIDE_FOR_DUPLICATE_ANS");
                    } else if (LZConstants.SERVER_RESPONSE_TOKEN_MISMATCH == status || LZConstants.SERVER_RESPONSE_WEB_AUTHENTICATION_FAILURE == status) {
                        // Token and web session failures reuse isFailure, which logs out or
                        // returns to login.
                        isFailure(context, status, body.getMessage());
                    } else {
                        broadcast(context, "REFRESH_CURRENT_SLIDE");
                    }
                }
                // With webTestStat 1 the sync loader is cancelled after either outcome, and
                // onFailure does the same.
                if (webTestStat == 1) {
                    broadcast(context, "CANCEL_SYNC_LOADER");
                }
            }

            @Override
            public void onFailure(Call<SendLessonResponseAPIResponse> call, Throwable t) {
                LessonCommon.resetSyncInProgressForUserResponse(context, sendLessonResponseData);
                broadcast(context, "REFRESH_CURRENT_SLIDE");
                if (webTestStat == 1) {
                    broadcast(context, "CANCEL_SYNC_LOADER");
                }
            }
        });
    }

    /**
     * Reads the service from the application-wide rest client on every call instead of caching it
     * here.
     */
    private static RestService rest() {
        return AGCourseApp.getRestClient().getRestService();
    }

    /**
     * Writes both tokens plus the profile's name and id. data, its user and the profile must all
     * be non-null, since the chain has no checks.
     */
    private static void storeLoginData(SharedPreferenceHelper sharedPreferenceHelper, WebLoginResponseData data) {
        Profile profile = data.getUser().getProfile();
        sharedPreferenceHelper.set_AGC_TOKEN(data.getAgcToken());
        sharedPreferenceHelper.set_WEB_TOKEN(data.getWebToken());
        sharedPreferenceHelper.set_USER_NAME(profile.getName());
        sharedPreferenceHelper.set_USER_ID(profile.getId());
    }

    /**
     * When disconnected it toasts the no-network message and returns true, and callers return at
     * once, so nothing is enqueued.
     */
    private static boolean isOffline(Context context) {
        if (NetworkConnectionDetector.isConnected(context)) {
            return false;
        }
        GroupCommon.showToast(context, WebInAppConstants.WEBINAPP_ERROR_NO_NETWORK);
        return true;
    }

    /**
     * One toast text is used both for null bodies and for transport failures.
     */
    private static void showServerError(Context context) {
        GroupCommon.showToast(context, "Server could not be reached");
    }

    // true when the call did not succeed: a token mismatch logs out, an expired web session goes back to login
    private static boolean isFailure(Context context, int status, String message) {
        // Only SERVER_RESPONSE_SUCCESS returns false, and it takes no action. Token mismatch
        // clears local data through Common.clearLocalData before loadLogin. An expired web session
        // drops only the web token. Neither of these toasts the message; every other failing
        // status toasts it.
        SharedPreferenceHelper sharedPreferenceHelper = new SharedPreferenceHelper(context);
        if (LZConstants.SERVER_RESPONSE_TOKEN_MISMATCH == status) {
            Common.clearLocalData(DatabaseHelper.getInstance(context), sharedPreferenceHelper);
            Common.loadLogin(context);
        } else if (LZConstants.SERVER_RESPONSE_WEB_AUTHENTICATION_FAILURE == status) {
            sharedPreferenceHelper.resetWebToken();
            Common.loadLogin(context);
        } else if (LZConstants.SERVER_RESPONSE_SUCCESS != status) {
            GroupCommon.showToast(context, message);
        }
        return LZConstants.SERVER_RESPONSE_SUCCESS != status;
    }

    private static void broadcast(Context context, String action) {
        // setPackage limits delivery to receivers in this app's own package.
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }
}

/*
 * Provides the lesson feature's shared helpers, both static and instance-based. It reads lesson
 * and response JSON from local storage and shows a multi-user login dialog that records
 * student-lesson mappings. It syncs unsynced element responses and feedback to the server through
 * Retrofit, fetches feedback forms and course, section and lesson details, and checks expiry
 * against boot time or wall time. It also scores fill-up and option answers and handles
 * permissions plus small view, drawable and number utilities. Response sync flows from
 * sendAllUnsyncLessonResponses, which groups unsynced rows per student, to callSendResponseAPI.
 * That method flags the rows in progress before queuing the request, then stores server counters
 * or clears the flags in the callbacks. Every network helper returns at once and does its work in
 * Retrofit callbacks.
 */
package com.brinovik.lesson.general;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.brinovik.agcourse.AGCourseApp;
import com.brinovik.agcourse.LoginActivity;
import com.brinovik.agcourse.R;
import com.brinovik.agcourse.database.DatabaseHelper;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.model.AnswerFormat;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.group.general.CustomDialog;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.group.general.LZConstants;
import com.brinovik.group.services.NetworkConnectionDetector;
import com.brinovik.lesson.feedback.FeedbackActivity;
import com.brinovik.lesson.home.LessonElementsPage;
import com.brinovik.lesson.home.RecentLoginAdapter;
import com.brinovik.lesson.home.SectionLessonList;
import com.brinovik.lesson.lessonmodel.ElementResponse;
import com.brinovik.lesson.lessonmodel.ElementStudentMapping;
import com.brinovik.lesson.lessonmodel.FeedbackResponse;
import com.brinovik.lesson.lessonmodel.GetCourseDetailResponse;
import com.brinovik.lesson.lessonmodel.GetFeedbackFormServerResponse;
import com.brinovik.lesson.lessonmodel.GetLessonDetailResponse;
import com.brinovik.lesson.lessonmodel.GetSectionDetailResponse;
import com.brinovik.lesson.lessonmodel.LessonStudentMapping;
import com.brinovik.lesson.lessonmodel.SendLessonResponseAPIResponse;
import com.brinovik.lesson.lessonmodel.SendLessonResponseData;
import com.brinovik.lesson.lessonmodel.SendUserFeedbackAPIResponse;
import com.brinovik.lesson.lessonmodel.Slide;
import com.brinovik.lesson.lessonmodel.SyncData;
import com.brinovik.lesson.lessonmodel.UserResponse;
import com.brinovik.lesson.localstorage.LessonDatabaseManager;
import com.brinovik.webinapp.general.WebInAppCommon;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Only showLoginDialog and its two private helpers use the instance fields. All other members are
 * static and keep no per-call state apart from the numeral map used by intToRoman.
 */
public class LessonCommon {
    /**
     * Used by showLoginDialog when needToStartActivity is false. While it is null, choosing or
     * entering a user dismisses the dialog and records the mapping, but nothing is told about the
     * choice.
     */
    private LoginDialogConfirmListener mLoginDialogConfirmListener = null;
    /**
     * Numeral values from largest to smallest, including the subtractive pairs such as 900 and 4.
     * intToRoman walks them greedily, so this order must stay descending or the output stops being
     * minimal.
     */
    private static int[] bases = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
    /**
     * Shared across every call and every instance. intToRoman puts the same thirteen entries
     * before each use, so the table always holds the same pairs.
     */
    private static HashMap<Integer, String> map = new HashMap<Integer, String>();
    /**
     * Request code 1 comes back in the activity's onRequestPermissionsResult, so that handler can
     * tell the storage request from the camera request.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are requested together, while verifyStoragePermissions decides
     * whether to ask by looking at the write permission alone.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Request code 2 marks the camera request in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 2;
    private static String[] PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA
    };

    /**
     * Holds the students loaded for the course on each showLoginDialog call. The text watcher and
     * the list click listener read this field when they fire, not a copy, so a later call on the
     * same instance changes what an earlier dialog's listeners see.
     */
    private ArrayList<LessonStudentMapping> recentUsers = null;
    /**
     * Compared against maxUserCount when a typed user is submitted. It is assigned only when the
     * loaded list is non-empty, so otherwise it keeps its earlier value, which is 0 on a fresh
     * instance.
     */
    private int loggedInUserCountForLesson = 0;

    /**
     * Reads the whole file as UTF-8 and returns its text. A responseId of -1 picks the lesson
     * pack's lesson_json.txt, and any other value picks MyResponse_<responseId>.txt inside a
     * response folder. Open and read errors are caught and logged, so the caller gets the empty
     * string, or the text read so far, instead of an exception. Callers must therefore treat an
     * empty result as a failed load.
     */
    public static String loadJSONFromFile(int courseId, int responseId, int sessionId) {
        String json = "";
        File file;
        // If response Id is -1 i.e. lesson_json.txt to be loaded
        if (-1 == responseId) {
            // For courseId 12 the folder is LESSON_PATH followed by lessonpack_12 and a separator,
            // and the file inside it is lesson_json.txt.
            file = new File(LessonConstants.LESSON_PATH + "lessonpack_" + courseId + File.separator, "lesson_json.txt");
        }
        //If resoponse Id is not -1 i.e. MyResponse_xx.txt to be loaded
        else {
            // The folder name joins sessionId and courseId with nothing between them. For example,
            // sessionId 3 and courseId 45 give MyResponse_345, and responseId 7 then reads
            // MyResponse_7.txt inside it.
            file = new File(LessonConstants.LESSON_PATH +
                    File.separator + "MyResponse_" + sessionId + courseId + File.separator,
                    "MyResponse_" + responseId + ".txt");
        }
        Common.putDebugLog("loadJSONFromFile-file" + file.getAbsolutePath());

        BufferedReader reader = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            reader = new BufferedReader(new InputStreamReader(fis, "UTF-8"));

            String line = null;
            // readLine drops line endings and the lines are appended back to back, so the returned
            // text has no newlines. This makes no difference between JSON tokens.
            while ((line = reader.readLine()) != null) {
                json += line;
            }
        } catch (FileNotFoundException fnfex) {
            fnfex.printStackTrace();
            Log.e("Read File-->", "File Not Found");
        } catch (IOException ioex) {
            ioex.printStackTrace();
            Log.e("Read File-->", "Problem with opening the file");
        } finally {
            // reader stays null when the file could not be opened, and in that case there is
            // nothing to close.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ioex) {
                    ioex.printStackTrace();
                    Log.e("Read File-->", "Problem with closing the file");
                }
            }
        }
        Common.putDebugLog("jsondata:" + json);
        return json;
    }

    /**
     * Must be set before the user acts whenever showLoginDialog is called with needToStartActivity
     * false, or the chosen roll number and name go nowhere.
     */
    public void setLoginDialogConfirmListener(LoginDialogConfirmListener loginDialogConfirmListener) {
        mLoginDialogConfirmListener = loginDialogConfirmListener;
    }

    /**
     * Receives the roll number and name of the chosen student when the dialog is told not to open
     * LessonElementsPage itself.
     */
    public interface LoginDialogConfirmListener {
        void onConfirmClicked(long rollNo, String studentName);
    }

    /**
     * Builds and shows a dialog with two login paths: tap a stored user, or type a roll number and
     * a name. Both paths dismiss the dialog, then either open LessonElementsPage with the course,
     * lesson and student extras or call the listener. Both also record a lesson-student mapping
     * with completion level 1. Typing a roll number fills the name field from stored users with
     * that number. The maxUserCount limit applies only to typed users.
     */
    public void showLoginDialog(final Context context, final int courseId, final int lessonId,
                                final String lessonName, final int maxUserCount, final boolean needToStartActivity) {
        this.recentUsers = null;
        final LessonDatabaseManager lessonDatabaseManager = new LessonDatabaseManager(context);
        // Loaded with the course id and -1 as the lesson id. The rows feed the list, the
        // autocomplete and the login count.
        recentUsers = lessonDatabaseManager.getAllAccessedStudents(courseId, -1);
        if (recentUsers != null && recentUsers.size() > 0) {
            loggedInUserCountForLesson = recentUsers.size();
        }

        LayoutInflater factory = LayoutInflater.from(context);
        View view = factory.inflate(R.layout.lesson_dialog_multiuser_login, null);

        final AutoCompleteTextView userName = (AutoCompleteTextView) view.findViewById(R.id.dialog_name);
        final EditText userRollNo = (EditText) view.findViewById(R.id.dialog_roll_number);
        final Button submitButton = (Button) view.findViewById(R.id.submit_button);
        final Button cancelButton = (Button) view.findViewById(R.id.cancel_button);
        final ListView listView = (ListView) view.findViewById(R.id.listview);
        final TextView messageTextView = (TextView) view.findViewById(R.id.dialog_message);
        final View separator = view.findViewById(R.id.separator1);
        final TextView headerTextView = (TextView) view.findViewById(R.id.login_header);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf", context.getAssets(), messageTextView, headerTextView);
        GroupCommon.setFontStyle("fonts/OpenSans-Regular.ttf", context.getAssets(),
                userName, userRollNo, submitButton, cancelButton);
        dialogBuilder.setView(view);

        final AlertDialog dialog = dialogBuilder.create();
        // The dialog is shown before the listeners are attached. Each listener captures this
        // dialog so it can dismiss it.
        dialog.show();

        userRollNo.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The matches are recomputed on every edit. filterUsernamesForRollNumber returns
                // null when there are no stored users or the text does not parse as a long.
                String array1[] = filterUsernamesForRollNumber(recentUsers, s.toString());
                // Several stored users share the typed roll number, so the name field is cleared
                // and a dropdown of their names opens. A threshold of 1 lets the dropdown reappear
                // after one character is typed.
                if (array1 != null && array1.length > 1) {
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                            android.R.layout.simple_list_item_1, array1);

                    //Delete old content
                    userName.setText("");
                    // Set number of characters required to show the dropdown list
                    userName.setThreshold(1);
                    // Set adapter for AutoCompleteTextView
                    userName.setAdapter(adapter);
                    userName.showDropDown();
                } else if (array1 != null && array1.length == 1) {
                    // Exactly one match fills in the name, and the user can still edit it.
                    userName.setText(array1[0]);
                } else if ((array1 != null && array1.length == 0) ||
                        !Common.isNonEmpty(s.toString())) {
                    // No match, or text that Common.isNonEmpty rejects, clears the name. A null
                    // result for other text, such as letters, leaves the typed name unchanged.
                    userName.setText("");
                }
            }
        });

        // The list, its header and the separator appear only when stored users exist. Otherwise
        // the list has no adapter and shows nothing.
        if (recentUsers != null && recentUsers.size() > 0) {
            RecentLoginAdapter recentUserLoginAdapter = new RecentLoginAdapter(context,
                    R.layout.group_row_member_response, recentUsers);
            listView.setAdapter(recentUserLoginAdapter);
            separator.setVisibility(View.VISIBLE);
            headerTextView.setText("All Users: ");
            headerTextView.setVisibility(View.VISIBLE);
        }

        // Tapping a stored user skips the maxUserCount check that the submit button applies, so
        // stored users can always log in.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The dialog is dismissed before the activity starts or the listener runs, so it
                // does not stay on screen behind the next step.
                dialog.dismiss();
                if (recentUsers != null) {
                    if (needToStartActivity) {
                        Intent lessonElementsIntent = new Intent(context, LessonElementsPage.class);
                        lessonElementsIntent.putExtra("courseid", courseId);
                        lessonElementsIntent.putExtra("lessonid", lessonId);
                        lessonElementsIntent.putExtra("lessonname", lessonName);
                        lessonElementsIntent.putExtra("maxusers", maxUserCount);
                        // The roll number goes in as a long extra on both paths, so
                        // LessonElementsPage reads a single type.
                        lessonElementsIntent.putExtra("rollno", recentUsers.get(position).getRollNo());
                        lessonElementsIntent.putExtra("studentname", recentUsers.get(position).getStudentName());
                        context.startActivity(lessonElementsIntent);
                    } else {
                        if (mLoginDialogConfirmListener != null) {
                            mLoginDialogConfirmListener.onConfirmClicked(recentUsers.get(position).getRollNo(),
                                    recentUsers.get(position).getStudentName());
                        }
                    }

                    // A new row for this course and lesson is inserted only for a stored user
                    // whose mapping id is -1. Users with any other id are left as stored.
                    if (recentUsers.get(position).getLessonStudentMappingId() == -1) {
                        addLessonStudentMappingIdToDB(lessonDatabaseManager, courseId,
                                lessonId, recentUsers.get(position).getRollNo(), recentUsers.get(position).getStudentName());
                    }
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String userNameString = userName.getText().toString().trim();
                String userRollNoString = userRollNo.getText().toString().trim();
                Common.putDebugLog("userNameString:" + userNameString + ":userRollNoString:" + userRollNoString);

                // The limit is checked before the fields are validated. With maxUserCount 2 and
                // two stored users, every submit just shows the toast, whatever was typed.
                if (loggedInUserCountForLesson >= maxUserCount) {
                    GroupCommon.showToast(context, "Maximum login reached");
                } else if (!userNameString.equals("") && !userRollNoString.equals("")) {
                    // The keyboard is hidden while its EditText is still attached, before the
                    // dialog goes away.
                    GroupCommon.hideKeyBoardFromEditText(userName, context);
                    dialog.dismiss();
                    if (needToStartActivity) {
                        Intent lessonElementsIntent = new Intent(context, LessonElementsPage.class);
                        lessonElementsIntent.putExtra("courseid", courseId);
                        lessonElementsIntent.putExtra("lessonid", lessonId);
                        lessonElementsIntent.putExtra("lessonname", lessonName);
                        lessonElementsIntent.putExtra("maxusers", maxUserCount);
                        lessonElementsIntent.putExtra("rollno", Long.parseLong(userRollNoString));
                        lessonElementsIntent.putExtra("studentname", userNameString);
                        context.startActivity(lessonElementsIntent);
                    } else {
                        if (mLoginDialogConfirmListener != null) {
                            mLoginDialogConfirmListener.onConfirmClicked(Long.parseLong(userRollNoString),
                                    userNameString);
                        }
                    }
                    // A typed user always goes to addLessonStudentMapping, whether or not the roll
                    // number already appears among the stored users.
                    addLessonStudentMappingIdToDB(lessonDatabaseManager, courseId,
                            lessonId, Long.parseLong(userRollNoString), userNameString);
                } else {
                    GroupCommon.showToast(context, "Enter name and roll number");
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns, in list order, the names of users whose roll number equals the parsed text. For
     * users numbered 5, 12 and 5 and the text "5", it returns two names. It returns an empty array
     * when none match, and null when users is null or parsing throws. The text is parsed inside
     * the loop, so with an empty list even letters give an empty array rather than null.
     */
    private String[] filterUsernamesForRollNumber(ArrayList<LessonStudentMapping> users, String userRollNo) {
        String[] retainedNames;
        if (users != null) {
            try {
                ArrayList<LessonStudentMapping> retainedUsers = new ArrayList<>();
                for (LessonStudentMapping user : users) {
                    if (user.getRollNo() == Long.parseLong(userRollNo)) {
                        retainedUsers.add(user);
                    }
                }
                retainedNames = new String[retainedUsers.size()];
                for (int i = 0; i < retainedUsers.size(); i++) {
                    retainedNames[i] = retainedUsers.get(i).getStudentName();
                }
                return retainedNames;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Builds a mapping for the course, lesson, roll number and name with completion level 1 and
     * passes it to the database manager. No mapping id is set here.
     */
    private void addLessonStudentMappingIdToDB(LessonDatabaseManager lessonDatabaseManager,
                                               int courseId, int lessonId, long rollNo, String studentName) {
        LessonStudentMapping lessonStudentMapping = new LessonStudentMapping();
        lessonStudentMapping.setCourseId(courseId);
        lessonStudentMapping.setLessonId(lessonId);
        lessonStudentMapping.setRollNo(rollNo);
        lessonStudentMapping.setStudentName(studentName);
        lessonStudentMapping.setLessonCompletionLevel(1); // 1 for started
        Common.putDebugLog("Onclick - lessonStudentMapping:" + lessonStudentMapping.toJson());
        lessonDatabaseManager.addLessonStudentMapping(lessonStudentMapping);
    }

    /**
     * Splits on commas and parses each piece as an int, logging and skipping any piece that fails.
     * Nothing is trimmed, so " 7" is skipped as well; "3,x,7" gives [3, 7]. Input that
     * Common.isNonEmpty rejects returns null instead of an empty list, so callers must handle
     * both.
     */
    public static ArrayList<Integer> convertStringToIntArrayList(String str) {
        ArrayList<Integer> retList = null;

        if (Common.isNonEmpty(str)) {
            retList = new ArrayList<>();
            String[] strArr = str.split(",");
            for (String s : strArr) {
                try {
                    retList.add(Integer.parseInt(s));
                } catch (NumberFormatException e) {
                    Common.putDebugLog("Exception: " + e.toString());
                }
            }
            Common.putDebugLog("Curr Sequence:" + retList.size());

        }
        return retList;
    }

    /**
     * Reverses convertStringToIntArrayList, so [3, 7] becomes "3,7". Both a null list and an empty
     * list give the empty string.
     */
    public static String convertIntArrayListToString(ArrayList<Integer> intArrayList) {
        String str = "";
        if (intArrayList != null) {
            for (int val : intArrayList) {
                str += (val + ",");
            }
            // Remove the last comma
            if (str.length() > 0) {
                str = str.substring(0, str.length() - 1);
            }
        }

        return str;
    }

    /**
     * Returns true on the first element-student mapping id, for any student of this course and
     * lesson, found in currCompletionSequence. It returns false when there are no students or no
     * mappings. The sequence is read only once a mapping exists, so it may be null only when none
     * do.
     */
    public static boolean isSyncPending(Context context, int courseId, int lessonId, ArrayList<Integer> currCompletionSequence) {
        LessonDatabaseManager lessonDatabaseManager = new LessonDatabaseManager(context);
        ArrayList<LessonStudentMapping> students = lessonDatabaseManager.getAllAccessedStudents(courseId, lessonId);

        // Iterating for each AGC user
        if (students != null) {
            for (LessonStudentMapping student : students) {
                ArrayList<ElementStudentMapping> elementStudentMappings =
                        lessonDatabaseManager.getAllElementStudentMappingsForStudent(student.getLessonStudentMappingId());
                if (elementStudentMappings != null) {
                    for (ElementStudentMapping elementStudentMapping : elementStudentMappings) {
                        if (currCompletionSequence.contains(elementStudentMapping.getElementStudentMappingId())) {
                            return true;
                        }
                    }

                }
            }
        }
        return false;
    }

    /**
     * For each student of the course and lesson, builds one SendLessonResponseData holding one
     * UserResponse per element that has unsynced rows. It then sends that batch through
     * WebInAppCommon or callSendResponseAPI, so each student causes at most one request. A batch
     * is sent only if getUserResponses() is non-null after the loop, and the loop creates that
     * list when it meets the first element with unsynced rows.
     */
    public static void sendAllUnsyncLessonResponses(final Context context, int courseId, int lessonId) {
        final LessonDatabaseManager lessonDatabaseManager = new LessonDatabaseManager(context);
        final SharedPreferenceHelper sharedPreferenceHelper = new SharedPreferenceHelper(context);
        Common.putDebugLog("sendAllUnsyncLessonResponses: courseId: " + courseId + ":lessonId:" + lessonId);

        // Get all the students
        ArrayList<LessonStudentMapping> students =
                lessonDatabaseManager.getAllAccessedStudents(courseId, lessonId);
        Common.putDebugLog("sync1");
        if (students != null) {
            Common.putDebugLog("sync2");
            // Iterating for each AGC user
            for (LessonStudentMapping student : students) {
                Common.putDebugLog("sync3: " + student.getLessonStudentMappingId());
                ArrayList<ElementStudentMapping> elementStudentMappings =
                        lessonDatabaseManager.getAllElementStudentMappingsForStudent(student.getLessonStudentMappingId());
                if (elementStudentMappings != null) {
                    Common.putDebugLog("sync4: " + elementStudentMappings.size());

                    SendLessonResponseData sendLessontResponseData = new SendLessonResponseData();
                    //Boolean to check whether is webInApp
                    boolean isWebInApp = false;
                    int coinsTotal;
                    // Stays -1 until a web-in-app element is processed. sendWebInAppResponse
                    // receives the value computed for the last such element.
                    int webTestStat = -1;
                    for (ElementStudentMapping elementStudentMapping : elementStudentMappings) {
                        ArrayList<ElementResponse> unsyncdResponses =
                                lessonDatabaseManager.getUnsyncdResponseFromDB(elementStudentMapping.getElementStudentMappingId());
                        Common.putDebugLog("sync5: " + elementStudentMapping.getElementStudentMappingId());
                        if (unsyncdResponses != null) {
                            Common.putDebugLog("sync6: " + unsyncdResponses.size());
                            // Reset for each element, so each UserResponse carries only the coins
                            // of its own element.
                            coinsTotal = 0;
                            ArrayList<SyncData> syncDataArray = new ArrayList<>();
                            for (ElementResponse elementResponse : unsyncdResponses) {
                                Common.putDebugLog("elementResponse:" + elementResponse.toJson());
                                isWebInApp = elementResponse.getSlideResponse().isForWebInApp();
                                coinsTotal += elementResponse.getSlideResponse().getCoinsEarned();
                                SyncData s = new SyncData();
                                // Each row id is paired with its app sync counter.
                                // setSyncInProgressForUserResponse flags these row ids before
                                // sending, and the reply's sync data later updates counters by row
                                // id.
                                s.setRowId(elementResponse.getRowId());
                                s.setSyncCounter(elementResponse.getSlideResponse().getAppSyncCounter());
                                syncDataArray.add(s);
                            }
                            UserResponse userResponse = new UserResponse();
                            userResponse.setCourseId(courseId);
                            userResponse.setLessonId(lessonId);
                            userResponse.setElementId(elementStudentMapping.getElementId());
                            userResponse.setRollNo(student.getRollNo());
                            userResponse.setStudentName(student.getStudentName());
                            userResponse.setElementResponses(unsyncdResponses);
                            // Lesson overall status
                            userResponse.setLessonCompletionStatus(
                                    lessonDatabaseManager.getLessonCompletionLatestStatus(
                                            student.getLessonStudentMappingId()));

                            // Element spent time
                            userResponse.setTimeTakenToCompleteElement(
                                    lessonDatabaseManager.getElementSpentTimeFromDB(
                                            student.getLessonStudentMappingId(), elementStudentMapping.getElementId()));
                            // In web-in-app mode the test counts as complete (1) only when the
                            // first unsynced response's attempt count equals the first-attempt
                            // constant. Coins are reported only in that case: a total of 15 from a
                            // later attempt is sent as 0.
                            if (isWebInApp) {
                                //Set webtest status
                                webTestStat = (unsyncdResponses.get(0).getSlideResponse().getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_FIRSTATTEMPT) ? 1 : 0;
                                userResponse.setTestCompletionStatus(webTestStat);
                                //Set points earned if appropriate
                                userResponse.setCoinsTotal(userResponse.getTestCompletionStatus() == 1 ? coinsTotal : 0);
                            } else {
                                // The coins total set is for this element
                                userResponse.setCoinsTotal(coinsTotal);
                            }
                            //Setting attempt counter
                            userResponse.setTotalAttemptsForAllLessons(sharedPreferenceHelper.get_USER_STAT_TOTAL_LESSON_ATTEMPTS());
                            userResponse.setSyncData(syncDataArray);
                            // The list is created lazily at the first element with unsynced rows.
                            // If it is still null after the loop, nothing is sent for this
                            // student.
                            if (sendLessontResponseData.getUserResponses() == null) {
                                sendLessontResponseData.setUserResponses(new ArrayList<UserResponse>());
                            }
                            Common.putDebugLog("Adding userResponse:" + userResponse.toJson());
                            sendLessontResponseData.getUserResponses().add(userResponse);
                        }
                    }
                    if (sendLessontResponseData.getUserResponses() != null) {
                        // The whole batch is routed by the final isWebInApp value, so all of a
                        // student's elements go through the same endpoint.
                        if (isWebInApp) {
                            WebInAppCommon.sendWebInAppResponse(context,
                                    sendLessontResponseData, webTestStat);
                        } else {
                            Common.putDebugLog("sync7: " + sendLessontResponseData.toJson());
                            callSendResponseAPI(context, sendLessontResponseData);
                        }
                    }
                }
            }
        }
    }

    // server call for sending user response data of elements
    private static void callSendResponseAPI(final Context context, final SendLessonResponseData sendLessontResponseData) {
        final SharedPreferenceHelper sharedPreferenceHelper = new SharedPreferenceHelper(context);
        final LessonDatabaseManager lessonDatabaseManager = new LessonDatabaseManager(context);

        // When offline, nothing is flagged and nothing is sent, so the rows stay unsynced and the
        // next sync picks them up.
        if (!NetworkConnectionDetector.isConnected(context)) {
            return;
        }
        String token = sharedPreferenceHelper.get_AGC_TOKEN();

        final Call<SendLessonResponseAPIResponse> myLessonResponse = AGCourseApp
                .getLessonRestClient().getRestService().sendLessonResponse(token, sendLessontResponseData);
        // Rows are flagged in progress before the request is queued. The failure callback and any
        // status other than 200 or 401 clear the flags again from the request or reply data.
        setSyncInProgressForUserResponse(context, sendLessontResponseData);
        myLessonResponse.enqueue(new Callback<SendLessonResponseAPIResponse>() {

            @Override
            public void onResponse(Call<SendLessonResponseAPIResponse> call, Response<SendLessonResponseAPIResponse> response) {
                GroupCommon.putDebugLog("Success - sync response sent & received");
                // The broadcast goes out before the body is checked, so a loader waiting on
                // CANCEL_SYNC_LOADER is released even for an empty reply. That empty-reply case
                // returns without clearing the in-progress flags.
                context.sendBroadcast(new Intent("CANCEL_SYNC_LOADER"));
                if (response == null || response.body() == null)
                    return;

                // The status is read from the body, not from the HTTP code. On 200, each returned
                // row id has its counter written with updateServerSyncCounter.
                if (200 == response.body().getStatus()) {
                    ArrayList<SyncData> syncDataArrayList = response.body().getSyncDataArray();
                    if (syncDataArrayList != null) {
                        Common.putDebugLog("sync: userResponses size" + syncDataArrayList.size());
                        for (SyncData syncData : syncDataArrayList) {
                            Common.putDebugLog("Updating sync rows: " + syncData.getRowId() + "::" + syncData.getSyncCounter());
                            lessonDatabaseManager.updateServerSyncCounter(syncData.getRowId(), syncData.getSyncCounter());
                        }
                    }
                } else if (401 == response.body().getStatus()) {
                    Common.clearLocalData(DatabaseHelper.getInstance(context), sharedPreferenceHelper);
                    if (context instanceof Activity) {
                        loadLogin(context);
                    }
                } else if (LZConstants.SERVER_RESPONSE_MISSING_DATA == response.body().getStatus()) {
                    // The flags are cleared using the reply's sync data, not the request's, so
                    // only rows that the reply lists are released.
                    resetSyncInProgressForSyncDataArray(context, response.body().getSyncDataArray());
                    Common.putDebugLog("Error in getMyLessons: " + response.body().getStatus());
                    GroupCommon.showToast(context, "Oops. Looks like something has gone wrong. Contact the app provider.");
                } else {
                    resetSyncInProgressForSyncDataArray(context, response.body().getSyncDataArray());
                    try {
                        GroupCommon.putDebugLog("Error in getMyLessons: " + response.body().getStatus());
                        GroupCommon.showToast(context, response.body().getMessage());
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<SendLessonResponseAPIResponse> call, Throwable t) {
                resetSyncInProgressForUserResponse(context, sendLessontResponseData);
                context.sendBroadcast(new Intent("CANCEL_SYNC_LOADER"));
                GroupCommon.putDebugLog("sendLessonResponse api failure: " + t.getMessage());
                Log.e("failure", "" + t.getMessage());
                GroupCommon.showToast(context, "Server could not be reached");
            }
        });
    }

    /**
     * Clears the in-progress flag for each row id in the given list. A null list does nothing.
     */
    private static void resetSyncInProgressForSyncDataArray(Context context, ArrayList<SyncData> syncDataArrayList) {
        LessonDatabaseManager lessonDatabaseManager = new LessonDatabaseManager(context);
        if (syncDataArrayList != null) {
            for (SyncData syncData : syncDataArrayList) {
                Common.putDebugLog("Updating sync rows: " + syncData.getRowId() + "::" + syncData.getSyncCounter());
                lessonDatabaseManager.resetSyncInProgress(syncData.getRowId());
            }
        }
    }

    /**
     * Flags every row id in the sync data of each UserResponse. Each UserResponse must have
     * non-null sync data, because its size is read directly.
     */
    public static void setSyncInProgressForUserResponse(Context context, SendLessonResponseData sendLessonResponseData) {
        LessonDatabaseManager lessonDatabaseManager = new LessonDatabaseManager(context);
        if (sendLessonResponseData.getUserResponses() != null) {
            for (int i = 0; i < sendLessonResponseData.getUserResponses().size(); i++) {
                UserResponse userResponse = sendLessonResponseData.getUserResponses().get(i);
                for (int j = 0; j < userResponse.getSyncData().size(); j++) {
                    lessonDatabaseManager.setSyncInProgress(userResponse.getSyncData().get(j).getRowId());
                }
            }
        }
    }

    /**
     * Mirrors setSyncInProgressForUserResponse by clearing the same row ids, so a failed send
     * makes them eligible again.
     */
    public static void resetSyncInProgressForUserResponse(Context context, SendLessonResponseData sendLessonResponseData) {
        LessonDatabaseManager lessonDatabaseManager = new LessonDatabaseManager(context);
        if (sendLessonResponseData.getUserResponses() != null) {
            for (int i = 0; i < sendLessonResponseData.getUserResponses().size(); i++) {
                UserResponse userResponse = sendLessonResponseData.getUserResponses().get(i);
                for (int j = 0; j < userResponse.getSyncData().size(); j++) {
                    lessonDatabaseManager.resetSyncInProgress(userResponse.getSyncData().get(j).getRowId());
                }
            }
        }
    }

    /**
     * Fetches a feedback form for the course, lesson and section. For formType 1 with a form in
     * the reply, it stores the form and links its id to the lesson. In the foreground it also
     * opens FeedbackActivity for a result when the context is a SectionLessonList.
     * isFromBackground suppresses the progress dialog, toasts, the login redirect and finishing
     * the activity. The callbacks always cast context to Activity, so the context must be one.
     */
    public static void callGetFeedbackFormAPI(final Context context, int formType, final int courseId,
                                              final int lessonId, final int sectionId,
                                              final boolean isFromBackground) {
        //Progress dialog when its feedback before next lesson
        final ProgressDialog mDialog = new ProgressDialog(context);
        mDialog.setMessage("Please wait..");
        mDialog.setIndeterminate(true);
        // In background mode the dialog is built but never shown. In the foreground it is shown
        // first and then made non-cancellable.
        if (!isFromBackground) {
            mDialog.show();
            mDialog.setCancelable(false);
        }

        final SharedPreferenceHelper sharedPreferenceHelper = new SharedPreferenceHelper(context);
        final LessonDatabaseManager lessonDatabaseManager = new LessonDatabaseManager(context);

        // When offline the method returns before building the request. Dismissing a dialog that
        // was never shown has no effect.
        if (!NetworkConnectionDetector.isConnected(context)) {
            mDialog.dismiss();
            return;
        }
        String token = sharedPreferenceHelper.get_AGC_TOKEN();

        Call<GetFeedbackFormServerResponse> myLessonResponse;
        myLessonResponse = AGCourseApp
                .getLessonRestClient().getRestService().getFeedbackForm(token, formType,
                        courseId, lessonId, sectionId);

        myLessonResponse.enqueue(new Callback<GetFeedbackFormServerResponse>() {

            @Override
            public void onResponse(Call<GetFeedbackFormServerResponse> call,
                                   Response<GetFeedbackFormServerResponse> response) {
                GroupCommon.putDebugLog("Success - sync response sent & received");
                //Dialog dismiss
                if (!((Activity) context).isFinishing()) {
                    if (mDialog != null && mDialog.isShowing() && !isFromBackground) {
                        mDialog.dismiss();
                    }
                }
                if (response == null || response.body() == null)
                    return;

                if (200 == response.body().getStatus()) {
                    //Get feedback form for next lesson
                    if (response.body().getFeedbackForm() != null) {
                        // Only formType 1 is handled on success. For any other form type, a 200
                        // reply stores nothing.
                        if (1 == formType) {

                            lessonDatabaseManager.addFeedbackForm(response.body().getFeedbackForm());
                            //Set feedback form id for the lesson, send app to feedback activity
                            lessonDatabaseManager.updateLessonFeedbackFormIdInDB(lessonId,
                                    response.body().getFeedbackForm().getFormId());
                            if (!isFromBackground) {
                                Intent feedbackActivityIntent = new Intent(context,
                                        FeedbackActivity.class);
                                feedbackActivityIntent.putExtra("courseid", courseId);
                                feedbackActivityIntent.putExtra("lessonid", lessonId);
                                // For any other context type the form is stored, but no screen is
                                // opened.
                                if (context instanceof SectionLessonList) {
                                    ((SectionLessonList) context).startActivityForResult(feedbackActivityIntent,
                                            SectionLessonList.FEEDBACK_ACTIVITY_REQ_CODE);
                                }
                            }

                        }
                    }
                } else if (401 == response.body().getStatus()) {
                    Common.clearLocalData(DatabaseHelper.getInstance(context), sharedPreferenceHelper);
                    if (!isFromBackground) {
                        loadLogin(context);
                    }
                } else if (LZConstants.SERVER_RESPONSE_NO_DATA == response.body().getStatus()) {
                    Common.putDebugLog("No data from getFeedbackForm API: " + response.body().getStatus());
                    if (courseId == 0) {
                        resetFreeLessonPendingFeedbackIds(sharedPreferenceHelper);
                    } else {
                        resetPendingFeedBackIds(sharedPreferenceHelper);
                    }

                } else {
                    // Any other status finishes the calling activity in the foreground, so the
                    // user returns to the previous screen.
                    if (!isFromBackground) {
                        //Finish the activity and go to back if feedback for lesson is not available
                        ((Activity) context).finish();
                    }
                    try {
                        Common.putDebugLog("Error in getFeedbackForm: " + response.body().getStatus());
                        if (!isFromBackground) {
                            Common.showToast(context, response.body().getMessage());
                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }

            // A transport failure also finishes the foreground activity and shows a toast. The
            // background caller only gets a log entry.
            @Override
            public void onFailure(Call<GetFeedbackFormServerResponse> call, Throwable t) {
                //Dialog dismiss - exceptional case
                if (!((Activity) context).isFinishing()) {
                    if (mDialog != null && mDialog.isShowing() && !isFromBackground) {
                        mDialog.dismiss();
                    }
                }
                //Close the activity
                if (!isFromBackground) {
                    ((Activity) context).finish();
                }

                GroupCommon.putDebugLog("getFeedbackForm api failure: " + t.getMessage());
                Log.e("failure", "" + t.getMessage());
                if (!isFromBackground) {
                    GroupCommon.showToast(context, "Server could not be reached");
                }
            }
        });
    }

    /**
     * Sets all three paid-course pending values to zero. The free-lesson id is kept separately and
     * reset by resetFreeLessonPendingFeedbackIds.
     */
    public static void resetPendingFeedBackIds(SharedPreferenceHelper sharedPreferenceHelper) {
        sharedPreferenceHelper.set_PENDING_FEEDBACK_COURSEID(0);
        sharedPreferenceHelper.set_PENDING_FEEDBACK_LESSONID(0);
        sharedPreferenceHelper.set_PENDING_FEEDBACK_FORMID(0);
    }

    /**
     * Clears only the free-lesson pending id and leaves the paid-course values as they are.
     */
    public static void resetFreeLessonPendingFeedbackIds(SharedPreferenceHelper sharedPreferenceHelper) {
        sharedPreferenceHelper.set_PENDING_FEEDBACK_FREE_LESSONID(0);
    }

    /**
     * Asks the server which feedback is pending and saves the ids in preferences. A course id of 0
     * is saved only as the free-lesson id, and any other as the course and lesson ids. When the
     * reply includes a form, its id becomes the pending form id, the form is stored, and the
     * lesson row is linked to it.
     */
    public static void callGetPendingFeedbackIdAPI(Context context) {
        final SharedPreferenceHelper sharedPreferenceHelper = new SharedPreferenceHelper(context);
        final LessonDatabaseManager lessonDatabaseManager = new LessonDatabaseManager(context);

        if (!NetworkConnectionDetector.isConnected(context)) {
            return;
        }
        String token = sharedPreferenceHelper.get_AGC_TOKEN();
        Call<GetFeedbackFormServerResponse> myLessonResponse;
        myLessonResponse = AGCourseApp
                .getLessonRestClient().getRestService().getPendingFeedback(token);

        myLessonResponse.enqueue(new Callback<GetFeedbackFormServerResponse>() {

            @Override
            public void onResponse(Call<GetFeedbackFormServerResponse> call,
                                   Response<GetFeedbackFormServerResponse> response) {
                GroupCommon.putDebugLog("Success - sync response sent & received");
                if (response == null || response.body() == null)
                    return;

                if (200 == response.body().getStatus()) {
					/*Stored free lesson ids separately from paid lesson pending feedback ids for setting appropriate
					title in feedback activity
					 */
                    if (response.body().getCourseId() == 0) {
                        sharedPreferenceHelper.set_PENDING_FEEDBACK_FREE_LESSONID(response.body().getLessonId());
                    } else {
                        sharedPreferenceHelper.set_PENDING_FEEDBACK_COURSEID(response.body().getCourseId());
                        sharedPreferenceHelper.set_PENDING_FEEDBACK_LESSONID(response.body().getLessonId());
                    }
                    if (response.body().getFeedbackForm() != null) {
                        //Course or Lesson feedbackform id set as pending feedbackform id
                        sharedPreferenceHelper.set_PENDING_FEEDBACK_FORMID(response.body().
                                getFeedbackForm().getFormId());
                        lessonDatabaseManager.addFeedbackForm(response.body().getFeedbackForm());
                        lessonDatabaseManager.updateLessonFeedbackFormIdInDB(response.body().getLessonId(),
                                response.body().getFeedbackForm().getFormId());
                    }

                } else if (401 == response.body().getStatus()) {
                    Common.clearLocalData(DatabaseHelper.getInstance(context), sharedPreferenceHelper);
                    // loadLogin casts the context to Activity, so the redirect happens only for
                    // activity contexts. Other contexts just lose their local data.
                    if (context instanceof Activity) {
                        loadLogin(context);
                    }
                } else if (LZConstants.SERVER_RESPONSE_MISSING_DATA == response.body().getStatus()) {
                    Common.putDebugLog("Error in getPendingFeedbackId: " + response.body().getStatus());
                    GroupCommon.showToast(context, "Oops. Looks like something has gone wrong. Contact the app provider.");
                } else {
                    try {
                        GroupCommon.putDebugLog("Error in getPendingFeedbackId: " + response.body().getStatus());
                        GroupCommon.showToast(context, response.body().getMessage());
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetFeedbackFormServerResponse> call, Throwable t) {
                GroupCommon.putDebugLog("getPendingFeedbackId api failure: " + t.getMessage());
                Log.e("failure", "" + t.getMessage());
                GroupCommon.showToast(context, "Server could not be reached");
            }
        });
    }

    /**
     * Sends each unsynced feedback as its own request. The connection is checked for each item, so
     * items skipped while offline stay unsynced for the next call. On 200, the row id taken from
     * the reply is the one marked synced.
     */
    public static void sendUnsyncFeedbacks(final Context context) {
        final SharedPreferenceHelper sharedPreferenceHelper = new SharedPreferenceHelper(context);
        final LessonDatabaseManager lessonDatabaseManager = new LessonDatabaseManager(context);

        ArrayList<FeedbackResponse> unsyncdFeedback = lessonDatabaseManager.getUnsyncdFeedback();
        if (unsyncdFeedback != null) {
            for (FeedbackResponse fr : unsyncdFeedback) {
                if (NetworkConnectionDetector.isConnected(context)) {
                    String token = sharedPreferenceHelper.get_AGC_TOKEN();
                    final Call<SendUserFeedbackAPIResponse> myLessonResponse = AGCourseApp.getLessonRestClient().getRestService().sendUserFeedback(token, fr);

                    myLessonResponse.enqueue(new Callback<SendUserFeedbackAPIResponse>() {

                        @Override
                        public void onResponse(Call<SendUserFeedbackAPIResponse> call,
                                               Response<SendUserFeedbackAPIResponse> response) {
                            GroupCommon.putDebugLog("Success - UserFeedback sent & received");
                            if (response == null || response.body() == null)
                                return;

                            if (200 == response.body().getStatus()) {
                                int id = response.body().getSyncdRowId();
                                Common.putDebugLog("Updating sync rows: " + id);
                                lessonDatabaseManager.setFeedbackSyncd(id);
                            } else if (401 == response.body().getStatus()) {
                                Common.clearLocalData(DatabaseHelper.getInstance(context), sharedPreferenceHelper);
                                if (context instanceof Activity) {
                                    loadLogin(context);
                                }
                            } else if (LZConstants.SERVER_RESPONSE_MISSING_DATA == response.body().getStatus()) {
                                Common.putDebugLog("Error in sendUserFeedback: " + response.body().getStatus());
                                GroupCommon.showToast(context, "Oops. Looks like something has gone wrong. Contact the app provider.");
                            } else {
                                try {
                                    GroupCommon.putDebugLog("Error in sendUserFeedback: " + response.body().getStatus());
                                    GroupCommon.showToast(context, response.body().getMessage());
                                } catch (Exception e) {
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SendUserFeedbackAPIResponse> call, Throwable t) {
                            GroupCommon.putDebugLog("SendUserFeedbackAPIResponse api failure: " + t.getMessage());
                            Log.e("failure", "" + t.getMessage());
                            GroupCommon.showToast(context, "Server could not be reached");
                        }
                    });
                }
            }
        }
    }

    /**
     * Because elapsedRealtime counts from boot, a reading below the stored one means the device
     * restarted in between. For example, a stored 9,000,000 ms and a current 60,000 ms trigger the
     * recalculation of assignment expiry times.
     */
    public static void checkDeviceRestartAction(Context context) {
        final SharedPreferenceHelper sharedPreferenceHelper = new SharedPreferenceHelper(context);
        final LessonDatabaseManager lessonDatabaseManager = new LessonDatabaseManager(context);

        long currTime = SystemClock.elapsedRealtime();
        // If this value is less than the last saved time, it means the device was restarted
        if (currTime < sharedPreferenceHelper.get_MY_LESSONS_LAST_STORED_DEVICE_TIME()) {
            lessonDatabaseManager.recalculateExpiryTimeForAllLessonAssignmentsInDB();
        }
        // The current reading is stored on every call, so the next check compares against it and
        // detects each reboot once.
        sharedPreferenceHelper.set_MY_LESSONS_LAST_STORED_DEVICE_TIME(currTime);
    }

    /**
     * Starts login in a fresh task that clears the back stack, then finishes the caller. A context
     * that is not an Activity makes the cast throw ClassCastException.
     */
    public static void loadLogin(Context context) {

        final Intent loginIntent = new Intent(context, LoginActivity.class);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(loginIntent);
        ((Activity) context).finish();

    }

    /**
     * Compares the time since boot with a stored deadline, so the deadline must be on the same
     * clock, like the value getCalculatedElapsedTime returns. With a deadline of 5,000,000 ms, a
     * current reading of 5,000,001 returns true.
     */
    public static boolean isLessonExpired(Context context, int courseId, int lessonId) {
        final LessonDatabaseManager lessonDatabaseManager = new LessonDatabaseManager(context);
        long currTime = SystemClock.elapsedRealtime();
        Common.putDebugLog("SystemClock.elapsedRealtime():" + currTime);

        return currTime > lessonDatabaseManager.getCalculatedElapsedTimeFromDB(courseId, lessonId);
    }

    /**
     * Uses wall-clock seconds instead of time since boot and compares them with the assignment's
     * expiry date, so that date must be in Unix seconds. The seconds are narrowed to int before
     * the comparison, and the assignment is looked up twice, once only for the log.
     */
    public static boolean isFreeLessonExpired(Context context, int courseId, int lessonId) {
        final LessonDatabaseManager lessonDatabaseManager = new LessonDatabaseManager(context);

        DatabaseHelper.getInstance(context);
        long currTime = System.currentTimeMillis() / 1000;
        Common.putDebugLog("Elapse - System.currentTimeMillis()/1000:" + currTime);

        int currTime1 = (int) (currTime);
        Common.putDebugLog("getExpiryDate:" + lessonDatabaseManager.getLessonAssignmentFromDB(courseId,
                lessonId, null).toJson());

        return currTime1 > lessonDatabaseManager.getLessonAssignmentFromDB(courseId, lessonId,
                null).getExpiryDate();
    }

    /**
     * Turns a server time in seconds into a deadline on the elapsedRealtime clock: the seconds
     * since the stored last sync time, times 1000, added to the current time. For example,
     * serverTime 1,000,600, last sync 1,000,000 and now 50,000 ms give 650,000 ms.
     */
    public static long getCalculatedElapsedTime(SharedPreferenceHelper sharedPreferenceHelper,
                                                long serverTime) {
        // Calculating the time since last call to the lesson
        long timeDifference = serverTime - sharedPreferenceHelper.get_MY_LESSONS_LAST_SYNC_TIME();
        return SystemClock.elapsedRealtime() + timeDifference * 1000;
    }

    /**
     * Boolean.parseBoolean returns true only for "true", ignoring case. Every other piece,
     * including " true" with a leading space, becomes false rather than being skipped, so the list
     * keeps one entry per piece. Input that Common.isNonEmpty rejects returns null.
     */
    public static ArrayList<Boolean> convertStringToBooleanArrayList(String str) {

        ArrayList<Boolean> list = null;
        if (Common.isNonEmpty(str)) {
            list = new ArrayList<>();
            String[] strArray = str.split(",");
            for (String s : strArray) {
                list.add(Boolean.parseBoolean(s));
            }
            Common.putDebugLog("Boolean ArrayList:" + list.size());
        }
        return list;
    }

    /**
     * [true, false] becomes "true,false", which convertStringToBooleanArrayList reads back
     * unchanged. A null or empty list gives the empty string.
     */
    public static String convertBooleanArrayListToString(ArrayList<Boolean> intArrayList) {
        String str = "";
        if (intArrayList != null) {
            for (Boolean val : intArrayList) {
                str += (val + ",");
            }
            // Remove the last comma
            if (str.length() > 0) {
                str = str.substring(0, str.length() - 1);
            }
        }

        return str;
    }

    /**
     * Maps a status list to 1 when no entry is true, 3 when all are true and 2 otherwise. score
     * starts at 1 and counts the trues, so an all-true list reaches size + 1. For [true, false,
     * true], score is 3, which is not 4, so the level is 2. Both a null list and an empty list
     * leave score at 1 and return 1.
     */
    public static int getCompletionLevel(ArrayList<Boolean> completeionStatusSequence) {
        int score = 1;

        if (completeionStatusSequence != null) {
            for (boolean bool : completeionStatusSequence) {
                if (bool) {
                    score++;
                }
            }
        }
        // If all false
        if (score == 1) {
            score = 1;
        }
        // If all are true
        else if (score == completeionStatusSequence.size() + 1) {
            score = 3;
        } else {
            score = 2;
        }

        return score;
    }

    /**
     * Fetches one section and stores it. No connection check is made first, so offline the call
     * ends in onFailure, which only logs. Status 401 clears local data without opening login.
     */
    public static void getSectionDetails(final Context context, int sectionId) {
        final SharedPreferenceHelper sharedPreferenceHelper = new SharedPreferenceHelper(context);
        final LessonDatabaseManager lessonDatabaseManager = new LessonDatabaseManager(context);

        String token = sharedPreferenceHelper.get_AGC_TOKEN();

        final Call<GetSectionDetailResponse> myLessonResponse = AGCourseApp
                .getLessonRestClient().getRestService().getSectionDetailsByID(token, sectionId);

        myLessonResponse.enqueue(new Callback<GetSectionDetailResponse>() {

            @Override
            public void onResponse(Call<GetSectionDetailResponse> call, Response<GetSectionDetailResponse> response) {
                GroupCommon.putDebugLog("Success");
                if (response == null || response.body() == null)
                    return;

                if (200 == response.body().getStatus()) {
                    if (response.body().getSection() != null) {

                        lessonDatabaseManager.addSectionToDB(response.body().getSection());
                    }
                } else if (401 == response.body().getStatus()) {
                    Common.clearLocalData(DatabaseHelper.getInstance(context), sharedPreferenceHelper);
                } else {
                    try {
                        GroupCommon.putDebugLog("server response failure " + response.body().getMessage());
                        GroupCommon.showToast(context, response.body().getMessage());
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetSectionDetailResponse> call, Throwable t) {
                GroupCommon.putDebugLog("getUserName api failure: " + t.getMessage() + "t.getStackTrace():" + t.getStackTrace());
            }
        });
    }

    /**
     * Same pattern as getSectionDetails, storing the course. A 401 clears local data and opens
     * nothing.
     */
    public static void getCourseDetails(final Context context, int courseId) {
        final SharedPreferenceHelper sharedPreferenceHelper = new SharedPreferenceHelper(context);
        final LessonDatabaseManager lessonDatabaseManager = new LessonDatabaseManager(context);

        String token = sharedPreferenceHelper.get_AGC_TOKEN();

        final Call<GetCourseDetailResponse> myLessonResponse = AGCourseApp
                .getLessonRestClient().getRestService().getCourseDetailsByID(token, courseId);

        myLessonResponse.enqueue(new Callback<GetCourseDetailResponse>() {

            @Override
            public void onResponse(Call<GetCourseDetailResponse> call, Response<GetCourseDetailResponse> response) {
                GroupCommon.putDebugLog("Success");
                if (response == null || response.body() == null)
                    return;

                if (200 == response.body().getStatus()) {
                    if (response.body().getCourse() != null) {

                        lessonDatabaseManager.addCourseToDB(response.body().getCourse());
                    }
                } else if (401 == response.body().getStatus()) {
                    Common.clearLocalData(DatabaseHelper.getInstance(context), sharedPreferenceHelper);
                } else {
                    try {
                        GroupCommon.putDebugLog("server response failure " + response.body().getMessage());
                        GroupCommon.showToast(context, response.body().getMessage());
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetCourseDetailResponse> call, Throwable t) {
                GroupCommon.putDebugLog("getUserName api failure: " + t.getMessage() + "t.getStackTrace():" + t.getStackTrace());
            }
        });
    }

    /**
     * Same pattern again, storing the lesson masters from the reply. A 401 clears local data and
     * opens nothing.
     */
    public static void getLessonDetails(final Context context, int lessonId) {
        final SharedPreferenceHelper sharedPreferenceHelper = new SharedPreferenceHelper(context);
        final LessonDatabaseManager lessonDatabaseManager = new LessonDatabaseManager(context);

        String token = sharedPreferenceHelper.get_AGC_TOKEN();

        final Call<GetLessonDetailResponse> myLessonResponse = AGCourseApp
                .getLessonRestClient().getRestService().getLessonDetailsByID(token, lessonId);

        myLessonResponse.enqueue(new Callback<GetLessonDetailResponse>() {

            @Override
            public void onResponse(Call<GetLessonDetailResponse> call, Response<GetLessonDetailResponse> response) {
                GroupCommon.putDebugLog("Success");
                if (response == null || response.body() == null)
                    return;

                if (200 == response.body().getStatus()) {
                    if (response.body().getLesson() != null) {

                        lessonDatabaseManager.addLessonMastersToDB(response.body().getLesson());
                    }
                } else if (401 == response.body().getStatus()) {
                    Common.clearLocalData(DatabaseHelper.getInstance(context), sharedPreferenceHelper);
                } else {
                    try {
                        GroupCommon.putDebugLog("server response failure " + response.body().getMessage());
                        GroupCommon.showToast(context, response.body().getMessage());
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetLessonDetailResponse> call, Throwable t) {
                GroupCommon.putDebugLog("getUserName api failure: " + t.getMessage() + "t.getStackTrace():" + t.getStackTrace());
            }
        });
    }

    //Checks the correctnes of the answer including range. Returns true if correct

    public static boolean checkFillupAnswer(String answerText, String correctAnswerText, AnswerFormat answerFormat, int questionType) {

        // Only question types 4 and 3 are checked, and any other type returns false. Type 4
        // compares the texts ignoring case after trimming and collapsing whitespace runs into one
        // space, so " Two  Words " matches "two words".
        if (questionType == 4) {
            String correctAns = correctAnswerText.trim().replaceAll("\\s+", " ");
            String userAns = answerText.trim().replaceAll("\\s+", " ");
            return (correctAns.equalsIgnoreCase(userAns));
        } else if (questionType == 3) {
            // Type 3 is numeric. An exact string match wins at once. Otherwise both texts must
            // parse as floats, and if either fails the answer is wrong.
            Float answerNumeric = new Float("0"), correctNumeric = new Float("0");
            boolean isValid = false;
            //If exact match
            if (correctAnswerText.equals(answerText)) {
                return true;
            } else {
                //Extract float values and compare
                try {
                    correctNumeric = Float.parseFloat(correctAnswerText);
                    answerNumeric = Float.parseFloat(answerText);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                //Verify for tolerance
                float range1 = 0, range2 = 0;
                // The bounds stay 0 unless both are non-empty and parse. If only the second fails,
                // the first keeps its parsed value and the second stays 0.
                if (answerFormat != null) {
                    // If answer format is present
                    if (Common.isNonEmpty(answerFormat.getRange1()) && Common.isNonEmpty(answerFormat.getRange2())) {
                        try {
                            //Loading tolerance values
                            range1 = Float.parseFloat(answerFormat.getRange1());
                            range2 = Float.parseFloat(answerFormat.getRange2());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The answer is correct if the two floats are equal, or if a range is set (either
                // bound non-zero) and the answer lies within it, bounds included. The range is
                // checked on its own, not around the correct value: with 9.8 correct and a range
                // of 9.5 to 10, the answer 9.6 is accepted. With both bounds at 0, only equality
                // counts.
                isValid = (correctNumeric.equals(answerNumeric) || (((range1 != 0 || range2 != 0)) && (range1 <= answerNumeric && range2 >= answerNumeric)));
            }
            return isValid;
        }
        return false;
    }

    /**
     * Runtime permissions start at API 23, so this returns true from that level up.
     */
    public static boolean shouldAskPermissions() {
        return (Build.VERSION.SDK_INT > 22);
    }

    /**
     * Decides from the write permission alone. When Android asks for a rationale, it requests
     * again. Otherwise it requests once and records that in preferences, and later calls show a
     * dialog that leads to the app's settings page.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(
                        activity,
                        PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE
                );
            } else {
                // shouldShowRequestPermissionRationale is false both before the first request and
                // after the user chose not to be asked again. The stored flag tells these two
                // cases apart.
                SharedPreferenceHelper sharedPreferenceHelper = new SharedPreferenceHelper(activity.getApplicationContext());
                if (!sharedPreferenceHelper.isStoragePermissionAlreadyAsked()) {
                    sharedPreferenceHelper.setIsStoragePermissionAlreadyAsked(true);
                    ActivityCompat.requestPermissions(
                            activity,
                            PERMISSIONS_STORAGE,
                            REQUEST_EXTERNAL_STORAGE
                    );
                } else {
                    launchAppSettingsDialog(activity.getString(R.string.storage_permission), (activity.getString(R.string.storage) + activity.getString(R.string.enable_permission_in_settings_msg)), activity);

                }
            }
        }
    }

    /**
     * Requests the camera permission when it is not granted. The request returns at once, so the
     * toast appears while the system prompt is still up. The answer arrives in the activity's
     * onRequestPermissionsResult with code 2.
     */
    public static void verifyCameraPermissions(Activity activity) {
        // Check if we have camera permission
        int cameraPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_CAMERA,
                    REQUEST_CAMERA
            );
            Common.showToast(activity, "Camera permission is required. Please Allow it in your app settings");
        }
    }

    //Returns the reversed List
    public static <T> ArrayList<T> reverseList(ArrayList<T> input) {
        // Copies the list first, so the caller's list keeps its order. A null input makes the copy
        // constructor throw.
        ArrayList<T> tempList = new ArrayList<T>(input);
        Collections.reverse(tempList);
        return tempList;
    }

    //Returns the color most contrast to the color passed
    public static int getContrastColor(int color) {
        // Weighs the 0-255 channels by 299, 587 and 114 per thousand, with integer division
        // truncating. Yellow (255, 255, 0) gives 225 and so black, and blue (0, 0, 255) gives 29
        // and so white.
        double y = (299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)) / 1000;
        return y >= 128 ? Color.BLACK : Color.WHITE;
    }

    /**
     * Converts greedily: for each base from the largest down, it appends that numeral as many
     * times as it fits. 1994 becomes M (994 left), CM (94), XC (4) and IV, giving MCMXCIV. Zero or
     * a negative number returns an empty string, and there is no upper limit, so 4000 gives MMMM.
     */
    public static String intToRoman(int num) {
        // The same keys and values are put on every call, so refilling the shared map never
        // changes what it holds.
        map.put(1, "I");
        map.put(4, "IV");
        map.put(5, "V");
        map.put(9, "IX");
        map.put(10, "X");
        map.put(40, "XL");
        map.put(50, "L");
        map.put(90, "XC");
        map.put(100, "C");
        map.put(400, "CD");
        map.put(500, "D");
        map.put(900, "CM");
        map.put(1000, "M");
        StringBuilder roman = new StringBuilder();
        int rem = num;
        for (int i = 0; i < bases.length; i++) {
            while (rem >= bases[i]) {
                roman.append(map.get(bases[i]));
                rem -= bases[i];
            }
        }
        return roman.toString();
    }

    //sets the margins of the argument view
    public static void setMargins(View v, int l, int t, int r, int b) {
        // Views whose layout params lack margins are left untouched. requestLayout makes the new
        // margins take effect on the next layout pass.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    //returns true if the drawables are same else false
    @SuppressLint("NewApi")
    public static boolean areDrawablesIdentical(Drawable drawableA, Drawable drawableB) {
        // When the constant states do not match, it renders both drawables to bitmaps and compares
        // their pixels with sameAs. Both arguments must be non-null.
        Drawable.ConstantState stateA = drawableA.getConstantState();
        Drawable.ConstantState stateB = drawableB.getConstantState();
        // If the constant state is identical, they are using the same drawable resource.
        // However, the opposite is not necessarily true.
        return (stateA != null && stateB != null && stateA.equals(stateB))
                || getBitmap(drawableA).sameAs(getBitmap(drawableB));
    }

    /**
     * A BitmapDrawable returns its own backing bitmap. Any other drawable is drawn into a new
     * ARGB_8888 bitmap at its intrinsic size, clamped to at least 1x1, so a plain color gives one
     * pixel. Drawing leaves the drawable's bounds set to that bitmap size.
     */
    public static Bitmap getBitmap(Drawable drawable) {
        Bitmap result;
        if (drawable instanceof BitmapDrawable) {
            result = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // Some drawables have no intrinsic width - e.g. solid colours.
            if (width <= 0) {
                width = 1;
            }
            if (height <= 0) {
                height = 1;
            }

            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return result;
    }

    /**
     * Builds the same lessonpack_<id> folder path, with a trailing separator, that
     * loadJSONFromFile reads lesson_json.txt from when given the same id.
     */
    public static String getLessonPath(int lessonID) {
        return LessonConstants.LESSON_PATH + "lessonpack_" + lessonID + File.separator;
    }

    /**
     * Shows a confirm dialog. On confirm, it opens the system details screen for this app's
     * package, where the user can grant permissions by hand.
     */
    public static void launchAppSettingsDialog(String title, String message, final Context context) {
        final CustomDialog customDialog = new CustomDialog();
        customDialog.showConfirmDialog(context, title, message,
                context.getString(R.string.ok), context.getString(R.string.cancel), true);
        customDialog.setCustomDialogConfirmListener(v -> {
            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            i.setData(uri);
            context.startActivity(i);
        });
    }

    /*Method to determine if the user input for FillNTP and FillITP matches with the correctAns of the question*/
    public static boolean isFillUpAnsCorrect(String userAnswerText, String correctAnswerText, String range1, String range2) {
        // Works like the numeric branch of checkFillupAnswer, but the exact match trims both sides
        // and ignores case, and the range arrives as strings. "  10 " matches "10" as text, while
        // "10.0" against "10" falls through and matches as equal floats.
        Float answerNumeric = new Float("0"), correctNumeric = new Float("0");
        boolean isValid = false;
        //If exact match
        if (userAnswerText.trim().toLowerCase().equals(correctAnswerText.trim().toLowerCase())) {
            isValid = true;
        } else {
            //Extract float values and compare
            try {
                correctNumeric = Float.parseFloat(correctAnswerText);
                answerNumeric = Float.parseFloat(userAnswerText);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            float float_range1 = 0, float_range2 = 0;
            //If answer format is present
            if (Common.isNotNullOrEmpty(range1) && Common.isNotNullOrEmpty(range2)) {
                try {
                    //Loading tolerance values
                    float_range1 = Float.parseFloat(range1);
                    float_range2 = Float.parseFloat(range2);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The same acceptance rule as checkFillupAnswer: equal floats, or any set range that
            // contains the answer, bounds included.
            isValid = (correctNumeric.equals(answerNumeric) || (((float_range1 != 0 || float_range2 != 0)) && (float_range1 <= answerNumeric && float_range2 >= answerNumeric)));
        }

        return isValid;
    }

    /*Method to calculcate points for an interactive test slide; 5 points for a correct answer*/
    public static int calculateScoreAndCoinForGivenTestSlide(String givenAnswer, Slide slide) {
        // Returns 5 coins for a correct answer and 0 otherwise, including for slide types other
        // than single choice, two options and fill-up. The option types compare the position
        // LessonConstants.Options gives for the answer with the correct answer parsed as an int,
        // so that stored answer must be numeric.
        int coins = 0;
        int correctOptionPosition;
        //Option based questions
        if (slide.getSlideType() == LessonConstants.SLIDE_TYPE_SCQ ||
                slide.getSlideType() == LessonConstants.SLIDE_TYPE_TWO_OPTIONS) {
            correctOptionPosition = Integer.parseInt(slide.getSlideMain().getSlideText().getCorrectAnswer());
            if (Common.isNotNullOrEmpty(givenAnswer) &&
                    LessonConstants.Options.getPosition(givenAnswer) == correctOptionPosition) {
                coins = 5;
            }
        }
        //Fill up questions
        else if (slide.getSlideType() == LessonConstants.SLIDE_TYPE_FILLUP) {
            // Fill-up slides pass the trimmed answer and the slide's range bounds to
            // isFillUpAnsCorrect. The answer format is read without a null check, so fill-up
            // slides need one.
            if (Common.isNotNullOrEmpty(givenAnswer) &&
                    isFillUpAnsCorrect(givenAnswer.trim(),
                            slide.getSlideMain().getSlideText().getCorrectAnswer(),
                            slide.getSlideMain().getAnswerFormat().getRange1(),
                            slide.getSlideMain().getAnswerFormat().getRange2())) {
                coins = 5;
            }
        }

        return coins;
    }
}

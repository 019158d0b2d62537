package com.brinovik.lesson.home;

import static com.brinovik.lesson.general.LessonConstants.LESSON_PATH;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.general.MixpanelActivity;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.group.general.CustomDialog;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.group.general.LZConstants;
import com.brinovik.group.services.NetworkConnectionDetector;
import com.brinovik.lesson.feedback.FeedbackActivity;
import com.brinovik.lesson.general.Decompress;
import com.brinovik.lesson.general.DownloadProgressListener;
import com.brinovik.lesson.general.LessonCommon;
import com.brinovik.lesson.general.LessonConstants;
import com.brinovik.lesson.general.LessonDownloader;
import com.brinovik.lesson.general.ProgressDownloader;
import com.brinovik.lesson.lessonmodel.BookmarkOuterList;
import com.brinovik.lesson.lessonmodel.BookmarkPointer;
import com.brinovik.lesson.lessonmodel.GetLessonResponse;
import com.brinovik.lesson.lessonmodel.GetLessonResponseAPIResponse;
import com.brinovik.lesson.lessonmodel.GetLessonResponseData;
import com.brinovik.lesson.lessonmodel.Lesson;
import com.brinovik.lesson.lessonmodel.LessonStudentMapping;
import com.brinovik.lesson.lessonmodel.SectionLesson;
import com.brinovik.lesson.lessonmodel.SendLessonResponseData;
import com.brinovik.lesson.localstorage.LessonDatabaseManager;
import com.brinovik.webinapp.general.WebInAppCommon;
import com.brinovik.webinapp.model.GetLessonsResponseData;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class SectionLessonList extends MixpanelActivity {

    private Context mContext;
    private String courseName;
    private int courseId;
    private boolean isFullCourse, isSequential;
    /**
     * Request code for the FeedbackActivity that checkForPendingFeedback starts; onActivityResult
     * closes this screen when that activity returns cancelled.
     */
    public static int FEEDBACK_ACTIVITY_REQ_CODE = 1005;
    private ImageView actionbarLeft = null;
    private ImageView actionbarRight = null;
    private ImageView syncAction= null;
    private TextView titleText;
    private ExpandableListView sectionLessonListView = null;
    private SectionLessonListAdapter adapter = null;
    private ArrayList<SectionLesson> sectionLessons = null;
    TextView emptyText = null;
    private LessonDatabaseManager mLessonDatabaseManager;
    private ArrayList<LessonStudentMapping> recentUsers = new ArrayList<>();
    /**
     * Set when the pack URL arrives and cleared on completion or cancel; a tap on the downloading
     * row, or the Cancel context item, calls cancel() only while this is non-null.
     */
    private ProgressDownloader progressDownloader = null;
    private Parcelable state = null;
    /**
     * Confirmation dialogs whose listeners are wired in onCreate: confirming dialog re-downloads
     * the lesson as an update, and confirming deleteDialog removes it; each receives the lesson id
     * that was passed to showDialog.
     */
    private CustomDialog dialog = null;
    private CustomDialog deleteDialog = null;
    private CustomDialog deleteLocally = null;
    private SharedPreferenceHelper mSharedPreferenceHelper;
    /**
     * Matched in onRequestPermissionsResult; the direct request and the OK button of the rationale
     * dialog both send this value.
     */
    private final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1;
    /**
     * Lesson waiting for the storage permission answer; -1 means none, and
     * onRequestPermissionsResult resets it to -1 after it starts that lesson's download.
     */
    private int mLessonIdOfPermissionRequest = -1;
    /**
     * Most recent downloader, kept as a field so decompressCompleted can call its unpack methods;
     * each downloadLessonPack call replaces it, even when the device is offline and no download
     * starts.
     */
    private LessonDownloader lessonDownloader = null;
    /**
     * The builder is reused, and showBookmarkListDialog creates a fresh dialog from it on each
     * call; onBookmarkItemClicked checks isShowing on whichever dialog was created last.
     */
    private AlertDialog.Builder bookmarkDialogBuilder = null;
    private AlertDialog bookmarkDialog = null;
    private boolean isWebInAppCourse = false;
    private GetLessonsResponseData lessonsResponseData;
    /**
     * Lesson last opened from this screen, passed to adapter.updateItem so the adapter can mark
     * that row; stays -1 until a lesson is opened.
     */
    private int selectedLessonId = -1;

    /**
     * Helpers and dialogs are created before the listeners that use them, and the list is filled
     * last, after emptyText has been attached as the list's empty view.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Common.checkMemory(this,"SectionLessonList",false);

        Common.setActivityOrientation(this);
        setContentView(R.layout.lesson_lessonlist);

        Bundle bundle = this.getIntent().getExtras();
        // Every extra except webinappcourse is read without a default, so a missing key gives 0,
        // null or false; getExtras() itself returns null when the intent carries no extras.
        courseId = bundle.getInt("courseid");
        courseName = bundle.getString("coursename");
        isFullCourse = bundle.getBoolean("isfullcourse");
        isSequential = bundle.getBoolean("issequential");
        isWebInAppCourse = bundle.getBoolean("webinappcourse",false);

        mContext = SectionLessonList.this;
        dialog = new CustomDialog();
        deleteDialog = new CustomDialog();
        deleteLocally = new CustomDialog();
        mSharedPreferenceHelper = new SharedPreferenceHelper(mContext);
        mLessonDatabaseManager = new LessonDatabaseManager(mContext);
        bookmarkDialogBuilder = new AlertDialog.Builder(mContext);
        // Building a dialog here means bookmarkDialog is never null before showBookmarkListDialog
        // replaces it.
        bookmarkDialog = bookmarkDialogBuilder.create();
        titleText = (TextView) findViewById(R.id.logo_text);

        actionbarLeft = (ImageView) findViewById(R.id.action_left_icon);
        actionbarLeft.setImageResource(R.mipmap.ic_keyboard_backspace_white);

        // Sync and bookmarks both read the local lesson database, so these buttons are shown and
        // wired only for courses loaded from it.
        if(!isWebInAppCourse) {
            syncAction = findViewById(R.id.sync);
            syncAction.setVisibility(View.VISIBLE);
            syncAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    syncCourseResponses(courseId);
                }
            });

            actionbarRight = findViewById(R.id.profile);
            actionbarRight.setVisibility(View.VISIBLE);
            actionbarRight.setImageResource(R.mipmap.ic_bookmark_filled);
            actionbarRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stays disabled until the bookmark dialog is closed or cancelled, or no
                    // bookmarks are found, so repeated taps cannot open stacked dialogs.
                    actionbarRight.setEnabled(false);
                    showBookmarkListDialog();
                }
            });
        }

        actionbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Concatenation turns a missing course name into the text null.
        titleText.setText(courseName + "");
        sectionLessonListView = (ExpandableListView) findViewById(R.id.section_lesson_list);
        emptyText = (TextView) findViewById(R.id.emptyText);
        // While no adapter is set, or the adapter is empty, the list shows emptyText in its place.
        sectionLessonListView.setEmptyView(emptyText);
        sectionLessons = new ArrayList<>();
        GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf", mContext.getAssets(), emptyText);
        GroupCommon.setFontStyle("fonts/OpenSans-Bold.ttf", getAssets(), titleText);

        sectionLessonListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                onChildElementClicked(view, groupPosition, childPosition);
                // Returning false leaves the click unconsumed by this listener.
                return false;
            }
        });
        dialog.setCustomDialogConfirmListener(new CustomDialog.CustomDialogConfirmListener() {
            @Override
            public void onConfirmClicked(int lessonId) {
                updateLesson(lessonId);
            }
        });
        // Deletes the lesson's row for this course, then drops it from the adapter if the list has
        // already been built.
        deleteDialog.setCustomDialogConfirmListener(new CustomDialog.CustomDialogConfirmListener() {
            @Override
            public void onConfirmClicked(int lessonId) {
                mLessonDatabaseManager.deleteLessonFromTable(lessonId, courseId);
                if (adapter != null) {
                    adapter.removeLesson(lessonId);
                }
            }
        });

        // Database courses show a placeholder while loading; web-in-app courses build their
        // sections from the serialised response and call refreshList only when there is at least
        // one section.
        if(!isWebInAppCourse) {
            emptyText.setText("Fetching list");
            fetchAllLessonsFromDB();
        }else{
            lessonsResponseData = GetLessonsResponseData.fromJson(bundle.getString("data"));
            sectionLessons = lessonsResponseData.getSectionLessons();
            if (sectionLessons != null && sectionLessons.size() >= 1) {
                refreshList(sectionLessons, mContext);
            }
        }

    }

    /**
     * Sends pending answers for the course, but first checks whether any are pending at all. A
     * null list of unsynced mapping ids is treated as all synced and only shows a toast. Otherwise
     * lessons are checked in order until LessonCommon.isSyncPending reports one; for example, with
     * lessons [3, 8, 12] and only 8 pending, the check stops after 8. Offline, an info dialog
     * explains that the sync could not start.
     */
    private void syncCourseResponses(int courseId) {
        ArrayList<Integer> allLessonIdsInCourse = mLessonDatabaseManager.getLessonsForCourseFromDB(courseId);
        ArrayList<Integer> allUnSyncedLessonMappingIds = mLessonDatabaseManager.getAllLessonUnsyncElementMappingIdsFromDB();

        if (allUnSyncedLessonMappingIds == null) {
            Common.showToast(mContext, LessonConstants.LN_MSG_SYNCBTN_ANSWERS_SYNCD);
        } else {
            boolean isSyncPending = false;
            //check whether any lesson has some unsynced Lessons
            for (Integer lessonId : allLessonIdsInCourse) {
                // isSyncPending is overwritten on every pass, so the break is what keeps a true
                // result.
                isSyncPending = LessonCommon.isSyncPending(mContext, courseId, lessonId, allUnSyncedLessonMappingIds);

                if (isSyncPending) {
                    break;
                }
            }
            if (isSyncPending) {
                if (Common.isConnected(mContext)) {
                    Common.showToast(mContext, LessonConstants.LN_MSG_SYNCBTN_ANSWERS_SYNCING);
                    // Sending runs for every lesson in the course, not only for the one found
                    // pending.
                    for (Integer lessonId : allLessonIdsInCourse) {
                        LessonCommon.sendAllUnsyncLessonResponses(mContext, courseId, lessonId);
                    }
                } else {
                    Common.showInfoDialog(mContext, LessonConstants.LN_TITLE_NO_NETWORK, LessonConstants.LN_MSG_SYNCBTN_OFFLINE, "OK");
                }
            } else {
                Common.showToast(mContext, LessonConstants.LN_MSG_SYNCBTN_ANSWERS_SYNCD);
            }
        }

    }

    /**
     * Removes everything except video files from the lesson's extracted pack folder, resets the
     * row and the database to status 1, and then downloads again with isUpdate true. That flag
     * makes getLessonPackSuccess start the pack download with mode 4.
     */
    private void updateLesson(int mLessonId) {
        GroupCommon.deleteRecursiveNonVideoFiles(new File(LessonConstants.LESSON_PATH + "lessonpack_" + mLessonId));
        adapter.updateStatus(mLessonId, 1);
        mLessonDatabaseManager.updateLessonStatusInDB(mLessonId, 1); // change status Idle when we press confirm
        downloadLessonPack(mLessonId, courseId, true,false, mContext);//DOWNLOAD
    }

    /**
     * Chooses the action for a tapped lesson row. In a web-in-app course every tap fetches the
     * lesson's elements through WebInAppCommon. Otherwise an expired lesson only shows a toast,
     * and the remaining branches are tried in order, so the first match wins: status 7 on the
     * status view offers an update, status 1 on the download icon starts or cancels a download,
     * status 2 reports the lesson as unpublished, status 6 or 7 opens it, and assignment status 2
     * or 3 on the download icon offers deletion.
     */
    public void onChildElementClicked(View v, final int groupPosition, final int childPosition) {
        final Lesson lesson = sectionLessons.get(groupPosition).getLessons().get(childPosition);
        GroupCommon.putDebugLog("assig stat: " + lesson.getAssignmentStatus() + " status: " + lesson.getStatus());
        if(isWebInAppCourse){
            selectedLessonId = lesson.getLessonId();
            if(adapter!=null){
                adapter.updateItem(selectedLessonId);
            }
            WebInAppCommon.getElementsForLesson(mContext,courseId,lesson.getLessonId(), lesson.getLessonName());
        }else {
            // Expiry is checked before every other branch, so an expired lesson cannot be opened,
            // downloaded, updated or deleted from here.
            Boolean isExpired = LessonCommon.isLessonExpired(mContext, courseId, lesson.getLessonId());
            if (!isExpired) {
                if (lesson.getAssignmentStatus() == 1 && lesson.getStatus() == 7 && v.getId() == R.id.row_status) {
                    // Without storage permission the update prompt is not shown; LessonCommon asks
                    // for the permission instead, and this path does not record
                    // mLessonIdOfPermissionRequest.
                    if (LessonCommon.shouldAskPermissions() && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        LessonCommon.verifyStoragePermissions(((Activity) mContext));
                    } else {
                        dialog.showDialog(mContext, "", "Want to update this lesson?", lesson.getLessonId());//UPDATE
                    }
                } else if (lesson.getAssignmentStatus() == 1 && lesson.getStatus() == 1 && v.getId() == R.id.download_or_arrow_icon) {
                    // A download in progress blocks new ones. Tapping the icon of the lesson being
                    // downloaded cancels it, and tapping any other lesson shows a busy toast.
                    if (!ProgressDownloader.IS_LESSON_DOWNLOADING) {
                        // In a course that is both full and sequential, the lesson before this
                        // one, which may sit in an earlier section, must have completion status 3
                        // before this lesson may download.
                        if (isFullCourse && isSequential && !isPrevLessonCompleted(groupPosition, childPosition)) {
                            Common.showError(mContext, "Please complete all previous packs to download this");
                        } else {
                            requestWriteExternalStoragePermission(lesson.getLessonId());//DOWNLOAD
                        }
                    } else {
                        if (ProgressDownloader.IS_LESSON_DOWNLOADING && ProgressDownloader.LESSON_ID == lesson.getLessonId() && progressDownloader != null) {
                            progressDownloader.cancel();
                        } else if (ProgressDownloader.IS_LESSON_DOWNLOADING && ProgressDownloader.LESSON_ID != lesson.getLessonId()) {
                            GroupCommon.showToast(mContext, LessonConstants.LN_ERROR_DOWNLOAD_IN_PROGRESS);
                        }
                    }
                } else if (lesson.getStatus() == 2) {
                    GroupCommon.showToast(mContext, LessonConstants.LN_ERROR_UNPUBLISHED);
                } else if ((lesson.getStatus() == 6 || lesson.getStatus() == 7) && lesson.getAssignmentStatus() == 1) {
                    // A single-user lesson opens straight away with roll number -1 and no student
                    // name, and a mapping with completion level 1 is stored for it. A multi-user
                    // lesson goes through the login dialog instead. A maxUsers of 0 or less does
                    // nothing.
                    if (lesson.getMaxUsers() == 1) {
                        selectedLessonId = lesson.getLessonId();
                        if(adapter!=null){
                            adapter.updateItem(selectedLessonId);
                        }
                        Intent intent = new Intent(mContext, LessonElementsPage.class);
                        intent.putExtra("courseid", courseId);
                        intent.putExtra("lessonid", lesson.getLessonId());
                        intent.putExtra("maxusers", lesson.getMaxUsers());
                        intent.putExtra("lessonname", lesson.getLessonName());
                        intent.putExtra("rollno", -1L);
                        intent.putExtra("studentname", "");
                        startActivity(intent);

                        LessonStudentMapping lessonStudentMapping = new LessonStudentMapping();
                        lessonStudentMapping.setCourseId(courseId);
                        lessonStudentMapping.setLessonId(lesson.getLessonId());
                        lessonStudentMapping.setRollNo(-1);
                        lessonStudentMapping.setStudentName("");
                        lessonStudentMapping.setLessonCompletionLevel(1);
                        Common.putDebugLog("calling addLessonStudentMapping:" + lessonStudentMapping.toJson());
                        mLessonDatabaseManager.addLessonStudentMapping(lessonStudentMapping);
                    } else if (lesson.getMaxUsers() > 1) {
                        selectedLessonId = lesson.getLessonId();
                        if(adapter!=null){
                            adapter.updateItem(selectedLessonId);
                        }
                        new LessonCommon().showLoginDialog(mContext, courseId, lesson.getLessonId(), lesson.getLessonName(), lesson.getMaxUsers(), true);
                    }

                } else if ((lesson.getAssignmentStatus() == 3 || lesson.getAssignmentStatus() == 2) && v.getId() == R.id.download_or_arrow_icon) {
                    deleteDialog.showDialog(mContext, "", "Want to delete this lesson?", lesson.getLessonId());  //DELETE
                }
            } else {
                GroupCommon.showToast(mContext, "Lesson Expired");
            }
        }
    }

    /**
     * Starts a fresh download of the lesson once storage permission is held. If it is not held,
     * the lesson id is saved first so onRequestPermissionsResult can resume the download after a
     * grant. The rationale dialog appears when the system says the user should see one; otherwise
     * the system request goes out directly.
     */
    private void requestWriteExternalStoragePermission(int lessonId) {
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(SectionLessonList.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                Common.putDebugLog("Show explanation and request permission..");
                mLessonIdOfPermissionRequest = lessonId;
                showMessageOKCancel("WRITE_EXTERNAL_STORAGE is required to continue");
            } else {

                // No explanation needed, we can request the permission.
                mLessonIdOfPermissionRequest = lessonId;
                ActivityCompat.requestPermissions(SectionLessonList.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);

                // MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE is an
                // app-defined int constant. The callback method gets the
                // result of the request.
            }
        } else {
            // Permission has already been granted
            downloadLessonPack(lessonId, courseId, false,false, mContext);
        }
    }

    /**
     * Handles both buttons of the rationale dialog. The two constants have the same values as
     * DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE, so which can be matched against them
     * directly. OK repeats the permission request, and Cancel only closes the dialog, leaving
     * mLessonIdOfPermissionRequest set.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        final int BUTTON_NEGATIVE = -2;
        final int BUTTON_POSITIVE = -1;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case BUTTON_NEGATIVE:
                    // negative button logic
                    dialog.dismiss();
                    break;

                case BUTTON_POSITIVE:
                    // positive button logic
                    ActivityCompat.requestPermissions(SectionLessonList.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                    dialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Builds a new AndroidX dialog on each call; both buttons route to listener, which is what
     * turns OK into the actual permission request.
     */
    private void showMessageOKCancel(String message) {
        new androidx.appcompat.app.AlertDialog.Builder(SectionLessonList.this)
                .setMessage(message)
                .setPositiveButton("OK", listener)
                .setNegativeButton("Cancel", listener)
                .create()
                .show();
    }

    /**
     * Handles only the write-storage request code. A grant resumes the download saved in
     * mLessonIdOfPermissionRequest and then clears it to -1. An empty result array, which is what
     * a cancelled request returns, counts as denied and only shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Common.putDebugLog("Permission Granted..");
                    if (mLessonIdOfPermissionRequest != -1) {
                        downloadLessonPack(mLessonIdOfPermissionRequest, courseId, false,false, mContext);
                        mLessonIdOfPermissionRequest = -1;
                    }
                } else {
                    Common.putDebugLog("Permission Denied..");
                    Common.showToast(this, "WRITE_EXTERNAL_STORAGE is required to continue. Please grant the permission from App Settings.");
                }
                return;
            }
        }
    }

    /**
     * Runs each time the screen returns to the foreground, so the app version and pending feedback
     * are rechecked, and unsynced feedback is resent, after every return from a lesson.
     */
    protected void onResume() {
        super.onResume();
        Common.checkApplicationVersion(mContext);
        checkForPendingFeedback();
        LessonCommon.sendUnsyncFeedbacks(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Replaces the adapter with a new one over the given list, registers the list for long-press
     * menus and expands every section so all lessons show at once. checkActiveDownload runs last
     * because a fresh adapter knows nothing of a download still in progress.
     */
    private void refreshList(ArrayList<SectionLesson> sectionLessons, Context context) {
        emptyText.setVisibility(View.GONE);
        adapter = new SectionLessonListAdapter(context, sectionLessons, courseId,isWebInAppCourse);
        sectionLessonListView.setAdapter(adapter);
        registerForContextMenu(sectionLessonListView);
        try {
            for (int i = 0; i < adapter.getGroupCount(); i++)
                sectionLessonListView.expandGroup(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkActiveDownload();
    }

    public void fetchAllLessonsFromDB() {
        // Loads the sections assigned for this course from the database; a null or empty result
        // shows the No lesson found text instead of calling refreshList.
        sectionLessons = mLessonDatabaseManager.getMyAssignedSectionsForCourseFromDB(courseId,mContext);

        if (sectionLessons == null || sectionLessons.size() < 1) {
            emptyText.setText("No lesson found");
            emptyText.setVisibility(View.VISIBLE);
        } else {
            refreshList(sectionLessons, mContext);
        }
    }

    /**
     * Returns the id of the last lesson in the nearest earlier section that has lessons, skipping
     * empty sections by recursion, or 0 when there is none. Example: with sections [11, 12], []
     * and [31], sectionIndex 2 looks at section 1, finds it empty, recurses to section 0 and
     * returns 12; sectionIndex 0 returns 0 at once.
     */
    private int getPrevLessonId(int sectionIndex) {
        int prevLessonId = 0;

        if (sectionIndex == 0) {
            return 0;
        }

        int prevSectionIndex = sectionIndex - 1;
        int lessonSize = sectionLessons.get(prevSectionIndex).getLessons().size();
        if (lessonSize != 0) {
            prevLessonId = sectionLessons.get(prevSectionIndex).getLessons().get(lessonSize - 1).getLessonId();
        } else {
            prevLessonId = getPrevLessonId(prevSectionIndex);
        }
        return prevLessonId;
    }

    /**
     * Decides whether the lesson before position (group, child) is complete. The very first
     * lesson, and a first-in-section lesson with no lesson anywhere before it, count as complete.
     * Otherwise the predecessor is the previous child in the same section, so (1, 2) uses child 1
     * of section 1; for child 0 it is the lesson returned by getPrevLessonId.
     */
    private boolean isPrevLessonCompleted(int groupPosition, int childPosition) {
        boolean prevLessonCompleted = false;
        int previousLessonId = 0;

        if (groupPosition == 0 && childPosition == 0) {
            return true;
        }

        if (childPosition > 0) {
            previousLessonId = sectionLessons.get(groupPosition).getLessons().get(childPosition - 1).getLessonId();
        } else if (groupPosition > 0 && childPosition == 0) {
            previousLessonId = getPrevLessonId(groupPosition);
            if (previousLessonId == 0) {
                return true;
            }
        }

        // The mapping is built from the course, the previous lesson id, -1, an empty name and 0,
        // and its latest completion status is read; only status 3 counts as done.
        LessonStudentMapping mLessonStudentMapping = new LessonStudentMapping(courseId, previousLessonId, -1, "", 0);
        int mappingId = mLessonDatabaseManager.getLessonStudentMappingIdFromDB(mLessonStudentMapping);
        int prevLessonStatus = mLessonDatabaseManager.getLessonCompletionLatestStatus(mappingId);
        if (prevLessonStatus == 3) {
            prevLessonCompleted = true;
        }

        return prevLessonCompleted;
    }

    /**
     * Acts only when shared preferences hold both a pending course id and a pending lesson id, 0
     * meaning none. Online, the feedback form is requested with the lesson's stored version
     * number; if the lesson is not stored locally, its details are fetched and version 0 is sent
     * in this call. Offline, FeedbackActivity opens for a result, and cancelling it closes this
     * screen through onActivityResult.
     */
    private void checkForPendingFeedback() {
        int coursePendingFeedback = mSharedPreferenceHelper.get_PENDING_FEEDBACK_COURSEID();
        int lessonPendingFeedback = mSharedPreferenceHelper.get_PENDING_FEEDBACK_LESSONID();

        if (coursePendingFeedback != 0 && lessonPendingFeedback != 0) {
            if (NetworkConnectionDetector.isConnected(mContext)) {
                Common.putDebugLog("get feedback for: " + coursePendingFeedback + "-" + lessonPendingFeedback);
                int latestVersionNo = 0;
                Lesson lesson = mLessonDatabaseManager.getLessonFromDB(lessonPendingFeedback);
                if (Common.isNotNullOrEmpty(lesson)) {
                    latestVersionNo = lesson.getVersionNo();
                } else {
                    LessonCommon.getLessonDetails(mContext, lessonPendingFeedback);
                }
                LessonCommon.callGetFeedbackFormAPI(mContext, 1, coursePendingFeedback, lessonPendingFeedback, latestVersionNo, false);
            } else {
                Intent intent = new Intent(mContext, FeedbackActivity.class);
                intent.putExtra("courseid", coursePendingFeedback);
                intent.putExtra("lessonid", lessonPendingFeedback);
                startActivityForResult(intent, FEEDBACK_ACTIVITY_REQ_CODE);
            }
        }
    }

    /**
     * Marks the lesson named by the static ProgressDownloader fields with status 4, so a rebuilt
     * list shows its progress row again.
     */
    private void checkActiveDownload() {
        if (ProgressDownloader.IS_LESSON_DOWNLOADING) {
            if (adapter != null) {
                adapter.updateStatus(ProgressDownloader.LESSON_ID, 4);
            }
        }
    }

    /**
     * Builds the long-press menu for lesson rows only; section headers get no item. Statuses 4 and
     * 5 offer Cancel and statuses 6 and 7 offer Delete Lesson, both with item id 1 and the section
     * index as group id, so onContextItemSelected handles them in one branch. Any other status
     * adds no item.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) menuInfo;

        int type = ExpandableListView.getPackedPositionType(info.packedPosition);
        int group = ExpandableListView.getPackedPositionGroup(info.packedPosition);
        int child = ExpandableListView.getPackedPositionChild(info.packedPosition);

        if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            menu.setHeaderTitle(sectionLessons.get(group).getLessons().get(child).getLessonName());
            if (sectionLessons.get(group).getLessons().get(child).getStatus() == 5 || sectionLessons.get(group).getLessons().get(child).getStatus() == 4)
                menu.add(group, 1, 0, "Cancel");
            else if (sectionLessons.get(group).getLessons().get(child).getStatus() == 6 || sectionLessons.get(group).getLessons().get(child).getStatus() == 7) {
                menu.add(group, 1, 0, "Delete Lesson");
            }
        }

    }

    /**
     * Finds the long-pressed lesson from the packed position and handles item 1 for both Cancel
     * and Delete Lesson. A running download of that same lesson is cancelled first; then the row
     * returns to status 1 and the lesson is removed through deleteLessonFromDB. Any other item id
     * goes to the default handling.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) item.getMenuInfo();

        int groupPosition = 0;
        int childPosition = 0;

        int type = ExpandableListView.getPackedPositionType(info.packedPosition);
        if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            groupPosition = ExpandableListView.getPackedPositionGroup(info.packedPosition);
            childPosition = ExpandableListView.getPackedPositionChild(info.packedPosition);

        }

        final int mLessonId = sectionLessons.get(groupPosition).getLessons().get(childPosition).getLessonId();


        switch (item.getItemId()) {
            case 1:
                if (ProgressDownloader.IS_LESSON_DOWNLOADING && ProgressDownloader.LESSON_ID == mLessonId && progressDownloader != null) {
                    progressDownloader.cancel();
                }
                adapter.updateStatus(mLessonId, 1);
                mLessonDatabaseManager.deleteLessonFromDB(mLessonId, false, true);
                return true;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Builds a LessonDownloader for one lesson, with a listener that drives the row from the first
     * request to the unpacked data. With getOnlyResponse true, a successful pack reply starts no
     * file download. The download begins only when online, after the row and the database have
     * been set to status 4; offline, only a toast appears.
     */
    public void downloadLessonPack(int lessonId, final int courseId, boolean isUpdate,boolean getOnlyResponse, final Context context) {
        // Creates the manager from the given context if this instance has none yet.
        if (mLessonDatabaseManager == null) {
            mLessonDatabaseManager = new LessonDatabaseManager(context);
        }
        // The final copies let the anonymous listener below read the arguments.
        final boolean mIsUpdate = isUpdate;
        final boolean forResponse = getOnlyResponse;
        final int mLessonId = lessonId;
        final int mCourseId = courseId;
        lessonDownloader = new LessonDownloader(context, mCourseId, mLessonId, mIsUpdate,forResponse, new DownloadProgressListener() {

            @Override
            public void getLessonPackSuccess(Call<GetLessonResponse> call, Response<GetLessonResponse> response) {
                GroupCommon.putDebugLog("Success");
                int lessonId = mLessonId;
                if (response != null && response.body() != null) {
                    if (200 == response.body().getStatus()) {
                        if(!forResponse) {
                            if (response.body().getGetLessonResponseData() != null) {
                                GetLessonResponseData getLessonResponseData = response.body().getGetLessonResponseData();
                                String fileName = "lessonpack_" + lessonId + ".zip";
                                File file = new File(LESSON_PATH + fileName);
                                int responseAvailable = getLessonResponseData.getIsResponseAvailable();

                                // An update always uses mode 4; otherwise the server's
                                // isResponseAvailable picks mode 3 when it is 1 and mode 2 for any
                                // other value.
                                if (mIsUpdate) {
                                    progressDownloader = new ProgressDownloader(getLessonResponseData.getFileURL(), file, this, 4);
                                } else {
                                    if (responseAvailable == 1) {
                                        progressDownloader = new ProgressDownloader(getLessonResponseData.getFileURL(), file, this, 3);
                                    } else {
                                        progressDownloader = new ProgressDownloader(getLessonResponseData.getFileURL(), file, this, 2);
                                    }
                                }

                                if (Common.isNotNullOrEmpty(adapter)) {
                                    adapter.updateStatus(lessonId, 4);
                                }
                                mLessonDatabaseManager.updateLessonStatusInDB(lessonId, 4);
                                progressDownloader.download(lessonId, 0);
                            }
                        }
                    } else {
                        // The message is shown inside a try, so a throwing getMessage or toast
                        // cannot skip the reset that follows.
                        try {
                            GroupCommon.putDebugLog("server response failure " + response.body().getMessage());
                            GroupCommon.showToast(context, response.body().getMessage());
                        } catch (Exception e) {
                        }
                        ProgressDownloader.setStaticVariables(false, -1, 0);
                        if (Common.isNotNullOrEmpty(adapter)) {
                            adapter.updateStatus(lessonId, 1);
                        }
                        mLessonDatabaseManager.updateLessonStatusInDB(lessonId, 1); // update status idle if response failure
                    }
                }
            }

            @Override
            public void getLessonPackFailure(Call<GetLessonResponse> call, Throwable t) {
                GroupCommon.putDebugLog("getLessonPack api failure: " + t.getMessage());
                int lessonId = mLessonId;
                GroupCommon.putDebugLog("failure " + t.getMessage());
                GroupCommon.showToast(context, "Server could not be reached");
                ProgressDownloader.setStaticVariables(false, -1, 0);
                if (Common.isNotNullOrEmpty(adapter)) {
                    adapter.updateStatus(lessonId, 1);
                }
                mLessonDatabaseManager.updateLessonStatusInDB(lessonId, 1); // update status idle if response failure
            }

            @Override
            public void getLessonResponseSuccess(Call<GetLessonResponseAPIResponse> call, Response<GetLessonResponseAPIResponse> response, int userId) {
                GroupCommon.putDebugLog("Success");
                int lessonId = mLessonId;
                if (response != null && response.body() != null) {
                    if (200 == response.body().getStatus()) {

                    }else if( LZConstants.SERVER_RESPONSE_INTERNAL_ERROR == response.body().getStatus()){
                        if(userId > 5){
                            try {
                                GroupCommon.putDebugLog("server response failure - " + response.body().getMessage());
                                GroupCommon.showToast(mContext, response.body().getMessage());
                            } catch (Exception e) {
                            }
                            ProgressDownloader.setStaticVariables(false, -1, 0);
                            if (Common.isNotNullOrEmpty(adapter)) {
                                adapter.updateStatus(lessonId, 1);
                            }
                            mLessonDatabaseManager.updateLessonStatusInDB(lessonId, 1);
                        }
                    }else {
                        try {
                            GroupCommon.putDebugLog("server response failure ---- " + response.body().getMessage());
                            GroupCommon.showToast(mContext, response.body().getMessage());
                        } catch (Exception e) {
                        }
                        ProgressDownloader.setStaticVariables(false, -1, 0);
                        if (Common.isNotNullOrEmpty(adapter)) {
                            adapter.updateStatus(lessonId, 1);
                        }
                        mLessonDatabaseManager.updateLessonStatusInDB(lessonId, 1);
                    }
                }
            }

            @Override
            public void getLessonResponseFailure(Call<GetLessonResponseAPIResponse> call, Throwable t) {
                GroupCommon.putDebugLog("getLessonPack api failure: " + t.getMessage());
                int lessonId = mLessonId;
                GroupCommon.putDebugLog("failure " + t.getMessage());
                GroupCommon.showToast(mContext, "Server could not be reached");
                ProgressDownloader.setStaticVariables(false, -1, 0);
                if (Common.isNotNullOrEmpty(adapter)) {
                    adapter.updateStatus(lessonId, 1);
                }
                mLessonDatabaseManager.updateLessonStatusInDB(lessonId, 1); // update status idle if response failure
            }

            @Override
            public void update(long contentLength, final long totalBytes, final boolean done, final File destinationFile, int zipFileStatus) {
                // Captured here because inside the Runnable, this refers to the Runnable and not
                // to the listener.
                final DownloadProgressListener launchActivityForZip = this;
                final int zipStatus = zipFileStatus;
                GroupCommon.putDebugLog("LessonList callback - update - " + totalBytes + " - " + contentLength + " isdone:" + done);
                final int lessonId = mLessonId;
                runOnUiThread(new Runnable() {
                    public void run() {
                        GroupCommon.putDebugLog("Thread is running");
                        if (!done) {
                            // The percentage is computed in long arithmetic before the cast; for
                            // example, 512000 of 2048000 bytes gives 51200000 / 2048000 = 25.
                            ProgressDownloader.setStaticVariables(true, lessonId, (int) (totalBytes * 100 / contentLength));
                            if (Common.isNotNullOrEmpty(adapter)) {
                                adapter.updateStatus(lessonId, 4);
                            }
                        } else {
                            if (Common.isNotNullOrEmpty(adapter)) {
                                adapter.updateStatus(lessonId, 5); //Extracting Status
                            }

                            mLessonDatabaseManager.updateLessonStatusInDB(lessonId, 5);
                            new Decompress(destinationFile, launchActivityForZip, zipStatus).unzip();
                        }
                    }
                });
            }

            @Override
            public void decompressCompleted(int status, final File zipFile) {
                GroupCommon.putDebugLog("decompressCompleted - ");

                final int lessonId = mLessonId;
                if (1 == status) {
                    // The folder name is MyResponse_ followed by the user id and the lesson id
                    // with no separator, so user 42 and lesson 7 give MyResponse_427; files are
                    // tried as MyResponse_1.txt, MyResponse_2.txt and so on, stopping at the first
                    // number that is missing.
                    File responseFile = new File(LESSON_PATH + File.separator + "MyResponse_" + mSharedPreferenceHelper.get_USER_ID()+lessonId + File.separator,
                            "MyResponse_" + 1 + ".txt");
                    int countResponse = 1;
                    while (responseFile.exists()) {
                        // loadJSONFromFile receives the same count as the file whose existence was
                        // just checked.
                        SendLessonResponseData sendLessonResponseData = SendLessonResponseData.fromJson(LessonCommon.loadJSONFromFile(lessonId, countResponse,mSharedPreferenceHelper.get_USER_ID()));
                        if (lessonDownloader != null) {
                            lessonDownloader.unpackResponseToDB(sendLessonResponseData);
                        }
                        countResponse++;
                        responseFile = new File(LESSON_PATH + File.separator + "MyResponse_" + mSharedPreferenceHelper.get_USER_ID()+lessonId + File.separator,
                                "MyResponse_" + countResponse + ".txt");
                    }

                    // Only the response folder is removed here; the zip is deleted further down.
                    GroupCommon.deleteRecursive(new File(LESSON_PATH + File.separator + "MyResponse_" + mSharedPreferenceHelper.get_USER_ID()+lessonId));
                } else {
                    Lesson lesson = Lesson.fromJson(LessonCommon.loadJSONFromFile(lessonId, -1,mSharedPreferenceHelper.get_USER_ID()));
                    if (lessonDownloader != null) {
                        lessonDownloader.unpackLessonToDB(lesson, lessonId, status);
                    }
                }
                mLessonDatabaseManager.updateLessonStatusInDB(lessonId, 6); // update status downloaded is done
                ProgressDownloader.setStaticVariables(false, -1, 0);
                if (Common.isNotNullOrEmpty(adapter)) {
                    adapter.updateStatus(lessonId, 6);
                }
                GroupCommon.deleteRecursive(zipFile);
                //Delete lesson_json meta file if present
                GroupCommon.deleteRecursive(new File(LESSON_PATH + "lessonpack_" + lessonId + File.separator + "lesson_json.txt"));
                // Cleared so that later taps no longer try to cancel a finished download.
                progressDownloader = null;
            }

            @Override
            public void downloadCancelledOrInterrupted(int response, String msg) {
                GroupCommon.putDebugLog("downloadCancelledOrInterrupted - ");
                ProgressDownloader.setStaticVariables(false, -1, 0);
                progressDownloader = null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GroupCommon.showToast(mContext, "Download Failed.");
                        final int lessonId = mLessonId;
                        if (Common.isNotNullOrEmpty(adapter)) {
                            adapter.updateStatus(lessonId, 1);
                        }
                        mLessonDatabaseManager.updateLessonStatusInDB(lessonId, 1);
                    }
                });
            }
        });

        // Setting status 4 before startDownload lets the row show progress while the URL request
        // is still in flight.
        if (NetworkConnectionDetector.isConnected(context)) {
      	/* Update list item. - to show progress in list */
            if (Common.isNotNullOrEmpty(adapter)) {
                adapter.updateStatus(mLessonId, 4);
            }
            mLessonDatabaseManager.updateLessonStatusInDB(mLessonId, 4);
            lessonDownloader.startDownload();
        } else {
            GroupCommon.showToast(context, "Check the network connection.");
        }
    }

    /**
     * When the FeedbackActivity started by checkForPendingFeedback returns cancelled, this list
     * closes too; every other result is ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FEEDBACK_ACTIVITY_REQ_CODE && resultCode == RESULT_CANCELED) {
            finish();
        }
    }

    /**
     * Shows the course's bookmarks in a dialog, but only when both the date-grouped and the
     * topic-grouped lists are non-empty; otherwise a toast appears and the bookmark button is
     * enabled again. The dialog opens in topic view; checking the switch swaps to date view and
     * clearing it swaps back, rebuilding the adapter each time. Closing through the button or by
     * cancelling re-enables the bookmark button that the click in onCreate disabled.
     */
    private void showBookmarkListDialog() {
        ArrayList<BookmarkOuterList> dateGroupedBookmarks = mLessonDatabaseManager.getDateGroupedBookmarksFromDB(courseId);
        final ArrayList<BookmarkOuterList> topicGroupedBookmarks = mLessonDatabaseManager.getTopicGroupedBookmarksFromDB(courseId);
        try {
            if (topicGroupedBookmarks != null && topicGroupedBookmarks.size() > 0 && dateGroupedBookmarks != null && dateGroupedBookmarks.size() > 0) {
                final ArrayList<BookmarkOuterList> bookmarkLists = dateGroupedBookmarks;
                View bookmarkLayout = LayoutInflater.from(mContext).inflate(R.layout.bookmark_list_dialog, null);
                final ExpandableListView bookmarkListView = (ExpandableListView) bookmarkLayout.findViewById(R.id.bookmark_list);
                final ImageButton closeDialog = (ImageButton) bookmarkLayout.findViewById(R.id.close_button);
                final TextView title = (TextView) bookmarkLayout.findViewById(R.id.dialog_title);
                title.setText("Bookmarks - Topic View");
                Switch datetopicswitch = (Switch) bookmarkLayout.findViewById(R.id.switcher);
                GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf", mContext.getAssets(), title);
                datetopicswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            title.setText("Bookmarks - Date View");
                            // Date wise view
                            setAdapter(bookmarkListView, bookmarkLists);
                        } else {
                            title.setText("Bookmarks - Topic View");
                            // Topic wise view
                            setAdapter(bookmarkListView, topicGroupedBookmarks);
                        }
                    }
                });

                // A new dialog is created from the shared builder on each call so it carries the
                // newly inflated layout.
                bookmarkDialogBuilder.setView(bookmarkLayout);
                bookmarkDialog = bookmarkDialogBuilder.create();
                bookmarkDialog.show();
                // A transparent background inset by 20 pixels on each side replaces the default
                // dialog frame.
                ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                InsetDrawable insetDrawable = new InsetDrawable(colorDrawable, 20);
                bookmarkDialog.getWindow().setBackgroundDrawable(insetDrawable);

                closeDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bookmarkDialog.dismiss();
                        actionbarRight.setEnabled(true);
                    }
                });

                bookmarkDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        bookmarkDialog.dismiss();
                        actionbarRight.setEnabled(true);
                    }
                });
                // The initial contents match the Topic View title set above.
                setAdapter(bookmarkListView, topicGroupedBookmarks);
            } else {
                Common.showToast(mContext, "No bookmarks available");
                actionbarRight.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new BookmarkListAdapter for the chosen grouping and expands every group, so
     * switching views always shows all bookmarks unfolded.
     */
    private void setAdapter(ExpandableListView bookmarkListView, ArrayList<BookmarkOuterList> bookmarkList) {
        BookmarkListAdapter sectionLessonListAdapter = new BookmarkListAdapter(mContext, bookmarkList, courseId);
        bookmarkListView.setAdapter(sectionLessonListAdapter);
        try {
            for (int i = 0; i < sectionLessonListAdapter.getGroupCount(); i++)
                bookmarkListView.expandGroup(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only while the bookmark dialog is on screen: it closes the dialog, re-enables the
     * bookmark button and opens the bookmarked lesson.
     */
    public void onBookmarkItemClicked(View v, int section, int group, BookmarkPointer bookmarkPointer, boolean isTopicAdapter) {
        if (bookmarkDialog != null && bookmarkDialog.isShowing()) {
            bookmarkDialog.dismiss();
            actionbarRight.setEnabled(true);
            startElementActivity(bookmarkPointer);
        }
    }

    /**
     * Opens a bookmark at its element and slide. The lesson must first appear in the loaded
     * section list; lessonPosition serves only as a found flag. Next, the stored assignment must
     * have assignment status 1 or 5 and lesson status 6 or 7. A lesson in any other status gets a
     * toast asking for a download, and a missing or otherwise assigned lesson gets the
     * not-available toast.
     */
    private void startElementActivity(BookmarkPointer bookmarkPointer) {
        int lessonPosition = -1;
        try {
            if (sectionLessons != null && sectionLessons.size() >= 1) {
                lessonPosition = -1;
                for (int i = 0; i < sectionLessons.size(); i++) {
                    SectionLesson sectionLesson = sectionLessons.get(i);
                    for (int j = 0; j < sectionLesson.getLessons().size(); j++) {
                        if (sectionLesson.getLessons().get(j).getLessonId() == bookmarkPointer.getLessonId()) {
                            lessonPosition = j;
                            break;
                        }
                    }
                    // The inner break leaves only the lesson loop, so this check stops the section
                    // loop at the first match.
                    if (lessonPosition != -1) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (lessonPosition != -1) {
            Lesson lesson = mLessonDatabaseManager.getLessonAssignmentFromDB(bookmarkPointer.getCourseId(),bookmarkPointer.getLessonId(),mContext);
            if (lesson != null && (lesson.getAssignmentStatus() == 1 || lesson.getAssignmentStatus() == 5)) {
                if (lesson.getStatus() == 6 || lesson.getStatus() == 7) {
                    selectedLessonId = bookmarkPointer.getLessonId();
                    if(adapter!=null){
                        adapter.updateItem(selectedLessonId);
                    }
                    Common.showToast(mContext, "Loading bookmark..");
                    Intent intent = new Intent(mContext, LessonElementsPage.class);
                    intent.putExtra("courseid", bookmarkPointer.getCourseId());
                    intent.putExtra("lessonid", bookmarkPointer.getLessonId());
                    intent.putExtra("elementid",bookmarkPointer.getElementId());
                    intent.putExtra("slideid", bookmarkPointer.getSlideId());
                    // A bookmark always opens as a single-user lesson with roll number -1, and the
                    // same mapping as a direct open is recorded below.
                    intent.putExtra("maxusers", 1);
                    intent.putExtra("lessonname", lesson.getLessonName());
                    intent.putExtra("rollno", -1L);
                    intent.putExtra("studentname", "");
                    startActivity(intent);

                    LessonStudentMapping lessonStudentMapping = new LessonStudentMapping();
                    lessonStudentMapping.setCourseId(courseId);
                    lessonStudentMapping.setLessonId(bookmarkPointer.getLessonId());
                    lessonStudentMapping.setRollNo(-1);
                    lessonStudentMapping.setStudentName("");
                    lessonStudentMapping.setLessonCompletionLevel(1);
                    Common.putDebugLog("calling addLessonStudentMapping:" + lessonStudentMapping.toJson());
                    mLessonDatabaseManager.addLessonStudentMapping(lessonStudentMapping);

                } else{
                    Common.showToast(mContext, "Download " + lesson.getLessonName() + " lesson to view your bookmark");
                }
            } else {
                Common.showToast(mContext, "Bookmark link is currently not available");
            }
        } else {
            Common.showToast(mContext, "Bookmark link is currently not available");
        }
    }
}

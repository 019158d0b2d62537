/*
 * Uploads locally queued "report_issue" rows from the sync table to the server, one row at a time.
 * checkForUnsyncdAnswers loads the pending rows and starts at index 0, guarded by an in-progress
 * flag in shared preferences. postUnsyncAnswer handles one row, and moveToNextUnsyncRow either
 * moves to the next index or clears the flag after the last row. For a report row, UploadService
 * first uploads the screenshot, and updateProgress polls the service's static fields every 500 ms
 * on the main looper. Once a URL appears, postIssue sends the report through Retrofit, and its
 * callback moves the chain on. The row in flight lives in instance fields between startUpload and
 * the poller, so a second upload on the same instance would overwrite them.
 */
package com.brinovik.agcourse.general;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.brinovik.agcourse.AGCourseApp;
import com.brinovik.agcourse.database.DatabaseHelper;
import com.brinovik.agcourse.model.ReportAnIssue;
import com.brinovik.agcourse.model.Server_Sync_table;
import com.brinovik.agcourse.model.SubmitAnswerResponse;
import com.brinovik.agcourse.services.UploadService;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostUnsyncdData {

    /**
     * Report parsed from the current row; the poller adds the screenshot URL before posting it.
     */
    private ReportAnIssue m_reportAnIssue;
    /**
     * Kept so the poller can stop the same upload service it started.
     */
    private Intent m_intent;
    private int m_position;
    private List<Server_Sync_table> m_unsyncdList;
    /**
     * Created in postUnsyncAnswer before startUpload uses it to schedule the poller.
     */
    private Handler m_Handler = null;
    private Context m_context = null;
    private SharedPreferenceHelper sharedPreferenceHelper = null;

    public PostUnsyncdData(Context context) {
        m_context = context;
        sharedPreferenceHelper = new SharedPreferenceHelper(context);


    }

    /**
     * Entry point for a sync run; the shared-preference flag stops overlapping runs from walking
     * the same rows.
     */
    public void checkForUnsyncdAnswers() {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(m_context);
        Common.putDebugLog("in checkForUnsyncdAnswers in background: " + sharedPreferenceHelper.get_IS_OFFLINE_SYNC_IN_PROGRESS());

        List<Server_Sync_table> unsyncdList = databaseHelper.get_AG_Sync_all_unsyncd(null);
        Common.putDebugLog("rows pending" + unsyncdList.size());

        // The flag is set before the first row is posted, so any call arriving while this run is
        // active falls to the else branch.
        if (unsyncdList.size() > 0 && !sharedPreferenceHelper.get_IS_OFFLINE_SYNC_IN_PROGRESS()) {
            sharedPreferenceHelper.set_IS_OFFLINE_SYNC_IN_PROGRESS(true);
            postUnsyncAnswer(m_context, sharedPreferenceHelper.get_AGC_TOKEN(), unsyncdList, 0);
        } else if (sharedPreferenceHelper.get_IS_OFFLINE_SYNC_IN_PROGRESS()) {
            sharedPreferenceHelper.set_IS_OFFLINE_SYNC_IN_PROGRESS(false);
            Common.putDebugLog("postSync rejected as sync is in progress");
        }
    }

    /**
     * Advances the chain or ends it; for a list of 3 at position 2, 3 < 3 fails and the flag is
     * cleared.
     */
    private void moveToNextUnsyncRow(List<Server_Sync_table> unsyncdList, int position) {
        if (position + 1 < unsyncdList.size()) {
            postUnsyncAnswer(m_context, sharedPreferenceHelper.get_AGC_TOKEN(), unsyncdList, position + 1);
        } else {
            sharedPreferenceHelper.set_IS_OFFLINE_SYNC_IN_PROGRESS(false);
        }

    }

    /**
     * position must be a valid index into unsyncdList; rows whose server_api is not "report_issue"
     * are passed over.
     */
    public void postUnsyncAnswer(final Context context, final String token, final List<Server_Sync_table> unsyncdList, final int position) {
        new SharedPreferenceHelper(context);
        Common.putDebugLog("position:" + position);

        Server_Sync_table unsync = unsyncdList.get(position);
        Common.putDebugLog("unsync obtained");

        if (unsync.getServer_api().equals("report_issue")) {
            Common.putDebugLog("report_issue" + unsync.getData_string() + ":" + unsync.getImage_path());

            // Report rows are skipped unless the IS_FROM_HOME preference is set.
            if (!sharedPreferenceHelper.get_IS_FROM_HOME()) {
                moveToNextUnsyncRow(unsyncdList, position);
                return;
            }


            // Main-looper handler, so the poller runs on the UI thread whichever thread called
            // this.
            m_Handler = new Handler(Looper.getMainLooper());

            m_reportAnIssue = ReportAnIssue.fromJson(unsync.getData_string());
            // The local row id travels with the report, and the server echoes it back in its
            // response to identify the row.
            m_reportAnIssue.setApprowid(unsync.getServer_sync_table_id());

            if (Common.isConnected(context))
                startUpload(unsync.getImage_path(), context, unsyncdList, position);

        } else {
            Common.putDebugLog("unsync.getServer_api():" + unsync.getServer_api());
            moveToNextUnsyncRow(unsyncdList, position);
        }
    }

    private void startUpload(String path, Context context, List<Server_Sync_table> unsyncdList, int position) {
        Common.putDebugLog("imgsync Upload started: " + path);

        try {
            // Clears any URL left by an earlier upload so it cannot satisfy the poller's
            // completion check.
            UploadService.imgURL = "";
            File file = new File(new URI(Uri.encode("file://" + path, "@#&=*+-_.,:!?()/~'%")));
            final Intent intent = new Intent(context, UploadService.class);
            intent.putExtra("file_path", file.getPath());
            // Destination folder for the upload is keyed by the current user ID.
            intent.putExtra("aws_path", "ag-mobileapp-android/ag/report_issue images/" + sharedPreferenceHelper.get_USER_ID());
            intent.putExtra("try_reupload_on_failure", false);
            m_intent = intent;
            context.startService(intent);
            m_position = position;
            m_unsyncdList = unsyncdList;
            // First progress check runs 500 ms after the service is started.
            m_Handler.postDelayed(updateProgress, 500);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }


    /**
     * Polls UploadService's static fields: done when progress is 100 and a URL is set, failed when
     * progress is -1, and otherwise keeps polling while connected.
     */
    private Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            if (UploadService.isUploading) {
                m_Handler.postDelayed(this, 500);
            }
            if (UploadService.uploadProgress == 100 && Common.isNonEmpty(UploadService.imgURL)) {
                // Removes the repost that the uploading check above may have just queued, so the
                // report is posted once.
                m_Handler.removeCallbacks(updateProgress);

                m_reportAnIssue.setScreenshotUrl(UploadService.imgURL);
                Common.putDebugLog("UploadService.imgURL1:" + UploadService.imgURL + ":" + UploadService.uploadProgress);

                postIssue(m_unsyncdList, m_position, m_reportAnIssue);

                UploadService.imgURL = "";
                m_context.stopService(m_intent);
            } else if (UploadService.uploadProgress == -1) {
                //stopping service as upload has failed
                m_context.stopService(m_intent);
                DatabaseHelper databaseHelper = DatabaseHelper.getInstance(m_context);
                // Failed upload puts the row back to status 0, then the chain moves to the next
                // row.
                databaseHelper.update_AG_Sync_For_syncd_Rows(m_unsyncdList.get(m_position).getServer_sync_table_id(), 0);

                moveToNextUnsyncRow(m_unsyncdList, m_position);

            } else {
                // Neither done nor failed and not uploading yet, for example before the service
                // begins, so polling goes on, but only while connected.
                if (Common.isConnected(m_context) && !UploadService.isUploading) {
                    m_Handler.postDelayed(this, 500);
                }
            }
        }
    };

    /**
     * Marks the row with status 2 before sending, then sets it from the reply: 1 on success, 3 on
     * a server error with a user object, 0 on network failure.
     */
    private void postIssue(final List<Server_Sync_table> unsyncdList, final int position, final ReportAnIssue reportAnIssue) {

        Common.putDebugLog("imgsync errorReport:" + reportAnIssue.getUserReport() + ":" + reportAnIssue.getScreenshotUrl() + ":" + reportAnIssue.getApprowid());

        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(m_context);
        databaseHelper.update_AG_Sync_For_syncd_Rows(reportAnIssue.getApprowid(), 2);

        AGCourseApp.getRestClient().getRestService().submitErrorReport(sharedPreferenceHelper.get_AGC_TOKEN(), sharedPreferenceHelper.get_WEB_TOKEN(),
                reportAnIssue).enqueue(new Callback<SubmitAnswerResponse>() {
            @Override
            public void onResponse(Call<com.brinovik.agcourse.model.SubmitAnswerResponse> call, Response<com.brinovik.agcourse.model.SubmitAnswerResponse> response) {
                Common.putDebugLog("response:" + response);
                // With no body, the callback returns before reaching any status update or
                // moveToNextUnsyncRow call.
                if (response == null || response.body() == null) {

                    return;
                }
                Common.putDebugLog("response:" + response.body());

                if (Constants.SERVER_RESPONSE_SUCCESS == Integer.parseInt(response.body().getStatus())) {
                    DatabaseHelper databaseHelper = DatabaseHelper.getInstance(m_context);

                    // The echoed approwid locates the stored screenshot, which is deleted before
                    // the row is marked synced.
                    String img = databaseHelper.get_AG_image_for_rowid(response.body().getUser().getApprowid());

                    Common.removeFile(img);
                    databaseHelper.update_AG_Sync_For_syncd_Rows(response.body().getUser().getApprowid(), 1);

                    moveToNextUnsyncRow(unsyncdList, position);
                } else if (Constants.SERVER_RESPONSE_TOKEN_MISMATCH == Integer.parseInt(response.body().getStatus())) {
                    DatabaseHelper databaseHelper = DatabaseHelper.getInstance(m_context);

                    // Captured before clearLocalData so the login decision uses the value from
                    // before the clear.
                    boolean isFromHome = sharedPreferenceHelper.get_IS_FROM_HOME();
                    Common.clearLocalData(databaseHelper, sharedPreferenceHelper);
                    Common.putDebugLog("is from home: " + sharedPreferenceHelper.get_IS_FROM_HOME());
                    // Only an Activity context is used to open the login screen.
                    if (isFromHome && m_context instanceof Activity)
                        Common.loadLogin(m_context);

                } else {
                    Common.putDebugLog("error report_issue:" + response.body().getStatus() + ":" + response.body().getMessage());
                    DatabaseHelper databaseHelper = DatabaseHelper.getInstance(m_context);

                    // Row status is updated only when the response carries a user object holding
                    // the row id.
                    if (Common.isNotNullOrEmpty(response.body().getUser())) {
                        databaseHelper.update_AG_Sync_For_syncd_Rows(response.body().getUser().getApprowid(), 3);
                    }

                    FirebaseCrashlytics.getInstance().log("Error in report_issue API:- status:" + response.body().getStatus() + "::Message:" + response.body().getMessage());

                    moveToNextUnsyncRow(unsyncdList, position);
                }
                Common.putDebugLog("Success");
                return;
            }

            @Override
            public void onFailure(Call<SubmitAnswerResponse> call, Throwable t) {
                Common.putDebugLog("failure" + t.getMessage());
                t.printStackTrace();
                Common.putDebugLog("submitErrorReport failure" + t.getMessage());
                DatabaseHelper databaseHelper = DatabaseHelper.getInstance(m_context);
                // Network failure resets the row to 0 so a later run picks it up again.
                databaseHelper.update_AG_Sync_For_syncd_Rows(reportAnIssue.getApprowid(), 0);

                moveToNextUnsyncRow(unsyncdList, position);
            }
        });
    }
}

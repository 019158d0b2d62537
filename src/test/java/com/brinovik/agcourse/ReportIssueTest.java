/*
 * Drives the report-issue flow end to end under Robolectric against a local test server. A user
 * logs in, opens a web-in-app course's lesson, goes through its elements page to the slide screen,
 * and opens the report dialog. Blank text must be refused with nothing queued. Real text must
 * close the dialog and queue a 'report_issue' row in AG_SYNC_TO_SERVER holding the report JSON and
 * a screenshot path. The test then runs every UploadService intent the app starts until that row
 * is marked synced, and finally downloads the screenshot from the server by its key and compares
 * the bytes.
 */
package com.brinovik.agcourse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brinovik.TestServer;
import com.brinovik.lesson.home.LessonTestSupport;
import com.brinovik.agcourse.database.DatabaseHelper;
import com.brinovik.agcourse.model.ReportAnIssue;
import com.brinovik.agcourse.services.UploadService;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.lesson.home.SlideActivity;
import com.brinovik.webinapp.general.WebInAppCommon;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Report an issue from a lesson slide: screenshot and text stored, screenshot sent to S3, report sent, row synced. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportIssueTest {

    /**
     * Base URL returned by TestServer.start(), set once for the class and used at the end to read
     * the uploaded screenshot back over HTTP.
     */
    private static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void letCallsFinish() throws Exception {
        LessonTestSupport.settle();
    }

    @Test
    public void reportFromSlideIsStoredUploadedAndSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The returned preferences helper is kept because the stored access key and user id are
        // checked after the upload.
        SharedPreferenceHelper prefs = TestUser.login("asha@example.com", "asha123");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // course 2 (web-in-app) -> lesson 4 -> element 401 -> slides
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Robolectric only records started activities, so each step waits for the next recorded
        // intent and builds the target activity from it by hand.
        WebInAppCommon.getElementsForLesson(host, 2, 4, "Force and Motion");
        TestUser.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        FragmentActivity elements = (FragmentActivity) Robolectric.buildActivity(
                com.brinovik.lesson.home.LessonElementsPage.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ListView list = elements.findViewById(R.id.course_listview);
        // Clicking position 0 opens the first element of the lesson, the one whose id 401 is
        // checked in the stored report.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        TestUser.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent slideIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(SlideActivity.class.getName(), slideIntent.getComponent().getClassName());
        SlideActivity slides = Robolectric.buildActivity(SlideActivity.class, slideIntent).setup().get();

        slides.findViewById(R.id.report_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText text = dialog.findViewById(R.id.dialogEditText);
        DatabaseHelper db = DatabaseHelper.getInstance(app);

        // an empty text is refused and nothing is stored
        text.setText("   ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Enter issue text", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // With the blank text refused, the unsynced queue must still be empty.
        assertEquals(0, db.get_AG_Sync_all_unsyncd(null).size());

        text.setText("The photo does not load");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Thank you for reporting the issue. We will look into it.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The row is looked up by its API name. Its columns, in order, are the row id, the report
        // as JSON and the screenshot file path.
        Cursor row = db.getReadableDatabase().rawQuery("SELECT AG_SYNC_TO_SERVER_ID, AG_SYNC_TO_SERVER_DATA_STRING, "
                + "AG_SYNC_TO_SERVER_IMAGE_FILE FROM AG_SYNC_TO_SERVER WHERE AG_SYNC_TO_SERVER_SERVER_API='report_issue'", null);
        assertTrue(row.moveToFirst());
        int rowId = row.getInt(0);
        ReportAnIssue stored = ReportAnIssue.fromJson(row.getString(1));
        File screenshot = new File(row.getString(2));
        row.close();
        assertEquals("The photo does not load", stored.getUserReport());
        assertEquals(2, stored.getCourseId());
        assertEquals(401, stored.getElementId());
        // The screenshot bytes are read now because the file is gone once the upload succeeds, as
        // checked below.
        byte[] image = Files.readAllBytes(screenshot.toPath());

        // UploadService handles each intent the app starts, one after another (the first, without keys, fetches them and restarts it)
        TestUser.waitFor(() -> {
            Intent started = shadowOf(app).getNextStartedService();
            if (started != null && UploadService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildIntentService(UploadService.class, started).create().handleIntent().destroy();
            }
            return syncState(db, rowId) == 1;
        });

        // waitFor returns quietly when it runs out of passes, so the sync state is asserted again
        // here.
        assertEquals(1, syncState(db, rowId));
        assertEquals("AKIASTUBSERVER000001", prefs.get_AWS_ACCESS_KEY());
        assertFalse(screenshot.exists());
        // The object key joins a fixed prefix, the user id and the screenshot's file name, for
        // example ".../report_issue images/7/shot.png".
        String key = "ag-mobileapp-android/ag/report_issue images/" + prefs.get_USER_ID() + "/" + screenshot.getName();
        // URLEncoder turns spaces into "+" and slashes into "%2F", so both are undone here. This
        // way "report_issue images/7" is requested as "report_issue%20images/7" and keeps its path
        // segments.
        HttpURLConnection get = (HttpURLConnection) new URL(server + "/" + URLEncoder.encode(key, StandardCharsets.UTF_8)
                .replace("+", "%20").replace("%2F", "/")).openConnection();
        assertEquals(200, get.getResponseCode());
        try (InputStream in = get.getInputStream()) {
            assertArrayEquals(image, in.readAllBytes());
        }
    }

    /**
     * Reads AG_SYNC_TO_SERVER_IS_SYNCD_TO_SERVER for the given row id. It returns -1 when no such
     * row exists, and the cursor is closed by try-with-resources.
     */
    private static int syncState(DatabaseHelper db, int rowId) {
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT AG_SYNC_TO_SERVER_IS_SYNCD_TO_SERVER FROM AG_SYNC_TO_SERVER "
                + "WHERE AG_SYNC_TO_SERVER_ID=" + rowId, null)) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }
}

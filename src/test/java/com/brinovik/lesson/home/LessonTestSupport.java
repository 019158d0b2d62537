package com.brinovik.lesson.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brinovik.agcourse.AGCourseApp;
import com.brinovik.agcourse.R;
import com.brinovik.agcourse.database.DatabaseHelper;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.general.Constants;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;

import com.brinovik.lesson.localstorage.LessonDatabaseManager;
import com.brinovik.webinapp.model.WebLoginResponseData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/** Login, waiting and the course -> lesson steps that several lesson tests share. */
public final class LessonTestSupport {

    /** Logs in at the replacement server and stores what a login stores; the device has storage, space and permission. */
    public static Context login(String email, String password) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // one device storage for every test in this JVM: the app keeps its paths in static fields
        File storage = new File(Constants.EXTERNAL_STORAGE_DIRECTORY);
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        // a fresh device: the DatabaseHelper singleton outlives a test, so clear it as the app's logout does
        Common.clearLocalData(DatabaseHelper.getInstance(app), new SharedPreferenceHelper(app));
        // Created after the clear, so the directory exists when the app writes into it.
        storage.mkdirs();
        // 100000 blocks total, free and available, so the app's space check passes.
        ShadowStatFs.registerStats(storage, 100000, 100000, 100000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Runs synchronously on the test thread, so the tokens are stored before this returns.
        WebLoginResponseData d = AGCourseApp.getRestClient().getRestService().loginToWeb(email, password).execute().body().getWebLoginResponseData();
        SharedPreferenceHelper prefs = new SharedPreferenceHelper(app);
        prefs.set_AGC_TOKEN(d.getAgcToken());
        prefs.set_WEB_TOKEN(d.getWebToken());
        prefs.set_USER_ID(d.getUser().getProfile().getId());
        return app;
    }

    /**
     * At most 200 rounds of 50 ms, about 10 s. It returns without failing, so callers assert the
     * condition afterwards.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Waits until the server has acknowledged every stored answer. The app's own unsynced queries leave out rows that are
     * on their way, so they go empty as soon as a sync starts; this also waits for the server's answer to clear them.
     */
    public static void waitForSync(LessonDatabaseManager db) throws InterruptedException {
        // A row is unacknowledged while the server counter lags the app counter or a send is still
        // marked in progress.
        BooleanSupplier acknowledged = () -> DatabaseUtils.queryNumEntries(db.getDatabase(), "LSN_TABLE_QUESTION_RESPONSE",
                "LSN_QNRESP_SERVER_SYNC_COUNTER < LSN_QNRESP_APP_SYNC_COUNTER OR LSN_QNRESP_SYNC_IN_PROGRESS = 1") == 0;
        waitFor(acknowledged);
        // waitFor gives up silently, so this assert turns a timeout into a failure.
        assertTrue("answers still waiting for the server", acknowledged.getAsBoolean());
    }

    /**
     * Lets the calls and downloads the app still has running finish, and runs their callbacks now. Each server test
     * does this in its @After too: Robolectric would run a late callback in the next test's setup, before it has an
     * ActivityThread, and that test would fail.
     */
    public static void settle() throws InterruptedException {
        // OkHttp names a thread after the URL while it runs a call; AsyncTask's pool counts its busy threads
        BooleanSupplier quiet = () -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0
                && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp http"));
        for (int round = 0; round < 3; round++) { // a callback may start the next call
            waitFor(quiet);
        }
        // Runs callbacks posted after the last quiet check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible list row whose text view {@code textId} shows {@code text}. */
    public static View row(ViewGroup list, int textId, String text) {
        // Only attached children are searched; a row scrolled out of view is not found, and the
        // result is null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            // getText returns a CharSequence, which may be styled, so it is compared by content.
            if (t != null && text.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Opens CourseMainPage, waits for the synced course list and taps the course, as the user does. */
    public static SectionLessonList openCourse(String courseName) throws Exception {
        CourseMainPage main = Robolectric.buildActivity(CourseMainPage.class).setup().get();
        ListView courses = main.findViewById(R.id.course_listview);
        waitFor(() -> row(courses, R.id.row_course_name, courseName) != null);
        // The row is looked up again because the wait keeps no result.
        View course = row(courses, R.id.row_course_name, courseName);
        courses.performItemClick(course, courses.getPositionForView(course), 0);
        // Robolectric only records the started intent; the list screen is built from it here.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SectionLessonList.class, intent).setup().get();
    }

    public static View lessonRow(Activity sectionLessonList, String lessonName) {
        // Lets pending list updates draw first, so the row is found.
        shadowOf(Looper.getMainLooper()).idle();
        View row = row(sectionLessonList.findViewById(R.id.section_lesson_list), R.id.row_course_name, lessonName);
        // The lesson name is the failure message when the row is missing.
        assertNotNull(lessonName, row);
        return row;
    }

    /** Taps the lesson's download icon and waits until the pack is stored (status 6). */
    public static void download(SectionLessonList list, int lessonId, String lessonName) throws Exception {
        lessonRow(list, lessonName).findViewById(R.id.download_or_arrow_icon).performClick();
        LessonDatabaseManager db = new LessonDatabaseManager(list);
        // getLessonFromDB must already have the lesson row, or this wait fails.
        waitFor(() -> db.getLessonFromDB(lessonId).getStatus() == 6);
        settle(); // the download task ends and the list shows the lesson as downloaded
    }

    /** Taps a downloaded lesson and starts the screen SectionLessonList asked for. */
    public static LessonElementsPage openLesson(SectionLessonList list, String lessonName) {
        lessonRow(list, lessonName).findViewById(R.id.download_or_arrow_icon).performClick();
        // This takes the recorded intent, so a later call sees only newer starts.
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(LessonElementsPage.class, intent).setup().get();
    }
}

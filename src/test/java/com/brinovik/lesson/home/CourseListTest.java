/*
 * Exercises the course home screen against the local test server. The first test starts it from
 * its launcher intent and waits for the course list to fill after the lesson sync. It then checks
 * what that sync wrote to the lesson database and preferences, and the extras a tap on a course
 * sends to the lesson list. The second test logs in on the server a second time to end the
 * device's session. It expects the home screen to wipe local lessons and the user id and to hand
 * over to the login screen.
 */
package com.brinovik.lesson.home;

import static com.brinovik.lesson.home.LessonTestSupport.row;
import static com.brinovik.lesson.home.LessonTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brinovik.TestServer;
import com.brinovik.agcourse.AGCourseApp;
import com.brinovik.agcourse.LoginActivity;
import com.brinovik.agcourse.R;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.lesson.localstorage.LessonDatabaseManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CourseListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void letCallsFinish() throws Exception {
        LessonTestSupport.settle();
    }

    @Test
    public void coursePageSyncsMyLessonsAndOpensACourse() throws Exception {
        Context app = LessonTestSupport.login("asha@example.com", "asha123");
        // started from its own launcher entry
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Checks that the manifest lists the home page under the launcher category. The same
        // intent, with the class filled in, then builds the activity.
        assertTrue(app.getPackageManager().queryIntentActivities(launcher, 0).stream()
                .anyMatch(r -> CourseMainPage.class.getName().equals(r.activityInfo.name)));
        launcher.setClassName(app, CourseMainPage.class.getName());
        CourseMainPage main = Robolectric.buildActivity(CourseMainPage.class, launcher).setup().get();
        ListView courses = main.findViewById(R.id.course_listview);
        // The list fills asynchronously after the sync answers. waitFor gives up after 200 rounds
        // of 50 ms, about ten seconds, and the asserts below then report the failure.
        waitFor(() -> courses.getCount() > 0);

        // The tab strip is the tab layout's first child; each tab is found by its label text.
        ViewGroup tabStrip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        assertNotNull(row(tabStrip, R.id.tab_textview, "My Courses"));
        assertNotNull(row(tabStrip, R.id.tab_textview, "Modules"));
        // course 2 is a web-in-app course: getMyLessons leaves it out
        assertEquals(1, courses.getCount());
        assertEquals("Mathematics Class 8", ((TextView) courses.getChildAt(0).findViewById(R.id.row_course_name)).getText().toString());

        LessonDatabaseManager db = new LessonDatabaseManager(app);
        // Course 1 holds lessons 1, 2 and 3 in this order, and lesson 2's assignment allows a
        // single user.
        assertEquals(Arrays.asList(1, 2, 3), db.getLessonsForCourseFromDB(1));
        assertEquals(1, db.getLessonAssignmentFromDB(1, 2, null).getMaxUsers());
        // A non-zero last-sync time shows that the sync completed and was recorded.
        assertTrue(new SharedPreferenceHelper(app).get_MY_LESSONS_LAST_SYNC_TIME() > 0);

        // The tap only records the start of the lesson list. Its extras carry course id 1, the
        // course name and two flags.
        courses.performItemClick(courses.getChildAt(0), 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SectionLessonList.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("courseid", 0));
        assertEquals("Mathematics Class 8", intent.getStringExtra("coursename"));
        assertTrue(intent.getBooleanExtra("isfullcourse", false));
        // Each default is the opposite of the expected value, so a missing extra fails the assert.
        assertEquals(false, intent.getBooleanExtra("issequential", true));
    }

    @Test
    public void staleTokenClearsLocalDataAndOpensLogin() throws Exception {
        Context app = LessonTestSupport.login("asha@example.com", "asha123");
        LessonTestSupport.openCourse("Mathematics Class 8");
        LessonDatabaseManager db = new LessonDatabaseManager(app);
        // Lesson 1 is present before the session ends, so its absence later shows that local data
        // was wiped.
        assertNotNull(db.getLessonFromDB(1));
        // a login elsewhere ends this device's session
        AGCourseApp.getRestClient().getRestService().loginToWeb("asha@example.com", "asha123").execute();

        // A new home page whose server calls now use the ended session's token. The wait ends once
        // the page is finishing.
        CourseMainPage main = Robolectric.buildActivity(CourseMainPage.class).setup().get();
        waitFor(main::isFinishing);

        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // User id 0, no lesson rows and a zero last-sync time are the state that login starts
        // from.
        assertEquals(0, new SharedPreferenceHelper(app).get_USER_ID());
        db = new LessonDatabaseManager(app);
        assertNull(db.getLessonFromDB(1));
        assertEquals(0, db.getLastUpdatedTimeForMyLessons());
    }
}

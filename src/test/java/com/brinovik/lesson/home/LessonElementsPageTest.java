/*
 * Covers the screen that lists a downloaded lesson's elements, and how the lesson list opens it,
 * against the local test server. Each test logs in, opens the course and downloads a lesson pack
 * through LessonTestSupport, then acts on list rows by their visible text. The tests open a timed
 * test and a video lecture, and log students into a multi-user lesson until the limit is reached.
 * They also show the description and contact buttons of a free lesson opened without a course, and
 * check that a lesson is refused once the device clock passes its assignment's end. Dialogs,
 * toasts and started intents are read through Robolectric shadows, and the main looper is idled by
 * hand so posted work runs before each check.
 */
package com.brinovik.lesson.home;

import static com.brinovik.lesson.home.LessonTestSupport.lessonRow;
import static com.brinovik.lesson.home.LessonTestSupport.row;
import static com.brinovik.lesson.home.LessonTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinovik.TestServer;
import com.brinovik.agcourse.R;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.lesson.lessonmodel.Element;
import com.brinovik.lesson.lessonmodel.LessonStudentMapping;
import com.brinovik.lesson.localstorage.LessonDatabaseManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LessonElementsPageTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class; each test's login clears local data first.
        TestServer.start();
    }

    @After
    public void letCallsFinish() throws Exception {
        LessonTestSupport.settle();
    }

    /**
     * A row's text view read as a plain string, ready for assertEquals.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the element row found by its displayed name. It passes the row's adapter position, so
     * the page's item listener gets the position a real tap would give.
     */
    private static void tap(ListView list, String elementName) {
        View row = row(list, R.id.row_module_item, elementName);
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    @Test
    public void listsTheElementsAndOpensThem() throws Exception {
        Context app = LessonTestSupport.login("asha@example.com", "asha123");
        SectionLessonList lessons = LessonTestSupport.openCourse("Mathematics Class 8");
        LessonTestSupport.download(lessons, 2, "Shapes and Patterns");
        LessonElementsPage page = LessonTestSupport.openLesson(lessons, "Shapes and Patterns");
        ListView list = page.findViewById(R.id.course_listview);
        assertEquals("Shapes and Patterns", ((TextView) page.findViewById(R.id.logo_text)).getText().toString());
        // Lesson 2 has four elements. The progress column holds a question count for a quiz or a
        // type label for a lecture, each with a trailing space.
        assertEquals(4, list.getCount());
        assertEquals("2 questions ", text(row(list, R.id.row_module_item, "Puzzles"), R.id.row_module_viewed_progress));
        assertEquals("Lecture ", text(row(list, R.id.row_module_item, "Shapes lecture"), R.id.row_module_viewed_progress));

        // a timed test asks first
        tap(list, "Shapes test");
        // Tapping the timed test shows a start dialog with its duration and question count.
        // Confirming and then idling the looper lets the page start the slides.
        AlertDialog start = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(start).getMessage().toString().contains("(10 mins - 2 questions)"));
        start.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent slides = shadowOf(page).getNextStartedActivity();
        assertEquals(SlideActivity.class.getName(), slides.getComponent().getClassName());
        assertEquals(202, slides.getIntExtra("elementid", 0));
        // Element 202 is the test. Ten minutes in the dialog arrives as 600 in the extra, so the
        // duration is passed in seconds.
        assertEquals(600, slides.getIntExtra("elementtestduration", 0));

        // a YouTube lecture plays at once and counts as done
        tap(list, "Shapes lecture");
        // The first tap is expected to store the player key. Once that preference is non-empty,
        // the second tap opens the video.
        waitFor(() -> !new SharedPreferenceHelper(app).get_YOUTUBE_KEY().isEmpty());
        tap(list, "Shapes lecture");
        Intent video = shadowOf(page).getNextStartedActivity();
        assertEquals("aqz-KE-bpKQ", video.getStringExtra("videoid"));
        // Position 2 is the lecture. Playing it sets completion level 3 in the list and marks
        // element 203 as done for this student's lesson mapping.
        assertEquals(3, ((Element) list.getItemAtPosition(2)).getCompletionLevel());
        LessonDatabaseManager db = new LessonDatabaseManager(app);
        // Course 1, lesson 2, roll number -1 and an empty name identify the logged-in user's own
        // mapping.
        assertTrue(db.getElementCompletionArrayFromDB(db.getLessonStudentMappingIdFromDB(new LessonStudentMapping(1, 2, -1, "", 0)), 203).get(0));
    }

    @Test
    public void multiUserLessonAsksForTheRollNumberFirst() throws Exception {
        // A second account on lesson 3, which asks for a name and roll number before opening.
        Context app = LessonTestSupport.login("ravi@example.com", "ravi123");
        SectionLessonList lessons = LessonTestSupport.openCourse("Mathematics Class 8");
        LessonTestSupport.download(lessons, 3, "Revision Test");
        LessonDatabaseManager db = new LessonDatabaseManager(app);
        String[] students = {"Meena", "Arjun", "Kavya", "Dev"};
        // Four students try in turn. Each opens the dialog, submits it empty, then submits a name
        // with roll number 11, 12, 13 or 14.
        for (int i = 0; i < students.length; i++) {
            lessonRow(lessons, "Revision Test").findViewById(R.id.download_or_arrow_icon).performClick();
            AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
            // Showing the dialog alone must not start anything.
            assertNull(shadowOf(lessons).getNextStartedActivity());
            login.findViewById(R.id.submit_button).performClick();
            // The empty submit gives the missing-field toast for the first three students. On the
            // fourth the limit is already reached, so even the empty submit reports it, which puts
            // the limit at three students.
            assertEquals(i < 3 ? "Enter name and roll number" : "Maximum login reached", ShadowToast.getTextOfLatestToast());
            ((EditText) login.findViewById(R.id.dialog_roll_number)).setText(String.valueOf(11 + i));
            ((EditText) login.findViewById(R.id.dialog_name)).setText(students[i]);
            login.findViewById(R.id.submit_button).performClick();
            // The fourth login is refused and starts no activity.
            if (i == 3) {
                assertEquals("Maximum login reached", ShadowToast.getTextOfLatestToast());
                assertNull(shadowOf(lessons).getNextStartedActivity());
                break;
            }
            // An accepted login closes the dialog and opens the lesson with the roll number as a
            // long and the student's name. It also stores a lesson mapping row for that student.
            assertFalse(login.isShowing());
            Intent open = shadowOf(lessons).getNextStartedActivity();
            assertEquals(11L + i, open.getLongExtra("rollno", 0));
            assertEquals(students[i], open.getStringExtra("studentname"));
            assertNotEquals(-1, db.getLessonStudentMappingIdFromDB(new LessonStudentMapping(1, 3, 11 + i, students[i], 0)));
            // Only the first opened lesson is built: it must list four elements and show the
            // profile view for a named student.
            if (i == 0) {
                LessonElementsPage page = Robolectric.buildActivity(LessonElementsPage.class, open).setup().get();
                assertEquals(4, ((ListView) page.findViewById(R.id.course_listview)).getCount());
                assertEquals(View.VISIBLE, page.findViewById(R.id.profile).getVisibility());
            }
        }
    }

    @Test
    public void freeLessonShowsItsDescriptionAndTheActionButtonsItsInfoLists() throws Exception {
        Context app = LessonTestSupport.login("asha@example.com", "asha123");
        LessonTestSupport.download(LessonTestSupport.openCourse("Mathematics Class 8"), 1, "Fractions");
        // as a free lesson's feedback or bookmark opens it: no course, no school
        Intent free = new Intent(app, LessonElementsPage.class).putExtra("courseid", 0).putExtra("schoolid", 0)
                .putExtra("lessonid", 1).putExtra("lessonname", "Fractions").putExtra("rollno", -1L);
        // Course 0, school 0 and roll number -1 are the extras this test uses for a free lesson.
        // The buy button becoming visible is the sign that the lesson info has arrived.
        LessonElementsPage page = Robolectric.buildActivity(LessonElementsPage.class, free).setup().get();
        waitFor(() -> page.findViewById(R.id.buy_button).getVisibility() == View.VISIBLE);
        // One more idle so the description views filled after that are in place.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("About this lesson", ((TextView) page.findViewById(R.id.course_desc_title)).getText().toString());
        assertEquals("Fractions, equivalent fractions and decimals.", ((TextView) page.findViewById(R.id.course_description)).getText().toString());
        ImageView picture = page.findViewById(R.id.course_description_image);
        // Each round moves the looper's clock on by 200 ms, and the wait stops when the image no
        // longer shows the loading drawable, within waitFor's ten-second limit.
        waitFor(() -> { // Picasso hands loaded pictures over in 200 ms batches
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.loading;
        });
        assertNotEquals(R.drawable.loading, shadowOf(picture.getDrawable()).getCreatedFromResId()); // the server's picture
        // Only the mail entry is visible; the other three contact layouts stay GONE.
        assertEquals(View.VISIBLE, page.findViewById(R.id.mail_layout).getVisibility());
        for (int hidden : new int[]{R.id.call_layout, R.id.message_layout, R.id.whatsapp_layout}) {
            assertEquals(View.GONE, page.findViewById(hidden).getVisibility());
        }

        // Buy starts a VIEW intent on the purchase address, which ends with lesson id 1.
        page.findViewById(R.id.buy_button).performClick();
        Intent buy = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertEquals("https://www.example.com/buy/1", buy.getDataString());
        page.findViewById(R.id.mail_layout).performClick();
        // Mail goes through a chooser: the started intent wraps the SENDTO intent in EXTRA_INTENT.
        // Its body is a query line naming the lesson, followed by a second line.
        Intent mail = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("help@example.com", mail.getData().getSchemeSpecificPart());
        assertEquals("Query from app for lesson: Fractions\nMail us", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void expiredLessonIsRefused() throws Exception {
        LessonTestSupport.login("asha@example.com", "asha123");
        SectionLessonList lessons = LessonTestSupport.openCourse("Mathematics Class 8");
        LessonTestSupport.download(lessons, 1, "Fractions");
        // the assignment ends 2030-01-01; ten years on the device's clock
        ShadowSystemClock.advanceBy(Duration.ofDays(3650));
        // Rebuilt from the same intent, so the rows are drawn after the clock jump.
        lessons = Robolectric.buildActivity(SectionLessonList.class, lessons.getIntent()).setup().get();
        View row = lessonRow(lessons, "Fractions");
        assertEquals("Lesson Expired", text(row, R.id.row_status));

        // Tapping an expired lesson only shows a toast and starts nothing.
        row.findViewById(R.id.download_or_arrow_icon).performClick();
        assertEquals("Lesson Expired", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(lessons).getNextStartedActivity());
    }
}

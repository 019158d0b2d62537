/*
 * Covers a course's section and lesson list against the local test server. The tests list
 * sections, download and unpack a lesson pack, send stored answers and get them back after a new
 * install, and update and delete a downloaded lesson. Downloads go through LessonTestSupport,
 * which waits until the lesson's stored status reaches 6. The tests then check the database, the
 * unpacked files under LESSON_PATH and the row's status text. One test calls the unzip helper
 * directly on a pack it builds itself.
 */
package com.brinovik.lesson.home;

import static com.brinovik.lesson.home.LessonTestSupport.lessonRow;
import static com.brinovik.lesson.home.LessonTestSupport.row;
import static com.brinovik.lesson.home.LessonTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brinovik.TestServer;
import com.brinovik.agcourse.R;
import com.brinovik.lesson.general.Decompress;
import com.brinovik.lesson.general.LessonConstants;
import com.brinovik.lesson.lessonmodel.Element;
import com.brinovik.lesson.lessonmodel.Lesson;
import com.brinovik.lesson.lessonmodel.LessonStudentMapping;
import com.brinovik.lesson.localstorage.LessonDatabaseManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SectionLessonListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void letCallsFinish() throws Exception {
        LessonTestSupport.settle();
    }

    /**
     * A hidden status view reads as an empty string, so a downloaded lesson with nothing to report
     * compares equal to "".
     */
    private static String status(View row) {
        TextView status = row.findViewById(R.id.row_status);
        return status.getVisibility() == View.VISIBLE ? status.getText().toString() : "";
    }

    /**
     * Finds the logged-in user's own mapping, with roll number -1 and an empty name; -1 returned
     * means no mapping exists.
     */
    private static int mappingId(LessonDatabaseManager db, int courseId, int lessonId) {
        return db.getLessonStudentMappingIdFromDB(new LessonStudentMapping(courseId, lessonId, -1, "", 0));
    }

    @Test
    public void listsSectionsAndDownloadsALessonPack() throws Exception {
        Context app = LessonTestSupport.login("asha@example.com", "asha123");
        SectionLessonList list = LessonTestSupport.openCourse("Mathematics Class 8");
        ExpandableListView lessons = list.findViewById(R.id.section_lesson_list);
        assertNotNull(row(lessons, R.id.row_section_title, "Numbers"));
        assertNotNull(row(lessons, R.id.row_section_title, "Revision"));
        // Before the download, the lesson row shows its download icon.
        assertEquals(View.VISIBLE, lessonRow(list, "Fractions").findViewById(R.id.download_or_arrow_icon).getVisibility());

        LessonTestSupport.download(list, 1, "Fractions");

        LessonDatabaseManager db = new LessonDatabaseManager(app);
        // After the download, lesson 1 has three elements in the database and its image sits under
        // lessonpack_1. Neither the lesson JSON file nor the zip remains on disk.
        assertEquals(3, db.getLessonDetailsFromDB(1, 0).getElements().size());
        assertTrue(new File(LessonConstants.LESSON_PATH + "lessonpack_1/fraction_pie.png").isFile());
        assertFalse(new File(LessonConstants.LESSON_PATH + "lessonpack_1/lesson_json.txt").exists());
        assertFalse(new File(LessonConstants.LESSON_PATH + "lessonpack_1.zip").exists());
        assertEquals("", status(lessonRow(list, "Fractions")));

        // The same icon now opens the lesson with roll number -1 for the logged-in user, and
        // opening it creates the mapping row.
        lessonRow(list, "Fractions").findViewById(R.id.download_or_arrow_icon).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(LessonElementsPage.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("lessonid", 0));
        assertEquals(-1L, open.getLongExtra("rollno", 0));
        assertTrue(mappingId(db, 1, 1) != -1);
    }

    @Test
    public void aPackWithoutFolderEntriesUnzipsIntoItsFolders() throws Exception {
        // The archive holds only a file entry and no folder entries, so unzip must create
        // lessonpack_9/images itself.
        File zip = new File(LessonConstants.LESSON_PATH + "lessonpack_9.zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("lessonpack_9/images/pie.png"));
            out.write(1);
        }
        // Called with null and 0 for its other two arguments; only the extracted file is checked.
        new Decompress(zip, null, 0).unzip();
        assertTrue(new File(LessonConstants.LESSON_PATH + "lessonpack_9/images/pie.png").isFile());
    }

    @Test
    public void syncSendsAnswersAndANewInstallRestoresThem() throws Exception {
        Context app = LessonTestSupport.login("asha@example.com", "asha123");
        SectionLessonList list = LessonTestSupport.openCourse("Mathematics Class 8");
        LessonTestSupport.download(list, 1, "Fractions");
        LessonElementsPage page = LessonTestSupport.openLesson(list, "Fractions");
        ListView elements = page.findViewById(R.id.course_listview);
        View exercise = row(elements, R.id.row_module_item, "Fraction exercise");
        elements.performItemClick(exercise, elements.getPositionForView(exercise), 0);
        assertEquals(SlideActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // what SlideActivity stores for a first right answer on slide 1021
        LessonDatabaseManager db = new LessonDatabaseManager(app);
        // Element 102 is the exercise. Its mapping id ties this element to the user's mapping for
        // course 1, lesson 1.
        int esm = db.getElementStudentMappingIdFromDB(mappingId(db, 1, 1), 102);
        // Marks slide 1021 as viewed and stores answer 2 as its first attempt, with 5 marks. This
        // leaves one unsynced element mapping.
        db.updateViewStatus(esm, 1021, false, true);
        db.addFirstAttemptToDB(esm, 1021, "2", 5, 5);
        assertNotNull(db.getAllLessonUnsyncElementMappingIdsFromDB());

        // The first tap starts a sync. After waitForSync sees the server acknowledge the row, a
        // second tap reports that everything is synced.
        list.findViewById(R.id.sync).performClick();
        assertEquals(LessonConstants.LN_MSG_SYNCBTN_ANSWERS_SYNCING, ShadowToast.getTextOfLatestToast());
        LessonTestSupport.waitForSync(db);
        list.findViewById(R.id.sync).performClick();
        assertEquals(LessonConstants.LN_MSG_SYNCBTN_ANSWERS_SYNCD, ShadowToast.getTextOfLatestToast());

        // a new install (login starts from cleared local data): the answer comes back with the lesson pack
        LessonTestSupport.login("asha@example.com", "asha123");
        // Login cleared the database and preferences, so downloading the lesson again is what
        // brings the saved answer back from the server.
        list = LessonTestSupport.openCourse("Mathematics Class 8");
        LessonTestSupport.download(list, 1, "Fractions");
        // The restored answers can arrive after the download status is set, so wait for the
        // element mapping to reappear before reading attempt 1 of slide 1021.
        waitFor(() -> db.getElementStudentMappingIdFromDB(mappingId(db, 1, 1), 102) != -1);
        int restored = db.getElementStudentMappingIdFromDB(mappingId(db, 1, 1), 102);
        assertEquals("2", db.getResponseFromDB(restored, 1021, 1).getAttempt1Ans());

        // the elements page shows it as started (or done) with at least 5 of its 23 marks
        page = LessonTestSupport.openLesson(list, "Fractions");
        elements = page.findViewById(R.id.course_listview);
        Element shown = (Element) elements.getItemAtPosition(1);
        assertEquals("Fraction exercise", shown.getElementName());
        assertTrue(shown.getCompletionLevel() >= 2);
        // 5 of 23 marks gives 5 * 100 / 23 = 21 in integer arithmetic, the lowest score the
        // element may show. Its star rating must be at least one.
        assertTrue(shown.getElementScore() >= 5 * 100 / 23);
        assertTrue(((RatingBar) row(elements, R.id.row_module_item, "Fraction exercise").findViewById(R.id.ratingBarScore)).getRating() >= 1);
    }

    @Test
    public void updateAndDeleteLessonFromTheList() throws Exception {
        Context app = LessonTestSupport.login("asha@example.com", "asha123");
        SectionLessonList list = LessonTestSupport.openCourse("Mathematics Class 8");
        LessonTestSupport.download(list, 2, "Shapes and Patterns");
        // a later getMyLessons answer names version 3 of the lesson
        LessonDatabaseManager db = new LessonDatabaseManager(app);
        // Stores a lesson master whose version differs from the downloaded pack. Status 6 becomes
        // 7, which the rebuilt list shows as UPDATE LESSON.
        db.addLessonMastersToDB(Lesson.fromJson("{\"lesson_id\":2,\"lesson_name\":\"Shapes and Patterns\",\"version\":3,\"status\":1}"));
        assertEquals(7, db.getLessonFromDB(2).getStatus());
        list = Robolectric.buildActivity(SectionLessonList.class, list.getIntent()).setup().get();
        View row = lessonRow(list, "Shapes and Patterns");
        assertEquals("UPDATE LESSON", status(row));

        // Tapping the status asks for confirmation. Confirming downloads the lesson again until
        // its status is 6, and the stored version then reads 2, not the 3 named above.
        row.findViewById(R.id.row_status).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Want to update this lesson?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> db.getLessonFromDB(2).getStatus() == 6);
        LessonTestSupport.settle();
        assertEquals("", status(lessonRow(list, "Shapes and Patterns")));
        assertEquals(2, db.getLessonFromDB(2).getVersionNo());

        // long press -> "Delete Lesson"
        ExpandableListView lessons = list.findViewById(R.id.section_lesson_list);
        // The long press is simulated through the context menu, which Robolectric shows as an
        // alert dialog list; item 0 is Delete Lesson.
        lessons.showContextMenuForChild(lessonRow(list, "Shapes and Patterns"));
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete Lesson", menu.getListView().getAdapter().getItem(0).toString());
        menu.getListView().performItemClick(null, 0, 0);
        // With a condition that is already true, this only idles the main looper once.
        waitFor(() -> true);
        // Deleting resets the status to 1, removes element 201 and the unpacked folder, and brings
        // the download icon back.
        assertEquals(1, db.getLessonFromDB(2).getStatus());
        assertNull(db.getElementFromDB(201));
        assertFalse(new File(LessonConstants.LESSON_PATH + "lessonpack_2").exists());
        assertEquals(View.VISIBLE, lessonRow(list, "Shapes and Patterns").findViewById(R.id.download_or_arrow_icon).getVisibility());
    }
}

/*
 * Opens the Modules tab of CourseMainPage after a login and checks the subjects that the
 * SubjectList fragment shows for each class picked in its spinner. The test waits for the stored
 * modules sync time before reading the list. It changes the class through choose, which selects by
 * class code, and reads the visible subject names through names. It ends by tapping a subject and
 * checking the pack-list Intent and its extras.
 */
package com.brinovik.modules;

import static com.brinovik.modules.ModulesTestSupport.login;
import static com.brinovik.modules.ModulesTestSupport.row;
import static com.brinovik.modules.ModulesTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brinovik.TestServer;
import com.brinovik.lesson.home.LessonTestSupport;
import com.brinovik.agcourse.R;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.lesson.home.CourseMainPage;
import com.brinovik.modules.flashpack.FlashPackList;
import com.brinovik.modules.general.FPConstants;
import com.brinovik.modules.subjects.SubjectList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SubjectListTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @After
    public void letCallsFinish() throws Exception {
        LessonTestSupport.settle();
    }

    /** The Modules tab syncs getMyModule and lists the subjects of the chosen class; a tap opens the pack list. */
    @Test
    public void modulesTabListsSubjectsOfTheChosenClass() throws Exception {
        SharedPreferenceHelper prefs = login("asha@example.com", "asha123");
        CourseMainPage main = Robolectric.buildActivity(CourseMainPage.class).setup().get();
        View tabs = main.findViewById(R.id.tabs);
        ((View) ModulesTestSupport.findText(tabs, "Modules").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View page = null;
        // page is taken from the attached SubjectList fragment. If there is none, page stays null
        // and the next assertion fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SubjectList) page = f.getView();
        }
        assertNotNull(page);
        // The list is read only after the stored sync time has risen above zero.
        waitFor(() -> prefs.get_MY_MODULES_LAST_SYNC_TIME() > 0);
        Spinner classes = page.findViewById(R.id.spinner);
        ListView subjects = page.findViewById(R.id.subject_listview);
        TextView empty = page.findViewById(R.id.emptyText);

        // no class chosen yet: all classes, every subject
        assertEquals("All Classes", classes.getSelectedItem());
        assertEquals(Arrays.asList("Mathematics", "Science"), names(subjects));

        // choose takes a class code, not a spinner position.
        choose(classes, 0); // KG has no subjects
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(FPConstants.FP_NO_SUBJECTS_FOUND, empty.getText().toString());

        choose(classes, 8);
        // What gets stored is the class code itself, not its spinner position.
        assertEquals(8, prefs.get_MY_MODULES_SELECTED_CLASS());
        assertEquals(Arrays.asList("Mathematics", "Science"), names(subjects));

        choose(classes, 7);
        assertEquals(Arrays.asList("Mathematics"), names(subjects));

        View maths = row(subjects, R.id.row_course_name, "Mathematics");
        subjects.performItemClick(maths, subjects.getPositionForView(maths), 0);
        // The next activity that the main page started, as recorded by Robolectric.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FlashPackList.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("subjectid", 0));
        assertEquals("Mathematics", intent.getStringExtra("subjectname"));
    }

    /**
     * Finds the spinner position whose entry in FPConstants.classCodeOrder equals classCode and
     * selects it. A code missing from the array leaves the selection unchanged. Idling afterwards
     * lets the selection listener run before the list is read.
     */
    private static void choose(Spinner classes, int classCode) {
        for (int i = 0; i < FPConstants.classCodeOrder.length; i++) {
            if (FPConstants.classCodeOrder[i] == classCode) classes.setSelection(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads only the rows the ListView has laid out as children, so the result is the names on
     * screen, in order.
     */
    private static java.util.List<String> names(ListView list) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.row_course_name)).getText().toString());
        }
        return names;
    }
}

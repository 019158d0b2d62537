/*
 * Drives the end-of-lesson feedback flow through the real screens, talking to the local test
 * server. The test marks a lesson as awaiting feedback in shared preferences, opens the course's
 * lesson list, and waits for the list to launch the feedback form for a result. It fills the form
 * in through its views and checks that the form stores an unsynced feedback row. It then hands
 * RESULT_OK back to the list and pauses and resumes it, so the stored feedback is sent and the row
 * is cleared once the server confirms it.
 */
package com.brinovik.lesson.feedback;

import static com.brinovik.lesson.home.LessonTestSupport.row;
import static com.brinovik.lesson.home.LessonTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.brinovik.TestServer;
import com.brinovik.agcourse.R;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.lesson.home.LessonTestSupport;
import com.brinovik.lesson.home.SectionLessonList;
import com.brinovik.lesson.localstorage.LessonDatabaseManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class. Each test logs in again, and login clears local data, so a
        // test never sees rows left by another.
        TestServer.start();
    }

    @After
    public void letCallsFinish() throws Exception {
        // Waits for running calls and downloads so their callbacks cannot run during the next
        // test's setup.
        LessonTestSupport.settle();
    }

    @Test
    public void pendingFeedbackFormIsFilledInAndSent() throws Exception {
        Context app = LessonTestSupport.login("asha@example.com", "asha123");
        // what the app marks when a lesson is completed
        SharedPreferenceHelper prefs = new SharedPreferenceHelper(app);
        // Course 1, lesson 2: the lesson whose name appears in the form title below. These two
        // preference values are what make the list ask for feedback.
        prefs.set_PENDING_FEEDBACK_COURSEID(1);
        prefs.set_PENDING_FEEDBACK_LESSONID(2);
        SectionLessonList list = LessonTestSupport.openCourse("Mathematics Class 8");
        ShadowActivity lists = shadowOf(list);
        // the list's own start is recorded too; wait for the form the feedback call opens
        waitFor(() -> FeedbackActivity.class.getName().equals(lists.peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        // Takes and removes the recorded start that the wait above only peeked at. Its intent
        // builds the form and later carries the result back.
        ShadowActivity.IntentForResult forResult = lists.getNextStartedActivityForResult();
        assertEquals(FeedbackActivity.class.getName(), forResult.intent.getComponent().getClassName());

        // Built from the exact intent the list sent, so the form receives the same lesson extras
        // the app passes.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, forResult.intent).setup().get();
        ViewGroup form = feedback.findViewById(R.id.feedback_element_container);
        // The title shows lesson 2's name in upper case.
        assertEquals("Please complete your Feedback for the lesson: SHAPES AND PATTERNS",
                ((TextView) feedback.findViewById(R.id.fb_form_title)).getText().toString());
        // row matches a visible child by the exact text of one of its views, so each question is
        // found by its wording rather than its position.
        assertNotNull(row(form, R.id.rating_label, "How much did you like this lesson?"));
        ViewGroup choice = (ViewGroup) row(form, R.id.label_radio_group, "The lesson was");
        assertNotNull(row(choice.findViewById(R.id.radio_group), R.id.radio_butt2, "Just right"));
        EditText comment = form.findViewById(R.id.et_feedback);
        assertEquals("Anything else?", comment.getHint().toString());

        // the rating and the choice are mandatory
        feedback.findViewById(R.id.btn_submit).performClick();
        // With neither the rating nor the choice set, submit shows only a toast and the form stays
        // open.
        assertEquals("Please provide all mandatory fields to submit", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((RatingBar) form.findViewById(R.id.rating)).setRating(4);
        // Setting four stars updates the description text right away.
        assertEquals("Very good", ((TextView) form.findViewById(R.id.rating_desc)).getText().toString());
        choice.findViewById(R.id.radio_butt2).performClick();
        comment.setText("More puzzles please");
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("Thank you for sharing your feedback", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(feedback).getResultCode());
        // A successful submit resets the pending lesson id to 0. It also stores one unsynced
        // feedback row whose first answer holds the 4-star rating, and finishes the form with
        // RESULT_OK.
        assertEquals(0, prefs.get_PENDING_FEEDBACK_LESSONID());
        LessonDatabaseManager db = new LessonDatabaseManager(app);
        assertEquals(1, db.getUnsyncdFeedback().size());
        assertEquals(4, db.getUnsyncdFeedback().get(0).getFeedbackQuestionResponses().get(0).getUserFeedback().getUserResponse());

        // back on the lesson list the stored feedback goes to the server, which confirms the row
        lists.receiveResult(forResult.intent, Activity.RESULT_OK, null);
        // Pausing and resuming the list is what starts the upload here. The wait ends when
        // getUnsyncdFeedback returns null, which is what it returns once the confirmed row is
        // gone.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        waitFor(() -> db.getUnsyncdFeedback() == null);
        assertNull(db.getUnsyncdFeedback());
    }
}

/*
 * Drives the web-in-app flows through the app's real screens: login and forgot-password on
 * LoginActivity, the web course list, sections, elements and slides, stored answers, a token
 * mismatch and logout. Each screen is built by Robolectric from the Intent the previous one
 * started, found by polling getNextStartedActivity. This lets the chain of login, course list,
 * section list, element page and slide activity be walked one step at a time. Server state is
 * checked with direct REST calls that use the tokens the app stored in its preferences. What the
 * user sees is compared as one "|"-joined string of visible texts.
 */
package com.brinovik.webinapp;

import static com.brinovik.lesson.home.LessonTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.brinovik.TestServer;
import com.brinovik.lesson.home.LessonTestSupport;
import com.brinovik.agcourse.AGCourseApp;
import com.brinovik.agcourse.LoginActivity;
import com.brinovik.agcourse.R;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.lesson.home.LessonElementsPage;
import com.brinovik.lesson.home.SectionLessonList;
import com.brinovik.lesson.home.SlideActivity;
import com.brinovik.lesson.lessonmodel.ElementResponse;
import com.brinovik.lesson.localstorage.LessonDatabaseManager;
import com.brinovik.webinapp.api.RestService;
import com.brinovik.webinapp.main.WebCourseList;
import com.brinovik.webinapp.model.WebInAppElementResponse;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/** Web-in-app jobs through the app's own screens against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class WebInAppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void letCallsFinish() throws Exception {
        LessonTestSupport.settle();
    }

    @Test
    public void loginStoresTokensAndShowsProfile_wrongPasswordShowsServerMessage() throws Exception {
        LoginActivity activity = login("asha@example.com", "wrong");
        SharedPreferenceHelper prefs = new SharedPreferenceHelper(activity);
        // The wrong password leaves no stored token or email ("NO_PREF" is what the helper returns
        // for an unset value) and keeps the login view on screen.
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        assertEquals("NO_PREF", prefs.get_AGC_TOKEN());
        assertEquals("NO_PREF", prefs.get_USER_EMAIL());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lvLoginView).getVisibility());

        activity = login("asha@example.com", "asha123");
        prefs = new SharedPreferenceHelper(activity);
        // A fresh LoginActivity is built for the right password. The two prefixes tell the stored
        // AGC token and web token apart.
        assertTrue(prefs.get_AGC_TOKEN().startsWith("agc-"));
        assertTrue(prefs.get_WEB_TOKEN().startsWith("web-"));
        assertEquals("asha@example.com", prefs.get_USER_EMAIL());
        assertEquals("asha123", prefs.get_WEB_PASSWORD());
        assertEquals(1, prefs.get_USER_ID());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lvProfileView).getVisibility()); // no camera on this device
        // The profile shows the name, the email and the Start button's label in that order, each
        // followed by "|".
        assertTrue(texts(activity.findViewById(R.id.lvProfileView)).contains("Asha Rao|asha@example.com|Start|"));
    }

    @Test
    public void forgotPasswordShowsServerAnswer_emptyEmailShowsError() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View forgot = activity.findViewById(R.id.lvForgotPasswordView);
        // The link opens the forgot-password view. Tapping its button while the email field is
        // empty must set the field's error and send nothing, so no toast appears.
        activity.loginViewBinding.tvForgotPassword.performClick();
        forgot.findViewById(R.id.btnForgotPassword).performClick();
        assertEquals(activity.getString(R.string.email_error_text), ((TextInputLayout) forgot.findViewById(R.id.tilEmailHolder)).getError());
        assertNull(ShadowToast.getLatestToast());

        ((TextView) forgot.findViewById(R.id.etEmail)).setText("ravi@example.com");
        forgot.findViewById(R.id.btnForgotPassword).performClick();
        // The request is answered asynchronously, so the test waits for its toast. After it, the
        // login view is back and the forgot view is gone.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Password reset instructions have been sent to ravi@example.com", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lvLoginView).getVisibility());
        assertEquals(View.GONE, forgot.getVisibility());
    }

    @Test
    public void startListsWebCourses_expiredSessionReturnsToLoginWithEmail() throws Exception {
        LoginActivity activity = login("asha@example.com", "asha123");
        WebCourseList courses = openCourseList(activity);
        AbsListView list = courses.findViewById(R.id.course_listview);
        // Only the web-in-app course is listed, so one of the two courses remains.
        assertEquals(1, list.getCount()); // course 2 is web-in-app (type 11), course 1 is not
        assertTrue(texts(list).contains("Science Online"));

        new SharedPreferenceHelper(activity).set_WEB_TOKEN("web-expired"); // a web session the server no longer knows
        // With the unknown web token, Start must bring back the login view with the email filled
        // in, set the stored web token to "EXPIRED" and start no activity.
        activity.findViewById(R.id.lvProfileView).findViewById(R.id.btnStart).performClick();
        waitFor(() -> activity.findViewById(R.id.lvLoginView).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lvLoginView).getVisibility());
        assertEquals("asha@example.com", activity.loginViewBinding.etEmail.getText().toString());
        assertEquals("EXPIRED", new SharedPreferenceHelper(activity).get_WEB_TOKEN());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void courseToSectionsToElementsToSlides() throws Exception {
        WebCourseList courses = openCourseList(login("asha@example.com", "asha123"));
        SectionLessonList sections = open(courses, SectionLessonList.class, R.id.course_listview, 0);
        // Each row's texts in list order. An empty text shows up as a doubled "|".
        assertEquals("Motion|F|Force and Motion||F|Fractions||", texts(sections.findViewById(R.id.section_lesson_list))); // no download state for web lessons
        LessonElementsPage elements = open(sections, LessonElementsPage.class, R.id.section_lesson_list, 1);
        assertTrue(texts(elements.findViewById(R.id.course_listview)).contains("Motion exercise|2 questions |Motion test|1 questions |"));
        SlideActivity slides = open(elements, SlideActivity.class, R.id.course_listview, 0);
        // The slide activity is flagged as a web-in-app course, and its pager holds two slides
        // whose question and option texts are visible.
        assertTrue(slides.isWebInAppCourse);
        String shown = texts(slides.findViewById(R.id.fragment_pager));
        assertTrue(shown, shown.contains("newton|joule|watt|") && shown.contains("The unit of force is|"));
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) slides.findViewById(R.id.fragment_pager)).getAdapter().getCount());
    }

    @Test
    public void answeredSlideIsStoredOnServer() throws Exception {
        LoginActivity login = login("asha@example.com", "asha123");
        SlideActivity slides = open(open(open(openCourseList(login), SectionLessonList.class, R.id.course_listview, 0),
                LessonElementsPage.class, R.id.section_lesson_list, 1), SlideActivity.class, R.id.course_listview, 0);
        View page = ((ViewGroup) slides.findViewById(R.id.fragment_pager)).getChildAt(0);
        page.findViewById(R.id.option_a).performClick(); // "newton", the right answer
        page.findViewById(R.id.confirm_button).performClick();

        SharedPreferenceHelper prefs = new SharedPreferenceHelper(login);
        ElementResponse[] answer = new ElementResponse[1];
        // The answer reaches the server asynchronously, so the server is polled. The lambda keeps
        // the response it finds in answer[0] for the checks that follow.
        waitFor(() -> (answer[0] = storedAnswer(prefs, 401, 4011)) != null);
        assertEquals("A", answer[0].getSlideResponse().getAttempt1Ans());
        assertTrue(texts(page).contains("CONGRATS!"));
        // The server must record a score of 5 for this right first attempt.
        assertEquals(5, answer[0].getSlideResponse().getUserScore());
    }

    @Test
    public void tryAgainAfterWrongAnswerStoresSecondAttempt() throws Exception {
        LoginActivity login = login("asha@example.com", "asha123");
        ActivityController<LessonElementsPage> elements = start(open(openCourseList(login), SectionLessonList.class, R.id.course_listview, 0),
                LessonElementsPage.class, R.id.section_lesson_list, 1);
        ActivityController<SlideActivity> slides = start(elements.get(), SlideActivity.class, R.id.course_listview, 0);
        ((androidx.viewpager.widget.ViewPager) slides.get().findViewById(R.id.fragment_pager)).setCurrentItem(1);
        View page = slide(slides.get(), 4012); // "A car covers 100 m in 5 s. Speed in m/s?"
        LessonDatabaseManager db = new LessonDatabaseManager(login);
        ((TextView) page.findViewById(R.id.answer_edit)).setText("25");
        // The test gives a wrong answer, then taps try again, then gives the right one.
        // waitForSync with the lesson database is called after each step, so each step is handled
        // before the next click.
        page.findViewById(R.id.confirm_button).performClick();
        LessonTestSupport.waitForSync(db);
        page.findViewById(R.id.try_again).performClick();
        LessonTestSupport.waitForSync(db);
        ((TextView) page.findViewById(R.id.answer_edit)).setText("20");
        page.findViewById(R.id.confirm_button).performClick();
        LessonTestSupport.waitForSync(db);
        assertFalse(slides.get().isFinishing()); // not closed as "already answered"

        ElementResponse answer = storedAnswer(new SharedPreferenceHelper(login), 401, 4012);
        // Both attempts are on the server: the count is 2 and the second answer is "20".
        assertEquals(2, answer.getSlideResponse().getAttemptCount());
        assertEquals("20", answer.getSlideResponse().getAttempt2Ans());
        // Reopening the element from the elements page must show the slide as already answered
        // right.
        SlideActivity reopened = reopen(slides, elements, 0);
        ((androidx.viewpager.widget.ViewPager) reopened.findViewById(R.id.fragment_pager)).setCurrentItem(1);
        assertTrue(texts(slide(reopened, 4012)).contains("CONGRATS!"));
    }

    @Test
    public void submittedTimedTestKeepsItsAnswers() throws Exception {
        LoginActivity login = login("asha@example.com", "asha123");
        ActivityController<LessonElementsPage> elements = start(open(openCourseList(login), SectionLessonList.class, R.id.course_listview, 0),
                LessonElementsPage.class, R.id.section_lesson_list, 1);
        ActivityController<SlideActivity> test = start(elements.get(), SlideActivity.class, R.id.course_listview, 1);
        // Position 1 on the element page opens the timed test.
        slide(test.get(), 4021).findViewById(R.id.opALayout).performClick(); // "True", the right answer
        test.get().findViewById(R.id.next_button).performClick(); // "submit": the answer is sent while the test is submitted
        // Two dialogs follow in turn: the finish confirmation, then, after settle, the one whose
        // positive button leaves the test.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // "Finish Test"
        LessonTestSupport.settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // "OK" leaves the test

        // After the test is submitted and left, reopening it shows the answer as right. The server
        // holds completion status 1 with a single first attempt, "A".
        assertTrue(texts(slide(reopen(test, elements, 1), 4021)).contains("CONGRATS!"));
        WebInAppElementResponse stored = storedAnswers(new SharedPreferenceHelper(login), 402);
        assertEquals(1, stored.getTestCompletionStatus());
        assertEquals(1, stored.getElementSlideResponses().get(0).getSlideResponse().getAttemptCount());
        assertEquals("A", stored.getElementSlideResponses().get(0).getSlideResponse().getAttempt1Ans());
    }

    @Test
    public void tokenMismatchAtStartReturnsToLogin() throws Exception {
        LoginActivity activity = login("asha@example.com", "asha123");
        // This second login on the server makes the tokens that the activity stored stale.
        rest().loginToWeb("asha@example.com", "asha123").execute(); // another device logs in as the same user
        activity.findViewById(R.id.lvProfileView).findViewById(R.id.btnStart).performClick();
        // Start must launch a new screen, finish the current one and clear the stored AGC token.
        // The started Intent then builds a LoginActivity that opens on the login view.
        Intent started = waitForStart(activity);
        assertTrue(activity.isFinishing());
        assertEquals("NO_PREF", new SharedPreferenceHelper(activity).get_AGC_TOKEN());
        LoginActivity relaunched = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        assertEquals(View.VISIBLE, relaunched.findViewById(R.id.lvLoginView).getVisibility());
    }

    @Test
    public void confirmedLogoutEndsSessionAndClearsData() throws Exception {
        LoginActivity activity = login("asha@example.com", "asha123");
        SharedPreferenceHelper prefs = new SharedPreferenceHelper(activity);
        // Both tokens are read before logout, so they can still be checked against the server
        // after the app clears them.
        String agc = prefs.get_AGC_TOKEN(), web = prefs.get_WEB_TOKEN();
        activity.findViewById(R.id.lvProfileView).findViewById(R.id.btnStart).performClick();
        Intent started = waitForStart(activity);
        WebCourseList courses = Robolectric.buildActivity(WebCourseList.class, started).setup().get();
        courses.findViewById(R.id.profile).performClick();
        // The positive button of the dialog that opens from the profile button confirms the
        // logout.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(courses.isFinishing());
        // The logout reaches the server asynchronously, so the old token pair is polled until the
        // server answers 401.
        waitFor(() -> status(agc, web) == 401);
        assertEquals(401, status(agc, web)); // logout type 1: the device's tokens are gone on the server

        // The finished course list's result code and Intent are delivered to the login screen
        // through its shadow. The login screen must then show the login view with the tokens and
        // credentials cleared.
        shadowOf(activity).receiveResult(started, shadowOf(courses).getResultCode(), shadowOf(courses).getResultIntent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lvLoginView).getVisibility());
        assertEquals("NO_PREF", prefs.get_AGC_TOKEN());
        assertEquals("EXPIRED", prefs.get_WEB_TOKEN());
        assertEquals("NO_PREF", prefs.get_USER_EMAIL());
        assertEquals("NO_PREF", prefs.get_WEB_PASSWORD());
    }

    private static RestService rest() {
        return AGCourseApp.getRestClient().getRestService();
    }

    /**
     * Asks the server whether the token pair is still valid. An IOException is rethrown unchecked
     * so the method can be called inside waitFor's lambda.
     */
    private static int status(String agc, String web) {
        try {
            return rest().validateWebToken(agc, web).execute().body().getStatus();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Fetches what the server stored for an element, using the current tokens. The two fixed
     * numeric arguments are passed as they stand.
     */
    private static WebInAppElementResponse storedAnswers(SharedPreferenceHelper prefs, int elementId) {
        try {
            return rest().getSlidesForElement(prefs.get_AGC_TOKEN(), prefs.get_WEB_TOKEN(), 2, 4, elementId).execute().body()
                    .getGetElementResponseData().getElementResponse();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Picks the stored response for one slide. It returns null while the server has nothing for
     * the element or no response for that slide, which keeps waitFor polling.
     */
    private static ElementResponse storedAnswer(SharedPreferenceHelper prefs, int elementId, int slideId) {
        WebInAppElementResponse stored = storedAnswers(prefs, elementId);
        return stored == null ? null : stored.getElementSlideResponses().stream().filter(r -> r.getSlideId() == slideId).findFirst().orElse(null);
    }

    /**
     * Builds a new LoginActivity and logs in through its form with the terms box ticked. Toasts
     * are reset first so that a toast left from an earlier login cannot end the wait. The wait
     * ends when a token is stored or when any toast, such as the server's error message, appears,
     * so the caller has to check which happened.
     */
    private static LoginActivity login(String email, String password) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowToast.reset();
        activity.loginViewBinding.etEmail.setText(email);
        activity.loginViewBinding.etPassword.setText(password);
        activity.loginViewBinding.cbTermsAndConditions.setChecked(true);
        activity.loginViewBinding.btnLogin.performClick();
        SharedPreferenceHelper prefs = new SharedPreferenceHelper(activity);
        waitFor(() -> !"NO_PREF".equals(prefs.get_AGC_TOKEN()) || ShadowToast.getLatestToast() != null);
        return activity;
    }

    // profile "Start" -> WebCourseList, built with the Intent the login screen launched
    private static WebCourseList openCourseList(LoginActivity activity) throws Exception {
        activity.findViewById(R.id.lvProfileView).findViewById(R.id.btnStart).performClick();
        return Robolectric.buildActivity(WebCourseList.class, waitForStart(activity)).setup().get();
    }

    private static <T extends Activity> T open(Activity from, Class<T> next, int listId, int position) throws Exception {
        return start(from, next, listId, position).get();
    }

    // taps a row of the screen's list and builds the screen it starts
    private static <T extends Activity> ActivityController<T> start(Activity from, Class<T> next, int listId, int position) throws Exception {
        // performItemClick receives a row view newly made by the adapter, with null as the view to
        // reuse, together with the adapter's item id. The click therefore reaches the list's item
        // listener whether or not that row is on screen.
        AbsListView list = from.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        // The next screen is built from the Intent the current one started, and the main looper is
        // then idled so that work posted during setup has run. The controller is returned so that
        // reopen can drive its lifecycle later.
        ActivityController<T> activity = Robolectric.buildActivity(next, waitForStart(from)).setup();
        idle();
        return activity;
    }

    // leaves the slides for the elements page, as back does, and opens the element again
    private static SlideActivity reopen(ActivityController<SlideActivity> slides, ActivityController<LessonElementsPage> elements, int position) throws Exception {
        // The slides are finished and taken through pause, stop and destroy. settle then runs
        // before the elements page resumes and the element is opened again.
        slides.get().finish();
        slides.pause().stop().destroy();
        LessonTestSupport.settle();
        elements.resume();
        return open(elements.get(), SlideActivity.class, R.id.course_listview, position);
    }

    private static View slide(SlideActivity slides, int slideId) {
        // Idles first so that pending pager work has run. The page is found by its tag, which
        // equals the slide id, and the result is null if no such view is in the tree.
        idle();
        return slides.findViewById(R.id.fragment_pager).findViewWithTag(slideId);
    }

    private static Intent waitForStart(Activity activity) throws Exception {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the Intent it returns, so the Intent is kept in the array
        // rather than fetched a second time. waitFor polls until one is there.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }


    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the texts the user sees under a view, "|"-separated
    private static String texts(View view) {
        // A view that is GONE or INVISIBLE adds nothing, and neither do its children. For example,
        // a visible group holding TextViews "a" and "" gives "a||".
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Subclasses of TextView, such as buttons and edit fields, also contribute their text.
        StringBuilder s = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                s.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return s.toString();
    }
}

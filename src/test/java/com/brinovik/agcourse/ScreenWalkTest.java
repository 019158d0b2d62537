/*
 * Walks the app by touch from sign-in through camera capture and three list screens to a question
 * slide, then checks that confirming an answer hides the confirm button and submit bar. Each tap
 * first scrolls the control into view. It then checks that the control is shown, has a size and
 * lies on screen, and uses topmostClickable with isInside to confirm no other clickable view would
 * take the touch first. Only then does it send a down and up pair at the control's centre.
 * Robolectric records a started activity without opening it, so next builds the recorded screen
 * from its intent before the walk continues there.
 */
package com.brinovik.agcourse;

import static com.brinovik.lesson.home.LessonTestSupport.row;
import static com.brinovik.lesson.home.LessonTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brinovik.TestServer;
import com.brinovik.lesson.home.LessonTestSupport;
import com.brinovik.lesson.home.SlideActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.time.Duration;

/** From the launcher screen to a question slide on a 360x740dp phone, by touches at the middle of each control. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test in the class, so every test shares one server.
        TestServer.start();
    }

    @After
    public void letCallsFinish() throws Exception {
        LessonTestSupport.settle();
    }

    @Test
    public void signInToAQuestionSlideByTouch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers a front-facing camera with id "1", so the capture step can find one.
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("1", front);
        // Granted up front, so the app's permission checks report both permissions as granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // visible() attaches the window, so views are laid out and isShown can become true.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();

        ((EditText) login.findViewById(R.id.etEmail)).setText("asha@example.com");
        ((EditText) login.findViewById(R.id.etPassword)).setText("asha123");
        // The checkbox is tapped rather than set, so the tap must actually reach it.
        tap(login, login.findViewById(R.id.cbTermsAndConditions));
        tap(login, login.findViewById(R.id.btnLogin));
        waitFor(() -> login.findViewById(R.id.lvCameraView).isShown());
        tap(login, login.findViewById(R.id.btnCapture));
        waitFor(() -> login.findViewById(R.id.lvProfileView).isShown());
        tap(login, login.findViewById(R.id.btnStart));

        // btnStart opens the next screen; next builds it from the recorded intent.
        Activity courses = next(login);
        tap(courses, row(courses.findViewById(R.id.course_listview), R.id.row_course_name, "Science Online"));
        Activity lessons = next(courses);
        tap(lessons, row(lessons.findViewById(R.id.section_lesson_list), R.id.row_course_name, "Force and Motion"));
        Activity elements = next(lessons);
        tap(elements, row(elements.findViewById(R.id.course_listview), R.id.row_module_item, "Motion exercise"));
        SlideActivity slide = (SlideActivity) next(elements);

        // Lookups are scoped to the pager, so option_a and confirm_button come from the question
        // page it holds.
        View question = slide.findViewById(R.id.fragment_pager);
        tap(slide, question.findViewById(R.id.option_a));
        tap(slide, question.findViewById(R.id.confirm_button));
        waitFor(() -> !question.findViewById(R.id.confirm_button).isShown());
        assertEquals(View.GONE, question.findViewById(R.id.bottom_layout_submit).getVisibility());
    }

    /** Touches the middle of the view, once a user has scrolled to it; it must be on the screen and take the touch. */
    private static void tap(Activity activity, View view) {
        assertNotNull(view);
        // Passing true asks scrolling parents to jump to the view at once; idling the looper lets
        // the new layout settle before positions are read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        // Views without an id fall back to toString, because getResourceEntryName needs a real id.
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View screen = activity.getWindow().getDecorView();
        assertTrue(name + " is not shown or has no size", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        // A view at (20, 300) that is 100 wide and 48 high is touched at (70, 324).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        assertTrue(name + " is off the screen", x < screen.getWidth() && y < screen.getHeight() && x >= 0 && y >= 0);
        View target = topmostClickable(screen, x, y);
        // The hit may be the view itself, a clickable child inside it, or a clickable ancestor
        // such as a list row.
        assertTrue(name + " is covered by " + target, target == view || isInside(target, view) || isInside(view, target));
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, a short press at one point.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advancing 500 ms runs the click handling and any short delayed callbacks it posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    // the clickable view a touch at (x, y) in the window reaches first: the deepest, among siblings the last drawn
    private static View topmostClickable(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The right and bottom edges are exclusive, matching the on-screen check in tap.
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            // Scans from the last child, since later children are drawn over earlier ones.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View hit = topmostClickable(((ViewGroup) view).getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // A non-clickable view returns null, so its parent gets to claim the touch.
        return view.isClickable() ? view : null;
    }

    private static boolean isInside(View view, View ancestor) {
        // Stops at the first parent that is not a View. A null view, as topmostClickable can
        // return, gives false.
        for (Object parent = view == null ? null : view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static Activity next(Activity from) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent it returns, so each call to next moves one
        // screen on.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened from " + from.getLocalClassName(), intent);
        // The screen class comes from the intent's component name, and the same intent is passed
        // so its extras reach the new activity.
        Activity next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().visible().get();
        // Idles a simulated second so the new screen's posted work runs before the caller looks
        // for views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return next;
    }
}

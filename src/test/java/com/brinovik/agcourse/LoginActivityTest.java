/*
 * Robolectric tests that drive LoginActivity through its four stacked views (login, forgot
 * password, camera and profile), using stored prefs and camera permission to choose which view a
 * fresh activity opens on. Every test builds its activity through start(), which idles the main
 * looper so that posted work lands before any assertion. assertShown then checks that the expected
 * view is VISIBLE and the other three are GONE. A front-facing camera is registered before each
 * test, the test server is started once for the class, and server calls are polled with waitFor
 * and settled after each test.
 */
package com.brinovik.agcourse;

import static com.brinovik.lesson.home.LessonTestSupport.waitFor;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.camera.core.ImageCaptureException;

import com.brinovik.TestServer;
import com.brinovik.lesson.home.LessonTestSupport;
import com.brinovik.agcourse.databinding.LoginViewBinding;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.profile.WebviewActivity;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;

import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Set before each test to the Application the activities run in, so permissions granted on it
     * and prefs written through `prefs` are what the next start() sees.
     */
    private Application app;
    private SharedPreferenceHelper prefs;

    /**
     * Started once for the whole class rather than per test, since each test's logins and captures
     * go to the same server.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    /**
     * Lets calls that a test set off finish before the next test begins, so a late response cannot
     * land in another test's prefs.
     */
    @After
    public void letCallsFinish() throws Exception {
        LessonTestSupport.settle();
    }

    /**
     * Registers camera "1" with LENS_FACING_FRONT on the shadow CameraManager, so the camera view
     * has a front lens to find whenever a test reaches it.
     */
    @Before
    public void frontCamera() {
        app = RuntimeEnvironment.getApplication();
        prefs = new SharedPreferenceHelper(app);
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("1", front);
    }

    /**
     * Covers the cases in order: no token shows login; "EXPIRED" still shows login but fills in
     * the stored email and password; a token with CAMERA granted shows the camera; and a stored
     * profile picture moves it on to the profile.
     */
    @Test
    public void startsOnTheViewTheWebTokenSelects() {
        assertTrue(app instanceof AGCourseApp);
        assertNotNull(AGCourseApp.getRestClient());
        assertShown(start(), R.id.lvLoginView);

        prefs.set_WEB_TOKEN("EXPIRED");
        prefs.set_USER_EMAIL("asha@example.com");
        prefs.set_WEB_PASSWORD("asha123");
        LoginActivity expired = start();
        assertShown(expired, R.id.lvLoginView);
        assertEquals("asha@example.com", expired.getEmailFromLogin());
        assertEquals("asha123", expired.getPasswordFromLogin());

        // Each later start keeps the prefs written before it, so this case differs from the last
        // only by the granted permission and the new token.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        prefs.set_WEB_TOKEN("web-token");
        prefs.set_USER_NAME("Asha Rao");
        assertShown(start(), R.id.lvCameraView);

        // An 8x8 bitmap is enough, because the next start only needs a stored picture to exist.
        Common.storeProfilePic(app, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        assertShown(start(), R.id.lvProfileView);
    }

    /**
     * Traces the checks in the order the button applies them: empty email, malformed email, empty
     * password, then unticked terms. Only when all of them pass does the request reach the server,
     * and a wrong password leaves the stored token at "EXPIRED".
     */
    @Test
    public void loginChecksFieldsAndTermsBeforeTheServer() throws Exception {
        LoginActivity activity = start();
        LoginViewBinding login = activity.loginViewBinding;
        login.btnLogin.performClick();
        assertEquals("Please enter your email id", login.tilEmailHolder.getError().toString());
        login.etEmail.setText("asha@");
        login.btnLogin.performClick();
        assertEquals("Please enter a valid email id", login.tilEmailHolder.getError().toString());
        login.etEmail.setText("asha@example.com");
        login.btnLogin.performClick();
        // With the email now valid, its error is switched off and the next click stops at the
        // password field instead.
        assertFalse(login.tilEmailHolder.isErrorEnabled());
        assertEquals("Please enter your password", login.tilPasswordHolder.getError().toString());

        login.etPassword.setText("wrong");
        login.btnLogin.performClick();
        // The snackbar is shown through posted work, so the looper is idled before its text view
        // is looked up.
        shadowOf(getMainLooper()).idle();
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Please accept the terms and conditions to continue", snackbar.getText().toString());

        login.tvTermsNConditions.performClick();
        // The terms link starts WebviewActivity; building that intent checks that the page loads
        // the terms URL.
        Intent tnc = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), tnc.getComponent().getClassName());
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, tnc).setup().get();
        WebView webView = page.findViewById(R.id.tnc_webview);
        assertEquals("https://www.coursehost.example/tnc", shadowOf(webView).getLastLoadedUrl());

        // Ticking the box lets the click through to the server, and waitFor polls because the
        // reply arrives asynchronously.
        login.cbTermsAndConditions.performClick();
        login.btnLogin.performClick();
        waitFor(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        assertEquals("EXPIRED", prefs.get_WEB_TOKEN());

        // With the right password, the token starts with "web-" and the name, email and password
        // are stored. The login view is hidden, and the camera view should follow.
        login.etPassword.setText("asha123");
        login.btnLogin.performClick();
        waitFor(() -> prefs.get_WEB_TOKEN().startsWith("web-"));
        assertTrue(prefs.get_WEB_TOKEN().startsWith("web-"));
        assertEquals("Asha Rao", prefs.get_USER_NAME());
        assertEquals("asha@example.com", prefs.get_USER_EMAIL());
        assertEquals("asha123", prefs.get_WEB_PASSWORD());
        assertEquals(View.GONE, activity.findViewById(R.id.lvLoginView).getVisibility());
    }

    /**
     * With a token and CAMERA granted, the activity opens on the camera. A capture then leads to
     * the profile, and a confirmed removal wipes the stored account and picture and goes back to
     * login.
     */
    @Test
    public void capturedPhotoShowsOnTheProfileUntilTheAccountIsRemoved() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        prefs.set_WEB_TOKEN("web-token");
        prefs.set_USER_NAME("Asha Rao");
        prefs.set_USER_EMAIL("asha@example.com");
        LoginActivity activity = start();
        assertShown(activity, R.id.lvCameraView);

        // The capture finishes asynchronously, so the test polls until the profile view becomes
        // visible before reading the saved picture's 640 px width.
        activity.cameraViewBinding.btnCapture.performClick();
        waitFor(() -> activity.findViewById(R.id.lvProfileView).getVisibility() == View.VISIBLE);
        assertShown(activity, R.id.lvProfileView);
        assertTrue(Common.isProfilePicAvailable(app));
        View profile = activity.findViewById(R.id.lvProfileView);
        BitmapDrawable photo = (BitmapDrawable) ((android.widget.ImageView) profile.findViewById(R.id.ivProfilePicture)).getDrawable();
        assertEquals(640, photo.getBitmap().getWidth());
        assertEquals("Asha Rao", ((TextView) profile.findViewById(R.id.tvName)).getText().toString());
        assertEquals("asha@example.com", ((TextView) profile.findViewById(R.id.tvEmail)).getText().toString());

        profile.findViewById(R.id.tvRemoveAccount).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Remove this id from the device?", shadowOf(confirm).getMessage().toString());
        // The positive button's handler runs through the looper, so it is idled before the reset
        // prefs and views are checked.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("EXPIRED", prefs.get_WEB_TOKEN());
        assertEquals("NO_PREF", prefs.get_USER_EMAIL());
        assertFalse(Common.isProfilePicAvailable(app));
        assertShown(activity, R.id.lvLoginView);
    }

    /**
     * Calls CaptureCallback.onError directly with the loader showing and the button disabled. The
     * error must hide the loader and enable the button again, or the user could not retry.
     */
    @Test
    public void failedCaptureGivesTheCaptureButtonBack() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        prefs.set_WEB_TOKEN("web-token");
        LoginActivity activity = start();
        activity.cameraViewBinding.pbLoader.setVisibility(View.VISIBLE); // as a tap on capture leaves them
        activity.cameraViewBinding.btnCapture.setEnabled(false);
        new CaptureCallback(activity).onError(new ImageCaptureException());
        assertEquals(View.GONE, activity.cameraViewBinding.pbLoader.getVisibility());
        assertTrue(activity.cameraViewBinding.btnCapture.isEnabled());
        assertEquals("Something went wrong while capturing image", ShadowToast.getTextOfLatestToast());
    }

    /**
     * With a token but no CAMERA grant, the first start requests the permission. A denial shows
     * the error text and a toast. A second start opens a "Camera Permission" dialog whose positive
     * button leads to the app's details screen in Settings.
     */
    @Test
    public void refusedCameraPermissionExplainsAndLaterOffersTheSettings() {
        prefs.set_WEB_TOKEN("web-token");
        prefs.set_USER_NAME("Asha Rao");
        LoginActivity activity = start();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity).getNextStartedActivity(); // the system's permission request
        // The denial is delivered by hand with the activity's own request code, because no one
        // answers the system request in the test.
        activity.onRequestPermissionsResult(LoginActivity.REQUEST_CODE_PERMISSION,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, activity.cameraViewBinding.tvCameraNotAvailableError.getVisibility());
        assertEquals("Camera permission is needed to capture your photo", ShadowToast.getTextOfLatestToast());

        // A new activity started after the refusal gets the settings dialog instead of another
        // request.
        LoginActivity again = start();
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Camera Permission", shadowOf(settings).getTitle().toString());
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(again).getNextStartedActivity().getAction());
    }

    /**
     * setup() takes the activity through create, start and resume. Idling afterwards runs what
     * those steps posted, so the visible view is final when the activity is returned.
     */
    private static LoginActivity start() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Checks all four views, not just the one expected, so a case that leaves two views showing
     * also fails.
     */
    private static void assertShown(LoginActivity activity, int shownId) {
        for (int id : new int[]{R.id.lvLoginView, R.id.lvForgotPasswordView, R.id.lvCameraView, R.id.lvProfileView}) {
            assertEquals(id == shownId ? View.VISIBLE : View.GONE, activity.findViewById(id).getVisibility());
        }
    }

}

/*
 * Exercises four screens under Robolectric. In the QR scanner, a code typed by hand is trimmed and
 * returned to the caller, and an empty one is refused. The profile screen's report button writes a
 * screenshot. A slide image, from the server or from a local file, opens full screen and closes
 * again. Quitting finishes the activity and starts QuitApplicationActivity in a fresh task. The
 * image helper taps the view, waits for the viewer fragment and its bitmap, presses the viewer's
 * left icon to close it, and returns the bitmap width so the caller can tell which image was
 * shown.
 */
package com.brinovik.agcourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.brinovik.agcourse.customviews.AhaImageView;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.general.Constants;
import com.brinovik.agcourse.general.QuitApplicationActivity;
import com.brinovik.agcourse.imageviewer.DetailsFragment;
import com.brinovik.agcourse.profile.ProfileActivity;
import com.brinovik.agcourse.qrscan.CaptureActivityPortrait;
import com.brinovik.TestServer;
import com.brinovik.lesson.home.LessonTestSupport;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** QR scanner with a hand-typed code, the profile screen, the full-screen image viewer and quitting the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void letCallsFinish() throws Exception {
        LessonTestSupport.settle();
    }

    @Test
    public void codeTypedByHandComesBackToTheCaller() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // initiateScan starts the capture activity for a result. Robolectric records that request,
        // and the scanner is then built from the recorded intent.
        new IntentIntegrator(caller).setCaptureActivity(CaptureActivityPortrait.class).initiateScan();
        ShadowActivity.IntentForResult scan = shadowOf(caller).getNextStartedActivityForResult();
        CaptureActivityPortrait scanner = Robolectric.buildActivity(CaptureActivityPortrait.class, scan.intent).setup().get();

        // The enter-code button swaps the camera view for the manual entry layout.
        scanner.findViewById(R.id.enter_code).performClick();
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.enter_code_layout).getVisibility());
        assertEquals(View.GONE, scanner.findViewById(R.id.zxing_barcode_scanner).getVisibility());
        // Submitting with the field still empty shows a toast and leaves the scanner open.
        scanner.findViewById(R.id.submit_button).performClick();
        assertEquals("Enter valid code", ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());

        ((EditText) scanner.findViewById(R.id.edittext_qrcode)).setText(" LESSON-4011 ");
        scanner.findViewById(R.id.submit_button).performClick();
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("LESSON-4011", shadowOf(scanner).getResultIntent().getData().toString());
    }

    @Test
    public void profileImageViewerAndQuit() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The report button writes one screenshot file into the ".screenshot" directory under
        // Common.getDirectoryPath().
        profile.findViewById(R.id.profile_report_button).performClick();
        String[] shots = new File(Common.getDirectoryPath() + ".screenshot/").list();
        assertEquals(1, shots.length);

        // a slide image opens full screen: one from the server, one stored on the device
        FragmentActivity slide = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The image view is placed in the activity's content frame, the same container the viewer
        // fragment is later looked up in.
        AhaImageView image = new AhaImageView(slide, null);
        ((FrameLayout) slide.findViewById(android.R.id.content)).addView(image);
        File local = new File(slide.getFilesDir(), "tile.png");
        try (FileOutputStream out = new FileOutputStream(local)) {
            // A 30 by 20 PNG lets the local case be recognised by its width of 30.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The server image is expected to come back 48 pixels wide, which tells it apart from the
        // 30-pixel local file.
        assertEquals(48, openFullScreen(slide, image, Constants.serverUrl("https://lessons.example/mobileapp_content/") + "force_photo.jpg", false));
        assertEquals(30, openFullScreen(slide, image, local.getPath(), true));

        // Only the CLEAR_TASK and NEW_TASK bits are masked and compared, so other flags on the
        // intent do not affect the check.
        Common.quitApplication(profile);
        assertTrue(profile.isFinishing());
        Intent quit = shadowOf(profile).getNextStartedActivity();
        assertEquals(QuitApplicationActivity.class.getName(), quit.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, quit.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        // QuitApplicationActivity is expected to finish itself already during setup.
        assertTrue(Robolectric.buildActivity(QuitApplicationActivity.class, quit).setup().get().isFinishing());
    }

    // taps the image, waits for the viewer to show the picture and returns its width; Back closes the viewer
    private static int openFullScreen(FragmentActivity slide, AhaImageView image, String path, boolean isLocal) throws Exception {
        // The isLocal flag tells the view whether the path is a file on the device or a server
        // URL.
        image.setUrl(path, isLocal);
        image.performClick();
        TestUser.waitFor(() -> slide.getSupportFragmentManager().findFragmentById(android.R.id.content) != null);
        DetailsFragment viewer = (DetailsFragment) slide.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ImageView full = viewer.requireView().findViewById(R.id.image);
        // The picture loads asynchronously, so the test waits until the viewer's drawable is a
        // BitmapDrawable. The assertion below fails if it never becomes one.
        TestUser.waitFor(() -> full.getDrawable() instanceof BitmapDrawable);
        Drawable shown = full.getDrawable();
        assertTrue(shown instanceof BitmapDrawable);
        viewer.requireView().findViewById(R.id.action_left_icon).performClick();
        // The test waits until the fragment is gone so the next call starts with an empty
        // container. The width comes from the drawable captured before closing.
        TestUser.waitFor(() -> slide.getSupportFragmentManager().findFragmentById(android.R.id.content) == null);
        return ((BitmapDrawable) shown).getBitmap().getWidth();
    }
}

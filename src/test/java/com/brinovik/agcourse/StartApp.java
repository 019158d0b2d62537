/*
 * Starts a StubServer and points the app's server URL override at it, then launches LoginActivity.
 * It prints the server URL and every visible text on the screen, and asserts that the login view
 * is visible. The server is stopped in a finally block even when setup or the assertion fails.
 */
package com.brinovik.agcourse;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinovik.agcourse.general.Constants;
import com.brinovik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app on its launcher screen against the replacement server and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        // The override is set before the activity is built so the screen's calls go to the stub
        // server.
        Constants.SERVER_URL_OVERRIDE = server.baseUrl();
        try {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            System.out.println("Replacement server: " + server.baseUrl());
            printTexts(activity.getWindow().getDecorView());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.lvLoginView).getVisibility());
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE returns at once, so its whole
     * subtree is skipped. Each TextView, including subclasses such as buttons, prints its
     * non-empty text indented by two spaces, and a group's children are visited in order.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Test helpers shared by this package. login builds LoginActivity, calls WebInAppCommon.loginToWeb
 * and waits until a token is stored. waitFor polls a condition while letting both background
 * threads and the main looper progress.
 */
package com.brinovik.agcourse;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.webinapp.general.WebInAppCommon;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Logs a user in through the login screen's call, and waits for server replies on the main looper. */
final class TestUser {

    private TestUser() {
    }

    static SharedPreferenceHelper login(String email, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SharedPreferenceHelper prefs = new SharedPreferenceHelper(login);
        WebInAppCommon.loginToWeb(login, email, password, true);
        // get_AGC_TOKEN reads "NO_PREF" until the login reply has stored a token.
        waitFor(() -> !"NO_PREF".equals(prefs.get_AGC_TOKEN()));
        return prefs;
    }

    /**
     * Makes up to 200 checks. Before each recheck it sleeps 50 ms of real time so background calls
     * can progress, then advances the main looper by 100 ms so their posted callbacks run. On
     * timeout it returns without failing, after about 10 s real and 20 s looper time, so callers
     * assert afterwards.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}

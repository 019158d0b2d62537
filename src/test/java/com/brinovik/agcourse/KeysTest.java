/*
 * Robolectric tests for key fetching in Common, run against the stub server started once for the
 * class. The first test starts the player twice: the first attempt only toasts while the missing
 * key is fetched, and the second opens YouTubeVideo with it; a separate callGetKeys then fills
 * both AWS values. The second test seeds a foreign token and a sync row, expects callGetKeys to
 * wipe them, then removes the network and expects a toast and a finishing activity.
 */
package com.brinovik.agcourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.fragment.app.FragmentActivity;

import com.brinovik.TestServer;
import com.brinovik.lesson.home.LessonTestSupport;
import com.brinovik.agcourse.database.DatabaseHelper;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** getKeys: the YouTube and AWS keys are fetched when missing; a stale token logs the device out. */
@RunWith(RobolectricTestRunner.class)
public class KeysTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void letCallsFinish() throws Exception {
        LessonTestSupport.settle();
    }

    @Test
    public void missingYouTubeKeyIsFetchedThenThePlayerOpens() throws Exception {
        SharedPreferenceHelper prefs = TestUser.login("ravi@example.com", "ravi123");
        FragmentActivity lesson = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        Common.startYouTubeActivity(lesson, "dQw4w9WgXcQ");
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
        // The fetch is asynchronous, so the test polls until the key is stored. The AWS access key
        // staying empty shows that this fetch brings only the player key.
        TestUser.waitFor(() -> !prefs.get_YOUTUBE_KEY().isEmpty());
        assertEquals("AIzaStubYoutubeKey", prefs.get_YOUTUBE_KEY());
        assertEquals("", prefs.get_AWS_ACCESS_KEY());

        Common.startYouTubeActivity(lesson, "dQw4w9WgXcQ");
        Intent player = shadowOf(lesson).getNextStartedActivity();
        assertEquals(YouTubeVideo.class.getName(), player.getComponent().getClassName());
        assertEquals("dQw4w9WgXcQ", player.getStringExtra("videoid"));
        assertEquals("AIzaStubYoutubeKey", player.getStringExtra("youtubekey"));

        // With these arguments callGetKeys fetches the AWS pair, and the test polls on the secret
        // key as the sign that it has arrived.
        Common.callGetKeys(lesson, null, null, 0, false);
        TestUser.waitFor(() -> !prefs.get_AWS_SECRET_KEY().isEmpty());
        assertEquals("AKIASTUBSERVER000001", prefs.get_AWS_ACCESS_KEY());
        assertEquals("stub-secret-key", prefs.get_AWS_SECRET_KEY());
    }

    @Test
    public void staleTokenClearsLocalDataAndOfflineClosesTheScreen() throws Exception {
        FragmentActivity lesson = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SharedPreferenceHelper prefs = new SharedPreferenceHelper(lesson);
        prefs.set_AGC_TOKEN("token-from-another-device");
        prefs.set_USER_EMAIL("asha@example.com");
        DatabaseHelper db = DatabaseHelper.getInstance(lesson);
        // A queued sync row lets the test check that clearing local data also empties the unsynced
        // queue.
        db.add_AG_Sync("report_issue", "{}", "/nowhere.jpg");

        Common.callGetKeys(lesson, null, null, 2, false);
        // NO_PREF is what the helper returns for a cleared token and email, and the asserts rely
        // on it.
        TestUser.waitFor(() -> "NO_PREF".equals(prefs.get_AGC_TOKEN()));
        assertEquals("NO_PREF", prefs.get_AGC_TOKEN());
        assertEquals("NO_PREF", prefs.get_USER_EMAIL());
        assertEquals(0, db.get_AG_Sync_all_unsyncd(null).size());

        // With no active network the next call takes the offline path without waiting on the
        // server, so the toast and the finish can be checked at once.
        shadowOf((ConnectivityManager) lesson.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Common.callGetKeys(lesson, null, null, 2, true);
        assertEquals("You are not connected to internet", ShadowToast.getTextOfLatestToast());
        assertTrue(lesson.isFinishing());
    }
}

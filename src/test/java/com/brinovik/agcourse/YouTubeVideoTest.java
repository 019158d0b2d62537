/*
 * Plays the YouTube screens that Common starts, advancing the main looper clock to move playback
 * forward. Before each test a user logs in and a fresh plain caller activity is built. Each test
 * first fetches keys and waits for the YouTube key, then lets Common start the screen from the
 * caller and builds it from the recorded intent. The plain video must finish the screen after ten
 * minutes of looper time. The time-framed video plays two frames in turn, and the test checks its
 * duration label, step and pause controls, and the switch between frames.
 */
package com.brinovik.agcourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brinovik.TestServer;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.model.ContentElement;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.lesson.home.LessonTestSupport;

import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The YouTube screens opened through the Intents Common builds, playing on the stand-in YouTube player. */
@RunWith(RobolectricTestRunner.class)
public class YouTubeVideoTest {
    /**
     * Each test starts its screen from this activity, and started() reads the intent recorded on
     * it.
     */
    private Activity caller;

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @After
    public void letCallsFinish() throws Exception {
        LessonTestSupport.settle();
    }

    @Before
    public void loggedIn() throws Exception {
        LessonTestSupport.login("asha@example.com", "asha123");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void youTubeVideoPlaysToTheEndAndCloses() throws Exception {
        // Fetches the keys, and waitForKey then polls until the YouTube key has been stored.
        Common.callGetKeys(caller, null, null, 2, false);
        waitForKey();

        Common.startYouTubeActivity(caller, "dQw4w9WgXcQ");
        YouTubeVideo video = Robolectric.buildActivity(YouTubeVideo.class, started()).setup().get();
        // Idling for zero time runs the tasks already due without moving the clock.
        idle(Duration.ZERO);
        assertTrue(video.mPlayer.isPlaying());
        // Five minutes of looper time puts playback at 300000 ms with the screen still open. Five
        // more minutes end the video and the screen finishes.
        idle(Duration.ofMinutes(5));
        assertEquals(300000, video.mPlayer.getCurrentTimeMillis());
        assertFalse(video.isFinishing());
        idle(Duration.ofMinutes(5));
        assertTrue(video.isFinishing());
    }

    @Test
    public void timeFramedVideoPlaysOnlyItsFramesWithItsControls() throws Exception {
        Common.callGetKeys(caller, null, null, 2, false);
        waitForKey();
        // The two frames run from 30 to 75 s and from 10 to 20 s, which is 45 + 10 = 55 s and
        // gives the label "00:00:55".
        Common.startYouTubeTimeFrameActivity(caller, ContentElement.fromJson("{\"content_type\": 7, \"video_time_frames\": ["
                + "{\"url\": \"https://www.youtube.com/watch?v=dQw4w9WgXcQ\", \"start\": 30, \"end\": 75},"
                + "{\"url\": \"https://youtu.be/aqz-KE-bpKQ\", \"start\": 10, \"end\": 20}]}"));
        YouTubeVideoTimeFrame video = Robolectric.buildActivity(YouTubeVideoTimeFrame.class, started()).setup().get();
        idle(Duration.ZERO);
        assertEquals("Duration: 00:00:55", ((TextView) video.findViewById(R.id.play_time)).getText().toString());
        assertTrue(video.mPlayer.isPlaying());
        // Playback starts at the first frame's start, 30 s.
        assertEquals(30000, video.mPlayer.getCurrentTimeMillis());

        // The forward step moves playback 10 s, from 30000 to 40000 ms.
        video.findViewById(R.id.forward_step1).performClick();
        idle(Duration.ZERO);
        assertEquals(40000, video.mPlayer.getCurrentTimeMillis());
        video.findViewById(R.id.play_pause).performClick();
        // After pausing, five seconds of looper time pass with the player stopped.
        idle(Duration.ofSeconds(5));
        assertFalse(video.mPlayer.isPlaying());
        video.findViewById(R.id.play_pause).performClick();
        idle(Duration.ZERO);
        assertTrue(video.mPlayer.isPlaying());

        idle(Duration.ofSeconds(35)); // the first frame ends at 75 s: the second frame starts at 10 s
        // Whole seconds are compared, so small timing offsets in the switch do not matter.
        assertEquals(10, video.mPlayer.getCurrentTimeMillis() / 1000);
        assertFalse(video.isFinishing());
        // The second frame lasts 10 s, so 10 more seconds end it and the screen finishes.
        idle(Duration.ofSeconds(10));
        assertTrue(video.isFinishing());
    }

    private Intent started() {
        return shadowOf(caller).getNextStartedActivity();
    }

    private static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /**
     * Polls up to 100 times, 50 ms each, running due looper tasks until the key is non-empty. It
     * then asserts the exact key value.
     */
    private void waitForKey() throws InterruptedException {
        SharedPreferenceHelper prefs = new SharedPreferenceHelper(caller);
        for (int i = 0; i < 100 && prefs.get_YOUTUBE_KEY().isEmpty(); i++) {
            Thread.sleep(50);
            idle(Duration.ZERO);
        }
        assertEquals("AIzaStubYoutubeKey", prefs.get_YOUTUBE_KEY());
    }
}

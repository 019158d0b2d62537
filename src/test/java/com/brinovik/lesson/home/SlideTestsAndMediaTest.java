/*
 * Robolectric tests that drive the lesson app against a local test server: each test logs in,
 * syncs and downloads a lesson pack, opens an element from LessonElementsPage and builds the
 * SlideActivity that the page starts. Timers are run by advancing the main looper's clock. The
 * test then checks the screen, the local LessonDatabaseManager and the answers the server holds in
 * its zipped response pack. The server URL is static and set once per class. The sectionLessons
 * and elementsPage fields are set by openElement and then used by tapElement and
 * serverAnswersOnceSubmitted, so each test must call openElement before them.
 */
package com.brinovik.lesson.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovik.TestServer;
import com.brinovik.agcourse.R;
import com.brinovik.agcourse.WebPlayerActivity;
import com.brinovik.agcourse.YouTubeVideo;
import com.brinovik.agcourse.YouTubeVideoTimeFrame;
import com.brinovik.agcourse.general.Constants;
import com.brinovik.agcourse.model.ContentElement;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.lesson.general.LessonCommon;
import com.brinovik.lesson.general.LessonConstants;
import com.brinovik.lesson.general.PlayAudioService;
import com.brinovik.lesson.lessonmodel.Element;
import com.brinovik.lesson.localstorage.LessonDatabaseManager;
import com.brinovik.lesson.player.VideoPlayerActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Timed tests, PDF tests and slide media, each opened through SlideActivity as LessonElementsPage starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the audio button compares drawn icons
public class SlideTestsAndMediaTest {
    /**
     * Used only by serverAnswers to read back from the test server what the app has uploaded,
     * outside the app's own calls.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    /**
     * Set once per class by server(); the download-failure test also writes it back into
     * Constants.SERVER_URL_OVERRIDE after pointing the app elsewhere.
     */
    private static String base;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openElement; its Sync button is pressed by serverAnswersOnceSubmitted when answers
     * are missing on the server.
     */
    private SectionLessonList sectionLessons;
    /**
     * Set by openElement and kept so tapElement can open further elements and tests can resume the
     * page after a SlideActivity finishes.
     */
    private ActivityController<LessonElementsPage> elementsPage;

    @BeforeClass
    public static void server() throws Exception {
        base = TestServer.start();
    }

    @After
    public void letCallsFinish() throws Exception {
        // Runs after every test so network calls it started can finish before the next test
        // begins.
        LessonTestSupport.settle();
    }

    @Before
    public void loggedIn() throws Exception {
        // Every test starts logged in as this student; one test logs in again as another.
        LessonTestSupport.login("asha@example.com", "asha123");
    }

    @Test
    public void timedTestIsSubmittedAndScoredWhenTimeIsUp() throws Exception {
        // Element 202 of lesson 2 is a timed test, so openElement answers Yes to the start
        // question.
        SlideActivity test = openElement(2, "Shapes and Patterns", 202);
        TextView timer = test.findViewById(R.id.text_timer);
        assertTrue(timer.getText().toString(), timer.getText().toString().startsWith("Remaining Time: 00:"));

        // Answers the first slide, then moves to the second.
        slide(test, 2021).findViewById(R.id.option_c).performClick();
        test.findViewById(R.id.next_button).performClick();
        // Runs the page change posted to the main looper before the button label is read.
        idle();
        assertEquals("submit", ((TextView) test.findViewById(R.id.next_button)).getText().toString());
        ((TextView) slide(test, 2022).findViewById(R.id.answer_edit)).setText("360");

        // Ten minutes is the test's whole limit, so the clock runs out and the test submits itself
        // with both answers entered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals("TIME'S UP!!", timer.getText().toString());
        assertEquals("Test time completed. Your answers will be automatically saved!", ShadowToast.getTextOfLatestToast());
        // Both answers are right: each slide is worth 5, so 5 + 5 of 10 gives 100%.
        assertEquals("Score: 100%", ((TextView) test.findViewById(R.id.text_score)).getText().toString());
        assertEquals(LessonConstants.LN_MSG_TEST_ONLINE_SUBMIT, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        LessonDatabaseManager db = new LessonDatabaseManager(app);
        // The local score is 10 marks and the spent time is 600 seconds, which is ten minutes
        // times 60; the completion array holds one true per slide.
        assertEquals(10, db.getElementScore(test.mLessonStudentMappingId, 202));
        assertEquals(600, db.getElementSpentTimeFromDB(test.mLessonStudentMappingId, 202));
        assertEquals("[true, true]", db.getElementCompletionArrayFromDB(test.mLessonStudentMappingId, 202).toString());
        Map<Integer, JsonObject> stored = serverAnswersOnceSubmitted(2, 202);
        assertEquals("C", stored.get(2021).get("userans_attempt1").getAsString());
        assertEquals("360", stored.get(2022).get("userans_attempt1").getAsString());
        assertEquals(5, stored.get(2022).get("user_score").getAsInt());
    }

    @Test
    public void pdfTestAnswerSheetIsSubmittedAndScoredWhenTimeIsUp() throws Exception {
        // Element 301 of lesson 3 is a PDF test whose question paper loads before its answer sheet
        // can be used.
        SlideActivity test = openElement(3, "Revision Test", 301);
        View pdf = pdfPage(test);
        waitFor(() -> pdf.findViewById(R.id.pbLoader).getVisibility() == View.GONE); // the question PDF has loaded, the clock runs
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.pdfViewQuestion).getVisibility());
        RecyclerView sheet = pdf.findViewById(R.id.rvAnswer);
        assertEquals("Q1", ((TextView) row(sheet, 0).findViewById(R.id.tvQuestionNumber)).getText().toString());

        // The choice is written to the local store at once, keyed by the question number as a
        // string.
        row(sheet, 0).findViewById(R.id.rbOption2).performClick();
        LessonDatabaseManager db = new LessonDatabaseManager(app);
        assertEquals("B", db.getResponseFromDB(test.mElementStudentMappingId, 3011, 8).getPdfResponses().getPdfResponseMap().get("1").getAttempt1Ans());
        ((TextView) row(sheet, 1).findViewById(R.id.etFillUp)).setText("2.5");
        ((TextView) row(sheet, 2).findViewById(R.id.etFillUp)).setText("13");

        // Thirty minutes is enough to run out the PDF test's clock, which submits the sheet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertEquals("TIME'S UP!!", ((TextView) test.findViewById(R.id.text_timer)).getText().toString());
        // Q1 and Q2 score 5 each and Q3 scores 0, because 13 was entered and the correct answer is
        // 12; that is 10 of 15, which rounds to 67%.
        assertEquals("Score: 67%", ((TextView) test.findViewById(R.id.text_score)).getText().toString());
        // Once time is up, the Submit button is hidden and each row shows its evaluation and
        // correct answer.
        assertEquals(View.GONE, pdf.findViewById(R.id.btnSubmit).getVisibility());
        assertEquals(View.VISIBLE, row(sheet, 0).findViewById(R.id.ivAnswerEvaluator).getVisibility());
        assertEquals("12", ((TextView) row(sheet, 2).findViewById(R.id.tvCorrectAnswer)).getText().toString());
        // The latest dialog is the sync loader; the server data is read only after it closes.
        Dialog submitting = ShadowDialog.getLatestDialog();
        assertEquals(LessonConstants.LN_MSG_PDF_SYNC_LOADER, shadowOf((AlertDialog) submitting).getMessage().toString());
        waitFor(() -> !submitting.isShowing());

        assertEquals(10, db.getElementScore(test.mLessonStudentMappingId, 301));
        JsonObject stored = serverAnswersOnceSubmitted(3, 301).get(3011);
        assertEquals(10, stored.get("user_score").getAsInt());
        JsonObject sheetStored = stored.getAsJsonObject("pdftest_responses");
        assertEquals("B", sheetStored.getAsJsonObject("1").get("userans_attempt1").getAsString());
        assertEquals(5, sheetStored.getAsJsonObject("2").get("user_score").getAsInt());
        assertEquals(0, sheetStored.getAsJsonObject("3").get("user_score").getAsInt());

        // The solutions tab appears only after submission; selecting tab 1 swaps the question PDF
        // for the answer PDF.
        TabLayout tabs = pdf.findViewById(R.id.tlQuestionsSolutions);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        tabs.getTabAt(1).select();
        waitFor(() -> pdf.findViewById(R.id.pdfViewAnswer).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pdf.findViewById(R.id.pdfViewQuestion).getVisibility());
    }

    @Test
    public void pdfTestLeftBeforeItsDownloadFailsIsLeftQuietly() throws Exception {
        SlideActivity test = openElement(3, "Revision Test", 301);
        // A loopback socket with a backlog of one: connections queue but nothing ever reads them,
        // so the app's download hangs.
        try (ServerSocket unanswering = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Constants.SERVER_URL_OVERRIDE = "http://localhost:" + unanswering.getLocalPort();
            app.onCreate(); // the app starts with a server that takes its calls and never answers
            // Restores the real server for everything after the app's re-creation, which keeps the
            // hanging URL.
            Constants.SERVER_URL_OVERRIDE = base;
            // A fresh SlideActivity from the same intent starts the download against the hanging
            // server, then goes through its whole lifecycle to destroy.
            Robolectric.buildActivity(SlideActivity.class, test.getIntent()).setup().pause().stop().destroy();
        } // the server goes away: the download fails after the user has left the page
        // Lets the failed download's callbacks run after the page is gone; the test passes if
        // nothing throws.
        LessonTestSupport.settle();
    }

    @Test
    public void slideMediaOpenTheirPlayers() throws Exception {
        // Lesson 1 is not a test, so no start question is expected.
        SlideActivity first = openElement(1, "Fractions", 101);
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast()); // no YouTube key yet: it is fetched
        // Waits until the fetched YouTube key has been stored in preferences.
        waitFor(() -> "AIzaStubYoutubeKey".equals(new SharedPreferenceHelper(app).get_YOUTUBE_KEY()));
        // A second SlideActivity built from the same intent renders its slides with the key now
        // present.
        SlideActivity slide = Robolectric.buildActivity(SlideActivity.class, first.getIntent()).setup().get();
        idle();
        View page = slide(slide, 1011);
        // The indices used below depend on this order of thumbnails in the view tree.
        List<View> thumbnails = all(page, R.id.dynamic_thumbnail_image); // PDF, time-framed, downloadable and Vimeo video

        // The inline player's first child is the ImageView that holds its thumbnail.
        ImageView inline = (ImageView) ((ViewGroup) page.findViewById(R.id.youtube_player_view)).getChildAt(0);
        waitFor(() -> { // the inline player loads its thumbnail from the server; Picasso hands loaded pictures over in 200 ms batches
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return inline.getDrawable() != null;
        });
        // Tapping the inline thumbnail makes this page's container the activity's current
        // playerContainer.
        inline.performClick();
        assertEquals(page.findViewById(R.id.player_container), slide.playerContainer);
        page.findViewById(R.id.full_screen_button).performClick();
        Intent youTube = next(slide);
        assertEquals(YouTubeVideo.class.getName(), youTube.getComponent().getClassName());
        assertEquals("dQw4w9WgXcQ", youTube.getStringExtra("videoid"));
        assertEquals("AIzaStubYoutubeKey", youTube.getStringExtra("youtubekey"));
        ImageView timeFramed = (ImageView) thumbnails.get(1);
        // The logo resource is the placeholder until the thumbnail has loaded.
        waitFor(() -> shadowOf(timeFramed.getDrawable()).getCreatedFromResId() != R.drawable.logo); // the thumbnail loads
        assertNotEquals(R.drawable.logo, shadowOf(timeFramed.getDrawable()).getCreatedFromResId());
        timeFramed.performClick();
        Intent frames = next(slide);
        assertEquals(YouTubeVideoTimeFrame.class.getName(), frames.getComponent().getClassName());
        // The content extra carries the element as JSON; its first time frame starts at 30000 ms,
        // which is 30 s.
        assertEquals(30000, ContentElement.fromJson(frames.getStringExtra("content")).getVideoTimeFrames().get(0).getStartTimeMilliSec());

        // Only one download row is visible on this page; the others stay hidden.
        View download = all(page, R.id.download_layout).stream().filter(v -> v.getVisibility() == View.VISIBLE).findFirst().get();
        download.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to download this video?", ((TextView) shadowOf(ask).getView().findViewById(R.id.dialog_message)).getText().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ImageView icon = download.findViewById(R.id.download_icon);
        // The icon turns to the delete icon once the video file is saved.
        waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.ic_delete_grey);
        File video = new File(LessonCommon.getLessonPath(1) + "fraction_video.mp4");
        // The saved file is the 20-byte body the test server returns.
        assertEquals(20, video.length());
        thumbnails.get(2).performClick();
        // The downloaded video plays from its local path in VideoPlayerActivity rather than from
        // the network.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, next(slide)).setup().get();
        ShadowVideoView videoView = shadowOf((VideoView) player.findViewById(R.id.video_player_view));
        assertEquals(video.getPath(), videoView.getVideoPath());
        assertEquals(ShadowVideoView.START, videoView.getCurrentVideoState());

        thumbnails.get(3).performClick();
        // A Vimeo video opens in a WebView loading the player URL with autoplay.
        WebPlayerActivity vimeo = Robolectric.buildActivity(WebPlayerActivity.class, next(slide)).setup().get();
        assertEquals("https://player.vimeo.com/video/76979871?autopause=0&autoplay=1",
                shadowOf((WebView) vimeo.findViewById(R.id.webView)).getLastLoadedUrl());

        File audio = new File(LessonCommon.getLessonPath(1) + "fraction_intro.mp3");
        // ShadowMediaPlayer needs media info registered for a data source before it can prepare
        // it; 60000 ms leaves room for the 10-second skips.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(audio)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Collects each MediaPlayer that is created, so the test can inspect the one the service
        // plays.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(mp));
        // The service is created directly; tap() hands it each intent the buttons send.
        PlayAudioService service = Robolectric.buildService(PlayAudioService.class).create().get();
        ImageView play = page.findViewById(R.id.dynamic_audio_play_pause);
        tap(play, service);
        assertTrue(players.get(0).isPlaying());
        assertEquals(R.mipmap.ic_audio_play_pause_enabled, shadowOf(play.getDrawable()).getCreatedFromResId());
        // A second tap pauses, and the icon returns to its idle form.
        tap(play, service);
        assertFalse(players.get(0).isPlaying());
        assertEquals(R.mipmap.ic_audio_play_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        // Resumes playback before seeking, so forward moves from 0 to 10000 and rewind goes back
        // to 0.
        tap(play, service);
        tap(page.findViewById(R.id.dynamic_audio_forward_10sec), service);
        assertEquals(10000, players.get(0).getCurrentPosition());
        tap(page.findViewById(R.id.dynamic_audio_rewind_10sec), service);
        assertEquals(0, players.get(0).getCurrentPosition());
        tap(page.findViewById(R.id.dynamic_audio_stop), service);
        // Stop ends the player, which is State.END, and resets the play icon.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertEquals(R.mipmap.ic_audio_play_pause, shadowOf(play.getDrawable()).getCreatedFromResId());

        thumbnails.get(0).performClick();
        Intent pdf = next(slide);
        // The PDF opens through ACTION_VIEW on a content URI, with read permission granted to the
        // viewer.
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        assertEquals("content://com.brinovik.agcourse.provider/agcourses/Lessons/lessonpack_1/fraction_notes.pdf", pdf.getData().toString());
        assertTrue((pdf.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Queries the provider the way a viewer app would; the name and size must match the lesson
        // file.
        try (Cursor c = app.getContentResolver().query(pdf.getData(), null, null, null, null)) { // the viewer app's view of the file
            assertTrue(c.moveToFirst());
            assertEquals("fraction_notes.pdf", c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(new File(LessonCommon.getLessonPath(1) + "fraction_notes.pdf").length(), c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void timedTestLeftEarlyResumesWithTheTimeLeftAndCanBeSubmittedBeforeTime() throws Exception {
        LessonTestSupport.login("ravi@example.com", "ravi123"); // ravi's lessons are shared by students: one logs in
        SlideActivity test = openElement(2, "Shapes and Patterns", 202);
        slide(test, 2021).findViewById(R.id.option_c).performClick();
        // Two minutes pass after the first answer, before the user leaves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        test.onBackPressed();
        assertTrue(test.isFinishing());
        // Resumes the elements page that tapElement paused, as returning to it would.
        elementsPage.resume();

        // A started test asks to continue rather than to start.
        test = tapElement(202, "Do you want to continue the test?");
        TextView timer = test.findViewById(R.id.text_timer);
        // Ten minutes minus two leaves 08:00; the pattern allows the seconds the clock ticks past
        // that mark.
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("Remaining Time: 00:07:5\\d")); // 2 of 10 minutes spent
        // The first Next moves to the last slide; the second Next, now labelled submit, asks to
        // finish the test.
        test.findViewById(R.id.next_button).performClick();
        idle();
        test.findViewById(R.id.next_button).performClick();
        AlertDialog finish = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Finish Test", shadowOf(finish).getTitle().toString());
        finish.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Only the first slide was answered, so 5 of 10 marks gives 50%.
        assertEquals("Score: 50%", ((TextView) test.findViewById(R.id.text_score)).getText().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // "OK" leaves the test
        idle();
        assertTrue(test.isFinishing());

        elementsPage.resume();
        ListView elements = elementsPage.get().findViewById(R.id.course_listview);
        // The element list row at position 1 shows the score with a trailing space.
        assertEquals("50% ", ((TextView) elements.getAdapter().getView(1, null, elements).findViewById(R.id.row_module_test_score)).getText().toString());
        // A completed test opens without a question, and its navigation is hidden.
        SlideActivity done = tapElement(202, null);
        String completed = ((TextView) done.findViewById(R.id.text_timer)).getText().toString();
        // The completed time is the two minutes spent plus the seconds the clock ran while
        // resuming.
        assertTrue(completed, completed.matches("Test Completed in 00:02:0\\d"));
        assertEquals(View.GONE, done.findViewById(R.id.nav_layout).getVisibility());
    }

    /** Taps an audio button and hands the intent it sends to PlayAudioService, as the system would. */
    private void tap(View button, PlayAudioService service) {
        button.performClick();
        // getNextStartedService takes the intent the click sent; the flags are 0 and the start id
        // is 1.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        // Runs what the service posts, so the button icons are updated before they are checked.
        idle();
    }

    // ---------------------------------------------------------------- the way the app gets there

    /** Syncs the courses, downloads the lesson pack from SectionLessonList and opens the element from LessonElementsPage. */
    private SlideActivity openElement(int lessonId, String lessonName, int elementId) throws Exception {
        sectionLessons = LessonTestSupport.openCourse("Mathematics Class 8");
        LessonTestSupport.download(sectionLessons, lessonId, lessonName);
        LessonTestSupport.lessonRow(sectionLessons, lessonName).findViewById(R.id.download_or_arrow_icon).performClick();
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        // The roll-number dialog may not appear; it is filled in only when it is showing.
        if (login != null && login.isShowing()) {
            ((TextView) login.findViewById(R.id.dialog_roll_number)).setText("7");
            ((TextView) login.findViewById(R.id.dialog_name)).setText("Meena");
            login.findViewById(R.id.submit_button).performClick();
        }
        // LessonElementsPage is built from the intent that SectionLessonList started.
        elementsPage = Robolectric.buildActivity(LessonElementsPage.class, next(sectionLessons)).setup();
        // Only lesson 1 opens without a start question; every other lesson used here is a test.
        return tapElement(elementId, lessonId == 1 ? null : "Do you want to start the test now?");
    }

    /** Taps the element on LessonElementsPage, answering Yes when it asks the given question, and starts its SlideActivity. */
    private SlideActivity tapElement(int elementId, String question) {
        ListView elements = elementsPage.get().findViewById(R.id.course_listview);
        // Every row with the element id is clicked; the loop goes on past the first match.
        for (int i = 0; i < elements.getAdapter().getCount(); i++)
            if (((Element) elements.getAdapter().getItem(i)).getElementId() == elementId)
                elements.performItemClick(elements.getAdapter().getView(i, null, elements), i, i);
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        // With no question expected, any dialog must be absent or closed.
        if (question == null) {
            assertTrue(asked == null || !asked.isShowing());
        } else {
            assertTrue(shadowOf(asked).getMessage().toString().startsWith(question));
            asked.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
        }
        // Builds the slides from the intent the elements page started, then pauses that page
        // because the slides now cover it.
        SlideActivity slides = Robolectric.buildActivity(SlideActivity.class, next(elementsPage.get())).setup().get();
        elementsPage.pause();
        idle();
        return slides;
    }

    private static Intent next(Activity from) {
        // Each call takes the next started intent in order, so a later call never returns the same
        // one again.
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null) throw new AssertionError("nothing started from " + from);
        return i;
    }

    /** The view of the slide page showing this slide. */
    private static View slide(SlideActivity a, int slideId) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f.getView() != null && Integer.valueOf(slideId).equals(f.getView().getTag())) return f.getView();
        throw new AssertionError("slide " + slideId + " not shown");
    }

    private static View pdfPage(SlideActivity a) {
        // Returns the first PDF fragment found.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof SlideActivityPdfFragment) return f.getView();
        throw new AssertionError("no PDF page");
    }

    private static View row(RecyclerView sheet, int position) {
        // The RecyclerView gets no real layout pass here: it scrolls, measures at 1080 wide and at
        // most 1920 high, then lays out so a view holder is bound for the position; without this
        // the lookup returns null.
        sheet.scrollToPosition(position);
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        sheet.layout(0, 0, 1080, sheet.getMeasuredHeight());
        return sheet.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        // Walks the tree root first, then each child in order, so the list follows the order of
        // the layout.
        if (root.getId() == id) found.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i), id));
        return found;
    }

    /**
     * The answers the replacement server holds for a test element once its submission has arrived: slide id to slide_response.
     * An answer whose earlier sync was still running at submit time goes up with the course's Sync button.
     */
    private Map<Integer, JsonObject> serverAnswersOnceSubmitted(int lessonId, int elementId) throws InterruptedException {
        // Index 0 holds the newest fetch; a list is used because the lambda cannot reassign a
        // local variable.
        List<Map<Integer, JsonObject>> last = new ArrayList<>();
        waitFor(() -> {
            last.add(0, serverAnswers(lessonId, elementId));
            // Submission has arrived when there are responses and every slide shows attempt_count
            // 1; an empty map means nothing has arrived yet.
            boolean submitted = !last.get(0).isEmpty() && last.get(0).values().stream().allMatch(r -> r.get("attempt_count").getAsInt() == 1);
            // Pressing Sync uploads answers whose earlier sync was still running at submit time.
            if (!submitted) sectionLessons.findViewById(R.id.sync).performClick();
            return submitted;
        });
        return last.get(0);
    }

    private Map<Integer, JsonObject> serverAnswers(int lessonId, int elementId) {
        Map<Integer, JsonObject> m = new HashMap<>();
        try {
            // getMyResponse returns JSON whose data.responsepack is the URL of a zip of response
            // files.
            JsonObject r = json(HTTP.newCall(new Request.Builder().url(base + "/Lessonapi/getMyResponse.json?lesson_id=" + lessonId)
                    .header("token", new SharedPreferenceHelper(app).get_AGC_TOKEN()).build()).execute().body().string());
            byte[] zip = HTTP.newCall(new Request.Builder().url(r.getAsJsonObject("data").get("responsepack").getAsString()).build())
                    .execute().body().bytes();
            try (ZipInputStream z = new ZipInputStream(new ByteArrayInputStream(zip))) {
                // Each file entry holds user_responses; a later entry for the same slide
                // overwrites an earlier one in the map.
                for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                    if (e.isDirectory()) continue;
                    for (JsonElement ur : json(new String(z.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray("user_responses"))
                        if (ur.getAsJsonObject().get("element_id").getAsInt() == elementId)
                            for (JsonElement s : ur.getAsJsonObject().getAsJsonArray("student_response"))
                                m.put(s.getAsJsonObject().get("slide_id").getAsInt(), s.getAsJsonObject().getAsJsonObject("slide_response"));
                }
            }
        } catch (java.io.IOException e) {
            // An I/O failure becomes an AssertionError because the BooleanSupplier in waitFor
            // cannot throw checked exceptions.
            throw new AssertionError(e);
        }
        return m;
    }

    private static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    private static void idle() {
        // Runs main-looper tasks that are due now, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for calls on OkHttp threads, running what they post to the main thread. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        LessonTestSupport.waitFor(done);
        // The condition is evaluated once more after waiting, so a timeout fails the test;
        // suppliers must tolerate this extra call, which in serverAnswersOnceSubmitted means one
        // more fetch.
        assertTrue("timed out", done.getAsBoolean());
    }
}

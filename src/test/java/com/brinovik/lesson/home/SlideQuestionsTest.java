/*
 * End-to-end tests of question slides in SlideActivity. Each test starts from a fresh login, opens
 * course "Mathematics Class 8" from the course list, downloads a lesson pack, taps an element and
 * answers its slides the way a user would. Results are checked on three sides: the SlideResponse
 * row in LessonDatabaseManager (attempts, coins, first answer), the coin total in
 * SharedPreferenceHelper, and the response pack the server returns. The helpers at the end turn
 * gestures into view calls: pager swipes, list item clicks, touch taps, and long-press drags on
 * the puzzle grid. They idle the main looper so that posted work lands before the next assertion.
 */
package com.brinovik.lesson.home;

import static com.brinovik.lesson.home.LessonTestSupport.*;
import static org.junit.Assert.*;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brinovik.TestServer;
import com.brinovik.agcourse.AGCourseApp;
import com.brinovik.agcourse.R;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.lesson.general.LessonConstants;
import com.brinovik.lesson.general.ProgressDownloader;
import com.brinovik.lesson.lessonmodel.BookmarkAdminAttributes;
import com.brinovik.lesson.lessonmodel.BookmarkAdminTopic;
import com.brinovik.lesson.lessonmodel.BookmarkOuterList;
import com.brinovik.lesson.lessonmodel.SlideResponse;
import com.brinovik.lesson.localstorage.LessonDatabaseManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;


/** Question slides in SlideActivity, reached as the user reaches them: course list, lesson download, element tap. */
@RunWith(RobolectricTestRunner.class)
public class SlideQuestionsTest {
    /**
     * Opened fresh in freshInstall after login, so it reads the database the login left behind.
     */
    private LessonDatabaseManager db;
    private SharedPreferenceHelper prefs;

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @After
    public void letCallsFinish() throws Exception {
        LessonTestSupport.settle();
    }

    /**
     * Resets ProgressDownloader's static state before logging in, because static fields outlive a
     * single test and would otherwise carry an earlier test's download into this one.
     */
    @Before
    public void freshInstall() throws Exception {
        // a new install (LessonTestSupport.login clears storage, database and prefs); the download flag starts over
        ProgressDownloader.setStaticVariables(false, -1, 0);
        login("asha@example.com", "asha123");
        db = new LessonDatabaseManager(RuntimeEnvironment.getApplication());
        prefs = new SharedPreferenceHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void singleChoiceWrongThenRightFillUpInToleranceAndStaticContent() throws Exception {
        // The first slide is a single-choice question. An empty confirm only warns; a wrong first
        // answer offers a paid retry; and a right second answer closes the slide. The fill-up
        // slide after it accepts a value inside its tolerance, and a reading slide has no confirm
        // button.
        LessonElementsPage lesson = downloadAndOpen(1, "Fractions");
        SlideActivity slides = openElement(lesson, "Fraction exercise");

        View scq = page(slides, 0);
        scq.findViewById(R.id.confirm_button).performClick();
        assertEquals("Please select any option to confirm", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));
        scq.findViewById(R.id.option_a).performClick();
        scq.findViewById(R.id.confirm_button).performClick();
        waitForSync(db); // a change made while its row is being sent waits for the next sync, so each step is let through
        assertEquals(View.VISIBLE, scq.findViewById(R.id.resubmission_layout).getVisibility());
        assertEquals("Your answer A is wrong\n" + LessonConstants.LN_STRING_INVEST_COIN, text(scq.findViewById(R.id.resubmit_line2)));
        scq.findViewById(R.id.try_again).performClick();
        waitForSync(db);
        scq.findViewById(R.id.option_b).performClick();
        scq.findViewById(R.id.confirm_button).performClick();
        idle();
        assertEquals("Your first answer A was wrong\nYour second answer B is correct", text(scq.findViewById(R.id.answeredcmt)));
        // Type 1, two attempts and 3 coins, with the first answer A kept in the row even though B
        // was right.
        assertStored(slides, 1021, 1, 2, 3, "A");
        assertEquals(3, prefs.get_USER_STAT_TOTAL_LESSON_COINS()); // -1 to retry, +4 back with the right second answer

        View fillUp = show(slides, 1);
        ((TextView) fillUp.findViewById(R.id.answer_edit)).setText("0.755"); // not 0.75, but inside 0.74..0.76
        fillUp.findViewById(R.id.confirm_button).performClick();
        idle();
        assertEquals("Your answer 0.755 is correct", text(fillUp.findViewById(R.id.answeredcmt)));
        assertStored(slides, 1022, 3, 1, 5, "0.755");
        // The 3 coins from the first slide plus the 5 this answer earned give 8.
        assertEquals(8, prefs.get_USER_STAT_TOTAL_LESSON_COINS());
        waitForSync(db);

        slides.finish();
        SlideActivity reading = openElement(lesson, "What is a fraction");
        View content = page(reading, 0);
        assertEquals(View.GONE, content.findViewById(R.id.confirm_button_layout).getVisibility());
        assertEquals("A fraction is a part of a whole.", text(content.findViewById(R.id.question_container)));
        // Only opening the reading slide marks it done, so the completion array for id 101 holds a
        // single true.
        assertEquals("[true]", db.getElementCompletionArrayFromDB(reading.mLessonStudentMappingId, 101).toString());
    }

    @Test
    public void mathsContentIsTypesetByKatexFromTheAppsAssets() throws Exception {
        View content = page(openElement(downloadAndOpen(1, "Fractions"), "What is a fraction"), 0);
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf((WebView) content.findViewById(R.id.dynamic_mathview)).getLastLoadDataWithBaseURL();
        assertEquals("file:///android_asset/", loaded.baseUrl);
        for (String file : new String[] {"katex/katex.min.css", "katex/katex.min.js", "katex/auto-render.js"}) {
            assertTrue(file, loaded.data.contains("\"" + file + "\""));
            RuntimeEnvironment.getApplication().getAssets().open(file).close(); // packed into the APK's assets by the build
        }
        // The body's onload calls renderMathInElement, so the \( \) LaTeX is typeset only after
        // the page and its scripts have loaded.
        assertTrue(loaded.data.contains("text-align:left\" onload=\"renderMathInElement(document.body)\">\\(\\frac{1}{2} + \\frac{1}{4} = \\frac{3}{4}\\)</body>"));
    }

    @Test
    public void twoOptionsMultiMixMatrixPuzzleAndMixAndMatch() throws Exception {
        LessonElementsPage shapes = downloadAndOpen(2, "Shapes and Patterns");
        SlideActivity puzzles = openElement(shapes, "Puzzles");
        View puzzle = page(puzzles, 0);
        RecyclerView grid = puzzle.findViewById(R.id.recycler_view);
        MatrixPuzzleGridAdapter cells = cells(grid);
        int turned = cells.getmItem(1).getAnsAngle() != 270 ? 1 : 2; // one cell stays crooked, so the shuffle is never solved by chance
        int angle = cells.getmItem(turned).getAnsAngle();
        tap(grid, turned);
        // Each tap turns a cell a quarter turn, so an angle of 180 becomes 270 and one of 270
        // wraps to 0 through the modulo.
        assertEquals((angle + 90) % 360, (int) grid.findViewHolderForAdapterPosition(turned).itemView.findViewById(R.id.item_img).getRotation());
        int second = cells.getmItem(2).getAnsIndex(), third = cells.getmItem(3).getAnsIndex();
        drag(grid, 2, 3);
        // A drag from cell 2 onto cell 3 swaps their answer indices, so the pair reads back in
        // reverse order.
        assertEquals(third + " " + second, cells.getmItem(2).getAnsIndex() + " " + cells.getmItem(3).getAnsIndex());
        puzzle.findViewById(R.id.hint_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // A fresh install starts with too few coins for a hint, so it is refused and the stored
        // total stays at 0.
        assertEquals(LessonConstants.MATRIX_PUZZLE_HINT_INSUFFICIENT_COINS, ShadowToast.getTextOfLatestToast()); // a hint costs 10 coins
        puzzles.finish();

        SlideActivity exercise = openElement(downloadAndOpen(1, "Fractions"), "Fraction exercise");
        View twoOptions = show(exercise, 2);
        twoOptions.findViewById(R.id.opALayout).performClick(); // "True": 4/8 is 1/2
        twoOptions.findViewById(R.id.confirm_button).performClick();
        idle();
        assertEquals("Your answer is correct", text(twoOptions.findViewById(R.id.answeredcmt)));
        assertStored(exercise, 1023, 4, 1, 5, "A");

        ViewGroup statements = show(exercise, 3).findViewById(R.id.statements_container);
        statements.getChildAt(0).findViewById(R.id.radio_butt1).performClick(); // 2/6 equals 1/3: true
        ((Spinner) statements.getChildAt(1).findViewById(R.id.spinner)).setSelection(1); // the larger: 2/3
        ((TextView) statements.getChildAt(2).findViewById(R.id.answer_edit)).setText("11"); // 3/4 of 16 is 12
        ((TextView) statements.getChildAt(3).findViewById(R.id.answer_edit)).setText("Half");
        idle();
        page(exercise, 3).findViewById(R.id.confirm_button).performClick();
        idle();
        String labels = "";
        for (int i = 0; i < 4; i++) labels += text(statements.getChildAt(i).findViewById(R.id.ans_status_label)) + "|";
        assertEquals("Your answer is correct|Your answer is correct|Your answer is wrong\nCorrect Ans: 12|Your answer is correct|", labels);
        assertStored(exercise, 1024, 5, 1, 6, null); // 2 coins for each right statement
        // 5 coins from the two-option slide plus 6 from the statements give 11.
        assertEquals(11, prefs.get_USER_STAT_TOTAL_LESSON_COINS());
        exercise.finish();

        puzzles = openElement(shapes, "Puzzles"); // the grid comes back as it was left
        puzzle = page(puzzles, 0);
        grid = puzzle.findViewById(R.id.recycler_view);
        cells = cells(grid);
        assertEquals(third + " " + second, cells.getmItem(2).getAnsIndex() + " " + cells.getmItem(3).getAnsIndex());
        puzzle.findViewById(R.id.hint_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The hint pins the first loose cell among 1 to 3 in its answer place and shows its pin
        // icon. The 10 coins it costs leave 1 in the total.
        int pinned = cells.getmItem(1).isPinPosition() ? 1 : cells.getmItem(2).isPinPosition() ? 2 : 3; // the first loose cell, put in place
        assertEquals(pinned, cells.getmItem(pinned).getAnsIndex());
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(pinned).itemView.findViewById(R.id.pin_icon).getVisibility());
        assertEquals(1, prefs.get_USER_STAT_TOTAL_LESSON_COINS());
        puzzle.findViewById(R.id.hint_button).performClick();
        idle();
        // A second hint on the same puzzle is refused outright.
        assertEquals(LessonConstants.MATRIX_PUZZLE_HINT_NOT_ALLOWED_MESSAGE, ShadowToast.getTextOfLatestToast());
        // p and q are the two cells of 1 to 3 that the hint did not pin: pinned 1 gives 2 and 3,
        // pinned 2 gives 1 and 3, pinned 3 gives 1 and 2.
        int p = pinned == 1 ? 2 : 1, q = pinned == 3 ? 2 : 3;
        // With one cell pinned, p and q are the only places left, so one swap puts both in place
        // when p is wrong.
        if (cells.getmItem(p).getAnsIndex() != p) drag(grid, p, q);
        // Taps needed to bring p upright: an angle of 90 takes (360-90)/90 = 3 taps, and an angle
        // of 0 gives 4 % 4 = 0.
        for (int i = (360 - cells.getmItem(p).getAnsAngle()) / 90 % 4; i > 0; i--) tap(grid, p);
        // Without the modulo, an upright q gets four taps, a full turn that leaves it upright.
        for (int i = (360 - cells.getmItem(q).getAnsAngle()) / 90; i > 0; i--) tap(grid, q);
        assertEquals("Completed", text(puzzle.findViewById(R.id.completion_status)));
        assertStored(puzzles, 2011, 6, 1, 10, null); // 20 for solving, less the hint
        // The stored row keeps 10, but the total climbs from 1 to 21 by the full 20, since the
        // hint's cost was taken from the total when it was bought.
        assertEquals(21, prefs.get_USER_STAT_TOTAL_LESSON_COINS());

        View match = show(puzzles, 1);
        grid = match.findViewById(R.id.recycler_view);
        cells = cells(grid);
        // Cell 1 is swapped with whichever of 3 or 5 holds answer 1, so that only 3 and 5 can
        // still be out of place.
        if (cells.getmItem(1).getAnsIndex() != 1) drag(grid, 1, cells.getmItem(3).getAnsIndex() == 1 ? 3 : 5);
        if (cells.getmItem(3).getAnsIndex() != 5) drag(grid, 3, 5); // Triangle right, Square and Pentagon swapped
        match.findViewById(R.id.confirm_button).performClick();
        idle();
        assertEquals("Show Answer", text(match.findViewById(R.id.confirm_button)));
        assertEquals("true false false", cells.getmItem(1).isCorrect() + " " + cells.getmItem(3).isCorrect() + " " + cells.getmItem(5).isCorrect());
        assertStored(puzzles, 2012, 7, 1, 2, null); // 2 coins for the one right pair
        // After grading, the button reads "Show Answer", and a second press marks the slide
        // Completed.
        match.findViewById(R.id.confirm_button).performClick();
        idle();
        assertEquals("Completed", text(match.findViewById(R.id.completion_status)));
        waitForSync(db);
    }

    @Test
    public void answersGivenOfflineStayQueuedAndAreSentWithTheNextOne() throws Exception {
        SlideActivity quiz = openElement(downloadAndOpen(3, "Revision Test"), "Quick quiz");
        ShadowConnectivityManager connectivity = shadowOf(quiz.getSystemService(ConnectivityManager.class));
        NetworkInfo network = quiz.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        connectivity.setActiveNetworkInfo(null);
        View twoOptions = page(quiz, 0);
        twoOptions.findViewById(R.id.opALayout).performClick(); // "True", but 0.5 < 3/4
        twoOptions.findViewById(R.id.confirm_button).performClick();
        idle();
        assertEquals("Your answer is wrong", text(twoOptions.findViewById(R.id.answeredcmt)));
        assertStored(quiz, 3021, 4, 1, 0, "A");
        assertEquals(3021, db.getUnsyncdResponseFromDB(quiz.mElementStudentMappingId).get(0).getSlideId());

        // The network info saved before going offline is put back, so the app sees a connection
        // again.
        connectivity.setActiveNetworkInfo(network);
        View scq = show(quiz, 1);
        scq.findViewById(R.id.option_b).performClick(); // a circle, but it is the square
        scq.findViewById(R.id.confirm_button).performClick();
        waitForSync(db);
        // Show answer gives up the second try, and the server then records attempt_count -1 and 0
        // coins for that slide.
        scq.findViewById(R.id.show_answer).performClick(); // no second try
        idle();
        assertEquals("Your Answer: B", text(scq.findViewById(R.id.answered)));
        assertEquals("Correct Answer: A", text(scq.findViewById(R.id.comment)));
        waitForSync(db);
        Map<Integer, JsonObject> stored = serverAnswers(3, 302);
        assertEquals("A", stored.get(3021).get("userans_attempt1").getAsString());
        assertEquals(1, stored.get(3021).get("attempt_count").getAsInt());
        assertEquals("B", stored.get(3022).get("userans_attempt1").getAsString());
        assertEquals(-1, stored.get(3022).get("attempt_count").getAsInt());
        assertEquals(0, stored.get(3022).get("coins_earned").getAsInt());
    }

    @Test
    public void bookmarkASlideFromItsIconThenOpenEditAndDeleteItFromTheCourseList() throws Exception {
        SectionLessonList course = openCourse("Mathematics Class 8");
        download(course, 1, "Fractions");
        SlideActivity slides = openElement(openLesson(course, "Fractions"), "Fraction exercise");
        ImageView icon = show(slides, 1).findViewById(R.id.bookmark_icon);
        icon.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Add Bookmark", text(dialog.findViewById(R.id.dialog_title)));
        ((TextView) dialog.findViewById(R.id.bookmark_topic)).setText("Decimals");
        ((TextView) dialog.findViewById(R.id.bookmark_title)).setText("Three quarters");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The icon is swapped to the filled bookmark as soon as the dialog's positive button is
        // clicked.
        assertEquals(R.mipmap.ic_bookmark_filled, shadowOf(icon.getDrawable()).getCreatedFromResId());

        ExpandableListView list = bookmarkList(course); // under its topic, and in the date view under today
        assertNotNull(row(list, R.id.bookmark_section_title, "Decimals"));
        ((Switch) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.switcher)).setChecked(true);
        idle();
        assertNotNull(row(list, R.id.bookmark_section_title, GroupCommon.getDate(System.currentTimeMillis())));
        assertNotNull(row(list, R.id.lhs_title, "Decimals"));
        // Tapping the title starts LessonElementsPage, which in turn starts SlideActivity at the
        // bookmarked pager position 1.
        row(list, R.id.rhs_title, "Three quarters").findViewById(R.id.rhs_title).performClick();
        LessonElementsPage lesson = Robolectric.buildActivity(LessonElementsPage.class, shadowOf(course).getNextStartedActivity()).setup().get();
        slides = Robolectric.buildActivity(SlideActivity.class, shadowOf(lesson).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(1, ((ViewPager) slides.findViewById(R.id.fragment_pager)).getCurrentItem());

        icon = page(slides, 1).findViewById(R.id.bookmark_icon);
        icon.performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Three quarters", text(dialog.findViewById(R.id.bookmark_title)));
        // The topic field's suggestions offer the topic saved earlier, while the title field shows
        // the saved title.
        assertEquals("Decimals", ((AutoCompleteTextView) dialog.findViewById(R.id.bookmark_topic)).getAdapter().getItem(0));
        ((TextView) dialog.findViewById(R.id.bookmark_title)).setText("0.75");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(row(bookmarkList(course), R.id.rhs_title, "0.75"));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.close_button).performClick();

        icon.performClick();
        // Deleting resets the icon to the empty star, and the course button then only shows a
        // toast.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bm_delete_button).performClick();
        assertEquals(android.R.drawable.btn_star_big_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
        course.findViewById(R.id.profile).performClick();
        assertEquals("No bookmarks available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookmarkGroupsAndTheCourseAdminTopicsReadBackAsSaved() {
        // The JSON is parsed straight into the models, with no database or server involved.
        BookmarkOuterList group = BookmarkOuterList.fromJson("{\"outer_label\":\"Decimals\",\"bookmark_innerlists\":[{\"inner_label\":\"Three quarters\"}]}");
        assertEquals("Decimals", group.getOuterLabel());
        assertEquals("Three quarters", group.getBookmarkInnerLists().get(0).getInnerLabel());

        // Topics are read back for course 1 in the order they were stored, so index 1 is the
        // second topic.
        db.addCourseBookmarkAttributes(1, BookmarkAdminAttributes.fromJson(
                "{\"last_updated\":5,\"bookmark_admin_topics\":[{\"id\":7,\"topic\":\"Decimals\"},{\"id\":9,\"topic\":\"Ratios\"}]}"));
        BookmarkAdminTopic ratios = db.getBookmarkAdminTopics(1).get(1);
        assertEquals(9, ratios.getId());
        assertEquals("Ratios", ratios.getTopic());
    }

    // ---------------------------------------------------------------- the way the app gets there

    /** Opens course 1 from the synced course list, downloads the lesson pack and opens the lesson. */
    private static LessonElementsPage downloadAndOpen(int lessonId, String lessonName) throws Exception {
        // Each call opens a new SectionLessonList, so lessons from different calls come from
        // separate course screens.
        SectionLessonList course = openCourse("Mathematics Class 8");
        download(course, lessonId, lessonName);
        return openLesson(course, lessonName);
    }

    /** Taps the element on LessonElementsPage and starts the SlideActivity it asks for. */
    private static SlideActivity openElement(LessonElementsPage lesson, String elementName) {
        // The row is found by its element name. performItemClick runs the list's click listener,
        // and the started intent is then built into a real SlideActivity.
        ListView elements = lesson.findViewById(R.id.course_listview);
        View row = row(elements, R.id.row_module_item, elementName);
        elements.performItemClick(row, elements.getPositionForView(row), 0);
        SlideActivity slides = Robolectric.buildActivity(SlideActivity.class, shadowOf(lesson).getNextStartedActivity()).setup().get();
        idle();
        return slides;
    }

    /** The view of the slide at this position of the pager. */
    private static View page(SlideActivity slides, int position) {
        ViewPager pager = slides.findViewById(R.id.fragment_pager);
        // instantiateItem returns the fragment the adapter holds for that position, so its view is
        // read without changing the current page.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /** Swipes to the slide. */
    private static View show(SlideActivity slides, int position) {
        ((ViewPager) slides.findViewById(R.id.fragment_pager)).setCurrentItem(position);
        // The swipe creates and shows the fragment through posted work, so the looper is idled
        // before the view is looked up.
        idle();
        return page(slides, position);
    }

    /** Taps the course's bookmarks button and returns the list its dialog shows. */
    private static ExpandableListView bookmarkList(SectionLessonList course) throws InterruptedException {
        // The button opens an AlertDialog whose list fills asynchronously, so waitFor polls until
        // it has at least one row.
        course.findViewById(R.id.profile).performClick();
        ExpandableListView list = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bookmark_list);
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /**
     * Reads the row by the activity's element mapping id, the slide id and the slide type. A null
     * firstAnswer skips the answer check, which suits slides whose answer is not one value, such
     * as statements and puzzles.
     */
    private void assertStored(SlideActivity slides, int slideId, int slideType, int attempts, int coins, String firstAnswer) {
        SlideResponse r = db.getResponseFromDB(slides.mElementStudentMappingId, slideId, slideType);
        assertEquals(attempts, r.getAttemptCount());
        assertEquals(coins, r.getCoinsEarned());
        if (firstAnswer != null) assertEquals(firstAnswer, r.getAttempt1Ans());
    }

    /** The slide responses the replacement server holds for an element, by slide id, from the pack the app restores answers from. */
    private Map<Integer, JsonObject> serverAnswers(int lessonId, int elementId) throws Exception {
        // Asks the server for the lesson's response pack URL using the stored token. That URL is
        // the zip the test then reads.
        String pack = AGCourseApp.getLessonRestClient().getRestService().getLessonResponse(prefs.get_AGC_TOKEN(), lessonId).execute()
                .body().getGetLessonResponseAPIResponseData().getFileURL();
        Map<Integer, JsonObject> answers = new HashMap<>();
        // Each file in the zip is parsed as JSON, and only the user_responses entries for
        // elementId are kept, mapping slide_id to slide_response. A slide id met twice keeps the
        // entry read last.
        try (ZipInputStream zip = new ZipInputStream(new URL(pack).openStream())) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; )
                if (!e.isDirectory()) for (JsonElement user : JsonParser.parseString(new String(zip.readAllBytes(), UTF_8)).getAsJsonObject().getAsJsonArray("user_responses"))
                    if (user.getAsJsonObject().get("element_id").getAsInt() == elementId) for (JsonElement slide : user.getAsJsonObject().getAsJsonArray("student_response"))
                        answers.put(slide.getAsJsonObject().get("slide_id").getAsInt(), slide.getAsJsonObject().getAsJsonObject("slide_response"));
        }
        return answers;
    }

    private static MatrixPuzzleGridAdapter cells(RecyclerView grid) {
        // The grid's adapter is wrapped by the drag library's adapters, so the
        // MatrixPuzzleGridAdapter is found by unwrapping them.
        return WrapperAdapterUtils.findWrappedAdapter(grid.getAdapter(), MatrixPuzzleGridAdapter.class);
    }

    private static void touch(RecyclerView grid, int action, int position, long downTime) {
        View cell = grid.findViewHolderForAdapterPosition(position).itemView;
        // The event lands at the cell's centre in grid coordinates. Passing the same downTime ties
        // a down, move and up into one gesture.
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f, 0);
        grid.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void tap(RecyclerView grid, int position) {
        // Down and up share one time with no delay between them, so the grid reads them as a tap
        // rather than a long press.
        long down = SystemClock.uptimeMillis();
        touch(grid, MotionEvent.ACTION_DOWN, position, down);
        touch(grid, MotionEvent.ACTION_UP, position, down);
        idle();
    }

    /** Long press on one cell, move onto another and let go; frames run on a 16 ms clock while dragging. */
    private static void drag(RecyclerView grid, int from, int to) {
        // Frames are paused and set to a 16 ms delay, so the idleFor calls below advance the drag
        // frame by frame instead of all at once.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        long down = SystemClock.uptimeMillis();
        touch(grid, MotionEvent.ACTION_DOWN, from, down);
        // The press is held for 300 ms of looper time before moving, and for 100 ms on the target
        // before letting go.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        touch(grid, MotionEvent.ACTION_MOVE, to, down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        touch(grid, MotionEvent.ACTION_UP, to, down);
        idle();
        // Frames are unpaused again, so the idle calls after a drag run frames as usual.
        ShadowChoreographer.setPaused(false);
    }

    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        // Follows first children down to the first TextView and returns "" when none is found, so
        // containers whose text sits in a child can be compared directly.
        return v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0 ? text(((ViewGroup) v).getChildAt(0)) : "";
    }

    private static void idle() {
        // Advancing the looper a full simulated second also runs delayed posts due within that
        // time, not just the ones ready now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}

/*
 * Robolectric tests that open a downloaded pack from FlashPackList in CardActivity and check the
 * card counter, the visible card face and where a later visit resumes. Each test logs in,
 * downloads a pack and builds the activity from the intent that tapping the pack produced. It then
 * moves through the cards with the next, flip and shown helpers, which run the main looper by hand
 * so that clicks, scrolls and animations take effect. After destroying the activity, the test
 * reads FlashPackDatabaseManager for the stored position and builds a second activity from the
 * same intent to see what a reopen shows.
 */
package com.brinovik.modules;

import static com.brinovik.modules.ModulesTestSupport.download;
import static com.brinovik.modules.ModulesTestSupport.login;
import static com.brinovik.modules.ModulesTestSupport.openPackList;
import static com.brinovik.modules.ModulesTestSupport.tapPack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brinovik.TestServer;
import com.brinovik.lesson.home.LessonTestSupport;
import com.brinovik.agcourse.R;
import com.brinovik.modules.custompager.FlashViewPager;
import com.brinovik.modules.flashcards.CardActivity;
import com.brinovik.modules.flashpack.FlashPackList;
import com.brinovik.modules.localstorage.FlashPackDatabaseManager;
import com.brinovik.modules.modulesmodel.MatrixData;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CardActivityTest {

    /**
     * The server is started once for the class, so both tests talk to the same TestServer.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @After
    public void letCallsFinish() throws Exception {
        // Background calls are let to finish after every test, so one test's pending replies
        // cannot land in the next.
        LessonTestSupport.settle();
    }

    /** A static pack shows its instruction card and cards; a tap flips, the counter moves on, a reopen resumes. */
    @Test
    public void staticPackFlipsMovesOnAndResumes() throws Exception {
        login("asha@example.com", "asha123");
        FlashPackList list = openPackList(1, "Mathematics");
        download(list, 1, "Fraction basics");
        Intent intent = tapPack(list, "Fraction basics");
        assertEquals(CardActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("packid", 0));

        ActivityController<CardActivity> first = Robolectric.buildActivity(CardActivity.class, intent).setup();
        CardActivity cards = first.get();
        assertEquals("Fraction basics", text(cards, R.id.action_title));
        assertEquals("4", text(cards, R.id.action_right_icon));   // instruction card + 3 cards
        assertTrue(cards.findViewById(R.id.view_pager).getTop() >= cards.findViewById(R.id.actionbar).getBottom());
        assertTrue(cards.findViewById(R.id.action_right_icon).getLeft() >= cards.findViewById(R.id.action_title).getRight());
        assertEquals("Tap a card to flip it. Swipe up for the next card.", shown(cards));

        // The counter counts down: it shows 4 on the instruction card, 3 on the first real card
        // and 2 on the second.
        next(cards);
        assertEquals("3", text(cards, R.id.action_right_icon));
        assertEquals("What fraction is shaded?", shown(cards));
        flip(cards);
        assertEquals("1/2", shown(cards));
        flip(cards);
        assertEquals("What fraction is shaded?", shown(cards));

        next(cards);
        assertEquals("2", text(cards, R.id.action_right_icon));
        assertEquals("Simplify 6/8", shown(cards));
        // The position is only checked after destroy, because the test relies on leaving the
        // activity to store it.
        first.pause().stop().destroy();
        FlashPackDatabaseManager db = new FlashPackDatabaseManager(list);
        // The stored value is 1 while the pager is on its third page (the second real card), so
        // the index does not count the instruction card.
        assertEquals(1, db.getLastViewed(1));

        // reopened: no instruction card, straight back to the card the user left
        CardActivity again = Robolectric.buildActivity(CardActivity.class, intent).setup().get();
        // Reopening resumes on the same card with the same counter value, and no instruction card
        // is shown first.
        assertEquals("2", text(again, R.id.action_right_icon));
        assertEquals("Simplify 6/8", shown(again));
    }

    /** A matrix pack fills its card template from the matrix rows, in a stored random order; a finished pack starts over. */
    @Test
    public void matrixPackFillsCardsFromRows() throws Exception {
        login("asha@example.com", "asha123");
        FlashPackList list = openPackList(1, "Mathematics");
        download(list, 2, "Times tables");
        Intent intent = tapPack(list, "Times tables");
        ActivityController<CardActivity> first = Robolectric.buildActivity(CardActivity.class, intent).setup();
        CardActivity cards = first.get();
        // The instruction card comes first, so each pass through the loop below starts with next.
        assertEquals("Say the product, then flip.", shown(cards));

        // The shuffled row order is read back from the database, so the loop can expect each card
        // in the order the activity shows it, whatever the shuffle was.
        MatrixData order = new FlashPackDatabaseManager(list).getFlashPackFromDB(2).getCurrMatrixInput();
        assertEquals(3, order.getInputMatrices().size());
        HashSet<String> fronts = new HashSet<>();
        for (Map<String, String> row : order.getInputMatrices()) {
            next(cards);
            // The front is built from the row's "a" and "b" values and the back from "p". For
            // example, a=3 and b=4 give "3 x 4".
            String front = row.get("a") + " x " + row.get("b");
            assertEquals(front, shown(cards));
            flip(cards);
            assertEquals(row.get("p"), shown(cards));
            fronts.add(front);
        }
        // Comparing as a set checks that every row appears exactly once, without fixing the random
        // order.
        assertEquals(new HashSet<>(Arrays.asList("3 x 4", "6 x 7", "8 x 9")), fronts);

        // left on the last card the pack counts as done: the next visit starts over with the instruction card
        first.pause().stop().destroy();
        // Leaving on the last card stores -1 rather than an index, which is what makes the next
        // visit start over.
        assertEquals(-1, new FlashPackDatabaseManager(list).getLastViewed(2));
        CardActivity again = Robolectric.buildActivity(CardActivity.class, intent).setup().get();
        // Counter 4 means the instruction card plus the 3 cards are back.
        assertEquals("4", text(again, R.id.action_right_icon));
        assertEquals("Say the product, then flip.", shown(again));
    }

    private static String text(CardActivity a, int id) {
        // This helper only works for ids that belong to a TextView; any other view fails the cast.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The card page on screen. */
    private static Fragment page(CardActivity a) {
        FlashViewPager pager = a.findViewById(R.id.view_pager);
        // The tag has the form the platform FragmentPagerAdapter gives its pages,
        // "android:switcher:" plus view id plus item id, which assumes each item id equals its
        // position.
        return a.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + pager.getCurrentItem());
    }

    /** The text of the face on screen. */
    private static String shown(CardActivity a) {
        // Two seconds of looper time lets a pending flip or scroll finish before the face is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View face = page(a).getView().findViewById(R.id.frag_text);
        // The face must be visible, so a hidden face left behind by a flip cannot be read by
        // mistake.
        assertTrue(face.isShown());
        return ((TextView) face).getText().toString();
    }

    /** Taps the counter, which scrolls on to the next card; frames are drawn for a second as the screen would. */
    private static void next(CardActivity a) {
        a.findViewById(R.id.action_right_icon).performClick();
        // Drawing the decor view onto an offscreen 480x800 canvas runs the draw passes the scroll
        // needs to advance.
        Canvas screen = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms each is 960 ms, roughly the one second the scroll is given.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            a.getWindow().getDecorView().draw(screen);
        }
    }

    private static void flip(CardActivity a) {
        // A click on the page's container flips the card; idle runs only work already due, and
        // shown then advances the clock.
        page(a).getView().findViewById(R.id.fragment_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Drives the mix-and-match game end to end: it logs in, opens the Science pack list, downloads
 * pack 4 and opens it from the list, then plays the grid with simulated drags and taps on the
 * single action button. The grid is read as four rows of two children, with the shape at even
 * position 2*row and its answer at 2*row+1. A shape and an answer belong together when their
 * GridCardFace tags carry the same card id. The tap and drag helpers idle the main looper after
 * each input, so the label, marks and grid are current before each assertion. The second test
 * rewrites the stored pack in the local database before opening it.
 */
package com.brinovik.modules;

import static com.brinovik.modules.ModulesTestSupport.download;
import static com.brinovik.modules.ModulesTestSupport.login;
import static com.brinovik.modules.ModulesTestSupport.openPackList;
import static com.brinovik.modules.ModulesTestSupport.tapPack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brinovik.TestServer;
import com.brinovik.lesson.home.LessonTestSupport;
import com.brinovik.agcourse.R;
import com.brinovik.modules.flashpack.FlashPackList;
import com.brinovik.modules.localstorage.FlashPackDatabaseManager;
import com.brinovik.modules.mixnmatch.MixNMatchActivity;
import com.brinovik.modules.modulesmodel.GetFlashPackResponseData;
import com.brinovik.modules.modulesmodel.GridCardFace;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MixNMatchActivityTest {

    /**
     * Each shape's expected answer text. After "Show Answers", the text at 2*row must map through
     * this map to the text at 2*row+1.
     */
    private static final Map<String, String> PAIRS = new HashMap<>();

    static {
        PAIRS.put("Triangle", "3 sides");
        PAIRS.put("Square", "4 sides");
        PAIRS.put("Pentagon", "5 sides");
        PAIRS.put("Hexagon", "6 sides");
    }

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class. ModulesTestSupport.login also calls TestServer.start before
        // each login.
        TestServer.start();
    }

    @After
    public void letCallsFinish() throws Exception {
        // Runs after every test, passing or failing, so the next test begins only after
        // LessonTestSupport.settle has returned.
        LessonTestSupport.settle();
    }

    /** Drag answers to swap them, confirm marks right and wrong, show answers, try again; all right is praised. */
    @Test
    public void dragConfirmShowAnswersTryAgain() throws Exception {
        login("asha@example.com", "asha123");
        FlashPackList list = openPackList(2, "Science");
        download(list, 4, "Match the shapes");
        Intent intent = tapPack(list, "Match the shapes");
        assertEquals(MixNMatchActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views exist when
        // findViewById is called below.
        MixNMatchActivity game = Robolectric.buildActivity(MixNMatchActivity.class, intent).setup().get();
        Button action = game.findViewById(R.id.actionbutton);
        assertEquals("Match the shapes", ((TextView) game.findViewById(R.id.action_title)).getText().toString());
        assertEquals("Drag each answer next to its shape.", ((TextView) game.findViewById(R.id.instructionCardText)).getText().toString());
        assertEquals("Ready to Match", action.getText().toString());

        tap(action);
        assertEquals(View.GONE, game.findViewById(R.id.instructionScrollLayout).getVisibility());
        assertEquals("Confirm", action.getText().toString());
        GridView grid = game.findViewById(R.id.mixmatchgrid);
        // Eight children: two faces for each of the four cards.
        assertEquals(8, grid.getChildCount());

        // match every shape, then swap the answers of the first two rows back
        matchAll(grid);
        // matchAll leaves every row right. Moving the answer at position 3 onto position 1 then
        // swaps the answers of rows 0 and 1, so exactly those two rows are wrong at the next
        // confirm.
        drag(grid, 3, 1);
        tap(action);
        assertEquals("Show Answers", action.getText().toString());
        for (int row = 0; row < 4; row++) {
            // Rows 0 and 1 must carry the close mark and rows 2 and 3 the check. mark also asserts
            // that each mark is visible.
            assertEquals(row < 2 ? R.mipmap.close : R.mipmap.check, mark(grid, row));
        }

        tap(action);
        assertEquals("Try Again", action.getText().toString());
        for (int row = 0; row < 4; row++) {
            assertEquals(PAIRS.get(text(grid, 2 * row)), text(grid, 2 * row + 1));
            // The right answers are now in place. The mark stays visible only on rows 2 and 3,
            // which were already right, and is hidden on the two rows that were shown their
            // answer.
            assertEquals(row < 2 ? View.INVISIBLE : View.VISIBLE, grid.getChildAt(2 * row + 1).findViewById(R.id.grid_button).getVisibility());
        }

        tap(action);
        assertEquals("Confirm", action.getText().toString());
        assertEquals(8, grid.getChildCount());
        // "Try Again" deals again with eight children and no visible mark on the first answer, so
        // matchAll has to run again from the start.
        assertNotEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.grid_button).getVisibility());

        // all matched at the first confirm
        matchAll(grid);
        tap(action);
        // With every row right at the first confirm, the label goes straight to the praise text
        // and "Show Answers" is skipped.
        assertEquals("Good Job! Play Again", action.getText().toString());
        for (int row = 0; row < 4; row++) {
            assertEquals(R.mipmap.check, mark(grid, row));
        }
    }

    /** A pack of fewer cards than a page, whose instruction is words only, deals all its cards. */
    @Test
    public void packSmallerThanAPageWithATextOnlyInstruction() throws Exception {
        login("asha@example.com", "asha123");
        FlashPackList list = openPackList(2, "Science");
        download(list, 4, "Match the shapes");
        FlashPackDatabaseManager db = new FlashPackDatabaseManager(list);
        GetFlashPackResponseData data = db.getFlashPackFromDB(4).getFlashPackData();
        // The downloaded pack is edited in place. Card index 3 is removed and the pack size
        // lowered to 3, and the instruction's first face loses its image so only words remain. The
        // JSON is then written back for pack 4 with status 5, the stored status that download
        // waits for.
        data.getCardList().remove(3);
        data.setPackSize(3);
        data.getInstructionCard().getCardFaces().get(0).setImage(null);
        db.updateFlashPackContentAndStatusInDB(4, data.toJson(), 5, 3, 51);

        MixNMatchActivity game = Robolectric.buildActivity(MixNMatchActivity.class, tapPack(list, "Match the shapes")).setup().get();
        // The activity must not close itself for a pack smaller than a page.
        assertFalse(game.isFinishing());
        assertEquals("Drag each answer next to its shape.", ((TextView) game.findViewById(R.id.instructionCardText)).getText().toString());
        tap(game.findViewById(R.id.actionbutton));
        // Three cards with two faces each give six children.
        assertEquals(6, ((GridView) game.findViewById(R.id.mixmatchgrid)).getChildCount());
    }

    /**
     * Clicks, then drains the main looper so that work posted by the click has run before the
     * caller asserts.
     */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(GridView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.grid_text)).getText().toString();
    }

    /**
     * Returns the resource id the row's mark drawable was created from, which the test compares
     * with R.mipmap.check or R.mipmap.close. It fails first if the mark is not visible.
     */
    private static int mark(GridView grid, int row) {
        ImageButton mark = grid.getChildAt(2 * row + 1).findViewById(R.id.grid_button);
        assertEquals(View.VISIBLE, mark.getVisibility());
        return shadowOf(mark.getDrawable()).getCreatedFromResId();
    }

    /** Drags each shape's answer next to it. */
    private static void matchAll(GridView grid) {
        // Works row by row. For each row it reads the shape's card id, scans the odd positions for
        // the answer with that id and drags it into the row's answer slot. No drag happens when
        // the answer already sits in that slot.
        for (int row = 0; row < 4; row++) {
            int card = ((GridCardFace) grid.getChildAt(2 * row).getTag()).getCardId();
            for (int p = 1; p < 8; p += 2) {
                if (p != 2 * row + 1 && ((GridCardFace) grid.getChildAt(p).getTag()).getCardId() == card) drag(grid, p, 2 * row + 1);
            }
        }
    }

    /** Presses the answer at {@code from} (which starts the drag) and drops it on the answer at {@code to}. */
    private static void drag(GridView grid, int from, int to) {
        View dragged = grid.getChildAt(from);
        // The down event and event times both use the current uptime. The x and y are the centre
        // of the dragged child in grid coordinates. No ACTION_UP follows this down.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                (dragged.getLeft() + dragged.getRight()) / 2f, (dragged.getTop() + dragged.getBottom()) / 2f, 0);
        grid.dispatchTouchEvent(down);
        View target = grid.getChildAt(to);
        // The target receives started, drop and ended in that order, each with the dragged view as
        // local state, as in one complete drag.
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(dragged).build());
        }
        // Drains the main looper so that work posted by the drop handler has run before the next
        // drag or assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

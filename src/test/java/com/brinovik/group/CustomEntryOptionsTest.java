/*
 * Drives CustomEntryOptionsActivity for form (2), poll (3) and quiz (4) posts. Options pass in and
 * out through the static customEntryChoices list, which open resets. Options are added through
 * controls found inside the list view. They are removed through a long click and its confirmation
 * dialog, and the right action icon ends the screen. Results are compared as
 * "key:text:type:correct" strings. The first test checks renaming, renumbering and re-lettering
 * after removals. The second checks the validation messages, which appear as dialogs.
 */
package com.brinovik.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brinovik.agcourse.R;
import com.brinovik.group.createpost.CustomEntryOptionsActivity;
import com.brinovik.group.groupmodel.SCQElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Custom options of a form (2), poll (3) and quiz (4) post: added, edited, removed and handed back. */
@RunWith(RobolectricTestRunner.class)
public class CustomEntryOptionsTest {

    /**
     * Both fields are replaced each time open builds a new screen.
     */
    private CustomEntryOptionsActivity screen;
    private ListView list;

    @Test
    public void optionsOfEachTypeAreEditedAndReturned() {
        open(2);
        add("Age", 0);
        add("Name", 1);
        add("City", 1);
        // Editing a row's text renames that option in place, and its label shows its place in the
        // list.
        EditText name = row("Name").findViewById(R.id.textout);
        name.requestFocus();
        name.setText("Full name");
        assertEquals("Field 2", ((TextView) row("Full name").findViewById(R.id.numbering)).getText().toString());
        remove("Age");
        // Once Age is removed, two fields remain, so the hint offers "Field 3" for the next one.
        assertEquals("Field 3", this.<EditText>footer(R.id.editable_option).getHint().toString());
        done();
        // Keys are re-lettered A, B after the removal. Text fields picked at position 1 come back
        // with type 2.
        assertReturned("A:Full name:2:false", "B:City:2:false");

        open(3);
        add("Red", -1);
        add("Green", -1);
        add("Blue", -1);
        remove("Green");
        done();
        // Poll options come back with type 1 and marked correct, and Blue takes key B once Green
        // is removed.
        assertReturned("A:Red:1:true", "B:Blue:1:true");

        open(4);
        add("4", 1);
        add("5", 0);
        // A quiz option picked at spinner position 0 is labelled "Correct". It comes back as type
        // 1 and correct, while position 1 gives type 2 and wrong.
        assertEquals("Correct", ((TextView) row("5").findViewById(R.id.formtype)).getText().toString());
        done();
        assertReturned("A:4:2:false", "B:5:1:true");
    }

    @Test
    public void pollsNeedTwoOptionsAndQuizzesExactlyOneCorrect() {
        open(3);
        // Adding with an empty field shows the prompt instead of adding an option.
        footer(R.id.add_option).performClick();
        assertEquals("Please enter your option", lastMessage());
        add("Yes", -1);
        done();
        // One option is refused for a poll, and the screen stays open.
        assertEquals("Please provide at least two options", lastMessage());
        assertFalse(screen.isFinishing());

        open(4);
        add("3", 1);
        add("4", 1);
        done();
        // Two wrong answers and no correct one are refused.
        assertEquals("Please set one correct answer", lastMessage());
        add("5", 0);
        add("6", 0);
        done();
        // Adding two correct answers trips the opposite rule. Back shows the same message and does
        // not close the screen either.
        assertEquals("Sorry! You cannot set more than one correct answers", lastMessage());
        screen.onBackPressed();
        assertEquals("Sorry! You cannot set more than one correct answers", lastMessage());
        assertFalse(screen.isFinishing());
    }

    // the create-post screen hands over its current options and the post type
    private void open(int type) {
        // Resetting the static list makes each screen start with no options rather than those left
        // over from the previous screen.
        CustomEntryOptionsActivity.customEntryChoices = new ArrayList<>();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomEntryOptionsActivity.class).putExtra("type", type);
        screen = Robolectric.buildActivity(CustomEntryOptionsActivity.class, intent).setup().get();
        list = screen.findViewById(R.id.options_list_view);
        if (type == 3) {
            // a poll's spinner is empty and hidden: on a device its setSelection(1) selects nothing, while
            // Robolectric's ShadowAbsSpinner calls the listener at once with position 1 of the empty list
            this.<Spinner>footer(R.id.form_spinner).setOnItemSelectedListener(null);
        }
        idle();
    }

    // spinner position: 0 = Number / Correct, 1 = Text / Wrong; -1 for a poll, which has no spinner
    private void add(String text, int spinnerPosition) {
        if (spinnerPosition >= 0) {
            // The selection is applied and the looper idled before typing, so the option is added
            // with the chosen type.
            this.<Spinner>footer(R.id.form_spinner).setSelection(spinnerPosition);
            idle();
        }
        this.<EditText>footer(R.id.editable_option).setText(text);
        footer(R.id.add_option).performClick();
        idle();
    }

    private void remove(String text) {
        View row = row(text);
        int position = list.getPositionForView(row);
        // The long-click listener is called directly with the row's position. The confirmation
        // dialog's positive button then removes the option.
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void done() {
        screen.findViewById(R.id.action_right_icon).performClick();
        idle();
    }

    private void assertReturned(String... options) {
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        List<String> got = new ArrayList<>();
        for (SCQElement e : CustomEntryOptionsActivity.customEntryChoices) {
            got.add(e.getOptionKey() + ":" + e.getOptionText() + ":" + e.getOptionType() + ":" + e.isCorrect());
        }
        assertEquals(List.of(options), got);
    }

    /**
     * The add controls live inside the list view, so they are looked up there.
     */
    private <T extends View> T footer(int id) {
        return list.findViewById(id);
    }

    /**
     * Searches only the list's attached rows for a textout whose text matches exactly, and throws
     * when none does.
     */
    private View row(String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.textout);
            if (t != null && text.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no option " + text);
    }

    private static String lastMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Runs the main-looper tasks that are due now without advancing the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package com.brinovik.modules;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinovik.TestServer;
import com.brinovik.agcourse.R;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.modules.flashpack.FlashPackList;
import com.brinovik.modules.localstorage.FlashPackDatabaseManager;
import com.brinovik.lesson.home.LessonTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Login, waiting and the pack list steps (open, long-press menu, download, open a pack) the module tests share. */
final class ModulesTestSupport {

    /** Logs in at the replacement server, stores what a login stores, and grants the storage permission. */
    static SharedPreferenceHelper login(String email, String password) throws Exception {
        // Started here as well, so a login works whether or not the test class started the server.
        TestServer.start();
        return new SharedPreferenceHelper(LessonTestSupport.login(email, password));
    }

    static void waitFor(BooleanSupplier condition) throws Exception {
        LessonTestSupport.waitFor(condition);
        // The condition held off the main thread. Idling then runs what the finished call posted
        // to it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the pack list with the extras SubjectList sends ("All Classes" chosen) and waits for the synced list. */
    static FlashPackList openPackList(int subjectId, String subjectName) throws Exception {
        // -1 is "All Classes". It is stored before the list starts, so packs of every class are
        // listed.
        new SharedPreferenceHelper(RuntimeEnvironment.getApplication()).set_MY_MODULES_SELECTED_CLASS(-1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlashPackList.class)
                .putExtra("subjectid", subjectId).putExtra("subjectname", subjectName);
        FlashPackList list = Robolectric.buildActivity(FlashPackList.class, intent).setup().get();
        FlashPackDatabaseManager db = new FlashPackDatabaseManager(list);
        // Also ends the wait if the list closes instead of syncing.
        waitFor(() -> db.getFPListLastSyncFromDB(subjectId) > 0 || list.isFinishing());
        return list;
    }

    /** The visible row (section title or pack name) that shows {@code text}, or null. */
    static View row(ListView list, int textId, String text) {
        // Idling first lets the adapter lay out its rows. Only rows attached as children are
        // searched, so a row scrolled out of view gives null.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            // contentEquals compares against any CharSequence, including styled text.
            if (t != null && text.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static View packRow(FlashPackList list, String packName) {
        return row(list.findViewById(R.id.flashpack_list), R.id.row_flashpack_item, packName);
    }

    /** Long-presses the pack's row and picks {@code item} in the context menu dialog. */
    static void chooseMenu(FlashPackList list, String packName, String item) {
        ExpandableListView packs = list.findViewById(R.id.flashpack_list);
        View pack = packRow(list, packName);
        assertNotNull(packName, pack);
        packs.showContextMenuForChild(pack);
        // The context menu shows as an AlertDialog, and the latest dialog is the one just opened.
        ListView menu = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(Looper.getMainLooper()).idle();
        View entry = null;
        for (int i = 0; i < menu.getChildCount(); i++) {
            // There is no break, so if several entries match, the last one is clicked.
            if (findText(menu.getChildAt(i), item) != null) entry = menu.getChildAt(i);
        }
        assertNotNull(item, entry);
        menu.performItemClick(entry, menu.getPositionForView(entry), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The TextView under {@code view} that shows {@code text}, or null. */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) view).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** "Download Pack" from the menu, then waits until the pack and its images are stored (status 5). */
    static void download(FlashPackList list, int packId, String packName) throws Exception {
        chooseMenu(list, packName, "Download Pack");
        FlashPackDatabaseManager db = new FlashPackDatabaseManager(list);
        // Blocks until the database records status 5 for this pack.
        waitFor(() -> db.getFPStatusFromDB(packId) == 5);
    }

    /** Taps the pack's row and returns the Intent the list started. */
    static Intent tapPack(FlashPackList list, String packName) {
        ExpandableListView packs = list.findViewById(R.id.flashpack_list);
        View pack = packRow(list, packName);
        packs.performItemClick(pack, packs.getPositionForView(pack), 0);
        // This takes the Intent off the queue. It is null if the tap started nothing.
        return shadowOf(list).getNextStartedActivity();
    }
}

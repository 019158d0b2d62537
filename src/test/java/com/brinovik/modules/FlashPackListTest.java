/*
 * Robolectric tests for FlashPackList that cover packs grouped by section, downloading and
 * deleting a pack, and how packs already in local storage are reconciled with the server's list.
 * Each test may first seed FlashPackDatabaseManager and a pack folder under
 * FPConstants.flashPackPath, then opens the list through the shared helpers. It then checks the
 * rows, the status values the database holds, the files on disk and the row's action icon. The
 * tests also cover what an unknown subject and a rejected token do to the screen, the login state
 * and stored data.
 */
package com.brinovik.modules;

import static com.brinovik.modules.ModulesTestSupport.chooseMenu;
import static com.brinovik.modules.ModulesTestSupport.download;
import static com.brinovik.modules.ModulesTestSupport.login;
import static com.brinovik.modules.ModulesTestSupport.openPackList;
import static com.brinovik.modules.ModulesTestSupport.packRow;
import static com.brinovik.modules.ModulesTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinovik.TestServer;
import com.brinovik.lesson.home.LessonTestSupport;
import com.brinovik.agcourse.LoginActivity;
import com.brinovik.agcourse.R;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.modules.flashpack.FlashPackList;
import com.brinovik.modules.general.FPConstants;
import com.brinovik.modules.localstorage.FlashPackDatabaseManager;
import com.brinovik.modules.modulesmodel.FlashPack;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FlashPackListTest {

    @BeforeClass
    public static void server() throws Exception {
        // The server is started once and shared by both tests.
        TestServer.start();
    }

    @After
    public void letCallsFinish() throws Exception {
        LessonTestSupport.settle();
    }

    /** Packs by section; "Download Pack" stores the pack and all its images; "Delete Pack" removes it; withdrawn packs go. */
    @Test
    public void listsDownloadsAndDeletesPacks() throws Exception {
        login("asha@example.com", "asha123");
        // This manager is built on the application context and reads the same store the list
        // changes, so its reads after each action show the list's effect.
        FlashPackDatabaseManager db = new FlashPackDatabaseManager(RuntimeEnvironment.getApplication());
        // an earlier sync stored pack 9, which the server has since archived, with its files
        db.addFPListToDB(1, "{\"last_updated\":0,\"sections\":[{\"section_name\":\"Numbers\",\"flashpacks\":"
                + "[{\"pack_id\":9,\"pack_name\":\"Retired pack\",\"pack_type\":1,\"class_ids\":[8],\"version\":1,\"status\":2}]}]}", 0);
        db.addFlashPackToDB(FlashPack.fromJson("{\"pack_id\":9,\"pack_name\":\"Retired pack\",\"pack_type\":1,\"status\":5}"));
        File retired = new File(FPConstants.flashPackPath + 9);
        // mkdirs must return true, so a folder left over from an earlier run fails the test here.
        assertTrue(retired.mkdirs());

        FlashPackList list = openPackList(1, "Mathematics");
        // The section header row is looked up by its title text, not by position.
        assertNotNull(row(list.findViewById(R.id.flashpack_list), R.id.row_section_title, "Numbers"));
        assertNotNull(packRow(list, "Times tables"));
        assertNull(packRow(list, "Old number facts"));   // unpublished by the author
        assertNull(packRow(list, "Retired pack"));       // archived: gone from the list, the DB and the disk
        // getFPStatusFromDB returns -1 once the record is gone.
        assertEquals(-1, db.getFPStatusFromDB(9));
        assertFalse(retired.exists());
        assertEquals(R.mipmap.ic_cloud_download, icon(list, "Fraction basics"));

        download(list, 1, "Fraction basics");
        // After a download the pack's status is 5, and its version number is 1.
        assertEquals(5, db.getFPStatusFromDB(1));
        assertEquals(1, db.getFlashPackFromDB(1).getVersionNo());
        // Images sit both at the pack root and in numbered subfolders, and each one must be a
        // regular file.
        for (String f : new String[]{"fp_question_bg.png", "fp_answer_bg.png", "fp_instruction.png", "11/fp_half.png", "13/fp_quarter.png"}) {
            assertTrue(f, new File(FPConstants.flashPackPath + "1/" + f).isFile());
        }
        // "0/3" means none of the pack's 3 cards has been viewed yet.
        assertEquals("0/3", ((TextView) packRow(list, "Fraction basics").findViewById(R.id.row_flashpack_viewed_progress)).getText().toString());
        assertEquals(R.mipmap.ic_close, icon(list, "Fraction basics"));

        chooseMenu(list, "Fraction basics", "Delete Pack");
        // A normal delete leaves status 2 and removes the pack's whole folder.
        assertEquals(2, db.getFPStatusFromDB(1));
        assertFalse(new File(FPConstants.flashPackPath + 1).exists());
        assertEquals(R.mipmap.ic_cloud_download, icon(list, "Fraction basics"));
    }

    /** A downloaded pack the author unpublished stays as "discontinued by author" until deleted; 412 and 401 replies. */
    @Test
    public void withdrawnPacksAndServerRefusals() throws Exception {
        // The returned preferences are kept so the token can be spoiled later in the test.
        SharedPreferenceHelper prefs = login("asha@example.com", "asha123");
        FlashPackDatabaseManager db = new FlashPackDatabaseManager(RuntimeEnvironment.getApplication());
        db.addFlashPackToDB(FlashPack.fromJson("{\"pack_id\":5,\"pack_name\":\"Old number facts\",\"pack_type\":1,\"status\":2}"));
        db.updateFPStatus(5, 5, 1);   // downloaded before the author withdrew it

        FlashPackList list = openPackList(1, "Mathematics");
        // Opening the list moves this locally downloaded, now unpublished pack to status 7, and
        // the row stays with a label instead of disappearing.
        assertEquals(7, db.getFPStatusFromDB(5));
        View old = packRow(list, "Old number facts");
        assertEquals("discontinued by author", ((TextView) old.findViewById(R.id.row_flashpack_sub_item)).getText().toString());
        chooseMenu(list, "Old number facts", "Delete Pack");
        // Deleting it gives status 3, not the 2 of a normal delete, and its row is dropped.
        assertEquals(3, db.getFPStatusFromDB(5));
        assertNull(packRow(list, "Old number facts"));

        // a subject the server no longer knows: message, screen closed
        FlashPackList gone = openPackList(99, "Unknown");
        assertEquals("Invalid subject id", ShadowToast.getTextOfLatestToast());
        // The refusal both shows the server's message as a toast and finishes the list screen.
        assertTrue(gone.isFinishing());

        // an expired session wipes local data and goes to login
        prefs.set_AGC_TOKEN("expired");
        FlashPackList expired = openPackList(2, "Science");
        // The reply arrives asynchronously, so the test waits until the screen is finishing.
        ModulesTestSupport.waitFor(expired::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
        assertNotEquals("expired", prefs.get_AGC_TOKEN());
        // The stored list for subject 1 is gone, even though the screen that was opened was for
        // subject 2, so the wipe reaches beyond the subject being shown.
        assertNull(new FlashPackDatabaseManager(RuntimeEnvironment.getApplication()).getFPListFromDB(1));
    }

    private static int icon(FlashPackList list, String pack) {
        ImageView icon = packRow(list, pack).findViewById(R.id.download_or_arrow_icon);
        // The icon is read back as the resource id the drawable was created from, which works only
        // for drawables set from a resource.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}

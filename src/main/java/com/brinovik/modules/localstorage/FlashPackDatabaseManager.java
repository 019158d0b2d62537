/*
 * Keeps a local SQLite copy of flash-pack data: subjects, the subject list of each class, a JSON
 * pack list with a last-sync value per subject, pack-to-class links, and the packs themselves with
 * content, status, version and viewing progress. The constructor takes the shared helper and opens
 * a writable handle, and every method then works on that one handle until close is called. Most
 * add methods are upserts: they read the row by key first, then insert or update. Reading a pack
 * can also write: when its migrate flag is 1, getFlashPackFromDB rewrites its content, type and
 * randomness before returning it.
 */
package com.brinovik.modules.localstorage;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.brinovik.agcourse.database.DatabaseHelper;
import com.brinovik.agcourse.general.Common;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.modules.general.FPConstants;
import com.brinovik.modules.general.ModuleCommon;
import com.brinovik.modules.modulesmodel.ClassSubject;
import com.brinovik.modules.modulesmodel.FlashPack;
import com.brinovik.modules.modulesmodel.GetFlashPackListResponseData;
import com.brinovik.modules.modulesmodel.GetFlashPackResponseData;
import com.brinovik.modules.modulesmodel.MatrixData;
import com.brinovik.modules.modulesmodel.Subject;

import java.io.File;
import java.util.ArrayList;

public class FlashPackDatabaseManager {

    /**
     * Comes from DatabaseHelper.getInstance, so every manager built from the same context goes
     * through the same helper.
     */
    private DatabaseHelper dbhelper;
    /**
     * The handle used by every query and update here; open and setDatabase replace it, and close
     * closes it.
     */
    private SQLiteDatabase database;

    /**
     * Opens the database right away, so callers can query without calling open; after close, open
     * must be called again before any other method.
     */
    public FlashPackDatabaseManager(Context context) {
        dbhelper = DatabaseHelper.getInstance(context);
        open();
    }

    /**
     * Only checks whether the named file exists under the context's database directory; it does
     * not open or create the database.
     */
    private static boolean doesDatabaseExist(ContextWrapper context, String dbName) {
        File dbFile = context.getDatabasePath(dbName);
        return dbFile.exists();
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void setDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Takes a writable handle from the helper; SQLException can come out of here if the database
     * cannot be opened.
     */
    public void open() throws SQLException {

        database = dbhelper.getWritableDatabase();
        this.setDatabase(database);

    }

    /**
     * Closes the handle shared by all methods of this object; further queries need open() first.
     */
    public void close() {
        database.close();
    }

    /**
     * Upsert keyed on the subject id; getSubjectFromDB builds a full Subject only so its null
     * result can decide between insert and update.
     */
    public void addSubjectToDB(Subject subject) {


        ContentValues values = new ContentValues();
        values.put("FP_SUBJECT_ID", subject.getSubjectId());
        values.put("FP_SUBJECT_NAME", subject.getSubjectName());
        values.put("FP_SUBJECT_THUMBNAIL", subject.getSubjectThumbnail());
        values.put("FP_SUBJECT_SEQNO", subject.getSeqNo());


        if (getSubjectFromDB(subject.getSubjectId()) == null) {
            database.insertOrThrow("FP_SUBJECT", null,
                    values);
        } else {
            // The id moves from the column values into the WHERE clause of the update, so only
            // name, thumbnail and sequence number change.
            values.remove("FP_SUBJECT_ID");
            updateSubjectInDB(subject.getSubjectId(), values);
        }

    }

    /**
     * Updates every row whose FP_SUBJECT_ID matches; when no row matches, nothing is written and
     * no error is raised.
     */
    public void updateSubjectInDB(int subjectId, ContentValues values) {


        database.update("FP_SUBJECT", values,
                "FP_SUBJECT_ID = ?",
                new String[]{String.valueOf(subjectId)});


    }

    /**
     * Returns null when no row has this id; when several match, only the first is read.
     */
    public Subject getSubjectFromDB(int subjectId) {
        // build the query
        String[] columns = {
                "FP_SUBJECT_ID",
                "FP_SUBJECT_NAME",
                "FP_SUBJECT_THUMBNAIL",
                "FP_SUBJECT_SEQNO"
        };

        Cursor cursor = database.query("FP_SUBJECT", columns,
                "FP_SUBJECT_ID=?",
                new String[]{String.valueOf(subjectId)},
                null, null, null, null);

        Subject subject = null;
        if (cursor.getCount() > 0) {
            // if we got results get the first one
            if (cursor.moveToFirst()) {


                subject = new Subject();
                subject.setSubjectId(cursor.getInt(cursor
                        .getColumnIndex("FP_SUBJECT_ID")));
                subject.setSubjectName(cursor.getString(cursor
                        .getColumnIndex("FP_SUBJECT_NAME")));
                subject.setSubjectThumbnail(cursor.getString(cursor
                        .getColumnIndex("FP_SUBJECT_THUMBNAIL")));
                subject.setSeqNo(cursor.getInt(cursor
                        .getColumnIndex("FP_SUBJECT_SEQNO")));


            }
        }

        cursor.close();


        return subject;

    }

    /**
     * Only the FP_SUBJECT row goes; subject lists already stored in FP_CLASS_SUBJECT are not
     * touched.
     */
    public void deleteSubjectFromDB(int subjectId) {


        database.delete("FP_SUBJECT", "FP_SUBJECT_ID = ? ",
                new String[]{String.valueOf(subjectId)});


    }

    /**
     * Removes every class-to-subject list at once, for all classes.
     */
    public void clearClassSubjectTableInDB() {

        database.delete("FP_CLASS_SUBJECT", null, null);

    }


    /**
     * Saves a class's subject ids as one text column, inserting or updating by class id.
     */
    public void addClassSubjectToDB(ClassSubject classSubject) {

        ContentValues values = new ContentValues();
        values.put("FP_CLASS_ID", classSubject.getClassId());
        String subjectIdsString = "";

        // stored as a comma separated list of subject ids
        for (int subjectId : classSubject.getSubjectIds()) {
            // For ids [4, 9, 12] the loop builds "4,9,12," and the trim below cuts it to "4,9,12";
            // an empty id list leaves "" and skips the trim.
            subjectIdsString += subjectId + ",";
        }
        if (subjectIdsString.length() > 0) {
            subjectIdsString = subjectIdsString.substring(0, subjectIdsString.length() - 1);
        }

        values.put("FP_SUBJECT_LIST", subjectIdsString);


        // The existence check goes through getSubjectIdsForClassFromDB, so for the class equal to
        // FPConstants.classCodeOrder[0] it looks at FP_SUBJECT, not FP_CLASS_SUBJECT, and that
        // class takes the insert path only while FP_SUBJECT is empty.
        if (getSubjectIdsForClassFromDB(classSubject.getClassId()) == null) {
            database.insertOrThrow("FP_CLASS_SUBJECT", null,
                    values);
        } else {
            // The class id is taken out of the values because it is the update's WHERE key.
            values.remove("FP_CLASS_ID");
            updateClassSubjectInDB(classSubject.getClassId(), values);
        }

    }

    public void updateClassSubjectInDB(int classId, ContentValues values) {


        database.update("FP_CLASS_SUBJECT", values,
                "FP_CLASS_ID = ?",
                new String[]{String.valueOf(classId)});


    }

    /**
     * Returns null when nothing is found, never an empty list from the first branch; the result
     * order is by FP_SUBJECT_SEQNO for the first class code and the stored list order for any
     * other class.
     */
    public ArrayList<Integer> getSubjectIdsForClassFromDB(int classId) {
        // build the query
        String[] columns = {
                "FP_SUBJECT_ID"
        };


        ArrayList<Integer> subjectIdsArrayList = null;

        // the first class code gets every subject, ordered by sequence number
        if (FPConstants.classCodeOrder[0] == classId) {

            // No WHERE clause: every subject row is read, sorted by sequence number.
            Cursor cursor = database.query("FP_SUBJECT", columns,
                    null,
                    null,
                    null, null, "FP_SUBJECT_SEQNO", null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    subjectIdsArrayList = new ArrayList<>();
                    do {
                        subjectIdsArrayList.add(cursor.getInt(cursor
                                .getColumnIndex("FP_SUBJECT_ID")));
                    } while (cursor.moveToNext());

                }
            }
            cursor.close();

        } else {


            // Other classes read the stored comma list from their own FP_CLASS_SUBJECT row; only
            // the first matching row is used.
            Cursor cursor = database.query("FP_CLASS_SUBJECT", new String[]{
                            "FP_CLASS_ID", "FP_SUBJECT_LIST"},
                    "FP_CLASS_ID=?",
                    new String[]{String.valueOf(classId)},
                    null, null, null, null);


            if (cursor.getCount() > 0) {
                // if we got results get the first one
                if (cursor.moveToFirst()) {
                    String subjectIds = (cursor.getString(cursor
                            .getColumnIndex("FP_SUBJECT_LIST")));

                    if (subjectIds != "") {
                        subjectIdsArrayList = new ArrayList<>();

                        // A stored "4,9,12" splits into "4", "9", "12" and becomes [4, 9, 12]; a
                        // piece that does not parse, such as "x" in "4,x,12", is logged and
                        // skipped, giving [4, 12].
                        String[] subjectIdsStringArray = subjectIds.split(",");
                        for (String id : subjectIdsStringArray) {
                            try {
                                subjectIdsArrayList.add(Integer.parseInt(id));
                            } catch (NumberFormatException nfe) {
                                Common.putDebugLog("Exception: " + nfe.toString());
                            }
                        }
                        Common.putDebugLog("subjectIdsArrayList:" + subjectIdsArrayList.size());
                    }


                }
            }

            cursor.close();


        }

        return subjectIdsArrayList;

    }

    /**
     * Returns how many FP_CLASS_SUBJECT rows exist for the class, so 0 means no stored list;
     * unlike the methods above, the classCodeOrder[0] case is not handled separately here.
     */
    public long doesClassHaveAnySubject(int classId) {

        long entries = DatabaseUtils.queryNumEntries(database, "FP_CLASS_SUBJECT",
                "FP_CLASS_ID=?",
                new String[]{String.valueOf(classId)});

        return entries;

    }

    /**
     * Same two branches as getSubjectIdsForClassFromDB, but it returns whole Subject objects; null
     * when nothing is found.
     */
    public ArrayList<Subject> getAllSubjectsForClassFromDB(int classId) {

        ArrayList<Subject> subjectArrayList = null;

        if (FPConstants.classCodeOrder[0] == classId) {

            String[] columns = {
                    "FP_SUBJECT_ID",
                    "FP_SUBJECT_NAME",
                    "FP_SUBJECT_THUMBNAIL",
                    "FP_SUBJECT_SEQNO"
            };

            // For the first class code all subject columns are read in one query sorted by
            // sequence number, instead of one lookup per id.
            Cursor cursor = database.query("FP_SUBJECT", columns,
                    null,
                    null,
                    null, null, "FP_SUBJECT_SEQNO", null);

            Subject subject = null;
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    subjectArrayList = new ArrayList<>();
                    do {
                        subject = new Subject();
                        subject.setSubjectId(cursor.getInt(cursor
                                .getColumnIndex("FP_SUBJECT_ID")));
                        subject.setSubjectName(cursor.getString(cursor
                                .getColumnIndex("FP_SUBJECT_NAME")));
                        subject.setSubjectThumbnail(cursor.getString(cursor
                                .getColumnIndex("FP_SUBJECT_THUMBNAIL")));
                        subject.setSeqNo(cursor.getInt(cursor
                                .getColumnIndex("FP_SUBJECT_SEQNO")));

                        subjectArrayList.add(subject);
                    } while (cursor.moveToNext());


                }
            }

            cursor.close();

        } else {
            // Other classes resolve each stored id with its own query; an id that has no
            // FP_SUBJECT row adds a null entry at that position.
            ArrayList<Integer> subjectIds = getSubjectIdsForClassFromDB(classId);
            if (subjectIds != null) {
                subjectArrayList = new ArrayList<>();
                for (int id : subjectIds) {
                    subjectArrayList.add(getSubjectFromDB(id));
                }

            }


        }

        return subjectArrayList;

    }


    /**
     * Stores the pack list for a subject as raw JSON text together with its last-sync value; the
     * existence check parses that JSON through getFPListFromDB.
     */
    public void addFPListToDB(int subjectId, String fpList, int lastSync) {


        ContentValues values = new ContentValues();
        values.put("FP_SUB_FP_SUBJECT_ID", subjectId);
        values.put("FP_FLASHPACK_LIST", fpList);
        values.put("FP_SUB_FP_LAST_SYNC", lastSync);

        if (getFPListFromDB(subjectId) == null) {
            Common.putDebugLog("Inserting FPLIST");
            database.insertOrThrow("FP_SUBJECT_FLASHPACK", null,
                    values);
        } else {
            Common.putDebugLog("updating FPList");
            // The subject id becomes the update key; the update path overwrites both the JSON and
            // FP_SUB_FP_LAST_SYNC.
            values.remove("FP_SUB_FP_SUBJECT_ID");
            updateFPListinDB(subjectId, values);
        }

    }

    /**
     * Changes only the sync value of an existing row; if the subject has no row yet, nothing is
     * stored, so addFPListToDB has to run first.
     */
    public void updateLastSyncForSubjectinDB(int subjectId, int lastSyncTime) {

        ContentValues values = new ContentValues();

        values.put("FP_SUB_FP_LAST_SYNC", lastSyncTime);
        updateFPListinDB(subjectId, values);
    }

    public void updateFPListinDB(int subjectId, ContentValues values) {


        database.update("FP_SUBJECT_FLASHPACK", values,
                "FP_SUB_FP_SUBJECT_ID = ?",
                new String[]{String.valueOf(subjectId)});


    }

    /**
     * Returns 0 when the subject has no row, which cannot be told apart from a stored 0.
     */
    public int getFPListLastSyncFromDB(int subjectId) {
        // build the query


        Cursor cursor = database.query("FP_SUBJECT_FLASHPACK", new String[]{
                        "FP_SUB_FP_LAST_SYNC"},
                "FP_SUB_FP_SUBJECT_ID=?",
                new String[]{String.valueOf(subjectId)},
                null, null, null, null);

        int lastSync = 0;

        if (cursor.getCount() > 0) {
            // if we got results get the first one
            if (cursor.moveToFirst()) {
                lastSync = (cursor.getInt(cursor
                        .getColumnIndex("FP_SUB_FP_LAST_SYNC")));
            }
        }

        cursor.close();


        return lastSync;

    }

    /**
     * Parses the stored JSON into a response object; returns null when the subject has no row.
     */
    public GetFlashPackListResponseData getFPListFromDB(int subjectId) {
        // build the query


        Cursor cursor = database.query("FP_SUBJECT_FLASHPACK", new String[]{
                        "FP_SUB_FP_SUBJECT_ID", "FP_FLASHPACK_LIST"},
                "FP_SUB_FP_SUBJECT_ID=?",
                new String[]{String.valueOf(subjectId)},
                null, null, null, null);

        GetFlashPackListResponseData fpList = null;

        if (cursor.getCount() > 0) {
            // if we got results get the first one
            if (cursor.moveToFirst()) {
                String subjectIds = (cursor.getString(cursor
                        .getColumnIndex("FP_FLASHPACK_LIST")));

                fpList = GetFlashPackListResponseData.fromJson(subjectIds);
            }
        }

        cursor.close();


        return fpList;

    }

    /**
     * There is no existence check: each call inserts a new row, and insertOrThrow throws
     * SQLException if the insert fails.
     */
    public void addFPClassToDB(int flashPackId, int classId) {

        ContentValues values = new ContentValues();
        values.put("FP_FP_CL_FLASHPACK_ID", flashPackId);
        values.put("FP_FP_CL_CLASS_ID", classId);

        database.insertOrThrow("FP_FLASHPACK_CLASS", null,
                values);

    }

    /**
     * A classId of -1 returns true without any query, so every pack matches it; otherwise true
     * only when a link row for the exact pair exists.
     */
    public boolean isFPClassinDB(int flashPackId, int classId) {

        boolean isofThisClass = false;

        if (classId == -1) {
            isofThisClass = true;
            return isofThisClass;
        }
        // build the query

        Cursor cursor = database.query("FP_FLASHPACK_CLASS", new String[]{
                        "FP_FP_CL_FLASHPACK_ID", "FP_FP_CL_CLASS_ID"},
                "FP_FP_CL_FLASHPACK_ID=? AND "
                        + "FP_FP_CL_CLASS_ID=?",
                new String[]{String.valueOf(flashPackId),
                        String.valueOf(classId)},
                null, null, null, null);

        if (cursor.getCount() > 0) {
            isofThisClass = true;
        }
        cursor.close();

        return isofThisClass;

    }

    /**
     * Removes all class links of one pack, for every class at once.
     */
    public void clearClassIdsForFlashPackInDB(int flashPackId) {


        database.delete("FP_FLASHPACK_CLASS", "FP_FP_CL_FLASHPACK_ID = ? ",
                new String[]{String.valueOf(flashPackId)});


    }

    /**
     * A new pack is inserted with its incoming status; an existing one goes to
     * updateFlashPackInDB, where the stored status and version decide the status. The version
     * column is not written on either path.
     */
    public void addFlashPackToDB(FlashPack flashPack) {

        ContentValues values = new ContentValues();
        values.put("FP_FLASHPACK_ID", flashPack.getPackId());
        values.put("FP_FLASHPACK_NAME", flashPack.getPackName());

        values.put("FP_FLASHPACK_PACKTYPE", flashPack.getPackType());
        values.put("FP_FLASHPACK_IS_RANDOM", (flashPack.isRandom() ? 1 : 0));


        FlashPack flashPackInDB = getFlashPackFromDB(flashPack.getPackId());

        if (flashPackInDB == null) {
            values.put("FP_FLASHPACK_STATUS", flashPack.getStatus());
            database.insertOrThrow("FP_FLASHPACK", null,
                    values);
        } else {

            Common.putDebugLog("flashPackInDB.getStatus():" + flashPackInDB.getStatus()
                    + ":flashPackInDB.getVersionNo():" + flashPackInDB.getVersionNo());
            // The stored status and version are read before the update because the status rule
            // needs the old values.
            updateFlashPackInDB(flashPack, flashPackInDB.getStatus(), flashPackInDB.getVersionNo());
        }

    }


    /**
     * Rewrites name, type and randomness from the incoming pack and picks the status column from
     * incoming and stored values; version and content are left as they are.
     */
    public void updateFlashPackInDB(FlashPack flashPack, int oldStatusInDB, int oldVersionInDB) {

        ContentValues values = new ContentValues();

        values.put("FP_FLASHPACK_NAME", flashPack.getPackName());


        values.put("FP_FLASHPACK_PACKTYPE", flashPack.getPackType());
        values.put("FP_FLASHPACK_IS_RANDOM", (flashPack.isRandom() ? 1 : 0));

        // the new status depends on the incoming status and on the stored status and version
        if (3 == flashPack.getStatus() &&
                (5 == oldStatusInDB ||
                        8 == oldStatusInDB ||
                        7 == oldStatusInDB)) {
            // Incoming status 3 with a stored 5, 7 or 8 gives 7; for example, stored 8 and
            // incoming 3 stores 7.
            values.put("FP_FLASHPACK_STATUS", 7);
        } else {

            if (3 == flashPack.getStatus()) {
                // Incoming status 3 with any other stored status, for example 2, stores 3.
                values.put("FP_FLASHPACK_STATUS", flashPack.getStatus());
            } else {

                // For any incoming status other than 3: stored version 2 and incoming version 3
                // give status 8; stored version 0 takes the incoming status; stored version 4 and
                // incoming 4 or lower keep the stored status.
                if (oldVersionInDB != 0 && oldVersionInDB < flashPack.getVersionNo()) {
                    values.put("FP_FLASHPACK_STATUS", 8);
                } else {
                    if (oldVersionInDB == 0) {
                        values.put("FP_FLASHPACK_STATUS", flashPack.getStatus());
                    } else {
                        values.put("FP_FLASHPACK_STATUS", oldStatusInDB);
                    }

                }


            }

        }


        database.update("FP_FLASHPACK", values, "FP_FLASHPACK_ID = ?",
                new String[]{String.valueOf(flashPack.getPackId())});

    }

    /**
     * Writes new content and status in one final update, after the reads and separate updates
     * below have run.
     */
    public void updateFlashPackContentAndStatusInDB(int flashPackId, String contentJSONString,
                                                    int status, int packSize, int packType) {

        ContentValues values = new ContentValues();

        values.put("FP_FLASHPACK_CONTENT", contentJSONString);
        values.put("FP_FLASHPACK_STATUS", status);

        // A packSize of -1 leaves the stored size unchanged; any other value, 0 included, is
        // written.
        if (-1 != packSize) {
            values.put("FP_FLASHPACK_PACKSIZE", packSize);
        }
        // When the migrate flag is 1, last viewed becomes -1 and the current sequence is cleared
        // by their own updates, and the flag goes back to 0 in the final update; a pack with no
        // row reads -1 here and takes no part.
        if (1 == getFPMigrateFlag(flashPackId)) {
            updateFlashPackLastViewedInDB(flashPackId, -1);
            updateCurrSequence(flashPackId, null);
            values.put("FP_FLASHPACK_TO_MIGRATE_INSTRUCTION", 0);
        }

        // The pack type is written only when the stored type is 0; a stored non-zero type is kept,
        // and a missing row reads -1, so the type is skipped then too.
        if (0 == getFPTypeFromDB(flashPackId)) {
            values.put("FP_FLASHPACK_PACKTYPE", packType);
        }

        database.update("FP_FLASHPACK", values, "FP_FLASHPACK_ID = ?",
                new String[]{String.valueOf(flashPackId)});

    }

    /**
     * The reset paths in this class pass -1 here.
     */
    public void updateFlashPackLastViewedInDB(int flashPackId, int lastViewedPosition) {

        ContentValues values = new ContentValues();


        values.put("FP_FLASHPACK_LASTVIEWED", lastViewedPosition);


        database.update("FP_FLASHPACK", values, "FP_FLASHPACK_ID = ?",
                new String[]{String.valueOf(flashPackId)});

    }

    /**
     * A version of 0 means the version column is left unchanged; resetFlashPackVersion is the only
     * path here that stores 0.
     */
    public void updateFPStatus(int flashPackId, int status, int version) {

        ContentValues values = new ContentValues();

        values.put("FP_FLASHPACK_STATUS", status);
        if (0 != version) {
            values.put("FP_FLASHPACK_VERSION", version);
        }


        database.update("FP_FLASHPACK", values, "FP_FLASHPACK_ID = ?",
                new String[]{String.valueOf(flashPackId)});

    }

    /**
     * Sets the migrate flag to 1 on every pack whose status is 5, 7 or 8; the next
     * getFlashPackFromDB for each of them performs the migration.
     */
    public void markFlashPacksToMigrate() {
        ContentValues values = new ContentValues();
        values.put("FP_FLASHPACK_TO_MIGRATE_INSTRUCTION", 1);

        database.update("FP_FLASHPACK", values,
                "FP_FLASHPACK_STATUS IN (" + "5, 7, 8" + ")", null);

    }

    /**
     * Puts the stored version back to 0, which makes the next updateFlashPackInDB take the
     * incoming status as it is.
     */
    public void resetFlashPackVersion(int flashPackId) {
        Common.putDebugLog("Resetting version number for:" + flashPackId + " to 0.");
        ContentValues values = new ContentValues();

        values.put("FP_FLASHPACK_VERSION", 0);

        database.update("FP_FLASHPACK", values, "FP_FLASHPACK_ID = ?",
                new String[]{String.valueOf(flashPackId)});

    }

    /**
     * Returns -1 when the pack has no row.
     */
    public int getFPStatusFromDB(int flashPackId) {

        int flashPackstatus = -1;

        Cursor cursor = database.query("FP_FLASHPACK", new String[]{
                        "FP_FLASHPACK_STATUS"},
                "FP_FLASHPACK_ID=?",
                new String[]{String.valueOf(flashPackId)},
                null, null, null, null);

        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                flashPackstatus = (cursor.getInt(cursor
                        .getColumnIndex("FP_FLASHPACK_STATUS")));
            }
        }
        cursor.close();

        return flashPackstatus;

    }

    /**
     * Returns -1 when the pack has no row, and the value of FP_FLASHPACK_TO_MIGRATE_INSTRUCTION
     * otherwise.
     */
    public int getFPMigrateFlag(int flashPackId) {


        int migrateFlag = -1;

        Cursor cursor = database.query("FP_FLASHPACK", new String[]{
                        "FP_FLASHPACK_TO_MIGRATE_INSTRUCTION"},
                "FP_FLASHPACK_ID=?",
                new String[]{String.valueOf(flashPackId)},
                null, null, null, null);

        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                migrateFlag = (cursor.getInt(cursor
                        .getColumnIndex("FP_FLASHPACK_TO_MIGRATE_INSTRUCTION")));
            }
        }
        cursor.close();

        return migrateFlag;

    }

    /**
     * Builds a FlashPack from its row, or returns null when the row is missing. When the migrate
     * flag is 1, it first moves the first card to the instruction card and writes the result back;
     * otherwise it reads type, progress, size and randomness as stored.
     */
    public FlashPack getFlashPackFromDB(int flashPackId) {
        // build the query
        String[] columns = {
                "FP_FLASHPACK_ID",
                "FP_FLASHPACK_NAME",
                "FP_FLASHPACK_CONTENT",
                "FP_FLASHPACK_STATUS",
                "FP_FLASHPACK_VERSION",
                "FP_FLASHPACK_CURRSEQUENCE",
                "FP_FLASHPACK_LASTVIEWED",
                "FP_FLASHPACK_PACKSIZE",
                "FP_FLASHPACK_TO_MIGRATE_INSTRUCTION",
                "FP_FLASHPACK_PACKTYPE",
                "FP_FLASHPACK_IS_RANDOM"
        };

        Cursor cursor = database.query("FP_FLASHPACK", columns,
                "FP_FLASHPACK_ID=?",
                new String[]{String.valueOf(flashPackId)},
                null, null, null, null);

        FlashPack flashPack = null;
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {


                flashPack = new FlashPack();

                flashPack.setPackName(cursor.getString(cursor
                        .getColumnIndex("FP_FLASHPACK_NAME")));
                flashPack.setPackId(cursor.getInt(cursor
                        .getColumnIndex("FP_FLASHPACK_ID")));
                flashPack.setStatus(cursor.getInt(cursor
                        .getColumnIndex("FP_FLASHPACK_STATUS")));
                flashPack.setVersionNo(cursor.getInt(cursor
                        .getColumnIndex("FP_FLASHPACK_VERSION")));

                // The content JSON is parsed once here and attached to the pack after either
                // branch.
                GetFlashPackResponseData fpData = GetFlashPackResponseData.fromJson(cursor.getString(cursor
                        .getColumnIndex("FP_FLASHPACK_CONTENT")));

                GroupCommon.putDebugLog("JSON: ---> " + cursor.getString(cursor
                        .getColumnIndex("FP_FLASHPACK_CONTENT")));

                if (1 == (cursor.getInt(cursor
                        .getColumnIndex("FP_FLASHPACK_TO_MIGRATE_INSTRUCTION")))) {

                    // migration: the first card becomes the instruction card and its files move to the pack folder
                    if (fpData != null && fpData.getCardList() != null) {
                        Common.putDebugLog("Migrating data for this flashpack: " + flashPack.getPackName());
                        if (fpData.getCardList().size() > 0) {
                            fpData.setInstructionCard(fpData.getCardList().get(0));
                            // A failed copy is ignored, so the card is still removed and the
                            // content rewritten.
                            try {
                                ModuleCommon.copyFileOrDirectory(FPConstants.flashPackPath
                                                + flashPackId + File.separator + fpData.getCardList().get(0).getCardId(),
                                        FPConstants.flashPackPath + flashPackId);
                            } catch (Exception e) {

                            }
                            fpData.getCardList().remove(0);


                        }

                        fpData.setPackSize(fpData.getCardList().size());
                        flashPack.setPackSize(fpData.getCardList().size());

                        flashPack.setPackType(1);
                        flashPack.setRandom(fpData.isRandom());

                        // This call sees the flag still at 1, so it also clears the flag, sets
                        // last viewed to -1 and clears the sequence; the returned object gets last
                        // viewed 0 instead.
                        updateFlashPackContentAndStatusInDB(flashPackId, fpData.toJson(),
                                flashPack.getStatus(), fpData.getCardList().size(),
                                1);

                        // Type 1 and randomness are written directly, because the call above
                        // writes the type only when the stored type is 0.
                        updateFPTypeAndRandom(flashPackId, 1, fpData.isRandom());

                        flashPack.setCurrSequence(null);
                        flashPack.setCurrMatrixInput(null);
                        flashPack.setLastViewed(0);


                    }

                } else {


                    // The same FP_FLASHPACK_CURRSEQUENCE column holds an integer list string for
                    // type 1 and matrix JSON for types 2 and 3; for any other type both fields
                    // keep their defaults.
                    flashPack.setPackType(cursor.getInt(cursor
                            .getColumnIndex("FP_FLASHPACK_PACKTYPE")));


                    if (1 == flashPack.getPackType()) {
                        flashPack.setCurrSequence(ModuleCommon.convertStringToIntArrayList(cursor.getString(cursor
                                .getColumnIndex("FP_FLASHPACK_CURRSEQUENCE"))));
                        flashPack.setCurrMatrixInput(null);
                    } else if (2 == flashPack.getPackType() || 3 == flashPack.getPackType()) {
                        flashPack.setCurrMatrixInput(MatrixData.fromJson(cursor.getString(cursor
                                .getColumnIndex("FP_FLASHPACK_CURRSEQUENCE"))));
                        flashPack.setCurrSequence(null);
                    }

                    flashPack.setLastViewed(cursor.getInt(cursor
                            .getColumnIndex("FP_FLASHPACK_LASTVIEWED")));

                    flashPack.setPackSize(cursor.getInt(cursor
                            .getColumnIndex("FP_FLASHPACK_PACKSIZE")));

                    int isRandom = (cursor.getInt(cursor
                            .getColumnIndex("FP_FLASHPACK_IS_RANDOM")));

                    flashPack.setRandom((isRandom == 1));


                }

                flashPack.setFlashPackData(fpData);

                // A size of 0, whether stored or never written, falls back to the number of cards
                // in the parsed content.
                if (flashPack.getPackSize() == 0 && flashPack.getFlashPackData() != null && flashPack.getFlashPackData().getCardList() != null) {
                    flashPack.setPackSize(flashPack.getFlashPackData().getCardList().size());
                }
                Common.putDebugLog(flashPack.getPackName() + "-" + flashPack.getVersionNo() + ":"
                        + flashPack.getStatus() + ":" + flashPack.getPackSize());
            }
        }
        cursor.close();


        return flashPack;

    }

    /**
     * Returns -1 when the pack has no row, which updateFlashPackContentAndStatusInDB uses to
     * decide whether to write a type.
     */
    public int getFPTypeFromDB(int flashPackId) {
        int type = -1;
        Cursor cursor = database.query("FP_FLASHPACK", new String[]{
                        "FP_FLASHPACK_PACKTYPE"},
                "FP_FLASHPACK_ID=?", new String[]{String.valueOf(flashPackId)},
                null, null, null, null);

        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                type = (cursor.getInt(cursor
                        .getColumnIndex("FP_FLASHPACK_PACKTYPE")));
            }
        }
        cursor.close();

        return type;
    }

    /**
     * Returns 0 when the pack has no row.
     */
    public int getLastViewed(int flashPackId) {

        int lastViewed = 0;
        Cursor cursor = database.query("FP_FLASHPACK", new String[]{
                        "FP_FLASHPACK_LASTVIEWED"},
                "FP_FLASHPACK_ID=?", new String[]{String.valueOf(flashPackId)},
                null, null, null, null);

        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                lastViewed = (cursor.getInt(cursor
                        .getColumnIndex("FP_FLASHPACK_LASTVIEWED")));
            }
        }
        cursor.close();

        return lastViewed;
    }


    /**
     * A null value clears the stored sequence; the reset paths here always pass null.
     */
    public void updateCurrSequence(int flashPackId, String currSequence) {


        ContentValues values = new ContentValues();

        values.put("FP_FLASHPACK_CURRSEQUENCE", currSequence);

        database.update("FP_FLASHPACK", values, "FP_FLASHPACK_ID = ?",
                new String[]{String.valueOf(flashPackId)});

    }

    /**
     * Writes type and randomness together and ignores the stored status and migrate flag.
     */
    public void updateFPTypeAndRandom(int flashPackId, int type, boolean isRandom) {

        ContentValues values = new ContentValues();

        values.put("FP_FLASHPACK_PACKTYPE", type);
        values.put("FP_FLASHPACK_IS_RANDOM", (isRandom ? 1 : 0));

        database.update("FP_FLASHPACK", values, "FP_FLASHPACK_ID = ?",
                new String[]{String.valueOf(flashPackId)});

    }


    /**
     * Deletes the row only when its status is -1; any other status keeps the row but empties the
     * content, sets size 0 and version 0 and changes the status. Last viewed and the sequence are
     * reset first in every case.
     */
    public void deleteFlashPackFromDB(int flashPackId) {

        // Reading the pack here can run the migration in getFlashPackFromDB before its status is
        // checked.
        FlashPack flashPack = getFlashPackFromDB(flashPackId);
        updateFlashPackLastViewedInDB(flashPackId, -1);
        updateCurrSequence(flashPackId, null);

        if (flashPack.getStatus() == 7) {
            // Status 7 becomes 3 with empty content; the packType 0 argument is written only when
            // the stored type is 0.
            updateFlashPackContentAndStatusInDB(flashPackId, "",
                    3, 0, 0);
            resetFlashPackVersion(flashPackId);
        } else {

            if (flashPack.getStatus() == -1) {


                database.delete("FP_FLASHPACK", "FP_FLASHPACK_ID = ? ",
                        new String[]{String.valueOf(flashPackId)});


            } else {
                // Any status other than 7 or -1 becomes 2 with empty content and size 0.
                updateFlashPackContentAndStatusInDB(flashPackId, "",
                        2, 0, 0);
                resetFlashPackVersion(flashPackId);
            }


        }

    }

    public void deleteAllTables() {

        dbhelper.clearalldb();
    }

    /**
     * Static so it can run on any handle passed in, not only this object's own; it deletes every
     * row from the five flash-pack tables but leaves the tables in place.
     */
    public static void clearFlashPackTables(SQLiteDatabase db) {


        db.delete("FP_SUBJECT", null, null);
        db.delete("FP_CLASS_SUBJECT", null, null);
        db.delete("FP_SUBJECT_FLASHPACK", null, null);
        db.delete("FP_FLASHPACK_CLASS", null, null);
        db.delete("FP_FLASHPACK", null, null);


    }


}

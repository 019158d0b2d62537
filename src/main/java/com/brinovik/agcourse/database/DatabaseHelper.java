/*
 * Keeps the app's local SQLite database: one lazily built shared helper opens it, creates the
 * schema of the AFTD, flash pack, lesson and group modules, and upgrades it from version 1. It
 * also works directly with the app-level tables: a queue of server-sync requests, a store of GCM
 * messages with a shown flag, per-course lesson info kept as JSON, and featured-content
 * timestamps. The sync queue runs in order: add a row, list rows whose flag is 0, mark each with a
 * status, then delete rows marked 1. GCM rows move from unshown to shown through set_GCM_IS_SHOWN,
 * which drops them from the new-message checks. The data methods open the database through this
 * helper on each call, and only get_AG_Sync_all_unsyncd can use a handle the caller passes in.
 */
package com.brinovik.agcourse.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.model.GCM_table;
import com.brinovik.agcourse.model.LessonInfo;
import com.brinovik.agcourse.model.Server_Sync_table;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.group.localstorage.GroupDatabaseManager;
import com.brinovik.group.localstorage.GroupTables;
import com.brinovik.lesson.localstorage.LessonDatabaseManager;
import com.brinovik.lesson.localstorage.LessonTables;
import com.brinovik.modules.localstorage.FlashPackDatabaseManager;
import com.brinovik.modules.localstorage.FlashPackTables;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared instance is obtained through getInstance
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    // Logging
    private static final String LOG = DatabaseHelper.class.getName();

    // All Static variables
    private static DatabaseHelper mInstance = null;
    /**
     * Holds the context passed to the first getInstance call as given, not its application
     * context, and later calls never replace it.
     */
    private static Context mContext;
    /**
     * Built from the application context on the first getInstance call and shared by every later
     * caller.
     */
    private static SharedPreferenceHelper mSharedPreferenceHelper;


    /**
     * Stored in the database file. Opening a file with a lower stored version makes
     * SQLiteOpenHelper call onUpgrade with that version, so each raise here needs a matching case
     * there.
     */
    public static final int DATABASE_VERSION = 2;

    /**
     * Name of the database file the helper opens or creates in the app's database directory.
     */
    public static final String DATABASE_NAME = "agcourseapp_db";

    /**
     * Calling this directly, instead of getInstance, yields a separate helper over the same
     * database file.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static DatabaseHelper getInstance(Context ctx) {
        // The helper itself is built on the application context
        if (mInstance == null) {
            // Only the first call builds the helper and the preference helper; later calls return
            // that same instance whatever context they pass.
            mInstance = new DatabaseHelper(ctx.getApplicationContext());
            mSharedPreferenceHelper = new SharedPreferenceHelper(ctx.getApplicationContext());
            mContext = ctx;
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqliteDatabase) {

        // SQLiteOpenHelper runs this only when the database does not exist yet. An installed
        // database at an older version never passes here and must get its schema changes from
        // onUpgrade.
        AFTDTables.createTables(sqliteDatabase);
        FlashPackTables.createTables(sqliteDatabase);
        LessonTables.createTables(sqliteDatabase);
        GroupTables.createTables(sqliteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersisoon) {

        Common.putDebugLog("old in AGC dbHelper:" + oldVersion + "vs new:" + newVersisoon);

        // Each case brings the schema from its old version to the current one. Old version 1 adds
        // LSN_QNRESP_PDFTEST_ANS with an empty-string default, so existing response rows read ''
        // rather than null. Any other old version throws, and the open fails instead of running on
        // an unknown schema.
        switch (oldVersion) {
            case 1:
                sqLiteDatabase.execSQL("ALTER TABLE LSN_TABLE_QUESTION_RESPONSE" +
                        " ADD COLUMN LSN_QNRESP_PDFTEST_ANS TEXT DEFAULT '';");
                return;

            default:
                throw new IllegalStateException("onUpgrade() with unknown oldVersion " + oldVersion);
        }

    }

    /*
    * AG_SYNC_TO_SERVER Table Related (NOT LESSON RELATED) **********************************************
    * */

    public long add_AG_Sync(String server_api, String data_string, String img_url) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("AG_SYNC_TO_SERVER_SERVER_API", server_api);
        values.put("AG_SYNC_TO_SERVER_DATA_STRING", data_string);
        values.put("AG_SYNC_TO_SERVER_IMAGE_FILE", img_url);
        // insert returns the new row id, or -1 if the row could not be written. The sync flag is
        // not set here, so the row takes whatever default the table gives that column.
        long id = db.insert("AG_SYNC_TO_SERVER", null, values);
        return id;
    }

    public List<Server_Sync_table> get_AG_Sync_all_unsyncd(SQLiteDatabase dbg) {
        List<Server_Sync_table> ls = new ArrayList<Server_Sync_table>();
        SQLiteDatabase db;
        // A caller already holding a database, such as one inside its own transaction, can pass it
        // in; null opens the readable database.
        if (null != dbg) {
            db = dbg;
        } else {
            db = this.getReadableDatabase();
        }

        // Rows not yet synced to the server
        Cursor cursor = db.query("AG_SYNC_TO_SERVER",
                new String[]{"AG_SYNC_TO_SERVER_ID", "AG_SYNC_TO_SERVER_SERVER_API", "AG_SYNC_TO_SERVER_DATA_STRING", "AG_SYNC_TO_SERVER_IMAGE_FILE"},
                "AG_SYNC_TO_SERVER_IS_SYNCD_TO_SERVER" + "=?",
                new String[]{String.valueOf(0)}, null, null, null, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Server_Sync_table tab = new Server_Sync_table();
                tab.setServer_sync_table_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("AG_SYNC_TO_SERVER_ID"))));
                tab.setData_string(cursor.getString(cursor.getColumnIndex("AG_SYNC_TO_SERVER_DATA_STRING")));
                tab.setServer_api(cursor.getString(cursor.getColumnIndex("AG_SYNC_TO_SERVER_SERVER_API")));
                tab.setImage_path(cursor.getString(cursor.getColumnIndex("AG_SYNC_TO_SERVER_IMAGE_FILE")));

                // Adding row to list
                ls.add(tab);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // An empty queue yields an empty list, never null.
        return ls;
    }

    public String get_AG_image_for_rowid(long rowid) {
        String file_name;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("AG_SYNC_TO_SERVER",
                new String[]{"AG_SYNC_TO_SERVER_IMAGE_FILE"},
                "AG_SYNC_TO_SERVER_ID" + "=?",
                new String[]{String.valueOf(rowid)}, null, null, null, null);
        // No row for that id returns null, and a matching row whose image column is null returns
        // null as well.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            file_name = cursor.getString(cursor.getColumnIndex("AG_SYNC_TO_SERVER_IMAGE_FILE"));
        } else {
            file_name = null;
        }
        cursor.close();
        return file_name;
    }

    public void update_AG_Sync_For_syncd_Rows(long rowid, int updated_status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Setting 1 marks the row for delete_AG_Sync_syncd_rows, and 0 puts it back in the
        // unsynced list. Any other value, say 2, keeps it out of both.
        values.put("AG_SYNC_TO_SERVER_IS_SYNCD_TO_SERVER", updated_status);
        // updating row
        db.update("AG_SYNC_TO_SERVER", values, "AG_SYNC_TO_SERVER_ID" + " = ?",
                new String[]{String.valueOf(rowid)});
    }

    public void delete_AG_Sync_syncd_rows() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row whose flag is 1 and leaves unsynced rows queued.
        db.delete("AG_SYNC_TO_SERVER", "AG_SYNC_TO_SERVER_IS_SYNCD_TO_SERVER" + " = ?",
                new String[]{String.valueOf(1)});
    }

    /*
    * AG_GCM_TABLE Related **********************************************
    * */

    public long add_AG_GCM(String GCM_message_String, int GCM_message_type) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("AG_GCM_MESSAGE_STRING", GCM_message_String);
        values.put("AG_GCM_MESSAGE_TYPE", GCM_message_type);

        // Returns the new row id, or -1 on failure. The shown flag is left to its column default.
        long id = db.insert("AG_GCM_MESSAGE", null, values);

        return id;
    }

    public GCM_table getLatestAdGCM() {
        SQLiteDatabase db = this.getReadableDatabase();

        GCM_table gcm_table = null;
        // Only the single row with the highest id can match, and only while it is unshown and of
        // type 13. With rows 5 (type 13, unshown) and 6 (type 12), the subquery picks 6, the type
        // test fails, and the method returns null even though row 5 would qualify on its own.
        Cursor cursor = db.query("AG_GCM_MESSAGE",
                new String[]{"AG_GCM_MESSAGE_ID", "AG_GCM_MESSAGE_STRING", "AG_GCM_MESSAGE_TYPE"},
                "(" + "AG_GCM_MESSAGE_ID" + "=(SELECT MAX(" +
                        "AG_GCM_MESSAGE_ID" + ") FROM " + "AG_GCM_MESSAGE" + "))" +
                        " AND (" + "AG_GCM_MESSAGE_IS_SHOWN" + "=?)" +
                        " AND (" + "AG_GCM_MESSAGE_TYPE" + "=?)",
                new String[]{String.valueOf(0), String.valueOf(13)}, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            gcm_table = new GCM_table();
            gcm_table.setGcm_table_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("AG_GCM_MESSAGE_ID"))));
            gcm_table.setGcm_type(Integer.parseInt(cursor.getString(cursor.getColumnIndex("AG_GCM_MESSAGE_TYPE"))));
            gcm_table.setGcm_message_string(cursor.getString(cursor.getColumnIndex("AG_GCM_MESSAGE_STRING")));
        }
        if (cursor != null)
            cursor.close();

        return gcm_table;
    }

    public List<GCM_table> get_AG_all_GCM() { // Ordered DESC the one with the highest id is the LATEST
        // An empty table yields an empty list.
        List<GCM_table> ls = new ArrayList<GCM_table>();
        // Select All Query
        SQLiteDatabase db = null;

        db = this.getReadableDatabase();

        Cursor cursor = db.query("AG_GCM_MESSAGE",
                new String[]{"AG_GCM_MESSAGE_ID", "AG_GCM_MESSAGE_STRING", "AG_GCM_MESSAGE_TYPE"},
                null, null, null, null, "AG_GCM_MESSAGE_ID" + " DESC");
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                GCM_table tab = new GCM_table();
                tab.setGcm_table_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("AG_GCM_MESSAGE_ID"))));
                tab.setGcm_type(Integer.parseInt(cursor.getString(cursor.getColumnIndex("AG_GCM_MESSAGE_TYPE"))));
                if (12 != tab.getGcm_type()) { // messages of type 12 are listed without their content
                    tab.setGcm_message_string(cursor.getString(cursor.getColumnIndex("AG_GCM_MESSAGE_STRING")));
                }

                // Adding row to list
                ls.add(tab);
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();
        // return ls list
        return ls;
    }

    public boolean is_AG_new_GCM_available() {

        List<GCM_table> ls_unseen = new ArrayList<GCM_table>();
        SQLiteDatabase db = this.getReadableDatabase();

        // Messages not shown yet
        Cursor cursor = db.query("AG_GCM_MESSAGE",
                new String[]{"AG_GCM_MESSAGE_ID", "AG_GCM_MESSAGE_STRING"},
                "AG_GCM_MESSAGE_IS_SHOWN" + "=?",
                new String[]{String.valueOf(0)}, null, null, null, null);
        // moveToFirst is false on an empty result, so any one unshown row is enough to return
        // true.
        if (cursor.moveToFirst()) {
            if (cursor != null) {
                cursor.close();
                return true;
            }
        }
        if (cursor != null)
            cursor.close();

        return false;

    }

    public void delete_AG_GCM_oldest() {
        SQLiteDatabase db = this.getWritableDatabase();
        // MIN on an empty table is NULL and the comparison matches nothing, so an empty table is
        // left unchanged.
        db.execSQL("delete from " + "AG_GCM_MESSAGE" + " where " + "AG_GCM_MESSAGE_ID" + " = (Select MIN(" + "AG_GCM_MESSAGE_ID" + ") from " + "AG_GCM_MESSAGE" + ")");
    }

    public boolean delete_AG_GCM(int gcm_table_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // True when at least one row with that id was removed, false when none existed.
        return db.delete("AG_GCM_MESSAGE", "AG_GCM_MESSAGE_ID" + " = ?",
                new String[]{String.valueOf(gcm_table_id)}) != 0;
    }

    public void set_GCM_IS_SHOWN(int gcm_table_id) {
        Common.putDebugLog("Setting is_shown_for:" + gcm_table_id);
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // A shown row no longer counts for is_AG_new_GCM_available or getLatestAdGCM.
        values.put("AG_GCM_MESSAGE_IS_SHOWN", 1);
        // updating row
        db.update("AG_GCM_MESSAGE", values, "AG_GCM_MESSAGE_ID" + " = ?",
                new String[]{String.valueOf(gcm_table_id)});
    }

    /*
    * LESSON ********************************************************************************
    * */

    public void updateLessonInfoDetails(int courseId, LessonInfo lessonInfo, int lastUpdated) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        try {
            // When lessonInfo is empty or toJson fails, the details column is left out. An
            // existing row then keeps its stored JSON and only the timestamp changes.
            if (Common.isNotNullOrEmpty(lessonInfo)) {
                values.put("AG_COL_LESSON_INFO_DETAILS", lessonInfo.toJson());
            }
        } catch (IOException e) {
            Common.putDebugLog("updateLessonInfoDetails - Exception: " + e.toString());
        }

        values.put("AG_COL_LESSON_INFO_LASTUPDATED", lastUpdated);

        // Works as an upsert by course id: it updates first and inserts only when no row matched.
        // For course 7 with no row yet, update returns 0 and a row with course id 7 is inserted.
        if (db.update("AG_LESSON_INFO", values, "AG_COL_LESSON_INFO_COURSEID" + " = ?", new String[]{String.valueOf(courseId)}) == 0) {
            values.put("AG_COL_LESSON_INFO_COURSEID", courseId);
            db.insert("AG_LESSON_INFO", null, values);
        }
    }

    public LessonInfo getLessonInfoFromDB(int courseId) {
        LessonInfo lessonInfo = null;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("AG_LESSON_INFO", new String[]{"AG_COL_LESSON_INFO_DETAILS"},
                "AG_COL_LESSON_INFO_COURSEID" + "=? ", new String[]{String.valueOf(courseId)}, null, null, null, null);

        // Gives three outcomes: no row returns null, a row with empty details returns a blank
        // LessonInfo, and otherwise the stored JSON is parsed.
        if (null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
            lessonInfo = new LessonInfo();
            String lessonInfoJson = cursor.getString(cursor.getColumnIndex("AG_COL_LESSON_INFO_DETAILS"));
            if (Common.isNotNullOrEmpty(lessonInfoJson)) {
                lessonInfo = LessonInfo.fromJson(lessonInfoJson);
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return lessonInfo;
    }

    public int getLessonInfoLastUpdated(int courseId) {
        // Stays 0 when the course has no stored row.
        int lastUpdated = 0;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("AG_LESSON_INFO", new String[]{"AG_COL_LESSON_INFO_LASTUPDATED"},
                "AG_COL_LESSON_INFO_COURSEID" + "=? ", new String[]{String.valueOf(courseId)}, null, null, null, null);

        if (null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
            lastUpdated = cursor.getInt(cursor.getColumnIndex("AG_COL_LESSON_INFO_LASTUPDATED"));
        }

        if (cursor != null) {
            cursor.close();
        }

        return lastUpdated;
    }

    public void resetFeatureLastUpdated() {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("AG_FEATURE_LASTUPDATED", 0);

        // A null where clause updates every row, setting each featured item's timestamp to 0.
        db.update("AG_FEATURED_CONTENT", values, null, null);
    }

    public void clearalldb() {
        SQLiteDatabase db = this.getWritableDatabase();

        // Deletes rows only; the tables and the schema version stay, so onCreate and onUpgrade do
        // not run again.
        db.delete("AG_AFTD_USER_RESPONSE", null, null);
        db.delete("AG_USER_DAILY_STAT", null, null);
        db.delete("AG_AFTD_QUESTION", null, null);
        db.delete("AG_SYNC_TO_SERVER", null, null);
        db.delete("AG_GCM_MESSAGE", null, null);
        db.delete("AG_GCM_COMMENT", null, null);
        db.delete("AG_GCM_MESSAGE", null, null);
        db.delete("AG_FEATURED_CONTENT", null, null);

        // The module managers receive this same writable handle to empty their own tables.
        FlashPackDatabaseManager.clearFlashPackTables(db);
        LessonDatabaseManager.clearLessonTables(db);
        GroupDatabaseManager.clearGroupTables(db);
    }
}

/*
 * Defines the local SQLite schema for groups, posts, responses, comments, members, group
 * memberships, sync markers and notification messages as table-name, column-name and SQL-statement
 * constants, and runs some of those statements against a given SQLiteDatabase. The CREATE_TABLE
 * strings are built from the column constants, so the same names serve both the table definitions
 * and any query that uses the constants. createTables builds every table in an empty database. The
 * ALTER and UPDATE strings add or fill columns in tables that were built without them.
 * migrateLastSyncTable rewrites sync rows whose code still carries underscore-joined ids into
 * separate id columns. No state is held; every member is static.
 */
package com.brinovik.group.localstorage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class GroupTables
{
    /**
     * Each string value below becomes a real table or column name inside stored databases, so
     * changing a value makes existing databases stop matching the constants unless the data is
     * migrated.
     */
    public final static String GROUP_GROUP = "GROUP_GROUP";
    public final static String GROUP_POST= "GROUP_POST";
    public final static String GROUP_RESPONSE = "GROUP_RESPONSE";
    public final static String GROUP_LAST_SYNC_TIME_TABLE = "GROUP_LAST_SYNC_TIME_TABLE";
    public final static String GROUP_MEMBER = "GROUP_MEMBER";
    public final static String GROUP_COMMENT = "GROUP_COMMENT";
    public final static String GROUP_GROUP_MEMBER = "GROUP_GROUP_MEMBER";
    public final static String GROUP_NOTIFICATION_MESSAGES = "GROUP_NOTIFICATION_MESSAGES";

    public final static String GROUP_COL_GROUP_ID = "GROUP_GROUP_ID";
    public final static String GROUP_COL_GROUP_NAME = "GROUP_GROUP_NAME";
    public final static String GROUP_COL_SERVER_GROUP_ID = "GROUP_SERVER_GROUP_ID";
    public final static String GROUP_COL_GROUP_CODE = "GROUP_GROUP_CODE";
    public final static String GROUP_COL_MY_ROLE = "GROUP_MY_ROLE";
    public final static String GROUP_COL_MEMBERSHIP_STATUS = "GROUP_MEMBERSHIP_STATUS";
    public final static String GROUP_COL_MEMBER_COUNT = "GROUP_MEMBER_COUNT";
    public final static String GROUP_COL_NEW_RESPONSE_COMMENT_COUNT = "GROUP_NEW_RESPONSE_COMMENT_COUNT";
    public final static String GROUP_COL_NEW_POST_COUNT = "GROUP_NEW_POST_COUNT";
    public final static String GROUP_COL_NEW_MEMBER_COUNT = "GROUP_NEW_MEMBER_COUNT";
    /**
     * The constant name and its stored string differ here: the column is created as
     * GROUP_MANAGER_ID, so raw SQL must use that string or, better, the constant.
     */
    public final static String GROUP_COL_OWNER_ID = "GROUP_MANAGER_ID";
    public final static String GROUP_COL_IS_LAST_SET_OF_POSTS = "GROUP_IS_LAST_SET_OF_POSTS";
    public final static String GROUP_COL_ENDORSEDBY = "GROUP_ENDORSEDBY";
    public final static String  GROUP_COL_LAST_ACTIVITY_TIME = "GROUP_LAST_ACTIVITY_TIME";

    public final static String GROUP_COL_POST_COMMENT_CLOSED_BY = "GROUP_POST_COMMENT_CLOSED_BY";
    public final static String GROUP_COL_MEMBERS_READ_COUNT = "GROUP_MEMBERS_READ_COUNT";
    public final static String GROUP_COL_POST_GROUP_ID = "GROUP_POST_GROUP_ID";
    public final static String GROUP_COL_POST_NEW_COMMENT_COUNT = "GROUP_POST_NEW_COMMENT_COUNT";
    public final static String GROUP_COL_POST_NEW_RESPONSE_COUNT = "GROUP_POST_NEW_RESPONSE_COUNT";
    public final static String GROUP_COL_POST_CREATED_TIMESTAMP = "GROUP_POST_CREATED_TIMESTAMP";
    public final static String GROUP_COL_POST_CREATED_BY = "GROUP_POST_CREATED_BY";
    public final static String GROUP_COL_POST_CREATED_AS = "GROUP_POST_CREATED_AS";
    public final static String GROUP_COL_MEMBERS_RESPONSE_COUNT = "GROUP_MEMBERS_RESPONSE_COUNT";
    public final static String GROUP_COL_POST_CONTENT = "GROUP_POST_CONTENT";
    public final static String GROUP_COL_POST_TYPE = "GROUP_POST_TYPE";
    public final static String GROUP_COL_POST_ID = "GROUP_POST_ID";
    public final static String GROUP_COL_SERVER_POST_ID = "GROUP_SERVER_POST_ID";
    public final static String GROUP_COL_POST_IS_NEW = "GROUP_POST_IS_NEW";
    public final static String GROUP_COL_COMMENT_COUNT = "GROUP_COMMENT_COUNT";
    public final static String GROUP_COL_POST_REMINDED_BY = "GROUP_POST_REMINDED_BY";
    public final static String GROUP_COL_POST_REMINDED_TIMESTAMP = "GROUP_POST_REMINDED_TIMESTAMP";
    public final static String GROUP_COL_USER_READ_STATUS = "GROUP_USER_READ_STATUS";
    public final static String GROUP_COL_VIEWED_MEMBER_LIST = "GROUP_VIEWED_MEMBER_LIST";

    public final static String GROUP_COL_RESPONSE_ID = "GROUP_RESPONSE_ID";
    public final static String GROUP_COL_RESPONSE_CONTENT = "GROUP_RESPONSE_CONTENT";
    public final static String GROUP_COL_USER_ID = "GROUP_USER_ID";
    public final static String GROUP_COL_RESPONSE_SERVER_POST_ID = "GROUP_RESPONSE_SERVER_POST_ID";
    public final static String GROUP_COL_RESPONSE_SERVER_RESPONSE_ID = "GROUP_RESPONSE_SERVER_RESPONSE_ID";
    public final static String GROUP_COL_RESPONSE_IS_NEW = "GROUP_RESPONSE_IS_NEW";

    public static final String GROUP_COL_COMMENT_ID = "GROUP_COMMENT_ID";
    public static final String GROUP_COL_SERVER_COMMENT_ID = "GROUP_SERVER_COMMENT_ID";
    public static final String GROUP_COL_COMMENT_POST_ID = "GROUP_COMMENT_POST_ID";
    public static final String GROUP_COL_COMMENT_TYPE = "GROUP_COMMENT_TYPE";
    public static final String GROUP_COL_COMMENT_TEXT = "GROUP_COMMENT_TEXT";
    public static final String GROUP_COL_COMMENTED_AS = "GROUP_COMMENTED_AS";
    public static final String GROUP_COL_IMAGE_URL = "GROUP_IMAGE_URL";
    public static final String GROUP_COL_USER_NAME = "GROUP_COMMENT_USER_NAME";
    public static final String GROUP_COL_COMMENT_USER_ID = "GROUP_COMMENT_USER_ID";
    public static final String GROUP_COL_COMMENT_TIMESTAMP = "GROUP_COMMENT_TIMESTAMP";
    public static final String GROUP_COL_COMMENT_IS_NEW = "GROUP_COMMENT_IS_NEW";

    public static final String GROUP_COL_MEMBER_NAME = "GROUP_MEMBER_NAME";
    public static final String GROUP_COL_MEMBER_ID = "GROUP_MEMBER_ID";
    public static final String GROUP_COL_GROUP_MEMBER_ID = "GROUP_GROUP_MEMBER_ID";
    /**
     * These two hold the same strings as GROUP_COL_GROUP_ID and GROUP_COL_MEMBER_ID. A query
     * joining GROUP_GROUP_MEMBER with GROUP_GROUP or GROUP_MEMBER therefore sees two columns with
     * one name, and SQLite rejects the bare name as ambiguous unless it is qualified by table.
     */
    public static final String GROUP_COL_GROUPMEMBER_GROUP_ID = "GROUP_GROUP_ID";
    public static final String GROUP_COL_GROUPMEMBER_MEMBER_ID = "GROUP_MEMBER_ID";
    public static final String GROUP_COL_MEMBER_ROLE = "GROUP_MEMBER_ROLE";
    public static final String GROUP_COL_MEMBER_STATUS = "GROUP_MEMBER_STATUS";
    public static final String GROUP_COL_MEMBER_STATUS_CHANGED_BY = "GROUP_MEMBER_STATUS_CHANGED_BY";
    public static final String GROUP_COL_MEMBER_ROLE_CHANGED_BY = "GROUP_MEMBER_ROLE_CHANGED_BY";
    public static final String GROUP_COL_MEMBER_IS_NEW = "GROUP_MEMBER_IS_NEW";

    public final static String GROUP_COL_LAST_SYNC_ID = "GROUP_LAST_SYNC_ID";
    public final static String GROUP_COL_LAST_SYNC_CODE = "GROUP_LAST_SYNC_CODE";
    /**
     * Unlike the other columns, these four values keep the GROUP_COL_ prefix in the stored name,
     * so the created column is, for example, GROUP_COL_LAST_GROUP_ID rather than
     * GROUP_LAST_GROUP_ID.
     */
    public final static String GROUP_COL_LAST_SYNC_TIME = "GROUP_COL_LAST_SYNC_TIME";
    public final static String GROUP_COL_LST_GROUP_ID = "GROUP_COL_LAST_GROUP_ID";
    public final static String GROUP_COL_LST_POST_ID = "GROUP_COL_LAST_POST_ID";
    public final static String GROUP_COL_LST_USER_ID = "GROUP_COL_LAST_USER_ID";

    public static final String GROUP_COL_NOTIF_MSG_ID = "GROUP_NOTIF_MSG_ID";
    public static final String GROUP_COL_NOTIF_MSG_STRING = "GROUP_NOTIF_MSG_STRING";

    /**
     * Rows get a local AUTOINCREMENT key, so local ids are never reused after deletes, plus a
     * server id under UNIQUE. SQLite allows many NULLs in a UNIQUE column, so rows without a
     * server id can coexist. Inserting a server id that already exists fails under the default
     * ABORT conflict rule unless the caller picks another algorithm, such as replace. All counters
     * start at 0.
     */
    public final static String CREATE_TABLE_GROUP = "CREATE TABLE " + GROUP_GROUP + "("
                                                    + GROUP_COL_GROUP_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                                                    + GROUP_COL_SERVER_GROUP_ID + " INTEGER UNIQUE, "
                                                    + GROUP_COL_GROUP_NAME + " TEXT, "
                                                    + GROUP_COL_OWNER_ID + " INTEGER, "
                                                    + GROUP_COL_GROUP_CODE + " TEXT, "
                                                    + GROUP_COL_MY_ROLE + " INTEGER DEFAULT 0, "
                                                    + GROUP_COL_MEMBERSHIP_STATUS + " INTEGER DEFAULT 0, "
                                                    + GROUP_COL_MEMBER_COUNT + " INTEGER DEFAULT 0, "
                                                    + GROUP_COL_NEW_RESPONSE_COMMENT_COUNT + " INTEGER DEFAULT 0, "
                                                    + GROUP_COL_NEW_POST_COUNT + " INTEGER DEFAULT 0, "
                                                    + GROUP_COL_NEW_MEMBER_COUNT + " INTEGER DEFAULT 0, "
                                                    + GROUP_COL_IS_LAST_SET_OF_POSTS + " INTEGER DEFAULT 0, "
                                                    + GROUP_COL_LAST_ACTIVITY_TIME + " INTEGER DEFAULT 0, "
                                                    + GROUP_COL_ENDORSEDBY + " INTEGER DEFAULT 0"
                                                    + ")";


    /**
     * The LONG columns get NUMERIC affinity under SQLite's type rules, because the word contains
     * none of INT, CHAR, CLOB, TEXT, BLOB, REAL, FLOA or DOUB. Integer timestamps are still stored
     * as integers. A new post starts flagged new (1) with every count at 0, and its viewed-member
     * list is NULL until set.
     */
    public final static String CREATE_TABLE_POST = "CREATE TABLE " + GROUP_POST + "("
                                                    + GROUP_COL_POST_ID +" INTEGER PRIMARY KEY AUTOINCREMENT, "
                                                    + GROUP_COL_SERVER_POST_ID + " INTEGER UNIQUE, "
                                                    + GROUP_COL_POST_TYPE + " INTEGER, "
                                                    + GROUP_COL_POST_CONTENT + " TEXT, "
                                                    + GROUP_COL_POST_GROUP_ID + " INTEGER, "
                                                    + GROUP_COL_POST_COMMENT_CLOSED_BY + " INTEGER DEFAULT 0, "
                                                    + GROUP_COL_POST_CREATED_TIMESTAMP + " LONG, "
                                                    +GROUP_COL_POST_REMINDED_TIMESTAMP + " LONG, "
                                                    + GROUP_COL_POST_CREATED_BY + " INTEGER, "
                                                    + GROUP_COL_POST_REMINDED_BY + " INTEGER DEFAULT 0, "
                                                    + GROUP_COL_POST_CREATED_AS + " INTEGER, "
                                                    + GROUP_COL_USER_READ_STATUS + " INTEGER DEFAULT 0, "
                                                    + GROUP_COL_MEMBERS_READ_COUNT + " INTEGER DEFAULT 0, "
                                                    + GROUP_COL_MEMBERS_RESPONSE_COUNT + " INTEGER DEFAULT 0, "
                                                    + GROUP_COL_POST_NEW_RESPONSE_COUNT + " INTEGER DEFAULT 0, "
                                                    + GROUP_COL_POST_NEW_COMMENT_COUNT + " INTEGER DEFAULT 0, "
                                                    + GROUP_COL_COMMENT_COUNT + " INTEGER DEFAULT 0, "
                                                    + GROUP_COL_POST_IS_NEW + " INTEGER DEFAULT 1, "
                                                    + GROUP_COL_VIEWED_MEMBER_LIST + " TEXT"
                                                    + ")";

    /**
     * Uniqueness covers the pair of server post id and server response id rather than either
     * column alone. The same server response id can therefore appear under two posts, but not
     * twice under one post.
     */
    public final static String CREATE_TABLE_RESPONSE = "CREATE TABLE " + GROUP_RESPONSE + "("
                                                        + GROUP_COL_RESPONSE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                                                        + GROUP_COL_RESPONSE_SERVER_RESPONSE_ID + " INTEGER, "
                                                        + GROUP_COL_RESPONSE_SERVER_POST_ID + " INTEGER, "
                                                        + GROUP_COL_RESPONSE_CONTENT + " TEXT, "
                                                        + GROUP_COL_USER_ID + " INTEGER, "
                                                        + GROUP_COL_RESPONSE_IS_NEW + " INTEGER DEFAULT 1, "
                                                        + "UNIQUE(" + GROUP_COL_RESPONSE_SERVER_POST_ID
                                                        + "," + GROUP_COL_RESPONSE_SERVER_RESPONSE_ID + ")"
                                                        + ")";

    /**
     * Nothing here is UNIQUE, so several rows can share a sync code. A row is told apart by its
     * code together with whichever of the group, post and user id columns the code uses, as filled
     * in by migrateLastSyncTable.
     */
    public final static String CREATE_TABLE_LAST_SYNC = "CREATE TABLE " + GROUP_LAST_SYNC_TIME_TABLE + "("
                                                        + GROUP_COL_LAST_SYNC_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                                                        + GROUP_COL_LAST_SYNC_CODE + " TEXT, "
                                                        + GROUP_COL_LST_GROUP_ID + " INTEGER, "
                                                        + GROUP_COL_LST_POST_ID + " INTEGER, "
                                                        + GROUP_COL_LST_USER_ID + " INTEGER, "
                                                        + GROUP_COL_LAST_SYNC_TIME + " INTEGER"
                                                        + ")";

    /**
     * GROUP_MEMBER_ID is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases the rowid. A
     * supplied member id becomes the key directly, inserting one twice is a conflict, and if the
     * id is omitted SQLite picks one above the current maximum and may reuse the id of a deleted
     * row.
     */
    public final static String CREATE_TABLE_MEMBER = "CREATE TABLE " + GROUP_MEMBER + "("
                                                    + GROUP_COL_MEMBER_ID + " INTEGER PRIMARY KEY, "
                                                    + GROUP_COL_MEMBER_NAME + " TEXT"
                                                    + ")";

    /**
     * No UNIQUE constraint covers the group and member pair, so the same membership can be
     * inserted twice unless the caller checks first. Each new link starts flagged new (1), and the
     * changed-by columns start at 0.
     */
    public final static String CREATE_TABLE_GROUP_MEMBER = "CREATE TABLE " + GROUP_GROUP_MEMBER + "("
                                                            + GROUP_COL_GROUP_MEMBER_ID +" INTEGER PRIMARY KEY AUTOINCREMENT, "
                                                            + GROUP_COL_GROUPMEMBER_GROUP_ID + " INTEGER, "
                                                            + GROUP_COL_GROUPMEMBER_MEMBER_ID + " INTEGER, "
                                                            + GROUP_COL_MEMBER_ROLE + " INTEGER, "
                                                            + GROUP_COL_MEMBER_ROLE_CHANGED_BY	+ " INTEGER DEFAULT 0, "
                                                            + GROUP_COL_MEMBER_STATUS + " INTEGER, "
                                                            + GROUP_COL_MEMBER_STATUS_CHANGED_BY + " INTEGER DEFAULT 0, "
                                                            + GROUP_COL_MEMBER_IS_NEW + " INTEGER DEFAULT 1 "
                                                            + ")";


    /**
     * Only the server comment id is UNIQUE, with the same NULL and conflict behaviour as the
     * server ids in the group and post tables. New comments start flagged new (1).
     */
    public final static String CREATE_TABLE_COMMENT = "CREATE TABLE " + GROUP_COMMENT + "("
                                                        + GROUP_COL_COMMENT_ID  + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                                                        + GROUP_COL_SERVER_COMMENT_ID + " INTEGER UNIQUE, "
                                                        + GROUP_COL_COMMENT_POST_ID + " INTEGER, "
                                                        + GROUP_COL_COMMENT_USER_ID + " INTEGER, "
                                                        + GROUP_COL_COMMENTED_AS + " INTEGER, "
                                                        + GROUP_COL_USER_NAME + " TEXT, "
                                                        + GROUP_COL_COMMENT_TYPE + " INTEGER, "
                                                        + GROUP_COL_COMMENT_TEXT + " TEXT DEFAULT '', "
                                                        + GROUP_COL_IMAGE_URL + " TEXT DEFAULT '', "
                                                        + GROUP_COL_COMMENT_IS_NEW + " INTEGER DEFAULT 1, "
                                                        + GROUP_COL_COMMENT_TIMESTAMP + " INTEGER"
                                                        + ")";

    public final static String CREATE_TABLE_NOTIFICATION_MESSAGES = "CREATE TABLE " + GROUP_NOTIFICATION_MESSAGES + "("
                                                             + GROUP_COL_NOTIF_MSG_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                                                             + GROUP_COL_NOTIF_MSG_STRING + " TEXT"
                                                             + ")";


    /**
     * Each ALTER string adds a column that the matching CREATE statement already defines. Running
     * one on a table built by createTables fails with a duplicate-column error, so these apply
     * only to tables created without that column.
     */
    public static final String ALTER_GROUP_ADD_NEW_RESPONSE_COUNT = "ALTER TABLE " + GroupTables.GROUP_GROUP + " ADD COLUMN "
                                                                    + GroupTables.GROUP_COL_NEW_RESPONSE_COMMENT_COUNT + " INTEGER DEFAULT 0;";

    /**
     * When added this way, every existing comment row takes the DEFAULT 1 and so reads as new.
     */
    public static final String ALTER_COMMENT_IS_NEW = "ALTER TABLE " + GroupTables.GROUP_COMMENT + " ADD COLUMN "
                                                        + GROUP_COL_COMMENT_IS_NEW + " INTEGER DEFAULT 1;";

    /**
     * This clears the new flag on every comment, since there is no WHERE clause. It must run after
     * ALTER_COMMENT_IS_NEW, because the column has to exist; run right after it, it turns the rows
     * that just received 1 into 0.
     */
    public static final String UPDATE_COMMENT_IS_NEW_DEFAULT = "UPDATE " + GroupTables.GROUP_COMMENT + " SET "
                                                                + GROUP_COL_COMMENT_IS_NEW + " = 0;";

    public static final String ALTER_POST_ADD_NEW_COMMENT_COUNT = "ALTER TABLE " + GroupTables.GROUP_POST + " ADD COLUMN "
                                                                  +GROUP_COL_POST_NEW_COMMENT_COUNT + " INTEGER DEFAULT 0;";
    public static final String ALTER_POST_ADD_NEW_RESPONSE_COUNT = "ALTER TABLE " + GroupTables.GROUP_POST + " ADD COLUMN "
                                                                    +GROUP_COL_POST_NEW_RESPONSE_COUNT + " INTEGER DEFAULT 0;";

    /**
     * Existing posts get 0 from the DEFAULT. The reminded-timestamp column added next has no
     * default, so it stays NULL until UPDATE_POST_INITIALISE_REMINDED_TIMESTAMP fills it.
     */
    public static final String ALTER_POST_ADD_REMINDED_BY ="ALTER TABLE " + GroupTables.GROUP_POST + " ADD COLUMN "
                                                            +GROUP_COL_POST_REMINDED_BY + " INTEGER DEFAULT 0;";
    public static final String ALTER_POST_ADD_REMINDED_TIMESTAMP ="ALTER TABLE " + GroupTables.GROUP_POST + " ADD COLUMN "
                                                            +GROUP_COL_POST_REMINDED_TIMESTAMP + " LONG;";
    /**
     * This copies each post's created timestamp into its reminded timestamp, for every row, so any
     * reminded time already set is overwritten. It needs the column from
     * ALTER_POST_ADD_REMINDED_TIMESTAMP to exist first.
     */
    public static final String UPDATE_POST_INITIALISE_REMINDED_TIMESTAMP = "UPDATE " + GroupTables.GROUP_POST + " SET "
                                                            + GROUP_COL_POST_REMINDED_TIMESTAMP + " = " + GROUP_COL_POST_CREATED_TIMESTAMP;

    public static final String ALTER_POST_ADD_VIEWED_MEMBER_LIST = "ALTER TABLE " + GroupTables.GROUP_POST + " ADD COLUMN "
                                                                    +GROUP_COL_VIEWED_MEMBER_LIST + " TEXT;";



    /**
     * Uses plain CREATE TABLE without IF NOT EXISTS, so SQLite throws if any table already exists.
     * No statement declares a foreign key, so the order of the calls below is free. This method
     * opens no transaction of its own, so a failure partway leaves the tables created before it in
     * place unless the caller wraps the call in one.
     */
    public static void createTables(SQLiteDatabase sqLiteDatabase)
    {
        sqLiteDatabase.execSQL(CREATE_TABLE_GROUP);
        sqLiteDatabase.execSQL(CREATE_TABLE_POST);
        sqLiteDatabase.execSQL(CREATE_TABLE_RESPONSE);
        sqLiteDatabase.execSQL(CREATE_TABLE_LAST_SYNC);
        sqLiteDatabase.execSQL(CREATE_TABLE_MEMBER);
        sqLiteDatabase.execSQL(CREATE_TABLE_GROUP_MEMBER);
        sqLiteDatabase.execSQL(CREATE_TABLE_COMMENT);
        sqLiteDatabase.execSQL(CREATE_TABLE_NOTIFICATION_MESSAGES);
    }

    // Splits combined sync codes ("<code>_<id>[_<id>]") into the code and separate id columns
    private static void migrateLastSyncTable(SQLiteDatabase sqLiteDatabase)
    {
        // Reads every row of the sync table with no filter. An empty table yields no rows, and
        // nothing is updated.
        Cursor cursor = sqLiteDatabase.query(GROUP_LAST_SYNC_TIME_TABLE,
                new String[]{GROUP_COL_LAST_SYNC_ID, GROUP_COL_LAST_SYNC_CODE,GROUP_COL_LAST_SYNC_TIME},
                null, null, null, null, null, null);
        if (cursor.getCount() > 0 && cursor.moveToFirst())
        {
            do
            {
                int id = cursor.getInt(cursor.getColumnIndex(GROUP_COL_LAST_SYNC_ID));
                String syncCode = cursor.getString(cursor.getColumnIndex(GROUP_COL_LAST_SYNC_CODE));
                // Example: "4_12_7" splits into ["4", "12", "7"], and "2_55" into ["2", "55"]. A
                // code with no underscore, such as "6", gives a single element, so only the code
                // itself is written back below.
                String[] syncCodePart = syncCode.split("_");
                ContentValues values = new ContentValues();
                // The code column is overwritten with just its first part. After this runs once
                // the underscores are gone, so running it again on the same rows would find no id
                // part for codes 1 to 5.
                values.put(GROUP_COL_LAST_SYNC_CODE, syncCodePart[0]);
                // Codes other than the five listed match no case. Those rows only have their code
                // rewritten, and their id columns keep whatever they held.
                switch (syncCodePart[0])
                {
                    case "1":
                    case "3":
                        // Requires a second, numeric part. If it is missing, indexing throws
                        // ArrayIndexOutOfBoundsException, and if it is not a number, parseInt
                        // throws NumberFormatException; either way the loop stops with earlier
                        // rows already updated.
                        values.put(GROUP_COL_LST_GROUP_ID, Integer.parseInt(syncCodePart[1]));
                        break;
                    case "2":
                    case "5":
                        values.put(GROUP_COL_LST_POST_ID, Integer.parseInt(syncCodePart[1]));
                        break;
                    case "4":
                        values.put(GROUP_COL_LST_GROUP_ID, Integer.parseInt(syncCodePart[1]));
                        // Code 4 needs three parts: "4_12_7" stores group id 12 and user id 7.
                        // Fewer parts make this line throw.
                        values.put(GROUP_COL_LST_USER_ID, Integer.parseInt(syncCodePart[2]));
                        break;
                }
                // Each row is updated in place by its own local id, so row ids and the sync time
                // stay unchanged. Only the code and the id columns put into values above are
                // written.
                sqLiteDatabase.update(GROUP_LAST_SYNC_TIME_TABLE, values,
                        GROUP_COL_LAST_SYNC_ID + " = ?",
                        new String[]{String.valueOf(id)});
            } while (cursor.moveToNext());
        }
    }
}

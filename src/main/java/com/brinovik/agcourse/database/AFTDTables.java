/*
 * Holds the SQLite table and column names for the app's local store and the CREATE TABLE
 * statements built from them, so other code refers to tables and columns through these constants
 * instead of repeating literal names. Each CREATE string is assembled from the name constants, so
 * changing a constant's value changes both the schema and every query that uses it, and the new
 * name will not match tables already on a device. createTables runs nine of the statements in turn
 * on a database handle supplied by the caller. No state is held; every member is static and final.
 */
package com.brinovik.agcourse.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Has only static members, so callers use it through the class name without creating an instance.
 */
public class AFTDTables {
    /**
     * Question table; each row pairs an optional date text with a required text value in the FTD
     * column, keyed by an auto-assigned integer id.
     */
    public static final String AG_AFTD_QUESTION         = "AG_AFTD_QUESTION";
    public static final String AG_AFTD_QUESTION_ID      = "AG_AFTD_QUESTION_ID";
    public static final String AG_AFTD_QUESTION_DATE    = "AG_AFTD_QUESTION_DATE";
    public static final String AG_AFTD_QUESTION_FTD     = "AG_AFTD_QUESTION_FTD";

    /**
     * Response rows point at a user and a question through plain integer columns; no foreign key
     * is declared, so SQLite does not check that the referenced rows exist or remove responses
     * when a question is deleted.
     */
    public static final String AG_AFTD_USER_RESPONSE    = "AG_AFTD_USER_RESPONSE";
    public static final String AG_AFTD_RESPONSE_ID      = "AG_AFTD_RESPONSE_ID";
    public static final String AG_AFTD_RESPONSE_USER_ID = "AG_AFTD_RESPONSE_USER_ID";
    public static final String AG_AFTD_RESPONSE_AFTD_ID = "AG_AFTD_RESPONSE_AFTD_ID";
    /**
     * Declared REAL with default 0, so an insert that omits the score stores 0.0, while an
     * explicit null is rejected by NOT NULL.
     */
    public static final String AG_AFTD_RESPONSE_SCORE   = "AG_AFTD_RESPONSE_SCORE";
    public static final String AG_AFTD_RESPONSE_ANSWER  = "AG_AFTD_RESPONSE_ANSWER";
    /**
     * The only response column that accepts null, and null is also its default, so a response can
     * be saved before any feedback exists.
     */
    public static final String AG_AFTD_RESPONSE_FEEDBACK= "AG_AFTD_RESPONSE_FEEDBACK";

    // User Daily Stats
    public static final String AG_USER_DAILY_STAT   = "AG_USER_DAILY_STAT";
    /**
     * AUTOINCREMENT key: SQLite never reuses an id of a deleted row, so ids only grow for the life
     * of the database.
     */
    public static final String AG_UDS_ID            = "AG_UDS_ID";
    public static final String AG_UDS_USER_ID       = "AG_UDS_USER_ID";
    /**
     * Stored as TEXT, so comparisons and ORDER BY on this column are string comparisons; sorting
     * by time works only if the written format sorts the same way as text.
     */
    public static final String AG_UDS_DATE          = "AG_UDS_DATE";
    /**
     * This and the counters below default to 0, so inserting only user id and date yields a row
     * whose six counters all read 0 until updated.
     */
    public static final String AG_UDS_BONUS_COIN    = "AG_UDS_BONUS_COIN";
    public static final String AG_UDS_TOTAL_COINS   = "AG_UDS_TOTAL_COINS";
    public static final String AG_UDS_ATTEMPTED     = "AG_UDS_ATTEMPTED";
    public static final String AG_UDS_MISSED        = "AG_UDS_MISSED";
    public static final String AG_UDS_SUCCESSFUL    = "AG_UDS_SUCCESSFUL";
    public static final String AG_UDS_FAILURE       = "AG_UDS_FAILURE";

    // Sync to server
    public static final String AG_SYNC_TO_SERVER                   = "AG_SYNC_TO_SERVER";
    /**
     * Sync queue table; each row stores the API target and payload text to send, plus a flag
     * column that starts at 0 when omitted.
     */
    public static final String AG_SYNC_TO_SERVER_ID                = "AG_SYNC_TO_SERVER_ID";
    public static final String AG_SYNC_TO_SERVER_SERVER_API        = "AG_SYNC_TO_SERVER_SERVER_API";
    public static final String AG_SYNC_TO_SERVER_DATA_STRING       = "AG_SYNC_TO_SERVER_DATA_STRING";
    /**
     * Integer flag with default 0; code that marks a request as sent changes this value rather
     * than deleting the row.
     */
    public static final String AG_SYNC_TO_SERVER_IS_SYNCD_TO_SERVER= "AG_SYNC_TO_SERVER_IS_SYNCD_TO_SERVER";
    /**
     * NOT NULL with a default, so inserts that leave out the image file still succeed, but passing
     * null explicitly fails the constraint.
     */
    public static final String AG_SYNC_TO_SERVER_IMAGE_FILE        = "AG_SYNC_TO_SERVER_IMAGE_FILE";


    // GCM
    public static final String AG_GCM_MESSAGE       = "AG_GCM_MESSAGE";
    /**
     * Auto-assigned id for stored push messages.
     */
    public static final String AG_GCM_MESSAGE_ID        = "AG_GCM_MESSAGE_ID";
    public static final String AG_GCM_MESSAGE_STRING    = "AG_GCM_MESSAGE_STRING";
    /**
     * Defaults to 0 on insert, so a newly saved message starts with this flag at 0.
     */
    public static final String AG_GCM_MESSAGE_IS_SHOWN  = "AG_GCM_MESSAGE_IS_SHOWN";
    /**
     * Defaults to 1, both in the CREATE statement and in the matching ALTER statement, so rows
     * read the same whether the column came with the table or was added later.
     */
    public static final String AG_GCM_MESSAGE_TYPE      = "AG_GCM_MESSAGE_TYPE";


    // Comment
    public static final String AG_COMMENT       = "AG_GCM_COMMENT";
    public static final String AG_COMMENT_ID        = "AG_COMMENT_ID";
    /**
     * Ties a comment to a question row by integer value only; NOT NULL means every comment must
     * carry one.
     */
    public static final String AG_COMMENT_AFTD_ID   = "AG_COMMENT_AFTD_ID";
    public static final String AG_COMMENT_USER_NAME = "AG_COMMENT_USER_NAME";
    public static final String AG_COMMENT_TEXT      = "AG_COMMENT_TEXT";
    public static final String AG_COMMENT_IS_LIKED_BY_ME = "AG_COMMENT_IS_LIKED_BY_ME";
    public static final String AG_COMMENT_IS_MY_COMMENT = "AG_COMMENT_IS_MY_COMMENT";
    public static final String AG_COMMENT_LIKE_COUNT= "AG_COMMENT_LIKE_COUNT";
    public static final String AG_COMMENT_APP_TIMESTAMP = "AG_COMMENT_APP_TIMESTAMP";
    /**
     * Nullable and UNIQUE: SQLite lets any number of rows keep NULL here, so comments not yet
     * known to the server coexist, but inserting a second row with, say, server id 42 fails with a
     * constraint error.
     */
    public static final String AG_COMMENT_SERVER_ID = "AG_COMMENT_SERVER_ID";
    public static final String AG_COMMENT_SERVER_TIMESTAMP = "AG_COMMENT_SERVER_TIMESTAMP";


    // Features
    public static final String AG_TABLE_FEATURED_CONTENT  = "AG_FEATURED_CONTENT";
    public static final String AG_COL_FEATURE_ID   = "AG_COL_FEATURE_ID";
    /**
     * The stored column name is this string value, which differs from the constant's own name, so
     * raw SQL must use the constant rather than spell the name from the Java identifier.
     */
    public static final String AG_COL_FEATURE_CONTENT_STR = "AG_FEATURE_CONTENT_STR";
    public static final String AG_COL_FEATURE_LASTUPDATED = "AG_FEATURE_LASTUPDATED";

    // course preview
    public static final String AG_TABLE_COURSE_PREVIEW  = "AG_COURSE_PREVIEW";
    /**
     * Course preview columns: an auto-assigned row id, an integer course id, two text columns and
     * two integer columns, none constrained beyond their type.
     */
    public static final String AG_COL_COURSE_PREVIEW_ID   = "AG_COL_COURSE_PREVIEW_ID";
    public static final String AG_COL_COURSE_PREVIEW_COURSEID = "AG_COL_COURSE_PREVIEW_COURSEID";
    public static final String AG_COL_COURSE_PREVIEW_DISPLAY_STAT = "AG_COL_COURSE_PREVIEW_DISPLAY_STAT";
    public static final String AG_COL_COURSE_PREVIEW_ISCURRFEATURED = "AG_COL_COURSE_PREVIEW_ISCURRFEATURED";
    public static final String AG_COL_COURSE_PREVIEW_DETAILS = "AG_COL_COURSE_PREVIEW_DETAILS";
    public static final String AG_COL_COURSE_PREVIEW_LASTUPDATED= "AG_COL_COURSE_PREVIEW_LASTUPDATED";

    // lesson info

    public static final String AG_TABLE_LESSON_INFO  = "AG_LESSON_INFO";
    public static final String AG_COL_LESSON_INFO_ID   = "AG_COL_LESSON_INFO_ID";
    /**
     * The stored column name is the string value here, not one formed from the constant's name;
     * queries built by hand must use this constant.
     */
    public static final String AG_COL_LESSON_INFO_LESSONID = "AG_COL_LESSON_INFO_COURSEID";
    public static final String AG_COL_LESSON_INFO_DISPLAY_STAT = "AG_COL_LESSON_INFO_DISPLAY_STAT";
    public static final String AG_COL_LESSON_INFO_ISCURRFEATURED = "AG_COL_LESSON_INFO_ISCURRFEATURED";
    public static final String AG_COL_LESSON_INFO_DETAILS = "AG_COL_LESSON_INFO_DETAILS";
    public static final String AG_COL_LESSON_INFO_LASTUPDATED= "AG_COL_LESSON_INFO_LASTUPDATED";

    // flash gcm
    public static final String AG_FLASH_GCM_MESSAGE     = "AG_FLASH_GCM_MESSAGE";
    public static final String AG_COL_FLASH_GCM_SERVER_ID          = "AG_FLASH_GCM_SERVER_ID";
    public static final String AG_COL_FLASH_GCM_TYPE            = "AG_FLASH_GCM_TYPE";
    public static final String AG_COL_FLASH_GCM_MESSAGE_DATE    = "AG_FLASH_GCM_MESSAGE_DATE";
    public static final String AG_COL_FLASH_GCM_EXPIRY_DATE = "AG_FLASH_GCM_EXPIRY_DATE";
    public static final String AG_COL_FLASH_GCM_PRIORITY = "AG_FLASH_GCM_PRIORITY";
    public static final String AG_COL_FLASH_GCM_CONTENT = "AG_FLASH_GCM_CONTENT";
    public static final String AG_COL_FLASH_GCM_CAN_SKIP = "AG_FLASH_GCM_CAN_SKIP";
    public static final String AG_COL_FLASH_GCM_RESPONSE_STAT = "AG_FLASH_GCM_RESPONSE_STAT";
    public static final String AG_COL_FLASH_GCM_USER_RESPONSE = "AG_FLASH_GCM_USER_RESPONSE";
    public static final String AG_COL_FLASH_GCM_NEEDS_CONFIRMATION = "AG_FLASH_GCM_NEEDS_CONFIRMATION";
    public static final String AG_COL_CALCULATED_ELAPSED_TIME_AT_EXPIRY = "AG_COL_CALCULATED_ELAPSED_TIME_AT_EXPIRY";
    public static final String AG_COL_FLASH_GCM_OPTION_STRINGS = "AG_FLASH_GCM_OPTION_STRINGS";


    // Create queries
    public static final String CREATE_TABLE_AG_FLASH_GCM  = "CREATE TABLE " + AG_FLASH_GCM_MESSAGE + "("
            + AG_COL_FLASH_GCM_SERVER_ID        + " INTEGER PRIMARY KEY, "
            + AG_COL_FLASH_GCM_TYPE     + " INTEGER, "
            + AG_COL_FLASH_GCM_MESSAGE_DATE + " INTEGER, "
            + AG_COL_FLASH_GCM_EXPIRY_DATE  + " INTEGER, "
            + AG_COL_FLASH_GCM_PRIORITY     + " INTEGER, "
            + AG_COL_CALCULATED_ELAPSED_TIME_AT_EXPIRY  + " INTEGER, "
            + AG_COL_FLASH_GCM_CAN_SKIP     + " INTEGER, "
            + AG_COL_FLASH_GCM_CONTENT      + " TEXT, "
            + AG_COL_FLASH_GCM_OPTION_STRINGS + " TEXT, "
            + AG_COL_FLASH_GCM_USER_RESPONSE    + " TEXT, "
            + AG_COL_FLASH_GCM_RESPONSE_STAT    + " INTEGER DEFAULT 0, "
            + AG_COL_FLASH_GCM_NEEDS_CONFIRMATION + " TEXT"
            + ")";

    /**
     * Message text is required; the shown flag and type take defaults 0 and 1 when an insert omits
     * them.
     */
    public static final String CREATE_TABLE_AG_GCM_MESSAGE  = "CREATE TABLE " + AG_GCM_MESSAGE + "("
                                                              + AG_GCM_MESSAGE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                                                              + AG_GCM_MESSAGE_STRING + " TEXT NOT NULL, "
                                                              + AG_GCM_MESSAGE_IS_SHOWN + " INTEGER DEFAULT 0, "
                                                              + AG_GCM_MESSAGE_TYPE + " INTEGER DEFAULT 1"
                                                              + ")";
    /*
     * Alter table Queries
     */
    public static final String ALTER_GCM_MESSAGE_ADD_TYPE="ALTER TABLE "
                                                             +AG_GCM_MESSAGE+" ADD COLUMN "
                                                             +AG_GCM_MESSAGE_TYPE+" INTEGER DEFAULT 1;";


    // sync request to server
    public static final String CREATE_TABLE_AG_SYNC_TO_SERVER = "CREATE TABLE " + AG_SYNC_TO_SERVER
                                                                    + "("
                                                                    + AG_SYNC_TO_SERVER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                                                                    + AG_SYNC_TO_SERVER_SERVER_API + " TEXT NOT NULL, "
                                                                    + AG_SYNC_TO_SERVER_DATA_STRING + " TEXT NOT NULL, "
                                                                    + AG_SYNC_TO_SERVER_IS_SYNCD_TO_SERVER + " INTEGER DEFAULT 0, "
                                                                    + AG_SYNC_TO_SERVER_IMAGE_FILE + " TEXT NOT NULL DEFAULT ''"
                                                                    + ")";

    /*
     * User daily stat table creation query string
     */
    public static final String CREATE_TABLE_AG_USER_DAILY_STAT = "CREATE TABLE " + AG_USER_DAILY_STAT
                                                                 + "("
                                                                 + AG_UDS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                                                                 + AG_UDS_USER_ID + " INTEGER NOT NULL, "
                                                                 + AG_UDS_DATE + " TEXT NOT NULL, "
                                                                 + AG_UDS_BONUS_COIN + " INTEGER DEFAULT 0, "
                                                                 + AG_UDS_TOTAL_COINS + " INTEGER DEFAULT 0, "
                                                                 + AG_UDS_ATTEMPTED + " INTEGER DEFAULT 0, "
                                                                 + AG_UDS_MISSED +  " INTEGER DEFAULT 0, "
                                                                 + AG_UDS_SUCCESSFUL + " INTEGER DEFAULT 0, "
                                                                 + AG_UDS_FAILURE + " INTEGER DEFAULT 0"
                                                                 + ")";

    /**
     * Only the text column is NOT NULL; a question may be saved without a date.
     */
    public static final String CREATE_TABLE_QUESTION   = "CREATE TABLE " + AG_AFTD_QUESTION
            + "(" + AG_AFTD_QUESTION_ID   + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + AG_AFTD_QUESTION_DATE + " TEXT, "
            + AG_AFTD_QUESTION_FTD  + " TEXT NOT NULL" + ")";

    /**
     * Score, answer and both ids are required, with score falling back to 0 when omitted; feedback
     * is the only optional value.
     */
    public static final String CREATE_TABLE_RESPONSE   = "CREATE TABLE " + AG_AFTD_USER_RESPONSE
            + "(" + AG_AFTD_RESPONSE_ID   + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + AG_AFTD_RESPONSE_USER_ID      + " INTEGER NOT NULL, "
            + AG_AFTD_RESPONSE_AFTD_ID      + " INTEGER NOT NULL, "
            + AG_AFTD_RESPONSE_SCORE        + " REAL NOT NULL DEFAULT 0, "
            + AG_AFTD_RESPONSE_ANSWER       + " TEXT NOT NULL, "
            + AG_AFTD_RESPONSE_FEEDBACK     + " TEXT DEFAULT NULL" + ")";

    /**
     * The table is created under the name held in AG_COMMENT, so every query on comments must use
     * that constant as the table name. The server id column is the only uniqueness rule besides
     * the row id.
     */
    public static final String CREATE_TABLE_AG_COMMENT      = "CREATE TABLE " + AG_COMMENT + "("
                                                              + AG_COMMENT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                                                              + AG_COMMENT_AFTD_ID + " INTEGER NOT NULL, "
                                                              + AG_COMMENT_USER_NAME + " STRING, "
                                                              + AG_COMMENT_TEXT + " STRING, "
                                                              + AG_COMMENT_IS_LIKED_BY_ME + " INTEGER, "
                                                              + AG_COMMENT_IS_MY_COMMENT + " INTEGER, "
                                                              + AG_COMMENT_LIKE_COUNT + " INTEGER, "
                                                              + AG_COMMENT_APP_TIMESTAMP + " STRING, "
                                                              + AG_COMMENT_SERVER_ID + " INTEGER DEFAULT NULL UNIQUE, "
                                                              + AG_COMMENT_SERVER_TIMESTAMP + " STRING"
                                                              + ")";


    // Feature
    public static final String CREATE_TABLE_FEATURED = "CREATE TABLE " + AG_TABLE_FEATURED_CONTENT + "("
                                                       + AG_COL_FEATURE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                                                       + AG_COL_FEATURE_CONTENT_STR + " TEXT, "
                                                       + AG_COL_FEATURE_LASTUPDATED + " INTEGER"
                                                       + ")";
    /**
     * Column order in the table follows this statement, not the order of the name constants above,
     * which only matters to code reading cursor columns by position instead of by name.
     */
    public static final String CREATE_TABLE_COURSE_PREVIEW = "CREATE TABLE " + AG_TABLE_COURSE_PREVIEW + "("
                                                                               + AG_COL_COURSE_PREVIEW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                                                                               + AG_COL_COURSE_PREVIEW_DISPLAY_STAT + " TEXT, "
                                                                               + AG_COL_COURSE_PREVIEW_COURSEID + " INTEGER, "
                                                                               + AG_COL_COURSE_PREVIEW_DETAILS + " TEXT, "
                                                                               + AG_COL_COURSE_PREVIEW_ISCURRFEATURED + " INTEGER, "
                                                                               + AG_COL_COURSE_PREVIEW_LASTUPDATED + " INTEGER "
                                                                               + ")";
    /**
     * Same column layout as the course preview table, with its own set of names, so the two kinds
     * of record stay in separate tables.
     */
    public static final String CREATE_TABLE_LESSON_INFO  = "CREATE TABLE " + AG_TABLE_LESSON_INFO + "("
                                                           + AG_COL_LESSON_INFO_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                                                           + AG_COL_LESSON_INFO_DISPLAY_STAT   + " TEXT, "
                                                           + AG_COL_LESSON_INFO_LESSONID       + " INTEGER, "
                                                           + AG_COL_LESSON_INFO_DETAILS        + " TEXT, "
                                                           + AG_COL_LESSON_INFO_ISCURRFEATURED + " INTEGER, "
                                                           + AG_COL_LESSON_INFO_LASTUPDATED    + " INTEGER "
                                                           + ")";

    /**
     * Each statement is a plain CREATE TABLE without IF NOT EXISTS, so none of these tables may
     * already exist; if one does, execSQL throws SQLException and the remaining statements are not
     * run. Tables created before the failure stay unless the caller runs this inside a transaction
     * that is rolled back.
     */
    public static void createTables(SQLiteDatabase database) {
        // No declared foreign keys link these tables, so the order of the calls below carries no
        // dependency between them.
        database.execSQL(CREATE_TABLE_QUESTION);
        database.execSQL(CREATE_TABLE_RESPONSE);
        database.execSQL(CREATE_TABLE_AG_USER_DAILY_STAT);
        database.execSQL(CREATE_TABLE_AG_SYNC_TO_SERVER);
        // Creates the message table with its type column already present, so the separate ALTER
        // statement must not be run on a database created here, since SQLite rejects adding a
        // column that already exists.
        database.execSQL(CREATE_TABLE_AG_GCM_MESSAGE);
        database.execSQL(CREATE_TABLE_AG_COMMENT);
        database.execSQL(CREATE_TABLE_FEATURED);
        database.execSQL(CREATE_TABLE_COURSE_PREVIEW);
        // Last statement; when this call returns without throwing, all nine tables exist.
        database.execSQL(CREATE_TABLE_LESSON_INFO);
    }
}

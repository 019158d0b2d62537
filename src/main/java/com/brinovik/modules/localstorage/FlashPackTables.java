/*
 * Holds the SQLite schema for flash-pack storage: table and column name constants, CREATE TABLE
 * statements built from them, and ALTER TABLE statements that add later columns to an existing
 * flash-pack table. createTables runs the five CREATE statements on the database it is given. The
 * ALTER strings are not run here. They repeat the column types and defaults of the CREATE
 * statement, so an upgraded table matches a freshly created one.
 */
package com.brinovik.modules.localstorage;

import android.database.sqlite.SQLiteDatabase;

public class FlashPackTables {
    // Flash pack table
	public static final String FP_TABLE_FLASHPACK = "FP_FLASHPACK";
	// Flash pack table  - columns name
	public static final String FP_COL_FLASHPACK_ID = "FP_FLASHPACK_ID";
	/**
	 * These names are used both in FP_CREATE_TABLE_FLASHPACK and in the ALTER statements below, so
	 * renaming one changes the new-table schema and the upgrade path together.
	 */
	public static final String FP_COL_FLASHPACK_NAME = "FP_FLASHPACK_NAME";
	public static final String FP_COL_FLASHPACK_CONTENT = "FP_FLASHPACK_CONTENT";
	public static final String FP_COL_FLASHPACK_STATUS = "FP_FLASHPACK_STATUS";
    /**
     * VERSION through TO_MIGRATE_INSTRUCTION each have a matching ALTER statement below. The
     * defaults in the CREATE statement (0, '', -1, 0, none, none, 0) must stay equal to those in
     * the ALTER strings, or new and upgraded tables give different values to rows inserted without
     * these columns.
     */
    public static final String FP_COL_FLASHPACK_VERSION = "FP_FLASHPACK_VERSION";
    public static final String FP_COL_FLASHPACK_CURRSEQUENCE = "FP_FLASHPACK_CURRSEQUENCE";
    public static final String FP_COL_FLASHPACK_LASTVIEWED = "FP_FLASHPACK_LASTVIEWED";
    public static final String FP_COL_FLASHPACK_PACKSIZE = "FP_FLASHPACK_PACKSIZE";
	public static final String FP_COL_FLASHPACK_PACKTYPE = "FP_FLASHPACK_PACKTYPE";
	public static final String FP_COL_FLASHPACK_IS_RANDOM = "FP_FLASHPACK_IS_RANDOM";
    public static final String FP_COL_FLASHPACK_TO_MIGRATE_INSTRUCTION = "FP_FLASHPACK_TO_MIGRATE_INSTRUCTION";

	// Flash pack table  - create table statement
	public static final String FP_CREATE_TABLE_FLASHPACK = "CREATE TABLE " 
			+ FP_TABLE_FLASHPACK 
			+ "(" + FP_COL_FLASHPACK_ID + " INTEGER UNIQUE, "
			+ FP_COL_FLASHPACK_NAME + " TEXT, "
			+ FP_COL_FLASHPACK_CONTENT + " TEXT, "
			+ FP_COL_FLASHPACK_STATUS + " INTEGER, "
            + FP_COL_FLASHPACK_VERSION + " INTEGER DEFAULT 0, "
            + FP_COL_FLASHPACK_CURRSEQUENCE + " TEXT DEFAULT '', "
            + FP_COL_FLASHPACK_LASTVIEWED + " INTEGER DEFAULT -1, "
            + FP_COL_FLASHPACK_PACKSIZE + " INTEGER DEFAULT 0, "
			+ FP_COL_FLASHPACK_PACKTYPE + " INTEGER, "
			+ FP_COL_FLASHPACK_IS_RANDOM + " INTEGER, "
            + FP_COL_FLASHPACK_TO_MIGRATE_INSTRUCTION + " INTEGER DEFAULT 0 "
			+ ")";

    /**
     * Each ALTER adds one column to an existing FP_FLASHPACK table. SQLite rejects ADD COLUMN for
     * a column that already exists, so each may run only against a table that lacks it. It must
     * not run after FP_CREATE_TABLE_FLASHPACK, which already contains all seven columns.
     */
    public static final String ALTER_FLASHPACK_ADD_VERSION =   "ALTER TABLE " + FlashPackTables.FP_TABLE_FLASHPACK
                                                              + " ADD COLUMN "+ FlashPackTables.FP_COL_FLASHPACK_VERSION +" INTEGER DEFAULT 0;";

    public static final String ALTER_FLASHPACK_ADD_CURRSEQUENCE =   "ALTER TABLE " + FlashPackTables.FP_TABLE_FLASHPACK
                                                                  + " ADD COLUMN "+ FlashPackTables.FP_COL_FLASHPACK_CURRSEQUENCE +" TEXT DEFAULT '';";

    public static final String ALTER_FLASHPACK_ADD_LASTVIEWED =     "ALTER TABLE " + FlashPackTables.FP_TABLE_FLASHPACK
                                                                  + " ADD COLUMN "+ FlashPackTables.FP_COL_FLASHPACK_LASTVIEWED +" INTEGER DEFAULT -1;";

    public static final String ALTER_FLASHPACK_ADD_PACKSIZE =       "ALTER TABLE " + FlashPackTables.FP_TABLE_FLASHPACK
            + " ADD COLUMN "+ FlashPackTables.FP_COL_FLASHPACK_PACKSIZE +" INTEGER DEFAULT 0;";

	/**
	 * PACKTYPE and IS_RANDOM are added without a default, so rows that existed before the upgrade
	 * hold NULL in them.
	 */
	public static final String ALTER_FLASHPACK_ADD_PACKTYPE =   "ALTER TABLE " + FlashPackTables.FP_TABLE_FLASHPACK
			+ " ADD COLUMN "+ FlashPackTables.FP_COL_FLASHPACK_PACKTYPE +" INTEGER;";

	public static final String ALTER_FLASHPACK_ADD_IS_RANDOM =   "ALTER TABLE " + FlashPackTables.FP_TABLE_FLASHPACK
			+ " ADD COLUMN "+ FlashPackTables.FP_COL_FLASHPACK_IS_RANDOM +" INTEGER;";

	public static final String ALTER_FLASHPACK_ADD_TO_MIGRATE_INSTRUCTION = "ALTER TABLE " + FlashPackTables.FP_TABLE_FLASHPACK
            + " ADD COLUMN "+ FlashPackTables.FP_COL_FLASHPACK_TO_MIGRATE_INSTRUCTION +" INTEGER DEFAULT 0;";


	// Subject table
	public static final String FP_TABLE_SUBJECT = "FP_SUBJECT";
	// Subject table - columns name
	public static final String FP_COL_SUBJECT_ID = "FP_SUBJECT_ID";
	/**
	 * The subject id is INTEGER UNIQUE rather than a primary key, so a second row with the same
	 * subject id fails the unique constraint.
	 */
	public static final String FP_COL_SUBJECT_NAME = "FP_SUBJECT_NAME";
	public static final String FP_COL_SUBJECT_THUMBNAIL = "FP_SUBJECT_THUMBNAIL";
	public static final String FP_COL_SUBJECT_SEQNO = "FP_SUBJECT_SEQNO";
	// Subject table - create table statement
	public static final String FP_CREATE_TABLE_SUBJECT = "CREATE TABLE " 
			+ FP_TABLE_SUBJECT 
			+ "(" + FP_COL_SUBJECT_ID + " INTEGER UNIQUE, "
			+ FP_COL_SUBJECT_NAME + " TEXT, "
			+ FP_COL_SUBJECT_THUMBNAIL + " TEXT,"
			+ FP_COL_SUBJECT_SEQNO + " INTEGER"
			+ ")";

	// Class Subject table
	public static final String FP_TABLE_CLASS_SUBJECT = "FP_CLASS_SUBJECT";
	// Class Subject table - columns name
	public static final String FP_COL_CLASS_SUBJECT_ID = "FP_CLASS_SUBJECT_ID";
	/**
	 * Rows get their own AUTOINCREMENT key, and FP_CLASS_ID has no unique constraint, so several
	 * rows may share one class id. The subject list is stored as a single TEXT value.
	 */
	public static final String FP_COL_CLASS_ID = "FP_CLASS_ID";
	public static final String FP_COL_SUBJECT_LIST = "FP_SUBJECT_LIST";
	// Class Subject table - create table statement
	public static final String FP_CREATE_TABLE_CLASS_SUBJECT = "CREATE TABLE " 
			+ FP_TABLE_CLASS_SUBJECT 
			+ "(" + FP_COL_CLASS_SUBJECT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ FP_COL_CLASS_ID + " INTEGER, "
			+ FP_COL_SUBJECT_LIST + " TEXT"
			+ ")";

	// Subject Flashpack table
	public static final String FP_TABLE_SUBJECT_FLASHPACK = "FP_SUBJECT_FLASHPACK";
	// Subject Flashpack table - columns name
	public static final String FP_COL_SUB_FP_SUBJECT_ID = "FP_SUB_FP_SUBJECT_ID";
	/**
	 * FP_SUB_FP_SUBJECT_ID is UNIQUE, so the table holds at most one row per subject, with an
	 * INTEGER last-sync value and a TEXT flash-pack list.
	 */
	public static final String FP_COL_SUB_FP_LAST_SYNC = "FP_SUB_FP_LAST_SYNC";
	public static final String FP_COL_FLASHPACK_LIST = "FP_FLASHPACK_LIST";
	// Subject Flashpack table - create table statement
	public static final String FP_CREATE_TABLE_SUBJECT_FLASHPACK = "CREATE TABLE " 
			+ FP_TABLE_SUBJECT_FLASHPACK 
			+ "(" + FP_COL_SUB_FP_SUBJECT_ID + " INTEGER UNIQUE, "
			+ FP_COL_SUB_FP_LAST_SYNC + " INTEGER, "
			+ FP_COL_FLASHPACK_LIST + " TEXT"
			+ ")";
	
	/**
	 * Link table between flash packs and classes. UNIQUE(flashpack id, class id) stops the same
	 * pair being stored twice, while one pack may appear with many classes and one class with many
	 * packs.
	 */
	public static final String FP_TABLE_FLASHPACK_CLASS = "FP_FLASHPACK_CLASS";
	public static final String FP_COL_FP_CL_ID = "FP_FP_CL_ID";
	public static final String FP_COL_FP_CL_FLASHPACK_ID = "FP_FP_CL_FLASHPACK_ID";
	public static final String FP_COL_FP_CL_CLASS_ID = "FP_FP_CL_CLASS_ID";

	public static final String FP_CREATE_TABLE_FLASHPACK_CLASS = "CREATE TABLE "
			+ FP_TABLE_FLASHPACK_CLASS
			+ "(" + FP_COL_FP_CL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ FP_COL_FP_CL_FLASHPACK_ID + " INTEGER, "
			+ FP_COL_FP_CL_CLASS_ID + " INTEGER, "
			+ "UNIQUE(" + FP_COL_FP_CL_FLASHPACK_ID + "," + FP_COL_FP_CL_CLASS_ID + ")"
			+ ")";

    /**
     * None of the CREATE statements has IF NOT EXISTS, so this must run only on a database without
     * these tables. If any table already exists, execSQL throws at that statement.
     */
    public static void createTables(SQLiteDatabase db) {
        // Create subject table
        db.execSQL(FlashPackTables.FP_CREATE_TABLE_SUBJECT);

        // Create class subject table
        db.execSQL(FlashPackTables.FP_CREATE_TABLE_CLASS_SUBJECT);

        // Create subject flashpack table
        db.execSQL(FlashPackTables.FP_CREATE_TABLE_SUBJECT_FLASHPACK);

        // Create class flashpack table
        db.execSQL(FlashPackTables.FP_CREATE_TABLE_FLASHPACK_CLASS);

        // Create flashpack table
        db.execSQL(FlashPackTables.FP_CREATE_TABLE_FLASHPACK);
    }
}

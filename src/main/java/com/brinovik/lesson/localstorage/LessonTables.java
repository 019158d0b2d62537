/*
 * Defines the SQLite schema for locally stored lesson data as string constants: table names,
 * column names, CREATE TABLE statements built by concatenating those names, and one ALTER TABLE
 * statement. createTables runs the fourteen CREATE statements, one after another, on the database
 * it is given. It does not run the ALTER statement. Because the column constants are public, code
 * that reads or writes these tables can use the same strings the schema was built from. Changing
 * any string value changes the SQL name for newly created databases only; tables already on a
 * device keep the old name.
 */
package com.brinovik.lesson.localstorage;

import android.database.sqlite.SQLiteDatabase;

/**
 * Holds only static constants and one static method, with no instance state, so callers never need
 * an object of this class.
 */
public class LessonTables {
    //Table Names
    public static final String LSN_TABLE_MYLESSON = "LSN_MYLESSON";
    public static final String LSN_TABLE_COURSE = "LSN_COURSE";
    public static final String LSN_TABLE_SECTION = "LSN_SECTION";
    public static final String LSN_TABLE_LESSON = "LSN_LESSON";
    /**
     * The SQL table name is exactly this string, which keeps the TABLE_ part, unlike LSN_COURSE or
     * LSN_LESSON. Queries must go through the constant rather than a name guessed from the pattern
     * of the others.
     */
    public static final String LSN_TABLE_LESSON_STUDENT = "LSN_TABLE_LESSON_STUDENT";
    public static final String LSN_TABLE_ELEMENT = "LSN_ELEMENT";
    public static final String LSN_TABLE_COURSE_LESSON = "LSN_COURSE_LESSON";
    public static final String LSN_TABLE_ELEMENT_STUDENT = "LSN_TABLE_ELEMENT_STUDENT";
    public static final String LSN_TABLE_QUESTION_RESPONSE = "LSN_TABLE_QUESTION_RESPONSE";
    public static final String LSN_TABLE_FEEDBACK_FORM = "LSN_TABLE_FEEDBACK_FORM";
    public static final String LSN_TABLE_USER_FEEDBACK = "LSN_TABLE_USER_FEEDBACK";
    public static final String LSN_TABLE_BOOKMARK_ADMIN_TOPIC = "LSN_TABLE_BOOKMARK_ADMIN_TOPIC";
    public static final String LSN_TABLE_COURSE_BOOKMARK = "LSN_TABLE_COURSE_BOOKMARK";
    public static final String LSN_TABLE_USER_BOOKMARK = "LSN_TABLE_USER_BOOKMARK";


    //MyLesson coloumns
    public static final String LSN_COL_MYLESSON_ID = "LSN_MYLESSON_ID";
    /**
     * The LSN_MYLESSON table has an AUTOINCREMENT id plus these two columns. Neither column has a
     * DEFAULT, so each reads as NULL unless an insert supplies it.
     */
    public static final String LSN_COL_MYLESSON_STR = "LSN_MYLESSON_STR";
    public static final String LSN_COL_MYLESSON_LASTUPDATED = "LSN_MYLESSON_LASTUPDATED";

    // Course table coloumns
    public static final String LSN_COL_COURSE_ID = "LSN_COURSE_ID";
    /**
     * The course table is keyed by LSN_COURSE_ID, declared UNIQUE further down, and holds the
     * name, thumbnail and two integer flags below.
     */
    public static final String LSN_COL_COURSE_NAME = "LSN_COURSE_NAME";
    public static final String LSN_COL_COURSE_THUMBNAIL = "LSN_COURSE_THUMBNAIL";
    public static final String LSN_COL_COURSE_IS_SEQUENTIAL = "LSN_COURSE_IS_SEQUENTIAL";
    public static final String LSN_COL_COURSE_IS_FULLCOURSE = "LSN_COURSE_IS_FULLCOURSE";

    //Section table coloumns
    public static final String LSN_COL_SECTION_ID = "LSN_SECTION_ID";
    public static final String LSN_COL_SECTION_NAME = "LSN_SECTION_NAME";

    // Lesson table coloumns
    public static final String LSN_COL_LESSON_ID = "LSN_LESSON_ID";
    public static final String LSN_COL_LESSON_NAME = "LSN_LESSON_NAME";
    public static final String LSN_COL_LESSON_THUMBNAIL = "LSN_LESSON_THUMBNAIL";
    public static final String LSN_COL_LESSON_STATUS = "LSN_LESSON_STATUS";
    public static final String LSN_COL_LESSON_FEEDBACK_FORM_ID = "LSN_LESSON_FEEDBACK_FORM_ID";
    public static final String LSN_COL_LESSON_VERSION = "LSN_LESSON_VERSION";
    public static final String LSN_COL_LESSON_ELEMENTS = "LSN_LESSON_ELEMENTS";
    public static final String LSN_COL_LESSON_ELEMENT_COUNT = "LSN_LESSON_ELEMENT_COUNT";

    //Lesson-student Table columns
    public static final String LSN_COL_LESSSTUDENT_ID = "LSN_LESSSTUDENT_ID";
    /**
     * The lesson-student schema has no unique constraint across course id, lesson id and roll
     * number. A repeated insert for the same student and lesson therefore adds a second row with a
     * new AUTOINCREMENT id instead of failing.
     */
    public static final String LSN_COL_LESSSTUDENT_COURSE_ID = "LSN_LESSSTUDENT_COURSE_ID";
    public static final String LSN_COL_LESSSTUDENT_LESSON_ID = "LSN_LESSSTUDENT_LESSON_ID";
    public static final String LSN_COL_LESSSTUDENT_ROLLNO = "LSN_LESSSTUDENT_ROLLNO";
    public static final String LSN_COL_LESSSTUDENT_STUDENT_NAME = "LSN_LESSSTUDENT_STUDENT_NAME";
    /**
     * The element completion status is stored as TEXT, while the lesson completion level below is
     * an INTEGER, so the two are read with different cursor getters.
     */
    public static final String LSN_COL_LESSSTUDENT_ELEMENT_COMPLETION_STATUS = "LSN_LESSSTUDENT_ELEMENT_COMPLETION_STATUS";
    public static final String LSN_COL_LESSSTUDENT_LESSON_COMPLETION_LEVEL = "LSN_LESSSTUDENT_LESSON_COMPLETION_LEVEL";

    //Lesson-element table columns
    public static final String LSN_COL_ELEMENT_ID = "LSN_ELEMENT_ID";
    /**
     * In the element table this id is declared INTEGER PRIMARY KEY without AUTOINCREMENT, so it
     * aliases SQLite's rowid. An insert that omits it gets one more than the current largest id,
     * and the id of a deleted last row can be handed out again.
     */
    public static final String LSN_COL_ELEMENT_NAME = "LSN_ELEMENT_NAME";
    public static final String LSN_COL_ELEMENT_THUMBNAIL = "LSN_ELEMENT_THUMBNAIL";
    public static final String LSN_COL_ELEMENT_SIZE = "LSN_ELEMENT_SIZE";
    public static final String LSN_COL_ELEMENT_TYPE = "LSN_ELEMENT_TYPE";
    public static final String LSN_COL_ELEMENT_TEST_DURATION = "LSN_ELEMENT_TEST_DURATION";
    public static final String LSN_COL_ELEMENT_CONTENT = "LSN_ELEMENT_CONTENT";

    //Course-lesson table columns
    public static final String LSN_COL_CL_ID = "LSN_CL_ID";
    /**
     * The course-lesson schema does not make the course and lesson pair unique, so nothing stops
     * the same pair from being stored twice. Callers that need one row per pair must check before
     * inserting.
     */
    public static final String LSN_COL_CL_COURSE_ID = "LSN_CL_COURSE_ID";
    public static final String LSN_COL_CL_LESSON_ID = "LSN_CL_LESSON_ID";
    public static final String LSN_COL_CL_MAX_USERS = "LSN_CL_MAX_USERS";
    public static final String LSN_COL_CL_EXPIRY_DATE = "LSN_CL_EXPIRY_DATE";
    public static final String LSN_COL_CL_CALCULATED_ELAPSED_TIME_AT_EXPIRY = "LSN_CL_CALCULATED_ELAPSED_TIME_AT_EXPIRY";
    public static final String LSN_COL_CL_ASSIGNMENT_STATUS = "LSN_CL_ASSIGNMENT_STATUS";

    //Element-student table columns
    public static final String LSN_COL_ELEMSTUDENT_ID = "LSN_ELEMSTUDENT_ID";
    /**
     * The constant name says lesson-student id, but the SQL column it names is
     * LSN_ELEMSTUDENT_COURSE_ID. Every query should use the constant, and the string should stay
     * as it is so it matches tables already created.
     */
    public static final String LSN_COL_ELEMSTUDENT_LESSSTUDENT_ID = "LSN_ELEMSTUDENT_COURSE_ID";
    public static final String LSN_COL_ELEMSTUDENT_ELEMENT_ID = "LSN_ELEMSTUDENT_ELEMENT_ID";
    public static final String LSN_COL_ELEMSTUDENT_TIME_SPENT_IN_SECS = "LSN_ELEMSTUDENT_TIME_SPENT_IN_SECS";
    public static final String LSN_COL_ELEMSTUDENT_SLIDE_COMPLETION_STATUS = "LSN_ELEMSTUDENT_SLIDE_COMPLETION_STATUS";

    //Question Response table columns
    public static final String LSN_COL_QNRESP_ID = "LSN_QNRESP_ID";
    /**
     * Links each response row to an element-student row and a slide. The schema has no foreign key
     * or unique constraint on these ids, so one element-student and slide pair can hold several
     * rows.
     */
    public static final String LSN_COL_QNRESP_ELEMSTUDENT_ID = "LSN_QNRESP_ELEMSTUDENT_ID";
    public static final String LSN_COL_QNRESP_SLIDE_ID = "LSN_QNRESP_SLIDE_ID";
    public static final String LSN_COL_QNRESP_VIEW_STATUS = "LSN_QNRESP_VIEW_STATUS";
    public static final String LSN_COL_QNRESP_ATTEMPT1_ANS = "LSN_QNRESP_ATTEMPT1_ANS";
    public static final String LSN_COL_QNRESP_ATTEMPT2_ANS = "LSN_QNRESP_ATTEMPT2_ANS";
    public static final String LSN_COL_QNRESP_MULTIMIX_ANS = "LSN_QNRESP_MULTIMIX_ANS";
    public static final String LSN_COL_QNRESP_PDFTEST_ANS = "LSN_QNRESP_PDFTEST_ANS";
    public static final String LSN_COL_QNRESP_ATTEMPT_COUNT = "LSN_QNRESP_ATTEMPT_COUNT";
    public static final String LSN_COL_QNRESP_USER_SCORE = "LSN_QNRESP_USER_SCORE";
    public static final String LSN_COL_QNRESP_COINS_EARNED = "LSN_QNRESP_COINS_EARNED";
    /**
     * Rows that omit this column start at -9999, not 0 like the other integer counters in this
     * table. Code that sums or compares it must not assume a fresh row reads 0.
     */
    public static final String LSN_COL_QNRESP_COINS_EARNED_AFTER_SYNC = "LSN_QNRESP_COINS_EARNED_AFTER_SYNC";
    public static final String LSN_COL_QNRESP_IS_FOR_WEBINAPP = "LSN_QNRESP_IS_FOR_WEBINAPP";
    /**
     * This flag has no DEFAULT, so it is NULL on rows that do not set it, unlike the web-in-app
     * flag, which defaults to 0.
     */
    public static final String LSN_COL_QNRESP_IS_FOR_OLD_VERSION= "LSN_QNRESP_IS_FOR_OLD_VERSION";

    //variables for synchronization of response-slides
    public static final String LSN_COL_QNRESP_APP_SYNC_COUNTER = "LSN_QNRESP_APP_SYNC_COUNTER";
    /**
     * The app and server counters both default to 0 and the in-progress flag defaults to 0, so a
     * freshly inserted row starts with equal counters and no sync marked as running.
     */
    public static final String LSN_COL_QNRESP_SERVER_SYNC_COUNTER = "LSN_QNRESP_SERVER_SYNC_COUNTER";
    public static final String LSN_COL_QNRESP_SYNC_IN_PROGRESS = "LSN_QNRESP_SYNC_IN_PROGRESS";


    //Feedback form table columns
    public static final String LSN_COL_FEEDBACK_FORM_ID = "LSN_FEEDBACK_FORM_ID";
    /**
     * The feedback form id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it is usually supplied
     * by the caller. Inserting an existing id fails unless a conflict policy such as replace is
     * used.
     */
    public static final String LSN_COL_FEEDBACK_QUESTIONS = "LSN_FEEDBACK_QUESTIONS";

    //User feedback table column
    public static final String LSN_COL_USER_FEEDBACK_ID = "LSN_USER_FEEDBACK_ID";
    public static final String LSN_COL_USER_FEEDBACK_STRING = "LSN_USER_FEEDBACK_STRING";
    /**
     * Defaults to 0, and the feedback text defaults to empty text, so an insert needs no values
     * besides the AUTOINCREMENT id, which SQLite assigns.
     */
    public static final String LSN_COL_USER_FEEDBACK_STATUS = "LSN_USER_FEEDBACK_STATUS";

    /**
     * Although the name constant is declared first, the admin-topic CREATE statement puts the id
     * column first. Table column order follows the statement, which matters only for reads by
     * column position.
     */
    public static final String LSN_COL_BM_ADMIN_TOPIC_TOPICNAME = "LSN_BM_ADMIN_TOPIC_TOPICNAME";
    public static final String LSN_COL_BM_ADMIN_TOPIC_ID = "LSN_BM_ADMIN_TOPIC_ID";

    //Course Bookmark Col
    public static final String LSN_COL_COURSE_BM_ID = "LSN_COURSE_BM_ID";
    /**
     * The course bookmark schema does not make the course id unique, so a course can have several
     * bookmark rows, each with its own AUTOINCREMENT id.
     */
    public static final String LSN_COL_COURSE_BM_COURSE_ID = "LSN_COURSE_BM_COURSE_ID";
    public static final String LSN_COL_COURSE_BM_TOPIC_LIST = "LSN_COURSE_BM_TOPIC_LIST";
    public static final String LSN_COL_COURSE_BM_LAST_UPDATED = "LSN_COURSE_BM_LAST_UPDATED";

    //User Bookmark Col
    public static final String LSN_COL_USER_BM_ID = "LSN_USER_BM_ID";
    /**
     * In the user bookmark CREATE statement, the topic id and user topic come before the notes
     * column, so the table's column order differs from the order of these declarations.
     */
    public static final String LSN_COL_USER_BM_COURSE_ID = "LSN_USER_BM_COURSE_ID";
    public static final String LSN_COL_USER_BM_LESSON_ID = "LSN_USER_BM_LESSON_ID";
    public static final String LSN_COL_USER_BM_ELEMENT_ID = "LSN_USER_BM_ELEMENT_ID";
    public static final String LSN_COL_USER_BM_SLIDE_ID = "LSN_USER_BM_SLIDE_ID";
    public static final String LSN_COL_USER_BM_NOTES = "LSN_USER_BM_NOTES";
    /**
     * Both user-bookmark sync counters default to 0. The modified-device and deleted columns below
     * have no DEFAULT and read as NULL until they are set.
     */
    public static final String LSN_COL_USER_BM_APP_SYNC_COUNTER = "LSN_USER_BM_APP_SYNC_COUNTER";
    public static final String LSN_COL_USER_BM_SERVER_SYNC_COUNTER = "LSN_USER_BM_SERVER_SYNC_COUNTER";
    public static final String LSN_COL_USER_BM_MODIFIED_DEVICE = "LSN_USER_BM_MODIFIED_DEVICE";
    public static final String LSN_COL_USER_BM_DELETED = "LSN_USER_BM_DELETED";
    public static final String LSN_COL_USER_BM_TOPIC_ID = "LSN_USER_BM_TOPIC_ID";
    public static final String LSN_COL_USER_BM_USER_TOPIC = "LSN_USER_BM_USER_TOPIC";

    //Create table statements
    public static final String LSN_CREATE_TABLE_MYLESSON = "CREATE TABLE " + LSN_TABLE_MYLESSON + "("
            + LSN_COL_MYLESSON_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + LSN_COL_MYLESSON_STR + " TEXT, "
            + LSN_COL_MYLESSON_LASTUPDATED + " INTEGER)";

    /**
     * The course id is UNIQUE but not the primary key, so SQLite keeps its own hidden rowid. A
     * second insert with the same course id fails with a constraint error unless the insert asks
     * for a conflict policy, while several rows with a NULL id are still allowed.
     */
    public static final String LSN_CREATE_TABLE_COURSE = "CREATE TABLE " + LSN_TABLE_COURSE + "("
            + LSN_COL_COURSE_ID + " INTEGER UNIQUE, "
            + LSN_COL_COURSE_NAME + " TEXT, "
            + LSN_COL_COURSE_THUMBNAIL + " TEXT, "
            + LSN_COL_COURSE_IS_SEQUENTIAL + " INTEGER DEFAULT 0, "
            + LSN_COL_COURSE_IS_FULLCOURSE + " INTEGER DEFAULT 0"
            + ")";

    /**
     * Section ids follow the same rule as course ids: they are UNIQUE, but a NULL id may repeat,
     * and the table keeps a hidden rowid.
     */
    public static final String LSN_CREATE_TABLE_SECTION = "CREATE TABLE " + LSN_TABLE_SECTION + "("
            + LSN_COL_SECTION_ID + " INTEGER UNIQUE, "
            + LSN_COL_SECTION_NAME + " TEXT"
            + ")";

    /**
     * The elements TEXT and the element count INTEGER are separate columns that the schema does
     * not tie together, so any writer that changes one must update the other itself. The version
     * starts at 0 when it is omitted.
     */
    public static final String LSN_CREATE_TABLE_LESSON = "CREATE TABLE " + LSN_TABLE_LESSON + "("
            + LSN_COL_LESSON_ID + " INTEGER UNIQUE, "
            + LSN_COL_LESSON_NAME + " TEXT, "
            + LSN_COL_LESSON_THUMBNAIL + " TEXT, "
            + LSN_COL_LESSON_STATUS + " INTEGER, "
            + LSN_COL_LESSON_VERSION + " INTEGER DEFAULT 0, "
            + LSN_COL_LESSON_FEEDBACK_FORM_ID + " INTEGER, "
            + LSN_COL_LESSON_ELEMENTS + " TEXT, "
            + LSN_COL_LESSON_ELEMENT_COUNT + " INTEGER"
            + ")";

    //table for student entry for the lesson attempt
    public static final String LSN_CREATE_TABLE_LESSON_STUDENT = "CREATE TABLE " + LSN_TABLE_LESSON_STUDENT + "("
            + LSN_COL_LESSSTUDENT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "      // ID as  primary key
            + LSN_COL_LESSSTUDENT_COURSE_ID + " INTEGER, "                          //Course-ID
            + LSN_COL_LESSSTUDENT_LESSON_ID + " INTEGER, "                          //Lesson-ID
            + LSN_COL_LESSSTUDENT_ROLLNO + " INTEGER, "                             //RollNo
            + LSN_COL_LESSSTUDENT_STUDENT_NAME + " TEXT, "                          //Student-Name
            + LSN_COL_LESSSTUDENT_LESSON_COMPLETION_LEVEL + " INTEGER, "            //Completion Level for this lesson
            + LSN_COL_LESSSTUDENT_ELEMENT_COMPLETION_STATUS + " TEXT "              //Current element completion level for this lesson
            + ")";

    //table-structure for lesson-elements
    public static final String LSN_CREATE_TABLE_ELEMENT = "CREATE TABLE " + LSN_TABLE_ELEMENT + "("
            + LSN_COL_ELEMENT_ID + " INTEGER PRIMARY KEY, "
            + LSN_COL_ELEMENT_NAME + " TEXT, "
            + LSN_COL_ELEMENT_THUMBNAIL + " TEXT, "
            + LSN_COL_ELEMENT_SIZE + " INTEGER, "
            + LSN_COL_ELEMENT_TYPE + " INTEGER, "
            + LSN_COL_ELEMENT_TEST_DURATION + " INTEGER, "
            + LSN_COL_ELEMENT_CONTENT + " TEXT"
            + ")";

    /**
     * Only the assignment status has a DEFAULT (0). The expiry date, the elapsed time at expiry
     * and the max-users value are NULL unless they are inserted.
     */
    public static final String LSN_CREATE_TABLE_COURSE_LESSON = "CREATE TABLE " + LSN_TABLE_COURSE_LESSON + "("
            + LSN_COL_CL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + LSN_COL_CL_COURSE_ID + " INTEGER, "
            + LSN_COL_CL_LESSON_ID + " INTEGER, "
            + LSN_COL_CL_MAX_USERS + " INTEGER, "
            + LSN_COL_CL_EXPIRY_DATE + " INTEGER, "
            + LSN_COL_CL_CALCULATED_ELAPSED_TIME_AT_EXPIRY + " INTEGER, "
            + LSN_COL_CL_ASSIGNMENT_STATUS + " INTEGER DEFAULT 0"
            + ")";

    /**
     * Time spent defaults to 0 instead of NULL, so an update like col = col + 30 on a fresh row
     * yields 30. On a NULL column the same update would leave NULL, because SQL arithmetic with
     * NULL gives NULL.
     */
    public static final String LSN_CREATE_TABLE_ELEMENT_STUDENT = "CREATE TABLE " + LSN_TABLE_ELEMENT_STUDENT + "(" +
            LSN_COL_ELEMSTUDENT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            LSN_COL_ELEMSTUDENT_LESSSTUDENT_ID + " INTEGER, " +
            LSN_COL_ELEMSTUDENT_ELEMENT_ID + " INTEGER, " +
            LSN_COL_ELEMSTUDENT_TIME_SPENT_IN_SECS + " INTEGER DEFAULT 0, " +
            LSN_COL_ELEMSTUDENT_SLIDE_COMPLETION_STATUS + " TEXT " +
            ")";

    /**
     * Every column except the id, the element-student and slide links, and the old-version flag
     * has a DEFAULT. An insert that supplies only the two links therefore gets a row with empty
     * answer texts and zeroed counters, apart from the -9999 coins value.
     */
    public static final String LSN_CREATE_TABLE_QUESTION_RESPONSE = "CREATE TABLE " + LSN_TABLE_QUESTION_RESPONSE + "(" +
            LSN_COL_QNRESP_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            LSN_COL_QNRESP_ELEMSTUDENT_ID + " INTEGER, " +
            LSN_COL_QNRESP_SLIDE_ID + " INTEGER, " +
            LSN_COL_QNRESP_VIEW_STATUS + " INTEGER DEFAULT 0, " +
            LSN_COL_QNRESP_ATTEMPT1_ANS + " TEXT DEFAULT '', " +
            LSN_COL_QNRESP_ATTEMPT2_ANS + " TEXT DEFAULT '', " +
            LSN_COL_QNRESP_MULTIMIX_ANS + " TEXT DEFAULT '', " +
            LSN_COL_QNRESP_PDFTEST_ANS + " TEXT DEFAULT '', " +
            LSN_COL_QNRESP_ATTEMPT_COUNT + " INTEGER DEFAULT 0, " +
            LSN_COL_QNRESP_USER_SCORE + " INTEGER DEFAULT 0, " +
            LSN_COL_QNRESP_COINS_EARNED + " INTEGER DEFAULT 0, " +
            LSN_COL_QNRESP_COINS_EARNED_AFTER_SYNC + " INTEGER DEFAULT -9999, " +
            LSN_COL_QNRESP_APP_SYNC_COUNTER + " INTEGER DEFAULT 0, " +
            LSN_COL_QNRESP_SERVER_SYNC_COUNTER + " INTEGER DEFAULT 0, " +
            LSN_COL_QNRESP_SYNC_IN_PROGRESS + " INTEGER DEFAULT 0, " +
            LSN_COL_QNRESP_IS_FOR_OLD_VERSION + " INTEGER," +
            LSN_COL_QNRESP_IS_FOR_WEBINAPP + " INTEGER DEFAULT 0 " +
            ")";

    //table-structure for feedback
    public static final String LSN_CREATE_TABLE_FEEDBACK_FORM = "CREATE TABLE " + LSN_TABLE_FEEDBACK_FORM + "("
            + LSN_COL_FEEDBACK_FORM_ID + " INTEGER PRIMARY KEY, "
            + LSN_COL_FEEDBACK_QUESTIONS + " TEXT DEFAULT '' "
            + ")";

    //table-structure for user feedback
    public static final String LSN_CREATE_TABLE_USER_FEEDBACK = "CREATE TABLE " + LSN_TABLE_USER_FEEDBACK + "("
            + LSN_COL_USER_FEEDBACK_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + LSN_COL_USER_FEEDBACK_STRING + " TEXT DEFAULT '', "
            + LSN_COL_USER_FEEDBACK_STATUS + " INTEGER DEFAULT 0 "
            + ")";

    //table-structure for admin bookmark topics
    public static final String LSN_CREATE_TABLE_BOOKMARK_ADMIN_TOPIC = "CREATE TABLE " + LSN_TABLE_BOOKMARK_ADMIN_TOPIC + "("
            + LSN_COL_BM_ADMIN_TOPIC_ID + " INTEGER PRIMARY KEY, "
            + LSN_COL_BM_ADMIN_TOPIC_TOPICNAME + " TEXT DEFAULT ''"
            + ")";


    //table-structure for course bookmarks
    public static final String LSN_CREATE_TABLE_COURSE_BOOKMARK = "CREATE TABLE " + LSN_TABLE_COURSE_BOOKMARK + "("
            + LSN_COL_COURSE_BM_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + LSN_COL_COURSE_BM_COURSE_ID + " INTEGER, "
            + LSN_COL_COURSE_BM_TOPIC_LIST + " TEXT, "
            + LSN_COL_COURSE_BM_LAST_UPDATED + " INTEGER"
            + ")";


    //table-structure for user bookmarks

    public static final String LSN_CREATE_TABLE_USER_BOOKMARK = "CREATE TABLE " + LSN_TABLE_USER_BOOKMARK + "("
            + LSN_COL_USER_BM_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + LSN_COL_USER_BM_COURSE_ID + " INTEGER, "
            + LSN_COL_USER_BM_LESSON_ID + " INTEGER, "
            + LSN_COL_USER_BM_ELEMENT_ID + " INTEGER, "
            + LSN_COL_USER_BM_SLIDE_ID + " INTEGER, "
            + LSN_COL_USER_BM_TOPIC_ID + " INTEGER, "
            + LSN_COL_USER_BM_USER_TOPIC + " TEXT, "
            + LSN_COL_USER_BM_NOTES + " TEXT, "
            + LSN_COL_USER_BM_APP_SYNC_COUNTER + " INTEGER DEFAULT 0, "
            + LSN_COL_USER_BM_SERVER_SYNC_COUNTER + " INTEGER DEFAULT 0, "
            + LSN_COL_USER_BM_MODIFIED_DEVICE + " INTEGER, "
            + LSN_COL_USER_BM_DELETED + " INTEGER"
            + ")";





    /**
     * Adds the PDF-test answer column to an existing question-response table. The CREATE statement
     * above already includes that column, so on a table made by createTables this statement fails
     * with a duplicate-column error; it may only run on a table that lacks the column.
     */
    public static final String ALTER_LSN_ADD_QNRESP_PDF_ANS = "ALTER TABLE " + LSN_TABLE_QUESTION_RESPONSE + " ADD COLUMN " + LSN_COL_QNRESP_PDFTEST_ANS + " TEXT DEFAULT '';";


    /**
     * Runs the CREATE statements with execSQL in the order listed. Because they use plain CREATE
     * TABLE without IF NOT EXISTS, calling this on a database where any of these tables already
     * exists throws at that statement.
     */
    public static void createTables(SQLiteDatabase db) {
        // No table declares a foreign key, so this order is not required by the schema. If a call
        // fails partway, the tables created before the failure remain unless the caller wrapped
        // the call in a transaction.
        db.execSQL(LSN_CREATE_TABLE_MYLESSON);
        db.execSQL(LSN_CREATE_TABLE_COURSE);
        db.execSQL(LSN_CREATE_TABLE_SECTION);
        db.execSQL(LSN_CREATE_TABLE_LESSON);
        db.execSQL(LSN_CREATE_TABLE_LESSON_STUDENT);
        db.execSQL(LSN_CREATE_TABLE_ELEMENT);
        db.execSQL(LSN_CREATE_TABLE_COURSE_LESSON);
        db.execSQL(LSN_CREATE_TABLE_ELEMENT_STUDENT);
        // The question-response table is created in its current form, including the PDF-test
        // column, so the ALTER statement must not be run afterwards on a database built here.
        db.execSQL(LSN_CREATE_TABLE_QUESTION_RESPONSE);
        db.execSQL(LSN_CREATE_TABLE_FEEDBACK_FORM);
        db.execSQL(LSN_CREATE_TABLE_USER_FEEDBACK);
        db.execSQL(LSN_CREATE_TABLE_BOOKMARK_ADMIN_TOPIC);
        db.execSQL(LSN_CREATE_TABLE_COURSE_BOOKMARK);
        // The user bookmark table is the last one created, and this method executes no other
        // statements, including the ALTER statement.
        db.execSQL(LSN_CREATE_TABLE_USER_BOOKMARK);
    }


}

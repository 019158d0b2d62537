package com.brinovik.lesson.localstorage;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.brinovik.agcourse.database.DatabaseHelper;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.model.ContentElement;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.lesson.general.LessonCommon;
import com.brinovik.lesson.general.LessonConstants;
import com.brinovik.lesson.home.SectionLessonList;
import com.brinovik.lesson.lessonmodel.Bookmark;
import com.brinovik.lesson.lessonmodel.BookmarkAdminAttributes;
import com.brinovik.lesson.lessonmodel.BookmarkAdminTopic;
import com.brinovik.lesson.lessonmodel.BookmarkInnerList;
import com.brinovik.lesson.lessonmodel.BookmarkNotes;
import com.brinovik.lesson.lessonmodel.BookmarkOuterList;
import com.brinovik.lesson.lessonmodel.BookmarkPointer;
import com.brinovik.lesson.lessonmodel.Course;
import com.brinovik.lesson.lessonmodel.CourseSection;
import com.brinovik.lesson.lessonmodel.Element;
import com.brinovik.lesson.lessonmodel.ElementResponse;
import com.brinovik.lesson.lessonmodel.ElementStudentMapping;
import com.brinovik.lesson.lessonmodel.FeedbackForm;
import com.brinovik.lesson.lessonmodel.FeedbackResponse;
import com.brinovik.lesson.lessonmodel.GetMyLessonsResponseData;
import com.brinovik.lesson.lessonmodel.Lesson;
import com.brinovik.lesson.lessonmodel.LessonStudentMapping;
import com.brinovik.lesson.lessonmodel.MatrixPuzzleUserPositions;
import com.brinovik.lesson.lessonmodel.MultimixResponses;
import com.brinovik.lesson.lessonmodel.PdfResponses;
import com.brinovik.lesson.lessonmodel.Section;
import com.brinovik.lesson.lessonmodel.SectionLesson;
import com.brinovik.lesson.lessonmodel.Slide;
import com.brinovik.lesson.lessonmodel.SlideResponse;

import java.io.File;
import java.util.ArrayList;

/**
 * Each instance owns its own database handle and preference helper, so reads and writes made
 * through one instance use the handle that its constructor opened, until close or setDatabase
 * changes it.
 */
public class LessonDatabaseManager {

	/**
	 * Singleton helper from DatabaseHelper.getInstance; open() asks it for the writable handle and
	 * deleteAllTables() delegates to it.
	 */
	private DatabaseHelper dbhelper;
	/**
	 * Preference store used for elapsed-time calculations, lesson coin and attempt totals, and the
	 * pending feedback course and lesson ids written by markLessonForFeedback.
	 */
	private SharedPreferenceHelper sharedPreferenceHelper;

	/**
	 * Handle used by every query in the instance methods, always read through getDatabase(); it is
	 * null until open() runs.
	 */
	private SQLiteDatabase database;

	/* Opens a writable database through the shared helper. */

	public LessonDatabaseManager(Context context) {
		dbhelper = DatabaseHelper.getInstance(context);
		// The preference helper is built here once and reused by
		// recalculateExpiryTimeForAllLessonAssignmentsInDB, addMyAssignedLessonsToDB and the coin
		// and attempt counters.
		sharedPreferenceHelper = new SharedPreferenceHelper(context);
		// open() must run last, after dbhelper is set, because it reads dbhelper; once it returns,
		// getDatabase() is non-null and every other method can be called.
		open();

	}



	/**
	 * Checks whether the named database file exists.
	 */
	private static boolean doesDatabaseExist(ContextWrapper context, String dbName) {
		File dbFile = context.getDatabasePath(dbName);
		return dbFile.exists();
	}

	/**
	 * All methods go through this getter instead of the field, so a handle swapped in with
	 * setDatabase is picked up everywhere.
	 */
	public SQLiteDatabase getDatabase() {
		return database;
	}

	/**
	 * Only the reference changes; the handle that was held before is not closed here.
	 */
	public void setDatabase(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Obtains a writable database from the helper.
	 *
	 * @throws SQLException
	 */
	public void open() throws SQLException {
		setDatabase(dbhelper.getWritableDatabase());
	}

	/**
	 * Method for close the database.
	 */
	public void close() {
		// After this call the held handle is closed, and the methods that use getDatabase() will
		// be working on a closed database until open() is called again.
		getDatabase().close();
	}

	/**
	 * Replaces the one cached assignment snapshot and then pushes per-lesson assignment data into
	 * LSN_COURSE_LESSON and LSN_TABLE_LESSON_STUDENT. Lessons are only handled if their master row
	 * already exists, so addLessonMastersToDB has to run before this for new lessons to be picked
	 * up.
	 */
	public void addMyAssignedLessonsToDB (GetMyLessonsResponseData getMyLessonsResponseData, int lastUpdated, Context context) {
		// The course, section and lesson lists are set to null on the caller's object before it is
		// serialised, so the stored JSON keeps only the course-section tree; the caller sees those
		// three lists cleared after this call.
		getMyLessonsResponseData.setCourses(null);
		getMyLessonsResponseData.setSections(null);
		getMyLessonsResponseData.setLessons(null);
		// The table is emptied first so it holds at most one row, which is what the readers below
		// expect when they read only the first row.
		getDatabase().delete("LSN_MYLESSON", null, null);
		ContentValues initialValues = new ContentValues();
		initialValues.put("LSN_MYLESSON_STR", getMyLessonsResponseData.toJson());
		initialValues.put("LSN_MYLESSON_LASTUPDATED", lastUpdated);
		getDatabase().insertOrThrow("LSN_MYLESSON", null, initialValues);

		if (Common.isNotNullOrEmpty(getMyLessonsResponseData.getCourseSections())) {
			for (int j=0; j < getMyLessonsResponseData.getCourseSections().size(); j++) {
				CourseSection myCourseSection = getMyLessonsResponseData.getCourseSections().get(j);
				// This only updates an existing LSN_COURSE row; if addCourseToDB has not stored
				// the course yet, the update changes no rows and the flags are lost.
				updateCourseAssignmentAttributes(myCourseSection);
				if (Common.isNotNullOrEmpty(myCourseSection.getSectionLessons())) {
					for (int k=0; k < myCourseSection.getSectionLessons().size(); k++) {
						SectionLesson myCourseSectionSectionLessons = myCourseSection.getSectionLessons().get(k);
						if (Common.isNotNullOrEmpty(myCourseSectionSectionLessons.getLessons())) {
							for (int l = 0; l < myCourseSectionSectionLessons.getLessons().size(); l++) {
								Lesson currLesson = myCourseSectionSectionLessons.getLessons().get(l);
								// Lessons with no LSN_LESSON row are skipped without notice; the
								// master row is the object that gets updated and stored, with
								// server values copied onto it.
								Lesson lessonInDB = getLessonFromDB(currLesson.getLessonId());
								if (Common.isNotNullOrEmpty(lessonInDB)) {
									// The elapsed-time value is worked out from the incoming
									// expiry date before the assignment is stored; for course 0,
									// addLessonAssignmentToDB may still replace it with the stored
									// value if the stored expiry is later.
									lessonInDB.setCalculatedElapsedTimeAtExpiry(LessonCommon.getCalculatedElapsedTime(sharedPreferenceHelper, myCourseSectionSectionLessons.getLessons().get(l).getExpiryDate()));
									lessonInDB.setAssignmentStatus(myCourseSectionSectionLessons.getLessons().get(l).getAssignmentStatus());

									lessonInDB.setMaxUsers(myCourseSectionSectionLessons.getLessons().get(l).getMaxUsers());
									lessonInDB.setExpiryDate(myCourseSectionSectionLessons.getLessons().get(l).getExpiryDate());

									// Inserts or updates the course-lesson row; on update this
									// also runs the assignment status transition, which can
									// download a lesson pack or clear learner data.
									addLessonAssignmentToDB(myCourseSection.getCourseId(), lessonInDB, context);

									// For lessons limited to one user, a single mapping with roll
									// number -1 and an empty name is created.
									// addLessonStudentMapping returns -1 without writing when that
									// mapping exists, so later refreshes neither duplicate it nor
									// change its stored completion level.
									if (1 == lessonInDB.getMaxUsers()) {
										LessonStudentMapping lessonStudentMapping = new LessonStudentMapping();
										lessonStudentMapping.setCourseId(myCourseSection.getCourseId());
										lessonStudentMapping.setLessonId(lessonInDB.getLessonId());
										lessonStudentMapping.setRollNo(-1L);
										lessonStudentMapping.setStudentName("");
										lessonStudentMapping.setLessonCompletionLevel(myCourseSectionSectionLessons.getLessons().get(l).getLessonCompletionStatus());

										Common.putDebugLog("Adding - lessonStudentMapping for completion status:" + lessonStudentMapping.toJson());
										Common.putDebugLog("Calling addLessonStudentMapping - 4");
										addLessonStudentMapping(lessonStudentMapping);
									}
								}
							}
						}
					}
				}
			}
		}
	}


	/**
	 * Reads the cached snapshot and turns each course section into its LSN_COURSE row, in snapshot
	 * order. With no snapshot, an empty list is returned. Sections whose course has no master row
	 * are dropped, and a course id that appears twice in the snapshot is added twice.
	 */
	public ArrayList<Course> getMyAssignedCoursesFromDB (Context context) {
		ArrayList<Course> myCourses = new ArrayList<>();
		Cursor cursor = getDatabase().query("LSN_MYLESSON", new String[]{"LSN_MYLESSON_STR"},
				null, null, null, null, null, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				GetMyLessonsResponseData getMyLessonsResponseData = GetMyLessonsResponseData.fromJson(cursor.getString(cursor.getColumnIndex("LSN_MYLESSON_STR")));
				if (Common.isNotNullOrEmpty(getMyLessonsResponseData.getCourseSections())) {
					for (int i=0; i < getMyLessonsResponseData.getCourseSections().size(); i++) {
						CourseSection myCourseSection = getMyLessonsResponseData.getCourseSections().get(i);
						Course currCourse = getCourseFromDB(myCourseSection.getCourseId());
						if (Common.isNotNullOrEmpty(currCourse)) {
							myCourses.add(currCourse);
						}
					}
				}
			}
		}
		cursor.close();
		return myCourses;
	}

	/**
	 * Rebuilds the section list for one course from the snapshot, swapping each lesson for its
	 * stored assignment-plus-master record. Lessons with assignment status 4 or with no assignment
	 * row are left out, and sections with no LSN_SECTION row are dropped. The returned
	 * SectionLesson objects are the ones parsed from the JSON, with name and lessons filled in.
	 */
	public ArrayList<SectionLesson> getMyAssignedSectionsForCourseFromDB(int courseId, Context context) {
		ArrayList<SectionLesson> sectionLessons = new ArrayList<>();
		Cursor cursor = getDatabase().query("LSN_MYLESSON", new String[]{"LSN_MYLESSON_STR"},
				null, null, null, null, null, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				GetMyLessonsResponseData getMyLessonsResponseData = GetMyLessonsResponseData.fromJson(cursor.getString(cursor.getColumnIndex("LSN_MYLESSON_STR")));
				if (Common.isNotNullOrEmpty(getMyLessonsResponseData.getCourseSections())) {
					for (int i=0; i < getMyLessonsResponseData.getCourseSections().size(); i++) {
						CourseSection myCourseSection = getMyLessonsResponseData.getCourseSections().get(i);
						if (courseId == myCourseSection.getCourseId()) {
							// The null check sits in the loop condition, so a section list that is
							// null gives zero passes instead of an exception; the lesson loop
							// below uses the same pattern.
							for (int j=0; Common.isNotNullOrEmpty(myCourseSection.getSectionLessons()) && j < myCourseSection.getSectionLessons().size(); j++) {
								SectionLesson currSectionLesson = myCourseSection.getSectionLessons().get(j);
								ArrayList<Lesson> lessons = new ArrayList<>();
								for (int k=0; Common.isNotNullOrEmpty(currSectionLesson.getLessons()) && k < currSectionLesson.getLessons().size(); k++) {
									// The context is passed on, so a lesson with an assignment row
									// but no master row asks LessonCommon.getLessonDetails for it
									// and is left out of this result.
									Lesson lessonFromDb = getLessonAssignmentFromDB(courseId, currSectionLesson.getLessons().get(k).getLessonId(), context);
									if (Common.isNotNullOrEmpty(lessonFromDb) && lessonFromDb.getAssignmentStatus() != 4) {
										lessons.add(lessonFromDb);
									}
								}
								Section currSection = getSectionFromDB(currSectionLesson.getSectionId());
								if (Common.isNotNullOrEmpty(currSection)) {
									currSectionLesson.setSectionName(currSection.getSectionName());
									currSectionLesson.setLessons(lessons);
									sectionLessons.add(currSectionLesson);
								}
							}
						}
					}
				}
			}
		}
		cursor.close();
		return sectionLessons;
	}

	/**
	 * Returns 0 when no snapshot has been stored, for example after clearLessonTables.
	 */
	public int getLastUpdatedTimeForMyLessons () {
		int lastUpdated = 0;
		Cursor cursor = getDatabase().query("LSN_MYLESSON", new String[]{"LSN_MYLESSON_LASTUPDATED"},
				null, null, null, null, null, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				lastUpdated = cursor.getInt(cursor.getColumnIndex("LSN_MYLESSON_LASTUPDATED"));
			}
		}
		cursor.close();
		return lastUpdated;
	}


	/**
	 * Insert-or-update keyed by course id. The full-course and sequential flags are not in these
	 * values, so an update keeps what updateCourseAssignmentAttributes stored earlier.
	 */
	public void addCourseToDB (Course course) {
		ContentValues initialValues = new ContentValues();

		initialValues.put("LSN_COURSE_ID", course.getCourseId());
		initialValues.put("LSN_COURSE_NAME", course.getCourseName());
		initialValues.put("LSN_COURSE_THUMBNAIL", course.getCourseThumbnail());

		Course currCourseInDB = getCourseFromDB(course.getCourseId());
		if (null == currCourseInDB) {
			getDatabase().insertOrThrow("LSN_COURSE",
					null, initialValues);
		} else {
			// The key column is removed so the update rewrites only name and thumbnail, matching
			// on the id in the where clause.
			initialValues.remove("LSN_COURSE_ID");
			updateCourseInDB(course.getCourseId(), initialValues);
		}
	}


	/**
	 * Updates the row whose id matches; if there is none, nothing is written and no error is
	 * raised.
	 */
	public void updateCourseInDB (int courseId, ContentValues initialValues) {
		getDatabase().update("LSN_COURSE", initialValues, "LSN_COURSE_ID = ?", new String[] {String.valueOf(courseId)});
	}

	/**
	 * The booleans are stored as 1 or 0; getCourseFromDB reads them back as true only when the
	 * value is exactly 1.
	 */
	public void updateCourseAssignmentAttributes (CourseSection courseSection) {
		ContentValues initialValues = new ContentValues();

		initialValues.put("LSN_COURSE_IS_FULLCOURSE", courseSection.isFullCourse()?1:0);
		initialValues.put("LSN_COURSE_IS_SEQUENTIAL", courseSection.isSequential()?1:0);

		getDatabase().update("LSN_COURSE", initialValues, "LSN_COURSE_ID = ?", new String[] {String.valueOf(courseSection.getCourseId())});
	}



	/**
	 * Returns null when the course is absent; addCourseToDB and getMyAssignedCoursesFromDB rely on
	 * that null to tell a missing row from a stored one.
	 */
	public Course getCourseFromDB (int courseId) {
		Course currCourse = null;
		Cursor cursor = getDatabase().query("LSN_COURSE", new String[]{"LSN_COURSE_ID", "LSN_COURSE_NAME", "LSN_COURSE_THUMBNAIL"
				, "LSN_COURSE_IS_FULLCOURSE", "LSN_COURSE_IS_SEQUENTIAL"},
				"LSN_COURSE_ID=?", new String[]{String.valueOf(courseId)}, null, null, null, null);

		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				currCourse = new Course();

				currCourse.setCourseId(cursor.getInt(cursor.getColumnIndex("LSN_COURSE_ID")));
				currCourse.setCourseName(cursor.getString(cursor.getColumnIndex("LSN_COURSE_NAME")));
				currCourse.setCourseThumbnail(cursor.getString(cursor.getColumnIndex("LSN_COURSE_THUMBNAIL")));
				currCourse.setFullCourse(1 == cursor.getInt(cursor.getColumnIndex("LSN_COURSE_IS_FULLCOURSE")));
				currCourse.setSequential(1 == cursor.getInt(cursor.getColumnIndex("LSN_COURSE_IS_SEQUENTIAL")));
			}
		}
		cursor.close();
		return currCourse;
	}


	/**
	 * Same insert-or-update pattern as addCourseToDB, keyed by section id, writing only the name
	 * on update.
	 */
	public void addSectionToDB (Section section) {
		ContentValues initialValues = new ContentValues();

		initialValues.put("LSN_SECTION_ID", section.getSectionId());
		initialValues.put("LSN_SECTION_NAME", section.getSectionName());

		Section currSectionInDB = getSectionFromDB(section.getSectionId());
		if (null == currSectionInDB) {
			getDatabase().insertOrThrow("LSN_SECTION",
					null, initialValues);
		} else {
			initialValues.remove("LSN_SECTION_ID");
			updateSectionInDB(section.getSectionId(), initialValues);
		}
	}


	public void updateSectionInDB (int sectionId, ContentValues initialValues) {
		getDatabase().update("LSN_SECTION", initialValues, "LSN_SECTION_ID = ?", new String[] {String.valueOf(sectionId)});
	}



	/**
	 * Returns null when absent, which makes getMyAssignedSectionsForCourseFromDB drop the section.
	 */
	public Section getSectionFromDB (int sectionId) {
		Section currSection = null;
		Cursor cursor = getDatabase().query("LSN_SECTION", new String[]{"LSN_SECTION_ID", "LSN_SECTION_NAME"},
				"LSN_SECTION_ID=?", new String[]{String.valueOf(sectionId)}, null, null, null, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				currSection = new Section();
				currSection.setSectionId(cursor.getInt(cursor.getColumnIndex("LSN_SECTION_ID")));
				currSection.setSectionName(cursor.getString(cursor.getColumnIndex("LSN_SECTION_NAME")));
			}
		}
		cursor.close();
		return currSection;
	}

	/**
	 * A new lesson is inserted with the server's status. For an existing lesson the status is not
	 * copied blindly; updateLessonMastersInDB decides it from the stored status and version. The
	 * element list and version columns are not written here.
	 */
	public void addLessonMastersToDB (Lesson lesson) {
		ContentValues initialValues = new ContentValues();

		initialValues.put("LSN_LESSON_ID", lesson.getLessonId());
		initialValues.put("LSN_LESSON_NAME", lesson.getLessonName());
		initialValues.put("LSN_LESSON_STATUS", lesson.getStatus());

		Lesson currLessonInDB = getLessonFromDB(lesson.getLessonId());
		if (null == currLessonInDB) {
			getDatabase().insertOrThrow("LSN_LESSON",
					null, initialValues);
		} else {
			initialValues.remove("LSN_LESSON_ID");
			updateLessonMastersInDB (lesson, currLessonInDB.getStatus(), currLessonInDB.getVersionNo());
		}
	}


	/**
	 * Always refreshes the name; the status column is only written in the cases below, otherwise
	 * it keeps its stored value. Example: stored status 6 with version 4 and server status 1 with
	 * version 5 gives status 7; stored version 0 gives status 1; stored version 5 against server
	 * version 5 leaves status 6.
	 */
	public void updateLessonMastersInDB (Lesson lesson, int currStatus, int versionNo) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("LSN_LESSON_NAME", lesson.getLessonName());

		// A stored status of 0 or 2 takes the server status as it is, whatever the server sends.
		if (0 == currStatus || 2 == currStatus) {
			Common.putDebugLog("The flow shouldn't have reached here.."+currStatus);
			Common.putDebugLog("Status in db:"+currStatus+":vs:Status from server:"+lesson.getStatus());
			initialValues.put("LSN_LESSON_STATUS", lesson.getStatus());
		} else if (1 == lesson.getStatus()) {
			Common.putDebugLog(lesson.getStatus()+":VS:"+currStatus+":::"+lesson.getVersionNo()+":VS:"+versionNo);
			// With server status 1, only a stored status of 6 can change here; a newer server
			// version gives 7, and a stored version of 0 takes the server status.
			if (6 == currStatus) {
				if (versionNo != 0 && (lesson.getVersionNo() > versionNo)) {
					initialValues.put("LSN_LESSON_STATUS", 7);
				} else if (versionNo == 0) {
					initialValues.put("LSN_LESSON_STATUS", lesson.getStatus());
				}
			}
		} else if (3 == lesson.getStatus()) {
			Common.putDebugLog("Lesson is archived:"+lesson.getLessonId());
			// Server status 3 over any other stored status runs deleteLessonFromDB in archive mode
			// before the final update below writes status 3; when status is already 3 only the
			// name changes.
			if (3 != currStatus) {
				initialValues.put("LSN_LESSON_STATUS", lesson.getStatus());
				deleteLessonFromDB(lesson.getLessonId(), true, false);
			}
		}
		getDatabase().update("LSN_LESSON", initialValues, "LSN_LESSON_ID = ?", new String[] {String.valueOf(lesson.getLessonId())});
	}


	/**
	 * Reads id, name, version and status only; returns null when the lesson has no master row, and
	 * many methods here use that null as an existence test.
	 */
	public Lesson getLessonFromDB (int lessonId) {
		Lesson currLesson = null;
		Cursor cursor = getDatabase().query("LSN_LESSON", new String[]{"LSN_LESSON_ID", "LSN_LESSON_NAME"
						, "LSN_LESSON_VERSION", "LSN_LESSON_STATUS"},
				"LSN_LESSON_ID=?", new String[]{String.valueOf(lessonId)}, null, null, null, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				currLesson = new Lesson();
				currLesson.setLessonId(cursor.getInt(cursor.getColumnIndex("LSN_LESSON_ID")));
				currLesson.setLessonName(cursor.getString(cursor.getColumnIndex("LSN_LESSON_NAME")));
				currLesson.setVersionNo(cursor.getInt(cursor.getColumnIndex("LSN_LESSON_VERSION")));
				currLesson.setStatus(cursor.getInt(cursor.getColumnIndex("LSN_LESSON_STATUS")));
			}
		}
		cursor.close();
		return currLesson;
	}


	/**
	 * Insert-or-update keyed by course id and lesson id. A new row takes every field including
	 * assignment status; an existing row is handed to updateLessonAssignmentinDB with its previous
	 * assignment status, so the status transition logic there can compare old and new values.
	 */
	public void addLessonAssignmentToDB (int courseId, Lesson lesson, Context context) {
		Common.putDebugLog("*schoolexpiry* addLessonAssignmentToDB - lesson: " + lesson.toJson());
		ContentValues initialValues = new ContentValues();
		initialValues.put("LSN_CL_COURSE_ID", courseId);
		initialValues.put("LSN_CL_LESSON_ID", lesson.getLessonId());
		initialValues.put("LSN_CL_MAX_USERS", lesson.getMaxUsers());
		initialValues.put("LSN_CL_EXPIRY_DATE", lesson.getExpiryDate());
		initialValues.put("LSN_CL_CALCULATED_ELAPSED_TIME_AT_EXPIRY", lesson.getCalculatedElapsedTimeAtExpiry());
		initialValues.put("LSN_CL_ASSIGNMENT_STATUS", lesson.getAssignmentStatus());

		// A null context is passed so this lookup never starts a lesson-detail request; it returns
		// null both when no assignment row exists and when the lesson master row is missing.
		Lesson currLessonAssignmentInDB = getLessonAssignmentFromDB(courseId, lesson.getLessonId(), null);
		Common.putDebugLog("addLessonAssignmentToDB:"+currLessonAssignmentInDB);

		if (currLessonAssignmentInDB == null) {
			getDatabase().insertOrThrow("LSN_COURSE_LESSON", null, initialValues);
		} else {
			initialValues.remove("LSN_CL_LESSON_ID");
			/* For course 0 the later of the stored and incoming expiry dates is kept. */
			if (0 == courseId) {
				int expiryDateInDb = currLessonAssignmentInDB.getExpiryDate();
				Common.putDebugLog("*schoolexpiry* expiryDateInDB:"+expiryDateInDb+" :VS: lesson.getExpiryDate():"+lesson.getExpiryDate());
				// Example: stored expiry 2000 against incoming 1500 keeps 2000 and reuses the
				// stored elapsed time; incoming 2500 keeps 2500 and works out a new elapsed time
				// from it. The incoming lesson object is changed either way before it is written.
				if (expiryDateInDb > lesson.getExpiryDate()) {
					lesson.setExpiryDate(expiryDateInDb);
					lesson.setCalculatedElapsedTimeAtExpiry(getCalculatedElapsedTimeFromDB(courseId, lesson.getLessonId()));
				} else {
					// Builds a fresh preference helper from the context passed to this method, so
					// this branch uses that context.
					lesson.setCalculatedElapsedTimeAtExpiry(LessonCommon.getCalculatedElapsedTime(new SharedPreferenceHelper(context), lesson.getExpiryDate()));
				}
			}
			Common.putDebugLog("Calling updateLessonAssignmentinDB:"+courseId + ":" + lesson.getLessonId());
			updateLessonAssignmentinDB(courseId, lesson.getLessonId(), lesson, currLessonAssignmentInDB.getAssignmentStatus(), context);
		}
	}


	/**
	 * Writes max users, expiry and elapsed time first, then applies the status change. Because of
	 * that order these fields are saved even when setLessonAssignmentStatusInDB returns early.
	 */
	public void updateLessonAssignmentinDB (int courseId, int lessonId, Lesson lesson, int prevAssStatus, Context context) {

		Common.putDebugLog("*schoolexpiry* updateLessonAssignmentinDB - lesson: " + lesson.toJson());
		ContentValues initialValues = new ContentValues();
		initialValues.put("LSN_CL_MAX_USERS", lesson.getMaxUsers());
		initialValues.put("LSN_CL_EXPIRY_DATE", lesson.getExpiryDate());
		initialValues.put("LSN_CL_CALCULATED_ELAPSED_TIME_AT_EXPIRY", lesson.getCalculatedElapsedTimeAtExpiry());

		getDatabase().update("LSN_COURSE_LESSON", initialValues, "LSN_CL_LESSON_ID = ? AND LSN_CL_COURSE_ID =? ",
				new String[]{String.valueOf(lessonId), String.valueOf(courseId)});

		Common.putDebugLog("Calling setLessonAssignmentStatusInDB:"+ courseId + ":" + lessonId + ":"+lesson.getAssignmentStatus()+":"+prevAssStatus);
		setLessonAssignmentStatusInDB(courseId, lessonId, lesson.getAssignmentStatus(), prevAssStatus, context);
	}


	/**
	 * Returns null instead of an empty list when the course has no assignment rows.
	 */
	public ArrayList<Integer> getLessonsForCourseFromDB (int courseId) {
		ArrayList<Integer> lessons = null;
		Cursor cursor = getDatabase().query("LSN_COURSE_LESSON", new String[]{"LSN_CL_LESSON_ID"},
				"LSN_CL_COURSE_ID=?", new String[]{String.valueOf(courseId)}, null, null, null, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				lessons = new ArrayList<>();

				do {
					lessons.add(cursor.getInt(cursor.getColumnIndex("LSN_CL_LESSON_ID")));
				} while (cursor.moveToNext());
			}
		}
		return lessons;
	}


	/**
	 * Combines the lesson master row with the course-lesson row into one Lesson. Returns null when
	 * there is no assignment row, and also when the master row is missing. In the second case,
	 * with a non-null context, it asks LessonCommon.getLessonDetails for the lesson and still
	 * returns null for this call.
	 */
	public Lesson getLessonAssignmentFromDB (int courseId, int lessonId, Context context) {
		Common.putDebugLog( "In getLessonAssignmentFromDB - context:" + context);
		Lesson currLessonAssignment = null;
		Cursor cursor = getDatabase().query("LSN_COURSE_LESSON", new String[]{"LSN_CL_MAX_USERS", "LSN_CL_EXPIRY_DATE", "LSN_CL_CALCULATED_ELAPSED_TIME_AT_EXPIRY", "LSN_CL_ASSIGNMENT_STATUS"},
				"LSN_CL_COURSE_ID=? AND LSN_CL_LESSON_ID=? "
				, new String[]{String.valueOf(courseId), String.valueOf(lessonId)}, null, null, null, null);
		Common.putDebugLog("In getLessonAssignmentFromDB - cursor.getCount():"+cursor.getCount());
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				currLessonAssignment = getLessonFromDB(lessonId);
				if (currLessonAssignment == null) {
					if (context != null) {
						LessonCommon.getLessonDetails(context, lessonId);
					}
				} else {
					currLessonAssignment.setMaxUsers(cursor.getInt(cursor.getColumnIndex("LSN_CL_MAX_USERS")));
					currLessonAssignment.setExpiryDate(cursor.getInt(cursor.getColumnIndex("LSN_CL_EXPIRY_DATE")));
					currLessonAssignment.setCalculatedElapsedTimeAtExpiry(cursor.getLong(cursor.getColumnIndex("LSN_CL_CALCULATED_ELAPSED_TIME_AT_EXPIRY")));
					currLessonAssignment.setAssignmentStatus(cursor.getInt(cursor.getColumnIndex("LSN_CL_ASSIGNMENT_STATUS")));
				}
			}
		}
		cursor.close();
		return currLessonAssignment;
	}


	/**
	 * Recomputes the elapsed-time value for every assignment row from its stored expiry date and
	 * the current preference data. Course 0 rows are skipped, because their value is set in
	 * addLessonAssignmentToDB based on the later of two expiry dates.
	 */
	public void recalculateExpiryTimeForAllLessonAssignmentsInDB () {
		Cursor cursor = getDatabase().query("LSN_COURSE_LESSON", new String[]{"LSN_CL_COURSE_ID",
						"LSN_CL_LESSON_ID", "LSN_CL_MAX_USERS", "LSN_CL_EXPIRY_DATE", "LSN_CL_CALCULATED_ELAPSED_TIME_AT_EXPIRY", "LSN_CL_ASSIGNMENT_STATUS"},
				null, null, null, null, null, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					int courseId = cursor.getInt(cursor.getColumnIndex("LSN_CL_COURSE_ID"));
					int lessonId = cursor.getInt(cursor.getColumnIndex("LSN_CL_LESSON_ID"));
					int expiryDate = cursor.getInt(cursor.getColumnIndex("LSN_CL_EXPIRY_DATE"));
					if (courseId != 0) {
						setLessonCalculatedElapsedTimeInDB(courseId, lessonId, LessonCommon.getCalculatedElapsedTime(sharedPreferenceHelper, expiryDate));
					}
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
	}

	/**
	 * Updates only the elapsed-time column of one course-lesson row; no row is created if it is
	 * absent.
	 */
	public void setLessonCalculatedElapsedTimeInDB (int courseId, int lessonId, long calculatedElapsedTime) {

		ContentValues initialValues = new ContentValues();
		initialValues.put("LSN_CL_CALCULATED_ELAPSED_TIME_AT_EXPIRY", calculatedElapsedTime);

		getDatabase().update("LSN_COURSE_LESSON", initialValues, "LSN_CL_LESSON_ID = ? AND LSN_CL_COURSE_ID =? ",
				new String[]{String.valueOf(lessonId), String.valueOf(courseId)});
	}

	/**
	 * Returns 0 when the assignment row is absent; addLessonAssignmentToDB reads it when it keeps
	 * a stored expiry date.
	 */
	public long getCalculatedElapsedTimeFromDB (int courseId, int lessonId) {
		long calculatedElapsedTime = 0;
		Cursor cursor = getDatabase().query("LSN_COURSE_LESSON", new String[]{"LSN_CL_CALCULATED_ELAPSED_TIME_AT_EXPIRY"},
				"LSN_CL_COURSE_ID=? AND LSN_CL_LESSON_ID=? "
				, new String[]{String.valueOf(courseId), String.valueOf(lessonId)}, null, null, null, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				calculatedElapsedTime = cursor.getLong(cursor.getColumnIndex("LSN_CL_CALCULATED_ELAPSED_TIME_AT_EXPIRY"));
			}
		}
		cursor.close();

		Common.putDebugLog("calculatedElapsedTime from DB:" + calculatedElapsedTime);
		return calculatedElapsedTime;
	}


	/**
	 * Stores a new assignment status and applies what follows from the previous and new values: it
	 * can start a lesson pack download, clear learner data for this course, or reset the lesson
	 * when no other course holds it.
	 */
	public void setLessonAssignmentStatusInDB (int courseId, int lessonId, int status, int prevStatus, Context context) {
		Common.putDebugLog("In setLessonAssignmentStatusInDB:"+courseId + ":" + lessonId + ":"+status+":"+prevStatus);

		// Once the previous status is 4, only a move to 1 gets through; for example previous 4 and
		// new 2 returns here and leaves the row as it is.
		if (4 == prevStatus) {
			if (1 != status) {
				return;
			}
		}

		// The master row is read before the status update and is used by both checks below.
		Lesson lessonFromDB = getLessonFromDB(lessonId);
		// A move from 2 or 3 back to 1 downloads the pack again, but only with a context and only
		// when the lesson master status is 6.
		if ((null != context) && ((2 == prevStatus
				|| 3 == prevStatus)
				&& 1 == status)) {
			if (Common.isNotNullOrEmpty(lessonFromDB) && 6 == lessonFromDB.getStatus()) {
				SectionLessonList sectionLessonList = new SectionLessonList();
				sectionLessonList.downloadLessonPack(lessonId, courseId, false, true, context);
			}
		}

		ContentValues initialValues = new ContentValues();
		initialValues.put("LSN_CL_ASSIGNMENT_STATUS", status);

		getDatabase().update("LSN_COURSE_LESSON", initialValues, "LSN_CL_LESSON_ID = ? AND LSN_CL_COURSE_ID =? ",
				new String[]{String.valueOf(lessonId), String.valueOf(courseId)});


		// For new status 2 or 3 this expects the lesson master row to exist, because its status is
		// read here directly; the branch runs only when that status is 6 or 7.
		if ((2 == status || 3 == status)
				&& (6 == lessonFromDB.getStatus() || 7 == lessonFromDB.getStatus())) {
			// The count is taken across all courses for this lesson. removeLessonFromCourseInDB
			// leaves LSN_COURSE_LESSON rows in place, so this count is the same before and after
			// that call.
			long rowCount = DatabaseUtils.queryNumEntries(getDatabase(), "LSN_COURSE_LESSON", "LSN_CL_LESSON_ID=?"
					,new String[]{String.valueOf(lessonId)});
			Common.putDebugLog("In setLessonAssignmentStatusInDB - rowCount:"+rowCount);

			removeLessonFromCourseInDB(lessonId, courseId);

			// Example: a lesson assigned in courses 10 and 12 that moves to status 2 in course 10
			// gives a count of 2, so only course 10's learner data is cleared and the pack stays;
			// with a single assignment the lesson is reset and its pack directory deleted.
			if (rowCount <= 1) {
				Common.putDebugLog("Calling deleteLessonFromDB..");
				deleteLessonFromDB(lessonId, false, false);
			}

		}
	}

	/**
	 * Every assignment row with status 5 has its learner data removed through removeCoursePreview.
	 * The LSN_COURSE_LESSON rows themselves are not deleted, so the table this cursor reads does
	 * not change while it is being walked.
	 */
	public void removeAllPreviewLessons() {
		Common.putDebugLog("In removeAllPreviewLessons..");
		Cursor cursor = getDatabase().query("LSN_COURSE_LESSON", new String[]{"LSN_CL_LESSON_ID",
						"LSN_CL_ASSIGNMENT_STATUS"
						, "LSN_CL_COURSE_ID"},
				"LSN_CL_ASSIGNMENT_STATUS=?", new String[]{String.valueOf(5)}, null, null, null, null);
		Common.putDebugLog("cursor.getCount():"+cursor.getCount());
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					int lessonId = cursor.getInt(cursor.getColumnIndex("LSN_CL_LESSON_ID"));
					int courseId = cursor.getInt(cursor.getColumnIndex("LSN_CL_COURSE_ID"));
					Common.putDebugLog("Deleting..:"+courseId+"::"+lessonId);
					removeCoursePreview(courseId, lessonId);
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
	}

	/**
	 * Clears responses and element mappings for this course and lesson, then resets the lesson
	 * with deleteLessonFromDB in plain mode (status 1 and pack directory deleted) when it has at
	 * most one assignment row.
	 */
	public void removeCoursePreview (int courseId, int lessonId) {
		removeLessonFromCourseInDB(lessonId, courseId);
		long rowCount = DatabaseUtils.queryNumEntries(getDatabase(), "LSN_COURSE_LESSON", "LSN_CL_LESSON_ID=?"
				,new String[]{String.valueOf(lessonId)});
		if (rowCount <= 1) {
			Common.putDebugLog("Calling deleteLessonFromDB..");
			deleteLessonFromDB(lessonId, false, false);
		}
	}


	/**
	 * The list is stored as one string; the readers split it on commas and parse each part, so the
	 * converter's output has to be comma-separated integers for the lesson to show its elements.
	 */
	public void addLessonElementIdToDB (int lessonId, ArrayList<Integer> elements) {
		ContentValues initialValues = new ContentValues();
		String elementListString = LessonCommon.convertIntArrayListToString(elements);
		initialValues.put("LSN_LESSON_ELEMENTS", elementListString);
		getDatabase().update("LSN_LESSON", initialValues, "LSN_LESSON_ID = ?", new String[]{String.valueOf(lessonId)});
	}


	/**
	 * Writes the status unconditionally; it is the final step for deleteLessonFromDB and the state
	 * that updateLessonMastersInDB and setLessonAssignmentStatusInDB later test against.
	 */
	public void updateLessonStatusInDB (int lessonId, int status) {
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("LSN_LESSON_STATUS", status);
		getDatabase().update("LSN_LESSON", initialvalues, "LSN_LESSON_ID = ?", new String[]{String.valueOf(lessonId)});
	}

	/**
	 * The stored version is what updateLessonMastersInDB compares with the server version and what
	 * markLessonForFeedback sends with a feedback request.
	 */
	public void updateLessonVersionInDB (int lessonId, int versionNo) {
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("LSN_LESSON_VERSION", versionNo);
		getDatabase().update("LSN_LESSON", initialvalues, "LSN_LESSON_ID = ?", new String[]{String.valueOf(lessonId)});
	}

	/**
	 * getFeedbackFormForLesson reads this id to find the cached form.
	 */
	public void updateLessonFeedbackFormIdInDB (int lessonId, int formId) {
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("LSN_LESSON_FEEDBACK_FORM_ID", formId);
		getDatabase().update("LSN_LESSON", initialvalues, "LSN_LESSON_ID = ?", new String[]{String.valueOf(lessonId)});
	}


	/**
	 * Rebuilds a lesson with its elements in stored order, each with the completion level and
	 * score of one learner mapping. Elements with no LSN_ELEMENT row or an id that does not parse
	 * are skipped. When the element list column is empty, the lesson comes back with only id and
	 * name, and its completion status and elements are not set.
	 */
	public Lesson getLessonDetailsFromDB (int lessonId, int lessonStudentMappingId) {
		Lesson currLesson = null;
		String[] elementIdsStringArray = null;
		Cursor cursor = getDatabase().query("LSN_LESSON", new String[]{"LSN_LESSON_ID", "LSN_LESSON_NAME"
						, "LSN_LESSON_ELEMENTS"}, "LSN_LESSON_ID=?",
				new String[]{String.valueOf(lessonId)}, null, null, null, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				currLesson = new Lesson();
				currLesson.setLessonId(cursor.getInt(cursor.getColumnIndex("LSN_LESSON_ID")));
				currLesson.setLessonName(cursor.getString(cursor.getColumnIndex("LSN_LESSON_NAME")));
				// The column is read twice, once to test that it is non-empty and once to split
				// it.
				if (Common.isNonEmpty(cursor.getString(cursor.getColumnIndex("LSN_LESSON_ELEMENTS")))) {
					elementIdsStringArray = cursor.getString(cursor.getColumnIndex("LSN_LESSON_ELEMENTS")).split(",") ;
				}
				ArrayList<Element> elements = new ArrayList<>();
				if (elementIdsStringArray != null) {
					for (String eachElementIdStr : elementIdsStringArray) {
						try {
							int elementId = Integer.parseInt(eachElementIdStr);
							Element currElement = getElementFromDB(elementId);
							if (Common.isNotNullOrEmpty(currElement)) {
								currElement.setCompletionLevel(LessonCommon.getCompletionLevel(getElementCompletionArrayFromDB(lessonStudentMappingId, elementId)));
								// Only element types 0, 2, 3 and 4 get a score; other types keep
								// whatever score the Element starts with.
								if (2 == currElement.getElementType() || 4 == currElement.getElementType()
										|| 0 == currElement.getElementType() || 3 == currElement.getElementType()) {
									Common.putDebugLog("getElementScore(lessonStudentMappingId, elementId):"+getElementScore(lessonStudentMappingId, elementId));
									Common.putDebugLog("currElement.getElementSize():"+currElement.getElementSize());
									int maxScore =  getMaximumElementScore(elementId);
									// The score is a whole-number percentage of the maximum: a raw
									// total of 15 out of 20 gives 15 * 100 / 20 = 75, and 7 out of
									// 9 gives 77 after integer division; a maximum of 0 leaves the
									// score unset and avoids dividing by zero.
									if (maxScore != 0) {
										currElement.setElementScore((getElementScore(lessonStudentMappingId, elementId) * 100) / maxScore);
									}
								}
								Common.putDebugLog("Element score for:"+currElement.getElementName()+":"+currElement.getElementScore());
								elements.add(currElement);
							}
						} catch (NumberFormatException e) {
							Common.putDebugLog("Exception: " + e.toString());
						}
					}
					// Completion takes the higher of the level derived from the stored array and
					// the stored level, through getLessonCompletionLatestStatus.
					currLesson.setLessonCompletionStatus(getLessonCompletionLatestStatus(lessonStudentMappingId));
					currLesson.setElements(elements);
					Common.putDebugLog("lesson.getLessonCompletionStatus:"+currLesson.getLessonName()+"::"+currLesson.getLessonCompletionStatus());
				}
			}
		}
		cursor.close();
		return currLesson;
	}


	/**
	 * Example: an array that yields level 2 with a stored level of 3 returns 3; an array that
	 * yields 3 with a stored 1 returns 3. If the mapping row is absent, the stored level defaults
	 * to 1.
	 */
	public int getLessonCompletionLatestStatus(int lessonStudentMappingId) {
		int completionLevelFromCompletionArray = LessonCommon.getCompletionLevel(getLessonCompletionArrayFromDB(lessonStudentMappingId));
		int completionLevelFromDb = getLessonCompletionLevelFromDB(lessonStudentMappingId);
		Common.putDebugLog("lessonCompletionLevelFromArray:"+completionLevelFromCompletionArray+":vs: lessonCompletionLevelFromTable:"+completionLevelFromDb);
		if (completionLevelFromCompletionArray < completionLevelFromDb) {
			completionLevelFromCompletionArray = completionLevelFromDb;
		}
		return completionLevelFromCompletionArray;
	}

	/**
	 * Insert-or-update keyed by element id. The whole element is also stored as JSON in the
	 * content column, and getElementFromDB takes slides, instruction content and flash pack back
	 * out of it.
	 */
	public void addElementToDB (Element element) {

		ContentValues initialValues = new ContentValues();
		initialValues.put("LSN_ELEMENT_ID", element.getElementId());
		initialValues.put("LSN_ELEMENT_NAME", element.getElementName());
		initialValues.put("LSN_ELEMENT_TYPE", element.getElementType());
		// Test duration is written only for types 4, 6 and 7; for other types the column is left
		// out, so an update keeps any value stored earlier.
		if (4 == element.getElementType()
				|| 6 == element.getElementType()
				|| 7 == element.getElementType()) {
			initialValues.put("LSN_ELEMENT_TEST_DURATION", element.getElementTestDuration());
		}
		initialValues.put("LSN_ELEMENT_SIZE", element.getElementSize());
		initialValues.put("LSN_ELEMENT_CONTENT", element.toJson());
		Element currElementInDB = getElementFromDB(element.getElementId());
		if (null == currElementInDB) {
			getDatabase().insertOrThrow("LSN_ELEMENT",
					null, initialValues);
		} else {
			initialValues.remove("LSN_ELEMENT_ID");
			updateElementInDB(element.getElementId(), initialValues);
		}
	}

	public void updateElementInDB (int elementId, ContentValues initialValues) {
		getDatabase().update("LSN_ELEMENT", initialValues, "LSN_ELEMENT_ID = ?", new String[] {String.valueOf(elementId)});
	}


	/**
	 * Returns null when the element is absent. The scalar fields come from their own columns and
	 * the nested content from the JSON column, which is parsed once for each of the three fields
	 * copied.
	 */
	public Element getElementFromDB (int elementId) {
		Element currElement = null;
		Cursor cursor = getDatabase().query("LSN_ELEMENT", new String[]{"LSN_ELEMENT_ID", "LSN_ELEMENT_NAME"
						, "LSN_ELEMENT_TYPE", "LSN_ELEMENT_SIZE", "LSN_ELEMENT_CONTENT", "LSN_ELEMENT_TEST_DURATION"},
				"LSN_ELEMENT_ID=?", new String[]{String.valueOf(elementId)}, null, null, null, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				currElement = new Element();
				currElement.setElementId(cursor.getInt(cursor.getColumnIndex("LSN_ELEMENT_ID")));
				currElement.setElementName(cursor.getString(cursor.getColumnIndex("LSN_ELEMENT_NAME")));
				currElement.setElementType(cursor.getInt(cursor.getColumnIndex("LSN_ELEMENT_TYPE")));
				currElement.setElementTestDuration(cursor.getInt(cursor.getColumnIndex("LSN_ELEMENT_TEST_DURATION")));
				currElement.setElementSize(cursor.getInt(cursor.getColumnIndex("LSN_ELEMENT_SIZE")));
				currElement.setSlides(Element.fromJson(cursor.getString(cursor.getColumnIndex("LSN_ELEMENT_CONTENT"))).getSlides());
				currElement.setElementInstructionContentArray(Element.fromJson(cursor.getString(cursor.getColumnIndex("LSN_ELEMENT_CONTENT"))).getElementInstructionContentArray());
				currElement.setFlashPack(Element.fromJson(cursor.getString(cursor.getColumnIndex("LSN_ELEMENT_CONTENT"))).getFlashPack());
			}
		}
		cursor.close();
		return currElement;
	}


	/**
	 * Returns null when the element is absent; only the name column is needed.
	 */
	public String getElementNameFromDB (int elementId) {
		String elementName = null;
		Cursor cursor = getDatabase().query("LSN_ELEMENT", new String[]{"LSN_ELEMENT_ID", "LSN_ELEMENT_NAME"}, "LSN_ELEMENT_ID=?",
				new String[]{String.valueOf(elementId)}, null, null, null, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				elementName = cursor.getString(cursor.getColumnIndex("LSN_ELEMENT_NAME"));
			}
		}
		cursor.close();
		return elementName;

	}


	/**
	 * Inserts a mapping unless one already matches course, lesson, roll number and student name.
	 * It returns the new row id, or -1 when the mapping exists, and in that case the completion
	 * level passed in is not stored.
	 */
	public long addLessonStudentMapping (LessonStudentMapping lessonStudentMapping) {
		long newLessonStudentMappingId = 0;
		ContentValues initialValues = new ContentValues();
		Common.putDebugLog("addLessonStudentMapping - lessonStudentMapping:"+lessonStudentMapping.toJson());
		initialValues.put("LSN_LESSSTUDENT_COURSE_ID", lessonStudentMapping.getCourseId());
		initialValues.put("LSN_LESSSTUDENT_LESSON_ID", lessonStudentMapping.getLessonId());
		initialValues.put("LSN_LESSSTUDENT_ROLLNO", lessonStudentMapping.getRollNo());
		initialValues.put("LSN_LESSSTUDENT_STUDENT_NAME", lessonStudentMapping.getStudentName());
		initialValues.put("LSN_LESSSTUDENT_LESSON_COMPLETION_LEVEL", lessonStudentMapping.getLessonCompletionLevel());
		Common.putDebugLog("getLessonStudentMappingIdFromDB1");
		if (-1 == getLessonStudentMappingIdFromDB(lessonStudentMapping)) {
			newLessonStudentMappingId = getDatabase().insertOrThrow("LSN_TABLE_LESSON_STUDENT", null, initialValues);
		} else {
			Common.putDebugLog("addLessonStudentMapping: LS Mapping already exists");
			newLessonStudentMappingId = -1;
		}
		return newLessonStudentMappingId;
	}


	/**
	 * Creates a learner's progress row for one element under a lesson-student mapping, and returns
	 * the new row id or -1 when one exists. The mapping id is stored in LSN_ELEMSTUDENT_COURSE_ID,
	 * and every reader in this class queries that column with a lesson-student mapping id.
	 */
	public long addElementStudentMapping (int lessonStudentMappingId, int elementId, int elementCompletionStatus) {
		long newElementStudentMappingId = 0;
		Common.putDebugLog("addElementStudentMapping:"+lessonStudentMappingId+"::"+elementId);
		ContentValues initialValues = new ContentValues();
		initialValues.put("LSN_ELEMSTUDENT_COURSE_ID", lessonStudentMappingId);
		initialValues.put("LSN_ELEMSTUDENT_ELEMENT_ID", elementId);
		ArrayList<Boolean> completionArray = new ArrayList<>();
		// A count of n builds n false entries; for example 3 gives [false, false, false]. Negative
		// counts build an empty list.
		for (int i=0; i<elementCompletionStatus;i++) {
			completionArray.add(false);
		}
		// -1 leaves the completion column out, -2 stores the literal string true, and any other
		// value stores the list of false entries built above.
		if (-1 != elementCompletionStatus) {
			if (-2 == elementCompletionStatus) {
				initialValues.put("LSN_ELEMSTUDENT_SLIDE_COMPLETION_STATUS", "true");
			} else {
				initialValues.put("LSN_ELEMSTUDENT_SLIDE_COMPLETION_STATUS", LessonCommon.convertBooleanArrayListToString(completionArray));
			}
		}
		if (-1 == getElementStudentMappingIdFromDB(lessonStudentMappingId, elementId)) {
			newElementStudentMappingId = getDatabase().insertOrThrow("LSN_TABLE_ELEMENT_STUDENT", null, initialValues);
		} else {
			Common.putDebugLog("addElementStudentMapping: ES Mapping already exists");
			newElementStudentMappingId = -1;
		}
		return newElementStudentMappingId;
	}


	/**
	 * Always stores the new lesson array, but only ever raises the stored level. Example: stored 2
	 * with array level 3 raises it to 3 and marks the lesson for feedback; stored 3 with array
	 * level 2 writes the array and keeps level 3.
	 */
	public void setLessonCompletionArrayForLessonInDB (Context context, int lessonStudentMappingId, ArrayList<Boolean> completionStatusArray) {
		ContentValues initialValues = new ContentValues();
		Common.putDebugLog("setElementCompletionArrayInDB:" + completionStatusArray.toString());
		initialValues.put("LSN_LESSSTUDENT_ELEMENT_COMPLETION_STATUS", LessonCommon.convertBooleanArrayListToString(completionStatusArray));

		int completionLevelFromDb = getLessonCompletionLevelFromDB(lessonStudentMappingId);
		int completionLevelFromArray = LessonCommon.getCompletionLevel(completionStatusArray);
		if (completionLevelFromDb < completionLevelFromArray) {
			// Feedback is started only on the first move to level 3 from below, and only when a
			// context is available for the request.
			if (completionLevelFromDb < 3 && completionLevelFromArray == 3) {
				Common.putDebugLog("Feedback to be obtained for lessonStudentMappingId: " + lessonStudentMappingId);
				if (null != context) {
					markLessonForFeedback(lessonStudentMappingId, context);
				}
			}
			initialValues.put("LSN_LESSSTUDENT_LESSON_COMPLETION_LEVEL", completionLevelFromArray);
		}


		getDatabase().update("LSN_TABLE_LESSON_STUDENT", initialValues, "LSN_LESSSTUDENT_ID = ?", new String[] {String.valueOf(lessonStudentMappingId)});
	}

	/**
	 * Unlike setLessonCompletionArrayForLessonInDB, this writes the level as given, so it can
	 * lower it and it never starts feedback.
	 */
	public void setLessonCompletionLevel(int lessonStudentMappingId, int level) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("LSN_LESSSTUDENT_LESSON_COMPLETION_LEVEL", level);
		getDatabase().update("LSN_TABLE_LESSON_STUDENT", initialValues, "LSN_LESSSTUDENT_ID = ?", new String[] {String.valueOf(lessonStudentMappingId)});
	}

	/**
	 * Sums the user score column over all response rows of the element mapping. A missing mapping
	 * gives id -1, which matches no rows, so SUM gives NULL for the total.
	 */
	public int getElementScore(int lessonStudentMappingId, int elementId) {
		int elementStudentMappingIdFromDB = getElementStudentMappingIdFromDB(lessonStudentMappingId, elementId);
		Common.putDebugLog("elementStudentMappingIdFromDB:" + elementStudentMappingIdFromDB);
		// The id is an int built into the SQL text, so the query carries no bound arguments.
		String percentScoreQuery = "SELECT SUM( LSN_QNRESP_USER_SCORE) AS TOTALMARKS FROM LSN_TABLE_QUESTION_RESPONSE WHERE (LSN_QNRESP_ELEMSTUDENT_ID = "
				+ elementStudentMappingIdFromDB + ")";

		int totalMarks = 0;
		Cursor cursor = getDatabase().rawQuery(percentScoreQuery, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				Common.putDebugLog("percent - cursor.getColumnIndex(\"TOTALMARKS\"):"+cursor.getColumnIndex("TOTALMARKS"));
				totalMarks = cursor.getInt(cursor.getColumnIndex("TOTALMARKS"));
			}
		}
		cursor.close();
		return totalMarks;
	}

	/**
	 * Adds up the highest possible raw score of an element from its slide types. The element and
	 * its slide list must exist, since both are used directly. Example: slides of type 1, type 5
	 * with 3 statements, type 7 with 8 matrix cells, and type 2 give 5 + 6 + 8 + 0 = 19.
	 */
	public int getMaximumElementScore (int elementId) {
		int totalScore = 0;
		Element nativeElement = getElementFromDB(elementId);
		for (Slide currSlide : nativeElement.getSlides()) {
			if (5 == currSlide.getSlideType()) {
				totalScore = totalScore + (currSlide.getSlideMultimix().getStatements().size() * 2);
			} else if (6 == currSlide.getSlideType()) {
				totalScore = totalScore + 20;
			} else if (7 == currSlide.getSlideType()) {
				int pairs = 0;
				for (ContentElement currTextElement : currSlide.getSlideMain().getSlideText().getContent_array()) {
					if (currTextElement.getContent_type() == 9) {
						// Pairs are half the cell count of the type 9 content item; if several
						// such items exist, the last one wins, and with none the slide adds 0.
						pairs = currTextElement.getMatrixPuzzle().getMatrixCells().size()/2;
					}
				}
				totalScore = totalScore + (pairs*2);
			} else if (2 != currSlide.getSlideType()) {
				totalScore = totalScore + 5;
			}
		}
		Common.putDebugLog("percent - getMaximumElementScore - totalScore:"+totalScore);
		return totalScore;
	}

	/**
	 * Derives the lesson completion array from each element's completion level and stores it,
	 * which can raise the lesson level and start feedback. Example: an element list 11,12,13 whose
	 * levels are 3, 1 and 3 gives [true, false, true].
	 */
	public void refreshLessonCompletionArrayInDB (Context context,  int lessonStudentMappingId) {
		// The two tables are joined in the where clause on lesson id, so a mapping whose lesson
		// has no master row returns no row and nothing is refreshed.
		Cursor cursor = getDatabase().query("LSN_TABLE_LESSON_STUDENT , LSN_LESSON", new String[]{"LSN_LESSSTUDENT_ID",
						"LSN_LESSSTUDENT_LESSON_ID", "LSN_LESSON_ID", "LSN_LESSON_ELEMENTS"},
				"LSN_LESSSTUDENT_LESSON_ID = LSN_LESSON_ID AND LSN_LESSSTUDENT_ID = ?"
				, new String[]{String.valueOf(lessonStudentMappingId)}, null, null, null);

		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				if (null != cursor.getString(cursor.getColumnIndex("LSN_LESSON_ELEMENTS"))) {
					String lessonElementString = cursor.getString(cursor.getColumnIndex("LSN_LESSON_ELEMENTS"));
					String[] elementIdsStringArray = lessonElementString.split(",") ;
					Common.putDebugLog("lessonElementString:"+ lessonElementString);
					if (elementIdsStringArray != null) {
						ArrayList<Integer> lessonCompletionArray = new ArrayList<>();
						for (int i = 0; i < elementIdsStringArray.length; i++) {
							// Ids are parsed without a try block here, so a non-numeric entry
							// throws NumberFormatException out of this method, while
							// getLessonDetailsFromDB skips such entries.
							int elementCompletionLevel = LessonCommon.getCompletionLevel(getElementCompletionArrayFromDB(lessonStudentMappingId, Integer.parseInt(elementIdsStringArray[i])));
							lessonCompletionArray.add(elementCompletionLevel);
						}
						Common.putDebugLog("lessonCompletionArray:"+ lessonCompletionArray);
						ArrayList<Boolean> refreshedLessonCompletionArray = new ArrayList<>();
						for (int elementCompletionLevel : lessonCompletionArray) {
							Common.putDebugLog("elementCompletionLevel:" + elementCompletionLevel);
							if (3 == elementCompletionLevel) {
								refreshedLessonCompletionArray.add(true);
							} else {
								refreshedLessonCompletionArray.add(false);
							}
						}
						setLessonCompletionArrayForLessonInDB(context, lessonStudentMappingId, refreshedLessonCompletionArray);
					}
				}
			}
		}
		cursor.close();
	}


	/**
	 * Returns 1 when the mapping row is absent, so a missing mapping reads as the lowest level
	 * used here instead of 0.
	 */
	public int getLessonCompletionLevelFromDB (int lessonStudentMappingId) {
		int completionLevel = 1;
		Cursor cursor = getDatabase().query("LSN_TABLE_LESSON_STUDENT", new String[]{"LSN_LESSSTUDENT_LESSON_COMPLETION_LEVEL"},
				"LSN_LESSSTUDENT_ID =? ", new String[]{String.valueOf(lessonStudentMappingId)}, null, null, null, null);

		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				completionLevel = cursor.getInt(cursor.getColumnIndex("LSN_LESSSTUDENT_LESSON_COMPLETION_LEVEL"));
			}
		} else {
			Common.putDebugLog("completionLevel");
		}
		cursor.close();
		return completionLevel;
	}


	/**
	 * Records which lesson still needs feedback in shared preferences and then asks for the
	 * feedback form. Course 0 stores only the lesson id under its own key; other courses store
	 * both course and lesson ids.
	 */
	private void markLessonForFeedback (int lessonStudentMappingId, Context context) {
		Cursor cursor = getDatabase().query("LSN_TABLE_LESSON_STUDENT", new String[]{"LSN_LESSSTUDENT_COURSE_ID", "LSN_LESSSTUDENT_LESSON_ID"},
				"LSN_LESSSTUDENT_ID =? ", new String[]{String.valueOf(lessonStudentMappingId)}, null, null, null, null);

		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				int courseId = cursor.getInt(cursor.getColumnIndex("LSN_LESSSTUDENT_COURSE_ID"));
				int lessonId = cursor.getInt(cursor.getColumnIndex("LSN_LESSSTUDENT_LESSON_ID"));
				Common.putDebugLog("marking for feedback:"+courseId+"-"+lessonId);
				if (0 == courseId) { //preview
					sharedPreferenceHelper.set_PENDING_FEEDBACK_FREE_LESSONID(lessonId);
				} else {
					sharedPreferenceHelper.set_PENDING_FEEDBACK_COURSEID(courseId);

					sharedPreferenceHelper.set_PENDING_FEEDBACK_LESSONID(lessonId);
				}

				// Version stays 0 when the lesson master row is missing; in that case the lesson
				// details are also requested, and the form request still goes out with version 0.
				int versionNo = 0;
				Lesson currLesson = getLessonFromDB(lessonId);
				if (Common.isNotNullOrEmpty(currLesson)) {
					versionNo = currLesson.getVersionNo();
				} else {
					LessonCommon.getLessonDetails(context, lessonId);
				}
				LessonCommon.callGetFeedbackFormAPI(context, 1, courseId, lessonId, versionNo, true);
			}
		}
	}


	/**
	 * Fills only course and lesson ids; returns null when the mapping is absent.
	 */
	public LessonStudentMapping getLessonStudentMappingFromDB(int lessonStudentMappingId) {
		LessonStudentMapping lessonStudentMapping = null;
		Cursor cursor = getDatabase().query("LSN_TABLE_LESSON_STUDENT", new String[]{"LSN_LESSSTUDENT_COURSE_ID", "LSN_LESSSTUDENT_LESSON_ID"},
				"LSN_LESSSTUDENT_ID =? ", new String[]{String.valueOf(lessonStudentMappingId)}, null, null, null, null);

		if (cursor.getCount() > 0) {
			lessonStudentMapping = new LessonStudentMapping();
			if (cursor.moveToFirst()) {
				lessonStudentMapping.setCourseId(cursor.getInt(cursor.getColumnIndex("LSN_LESSSTUDENT_COURSE_ID")));
				lessonStudentMapping.setLessonId(cursor.getInt(cursor.getColumnIndex("LSN_LESSSTUDENT_LESSON_ID")));
			}
		}
		return lessonStudentMapping;
	}

	/**
	 * Returns null when the mapping row is absent; LessonCommon.getCompletionLevel receives that
	 * null from getLessonCompletionLatestStatus.
	 */
	public ArrayList<Boolean> getLessonCompletionArrayFromDB (int lessonStudentMappingId){
		ArrayList<Boolean> completionArray = null;
		Cursor cursor = getDatabase().query("LSN_TABLE_LESSON_STUDENT", new String[]{"LSN_LESSSTUDENT_ELEMENT_COMPLETION_STATUS"},
				"LSN_LESSSTUDENT_ID =? ", new String[]{String.valueOf(lessonStudentMappingId)}, null, null, null, null);

		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				String completionArrayStr = cursor.getString(cursor.getColumnIndex("LSN_LESSSTUDENT_ELEMENT_COMPLETION_STATUS"));
				completionArray = LessonCommon.convertStringToBooleanArrayList(completionArrayStr);
				Common.putDebugLog("Lesson completionArrayStr:" + completionArrayStr);
			}
		} else {
			Common.putDebugLog("completionArray[] empty:");
		}
		cursor.close();
		return completionArray;
	}


	/**
	 * Matches on all four fields, so the same learner under a different roll number or name gets a
	 * separate mapping. String.valueOf turns a null name into the text null, which then matches
	 * only a row holding that text.
	 */
	public int getLessonStudentMappingIdFromDB (LessonStudentMapping lessonStudentMapping) {
		int lessonStudentMappingId = -1;
		Cursor cursor = getDatabase().query("LSN_TABLE_LESSON_STUDENT", new String[]{"LSN_LESSSTUDENT_ID"},
				"LSN_LESSSTUDENT_COURSE_ID =? AND LSN_LESSSTUDENT_LESSON_ID =? AND LSN_LESSSTUDENT_ROLLNO =? AND LSN_LESSSTUDENT_STUDENT_NAME =? ",
				new String[]{String.valueOf(lessonStudentMapping.getCourseId()), String.valueOf(lessonStudentMapping.getLessonId()),
						String.valueOf(lessonStudentMapping.getRollNo()), String.valueOf(lessonStudentMapping.getStudentName())}, null, null, null, null);

		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				lessonStudentMappingId =  cursor.getInt(cursor.getColumnIndex("LSN_LESSSTUDENT_ID"));
			}
		} else {
			Common.putDebugLog("getLessonStudentMappingIdFromDB: LS Mapping does not exist");
		}
		cursor.close();

		return lessonStudentMappingId;

	}


	/**
	 * Returns -1 when no element mapping exists; addElementStudentMapping inserts only on that
	 * value, and getElementScore passes it on unchanged.
	 */
	public int getElementStudentMappingIdFromDB (int lessonStudentMappingId, int elementId)  {
		Common.putDebugLog("getElementStudentMappingIdFromDB:" + lessonStudentMappingId + "::" + elementId);
		int elementStudentMappingId = -1;
		Cursor cursor = getDatabase().query("LSN_TABLE_ELEMENT_STUDENT", new String[]{"LSN_ELEMSTUDENT_ID"},
				"LSN_ELEMSTUDENT_COURSE_ID =? AND LSN_ELEMSTUDENT_ELEMENT_ID =? "
				, new String[]{String.valueOf(lessonStudentMappingId), String.valueOf(elementId)}, null, null, null, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				elementStudentMappingId =  cursor.getInt(cursor.getColumnIndex("LSN_ELEMSTUDENT_ID"));
			}
		} else {
			Common.putDebugLog("getElementStudentMappingIdFromDB: ES Mapping doesnot exist");
		}
		cursor.close();

		return elementStudentMappingId;
	}

	/**
	 * Reverse lookup from an element mapping to its lesson-student mapping id, or -1 when absent;
	 * setElementCompletionArrayInDB uses it to pick which lesson array to refresh.
	 */
	public int getLessonStudentMappingIDForElemMappingID (int elementStudentMappingId) {
		int lessonStudentMappingId = -1;
		Cursor cursor = getDatabase().query(true, "LSN_TABLE_ELEMENT_STUDENT", new String[]{"LSN_ELEMSTUDENT_COURSE_ID"},
				"LSN_ELEMSTUDENT_ID =? "
				, new String[]{String.valueOf(elementStudentMappingId)}, null, null, null, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				lessonStudentMappingId =  cursor.getInt(cursor.getColumnIndex("LSN_ELEMSTUDENT_COURSE_ID"));
			}
		} else {
			Common.putDebugLog("getLessonStudentMappingIDForElemMappingID: ES Mapping doesnot exist");
		}
		cursor.close();

		return lessonStudentMappingId;
	}


	/**
	 * The argument is placed into the IN clause as it is, so it must already be comma-separated
	 * numeric ids. The distinct query returns each lesson mapping once, or null when none match.
	 */
	public ArrayList<Integer> getUniqueLessonStudentMappingIDForElemMappingID (String elemStudentMappingIds) {
		ArrayList<Integer> lessonStudentMappingIds = null;
		Cursor cursor = getDatabase().query(true, "LSN_TABLE_ELEMENT_STUDENT", new String[]{"LSN_ELEMSTUDENT_COURSE_ID"},
				"LSN_ELEMSTUDENT_ID IN (" + elemStudentMappingIds + ")"
				, null, null, null, null, null);
		if (cursor.getCount() > 0) {
			lessonStudentMappingIds = new ArrayList<>();
			if (cursor.moveToFirst()) {
				do {
					lessonStudentMappingIds.add(cursor.getInt(cursor.getColumnIndex("LSN_ELEMSTUDENT_COURSE_ID")));
				} while (cursor.moveToNext());
			}
		} else {
			Common.putDebugLog("getLessonStudentMappingIDForElemMappingID: ES Mapping doesnot exist");
		}
		cursor.close();

		return lessonStudentMappingIds;
	}

	/**
	 * Returns null when the element mapping is absent; completion levels are derived from this
	 * array throughout the class.
	 */
	public ArrayList<Boolean> getElementCompletionArrayFromDB (int lessonStudentMappingId, int elementId) {
		ArrayList<Boolean> completionArray = null;
		Cursor cursor = getDatabase().query("LSN_TABLE_ELEMENT_STUDENT", new String[]{"LSN_ELEMSTUDENT_SLIDE_COMPLETION_STATUS"},
				"LSN_ELEMSTUDENT_COURSE_ID =? AND LSN_ELEMSTUDENT_ELEMENT_ID =? "
				, new String[]{String.valueOf(lessonStudentMappingId), String.valueOf(elementId)}, null, null, null, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				String completionArrayStr = cursor.getString(cursor.getColumnIndex("LSN_ELEMSTUDENT_SLIDE_COMPLETION_STATUS"));
				completionArray = LessonCommon.convertStringToBooleanArrayList(completionArrayStr);
				Common.putDebugLog("Element completionArrayStr:" + completionArrayStr);
			}
		} else {
			Common.putDebugLog("completionArray[] empty:");
		}
		cursor.close();
		return completionArray;
	}

	/**
	 * The element array is written before the lesson array is refreshed, because the refresh reads
	 * every element array of that lesson mapping, including this one.
	 */
	public void setElementCompletionArrayInDB (Context context,int elementStudentMappingId, ArrayList<Boolean> completionStatusArray) {

		ContentValues initialValues = new ContentValues();
		Common.putDebugLog("setElementCompletionArrayInDB:" + completionStatusArray.toString());
		initialValues.put("LSN_ELEMSTUDENT_SLIDE_COMPLETION_STATUS", LessonCommon.convertBooleanArrayListToString(completionStatusArray));

		getDatabase().update("LSN_TABLE_ELEMENT_STUDENT", initialValues, "LSN_ELEMSTUDENT_ID = ?", new String[] {String.valueOf(elementStudentMappingId)});
		refreshLessonCompletionArrayInDB(context, getLessonStudentMappingIDForElemMappingID(elementStudentMappingId));
	}

	/**
	 * Returns 0 when the mapping is absent.
	 */
	public int getElementSpentTimeFromDB (int lessonStudentMappingId, int elementId) {
		int spentTime = 0;
		Cursor cursor = getDatabase().query("LSN_TABLE_ELEMENT_STUDENT", new String[]{"LSN_ELEMSTUDENT_TIME_SPENT_IN_SECS"},
				"LSN_ELEMSTUDENT_COURSE_ID =? AND LSN_ELEMSTUDENT_ELEMENT_ID =? "
				, new String[]{String.valueOf(lessonStudentMappingId), String.valueOf(elementId)}, null, null, null, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				spentTime = cursor.getInt(cursor.getColumnIndex("LSN_ELEMSTUDENT_TIME_SPENT_IN_SECS"));
				GroupCommon.putDebugLog("spentTime: " + spentTime);
			}
		}
		cursor.close();
		return spentTime;
	}

	/**
	 * Only updates an existing element mapping row; nothing is created when it is missing.
	 */
	public void setElementSpentTimeInDB (int lessonStudentMappingId, int elementId, int spentTime) {

		ContentValues initialValues = new ContentValues();
		initialValues.put("LSN_ELEMSTUDENT_TIME_SPENT_IN_SECS", spentTime);
		getDatabase().update("LSN_TABLE_ELEMENT_STUDENT", initialValues,
				"LSN_ELEMSTUDENT_COURSE_ID =? AND LSN_ELEMSTUDENT_ELEMENT_ID =? "
				, new String[]{String.valueOf(lessonStudentMappingId), String.valueOf(elementId)});
	}


	/**
	 * With a real lesson id, returns each mapping row of that course and lesson with its id. With
	 * lesson id -1, returns distinct roll number and name pairs across the whole course, each with
	 * mapping id -1, because no single mapping row stands for them. Returns null when nothing
	 * matches.
	 */
	public ArrayList<LessonStudentMapping> getAllAccessedStudents (int courseId, int lessonId) {
		ArrayList<LessonStudentMapping> allAccessedStudents = null;
		Cursor cursor = null;
		if (lessonId != -1) {
			cursor = getDatabase().query("LSN_TABLE_LESSON_STUDENT", new String[]{"LSN_LESSSTUDENT_ID", "LSN_LESSSTUDENT_ROLLNO", "LSN_LESSSTUDENT_STUDENT_NAME"},
					"LSN_LESSSTUDENT_COURSE_ID =? AND LSN_LESSSTUDENT_LESSON_ID =? "
					, new String[]{String.valueOf(courseId), String.valueOf(lessonId)}, null, null, null, null);
		} else {
			cursor = getDatabase().query(true, "LSN_TABLE_LESSON_STUDENT", new String[]{"LSN_LESSSTUDENT_ROLLNO", "LSN_LESSSTUDENT_STUDENT_NAME"},
					"LSN_LESSSTUDENT_COURSE_ID =? "
					, new String[]{String.valueOf(courseId)}, null, null, null, null);
		}


		if (cursor.getCount() > 0) {
			allAccessedStudents = new ArrayList<>();
			if (cursor.moveToFirst()) {
				do {
					LessonStudentMapping lessonStudentMapping = new LessonStudentMapping();
					if (lessonId == -1) {
						lessonStudentMapping.setLessonStudentMappingId(-1);
					} else {
						lessonStudentMapping.setLessonStudentMappingId(cursor.getInt(cursor.getColumnIndex("LSN_LESSSTUDENT_ID")));
					}
					lessonStudentMapping.setRollNo(cursor.getLong(cursor.getColumnIndex("LSN_LESSSTUDENT_ROLLNO")));
					lessonStudentMapping.setStudentName(cursor.getString(cursor.getColumnIndex("LSN_LESSSTUDENT_STUDENT_NAME")));
					allAccessedStudents.add(lessonStudentMapping);
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return allAccessedStudents;
	}


	/**
	 * Lists element id and element mapping id for every element row of one lesson mapping, or null
	 * when there are none.
	 */
	public ArrayList<ElementStudentMapping> getAllElementStudentMappingsForStudent (int lessonStudentMappingId) {
		ArrayList<ElementStudentMapping> elementStudentMappings = null;
		Cursor cursor = getDatabase().query("LSN_TABLE_ELEMENT_STUDENT", new String[]{"LSN_ELEMSTUDENT_ID", "LSN_ELEMSTUDENT_ELEMENT_ID"},
				"LSN_ELEMSTUDENT_COURSE_ID =? "
				, new String[]{String.valueOf(lessonStudentMappingId)}, null, null, null, null);


		if (cursor.getCount() > 0) {
			elementStudentMappings = new ArrayList<>();
			if (cursor.moveToFirst()) {
				do {
					ElementStudentMapping elementStudentMapping = new ElementStudentMapping();
					elementStudentMapping.setElementId(cursor.getInt(cursor.getColumnIndex("LSN_ELEMSTUDENT_ELEMENT_ID")));
					elementStudentMapping.setElementStudentMappingId(cursor.getInt(cursor.getColumnIndex("LSN_ELEMSTUDENT_ID")));
					elementStudentMappings.add(elementStudentMapping);
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return elementStudentMappings;
	}


	/**
	 * Lists every element mapping id for one element across all learners, or null when there are
	 * none.
	 */
	public ArrayList<Integer> getAllElementStudentMappingIdsForElement (int elementId) {
		ArrayList<Integer> elementStudentMappingIds = null;
		Cursor cursor = getDatabase().query("LSN_TABLE_ELEMENT_STUDENT", new String[]{"LSN_ELEMSTUDENT_ID", "LSN_ELEMSTUDENT_ELEMENT_ID"},
				"LSN_ELEMSTUDENT_ELEMENT_ID =? "
				, new String[]{String.valueOf(elementId)}, null, null, null, null);


		if (cursor.getCount() > 0) {
			elementStudentMappingIds = new ArrayList<>();
			if (cursor.moveToFirst()) {
				do {
					elementStudentMappingIds.add(cursor.getInt(cursor.getColumnIndex("LSN_ELEMSTUDENT_ID")));
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return elementStudentMappingIds;
	}


	/**
	 * Distinct lesson-student mapping ids that have a row for this element, or null when there are
	 * none.
	 */
	public ArrayList<Integer> getAllLessonStudentMappingIdsForElement (int elementId) {
		ArrayList<Integer> lessonStudentMappingIds = null;
		Cursor cursor = getDatabase().query(true, "LSN_TABLE_ELEMENT_STUDENT", new String[]{"LSN_ELEMSTUDENT_COURSE_ID"},
				"LSN_ELEMSTUDENT_ELEMENT_ID =? "
				, new String[]{String.valueOf(elementId)}, null, null, null, null);


		if (cursor.getCount() > 0) {
			lessonStudentMappingIds = new ArrayList<>();
			if (cursor.moveToFirst()) {
				do {
					lessonStudentMappingIds.add(cursor.getInt(cursor.getColumnIndex("LSN_ELEMSTUDENT_COURSE_ID")));
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return lessonStudentMappingIds;
	}

	/**
	 * Returns 0 when no response row exists. Each local change writes this value plus one, and the
	 * unsynced queries pick rows whose server counter is below it.
	 */
	public int getAppSyncCounter (int elementStudentMappingId, int slideId) {
		int appSyncCtr = 0;
		Cursor cursor = getDatabase().query("LSN_TABLE_QUESTION_RESPONSE", new String[]{"LSN_QNRESP_APP_SYNC_COUNTER"},
				"LSN_QNRESP_ELEMSTUDENT_ID=? AND LSN_QNRESP_SLIDE_ID =?", new String[]{String.valueOf(elementStudentMappingId), String.valueOf(slideId)}, null, null, null, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				appSyncCtr = cursor.getInt(cursor.getColumnIndex("LSN_QNRESP_APP_SYNC_COUNTER"));
			}
		}
		cursor.close();
		return appSyncCtr;
	}

	/**
	 * Running coin total stored on one response row, or 0 when the row is absent; the hint and
	 * matrix-puzzle methods add to it.
	 */
	private int getCurrentCoins (int elementStudentMappingId, int slideId) {
		int coinsEarned = 0;
		Cursor cursor = getDatabase().query("LSN_TABLE_QUESTION_RESPONSE", new String[]{"LSN_QNRESP_COINS_EARNED"},
				"LSN_QNRESP_ELEMSTUDENT_ID=? AND LSN_QNRESP_SLIDE_ID =?", new String[]{String.valueOf(elementStudentMappingId), String.valueOf(slideId)}, null, null, null, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				coinsEarned = cursor.getInt(cursor.getColumnIndex("LSN_QNRESP_COINS_EARNED"));
			}
		}
		cursor.close();
		return coinsEarned;
	}

	/**
	 * Coins gathered on the row since the last confirmed upload, or 0 when the row is absent;
	 * updateServerSyncCounter sets this column back after a sync.
	 */
	private int getCoinsEarnedAfterSync (int elementStudentMappingId, int slideId) {
		int coinsEarned = 0;
		Cursor cursor = getDatabase().query("LSN_TABLE_QUESTION_RESPONSE", new String[]{"LSN_QNRESP_COINS_EARNED_AFTER_SYNC"},
				"LSN_QNRESP_ELEMSTUDENT_ID=? AND LSN_QNRESP_SLIDE_ID =?", new String[]{String.valueOf(elementStudentMappingId), String.valueOf(slideId)}, null, null, null, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				coinsEarned = cursor.getInt(cursor.getColumnIndex("LSN_QNRESP_COINS_EARNED_AFTER_SYNC"));
				if (coinsEarned == -9999) {
					coinsEarned = 0; //-9999 marks the value as reset after a sync
				}
			}
		}
		cursor.close();
		return coinsEarned;
	}

	/**
	 * Returns 0 when the response row is absent.
	 */
	public int getServerSyncCounter (int elementStudentMappingId, int slideId) {
		int serverSyncCtr = 0;
		Cursor cursor = getDatabase().query("LSN_TABLE_QUESTION_RESPONSE", new String[]{"LSN_QNRESP_SERVER_SYNC_COUNTER"},
				"LSN_QNRESP_ELEMSTUDENT_ID=? AND LSN_QNRESP_SLIDE_ID =?", new String[]{String.valueOf(elementStudentMappingId), String.valueOf(slideId)}, null, null, null, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				serverSyncCtr = cursor.getInt(cursor.getColumnIndex("LSN_QNRESP_SERVER_SYNC_COUNTER"));
			}
		}
		return serverSyncCtr;
	}


	/**
	 * Always inserts a new response row with no existence check. With the increment flag, the
	 * counter is one more than any existing row's counter, so a first view gives 1; without it the
	 * column is left out of the insert.
	 */
	public void updateViewStatus (int elementStudentMappingId, int slideId, boolean isForWebInApp, boolean withAppSyncCounterIncrement) {
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("LSN_QNRESP_ELEMSTUDENT_ID", elementStudentMappingId);
		initialvalues.put("LSN_QNRESP_SLIDE_ID", slideId);
		initialvalues.put("LSN_QNRESP_VIEW_STATUS", true);
		if (withAppSyncCounterIncrement) {
			initialvalues.put("LSN_QNRESP_APP_SYNC_COUNTER", getAppSyncCounter(elementStudentMappingId, slideId)+1);
		}
		if (isForWebInApp) {
			initialvalues.put("LSN_QNRESP_IS_FOR_WEBINAPP", 1);
		}
		getDatabase().insertOrThrow("LSN_TABLE_QUESTION_RESPONSE", null, initialvalues);
	}

	/**
	 * Inserts a full response row from a SlideResponse; the first argument is written into the
	 * element mapping column. Multimix and PDF answers are written only when present, and neither
	 * sync counter is set here.
	 */
	public void addSlideResponseToDB (int slideResponseId, int slideId, SlideResponse slideResponse) {
		Common.putDebugLog("in addSlideResponseToDB:" + slideResponse.toJson());
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("LSN_QNRESP_ELEMSTUDENT_ID", slideResponseId);
		initialvalues.put("LSN_QNRESP_SLIDE_ID", slideId);
		initialvalues.put("LSN_QNRESP_VIEW_STATUS", slideResponse.getViewStatus());
		initialvalues.put("LSN_QNRESP_ATTEMPT1_ANS", slideResponse.getAttempt1Ans());
		initialvalues.put("LSN_QNRESP_ATTEMPT2_ANS", slideResponse.getAttempt2Ans());
		if (Common.isNotNullOrEmpty(slideResponse.getMultiMixResponses())) {
			initialvalues.put("LSN_QNRESP_MULTIMIX_ANS", slideResponse.getMultiMixResponses().toJson());
		}
		if (Common.isNotNullOrEmpty(slideResponse.getPdfResponses())) {
			Common.putDebugLog("pdf response not null");
			initialvalues.put("LSN_QNRESP_PDFTEST_ANS", slideResponse.getPdfResponses().toJson());
		}
		initialvalues.put("LSN_QNRESP_ATTEMPT_COUNT", slideResponse.getAttemptCount());
		initialvalues.put("LSN_QNRESP_USER_SCORE", slideResponse.getUserScore());
		initialvalues.put("LSN_QNRESP_COINS_EARNED", slideResponse.getCoinsEarned());
		getDatabase().insertOrThrow("LSN_TABLE_QUESTION_RESPONSE", null, initialvalues);
	}

	/**
	 * Only the lesson coin total in preferences changes; the overall total is just logged. A
	 * negative amount lowers the lesson total.
	 */
	public void addCoinsToSharedPrefStats (int coins) {
		Common.putDebugLog("Total coins:"+ sharedPreferenceHelper.get_USER_STAT_TOTAL_COINS());
		Common.putDebugLog("Lesson coins:"+ sharedPreferenceHelper.get_USER_STAT_TOTAL_LESSON_COINS()+"+"+coins);
		sharedPreferenceHelper.set_USER_STAT_TOTAL_LESSON_COINS(sharedPreferenceHelper.get_USER_STAT_TOTAL_LESSON_COINS() + coins);
	}

	/**
	 * Adds one to the lesson attempt total in preferences; the overall attempt total is only
	 * logged.
	 */
	public void addAttemptToSharedPrefStats () {
		Common.putDebugLog("Total attempts:"+ sharedPreferenceHelper.get_USER_STAT_TOTAL_ATTEMPTS());
		Common.putDebugLog("Lesson attempts:"+ sharedPreferenceHelper.get_USER_STAT_TOTAL_LESSON_ATTEMPTS()+"+1");
		sharedPreferenceHelper.set_USER_STAT_TOTAL_LESSON_ATTEMPTS(sharedPreferenceHelper.get_USER_STAT_TOTAL_LESSON_ATTEMPTS() + 1L);
	}

	/**
	 * Adds the given count, so 0 leaves the total unchanged; submitMatrixPuzzleAttemptToDB passes
	 * 0 for attempt count -5.
	 */
	public void addAttemptToSharedPrefStats (int attemptCount) {
		Common.putDebugLog("Total attempts:"+ sharedPreferenceHelper.get_USER_STAT_TOTAL_ATTEMPTS());
		Common.putDebugLog("Lesson attempts:"+ sharedPreferenceHelper.get_USER_STAT_TOTAL_LESSON_ATTEMPTS()+"+"+attemptCount);
		sharedPreferenceHelper.set_USER_STAT_TOTAL_LESSON_ATTEMPTS(sharedPreferenceHelper.get_USER_STAT_TOTAL_LESSON_ATTEMPTS() + attemptCount);
	}

	/**
	 * Like the other attempt writers below, this only updates an existing response row, so
	 * updateViewStatus or another insert must have created it; -5 is stored in the attempt count
	 * column, the same value submitMatrixPuzzleAttemptToDB tests for.
	 */
	public void addSkipAttemptToDB (int elementStudentMappingId, int slideId) {
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("LSN_QNRESP_ATTEMPT_COUNT", -5);
		initialvalues.put("LSN_QNRESP_APP_SYNC_COUNTER", getAppSyncCounter(elementStudentMappingId, slideId)+1);
		getDatabase().update("LSN_TABLE_QUESTION_RESPONSE", initialvalues, "LSN_QNRESP_ELEMSTUDENT_ID = ? AND LSN_QNRESP_SLIDE_ID =?", new String[] {String.valueOf(elementStudentMappingId), String.valueOf(slideId)});
	}

	/**
	 * Replaces the row's coin value instead of adding to it, while preferences gain the coins and
	 * one attempt; the raised app counter queues the row for upload.
	 */
	public void addFirstAttemptToDB (int elementStudentMappingId, int slideId, String userAnswer, int userScore, int coinsEarned) {
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("LSN_QNRESP_ATTEMPT1_ANS", userAnswer);
		initialvalues.put("LSN_QNRESP_USER_SCORE", userScore);
		initialvalues.put("LSN_QNRESP_COINS_EARNED", coinsEarned);
		addCoinsToSharedPrefStats (coinsEarned);
		addAttemptToSharedPrefStats();
		initialvalues.put("LSN_QNRESP_ATTEMPT_COUNT", 1);
		initialvalues.put("LSN_QNRESP_APP_SYNC_COUNTER", getAppSyncCounter(elementStudentMappingId, slideId)+1);
		getDatabase().update("LSN_TABLE_QUESTION_RESPONSE", initialvalues, "LSN_QNRESP_ELEMSTUDENT_ID = ? AND LSN_QNRESP_SLIDE_ID =?", new String[] {String.valueOf(elementStudentMappingId), String.valueOf(slideId)});
	}

	/**
	 * Stores -1 in the attempt count and raises the app counter; score, answers and coins stay as
	 * they were.
	 */
	public void addSkipSecondAttemptToDB (int elementStudentMappingId, int slideId) {
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("LSN_QNRESP_ATTEMPT_COUNT", -1);
		initialvalues.put("LSN_QNRESP_APP_SYNC_COUNTER", getAppSyncCounter(elementStudentMappingId, slideId)+1);
		getDatabase().update("LSN_TABLE_QUESTION_RESPONSE", initialvalues, "LSN_QNRESP_ELEMSTUDENT_ID = ? AND LSN_QNRESP_SLIDE_ID =?", new String[] {String.valueOf(elementStudentMappingId), String.valueOf(slideId)});
	}


	/**
	 * Replaces the row's coin value with the amount given and adds the same amount to the
	 * preference total; the after-sync column is not touched, unlike updateHintCoinInvestmentInDB.
	 */
	public void updateCoinInvestmentToRetryInDB (int elementStudentMappingId, int slideId, int currCoins) { //amount spent by student to retry
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("LSN_QNRESP_COINS_EARNED" , currCoins);
		initialvalues.put("LSN_QNRESP_APP_SYNC_COUNTER", getAppSyncCounter(elementStudentMappingId, slideId)+1);
		addCoinsToSharedPrefStats (currCoins);
		getDatabase().update("LSN_TABLE_QUESTION_RESPONSE", initialvalues, "LSN_QNRESP_ELEMSTUDENT_ID = ? AND LSN_QNRESP_SLIDE_ID =?", new String[] {String.valueOf(elementStudentMappingId), String.valueOf(slideId)});
	}

	/**
	 * Adds the amount to both the running total and the after-sync total. Example: 10 coins on the
	 * row, after-sync read as 0 because it was set back by a sync, and 2 spent gives 12 and 2.
	 */
	public void updateHintCoinInvestmentInDB (int elementStudentMappingId, int slideId, int hintCoinSpent) {
		ContentValues initialvalues = new ContentValues();
		int currentTotalOfCoins = getCurrentCoins(elementStudentMappingId, slideId);
		initialvalues.put("LSN_QNRESP_COINS_EARNED", currentTotalOfCoins + hintCoinSpent);
		int currentTotalofCoinsAfterSync = getCoinsEarnedAfterSync(elementStudentMappingId, slideId);
		initialvalues.put("LSN_QNRESP_COINS_EARNED_AFTER_SYNC", currentTotalofCoinsAfterSync+hintCoinSpent);
		initialvalues.put("LSN_QNRESP_APP_SYNC_COUNTER", getAppSyncCounter(elementStudentMappingId, slideId)+1);
		addCoinsToSharedPrefStats (hintCoinSpent);
		getDatabase().update("LSN_TABLE_QUESTION_RESPONSE", initialvalues, "LSN_QNRESP_ELEMSTUDENT_ID = ? AND LSN_QNRESP_SLIDE_ID =?", new String[] {String.valueOf(elementStudentMappingId), String.valueOf(slideId)});
	}


	/**
	 * Deletes every response row of one element mapping.
	 */
	public void clearResponseTable (int elementStudentMappingId) {
		getDatabase().delete("LSN_TABLE_QUESTION_RESPONSE", "LSN_QNRESP_ELEMSTUDENT_ID=?", new String[] {String.valueOf(elementStudentMappingId)});
	}

	/**
	 * Deletes the response rows for one slide of one element mapping.
	 */
	public void deleteSlideResponseFromDB (int elementStudentMappingId, int slideId) {
		getDatabase().delete("LSN_TABLE_QUESTION_RESPONSE", "LSN_QNRESP_ELEMSTUDENT_ID =? AND LSN_QNRESP_SLIDE_ID =? ", new String[] {String.valueOf(elementStudentMappingId), String.valueOf(slideId)});
	}


	/**
	 * Flags the row so clearAllWebInAppResponses removes it and the unsynced query reports it as
	 * web-in-app.
	 */
	public void markAsWebInAppResponse (int elementStudentMappingId, int slideId) {
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("LSN_QNRESP_IS_FOR_WEBINAPP", 1);
		getDatabase().update("LSN_TABLE_QUESTION_RESPONSE", initialvalues, "LSN_QNRESP_ELEMSTUDENT_ID = ? AND LSN_QNRESP_SLIDE_ID =?", new String[] {String.valueOf(elementStudentMappingId), String.valueOf(slideId)});
	}

	/**
	 * Deletes every flagged response row, across all learners and elements.
	 */
	public void clearAllWebInAppResponses () {
		getDatabase().delete("LSN_TABLE_QUESTION_RESPONSE", "LSN_QNRESP_IS_FOR_WEBINAPP=?", new String[] {String.valueOf(1)});
	}

	/**
	 * The preference total gains one more coin than the row stores, for example 3 coins on the row
	 * add 4 to the total; unlike addFirstAttemptToDB, the attempt total is not raised here.
	 */
	public void addSecondAttemptToDB (int elementStudentMappingId, int slideId, String userAnswer, int userScore, int coinsEarned) {
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("LSN_QNRESP_ATTEMPT2_ANS", userAnswer);
		initialvalues.put("LSN_QNRESP_USER_SCORE", userScore);
		initialvalues.put("LSN_QNRESP_COINS_EARNED", coinsEarned);
		addCoinsToSharedPrefStats (coinsEarned+1);
		initialvalues.put("LSN_QNRESP_ATTEMPT_COUNT", 2);
		initialvalues.put("LSN_QNRESP_APP_SYNC_COUNTER", getAppSyncCounter(elementStudentMappingId, slideId)+1);
		getDatabase().update("LSN_TABLE_QUESTION_RESPONSE", initialvalues, "LSN_QNRESP_ELEMSTUDENT_ID = ? AND LSN_QNRESP_SLIDE_ID =?", new String[] {String.valueOf(elementStudentMappingId), String.valueOf(slideId)});
	}

	/**
	 * Sets the app counter to 1 and the server counter to 0, so the row is pending upload whatever
	 * its earlier counters were; -2 is stored in the attempt count.
	 */
	public void addTestAttemptToDB (int elementStudentMappingId, int slideId, String userAnswer, int userScore, int coinsEarned) {
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("LSN_QNRESP_ATTEMPT1_ANS", userAnswer);
		initialvalues.put("LSN_QNRESP_USER_SCORE", userScore);
		initialvalues.put("LSN_QNRESP_COINS_EARNED", coinsEarned);
		initialvalues.put("LSN_QNRESP_ATTEMPT_COUNT", -2);
		initialvalues.put("LSN_QNRESP_APP_SYNC_COUNTER", 1);
		initialvalues.put("LSN_QNRESP_SERVER_SYNC_COUNTER", 0);
		getDatabase().update("LSN_TABLE_QUESTION_RESPONSE", initialvalues, "LSN_QNRESP_ELEMSTUDENT_ID = ? AND LSN_QNRESP_SLIDE_ID =?", new String[] {String.valueOf(elementStudentMappingId), String.valueOf(slideId)});
	}

	/**
	 * Inserts a not-yet-viewed row with attempt count 1 and app counter 1, so it is pending upload
	 * straight away.
	 */
	public void saveUnseenTestResponseToDB(int elementStudentMappingId, int slideId, boolean isForWebInApp) {
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("LSN_QNRESP_ELEMSTUDENT_ID", elementStudentMappingId);
		initialvalues.put("LSN_QNRESP_SLIDE_ID", slideId);
		initialvalues.put("LSN_QNRESP_VIEW_STATUS", false);
		if (isForWebInApp) {
			initialvalues.put("LSN_QNRESP_IS_FOR_WEBINAPP", 1);
		}
		initialvalues.put("LSN_QNRESP_APP_SYNC_COUNTER", 1);
		initialvalues.put("LSN_QNRESP_ATTEMPT_COUNT", 1);
		getDatabase().insertOrThrow("LSN_TABLE_QUESTION_RESPONSE", null, initialvalues);
	}


	/**
	 * Stores the answers with attempt count -3, the value removeUnsubmittedMultimixAttempt deletes
	 * by; the app counter is not raised here.
	 */
	public void addMultimixAttemptToDB (int elementStudentMappingId, int slideId, String multiMixResponseStr) {
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("LSN_QNRESP_MULTIMIX_ANS", multiMixResponseStr);
		Common.putDebugLog("LessonTables.LSN_COL_QNRESP_MULTIMIX_ANS:"+initialvalues.get("LSN_QNRESP_MULTIMIX_ANS"));
		initialvalues.put("LSN_QNRESP_ATTEMPT_COUNT", -3);
		getDatabase().update("LSN_TABLE_QUESTION_RESPONSE", initialvalues, "LSN_QNRESP_ELEMSTUDENT_ID = ? AND LSN_QNRESP_SLIDE_ID =?", new String[] {String.valueOf(elementStudentMappingId), String.valueOf(slideId)});
	}


	/**
	 * In simulation mode the app counter is not raised, so this write alone does not queue the row
	 * for upload.
	 */
	public void addMatrixPuzzleAttemptToDB (int elementStudentMappingId, int slideId, String userAttemptString, boolean isSimulation) {
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("LSN_QNRESP_ATTEMPT1_ANS", userAttemptString);
		initialvalues.put("LSN_QNRESP_ATTEMPT_COUNT", -4);
		if (!isSimulation) {
			initialvalues.put("LSN_QNRESP_APP_SYNC_COUNTER", getAppSyncCounter(elementStudentMappingId, slideId) + 1);
		}
		getDatabase().update("LSN_TABLE_QUESTION_RESPONSE", initialvalues, "LSN_QNRESP_ELEMSTUDENT_ID = ? AND LSN_QNRESP_SLIDE_ID =?", new String[] {String.valueOf(elementStudentMappingId), String.valueOf(slideId)});
	}


	/**
	 * Sets attempt count 0 and counters 1 and 0, which leaves the row pending upload.
	 */
	public void addPdfTestAttemptToDB (int elementStudentMappingId, int slideId, String pdfResponseMapStr) {
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("LSN_QNRESP_PDFTEST_ANS", pdfResponseMapStr);
		Common.putDebugLog("LessonTables.LSN_COL_QNRESP_PDF_TEST:"+initialvalues.get("LSN_QNRESP_PDFTEST_ANS"));
		initialvalues.put("LSN_QNRESP_ATTEMPT_COUNT", 0);
		initialvalues.put("LSN_QNRESP_APP_SYNC_COUNTER", 1);
		initialvalues.put("LSN_QNRESP_SERVER_SYNC_COUNTER", 0);
		getDatabase().update("LSN_TABLE_QUESTION_RESPONSE", initialvalues, "LSN_QNRESP_ELEMSTUDENT_ID = ? AND LSN_QNRESP_SLIDE_ID =?", new String[] {String.valueOf(elementStudentMappingId), String.valueOf(slideId)});
	}

	public void removeUnsubmittedMultimixAttempt (int elementStudentMappingId) {
		// Deletes every row of the mapping still marked -3, that is, multimix answers saved by
		// addMultimixAttemptToDB and not yet submitted.
		getDatabase().delete("LSN_TABLE_QUESTION_RESPONSE", "LSN_QNRESP_ELEMSTUDENT_ID = ? AND LSN_QNRESP_ATTEMPT_COUNT = ? " , new String[] {String.valueOf(elementStudentMappingId), String.valueOf(-3)});

	}



	/**
	 * Stores the final multimix answers, score and coins, adds the coins and noOfAttempts attempts
	 * to preferences, and raises the app counter.
	 */
	public void submitMultimixAttempt (int elementStudentMappingId, int slideId, String multiMixResponseStr, int userScore, int coinsEarned, int noOfAttempts, int attemptCount) {
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("LSN_QNRESP_ATTEMPT_COUNT", attemptCount);
		initialvalues.put("LSN_QNRESP_MULTIMIX_ANS", multiMixResponseStr);
		initialvalues.put("LSN_QNRESP_USER_SCORE", userScore);
		initialvalues.put("LSN_QNRESP_COINS_EARNED", coinsEarned);
		addCoinsToSharedPrefStats(coinsEarned);
		addAttemptToSharedPrefStats(noOfAttempts);
		initialvalues.put("LSN_QNRESP_APP_SYNC_COUNTER", getAppSyncCounter(elementStudentMappingId, slideId)+1);
		getDatabase().update("LSN_TABLE_QUESTION_RESPONSE", initialvalues, "LSN_QNRESP_ELEMSTUDENT_ID = ? AND LSN_QNRESP_SLIDE_ID =?", new String[] {String.valueOf(elementStudentMappingId), String.valueOf(slideId)});
	}


	/**
	 * Coins add to both the running and after-sync totals instead of replacing them. Example:
	 * current 4, after-sync read as 0, and 3 earned gives 7 and 3; attempt count -5 adds no
	 * attempt to preferences.
	 */
	public void submitMatrixPuzzleAttemptToDB (int elementStudentMappingId, int slideId, String userAttemptString, int userScore, int coinsEarned, int attemptCount) {
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("LSN_QNRESP_ATTEMPT_COUNT", attemptCount);
		initialvalues.put("LSN_QNRESP_ATTEMPT1_ANS", userAttemptString);
		initialvalues.put("LSN_QNRESP_USER_SCORE", userScore);
		initialvalues.put("LSN_QNRESP_COINS_EARNED", (getCurrentCoins(elementStudentMappingId, slideId)+coinsEarned));
		initialvalues.put("LSN_QNRESP_COINS_EARNED_AFTER_SYNC", (getCoinsEarnedAfterSync(elementStudentMappingId, slideId)+coinsEarned));
		addCoinsToSharedPrefStats(coinsEarned);

		if (-5 == attemptCount) {
			addAttemptToSharedPrefStats(0);
		} else {
			addAttemptToSharedPrefStats();
		}

		initialvalues.put("LSN_QNRESP_APP_SYNC_COUNTER", getAppSyncCounter(elementStudentMappingId, slideId)+1);
		getDatabase().update("LSN_TABLE_QUESTION_RESPONSE", initialvalues, "LSN_QNRESP_ELEMSTUDENT_ID = ? AND LSN_QNRESP_SLIDE_ID =?", new String[] {String.valueOf(elementStudentMappingId), String.valueOf(slideId)});
	}


	/**
	 * Adds the sum of coins over all rows of the mapping to preferences, then sets app counter 2
	 * and attempt count 1 on every row; rows left at server counter 0 by addTestAttemptToDB stay
	 * pending.
	 */
	public void submitTestAttemptToDB (int elementStudentMappingId) {
		ContentValues initialvalues = new ContentValues();
		int totalCoinEarned = getElementResponseCoinsFromDB(elementStudentMappingId); // coins earned is sum of coins for all responses
		addCoinsToSharedPrefStats(totalCoinEarned);
		initialvalues.put("LSN_QNRESP_APP_SYNC_COUNTER", 2);
		initialvalues.put("LSN_QNRESP_ATTEMPT_COUNT", 1);
		getDatabase().update("LSN_TABLE_QUESTION_RESPONSE", initialvalues, "LSN_QNRESP_ELEMSTUDENT_ID =?", new String[] {String.valueOf(elementStudentMappingId)});
	}

	/**
	 * Writes the same answer string, score and coins to every row of the mapping and sets app
	 * counter 2; preference totals are not changed here.
	 */
	public void submitPDFTestAttemptToDB (int elementStudentMappingId, String pdfResponseMapStr, int coins, int score) {
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("LSN_QNRESP_APP_SYNC_COUNTER", 2);
		initialvalues.put("LSN_QNRESP_ATTEMPT_COUNT", 1);
		initialvalues.put("LSN_QNRESP_PDFTEST_ANS", pdfResponseMapStr);
		initialvalues.put("LSN_QNRESP_USER_SCORE", score);
		initialvalues.put("LSN_QNRESP_COINS_EARNED", coins);
		getDatabase().update("LSN_TABLE_QUESTION_RESPONSE", initialvalues, "LSN_QNRESP_ELEMSTUDENT_ID =?", new String[] {String.valueOf(elementStudentMappingId)});
	}


	/**
	 * First of three steps for a new lesson version: mark all rows old, clear the mark on slides
	 * answered again with setSlideResponseAsForNewVersion, then delete what is still marked with
	 * clearResponseOfOldVersion.
	 */
	public void setAllResponseAsForOldVersion (int elementStudentMappingId) {
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("LSN_QNRESP_IS_FOR_OLD_VERSION", 1);
		getDatabase().update("LSN_TABLE_QUESTION_RESPONSE", initialvalues, "LSN_QNRESP_ELEMSTUDENT_ID =?", new String[] {String.valueOf(elementStudentMappingId)});
	}


	/**
	 * Clears the old-version mark for one slide so clearResponseOfOldVersion keeps that row.
	 */
	public void setSlideResponseAsForNewVersion (int elementStudentMappingId, int slideId) {
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("LSN_QNRESP_IS_FOR_OLD_VERSION", 0);
		getDatabase().update("LSN_TABLE_QUESTION_RESPONSE", initialvalues, "LSN_QNRESP_ELEMSTUDENT_ID = ? AND LSN_QNRESP_SLIDE_ID =?", new String[] {String.valueOf(elementStudentMappingId), String.valueOf(slideId)});
	}


	/**
	 * Deletes only rows still marked old; calling it before setAllResponseAsForOldVersion deletes
	 * nothing for a fresh mapping.
	 */
	public void clearResponseOfOldVersion (int elementStudentMappingId) {
		getDatabase().delete("LSN_TABLE_QUESTION_RESPONSE", "LSN_QNRESP_ELEMSTUDENT_ID =? AND LSN_QNRESP_IS_FOR_OLD_VERSION =?" , new String[] {String.valueOf(elementStudentMappingId), String.valueOf(1)});
	}


	/**
	 * Returns null when no row exists. For lecture and PDF test elements the first-attempt column
	 * is read as matrix puzzle positions JSON instead of a plain answer string; multimix and PDF
	 * answers are parsed only when the column is non-empty.
	 */
	public SlideResponse getResponseFromDB (int elementStudentMappingId, int slideId, int elementType) {
		SlideResponse slideResponse = null;
		Cursor cursor = getDatabase().query("LSN_TABLE_QUESTION_RESPONSE", new String[]{"LSN_QNRESP_VIEW_STATUS",
						"LSN_QNRESP_ATTEMPT1_ANS", "LSN_QNRESP_ATTEMPT2_ANS", "LSN_QNRESP_MULTIMIX_ANS",
						"LSN_QNRESP_PDFTEST_ANS", "LSN_QNRESP_ATTEMPT_COUNT",
						"LSN_QNRESP_USER_SCORE", "LSN_QNRESP_COINS_EARNED"},
				"LSN_QNRESP_ELEMSTUDENT_ID=? AND LSN_QNRESP_SLIDE_ID=?",
				new String[]{String.valueOf(elementStudentMappingId), String.valueOf(slideId)}, null, null, null, null);

		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				slideResponse = new SlideResponse();
				slideResponse.setViewStatus(cursor.getInt(cursor.getColumnIndex("LSN_QNRESP_VIEW_STATUS")));
				if (elementType == LessonConstants.ELEMENT_TYPE_LECTURE  || elementType == LessonConstants.ELEMENT_TYPE_PDF_TEST) {
					Common.putDebugLog("setMatrixPuzzleUserPositions:"+cursor.getString(cursor.getColumnIndex("LSN_QNRESP_ATTEMPT1_ANS")));
					slideResponse.setMatrixPuzzleUserPositions(MatrixPuzzleUserPositions.fromJson(cursor.getString(cursor.getColumnIndex("LSN_QNRESP_ATTEMPT1_ANS"))));
				} else {
					slideResponse.setAttempt1Ans(cursor.getString(cursor.getColumnIndex("LSN_QNRESP_ATTEMPT1_ANS")));
				}
				slideResponse.setAttempt2Ans(cursor.getString(cursor.getColumnIndex("LSN_QNRESP_ATTEMPT2_ANS")));
				String multiMixResponseString = cursor.getString(cursor.getColumnIndex("LSN_QNRESP_MULTIMIX_ANS"));
				Common.putDebugLog("multiMixResponseString in db:"+multiMixResponseString);
				if (Common.isNonEmpty(multiMixResponseString)) {
					Common.putDebugLog("true??"+ MultimixResponses.fromJson(multiMixResponseString));
					slideResponse.setMultiMixResponses(MultimixResponses.fromJson(multiMixResponseString));
				}
				String pdfResponseString = cursor.getString(cursor.getColumnIndex("LSN_QNRESP_PDFTEST_ANS"));
				Common.putDebugLog("pdfResponseString in db:"+pdfResponseString);
				if (Common.isNonEmpty(pdfResponseString)) {
					Common.putDebugLog("true??"+ PdfResponses.fromJson(pdfResponseString));
					slideResponse.setPdfResponses(PdfResponses.fromJson(pdfResponseString));
				}
				slideResponse.setAttemptCount(cursor.getInt(cursor.getColumnIndex("LSN_QNRESP_ATTEMPT_COUNT")));
				slideResponse.setUserScore(cursor.getInt(cursor.getColumnIndex("LSN_QNRESP_USER_SCORE")));
				Common.putDebugLog(elementStudentMappingId+":"+slideId+":slideResponse.getUserScore():"+slideResponse.getUserScore());
				Common.putDebugLog("slideResponse.toJson():"+slideResponse.toJson());
				slideResponse.setCoinsEarned(cursor.getInt(cursor.getColumnIndex("LSN_QNRESP_COINS_EARNED")));
			}
		}
		cursor.close();
		return slideResponse;
	}

	/**
	 * Returns rows still to upload: server counter below app counter and not flagged in progress,
	 * or null when there are none. The row id is included so the caller can flag the row and later
	 * record the server counter for it. In SQL a NULL in-progress flag fails the not-equal test,
	 * so such rows are left out.
	 */
	public ArrayList<ElementResponse> getUnsyncdResponseFromDB(int elementStudentMappingId) {
		ArrayList<ElementResponse> unsyncdResponseArrayList = null;
		Cursor cursor = getDatabase().query("LSN_TABLE_QUESTION_RESPONSE", new String[]{"LSN_QNRESP_VIEW_STATUS",
						"LSN_QNRESP_ATTEMPT1_ANS", "LSN_QNRESP_ATTEMPT2_ANS", "LSN_QNRESP_ATTEMPT_COUNT", "LSN_QNRESP_MULTIMIX_ANS",
						"LSN_QNRESP_PDFTEST_ANS", "LSN_QNRESP_USER_SCORE", "LSN_QNRESP_COINS_EARNED", "LSN_QNRESP_COINS_EARNED_AFTER_SYNC", "LSN_QNRESP_SLIDE_ID",
						"LSN_QNRESP_ID", "LSN_QNRESP_APP_SYNC_COUNTER", "LSN_QNRESP_SERVER_SYNC_COUNTER", "LSN_QNRESP_IS_FOR_WEBINAPP"},
				"LSN_QNRESP_ELEMSTUDENT_ID=? AND (LSN_QNRESP_SERVER_SYNC_COUNTER < LSN_QNRESP_APP_SYNC_COUNTER) AND LSN_QNRESP_SYNC_IN_PROGRESS<>?",
				new String[]{String.valueOf(elementStudentMappingId), String.valueOf(1)}, null, null, null, null); //Sync In Progress should not be 1

		Common.putDebugLog("getUnsyncdResponseFromDB:"+cursor.getCount());
		if (cursor.getCount() > 0) {
			unsyncdResponseArrayList = new ArrayList<>();
			if (cursor.moveToFirst()) {
				do {
					ElementResponse elementResponse = new ElementResponse();
					elementResponse.setSlideResponse(new SlideResponse());
					elementResponse.setSlideId(cursor.getInt(cursor.getColumnIndex("LSN_QNRESP_SLIDE_ID")));
					elementResponse.getSlideResponse().setViewStatus(cursor.getInt(cursor.getColumnIndex("LSN_QNRESP_VIEW_STATUS")));
					elementResponse.getSlideResponse().setAttempt1Ans(cursor.getString(cursor.getColumnIndex("LSN_QNRESP_ATTEMPT1_ANS")));
					elementResponse.getSlideResponse().setAttempt2Ans(cursor.getString(cursor.getColumnIndex("LSN_QNRESP_ATTEMPT2_ANS")));
					String multimixAnsString = cursor.getString(cursor.getColumnIndex("LSN_QNRESP_MULTIMIX_ANS"));
					if (Common.isNotNullOrEmpty(multimixAnsString)) {
						elementResponse.getSlideResponse().setMultiMixResponses(MultimixResponses.fromJson(multimixAnsString));
					}
					String pdfTestAnsString = cursor.getString(cursor.getColumnIndex("LSN_QNRESP_PDFTEST_ANS"));
					if (Common.isNotNullOrEmpty(pdfTestAnsString)) {
						PdfResponses pdfResponses = PdfResponses.fromJson(pdfTestAnsString);
						if (Common.isNotNullOrEmpty(pdfResponses))
							elementResponse.getSlideResponse().setPdfResponseMap(pdfResponses.getPdfResponseMap());
					}
					elementResponse.getSlideResponse().setAttemptCount(cursor.getInt(cursor.getColumnIndex("LSN_QNRESP_ATTEMPT_COUNT")));
					elementResponse.getSlideResponse().setUserScore(cursor.getInt(cursor.getColumnIndex("LSN_QNRESP_USER_SCORE")));
					// The coins reported are the after-sync amount, or the running total when the
					// after-sync column holds the reset value; for example after-sync 3 reports 3,
					// and the reset value with a running total of 12 reports 12.
					int coins = cursor.getInt(cursor.getColumnIndex("LSN_QNRESP_COINS_EARNED_AFTER_SYNC"));
					if (coins == -9999) {
						elementResponse.getSlideResponse().setCoinsEarned(cursor.getInt(cursor.getColumnIndex("LSN_QNRESP_COINS_EARNED")));
					} else {
						elementResponse.getSlideResponse().setCoinsEarned(coins);
					}
					elementResponse.getSlideResponse().setForWebInApp((cursor.getInt(cursor.getColumnIndex("LSN_QNRESP_IS_FOR_WEBINAPP")) == 1) ? true : false);
					elementResponse.setRowId(cursor.getInt(cursor.getColumnIndex("LSN_QNRESP_ID")));
					elementResponse.getSlideResponse().setAppSyncCounter(cursor.getInt(cursor.getColumnIndex("LSN_QNRESP_APP_SYNC_COUNTER")));
					Common.putDebugLog("cursor.getInt(cursor.getColumnIndex(LessonTables.LSN_COL_QNRESP_APP_SYNC_COUNTER)):"+cursor.getInt(cursor.getColumnIndex("LSN_QNRESP_APP_SYNC_COUNTER")));
					Common.putDebugLog("cursor.getInt(cursor.getColumnIndex(LessonTables.LSN_COL_QNRESP_SERVER_SYNC_COUNTER)):"+cursor.getInt(cursor.getColumnIndex("LSN_QNRESP_SERVER_SYNC_COUNTER")));
					unsyncdResponseArrayList.add(elementResponse);
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return unsyncdResponseArrayList;
	}

	/**
	 * Distinct element mapping ids that have at least one pending row, using the same filter as
	 * getUnsyncdResponseFromDB, or null when there are none.
	 */
	public ArrayList<Integer> getAllLessonUnsyncElementMappingIdsFromDB() {
		ArrayList<Integer> unsyncElementStudentMappingIdArrayList = null;
		Cursor cursor = getDatabase().query(true, "LSN_TABLE_QUESTION_RESPONSE", new String[]{"LSN_QNRESP_ELEMSTUDENT_ID"},
				"(LSN_QNRESP_SERVER_SYNC_COUNTER < LSN_QNRESP_APP_SYNC_COUNTER) AND LSN_QNRESP_SYNC_IN_PROGRESS<>?",
				new String[]{String.valueOf(1)}, null, null, null, null);   //Sync In Progress should not be 1
		Common.putDebugLog("getAllLessonUnsyncElementMappingIdsFromDB:"+cursor.getCount());
		if (cursor.getCount() > 0) {
			unsyncElementStudentMappingIdArrayList = new ArrayList<>();
			if (cursor.moveToFirst()) {
				do {
					unsyncElementStudentMappingIdArrayList.add(cursor.getInt(cursor.getColumnIndex("LSN_QNRESP_ELEMSTUDENT_ID")));
				} while (cursor.moveToNext());
			}
		}

		cursor.close();
		return unsyncElementStudentMappingIdArrayList;
	}

	/**
	 * Adds up coin values in Java over every row of the mapping; submitTestAttemptToDB puts this
	 * sum into preferences.
	 */
	public int getElementResponseCoinsFromDB(int elementStudentMappingId) {
		int coinsTotal = 0;
		Cursor cursor = getDatabase().query("LSN_TABLE_QUESTION_RESPONSE", new String[]{"LSN_QNRESP_COINS_EARNED"},
				"LSN_QNRESP_ELEMSTUDENT_ID=?",
				new String[]{String.valueOf(elementStudentMappingId)}, null, null, null, null);
		Common.putDebugLog("getElementResponseCoinsFromDB:"+cursor.getCount());
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					coinsTotal = coinsTotal + cursor.getInt(cursor.getColumnIndex("LSN_QNRESP_COINS_EARNED"));
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		Common.putDebugLog("coinsTotal: " + coinsTotal + " :for elementStudentMappingId: " + elementStudentMappingId);
		return coinsTotal;
	}

	/**
	 * Called after the server accepts a row. If serverSync equals the row's app counter, the row
	 * leaves the pending queries; if the app counter moved on meanwhile, for example server 3
	 * against app 4, it stays pending. The after-sync coins are set back and the in-progress flag
	 * is cleared.
	 */
	public void updateServerSyncCounter (int responseId, int serverSync) {
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("LSN_QNRESP_SERVER_SYNC_COUNTER", serverSync);
		initialvalues.put("LSN_QNRESP_COINS_EARNED_AFTER_SYNC", -9999);
		initialvalues.put("LSN_QNRESP_SYNC_IN_PROGRESS", 0);
		getDatabase().update("LSN_TABLE_QUESTION_RESPONSE", initialvalues,
				"LSN_QNRESP_ID = ?", new String[] {String.valueOf(responseId)});
	}

	/**
	 * Clears the in-progress flag on every response row, so rows left flagged by an upload that
	 * never finished are returned by the pending queries again.
	 */
	public void resetAllSyncInProgress () {
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("LSN_QNRESP_SYNC_IN_PROGRESS", 0);
		getDatabase().update("LSN_TABLE_QUESTION_RESPONSE", initialvalues,
				null, null);
	}


	/**
	 * Clears the flag for one row without changing its counters, so it returns to the pending
	 * queries.
	 */
	public void resetSyncInProgress (int responseId) {
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("LSN_QNRESP_SYNC_IN_PROGRESS", 0);
		getDatabase().update("LSN_TABLE_QUESTION_RESPONSE", initialvalues,
				"LSN_QNRESP_ID = ?", new String[] {String.valueOf(responseId)});
	}

	/**
	 * Flagged rows are hidden from the pending queries until resetSyncInProgress,
	 * resetAllSyncInProgress or updateServerSyncCounter clears the flag.
	 */
	public void setSyncInProgress (int responseId) {
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("LSN_QNRESP_SYNC_IN_PROGRESS", 1);
		getDatabase().update("LSN_TABLE_QUESTION_RESPONSE", initialvalues,
				"LSN_QNRESP_ID = ?", new String[] {String.valueOf(responseId)});
	}



	/**
	 * With neither flag set, only the status becomes 1 and the pack directory is deleted, and
	 * stored rows stay. With either flag, learner data is cleared for every course of the lesson
	 * and elements used by no other lesson are deleted, then status becomes 3 for archive or 1 for
	 * restore. The pack directory is deleted in every case.
	 */
	public void deleteLessonFromDB (int lessonId, boolean isArchived, boolean isRestore) {
		int courseId;
		Common.putDebugLog("Deleting archived lesson: "+lessonId);
		if (!isArchived && !isRestore) {
			updateLessonStatusInDB (lessonId, 1);
		} else {
			Cursor cursor = getDatabase().query("LSN_COURSE_LESSON", new String[]{"LSN_CL_COURSE_ID"},
					"LSN_CL_LESSON_ID=? ", new String[]{String.valueOf(lessonId)}, null, null, null, null);
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						courseId = cursor.getInt(cursor.getColumnIndex("LSN_CL_COURSE_ID"));
						Common.putDebugLog("Calling removeLessonFromCourseInDB..:"+courseId+":"+lessonId);
						// removeLessonFromCourseInDB deletes mapping rows only when the lesson
						// status is already 3. Here the status is written after this loop, so on a
						// first archive the lesson-student mappings stay and only their responses
						// and element mappings go.
						removeLessonFromCourseInDB(lessonId, courseId);
					} while (cursor.moveToNext());
				}

				// Mapping id 0 is passed only to get the element list; the per-element progress
				// values it computes are not used here.
				Lesson lessonDetails = getLessonDetailsFromDB(lessonId, 0);
				if (Common.isNotNullOrEmpty(lessonDetails)) {
					if (Common.isNotNullOrEmpty(lessonDetails.getElements())) {
						ArrayList<Integer> elementIdsInOtherLessons = getAllElementIdsOfOtherLessonsFromDB(lessonId);
						for (Element currElement : lessonDetails.getElements()) {
							// Elements still listed by another lesson are kept. Example: this
							// lesson holds 1, 2, 3 and another holds 3, 4, so 1 and 2 are deleted;
							// with no other lesson rows the list is null and all are deleted.
							if (null == elementIdsInOtherLessons || !elementIdsInOtherLessons.contains(currElement.getElementId())) {
								getDatabase().delete("LSN_ELEMENT", "LSN_ELEMENT_ID =? ", new String[]{String.valueOf(currElement.getElementId())});
							}
						}

					}
				}
			}
			if (isArchived) {
				updateLessonStatusInDB(lessonId, 3);
			} else if (isRestore) {
				updateLessonStatusInDB(lessonId, 1);
			}
		}
		// The pack directory path is LessonConstants.LESSON_PATH followed by lessonpack_ and the
		// lesson id.
		File lessonDir = new File(LessonConstants.LESSON_PATH + "lessonpack_" + lessonId);
		GroupCommon.deleteRecursive(lessonDir);
	}



	/**
	 * Collects element ids from every other lesson, with duplicates kept and non-numeric entries
	 * skipped; returns null when no other lesson row exists.
	 */
	private ArrayList<Integer> getAllElementIdsOfOtherLessonsFromDB (int lessonId) {
		ArrayList<Integer> elementIds = null;
		String[] elementIdsStringArray = null;
		Cursor cursor = getDatabase().query("LSN_LESSON", new String[]{"LSN_LESSON_ID", "LSN_LESSON_NAME"
								, "LSN_LESSON_ELEMENTS"}, "LSN_LESSON_ID<>?",
						new String[]{String.valueOf(lessonId)}, null, null, null, null);

		if (cursor.getCount() > 0) {
			elementIds = new ArrayList<>();
			if (cursor.moveToFirst()) {
				do {
					if (null != cursor.getString(cursor.getColumnIndex("LSN_LESSON_ELEMENTS"))) {
						elementIdsStringArray = cursor.getString(cursor.getColumnIndex("LSN_LESSON_ELEMENTS")).split(",") ;
						if (elementIdsStringArray != null) {
							for (String eachElementIdStr : elementIdsStringArray) {
								try {
									elementIds.add(Integer.parseInt(eachElementIdStr));
								} catch (NumberFormatException e) {
									Common.putDebugLog("Exception: " + e.toString());
								}
							}
						}
					}
				} while (cursor.moveToNext());
			}
		}
		return elementIds;
	}


	/**
	 * For every lesson-student mapping of this course and lesson, deletes the responses of each
	 * element mapping and then the element mappings themselves. The LSN_COURSE_LESSON row is left
	 * in place.
	 */
	private void removeLessonFromCourseInDB(int lessonId, int courseId) {
		Cursor cursor = getDatabase().query("LSN_TABLE_LESSON_STUDENT" , new String[]{"LSN_LESSSTUDENT_ID"},
				"LSN_LESSSTUDENT_COURSE_ID =? AND LSN_LESSSTUDENT_LESSON_ID =? "
				, new String[]{String.valueOf(courseId), String.valueOf(lessonId)}, null, null, null, null);
		if (cursor.getCount() > 0) {
			int lessonStudentMappingId;
			if (cursor.moveToFirst()) {
				do {
					lessonStudentMappingId = cursor.getInt(cursor.getColumnIndex("LSN_LESSSTUDENT_ID"));
					Common.putDebugLog("removeLessonFromCourseInDB-lessonStudentMappingId:" + lessonStudentMappingId);
					Cursor elementStudentMappingCursor = getDatabase().query("LSN_TABLE_ELEMENT_STUDENT", new String[]{"LSN_ELEMSTUDENT_ID"},
							"LSN_ELEMSTUDENT_COURSE_ID=?"
							, new String[]{String.valueOf(lessonStudentMappingId)}, null, null, null, null);
					if (elementStudentMappingCursor.getCount() > 0) {
						int elementStudentMappingId;
						if (elementStudentMappingCursor.moveToFirst()) {
							do {
								elementStudentMappingId = elementStudentMappingCursor.getInt(elementStudentMappingCursor.getColumnIndex("LSN_ELEMSTUDENT_ID"));
								Common.putDebugLog("removeLessonFromCourseInDB-elementStudentMappingId: " + elementStudentMappingId);
								getDatabase().delete("LSN_TABLE_QUESTION_RESPONSE", "LSN_QNRESP_ELEMSTUDENT_ID=?", new String[]{String.valueOf(elementStudentMappingId)});
							} while (elementStudentMappingCursor.moveToNext());
						}
						// Responses are deleted before the element mappings because the response
						// rows are found through those element mapping ids.
						deleteElementStudentMappings(lessonStudentMappingId);
					}
				} while (cursor.moveToNext());
			}
			// When mapping rows exist, this expects the lesson master row, as its status is read
			// directly; the mapping rows are removed too only for status 3.
			int lessonStatus = getLessonFromDB(lessonId).getStatus();
			if (lessonStatus == 3) {
				//also delete the mapping
				getDatabase().delete("LSN_TABLE_LESSON_STUDENT", "LSN_LESSSTUDENT_COURSE_ID =? AND LSN_LESSSTUDENT_LESSON_ID =? "
						, new String[]{String.valueOf(courseId), String.valueOf(lessonId)});
			}
		}
		cursor.close();
	}


	/**
	 * Deletes every element row of one lesson mapping without touching their response rows;
	 * removeLessonFromCourseInDB deletes those first.
	 */
	public void deleteElementStudentMappings(int lessonStudentMappingId) {
		getDatabase().delete("LSN_TABLE_ELEMENT_STUDENT", "LSN_ELEMSTUDENT_COURSE_ID=?", new String[]{String.valueOf(lessonStudentMappingId)});
	}


	/**
	 * Deletes one assignment row, and deletes the lesson master too when no course holds the
	 * lesson anymore.
	 */
	public void deleteLessonFromTable (int lessonId, int courseId) {
		getDatabase().delete("LSN_COURSE_LESSON", "LSN_CL_COURSE_ID=? AND LSN_CL_LESSON_ID=?" , new String[]{String.valueOf(courseId), String.valueOf(lessonId)});
		long rowCount = DatabaseUtils.queryNumEntries(getDatabase(), "LSN_COURSE_LESSON", "LSN_CL_LESSON_ID=?"
				,new String[]{String.valueOf(lessonId)});
		if (rowCount == 0) {
			getDatabase().delete("LSN_LESSON", "LSN_LESSON_ID =? ", new String[]{String.valueOf(lessonId)});
		}
		// Previous status -1 skips the guard for status 4, and the null context rules out the
		// download branch.
		setLessonAssignmentStatusInDB(courseId, lessonId, 4, -1, null);
	}



	/**
	 * Insert-or-update keyed by form id; the whole form is stored as JSON and getFeedbackForm
	 * rebuilds the questions from it.
	 */
	public void addFeedbackForm (FeedbackForm feedbackForm) {
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("LSN_FEEDBACK_FORM_ID", feedbackForm.getFormId());
		initialvalues.put("LSN_FEEDBACK_QUESTIONS", feedbackForm.toJson());
		FeedbackForm currFeedbackForm = getFeedbackForm(feedbackForm.getFormId());
		if (null == currFeedbackForm) {
			getDatabase().insertOrThrow("LSN_TABLE_FEEDBACK_FORM", null, initialvalues);
		} else {
			initialvalues.remove("LSN_FEEDBACK_FORM_ID");
			updateFeedbackForm(feedbackForm.getFormId(), initialvalues);
		}
	}

	/**
	 * Rewrites only the questions column of an existing form row.
	 */
	public void updateFeedbackForm (int formId, ContentValues initialValues) {
		getDatabase().update("LSN_TABLE_FEEDBACK_FORM", initialValues, "LSN_FEEDBACK_FORM_ID = ?", new String[] {String.valueOf(formId)});
	}


	/**
	 * Returns null when the form is not cached; addFeedbackForm uses that null to choose insert.
	 */
	public FeedbackForm getFeedbackForm(int formId) {
		FeedbackForm currFeedbackForm = null;
		Cursor cursor = getDatabase().query("LSN_TABLE_FEEDBACK_FORM", new String[]{"LSN_FEEDBACK_FORM_ID", "LSN_FEEDBACK_QUESTIONS"},
				"LSN_FEEDBACK_FORM_ID=?", new String[]{String.valueOf(formId)}, null, null, null, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				currFeedbackForm = new FeedbackForm();
				currFeedbackForm.setFormId(cursor.getInt(cursor.getColumnIndex("LSN_FEEDBACK_FORM_ID")));
				currFeedbackForm.setFeedbackQuestions(FeedbackForm.fromJson(cursor.getString(cursor.getColumnIndex("LSN_FEEDBACK_QUESTIONS"))).getFeedbackQuestions());
			}
		}
		cursor.close();
		return currFeedbackForm;
	}

	/**
	 * Returns null when the lesson is absent or when its form id has no cached form.
	 */
	public FeedbackForm getFeedbackFormForLesson (int lessonId) {
		FeedbackForm currFeedbackForm = null;
		Cursor cursor = getDatabase().query("LSN_LESSON", new String[]{"LSN_LESSON_ID", "LSN_LESSON_FEEDBACK_FORM_ID"},
				"LSN_LESSON_ID=?", new String[]{String.valueOf(lessonId)}, null, null, null, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				currFeedbackForm = getFeedbackForm(cursor.getInt(cursor.getColumnIndex("LSN_LESSON_FEEDBACK_FORM_ID")));
			}
		}
		cursor.close();
		return currFeedbackForm;
	}


	/**
	 * Every answer starts at status 1; getUnsyncdFeedback returns rows whose status is not 2 and
	 * setFeedbackSyncd sets 2, so a row stays queued until it is marked.
	 */
	public void addFeedbackResponse(FeedbackResponse feedbackResponse) {
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("LSN_USER_FEEDBACK_STRING", feedbackResponse.toJson());
		initialvalues.put("LSN_USER_FEEDBACK_STATUS", 1);
		getDatabase().insertOrThrow("LSN_TABLE_USER_FEEDBACK", null, initialvalues);
	}

	/**
	 * Rows with a null JSON string are skipped; the row id is set on each response so the caller
	 * can pass it to setFeedbackSyncd.
	 */
	public ArrayList<FeedbackResponse> getUnsyncdFeedback() {
		ArrayList<FeedbackResponse> unsyncdFeedbackResponses = null;
		Cursor cursor = getDatabase().query("LSN_TABLE_USER_FEEDBACK", new String[]{"LSN_USER_FEEDBACK_ID",
						"LSN_USER_FEEDBACK_STRING", "LSN_USER_FEEDBACK_STATUS"},
				"LSN_USER_FEEDBACK_STATUS<>?", new String[]{String.valueOf(2)}, null, null, null, null);
		if (cursor.getCount() > 0) {
			unsyncdFeedbackResponses = new ArrayList<>();
			if (cursor.moveToFirst()) {
				do {
					if (null != cursor.getString(cursor.getColumnIndex("LSN_USER_FEEDBACK_STRING"))) {
						FeedbackResponse feedbackResponse = FeedbackResponse.fromJson(cursor.getString(cursor.getColumnIndex("LSN_USER_FEEDBACK_STRING")));
						feedbackResponse.setRowId(cursor.getInt(cursor.getColumnIndex("LSN_USER_FEEDBACK_ID")));
						unsyncdFeedbackResponses.add(feedbackResponse);
					}
				} while (cursor.moveToNext());
			}
		}
		return unsyncdFeedbackResponses;
	}

	public void setFeedbackSyncd (int feedbackResponseId) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("LSN_USER_FEEDBACK_STATUS", 2);
		getDatabase().update("LSN_TABLE_USER_FEEDBACK", initialValues,
				"LSN_USER_FEEDBACK_ID = ?", new String[] {String.valueOf(feedbackResponseId)});
	}


	/**
	 * Stores each topic in the topic master and keeps the course's topic ids as one
	 * comma-separated string, for example 4, 9 and 12 become 4,9,12. With no topics the list
	 * column is left out, so an update keeps the earlier list; the last-updated value is always
	 * written.
	 */
	public void addCourseBookmarkAttributes (int courseId, BookmarkAdminAttributes bookmarkAdminAttributes) {
		ContentValues initialvalues = new ContentValues();
		if (Common.isNotNullOrEmpty(bookmarkAdminAttributes.getBookmarkAdminTopics())) {
			String topicIdList = "";
			for (BookmarkAdminTopic currBookmarkAdminTopic : bookmarkAdminAttributes.getBookmarkAdminTopics()) {
				addAdminTopicMaster(currBookmarkAdminTopic);
				// The first id starts the string and each later one is added after a comma, so no
				// leading or trailing comma is stored.
				if (!Common.isNonEmpty(topicIdList)) {
					topicIdList = "" + currBookmarkAdminTopic.getId();
				} else {
					topicIdList = topicIdList + "," + currBookmarkAdminTopic.getId();
				}
			}
			Common.putDebugLog("Setting course topic list to:" + topicIdList);
			initialvalues.put("LSN_COURSE_BM_TOPIC_LIST", topicIdList);
		}
		initialvalues.put("LSN_COURSE_BM_COURSE_ID", courseId);
		initialvalues.put("LSN_COURSE_BM_LAST_UPDATED", bookmarkAdminAttributes.getLastUpdated());
		if (!isBookmarkAdminAttributesPresent(courseId)) {
			getDatabase().insertOrThrow("LSN_TABLE_COURSE_BOOKMARK", null, initialvalues);
		} else {
			initialvalues.remove("LSN_COURSE_BM_COURSE_ID");
			updateCourseBookmarkAttributes(courseId, initialvalues);
		}
	}



	public void updateCourseBookmarkAttributes (int courseId, ContentValues initialValues) {
		getDatabase().update("LSN_TABLE_COURSE_BOOKMARK", initialValues, "LSN_COURSE_BM_COURSE_ID = ?", new String[] {String.valueOf(courseId)});
	}

	/**
	 * True when the course already has a bookmark settings row; addCourseBookmarkAttributes uses
	 * this to pick insert or update.
	 */
	public boolean isBookmarkAdminAttributesPresent (int courseId) {
		long rowCount = DatabaseUtils.queryNumEntries(getDatabase(), "LSN_TABLE_COURSE_BOOKMARK", "LSN_COURSE_BM_COURSE_ID=?"
				,new String[]{String.valueOf(courseId)});
		return rowCount > 0;
	}


	/**
	 * Returns null when the course has no row, and an empty list when the row has no topic list.
	 * Ids are parsed without a try block, and a topic missing from the master gets an empty name.
	 */
	public ArrayList<BookmarkAdminTopic> getBookmarkAdminTopics(int courseId) {
		ArrayList<BookmarkAdminTopic> bookmarkAdminTopics = null;
		Cursor cursor = getDatabase().query("LSN_TABLE_COURSE_BOOKMARK", new String[]{"LSN_COURSE_BM_TOPIC_LIST", "LSN_COURSE_BM_LAST_UPDATED"},
				"LSN_COURSE_BM_COURSE_ID=?", new String[]{String.valueOf(courseId)}, null, null, null, null);

		if (cursor.getCount() > 0) {
			bookmarkAdminTopics = new ArrayList<>();
			if (cursor.moveToFirst()) {
				if (null != cursor.getString(cursor.getColumnIndex("LSN_COURSE_BM_TOPIC_LIST"))) {
					for (String eachBookmarkTopic : cursor.getString(cursor.getColumnIndex("LSN_COURSE_BM_TOPIC_LIST")).split(",")) {
						BookmarkAdminTopic bookmarkAdminTopic = new BookmarkAdminTopic();
						bookmarkAdminTopic.setId(Integer.parseInt(eachBookmarkTopic));
						bookmarkAdminTopic.setTopic(getBookmarkAdminTopicName(bookmarkAdminTopic.getId()));
						bookmarkAdminTopics.add(bookmarkAdminTopic);
					}
				}
			}
		}
		return bookmarkAdminTopics;
	}


	/**
	 * Returns null unless every id in the list parses; the catch sits outside the loop and the
	 * list is only assigned after the loop, so one bad id gives null.
	 */
	public ArrayList<String> getBookmarkAdminTopicStrings (int courseId) {
		ArrayList<String> bookmarkAdminTopics = null;
		Cursor cursor = getDatabase().query("LSN_TABLE_COURSE_BOOKMARK", new String[]{"LSN_COURSE_BM_TOPIC_LIST", "LSN_COURSE_BM_LAST_UPDATED"},
				"LSN_COURSE_BM_COURSE_ID=?", new String[]{String.valueOf(courseId)}, null, null, null, null);

		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				if (null != cursor.getString(cursor.getColumnIndex("LSN_COURSE_BM_TOPIC_LIST"))) {
					try {
						Common.putDebugLog("cursor.getString(cursor.getColumnIndex(LessonTables.LSN_COL_COURSE_BM_TOPIC_LIST)):"+cursor.getString(cursor.getColumnIndex("LSN_COURSE_BM_TOPIC_LIST")));
						String bookmarkTopicsString = cursor.getString(cursor.getColumnIndex("LSN_COURSE_BM_TOPIC_LIST"));
						if (Common.isNonEmpty(bookmarkTopicsString)) {
							String[] bookmarkTopicsStringArray = bookmarkTopicsString.split(",");
							ArrayList<String> topicNames = new ArrayList<>();
							for (String eachBookmarkTopic : bookmarkTopicsStringArray) {
								topicNames.add(getBookmarkAdminTopicName(Integer.parseInt(eachBookmarkTopic)));
							}
							bookmarkAdminTopics = topicNames;
						}
					} catch (NumberFormatException e) {
						Common.putDebugLog("NumberFormatException in while parsing topicId");
					}
				}
			}
		}
		return bookmarkAdminTopics;
	}


	/**
	 * Returns 0 when the course has no bookmark settings row.
	 */
	public int getCourseBookmarkAdminLastUpdated (int courseId) {
		int lastUpdated = 0;
		Cursor cursor = getDatabase().query("LSN_TABLE_COURSE_BOOKMARK", new String[]{"LSN_COURSE_BM_LAST_UPDATED"},
				"LSN_COURSE_BM_COURSE_ID=?", new String[]{String.valueOf(courseId)}, null, null, null, null);

		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				lastUpdated = cursor.getInt(cursor.getColumnIndex("LSN_COURSE_BM_LAST_UPDATED"));
			}
		}
		return lastUpdated;
	}


	/**
	 * Insert-or-update keyed by topic id, writing only the name on update.
	 */
	private void addAdminTopicMaster (BookmarkAdminTopic bookmarkAdminTopic) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("LSN_BM_ADMIN_TOPIC_ID", bookmarkAdminTopic.getId());
		initialValues.put("LSN_BM_ADMIN_TOPIC_TOPICNAME", bookmarkAdminTopic.getTopic());
		if (!isBookmarkAdminTopicPresent(bookmarkAdminTopic.getId())) {
			getDatabase().insertOrThrow("LSN_TABLE_BOOKMARK_ADMIN_TOPIC", null, initialValues);
		} else {
			initialValues.remove("LSN_BM_ADMIN_TOPIC_ID");
			updateAdminTopic(bookmarkAdminTopic.getId(), initialValues);
		}
	}


	public void updateAdminTopic (int topicCode, ContentValues initialValues) {
		getDatabase().update("LSN_TABLE_BOOKMARK_ADMIN_TOPIC", initialValues, "LSN_BM_ADMIN_TOPIC_ID = ?", new String[] {String.valueOf(topicCode)});
	}


	/**
	 * True when the topic id exists in the topic master.
	 */
	public boolean isBookmarkAdminTopicPresent (int topicId) {
		long rowCount = DatabaseUtils.queryNumEntries(getDatabase(), "LSN_TABLE_BOOKMARK_ADMIN_TOPIC", "LSN_BM_ADMIN_TOPIC_ID=?"
				,new String[]{String.valueOf(topicId)});
		return rowCount > 0;
	}


	/**
	 * SQLite LIKE ignores ASCII letter case and treats percent and underscore as wildcards, so the
	 * match may be looser than equality; returns 0 when no topic matches and the first match when
	 * several do.
	 */
	public int getBookmarkTopicId (String topicName) {
		int topicId = 0;
		Cursor cursor = getDatabase().query("LSN_TABLE_BOOKMARK_ADMIN_TOPIC", new String[]{"LSN_BM_ADMIN_TOPIC_ID"},
				"LSN_BM_ADMIN_TOPIC_TOPICNAME LIKE ?", new String[]{String.valueOf(topicName)}, null, null, null, null);

		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				topicId = cursor.getInt(cursor.getColumnIndex("LSN_BM_ADMIN_TOPIC_ID"));
			}
		}
		return topicId;
	}


	/**
	 * Returns an empty string, not null, when the topic is absent.
	 */
	public String getBookmarkAdminTopicName (int topicId) {
		String topicName = "";
		Cursor cursor = getDatabase().query("LSN_TABLE_BOOKMARK_ADMIN_TOPIC", new String[]{"LSN_BM_ADMIN_TOPIC_TOPICNAME"},
				"LSN_BM_ADMIN_TOPIC_ID=?", new String[]{String.valueOf(topicId)}, null, null, null, null);

		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				topicName = cursor.getString(cursor.getColumnIndex("LSN_BM_ADMIN_TOPIC_TOPICNAME"));
			}
		}
		return topicName;
	}



	/**
	 * A bookmark is keyed by course, lesson, element and slide ids. A modified date of 0 counts as
	 * a local edit, which stamps the current time in seconds and raises the app counter; a
	 * non-zero date is kept and the counter is not raised on insert. Any existing row, even a
	 * soft-deleted one, goes to updateMyBookmarkInDB.
	 */
	public void addMyBookmarkToDB (Bookmark bookmark) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("LSN_USER_BM_COURSE_ID", bookmark.getBookmarkPointer().getCourseId());
		initialValues.put("LSN_USER_BM_LESSON_ID", bookmark.getBookmarkPointer().getLessonId());
		initialValues.put("LSN_USER_BM_ELEMENT_ID", bookmark.getBookmarkPointer().getElementId());
		initialValues.put("LSN_USER_BM_SLIDE_ID", bookmark.getBookmarkPointer().getSlideId());
		initialValues.put("LSN_USER_BM_TOPIC_ID", bookmark.getBookmarkNotes().getTopicId());
		initialValues.put("LSN_USER_BM_USER_TOPIC", bookmark.getBookmarkNotes().getUserTopic());
		initialValues.put("LSN_USER_BM_NOTES", bookmark.getBookmarkNotes().toJson());
		if (0 == bookmark.getModifiedDeviceDate()) {
			initialValues.put("LSN_USER_BM_MODIFIED_DEVICE", (int)(System.currentTimeMillis() / 1000L));
			initialValues.put("LSN_USER_BM_APP_SYNC_COUNTER", getBookmarkAppSyncCounter(bookmark.getBookmarkPointer()) + 1);
		} else {
			initialValues.put("LSN_USER_BM_MODIFIED_DEVICE", bookmark.getModifiedDeviceDate());
		}
		initialValues.put("LSN_USER_BM_DELETED", 0);

		if (!isMyBookmarkPresentInDB(bookmark.getBookmarkPointer())) {
			getDatabase().insertOrThrow("LSN_TABLE_USER_BOOKMARK", null, initialValues);
		} else {
			updateMyBookmarkInDB(bookmark);
		}
	}


	/**
	 * Only rows not marked deleted are returned; topic fields come from their own columns, and
	 * notes text and title come from the stored notes JSON when present.
	 */
	public Bookmark getMyBookmarkFromDB(BookmarkPointer bookmarkPointer) {
		Bookmark bookmark = null;
		Cursor cursor = getDatabase().query("LSN_TABLE_USER_BOOKMARK", new String[]{"LSN_USER_BM_ID", "LSN_USER_BM_TOPIC_ID", "LSN_USER_BM_USER_TOPIC",
						"LSN_USER_BM_NOTES", "LSN_USER_BM_DELETED", "LSN_USER_BM_MODIFIED_DEVICE"},
				"LSN_USER_BM_COURSE_ID=? AND LSN_USER_BM_LESSON_ID=? AND LSN_USER_BM_ELEMENT_ID=? AND LSN_USER_BM_SLIDE_ID=? AND LSN_USER_BM_DELETED=?",
				new String[]{String.valueOf(bookmarkPointer.getCourseId()), String.valueOf(bookmarkPointer.getLessonId()),
						String.valueOf(bookmarkPointer.getElementId()), String.valueOf(bookmarkPointer.getSlideId()), String.valueOf(0)},
				null, null, null, null);

		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				bookmark = new Bookmark();
				bookmark.setRowId(cursor.getInt(cursor.getColumnIndex("LSN_USER_BM_ID")));
				bookmark.setBookmarkPointer(bookmarkPointer);
				BookmarkNotes currBookmarkNotes = new BookmarkNotes();
				currBookmarkNotes.setTopicId(cursor.getInt(cursor.getColumnIndex("LSN_USER_BM_TOPIC_ID")));
				currBookmarkNotes.setUserTopic(cursor.getString(cursor.getColumnIndex("LSN_USER_BM_USER_TOPIC")));
				BookmarkNotes tempBookmarkNotes = BookmarkNotes.fromJson(cursor.getString(cursor.getColumnIndex("LSN_USER_BM_NOTES")));
				if (null != tempBookmarkNotes && null != tempBookmarkNotes.getNotesText()) {
					currBookmarkNotes.setNotesText(tempBookmarkNotes.getNotesText());
				}
				if (null != tempBookmarkNotes && null != tempBookmarkNotes.getBookmarkTitle()) {
					currBookmarkNotes.setBookmarkTitle(tempBookmarkNotes.getBookmarkTitle());
				}
				bookmark.setDeleted((cursor.getInt(cursor.getColumnIndex("LSN_USER_BM_DELETED")) == 1)?true:false);
				bookmark.setBookmarkNotes(currBookmarkNotes);
				bookmark.setModifiedDeviceDate(cursor.getLong(cursor.getColumnIndex("LSN_USER_BM_MODIFIED_DEVICE")));
			}
		}
		cursor.close();
		return bookmark;
	}


	/**
	 * Distinct user topic names of live bookmarks in the course whose topic id is 0; null names
	 * are skipped.
	 */
	public ArrayList<String> getBookmarkUserTopicsString (int courseId) {
		ArrayList<String> bookmarkUserTopicsString = null;
		Cursor cursor = getDatabase().query(true,"LSN_TABLE_USER_BOOKMARK", new String[]{"LSN_USER_BM_USER_TOPIC"},
				"LSN_USER_BM_COURSE_ID=? AND LSN_USER_BM_TOPIC_ID=? AND LSN_USER_BM_DELETED=?",
				new String[]{String.valueOf(courseId), String.valueOf(0), String.valueOf(0)}, null, null, null, null);

		if (cursor.getCount() > 0) {
			bookmarkUserTopicsString= new ArrayList<>();
			if (cursor.moveToFirst()) {
				do {
					if (null != cursor.getString(cursor.getColumnIndex("LSN_USER_BM_USER_TOPIC"))) {
						bookmarkUserTopicsString.add(cursor.getString(cursor.getColumnIndex("LSN_USER_BM_USER_TOPIC")));
					}
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return bookmarkUserTopicsString;
	}



	/**
	 * Counts soft-deleted rows too, so addMyBookmarkToDB updates a deleted bookmark instead of
	 * inserting a second row with the same key.
	 */
	public boolean isMyBookmarkPresentInDB (BookmarkPointer bookmarkPointer) {
		long rowCount = DatabaseUtils.queryNumEntries(getDatabase(), "LSN_TABLE_USER_BOOKMARK",
				"LSN_USER_BM_COURSE_ID=? AND LSN_USER_BM_LESSON_ID=? AND LSN_USER_BM_ELEMENT_ID=? AND LSN_USER_BM_SLIDE_ID=?"
				,new String[]{String.valueOf(bookmarkPointer.getCourseId()), String.valueOf(bookmarkPointer.getLessonId()),
						String.valueOf(bookmarkPointer.getElementId()), String.valueOf(bookmarkPointer.getSlideId())});
		return rowCount > 0;
	}

	/**
	 * Counts only rows not marked deleted.
	 */
	public boolean isSlideBookmarkedInDB (BookmarkPointer bookmarkPointer) {
		long rowCount = DatabaseUtils.queryNumEntries(getDatabase(), "LSN_TABLE_USER_BOOKMARK",
				"LSN_USER_BM_COURSE_ID=? AND LSN_USER_BM_LESSON_ID=? AND LSN_USER_BM_ELEMENT_ID=? AND LSN_USER_BM_SLIDE_ID=? AND LSN_USER_BM_DELETED=?"
				,new String[]{String.valueOf(bookmarkPointer.getCourseId()), String.valueOf(bookmarkPointer.getLessonId()),
						String.valueOf(bookmarkPointer.getElementId()), String.valueOf(bookmarkPointer.getSlideId()), String.valueOf(0)});
		return rowCount > 0;
	}


	/**
	 * Always stamps the current time and raises the app counter, whatever modified date the
	 * bookmark carries, and stores its deleted flag.
	 */
	public void updateMyBookmarkInDB (Bookmark bookmark) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("LSN_USER_BM_TOPIC_ID", bookmark.getBookmarkNotes().getTopicId());
		initialValues.put("LSN_USER_BM_USER_TOPIC", bookmark.getBookmarkNotes().getUserTopic());
		initialValues.put("LSN_USER_BM_NOTES", bookmark.getBookmarkNotes().toJson());
		initialValues.put("LSN_USER_BM_APP_SYNC_COUNTER", getBookmarkAppSyncCounter(bookmark.getBookmarkPointer()) + 1);
		initialValues.put("LSN_USER_BM_MODIFIED_DEVICE", (int)(System.currentTimeMillis() / 1000L));
		initialValues.put("LSN_USER_BM_DELETED", bookmark.isDeleted()?1:0);

		getDatabase().update("LSN_TABLE_USER_BOOKMARK", initialValues,
				"LSN_USER_BM_COURSE_ID=? AND LSN_USER_BM_LESSON_ID=? AND LSN_USER_BM_ELEMENT_ID=? AND LSN_USER_BM_SLIDE_ID=?",
				new String[]{String.valueOf(bookmark.getBookmarkPointer().getCourseId()), String.valueOf(bookmark.getBookmarkPointer().getLessonId()),
						String.valueOf(bookmark.getBookmarkPointer().getElementId()), String.valueOf(bookmark.getBookmarkPointer().getSlideId())});
	}

	/**
	 * Soft delete: the row stays with deleted set to 1, and the raised counter lets
	 * getUnsyncdBookmarkFromDB return it so the deletion is uploaded.
	 */
	public void deleteMyBookmarkFromDB (BookmarkPointer bookmarkPointer) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("LSN_USER_BM_MODIFIED_DEVICE", (int)(System.currentTimeMillis() / 1000L));
		initialValues.put("LSN_USER_BM_APP_SYNC_COUNTER", getBookmarkAppSyncCounter(bookmarkPointer) + 1);
		initialValues.put("LSN_USER_BM_DELETED", 1);

		getDatabase().update("LSN_TABLE_USER_BOOKMARK", initialValues,
				"LSN_USER_BM_COURSE_ID=? AND LSN_USER_BM_LESSON_ID=? AND LSN_USER_BM_ELEMENT_ID=? AND LSN_USER_BM_SLIDE_ID=?",
				new String[]{String.valueOf(bookmarkPointer.getCourseId()), String.valueOf(bookmarkPointer.getLessonId()),
						String.valueOf(bookmarkPointer.getElementId()), String.valueOf(bookmarkPointer.getSlideId())});

	}



	/**
	 * Returns 0 when no bookmark row exists, so the first local change stores 1.
	 */
	public int getBookmarkAppSyncCounter (BookmarkPointer bookmarkPointer) {
		int appSyncCtr = 0;
		Cursor cursor = getDatabase().query("LSN_TABLE_USER_BOOKMARK", new String[]{"LSN_USER_BM_APP_SYNC_COUNTER"},
				"LSN_USER_BM_COURSE_ID=? AND LSN_USER_BM_LESSON_ID=? AND LSN_USER_BM_ELEMENT_ID=? AND LSN_USER_BM_SLIDE_ID=?",
				new String[]{String.valueOf(bookmarkPointer.getCourseId()), String.valueOf(bookmarkPointer.getLessonId()),
						String.valueOf(bookmarkPointer.getElementId()), String.valueOf(bookmarkPointer.getSlideId())}, null, null, null, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				appSyncCtr = cursor.getInt(cursor.getColumnIndex("LSN_USER_BM_APP_SYNC_COUNTER"));
			}
		}
		return appSyncCtr;
	}




	/**
	 * Pending rows of one course include soft-deleted ones; null when none are pending.
	 */
	public ArrayList<Bookmark> getUnsyncdBookmarkFromDB(int courseId) {
		ArrayList<Bookmark> unsyncdBookmarkArrayList = null;
		Common.putDebugLog("getUnsyncdBookmarkFromDB-courseId:"+courseId);
		Cursor cursor = getDatabase().query("LSN_TABLE_USER_BOOKMARK", new String[]{"LSN_USER_BM_COURSE_ID",
						"LSN_USER_BM_LESSON_ID", "LSN_USER_BM_ELEMENT_ID", "LSN_USER_BM_SLIDE_ID",
						"LSN_USER_BM_TOPIC_ID", "LSN_USER_BM_USER_TOPIC", "LSN_USER_BM_NOTES",
						"LSN_USER_BM_APP_SYNC_COUNTER", "LSN_USER_BM_SERVER_SYNC_COUNTER",
						"LSN_USER_BM_MODIFIED_DEVICE", "LSN_USER_BM_DELETED", "LSN_USER_BM_ID"},
				"LSN_USER_BM_COURSE_ID=? AND (LSN_USER_BM_SERVER_SYNC_COUNTER < LSN_USER_BM_APP_SYNC_COUNTER)",
				new String[]{String.valueOf(courseId)}, null, null, null, null);

		Common.putDebugLog("getUnsyncdBookmarksFromDB:"+cursor.getCount());
		if (cursor.getCount() > 0) {
			unsyncdBookmarkArrayList = new ArrayList<>();
			if (cursor.moveToFirst()) {
				do {
					Bookmark currBookmark =  new Bookmark();
					int bookmarkId = cursor.getInt(cursor.getColumnIndex("LSN_USER_BM_ID"));
					currBookmark.setRowId(bookmarkId);
					BookmarkPointer currBookmarkPointer = new BookmarkPointer();
					currBookmarkPointer.setCourseId(cursor.getInt(cursor.getColumnIndex("LSN_USER_BM_COURSE_ID")));
					currBookmarkPointer.setLessonId(cursor.getInt(cursor.getColumnIndex("LSN_USER_BM_LESSON_ID")));
					currBookmarkPointer.setElementId(cursor.getInt(cursor.getColumnIndex("LSN_USER_BM_ELEMENT_ID")));
					currBookmarkPointer.setSlideId(cursor.getInt(cursor.getColumnIndex("LSN_USER_BM_SLIDE_ID")));
					currBookmark.setBookmarkPointer(currBookmarkPointer);
					BookmarkNotes currBookmarkNotes = new BookmarkNotes();
					currBookmarkNotes.setTopicId(cursor.getInt(cursor.getColumnIndex("LSN_USER_BM_TOPIC_ID")));
					currBookmarkNotes.setUserTopic(cursor.getString(cursor.getColumnIndex("LSN_USER_BM_USER_TOPIC")));
					BookmarkNotes tempBookmarkNotes = BookmarkNotes.fromJson(cursor.getString(cursor.getColumnIndex("LSN_USER_BM_NOTES")));
					if (null != tempBookmarkNotes && null != tempBookmarkNotes.getNotesText()) {
						currBookmarkNotes.setNotesText(tempBookmarkNotes.getNotesText());
					}
					if (null != tempBookmarkNotes && null != tempBookmarkNotes.getBookmarkTitle()) {
						currBookmarkNotes.setBookmarkTitle(tempBookmarkNotes.getBookmarkTitle());
					}
					currBookmark.setBookmarkNotes(currBookmarkNotes);
					currBookmark.setDeleted(cursor.getInt(cursor.getColumnIndex("LSN_USER_BM_DELETED")) == 1);
					currBookmark.setModifiedDeviceDate(cursor.getLong(cursor.getColumnIndex("LSN_USER_BM_MODIFIED_DEVICE")));
					currBookmark.setAppSyncCounter(cursor.getInt(cursor.getColumnIndex("LSN_USER_BM_APP_SYNC_COUNTER")));
					unsyncdBookmarkArrayList.add(currBookmark);
				} while (cursor.moveToNext());
			}
		}

		cursor.close();
		return unsyncdBookmarkArrayList;
	}


	/**
	 * Records the counter the server accepted; the row leaves the pending query once this reaches
	 * its app counter.
	 */
	public void updateBMServerSyncCounter (int BMId, int serverSync) {
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("LSN_USER_BM_SERVER_SYNC_COUNTER", serverSync);
		getDatabase().update("LSN_TABLE_USER_BOOKMARK", initialvalues,
				"LSN_USER_BM_ID = ?", new String[] {String.valueOf(BMId)});
	}


	/**
	 * Builds a two-level list with topic names as outer labels and formatted dates as inner
	 * labels. Rows are grouped by topic and modified second and ordered by topic, so bookmarks
	 * with the same topic and the same second come back as one row. Example: topics A, A, B give
	 * two outer lists, A with two items and B with one.
	 */
	public ArrayList<BookmarkOuterList> getTopicGroupedBookmarksFromDB(int courseId) {
		ArrayList<BookmarkOuterList> bookmarkOuterLists = null;
		Cursor cursor = getDatabase().query("LSN_TABLE_USER_BOOKMARK", new String[]{"LSN_USER_BM_COURSE_ID",
						"LSN_USER_BM_LESSON_ID", "LSN_USER_BM_ELEMENT_ID", "LSN_USER_BM_SLIDE_ID",
						"LSN_USER_BM_TOPIC_ID", "LSN_USER_BM_USER_TOPIC", "LSN_USER_BM_NOTES",
						"LSN_USER_BM_APP_SYNC_COUNTER", "LSN_USER_BM_SERVER_SYNC_COUNTER",
						"LSN_USER_BM_MODIFIED_DEVICE", "LSN_USER_BM_DELETED", "LSN_USER_BM_ID"},
				"LSN_USER_BM_COURSE_ID=? AND LSN_USER_BM_DELETED=?", new String[]{String.valueOf(courseId), String.valueOf(0)},
				"LSN_USER_BM_USER_TOPIC,LSN_USER_BM_MODIFIED_DEVICE", null, "LSN_USER_BM_USER_TOPIC", null);
		Common.putDebugLog("getTopicGroupedBookmarksFromDB:"+cursor.getCount());
		if (cursor.getCount() > 0 && cursor.moveToFirst()) {
			bookmarkOuterLists = new ArrayList<>();    //outermost list
			ArrayList<BookmarkInnerList> bookmarkInnerLists = new ArrayList<>(); //second level list
			BookmarkOuterList bookmarkOuterList = new BookmarkOuterList();
			String topicName = null;
			String prevTopicName = "";
			if (cursor.moveToFirst()) {
				do {
					Bookmark currBookmark =  new Bookmark();
					int bookmarkId = cursor.getInt(cursor.getColumnIndex("LSN_USER_BM_ID"));
					currBookmark.setRowId(bookmarkId);
					BookmarkPointer currBookmarkPointer = new BookmarkPointer();
					currBookmarkPointer.setCourseId(cursor.getInt(cursor.getColumnIndex("LSN_USER_BM_COURSE_ID")));
					currBookmarkPointer.setLessonId(cursor.getInt(cursor.getColumnIndex("LSN_USER_BM_LESSON_ID")));
					currBookmarkPointer.setElementId(cursor.getInt(cursor.getColumnIndex("LSN_USER_BM_ELEMENT_ID")));
					currBookmarkPointer.setSlideId(cursor.getInt(cursor.getColumnIndex("LSN_USER_BM_SLIDE_ID")));
					currBookmark.setBookmarkPointer(currBookmarkPointer);
					currBookmark.setAppSyncCounter(cursor.getInt(cursor.getColumnIndex("LSN_USER_BM_APP_SYNC_COUNTER")));
					Common.putDebugLog("App sync ctr:"+cursor.getInt(cursor.getColumnIndex("LSN_USER_BM_APP_SYNC_COUNTER"))+":server sync ctr:"+cursor.getInt(cursor.getColumnIndex("LSN_USER_BM_SERVER_SYNC_COUNTER")));
					BookmarkNotes currBookmarkNotes = new BookmarkNotes();
					currBookmarkNotes.setTopicId(cursor.getInt(cursor.getColumnIndex("LSN_USER_BM_TOPIC_ID")));
					currBookmarkNotes.setUserTopic(cursor.getString(cursor.getColumnIndex("LSN_USER_BM_USER_TOPIC")));
					BookmarkNotes tempBookmarkNotes = BookmarkNotes.fromJson(cursor.getString(cursor.getColumnIndex("LSN_USER_BM_NOTES")));
					if (null != tempBookmarkNotes && null != tempBookmarkNotes.getNotesText()) {
						currBookmarkNotes.setNotesText(tempBookmarkNotes.getNotesText());
					}
					if (null != tempBookmarkNotes && null != tempBookmarkNotes.getBookmarkTitle()) {
						currBookmarkNotes.setBookmarkTitle(tempBookmarkNotes.getBookmarkTitle());
					}
					currBookmark.setBookmarkNotes(currBookmarkNotes);
					currBookmark.setDeleted(cursor.getInt(cursor.getColumnIndex("LSN_USER_BM_DELETED")) == 1);
					currBookmark.setModifiedDeviceDate(cursor.getLong(cursor.getColumnIndex("LSN_USER_BM_MODIFIED_DEVICE")));
					Common.putDebugLog("getTopicGroupedBookmarksFromDB-bookmark:"+currBookmark.toJson());
					String modifiedDate = GroupCommon.getDate(currBookmark.getModifiedDeviceDate() * 1000L); //inner labels are dates
					topicName = currBookmarkNotes.getUserTopic();  //outer labels are topicNames
					BookmarkInnerList newInnerName= new BookmarkInnerList();
					newInnerName.setInnerLabel(modifiedDate);
					newInnerName.setBookmark(currBookmark);
					// An empty or null previous topic counts as the first row, so a bookmark
					// without a topic name makes the next row join the current group and relabel
					// it.
					if (!Common.isNotNullOrEmpty(prevTopicName)) { //first time
						bookmarkOuterList.setOuterLabel(topicName);
						bookmarkInnerLists.add(newInnerName);
					} else {
						if (prevTopicName.equals(topicName)) {
							bookmarkInnerLists.add(newInnerName);
						} else {
							bookmarkOuterList.setBookmarkInnerLists(bookmarkInnerLists);
							bookmarkOuterLists.add(bookmarkOuterList);
							Common.putDebugLog("bookmarkOuterList:"+ bookmarkOuterList.toJson());
							bookmarkOuterList  = new BookmarkOuterList();
							bookmarkOuterList.setOuterLabel(topicName);
							bookmarkInnerLists = new ArrayList<>();
							bookmarkInnerLists.add(newInnerName);
						}
					}
					// The last group is only added when the cursor runs out, which is why the loop
					// stops here with break.
					if (cursor.moveToNext()) {
						prevTopicName = topicName;
					} else {
						bookmarkOuterList.setBookmarkInnerLists(bookmarkInnerLists);
						bookmarkOuterLists.add(bookmarkOuterList);
						Common.putDebugLog("bookmarkOuterList:"+ bookmarkOuterList.toJson());
						break;
					}
				} while (true);
			}
		}
		cursor.close();
		return bookmarkOuterLists;
	}


	/**
	 * Same two-level build as getTopicGroupedBookmarksFromDB, with formatted dates as outer labels
	 * and topic names inside, newest first. Consecutive rows whose date labels match are merged,
	 * so several seconds on the same day share one outer list as long as GroupCommon.getDate
	 * formats them the same.
	 */
	public ArrayList<BookmarkOuterList> getDateGroupedBookmarksFromDB(int courseId) {
		ArrayList<BookmarkOuterList> bookmarkOuterLists = null;
		Cursor cursor = getDatabase().query("LSN_TABLE_USER_BOOKMARK", new String[]{"LSN_USER_BM_ID",
						"LSN_USER_BM_COURSE_ID", "LSN_USER_BM_LESSON_ID", "LSN_USER_BM_ELEMENT_ID", "LSN_USER_BM_SLIDE_ID",
						"LSN_USER_BM_TOPIC_ID", "LSN_USER_BM_USER_TOPIC", "LSN_USER_BM_NOTES",
						"LSN_USER_BM_APP_SYNC_COUNTER", "LSN_USER_BM_MODIFIED_DEVICE", "LSN_USER_BM_DELETED"},
				"LSN_USER_BM_COURSE_ID=? AND LSN_USER_BM_DELETED=?", new String[]{String.valueOf(courseId), String.valueOf(0)},
				"LSN_USER_BM_MODIFIED_DEVICE,LSN_USER_BM_USER_TOPIC", null, "LSN_USER_BM_MODIFIED_DEVICE DESC", null);
		Common.putDebugLog("getDateGroupedBookmarksFromDB:"+cursor.getCount());
		if (cursor.getCount() > 0 && cursor.moveToFirst()) {
			bookmarkOuterLists = new ArrayList<>();    //outermost list
			ArrayList<BookmarkInnerList> bookmarkInnerLists = new ArrayList<>(); //second level list
			BookmarkOuterList bookmarkOuterList = new BookmarkOuterList();
			String modifiedDateLabel = null;
			String prevDateLabel = "";
			if (cursor.moveToFirst()) {
				do {
					Bookmark currBookmark =  new Bookmark();
					currBookmark.setRowId(cursor.getInt(cursor.getColumnIndex("LSN_USER_BM_ID")));
					BookmarkPointer currBookmarkPointer = new BookmarkPointer();
					currBookmarkPointer.setCourseId(cursor.getInt(cursor.getColumnIndex("LSN_USER_BM_COURSE_ID")));
					currBookmarkPointer.setLessonId(cursor.getInt(cursor.getColumnIndex("LSN_USER_BM_LESSON_ID")));
					currBookmarkPointer.setElementId(cursor.getInt(cursor.getColumnIndex("LSN_USER_BM_ELEMENT_ID")));
					currBookmarkPointer.setSlideId(cursor.getInt(cursor.getColumnIndex("LSN_USER_BM_SLIDE_ID")));
					currBookmark.setBookmarkPointer(currBookmarkPointer);
					BookmarkNotes currBookmarkNotes = new BookmarkNotes();
					currBookmarkNotes.setTopicId(cursor.getInt(cursor.getColumnIndex("LSN_USER_BM_TOPIC_ID")));
					currBookmarkNotes.setUserTopic(cursor.getString(cursor.getColumnIndex("LSN_USER_BM_USER_TOPIC")));
					BookmarkNotes tempBookmarkNotes = BookmarkNotes.fromJson(cursor.getString(cursor.getColumnIndex("LSN_USER_BM_NOTES")));
					if (null != tempBookmarkNotes && null != tempBookmarkNotes.getNotesText()) {
						currBookmarkNotes.setNotesText(tempBookmarkNotes.getNotesText());
					}
					if (null != tempBookmarkNotes && null != tempBookmarkNotes.getBookmarkTitle()) {
						currBookmarkNotes.setBookmarkTitle(tempBookmarkNotes.getBookmarkTitle());
					}
					currBookmark.setBookmarkNotes(currBookmarkNotes);
					currBookmark.setDeleted(cursor.getInt(cursor.getColumnIndex("LSN_USER_BM_DELETED")) == 1);
					currBookmark.setModifiedDeviceDate(cursor.getLong(cursor.getColumnIndex("LSN_USER_BM_MODIFIED_DEVICE")));
					Common.putDebugLog("getDateGroupedBookmarksFromDB - bookmark:"+ currBookmark.toJson());
					modifiedDateLabel = GroupCommon.getDate(currBookmark.getModifiedDeviceDate() * 1000L); //outer labels are dates
					String topicName = currBookmarkNotes.getUserTopic();  //inner labels are topicNames
					BookmarkInnerList newInnerName= new BookmarkInnerList();
					newInnerName.setInnerLabel(topicName);
					newInnerName.setBookmark(currBookmark);
					if (!Common.isNotNullOrEmpty(prevDateLabel)) { //first time
						bookmarkOuterList.setOuterLabel(modifiedDateLabel);
						bookmarkInnerLists.add(newInnerName);
					} else {
						if (prevDateLabel.equals(modifiedDateLabel)) {
							bookmarkInnerLists.add(newInnerName);
						} else {
							bookmarkOuterList.setBookmarkInnerLists(bookmarkInnerLists);
							bookmarkOuterLists.add(bookmarkOuterList);
							bookmarkOuterList  = new BookmarkOuterList();
							bookmarkOuterList.setOuterLabel(modifiedDateLabel);
							bookmarkInnerLists = new ArrayList<>();
							bookmarkInnerLists.add(newInnerName);
						}
					}
					if (cursor.moveToNext()) {
						prevDateLabel = modifiedDateLabel;
					} else {
						bookmarkOuterList.setBookmarkInnerLists(bookmarkInnerLists);
						bookmarkOuterLists.add(bookmarkOuterList);
						break;
					}
				} while (true);
			}
		}
		cursor.close();
		return bookmarkOuterLists;
	}


	/**
	 * Delegates to the helper's own clear method.
	 */
	public void deleteAllTables() {
		dbhelper.clearalldb();
	}




	/**
	 * Static and given a handle so it can run without an instance. It deletes every row of the
	 * fourteen lesson tables and keeps the tables themselves; preference totals and lesson pack
	 * directories are not touched.
	 */
	public static void clearLessonTables(SQLiteDatabase db) {
		db.delete("LSN_MYLESSON", null, null);
		db.delete("LSN_COURSE", null, null);
		db.delete("LSN_SECTION", null, null);
		db.delete("LSN_LESSON", null, null);
		db.delete("LSN_TABLE_LESSON_STUDENT", null, null);
		db.delete("LSN_ELEMENT", null, null);
		db.delete("LSN_COURSE_LESSON", null, null);
		db.delete("LSN_TABLE_ELEMENT_STUDENT", null, null);
		db.delete("LSN_TABLE_QUESTION_RESPONSE", null, null);
		db.delete("LSN_TABLE_FEEDBACK_FORM", null, null);
		db.delete("LSN_TABLE_USER_FEEDBACK", null, null);
		db.delete("LSN_TABLE_BOOKMARK_ADMIN_TOPIC", null, null);
		db.delete("LSN_TABLE_COURSE_BOOKMARK", null, null);
		db.delete("LSN_TABLE_USER_BOOKMARK", null, null);

	}


}

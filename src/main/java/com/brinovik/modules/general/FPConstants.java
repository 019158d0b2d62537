package com.brinovik.modules.general;

import com.brinovik.agcourse.general.Constants;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds common constants for the modules package
 */
public class FPConstants {


    // Shown when this flash pack type is not supported and the app needs an update
    public static String FP_NO_SUPPORT_FOR_FP_TYPE = "Module type is not supported. Please update your app.";
    public static String ERROR_PACK_NOT_FOUND = "Pack not found. Please try re-downloading this pack";
    public static final String ERROR_SERVER_RESPONSE_MISSING_DATA = "Oops. Looks like something has gone wrong. Contact the app " +
            "provider.";

    /* Section and Pack Types */
    public static final int FP_TYPE_AUTO_MATRIX = 3;
    /**
     * The four type codes are not contiguous; isSupportedFPType lists each one, so a new type must
     * be added there too.
     */
    public static final int FP_TYPE_MANUAL_MATRIX = 2;
    public static final int FP_TYPE_MIX_N_MATCH = 51;
    public static final int FP_TYPE_STATIC = 1;

    // Long-click menu options
    public static final int FP_MENU_ACTION_DOWNLOAD = 1;
    public static final int FP_MENU_ACTION_DELETE = 2;

    /* Flash pack status values */
    public static final int FP_STATUS_ARCHIVED = -1;
    public static final int FP_STATUS_DRAFT = 1;
    public static final int FP_STATUS_PUBLISHED = 2;
    public static final int FP_STATUS_UNPUBLISHED = 3;
    /**
     * While a pack holds this status, the image downloader keeps fetching its next image; a full
     * success sets DOWNLOADED and any failure sets PUBLISHED.
     */
    public static final int FP_STATUS_DOWNLOADING = 4;
    public static final int FP_STATUS_DOWNLOADED = 5;
    public static final int FP_STATUS_CORRUPTED = 6;
    public static final int FP_STATUS_SHOWLOCALLY = 7;
    public static final int FP_STATUS_IS_REVISED= 8;

    // map of Class values to display names (includes -1 for "All classes")
    public static final Map<Integer, String> classCode = new HashMap<>();

    static {
        // Key -1 stands for all classes and is not a grade of its own.
        classCode.put(-1, "All Classes");
        classCode.put(0, "KG");
        classCode.put(1, "Class 1");
        classCode.put(2, "Class 2");
        classCode.put(3, "Class 3");
        classCode.put(4, "Class 4");
        classCode.put(5, "Class 5");
        classCode.put(6, "Class 6");
        classCode.put(7, "Class 7");
        classCode.put(8, "Class 8");
        classCode.put(9, "Class 9");
        classCode.put(10, "Class 10");
        classCode.put(11, "Class 11");
        classCode.put(12, "Class 12");
    }

    // flash pack storage path
    public static String flashPackPath = Constants.EXTERNAL_STORAGE_DIRECTORY
            + ".AGCourses"+ File.separator +"FlashPacks" + File.separator;

    /**
     * Display order for the classCode keys, since HashMap iteration order is unspecified; keep
     * both lists in step.
     */
    public static int[] classCodeOrder = new int[]{-1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    // A delimiter string to mark the start and end of the matrix data type in solution text string
    public static String MATRIX_TYPE_DELIMITER_START = "#@";
    public static String MATRIX_TYPE_DELIMITER_END = "@#";
    public static String FP_NO_SUBJECTS_FOUND = "Currently Flashpack not available for this class.";
}

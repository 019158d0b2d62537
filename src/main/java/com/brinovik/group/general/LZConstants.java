/*
 * Holds the app-wide constants as public static fields: server result codes, numeric codes for
 * group roles, member states, post types and post-list actions, plus user-facing text, font paths
 * and string keys. Several groups run in parallel, where an int code doubles as an index into a
 * matching String array. GROUP_ROLE_* index GROUP_ROLE_STRING, MEMBER_STATUS_* index the three
 * status arrays, and POST_ACTION_* index POST_LIST_ACTION_TEXT. Adding a code therefore means
 * adding its string at the same array position. The array references are final, but their elements
 * can still be reassigned.
 */
package com.brinovik.group.general;

public class LZConstants {

    //SERVER CODE VALUES
    public static final int SERVER_RESPONSE_SUCCESS = 200;
    /**
     * The codes from 200 to 412 reuse standard HTTP status numbers, but some carry app-specific
     * meanings; for example, 404 here means the user is not a member rather than that a resource
     * is missing.
     */
    public static final int SERVER_RESPONSE_TOKEN_MISMATCH = 401;
    public static final int SERVER_RESPONSE_NO_PERMISSION= 403;
    public static final int SERVER_RESPONSE_USER_NOT_MEMBER= 404;
    public static final int SERVER_RESPONSE_WEB_AUTHENTICATION_FAILURE = 406;
    public static final int SERVER_RESPONSE_DUPLICATE = 409;
    public static final int SERVER_RESPONSE_INVALID_ID = 412;

    /**
     * Unlike the codes above, this one and the ones below are not final, so they are not
     * compile-time constants and cannot be used as switch case labels.
     */
    public static int SERVER_RESPONSE_NO_DATA = 204;
    public static int SERVER_RESPONSE_REJOIN_REQUESTED = 202;
    public static int SERVER_RESPONSE_INTERNAL_ERROR = 500;
    public static int SERVER_RESPONSE_MISSING_DATA = 400;
    public static int SERVER_RESPONSE_POST_CLOSED_FOR_COMMENTS = 410;
    public static int SERVER_RESPONSE_INVALID_USER_ROLE = 428;
    public static int SERVER_RESPONSE_DUPLICATE_USER_STATE_CHANGE = 453;

    /**
     * 452 is a separate value from SERVER_RESPONSE_USER_NOT_MEMBER (404), so a check against one
     * does not catch the other; 452, 453 and 454 lie outside the standard HTTP status set.
     */
    public static int SERVER_RESPONSE_USER_NOT_MEMBER_OF_GROUP = 452;

    public static int SERVER_RESPONSE_INVALID_USER_ID = 454;

    /**
     * 232 does not match any of the server response values above, so it cannot be mistaken for one
     * of them.
     */
    public static final int NETWORK_CODE_GCM_REGISTER = 232;

    /**
     * The notification ids 0, 1 and 2 (MSG_NOTIFICATION_ID, this one and GROUP_NOTIFICATION_ID)
     * are distinct; on Android, posting two notifications with the same id makes the second
     * replace the first.
     */
    public static final int PLAY_STORE_NOTIFICATION_ID = 1;


    //GROUP ROLES
    public static final int GROUP_ROLE_OWNER = 1;
    public static final int GROUP_ROLE_MANAGER = 2;
    public static final int GROUP_ROLE_MEMBER = 3;

    /**
     * Indexed by GROUP_ROLE_*, so GROUP_ROLE_MANAGER = 2 gives "MANAGER". Roles start at 1, which
     * leaves index 0 as a placeholder, and a role above 3 throws ArrayIndexOutOfBoundsException.
     */
    public static final String [] GROUP_ROLE_STRING = {"INVALID", "OWNER", "MANAGER", "MEMBER"};
    /**
     * Indexed by MEMBER_STATUS_* (1 to 6), with index 0 as fallback text; the array has seven
     * entries, so the valid indices are 0 to 6.
     */
    public static final String [] MEMBER_STATUS_STRING = {"UNKNOWN", "ACTIVE", "EXITED", "REMOVED", "REJOIN REQUESTED", "REJOIN DENIED", "GROUP DELETED"};
    /**
     * Uses the same indices as MEMBER_STATUS_STRING but is phrased for the current user. Entries 1
     * to 6 end with a space so a group name can follow; for example, MEMBER_STATUS_REMOVED = 3
     * gives "You are now removed from ".
     */
    public static final String [] MY_STATUS_TOAST_STRING = {"UNKNOWN", "You are now member in group ", "You exited from ", "You are now removed from ", "You have requested to rejoin the group ", "Your rejoin request is denied for ", "GROUP DELETED "};
    /**
     * Uses the same indices but is phrased about another member. Entries 2 to 5 begin with a space
     * so they read after a member name and end with a space for the group name; for example, index
     * 2 gives " has exited from ".
     */
    public static final String [] MEMBER_STATUS_TOAST_STRING = {"UNKNOWN", "ACTIVE in ", " has exited from ", " is removed from ", " requested to rejoin the group ", " 's request to rejoin is denied for group ", "GROUP DELETED"};

    //MEMBER STATUS
    public static final int MEMBER_STATUS_ACTIVE = 1;
    public static final int MEMBER_STATUS_EXITED = 2;
    public static final int MEMBER_STATUS_REMOVED = 3;
    public static final int MEMBER_STATUS_REJOIN_REQUESTED = 4;
    public static final int MEMBER_STATUS_REJOIN_DENIED = 5;
    public static final int MEMBER_STATUS_GROUP_DELETED = 6;

    //USER RESPONSE STATUS
    public static int POST_VIEWED = 1;
    /**
     * Per-post states in ascending order: POST_UNREAD 0, POST_VIEWED 1, POST_READ_RECEIPT_SENT 2.
     * All three are non-final.
     */
    public static int POST_READ_RECEIPT_SENT = 2;

    public static int POST_UNREAD = 0;

    //GCM
    public static final String GCM_ENABLE ="gcmenable";

    //NETWORK
    public static final String NETWORK_CODE ="networkCode";

    //MIXPANEL
    public static final String MP_EMAIL = "#deviceEmail";

    //ALLOWED URL CHAR
    public static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";
    //POST Type
    public static final int POST_TYPE_BROADCAST = 1;
    public static final int POST_TYPE_FORM = 2;
    public static final int POST_TYPE_POLL = 3;
    public static final int POST_TYPE_QUIZ = 4;
	
    //QUIZ Type
    public static final int POST_QUIZ_SCQ = 1;
    /**
     * Quiz subtypes reuse the numbers 1 and 2, which overlap the POST_TYPE_* values, so a bare 1
     * cannot tell POST_QUIZ_SCQ apart from POST_TYPE_BROADCAST.
     */
    public static final int POST_QUIZ_FILLUP = 2;
    

    //API TYPE
    public static final String GET_POST_API = "1";
    /**
     * The API type codes are Strings "1" to "6", not ints, so compare them with equals rather than
     * ==.
     */
    public static final String GET_RESPONSE_API = "2";
    public static final String GET_GROUP_USER_API = "3";
    public static final String GET_CHAT_API = "4";
    public static final String GET_COMMENTS_API = "5";
    public static final String GET_ALL_GROUPS_API = "6";

    //POST LIST ACTION
    public static final int POST_ACTION_FORWARD = 0;
    public static final int POST_ACTION_CLOSE_FOR_COMMENTS = 1;
    public static final int POST_ACTION_SEND_REMINDER = 2;
    public static final int POST_ACTION_REMOVE = 3;

    /**
     * Indexed by POST_ACTION_*, which start at 0, so POST_ACTION_SEND_REMINDER = 2 gives "Send
     * Reminder"; reordering either the codes or this array breaks the mapping.
     */
    public static final String [] POST_LIST_ACTION_TEXT = {"Forward Post", "Close for comments", "Send Reminder", "Remove Post"};

    //FORM ELEMENT TYPES
    public static int FORM_TYPE_ALPHANUMERIC = 1;
    /**
     * The form element types are non-final, like the status codes further up.
     */
    public static int FORM_TYPE_NUMERIC = 2;

    //QUESTION ELEMENT TYPES
    public static final int GROUP_QUIZ_CONTENT_TYPE_TEXT = 1;
    public static final int GROUP_QUIZ_CONTENT_TYPE_IMAGE = 2;
    public static final int GROUP_QUIZ_CONTENT_TYPE_LINK = 3;

    //ERRORS
    public static final String ERROR_NO_NETWORK = "Check the network connection.";
    public static final String ERROR_POOR_NETWORK = "Server could not be reached";
    public static final String ERROR_EMPTY_USERNAME = "Please provide all the required details";
    public static final String ERROR_EMPTY_COMMENT = "Please enter your comment";
    public static final String ERROR_FORM_ENTER_ALL_FIELD= "Please enter all fields to submit";
    public static final String ERROR_CUSTOM_ENTRIES_FORM= "Please provide form field details";
    public static final String ERROR_CUSTOM_ENTRIES_QUIZ= "Please provide at least two quiz options";
    public static final String ERROR_CUSTOM_ENTRIES_POLL= "Please provide at least two poll entries";
    public static final String ERROR_EMPTY_FILLUP = "Please enter your answer to submit";
    public static final String ERROR_ADDING_COMMENT = "Respond to this post to send a comment";
    public static final String ERROR_SELECT_ANSWER = "Please provide correct answer";
    public static final String ERROR_SELECT_OPTION = "Please select any option to confirm";
    public static final String ERROR_ATLEAST_TWO_OPTIONS = "Please provide at least two options";
    public static final String ERROR_MULTI_CHOICE = "Sorry! You cannot set more than one correct answers";
    public static final String ERROR_ZERO_CHOICE = "Please set one correct answer";
    public static final String ERROR_NO_NETWORK_IMAGE_ATTACH = "Please go online to attach an image.";
    public static final String ERROR_YOUTUBE_KEY = "Something went wrong. Please try again.";
    public static final String ERROR_LOCAL_IMAGE_LOADING = "Error loading image.";
    public static final String ERROR_IMAGE_LOADING = "Error loading image. Check your connection or try later.";
    public static final String ERROR_IMAGE_UPLOADING = "Please wait while image upload completes";

    //ENTER GROUP NAME / CODE INPUT
    public static final String ENTER_GROUP_CODE = "Enter group code";
    public static final String ENTER_GROUP_NAME = "Enter group name";
    public static final String ENTER_GROUP_CODE_HINT = "code";
    public static final String ENTER_GROUP_NAME_HINT = "name";

    /**
     * Has the same text as ERROR_NO_NETWORK but is a separate constant, so editing one leaves the
     * other unchanged.
     */
    public static final String ERROR_OFFLINE = "Check the network connection.";

    //DIALOGS MESSAGES
    public static final String DIALOG_REMOVE_POST = "Want to remove this post?";
    public static final String DIALOG_CLOSE_COMMENTS = "Want to close comments for this post?";
    public static final String DIALOG_SEND_REMINDER = "Want to send a reminder for this post?";
    public static final String DIALOG_EXIT_GROUP = "Want to exit from this group?";
    public static final String DIALOG_DELETE_GROUP = "Want to delete this group?";
    public static final String DIALOG_EDIT_GROUPNAME = "Want to edit this group name?";
    public static final String RENAME_GROUP = "Edit group name";

    //SHARE MESSAGE
    public static final String SHARE_MESSAGE_1 = "Hi!  Join ";
    /**
     * SHARE_MESSAGE_1, 2, 2a, 3 and 4 are fragments rather than whole messages. 1 and 2 end with a
     * space and 2a ends after "My group code:", which leaves slots for values to be appended
     * between the pieces.
     */
    public static final String SHARE_MESSAGE_2 = ", the group that ";
    public static final String SHARE_MESSAGE_2a = "I manage on StudyNest App. Use the code below to join my group.\n\nMy group code:  ";
    public static final String SHARE_MESSAGE_3 = "\n\nThanks.\n";
    public static final String SHARE_MESSAGE_4 = "\n\nDownload StudyNest mobile app from playstore.\n";

    //NOTIFICATION ID
    public static final int MSG_NOTIFICATION_ID = 0;
    public static final int GROUP_NOTIFICATION_ID = 2;

    //FONTS
    public static final String FONT_OPENSANS_REGULAR = "fonts/OpenSans-Regular.ttf";
    public static final String FONT_OPENSANS_SEMI_BOLD = "fonts/OpenSans-Semibold.ttf";
    public static final String FONT_OPENSANS_BOLD = "fonts/OpenSans-Bold.ttf";

    /**
     * These are complete share texts, unlike the SHARE_MESSAGE fragments; SHARE_POST_WITH_RESPONSE
     * tells the reader an Excel sheet is attached, so it only reads correctly when a file
     * accompanies it.
     */
    public static final String SHARE_POST="Hi!\nI am sharing a post from my StudyNest Group.\nDownload the StudyNest app\nhttps://play.google.com/store/apps/details?id=com.example.studynest";
    public static final String SHARE_POST_WITH_RESPONSE="Hi!\nI am sharing a post from my StudyNest Group. Detailed report of the post is here. Please find the attached Excel sheet to check the responses for the post.\n\nDownload the StudyNest app\nhttps://play.google.com/store/apps/details?id=com.example.studynest";

}

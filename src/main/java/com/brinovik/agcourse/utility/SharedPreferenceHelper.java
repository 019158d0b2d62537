/*
 * Reads and writes the app's local settings in one private SharedPreferences file: session tokens,
 * stored credentials, user identity, service keys, flags, feedback ids, sync times and user stats.
 * Every write goes through one of the private put or remove helpers, which opens an editor and
 * calls apply, so the next getter sees the value at once while the disk write finishes in the
 * background. Each getter supplies its own default for an absent key. Callers must therefore know
 * which value means unset: NO_PREF for identity strings, an empty string for service keys, and 0,
 * -1, false or true elsewhere.
 */
package com.brinovik.agcourse.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class SharedPreferenceHelper {
    /**
     * Every instance opens this same file name; renaming it would leave values saved under the old
     * name unread.
     */
    private static final String PREF_FILE = "agcourse_prefs";
    /**
     * Returned by string getters when a key is absent, so callers can tell "never stored or
     * removed" apart from a stored value.
     */
    private static final String NO_PREF = "NO_PREF";

    private final SharedPreferences sharedPreferences;

    public SharedPreferenceHelper(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Each call commits its own editor, so two setters in a row are two separate apply calls, not
     * one atomic change.
     */
    private void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    private void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    private void putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    private void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    /**
     * Removes every key at once. Afterwards tokens read as NO_PREF, isAppLaunchedFirstTime reads
     * true again, and the selected class reads -1.
     */
    public void clearpreference() {
        sharedPreferences.edit().clear().apply();
    }

    public String get_AGC_TOKEN() {
        return sharedPreferences.getString("AGC_TOKEN", NO_PREF);
    }

    public void set_AGC_TOKEN(String agcToken) {
        putString("AGC_TOKEN", agcToken);
    }

    /**
     * After removal, get_AGC_TOKEN returns NO_PREF.
     */
    public void removeAgcToken() {
        remove("AGC_TOKEN");
    }

    public String get_WEB_TOKEN() {
        return sharedPreferences.getString("WEB_TOKEN", NO_PREF);
    }

    public void set_WEB_TOKEN(String webToken) {
        putString("WEB_TOKEN", webToken);
    }

    /**
     * Writes "EXPIRED" instead of removing the key, so get_WEB_TOKEN then returns "EXPIRED", not
     * NO_PREF, and callers can tell an expired token from a missing one.
     */
    public void resetWebToken() {
        putString("WEB_TOKEN", "EXPIRED");
    }

    public String get_USER_EMAIL() {
        return sharedPreferences.getString("USER_EMAIL", NO_PREF);
    }

    public void set_USER_EMAIL(String email) {
        putString("USER_EMAIL", email);
    }

    public void removeStudentEmail() {
        remove("USER_EMAIL");
    }

    public String get_WEB_PASSWORD() {
        return sharedPreferences.getString("WEB_PASSWORD", NO_PREF);
    }

    public void set_WEB_PASSWORD(String password) {
        putString("WEB_PASSWORD", password);
    }

    public void removeStudentPassword() {
        remove("WEB_PASSWORD");
    }

    public String get_USER_NAME() {
        return sharedPreferences.getString("USER_NAME", NO_PREF);
    }

    public void set_USER_NAME(String name) {
        putString("USER_NAME", name);
    }

    /**
     * 0 when no id has been stored.
     */
    public int get_USER_ID() {
        return sharedPreferences.getInt("USER_ID", 0);
    }

    public void set_USER_ID(int userId) {
        putInt("USER_ID", userId);
    }

    /**
     * Defaults to true, so a fresh install, or any state after clearpreference, reads as a first
     * launch until the flag is set false.
     */
    public boolean isAppLaunchedFirstTime() {
        return sharedPreferences.getBoolean("IS_APP_LAUNCHED_FIRST_TIME", true);
    }

    public void setIsAppLaunchedFirstTime(boolean value) {
        putBoolean("IS_APP_LAUNCHED_FIRST_TIME", value);
    }

    public boolean isStoragePermissionAlreadyAsked() {
        return sharedPreferences.getBoolean("IS_STORAGE_PERMISSION_ALREADY_ASKED", false);
    }

    public void setIsStoragePermissionAlreadyAsked(boolean value) {
        putBoolean("IS_STORAGE_PERMISSION_ALREADY_ASKED", value);
    }

    // Keys are tested with Common.isNonEmpty by their callers, so an unset key reads as "".
    public String get_YOUTUBE_KEY() {
        return sharedPreferences.getString("YOUTUBE_KEY", "");
    }

    public void set_YOUTUBE_KEY(String key) {
        putString("YOUTUBE_KEY", key);
    }

    public String get_AWS_ACCESS_KEY() {
        return sharedPreferences.getString("AWS_ACCESS_KEY", "");
    }

    public void set_AWS_ACCESS_KEY(String key) {
        putString("AWS_ACCESS_KEY", key);
    }

    public String get_AWS_SECRET_KEY() {
        return sharedPreferences.getString("AWS_SECRET_KEY", "");
    }

    public void set_AWS_SECRET_KEY(String key) {
        putString("AWS_SECRET_KEY", key);
    }

    /**
     * Defaults to false when never set or after clearpreference.
     */
    public boolean get_IS_FROM_HOME() {
        return sharedPreferences.getBoolean("IS_FROM_HOME", false);
    }

    public void set_IS_FROM_HOME(boolean value) {
        putBoolean("IS_FROM_HOME", value);
    }

    public boolean get_IS_OFFLINE_SYNC_IN_PROGRESS() {
        return sharedPreferences.getBoolean("IS_OFFLINE_SYNC_IN_PROGRESS", false);
    }

    public void set_IS_OFFLINE_SYNC_IN_PROGRESS(boolean value) {
        putBoolean("IS_OFFLINE_SYNC_IN_PROGRESS", value);
    }

    /**
     * A missing key gives Gson a null string, so this returns null rather than an empty array when
     * nothing was stored.
     */
    public String[] get_USER_ANS_STATUS() {
        return new Gson().fromJson(sharedPreferences.getString("USER_ANS_STATUS", null), String[].class);
    }

    /**
     * The array is saved as its Gson JSON text, so the order of statuses is kept.
     */
    public void set_USER_ANS_STATUS(String[] ansStatus) {
        putString("USER_ANS_STATUS", new Gson().toJson(ansStatus));
    }

    /**
     * Unlike set_USER_ANS_STATUS, a null array deletes the key; the next badge recompute then
     * finds nothing and stores 0.
     */
    public void set_VIEW_STATUS(Boolean[] viewStatus) {
        if (viewStatus == null) {
            remove("VIEW_STATUS");
        } else {
            putString("VIEW_STATUS", new Gson().toJson(viewStatus));
        }
    }

    // Badge count = number of items not yet viewed
    public void set_BADGE_COUNT_FROM_VIEW_STATUS() {
        // Reads the stored JSON; an absent key gives a null array, which leaves count at 0.
        Boolean[] viewStatus = new Gson().fromJson(sharedPreferences.getString("VIEW_STATUS", null), Boolean[].class);
        int count = 0;
        if (viewStatus != null) {
            for (Boolean viewed : viewStatus) {
                // Unboxes each element, so every stored entry must be non-null. For example,
                // [true, false, false] counts 2.
                if (!viewed) {
                    count++;
                }
            }
        }
        // The count is saved separately, so get_BADGE_COUNT reflects the last recompute, not later
        // changes to VIEW_STATUS.
        set_BADGE_COUNT(count);
    }

    public void set_BADGE_COUNT(int count) {
        putInt("BADGE_COUNT", count);
    }

    public int get_BADGE_COUNT() {
        return sharedPreferences.getInt("BADGE_COUNT", 0);
    }

    public void set_CURR_PAGE_ID(int pageId) {
        putInt("CURR_PAGE_ID", pageId);
    }

    /**
     * Each pending feedback id reads 0 when unset.
     */
    public int get_PENDING_FEEDBACK_FREE_LESSONID() {
        return sharedPreferences.getInt("PENDING_FEEDBACK_FREE_LESSONID", 0);
    }

    public void set_PENDING_FEEDBACK_FREE_LESSONID(int lessonId) {
        putInt("PENDING_FEEDBACK_FREE_LESSONID", lessonId);
    }

    public int get_PENDING_FEEDBACK_COURSEID() {
        return sharedPreferences.getInt("PENDING_FEEDBACK_COURSEID", 0);
    }

    public void set_PENDING_FEEDBACK_COURSEID(int courseId) {
        putInt("PENDING_FEEDBACK_COURSEID", courseId);
    }

    public int get_PENDING_FEEDBACK_LESSONID() {
        return sharedPreferences.getInt("PENDING_FEEDBACK_LESSONID", 0);
    }

    public void set_PENDING_FEEDBACK_LESSONID(int lessonId) {
        putInt("PENDING_FEEDBACK_LESSONID", lessonId);
    }

    public int get_PENDING_FEEDBACK_FORMID() {
        return sharedPreferences.getInt("PENDING_FEEDBACK_FORMID", 0);
    }

    public void set_PENDING_FEEDBACK_FORMID(int formId) {
        putInt("PENDING_FEEDBACK_FORMID", formId);
    }

    /**
     * Device and sync times are stored as longs and read as 0 until first set.
     */
    public long get_MY_LESSONS_LAST_STORED_DEVICE_TIME() {
        return sharedPreferences.getLong("MY_LESSONS_LAST_STORED_DEVICE_TIME", 0);
    }

    public void set_MY_LESSONS_LAST_STORED_DEVICE_TIME(long time) {
        putLong("MY_LESSONS_LAST_STORED_DEVICE_TIME", time);
    }

    public long get_MY_LESSONS_LAST_SYNC_TIME() {
        return sharedPreferences.getLong("MY_LESSONS_LAST_SYNC_TIME", 0);
    }

    public void set_MY_LESSONS_LAST_SYNC_TIME(long time) {
        putLong("MY_LESSONS_LAST_SYNC_TIME", time);
    }

    /**
     * Defaults to -1, which keeps "no class chosen" distinct from a class code of 0.
     */
    public int get_MY_MODULES_SELECTED_CLASS() {
        return sharedPreferences.getInt("MY_MODULES_SELECTED_CLASS", -1);
    }

    public void set_MY_MODULES_SELECTED_CLASS(int classCode) {
        putInt("MY_MODULES_SELECTED_CLASS", classCode);
    }

    /**
     * Stored with putInt, unlike the lesson times, so this key must keep using the int accessors;
     * reading it with getLong would throw ClassCastException.
     */
    public int get_MY_MODULES_LAST_SYNC_TIME() {
        return sharedPreferences.getInt("MY_MODULES_LAST_SYNC_TIME", 0);
    }

    public void set_MY_MODULES_LAST_SYNC_TIME(int time) {
        putInt("MY_MODULES_LAST_SYNC_TIME", time);
    }

    /**
     * Stats are longs that default to 0, so a user with no stored stats shows zero coins and zero
     * attempts.
     */
    public long get_USER_STAT_TOTAL_COINS() {
        return sharedPreferences.getLong("USER_STAT_TOTAL_COINS", 0);
    }

    public void set_USER_STAT_TOTAL_COINS(long coins) {
        putLong("USER_STAT_TOTAL_COINS", coins);
    }

    public long get_USER_STAT_TOTAL_LESSON_COINS() {
        return sharedPreferences.getLong("USER_STAT_TOTAL_LESSON_COINS", 0);
    }

    public void set_USER_STAT_TOTAL_LESSON_COINS(long coins) {
        putLong("USER_STAT_TOTAL_LESSON_COINS", coins);
    }

    public long get_USER_STAT_TOTAL_ATTEMPTS() {
        return sharedPreferences.getLong("USER_STAT_TOTAL_ATTEMPTS", 0);
    }

    public void set_USER_STAT_TOTAL_ATTEMPTS(long attempts) {
        putLong("USER_STAT_TOTAL_ATTEMPTS", attempts);
    }

    public long get_USER_STAT_TOTAL_LESSON_ATTEMPTS() {
        return sharedPreferences.getLong("USER_STAT_TOTAL_LESSON_ATTEMPTS", 0);
    }

    public void set_USER_STAT_TOTAL_LESSON_ATTEMPTS(long attempts) {
        putLong("USER_STAT_TOTAL_LESSON_ATTEMPTS", attempts);
    }
}

/*
 * Static wrappers that let group code call the shared Common helpers without depending on them
 * directly, plus a few date, expiry and file-deletion utilities of its own. The deletion helpers
 * walk a directory tree depth first, so children are handled before their parent.
 */
package com.brinovik.group.general;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.format.DateFormat;
import android.widget.EditText;
import android.widget.TextView;

import com.brinovik.agcourse.general.Common;

import java.io.File;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.Locale;

/**
 * Static helpers shared by the group, lesson and module screens.
 */
public class GroupCommon {

    /**
     * Passes straight through to Common, and the other one-line wrappers here work the same way.
     */
    public static void putDebugLog(String debug) {
        Common.putDebugLog(debug);
    }

    public static void showToast(Context context, String message) {
        Common.showToast(context, message);
    }

    public static void showError(Context context, String errorString) {
        Common.showError(context, errorString);
    }

    public static void setFontStyle(String path, AssetManager assetManager, TextView... textViews) {
        Common.setFontStyle(path, assetManager, textViews);
    }

    public static void hideKeyBoardFromEditText(EditText editText, Context context) {
        Common.hideKeyBoardFromEditText(editText, context);
    }

    public static void setFocus(Context context, boolean isFocus, EditText... editTextViews) {
        Common.setFocus(context, isFocus, editTextViews);
    }

    public static void loadLogin(Context context) {
        Common.loadLogin(context);
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    public static void finishActivity(Context context) {
        ((Activity) context).finish();
    }

    public static String getDate(long milliSeconds) {
        // An English locale keeps month names such as "Jan" the same on every device, while the
        // calendar still uses the device time zone.
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(milliSeconds);
        return DateFormat.format("dd MMM yyyy", calendar).toString();
    }

    // Time left until expiry (epoch seconds), or "" once it has passed
    public static String getRemainingTimeString(int expiryTime) {
        // Integer arithmetic: 5400 seconds left gives "Expires in 1 hours." and 30 seconds gives
        // max(1, 0), so it reads "Expires in 1 minutes."
        long seconds = expiryTime - System.currentTimeMillis() / 1000;
        if (seconds <= 0) {
            return "";
        }
        return seconds >= 3600 ? "Expires in " + seconds / 3600 + " hours." : "Expires in " + Math.max(1, seconds / 60) + " minutes.";
    }

    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }
        // Runs after the children are removed, because File.delete fails on a directory that is
        // not empty.
        fileOrDirectory.delete();
    }

    // Deletes everything but the downloaded videos, so an updated lesson pack keeps them
    public static void deleteRecursiveNonVideoFiles(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursiveNonVideoFiles(child);
            }
        }
        // The type is guessed from the extension alone, so directories usually give null and are
        // removed, unless they still hold a video and the delete fails.
        String type = URLConnection.guessContentTypeFromName(fileOrDirectory.getName());
        if (type == null || !type.startsWith("video/")) {
            fileOrDirectory.delete();
        }
    }
}

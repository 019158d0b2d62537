/*
 * Gathers the app's shared static helpers: date and time formatting, toasts and dialogs, intents
 * for the browser, dialer, SMS, email, sharing and video players, Picasso image loading that tries
 * the cache before the network, keyboard and focus control, small validators, and file and bitmap
 * utilities. The class has no fields, so state is shared only through SharedPreferenceHelper,
 * DatabaseHelper, Picasso's cache and files under the external .AGCourses folder or app-private
 * storage. Several helpers cast their Context to Activity, so callers must pass an Activity
 * wherever those helpers are used. Network work happens in callGetKeys, whose Retrofit callback
 * saves keys to preferences. startYouTubeActivity and startYouTubeTimeFrameActivity read those
 * keys back, and they call callGetKeys themselves when the key is missing.
 */
package com.brinovik.agcourse.general;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Browser;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.ImageProxy;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.brinovik.agcourse.AGCourseApp;
import com.brinovik.agcourse.LoginActivity;
import com.brinovik.agcourse.R;
import com.brinovik.agcourse.YouTubeVideo;
import com.brinovik.agcourse.YouTubeVideoTimeFrame;
import com.brinovik.agcourse.database.DatabaseHelper;
import com.brinovik.agcourse.model.ActionURL;
import com.brinovik.agcourse.model.ContentElement;
import com.brinovik.agcourse.model.GCM_table;
import com.brinovik.agcourse.model.GetKeysAPIResponse;
import com.brinovik.agcourse.model.MessageString;
import com.brinovik.agcourse.model.QuestionMainNewFormat;
import com.brinovik.agcourse.model.ReportAnIssue;
import com.brinovik.agcourse.profile.WebviewActivity;
import com.brinovik.agcourse.services.UploadService;
import com.brinovik.agcourse.utility.PhotoManager;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.group.services.NetworkConnectionDetector;
import com.brinovik.lesson.feedback.FeedbackActivity;
import com.brinovik.lesson.general.LessonCommon;
import com.brinovik.lesson.lessonmodel.Lesson;
import com.brinovik.lesson.localstorage.LessonDatabaseManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds only static methods and declares no fields, so each call works only from its arguments and
 * the stores it reaches through them.
 */
public class Common{
    /**
     * Formats epoch milliseconds with any SimpleDateFormat pattern in the default locale and time
     * zone, e.g. showAdGcmDialog passes seconds times 1000 with "MMM dd, yyyy". A new formatter
     * per call avoids sharing a SimpleDateFormat, which is not thread-safe, between threads.
     */
    public static String longToDateString(long millis, String pattern) {
        Date date = new Date(millis);
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(date);
    }
    public static String getDate(long milliSeconds) {

        // Format the given time in the English locale.
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(milliSeconds);
        // The newline in the pattern splits the result into two lines, the zero-padded day first
        // and the short month name second, e.g. "05\nMar"; the time zone is the device default
        // because only the locale is given.
        return DateFormat.format("dd\nMMM", calendar).toString();
    }
    public static String getTime(long milliSeconds) {

        // Format the given time in the English locale.
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(milliSeconds);
        // 24-hour clock with zero-padded fields, e.g. a time of 2:07 pm gives "14:07"; the
        // device's default time zone applies.
        return DateFormat.format("HH:mm", calendar).toString();
    }
    /**
     * Shows a long toast. A BadTokenException thrown while showing is recorded to Crashlytics
     * instead of propagating, while any other exception still reaches the caller.
     */
    public static void showInternetError(Context context) {
        try{
                 Toast.makeText(context, "Please connect to the internet", Toast.LENGTH_LONG).show();
        }catch (WindowManager.BadTokenException badTokenException){
            FirebaseCrashlytics.getInstance().recordException(badTokenException);
        }
    }
    public static void showToast(Context context, String string) {
       
            // Shows nothing unless the context is an Activity, so calls made with an application
            // or service context are dropped silently, including those from image-load callbacks
            // further down.
            if (context instanceof Activity) {
                try{
                    Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
                } catch (WindowManager.BadTokenException badTokenException) {
                    FirebaseCrashlytics.getInstance().recordException(badTokenException);
                }

            }
        
    }
    /**
     * Clears preferences first, then every database table, then the hidden .AGCourses folder on
     * external storage. A failure while deleting files is only recorded and does not undo the two
     * clears before it. callGetKeys uses this on a token-mismatch status.
     */
    public static void clearLocalData(DatabaseHelper databaseHelper, SharedPreferenceHelper sharedPreferenceHelper) {
        sharedPreferenceHelper.clearpreference();
        databaseHelper.clearalldb();
        try {
            // EXTERNAL_STORAGE_DIRECTORY is joined to the folder name with no separator added, so
            // it has to end with a slash for this path to name the intended folder.
            GroupCommon.deleteRecursive(new File(Constants.EXTERNAL_STORAGE_DIRECTORY + ".AGCourses"));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
    /**
     * Opens the URL with ACTION_VIEW. The token is attached as a "Token" request header through
     * Browser.EXTRA_HEADERS only when it is non-blank and isAppHost accepts the URL's host, so
     * links to other sites open without it.
     */
    public static void startBrowserIntent(Context context, String url, String token) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        // A URL with no host, such as a relative path or a mailto link, parses to a null host and
        // gets no header.
        if (Common.isNonEmpty(token) && host != null && isAppHost(host)) {
            Bundle headers = new Bundle();
            headers.putString("Token", token);
            i.putExtra(Browser.EXTRA_HEADERS, headers);
        }
        // startActivity throws ActivityNotFoundException when no installed app handles ACTION_VIEW
        // for this URL; nothing here catches it.
        context.startActivity(i);
    }
    /**
     * Drops everything up to and including the first dot of the content server's host to get a
     * base domain, then accepts that domain or any subdomain of it, case-insensitively. Example: a
     * server host a.b.c gives b.c, so b.c and x.b.c match, while xb.c does not because the suffix
     * test needs the leading dot.
     */
    private static boolean isAppHost(String host) {
        String appHost = Uri.parse(Constants.serverUrl("https://learn.learnhub.example/mobileapp_content/")).getHost();
        if (appHost == null) return false;
        // If the server host has no dot, indexOf returns -1, the start index becomes 0, and the
        // whole host is used as the base domain.
        String baseDomain = appHost.substring(appHost.indexOf('.') + 1).toLowerCase(Locale.ROOT);
        String lowerHost = host.toLowerCase(Locale.ROOT);
        return lowerHost.equals(baseDomain) || lowerHost.endsWith("." + baseDomain);
    }
    /**
     * Does nothing when actionURL is null or its toString is empty. When the action asks for a web
     * view, it opens WebviewActivity with the url and a sendAppToken flag and does not use the
     * token argument. Otherwise it defers to startBrowserIntent, which attaches the token only for
     * the app's own hosts.
     */
    public static void startIntentForActionURL(Context context, ActionURL actionURL, String token){
        putDebugLog("startIntentForActionURL called..");
        if(isNotNullOrEmpty(actionURL)){
            if(actionURL.getUseWebview()){
                Intent promoIntent = new Intent(context, WebviewActivity.class);
                // NEW_TASK lets this launch work from a non-Activity context such as the
                // application context.
                promoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                promoIntent.putExtra("url",actionURL.getUrl());
                promoIntent.putExtra("sendAppToken",true);
                context.startActivity(promoIntent);

            }
            else {
                startBrowserIntent(context, actionURL.getUrl(), token);
            }
        }

    }public static void startBrowserBuyIntent(Context context, String url, String token){
        // Works like startBrowserIntent but also sends an action_buy header set to "1". The host
        // check covers both headers, so a URL outside the app's domain opens with no extra headers
        // at all.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (Common.isNonEmpty(token) && host != null && isAppHost(host)){
            Bundle headers = new Bundle();
            headers.putString("Token", token);
            headers.putString("action_buy", "1");
            i.putExtra(Browser.EXTRA_HEADERS, headers);
        }
        context.startActivity(i);

    }
    /**
     * Gives the same listener instance to every view passed in; an empty argument list does
     * nothing, and a null element throws NullPointerException partway through.
     */
    public static void setOnClickListener(OnClickListener onClickListener, View...views){
        for(View view : views) {
            view.setOnClickListener(onClickListener);
        }
    }
    /**
     * Same pattern for touch listeners; views earlier in the list keep the listener if a later
     * null element throws.
     */
    public static void setOnTouchListener(OnTouchListener onTouchListener, View...views){
        for(View view : views) {
            view.setOnTouchListener(onTouchListener);
        }
    }
    /**
     * Loads the typeface once and shares it across every view; createFromAsset throws a
     * RuntimeException if the asset path does not exist.
     */
    public static void setFontStyle(String path, AssetManager assetManager, TextView ... textViews){
        Typeface typeface = Typeface.createFromAsset(assetManager, path);

        for (TextView textView : textViews){
            textView.setTypeface(typeface);
        }
    }
    /**
     * The context is cast to Activity. The keyboard is hidden using the given EditText's window
     * token, but only while some view in the activity holds focus.
     */
    public static void hideKeyBoardFromEditText(EditText editText, Context context) {
        if(((Activity) context).getCurrentFocus()!=null){
            InputMethodManager imm = (InputMethodManager)  context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm!=null)
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
    /**
     * Uses the token of the currently focused view, so no view argument is needed; with nothing
     * focused it does nothing.
     */
    public static void hideKeyboard(Context context) {
        View view = ((Activity) context).getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if(imm!=null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * toggleSoftInputFromWindow flips the keyboard state, so calling this while the keyboard is
     * already visible hides it.
     */
    public static void showSoftInputKeyboard(Context context, EditText editText){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm!=null)
            imm.toggleSoftInputFromWindow(editText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    }
    /**
     * Ends with a slash so callers can append file names directly, as shareTextAndImage and
     * takeScreenshot do.
     */
    public static String getDirectoryPath(){
        return Environment.getExternalStorageDirectory()
                + "/.AGCourses/";

    }
    /**
     * Gives the current moment as zero-padded date and 24-hour time with seconds in the default
     * time zone; any exception is printed and an empty string is returned.
     */
    public static String getCurrentTimeStamp() {
        try {

            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            Date now = new Date();
            String strDate = dateFormat.format(now);
            return strDate;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
    public static void copyToClipboard(Context context, String copyTEXT){
        // The clip carries the label "text"; the clipboard service is used without a null check.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", copyTEXT);
        clipboard.setPrimaryClip(clip);

    }
    /**
     * True only when an active network exists and reports itself connected. The answer is a
     * snapshot and can change right after this returns.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
    /**
     * The OK listener is empty, so the button only closes the dialog. On Lollipop and newer the
     * platform Material dialog theme without an action bar is applied. The context must be able to
     * host a window, normally an Activity.
     */
    public static void showError(Context context, String errorString){
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        };
        AlertDialog.Builder builder ;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_NoActionBar);
        } else {
            builder = new AlertDialog.Builder(context);
        }
        builder.setMessage(errorString).setPositiveButton("OK",dialogClickListener).show();
    }
    /**
     * setCancelable(false) blocks closing the dialog with back or an outside tap, so OK is the
     * only way out, and it finishes the activity. The context is cast to Activity in both places.
     */
    public static void showErrorAndExitPage(  final Context context, String errorString) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(which==DialogInterface.BUTTON_POSITIVE){
                    ((Activity)context).finish();
                }
            }
        };
        // Skips the dialog while the activity is finishing, since a dialog on a window being torn
        // down can throw BadTokenException; that exception is also caught and logged below.
        if (!((Activity) context).isFinishing())
        {
            try {
                AlertDialog.Builder builder ;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_NoActionBar);
                } else {
                    builder = new AlertDialog.Builder(context);
                }
                builder.setCancelable(false);
                builder.setMessage(errorString).setPositiveButton("OK",dialogClickListener).show();
            } catch (WindowManager.BadTokenException e) {
                putDebugLog("BadTokenException: "+e.toString());
            }
        }

    }
    /**
     * Builds a dialog from info_dialog; setTextView hides the title or message view when its text
     * is blank.
     */
    public static void showInfoDialog(final Context context, String title, String message, String positiveBtn){

        View dialogView = LayoutInflater.from(context).inflate(R.layout.info_dialog, null);
        TextView dialogTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView dialogMsg= (TextView) dialogView.findViewById(R.id.message);
        setTextView(dialogTitle, title);
        setTextView(dialogMsg, message);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf",context.getAssets(), dialogTitle);
        GroupCommon.setFontStyle("fonts/OpenSans-Regular.ttf",context.getAssets(), dialogMsg);
        builder.setView(dialogView);
        builder.setPositiveButton(positiveBtn, null);
        final android.app.AlertDialog alertDialog = builder.create();
        // The button is styled after show() because getButton returns null until the dialog has
        // been shown.
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX ,context.getResources().getDimension(R.dimen.fsize7_5));
        GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf", context.getAssets(), alertDialog.getButton(DialogInterface.BUTTON_POSITIVE));

    }
    /**
     * Opens the dialer rather than placing a call, with +91 prefixed, e.g. 9876543210 becomes
     * tel:+919876543210; a null Long is written into the URI as the text null.
     */
    public static void contactUS(Context context, Long mobile_number){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:+91"+mobile_number));
        context.startActivity(intent);
    }
    /**
     * Prefills the message through the sms_body extra; unlike contactUS, no country code is
     * prepended.
     */
    public static void startSmsIntent(Context context, Long mobile_number, String message){
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setData(Uri.parse("sms:"+mobile_number));
        sendIntent.putExtra("sms_body", message);
        context.startActivity(sendIntent);
    }
    // Send an email
    public static void                                                                                                          startEmailIntent(Context context, String email,String subject, String text) {
        // ACTION_SENDTO with a mailto URI limits the chooser to email apps. Concatenating with an
        // empty string turns each argument into a String, so a null becomes the text "null".
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto",email, null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, ""+subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, "" + text);
        context.startActivity(Intent.createChooser(emailIntent, "Send Email"));
    }
    /**
     * Sets focusability, touch focus and clickability together, all on or all off, for every field
     * passed in.
     */
    public static void setFocus(Context context, boolean isFocus, EditText... editTextViews){
        if(isFocus){
            for(EditText editText : editTextViews) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.setClickable(true);

            }
        }else {
            for(EditText editText : editTextViews) {
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                editText.setClickable(false);
            }
        }
    }
    /**
     * Rejects a name that contains a fixed reserved word once all whitespace is removed and
     * letters are lowercased, so added spaces or capitals do not get past the check; a null name
     * throws.
     */
    public static boolean isValidName(String name) {
        return !name.replaceAll("\\s+", "").toLowerCase().contains("learnhub");
    }
    public static boolean isValidEmail(CharSequence email) {
        if(email == null){
            return false;
        }
        // The whole sequence must match Android's EMAIL_ADDRESS pattern, not just a substring of
        // it.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
    public static boolean isValidMobileNumber(String mobile) {
        if (Pattern.matches("[0-9]", mobile))
            return false;
        // Any length from 6 to 13 inclusive passes, e.g. 10 characters pass while 5 or 14 fail; a
        // null argument throws inside Pattern.matches.
        if (mobile.length() < 6 || mobile.length() > 13)
            return false;
        return true;
    }
    public static boolean isNonEmpty(String str){
        // Whitespace-only strings count as empty: null, "" and "   " all return false.
        return (str != null && !str.trim().equals(""));
    }
    /**
     * Works on any object through toString, so a non-null object counts as empty only if its
     * toString is exactly ""; unlike isNonEmpty, whitespace is not trimmed. It serves here as the
     * null check for managers and model objects.
     */
    public static boolean isNotNullOrEmpty(Object object) {
        if (object != null) {
            return !object.toString().equals("");
        }
        return false;
    }
    /**
     * extra_text becomes the subject and string the body; the chooser lets the user pick any app
     * that accepts plain text.
     */
    public static void shareText(Context context, String string, String extra_text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, extra_text);
        intent.putExtra(Intent.EXTRA_TEXT, string);
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }
    /**
     * Leaves the view's current text unchanged when the string is blank. On Android N and newer,
     * legacy mode is requested explicitly, which matches what the older single-argument call did.
     */
    public static void setHtmlString(TextView textView, String string){
        if(Common.isNonEmpty(string)){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView.setText(Html.fromHtml(string.trim(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                textView.setText(Html.fromHtml(string.trim()));
            }
        }
    }
    /**
     * Loads in two passes. The first uses NetworkPolicy.OFFLINE, so only Picasso's disk cache can
     * satisfy it, and shows the placeholder meanwhile. If that fails, onError reloads with the
     * network allowed and the same drawable as the error image. If that also fails, the view's
     * click listener is cleared.
     */
    public static void displayimage(final Context context, final String imagepath, final ImageView imageView, final int drawable) {
        putDebugLog("Imagepath: " + imagepath);
        Picasso.with(context)
                .load(imagepath)
                .placeholder(drawable)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        Picasso.with(context)
                                .load(imagepath)
                                .error(drawable)
                                .into(imageView, new Callback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError() {
                                        imageView.setOnClickListener(null);
                                        Log.v("Picasso", "Could not fetch image");
                                    }
                                });

                    }
                });
    }public static void displayProfileImage(final Context context, final String imagepath, final ImageView imageView, final int drawable) {
        // Same cache-first and then network sequence as displayimage, except that a final failure
        // keeps the view's click listener and is only logged.
        putDebugLog("Imagepath: " + imagepath);
        Picasso.with(context)
                .load(imagepath)
                .placeholder(drawable)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        Picasso.with(context)
                                .load(imagepath)
                                .error(drawable)
                                .into(imageView, new Callback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError() {
                                        Log.v("Picasso", "Could not fetch image");
                                    }
                                });

                    }
                });
    }public static void displayLocalFile(final Context context, final String filepath, final ImageView imageView, final boolean showToast) {
        // Loads a local file in the same two attempts. The second attempt adds load_image_error as
        // the error image. If it fails too, the click listener is cleared and, when showToast is
        // set, a toast is shown, which appears only for Activity contexts.
        putDebugLog("filepath: " + filepath);
        Picasso.with(context)
                .load(new File(filepath))
                .placeholder(R.mipmap.loader)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                    }
                    @Override
                    public void onError() {
                        putDebugLog("error: filepath " + filepath);

                        Picasso.with(context)
                                .load(new File(filepath))
                                .placeholder(R.mipmap.loader)
                                .error(R.mipmap.load_image_error)
                                .into(imageView, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                    }
                                    @Override
                                    public void onError() {
                                        Log.v("Picasso", "Could not fetch image");
                                        imageView.setOnClickListener(null);

                                        if(showToast)
                                        showToast(context, "Error loading image.");

                                    }
                                });

                    }
                });
    }
    public static void displayLocalFileWithoutListener(final Context context, final String filepath, final ImageView imageView, final boolean showToast) {
        // Like displayLocalFile, but a final failure keeps the click listener and uses the loader
        // image as the error state, so the view keeps showing the loader.
        putDebugLog("filepath: " + filepath);
        Picasso.with(context)
                .load(new File(filepath))
                .placeholder(R.mipmap.loader)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                    }
                    @Override
                    public void onError() {
                        putDebugLog("error: filepath " + filepath);

                        Picasso.with(context)
                                .load(new File(filepath))
                                .placeholder(R.mipmap.loader)
                                .error(R.mipmap.loader)
                                .into(imageView, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                    }
                                    @Override
                                    public void onError() {

                                        if(showToast)
                                            showToast(context, "Error loading image.");

                                    }
                                });

                    }
                });
    }
    /**
     * Renders view1, or view1 and view2 together when view2 is given, into a bitmap and saves it
     * as filename.png. It then shares the text and image through a FileProvider URI. The save runs
     * before the URI is built, so the file is already written when the chooser starts.
     */
    public static void shareTextAndImage(Context context, View view1, View view2, String subject, String string, String filename) {
        PhotoManager photoManager = new PhotoManager();
        if(view2!=null)
            photoManager.saveImageToDisk(photoManager.getBitmapFromView(context, view1, view2), filename+".png", Bitmap.CompressFormat.PNG);
        else
            photoManager.saveImageToDisk(photoManager.getBitmapFromView(context, view1), filename+".png", Bitmap.CompressFormat.PNG);
        // getUriForFile throws IllegalArgumentException unless the provider's configured paths
        // cover the folder from getDirectoryPath.
        Uri imageUri = FileProvider.getUriForFile(context,"com.brinovik.agcourse.provider",
                new File(getDirectoryPath() + filename+".png"));
        //share
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_SUBJECT, subject);
        i.putExtra(Intent.EXTRA_TEXT, string);
        i.putExtra(Intent.EXTRA_STREAM, imageUri);
        i.setType("image/*");
        // Without this grant the receiving app could not open the content URI.
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(i, "Share via"));
    }
    public static int getConnectivityStatus(Context context) {
        // Starts as TYPE_NOT_CONNECTED, so no network, or a network of any type other than Wi-Fi
        // or mobile, such as Ethernet, returns that value.
        int status = Constants.TYPE_NOT_CONNECTED;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (null != activeNetwork) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                status = Constants.TYPE_WIFI;

            else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                status = Constants.TYPE_MOBILE;
        }
        return status;
    }public static void loadLogin(Context context) {
        // CLEAR_TASK together with NEW_TASK removes every existing activity in the task, so back
        // cannot return to screens from before login; the caller is also finished when it is an
        // Activity.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if(context instanceof Activity)
        ((Activity)context).finish();
    }
    /**
     * Prefetches one of two image variants: paths that do not start with http are first prefixed
     * with the content server URL, then screen density picks which variant is fetched, falling
     * back to the other when the preferred one is blank.
     */
    public static void call_cacheimage(final Context context, String imagePath, String imagePath2) {
        SharedPreferenceHelper sharedPreferenceHelper = new SharedPreferenceHelper(context);
        // The startsWith test also lets https URLs through unchanged; everything else is treated
        // as relative to the server.
        if (isNonEmpty(imagePath) && !imagePath.startsWith("http")){
            imagePath = Constants.serverUrl("https://learn.learnhub.example/mobileapp_content/")+imagePath;
        }if (isNonEmpty(imagePath2) && !imagePath2.startsWith("http")){
            imagePath2 = Constants.serverUrl("https://learn.learnhub.example/mobileapp_content/")+imagePath2;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // Example: density 1.0 or exactly 1.5 prefers imagePath, while density 2.0 or 3.0 prefers
        // imagePath2.
        if (density <= 1.5) {
            if (isNonEmpty(imagePath)) {
                // hdpi
                cacheimage(context, imagePath);
            } else if (isNonEmpty(imagePath2)) {
                cacheimage(context, imagePath2);
            } else {
                putDebugLog("Image path empty.");
            }
        } else {
            if (isNonEmpty(imagePath2)) {
                //xhdpi & xxhdpi
                cacheimage(context, imagePath2);
            } else if (isNonEmpty(imagePath)) {
                cacheimage(context, imagePath);
            } else {
                putDebugLog("Image path empty.");
            }
        }
    }
    /**
     * fetch downloads into Picasso's cache without a target view, which lets later displayimage
     * calls using NetworkPolicy.OFFLINE find the image there.
     */
    public static void cacheimage(Context context, final String imagepath) {
        putDebugLog("path " + imagepath);
        Picasso.with(context).load(imagepath).fetch(new Callback() {
            @Override
            public void onSuccess() {
                putDebugLog("image fetched" + imagepath);
            }

            @Override
            public void onError() {
                putDebugLog("image not fetched " + imagepath);
            }
        });
    }
    /**
     * Stores one "u" marker per answer slot, e.g. length 3 gives [u, u, u]; length 0 stores an
     * empty array and a negative length throws NegativeArraySizeException.
     */
    public static void initialise_attempt_status_array(int length, SharedPreferenceHelper sharedPreferenceHelper) {
        String set_user_ans_status[] = new String[length];
        for (int ans_idx = 0; ans_idx < length; ans_idx++)
            set_user_ans_status[ans_idx] = "u";

        sharedPreferenceHelper.set_USER_ANS_STATUS(set_user_ans_status);
    }
    /**
     * Sets every view flag to false and then recomputes the launcher badge from those flags. The
     * flags must be stored first, because the -1 call below reads them.
     */
    public static void initialise_view_status_array(int length, SharedPreferenceHelper sharedPreferenceHelper,
                                                    Context context) {
        Boolean set_user_ans_status[] = new Boolean[length];
        for (int ans_idx = 0; ans_idx < length; ans_idx++)
            set_user_ans_status[ans_idx] = false;

        sharedPreferenceHelper.set_VIEW_STATUS(set_user_ans_status);
        update_badgecount(-1, sharedPreferenceHelper, context);
    }
    /**
     * A branch_id of -1 derives the badge count from the stored view-status flags. Any other value
     * goes to set_BADGE_COUNT, and 0 also clears the view-status array first. Whatever count is
     * stored afterwards is pushed to the launcher icon through ShortcutBadger.
     */
    public static void update_badgecount(int branch_id,
                                         SharedPreferenceHelper sharedPreferenceHelper, Context context) {

        if (branch_id == -1) {
            sharedPreferenceHelper.set_BADGE_COUNT_FROM_VIEW_STATUS();
        } else {
            if (branch_id == 0) {
                sharedPreferenceHelper.set_VIEW_STATUS(null);
            }

            sharedPreferenceHelper.set_BADGE_COUNT(branch_id);
        }
        ShortcutBadger.applyCount(context, sharedPreferenceHelper.get_BADGE_COUNT());
    }
    /**
     * Copies each key with its raw value. A value that JSONObject.put rejects, such as NaN or an
     * infinite number, is skipped silently, and the other keys are still copied.
     */
    public static JSONObject convertBundleToJSON(Bundle bundle) {
        JSONObject json = new JSONObject();
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            try {
                json.put(key, bundle.get(key));
            } catch (JSONException e) {
            }
        }
        return json;
    }
    /**
     * Collects every non-blank image URL of a question in a fixed order. The order is: question
     * image and its variant, answer image and variant, question content blocks, solution image and
     * variant, then solution content blocks. Each part is null-checked, so a question missing one
     * part still yields the rest, and duplicate URLs are kept.
     */
    public static ArrayList<String> getImageURLsToCache(QuestionMainNewFormat currentQuestion) {
        ArrayList<String> imageList = new ArrayList<>();
        if (currentQuestion.getQuestionTextNewFormat() != null) {
            imageList = addToImgList(imageList, currentQuestion.getQuestionTextNewFormat().getImage());
            imageList = addToImgList(imageList, currentQuestion.getQuestionTextNewFormat().getXhdpi());

        }
        if (currentQuestion.getAnswerFormat() != null) {
            imageList = addToImgList(imageList, currentQuestion.getAnswerFormat().getImage());
            imageList = addToImgList(imageList, currentQuestion.getAnswerFormat().getXhpi());
        }
        if (currentQuestion.getQuestionTextNewFormat() != null && currentQuestion.getQuestionTextNewFormat().getContent_array() != null) {
            imageList = addContentElementImages(imageList, currentQuestion.getQuestionTextNewFormat().getContent_array());
        }
        if (currentQuestion.getSolutionNewFormat() != null) {
            imageList = addToImgList(imageList, currentQuestion.getSolutionNewFormat().getImage());
            imageList = addToImgList(imageList, currentQuestion.getSolutionNewFormat().getXhpi());
        }
        if (currentQuestion.getSolutionNewFormat() != null) {
            if (currentQuestion.getSolutionNewFormat().getSolution_content_array() != null) {
                imageList = addContentElementImages(imageList, currentQuestion.getSolutionNewFormat().getSolution_content_array());
            }
        }
        putDebugLog("imageList:" + imageList.toString());
        return imageList;
    }

    /**
     * Only content types 2 and 3 add URLs. For type 2 the content string itself is the image URL,
     * and for type 3 the content is a video URL whose thumbnail URL is built from the extracted
     * id. All other types are skipped.
     */
    private static ArrayList<String> addContentElementImages(ArrayList<String> imageList, ArrayList<ContentElement> content_array) {
        for (int i = 0; i < content_array.size(); i++) {
            ContentElement contentElement = content_array.get(i);
            if (contentElement.getContent_type() == 2) {

                // The return value can be ignored because addToImgList changes the list it is
                // given and returns that same list.
                addToImgList(imageList, contentElement.getContent());

            } else if (contentElement.getContent_type() == 3) {

                addToImgList(imageList, Constants.serverUrl("http://img.youtube.com/vi/") + extractYoutubeId(contentElement.getContent()) + "/mqdefault.jpg");
                addToImgList(imageList, Constants.serverUrl("http://img.youtube.com/vi/") + extractYoutubeId(contentElement.getContent()) + "/mqdefault.jpg");


            }
        }
        return imageList;
    }
    /**
     * Needs the YouTube key cached in preferences. With the key and a connection, it starts
     * YouTubeVideo with the video id and key; with the key but no connection, it shows a toast.
     * Without the key it shows an error and calls callGetKeys with type 2 to fetch only that key,
     * so a later tap can succeed.
     */
    public static void startYouTubeActivity(Context context, String videoId) {
        SharedPreferenceHelper sharedPreferenceHelper = new SharedPreferenceHelper(context);
        String youTubeKey = sharedPreferenceHelper.get_YOUTUBE_KEY();
        putDebugLog("youTubeKey:" + youTubeKey);
        if (isNonEmpty(youTubeKey)) {
            if (NetworkConnectionDetector.isConnected(context)) {

                Intent intent = new Intent(context, YouTubeVideo.class);
                intent.putExtra("videoid", videoId);
                intent.putExtra("youtubekey", youTubeKey);
                context.startActivity(intent);

            } else {
                GroupCommon.showToast(context, "Check the network connection.");
            }
        } else {
            showToast(context, "Something went wrong. Please try again.");
            callGetKeys(context, null, null, 2, false);
        }
    }
    /**
     * Same key check as startYouTubeActivity, but it passes the whole content element as JSON and
     * tests connectivity with this class's isConnected instead of NetworkConnectionDetector.
     */
    public static void startYouTubeTimeFrameActivity(Context context, ContentElement contentElement) {
        SharedPreferenceHelper sharedPreferenceHelper = new SharedPreferenceHelper(context);
        String youTubeKey = sharedPreferenceHelper.get_YOUTUBE_KEY();
        if (isNonEmpty(youTubeKey)) {
            if (isConnected(context)) {

                Intent intent = new Intent(context, YouTubeVideoTimeFrame.class);
                intent.putExtra("content", contentElement.toJson());
                intent.putExtra("youtubekey", youTubeKey);
                context.startActivity(intent);

            } else {
                showToast(context, "You are not connected to internet");
            }
        } else {
            showToast(context, "Something went wrong. Please try again.");
            callGetKeys(context, null, null, 2, false);
        }
    }

    /**
     * Returns an id only for URLs starting with http that match one of the listed link forms, and
     * only when group 7 is exactly 11 characters; anything else returns "". Example: a watch link
     * ending in ?v=abcdefghijk&t=5 matches through watch\?, group 7 captures abcdefghijk up to the
     * &, and length 11 passes.
     */
    public static String extractYoutubeId(String url) {
        url = url.trim();
        if(url!=null && url.trim().length()>0 && url.startsWith("http"))
        {
            // Regex to extract youtube video ID from url
            String expression = "^.*((youtu.be" + "\\/)"
                    + "|(v\\/)|(\\/u\\/w\\/)|(embed\\/)|(watch\\?))\\??v?=?([^#\\&\\?]*).*";
            CharSequence input = url;
            // CASE_INSENSITIVE lets forms such as Embed/ or WATCH? match as well.
            Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(input);
            if(matcher.matches())
            {
                String groupIndex7 = matcher.group(7);
                if(groupIndex7!=null && groupIndex7.length()==11)
                    return groupIndex7;
            }
        }
        return "";
    }

    /**
     * Matches links of the form .../video/<id> on the plain or player host and returns an id made
     * of letters, digits, underscore or hyphen. A trailing part starting with & is allowed, but
     * any other suffix, such as a ?query, fails the full match and gives "". Example: a player
     * link ending in /video/12345 returns 12345.
     */
    public static String extractVimeoId(String url) {
        url = url.trim();
        if (url != null && url.trim().length() > 0 && url.startsWith("http")) {
            String expression = "[http|https]+:\\/\\/(?:player\\.|)vimeo\\.com\\/video\\/([a-zA-Z0-9_\\-]+)(&.+)?";
            CharSequence input = url;
            Pattern pattern = Pattern.compile(expression);
            Matcher matcher = pattern.matcher(input);
            if (matcher.matches()) {
                String groupIndex1 = matcher.group(1);
                if (groupIndex1 != null)
                    return groupIndex1;
            }
        }

        return "";
    }
    /**
     * Appends only non-blank URLs and returns the same list object it was given.
     */
    private static ArrayList<String> addToImgList(ArrayList<String> imageList, String imageURL) {
        if (isNonEmpty(imageURL)) {
            imageList.add(imageURL);
        }
        return imageList;
    }

    /**
     * Shows a report dialog that previews the screenshot file. Submit with non-blank text queues a
     * report_issue row, holding the report JSON and the screenshot path, and thanks the user. If
     * online it also starts PostUnsyncdData to send pending data. Cancel deletes the screenshot,
     * and Submit with empty text keeps the dialog open and asks for text.
     */
    public static void showErrorReportDialog(final Context context,final int courseId, final int bundleId, final int bundleType, final int question_id, final File imgFile) {
        final SharedPreferenceHelper sharedPreferenceHelper = new SharedPreferenceHelper(context);
        final Uri uri = Uri.fromFile(imgFile);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_error_report, null);
        final EditText subEditText = (EditText) dialogView.findViewById(R.id.dialogEditText);
        final TextView titleEditText = (TextView) dialogView.findViewById(R.id.report_issue_title);
        final ImageView imageView = (ImageView) dialogView.findViewById(R.id.image);
        imageView.setImageURI(uri);
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        setFontStyle("fonts/OpenSans-Semibold.ttf",context.getAssets(), subEditText );
        setFontStyle("fonts/OpenSans-Bold.ttf",context.getAssets(), titleEditText );
        builder.setView(dialogView);
        // The listener is left null here and attached after show(), because a listener given to
        // the builder always dismisses the dialog, which would close it even when the text is
        // empty.
        builder.setPositiveButton("Submit", null);
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                removeFile(imgFile.getAbsolutePath());
            }
        });
        final android.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
        setFontStyle("fonts/OpenSans-Semibold.ttf",context.getAssets(), alertDialog.getButton(DialogInterface.BUTTON_POSITIVE));
        setFontStyle("fonts/OpenSans-Semibold.ttf",context.getAssets(), alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        Button b = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!subEditText.getText().toString().trim().equals("")) {
                    ReportAnIssue reportAnIssue = new ReportAnIssue();
                    reportAnIssue.setUserId(sharedPreferenceHelper.get_USER_ID());
                    reportAnIssue.setUserReport(subEditText.getText().toString().trim() + "");
                    reportAnIssue.setCourseId(courseId);
                    reportAnIssue.setElementId(bundleId);
                    reportAnIssue.setElementType(bundleType);
                    reportAnIssue.setSlideId(question_id);
                    // Converted to whole seconds, e.g. 1700000000123 ms becomes 1700000000.
                    reportAnIssue.setAppTimestamp(System.currentTimeMillis() / 1000L);
                    // The report is stored before any network attempt, so it stays queued locally
                    // when no connection is available.
                    DatabaseHelper.getInstance(context).add_AG_Sync("report_issue", reportAnIssue.toJson(), imgFile.getAbsolutePath());

                    showError(context, "Thank you for reporting the issue. We will look into it.");
                    if(Common.isConnected(context)){
                        PostUnsyncdData postUnsyncdData = new PostUnsyncdData(context);
                        sharedPreferenceHelper.set_IS_FROM_HOME(true);
                        Common.putDebugLog("checkForUnsyncdAnswers1");
                        postUnsyncdData.checkForUnsyncdAnswers();
                    }

                    // Dismissed only on a successful submit; the screenshot file is kept because
                    // the queued row refers to its path.
                    alertDialog.dismiss();
                } else {
                    Common.showToast(context, "Enter issue text");
                }
            }
        });
    }
    /**
     * Deletes one file or an empty directory. A missing path makes delete return false, which is
     * only logged, and any exception is caught.
     */
    public static void removeFile(String path) {
        try {
            File file = new File(path);
            boolean flag = file.delete();
            putDebugLog("result on deleting file:" + flag);
        } catch (Exception e) {
            putDebugLog("delete file exception");
            e.printStackTrace();
        }
    }
    /**
     * Copies the view's drawing cache into a bitmap and writes it as a quality-100 JPEG in the
     * .screenshot subfolder of getDirectoryPath, named from Date.toString. It returns the File
     * even if writing failed partway, and null if the failure came before the File was created, so
     * callers should check that the file exists.
     */
    public static File takeScreenshot(View view) {
        File file = null;
        Date now = new Date();

        android.text.format.DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);
        try {
            // image naming and path  to include sd card  appending name you choose for file
            File imagesFolder = new File(getDirectoryPath()+".screenshot/");
            if (!imagesFolder.exists()) {
                imagesFolder.mkdirs();
                Log.e("tag", "directory created" + imagesFolder.getPath());
            }
            String mPath = getDirectoryPath() + ".screenshot/" + now + ".jpg";
            // create bitmap screen capture
            putDebugLog("mPath: " + mPath);
            view.setDrawingCacheEnabled(true);
            // createBitmap makes a copy, which is needed because disabling the drawing cache on
            // the next line discards the cached bitmap.
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);

            file =  new File(mPath);
            FileOutputStream outputStream = new FileOutputStream(file);
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Throwable e) {
            // Several error may come out with file handling or OOM
            e.printStackTrace();
        }
        return file;
    }public static void showAdGcmDialog(final Context context, final GCM_table gcm_table) {
        // Shows a stored push message as a dialog. The message JSON supplies HTML text, a date in
        // seconds, an optional image with its own link, and any number of link buttons. The entry
        // is marked shown only when the close icon is tapped, so closing the dialog another way,
        // such as with back, leaves it unmarked.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_gcm_ad, null);
        final ImageView dialog_ad_image = (ImageView) dialogView.findViewById(R.id.dialog_ad_image);
        final TextView dialog_timestamp = (TextView) dialogView.findViewById(R.id.dialog_timestamp);
        final TextView dialog_ad_text = (TextView) dialogView.findViewById(R.id.dialog_ad_text);
        final LinearLayout button_layout = (LinearLayout) dialogView.findViewById(R.id.button_layout);
        final ImageView close_button = (ImageView) dialogView.findViewById(R.id.close_button);
        final MessageString gcmString = MessageString.fromJson(gcm_table.getGcm_message_string());
        if(Common.isNonEmpty(gcmString.getBigMessage())) {
            dialog_ad_text.setText(Html.fromHtml(gcmString.getBigMessage()));
        }
        // The stored date is in seconds, and multiplying by the long literal 1000L keeps the
        // product in long arithmetic, so it cannot overflow an int.
        dialog_timestamp.setText(Common.longToDateString(gcmString.getNotification_date()*1000L,"MMM dd, yyyy"));
        if (Common.isNonEmpty(gcmString.getImage_url())) {
            dialog_ad_image.setVisibility(View.VISIBLE);
            dialog_ad_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(Common.isNonEmpty(gcmString.getImage_link())) {
                        Common.startBrowserIntent(context, gcmString.getImage_link(), new SharedPreferenceHelper(context).get_AGC_TOKEN());
                    }
                }
            });

            // The image path is always prefixed with the server URL here, unlike call_cacheimage,
            // which also accepts absolute http URLs.
            Common.displayimage(context, Constants.serverUrl("https://learn.learnhub.example/mobileapp_content/")+gcmString.getImage_url(), dialog_ad_image, R.drawable.loading);
        } else {
            dialog_ad_image.setVisibility(View.GONE);
        }
        // getAdButtons must not return null; each entry appends one button to button_layout in
        // list order.
        for (int i = 0; i < gcmString.getAdButtons().size(); i++) {
            addEventButton(context, button_layout, gcmString.getAdButtons().get(i).getButtonText(), gcmString.getAdButtons().get(i).getButtonLink());
        }

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        GroupCommon.setFontStyle("fonts/OpenSans-Regular.ttf",context.getAssets(), dialog_timestamp );
        GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf",context.getAssets(), dialog_ad_text);
        builder.setView(dialogView);
        final android.app.AlertDialog dialog = builder.create();
        // Replaces the default dialog window background with transparent, so only the inflated
        // layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marking happens before dismissing, so the row is flagged even if the dialog has
                // already been detached.
                DatabaseHelper.getInstance(context).set_GCM_IS_SHOWN(gcm_table.getGcm_table_id());
                dialog.dismiss();
            }
        });

    }
    /**
     * Inflates dynamic_button and makes it open its link with ACTION_VIEW. The inflated root, not
     * the Button itself, is appended to the layout. A null link or one no app can open shows a
     * toast, because Uri.parse(null) and a missing handler both throw inside the try.
     */
    public static Button addEventButton(final Context context, LinearLayout layout, String text, final String link) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myView = inflater.inflate(R.layout.dynamic_button,null);
        final Button btn = (Button) myView.findViewById(R.id.dynamic_button);
        btn.setText(text);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    context.startActivity(intent);
                }catch (Exception e) {
                    Common.showToast(context, "Link not available");
                }
            }
        });
        btn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so the click listener is not
                // affected.
                return false;
            }
        });
        GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf",context.getAssets(), btn);
        layout.addView(myView);

        return btn;
    }
    /**
     * Classifies the screen by its smallest width in dp, which is the shorter side in pixels
     * divided by density. Example: 1080x1920 px at density 3.0 gives 360 dp and returns 1, while
     * 1200x1920 at 1.5 gives 800 dp and returns 3. Exactly 600 or 720 dp falls into the lower
     * class because the comparisons are strict. The context is cast to Activity.
     */
    public static int getScreeSize(Context context){
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager window = ((Activity)context).getWindowManager();
        window.getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;

        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        float smallestWidth = Math.min(widthDp, heightDp);

        if (smallestWidth > 720) {
            return 3;
            //Device is a 10" tablet
        }
        else if (smallestWidth > 600) {
            //Device is a 7" tablet
            return 2;
        }
        else {
            return 1;
            //Device is likely to be a phone
        }
    }public static void callGetKeys(final Context context, final String filePath, final String awsPath, final int keyType, final boolean isFinish){
        // Fetches keys from the server with the stored token, and keyType selects which keys come
        // back, as listed in the callback. On a 200 status the requested keys are saved. When both
        // paths are given and AWS keys were requested, UploadService is also started for that
        // file. A token-mismatch status wipes local data through clearLocalData, and other
        // statuses are only logged.
        final SharedPreferenceHelper sharedPreferenceHelper = new SharedPreferenceHelper(context);
        if(NetworkConnectionDetector.isConnected(context)) {

            Call<GetKeysAPIResponse> call = AGCourseApp.getRestClient().getRestService().getKeys(sharedPreferenceHelper.get_AGC_TOKEN(), keyType);
            call.enqueue(new retrofit2.Callback<GetKeysAPIResponse>() {
                @Override
                public void onResponse(Call<GetKeysAPIResponse> call, Response<GetKeysAPIResponse> response) {
                    GroupCommon.putDebugLog("Success - sync response sent & received");
                    // A missing body, for instance on an HTTP error, skips all handling without
                    // any message.
                    if (response != null && response.body()!=null) {
                        
                        int status = (int) response.body().getStatus();
                        // Success is judged by the status field inside the body, not by the HTTP
                        // code.
                        if (200 == status) {
                            // key type 0: all keys, 1: AWS keys, 2: YouTube key
                            if(keyType == 0 ||  keyType == 1) {
                                sharedPreferenceHelper.set_AWS_ACCESS_KEY(response.body().getKeys().getAwsKeys().getAccessKey());
                                sharedPreferenceHelper.set_AWS_SECRET_KEY(response.body().getKeys().getAwsKeys().getSecretKey());
                                Common.putDebugLog("AWS keys updated");
                                // The upload starts only after the new AWS keys have been saved
                                // and only when both paths are non-null.
                                if(filePath != null && awsPath!= null){
                                    Intent intent = new Intent(context, UploadService.class);
                                    intent.putExtra("file_path", filePath);
                                    intent.putExtra("aws_path", awsPath);
                                    context.startService(intent);
                                }
                            }if(keyType == 0 ||  keyType == 2) {
                                // This check is separate from the AWS branch, so type 0 runs both
                                // branches and also stores the YouTube key.
                                sharedPreferenceHelper.set_YOUTUBE_KEY(response.body().getKeys().getYouTubeAPIKey());
                            }


                        } else if (Constants.SERVER_RESPONSE_TOKEN_MISMATCH == status) {
                            //Auto Clear Data and logout from logged in previous device
                            clearLocalData(DatabaseHelper.getInstance(context), sharedPreferenceHelper);
                        } else {
                            try {
                                GroupCommon.putDebugLog("Error in getKeys: " + response.body().getStatus());
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }
                    }
                }

                // Failures are only logged and no retry is scheduled; for the YouTube callers, the
                // user has to tap again once the key is needed.
                @Override
                public void onFailure(Call<GetKeysAPIResponse> call, Throwable t) {
                    GroupCommon.putDebugLog("getKeys api failure: " + t.getMessage());
                    Log.e("failure", "" + t.getMessage());
                }
            });

        }else {
            // Offline calls for other key types return silently. For type 2 with isFinish set, the
            // context must be an Activity because it is cast before finish.
            if(keyType == 2) {
                showToast(context, "You are not connected to internet");
                if (isFinish)
                    ((Activity) context).finish();
            }
        }

    }
    /**
     * Registers three high-importance channels with fixed ids, which must match the ids used when
     * notifications are posted. Creating a channel whose id already exists only updates its name
     * and description, so running this at every start is harmless.
     */
    public static void createNotificationChannels(Context context) {
        createChannel(context,"General Notifications", NotificationManager.IMPORTANCE_HIGH,"Display all general notifications","AG_GEN_CHANNEL");
        createChannel(context,"Groups Notifications", NotificationManager.IMPORTANCE_HIGH,"Display all group notifications","AG_GROUPS_CHANNEL");
        createChannel(context,"Courses Notifications", NotificationManager.IMPORTANCE_HIGH,"Display all course related notifications","AG_COURSES_CHANNEL");
    }

    private static void createChannel(@NonNull Context context, CharSequence name, int importance, String description, String channelId) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            // getSystemService(Class) can return null, so the manager is checked before use.
            if(isNotNullOrEmpty(notificationManager))
            notificationManager.createNotificationChannel(channel);
        }
    }   public static void setTextView(TextView textView, String value){
        // Blank values hide the view with GONE so it takes no layout space; otherwise the value is
        // rendered as HTML.
        if(isNonEmpty(value)){
            textView.setVisibility(View.VISIBLE);
            setHtmlString(textView, value);
        }else{
            textView.setVisibility(View.GONE);
        }
    }public static void sendWhatsAppMessage(Context context, String phoneNumber, String message){
        // Opens the chat link with ACTION_VIEW, letting the system route it to a matching app or a
        // browser; a missing handler is caught and only printed.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("http://api.whatsapp.com/send?phone="+phoneNumber+"&text="+message));
            context.startActivity(i);
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Reads the animation-color2.json asset line by line into one string with the line breaks
     * dropped, which JSON parsing tolerates. An IOException returns whatever was read so far,
     * possibly "", and the reader is closed in finally in every case.
     */
    public static String loadJSONFromAsset( Context context)
    {
        String json = "";
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open("animation-color2.json"), "UTF-8"));
            String mLine;
            while ((mLine = bufferedReader.readLine()) != null) {
                json += mLine;
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        finally
        {
            if (bufferedReader != null)
            {
                try
                {
                    bufferedReader.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return json;
    }
    /**
     * Unboxes each element in order, e.g. [3, 1] gives {3, 1}; a null element throws
     * NullPointerException during unboxing.
     */
    public static int[] convertIntegerArrayListToIntArray(ArrayList<Integer> userSelections){
        int [] selectedOption=new int[userSelections.size()];
        if(userSelections!=null){
            for (int i=0;i<userSelections.size();i++){
                selectedOption[i]=userSelections.get(i);
            }
        }
        return selectedOption;
    }public static void checkForFreeLessonPendingFeedback(Context context) {
        // Acts only when preferences hold a pending free-lesson id, with 0 meaning none. Online,
        // it requests the feedback form with the lesson's stored version, and fetches the lesson
        // details when the lesson is not stored locally. Offline, it opens FeedbackActivity if a
        // form is already stored; otherwise it starts the in-app review when the context is an
        // Activity.
        LessonDatabaseManager lessonDatabaseManager = new LessonDatabaseManager(context);
        SharedPreferenceHelper sharedPreferenceHelper = new SharedPreferenceHelper(context);
        int pendingFreeLessonId = sharedPreferenceHelper.get_PENDING_FEEDBACK_FREE_LESSONID();
        if (pendingFreeLessonId != 0) {
            if (NetworkConnectionDetector.isConnected(context)) {
                int lessonVersionNo = 0;
                Lesson lesson = lessonDatabaseManager.getLessonFromDB(pendingFreeLessonId);
                if (isNotNullOrEmpty(lesson)) {
                    lessonVersionNo = lesson.getVersionNo();
                } else {
                    LessonCommon.getLessonDetails(context, pendingFreeLessonId);
                }
                // Runs whether or not the lesson was found, so version 0 is sent when the lesson
                // is not in the local database.
                LessonCommon.callGetFeedbackFormAPI(context, 1, 0, pendingFreeLessonId, lessonVersionNo, false);
            } else {
                if (lessonDatabaseManager.getFeedbackFormForLesson(pendingFreeLessonId) != null) {
                    Intent intent = new Intent(context, FeedbackActivity.class);
                    intent.putExtra("courseid", 0);
                    intent.putExtra("lessonid", pendingFreeLessonId);
                    context.startActivity(intent);
                } else {
                    if(context instanceof Activity)
                        launchPlaystoreReview((Activity) context);
                }
            }
        }

    }
    /**
     * Text longer than maxCharLength is cut and given a clickable " [ ... ]" marker that forwards
     * taps to the listener; text of that length or shorter is shown whole. A null listener makes
     * the marker inert rather than throwing.
     */
    public static void addShowMoreDots( Context context, String fullText , TextView textView ,int maxCharLength, final View.OnClickListener onDotsClickListener ) {
        if (fullText.length() > maxCharLength) {
            String fullTextWithDots = fullText.substring(  0, maxCharLength ).concat( " [ ... ]" ) ;
            SpannableString spannableString = new SpannableString( fullTextWithDots );
            ClickableSpan dots = new ClickableSpan() {

                public void onClick(View view) {

                    if (onDotsClickListener != null)
                        onDotsClickListener.onClick( view );
                }

                @Override
                public void updateDrawState(TextPaint ds) {

                    // Turns off the default link underline so the marker is drawn without a line
                    // under it.
                    ds.setUnderlineText( false );

                }
            };


            // Example: maxCharLength 10 gives 10 characters plus the 8-character marker, 18 in
            // all. The click span then covers indices 11 to 17, the marker without its leading
            // space, while the size and colour spans cover 12 to 16, the " ... " inside the
            // brackets.
            int start = fullTextWithDots.length() - ( " [ ... ]" ).length() + 1;
            int end = fullTextWithDots.length() ;

            spannableString.setSpan( dots, start, end, 0 );

            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan( 1.5f );
            spannableString.setSpan( relativeSizeSpan, start +1, end -1, 0 );
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.block_highlighted_l1_default_bg)), start +1, end -1, 0);
            // Without LinkMovementMethod the ClickableSpan would be drawn but would never receive
            // taps.
            textView.setMovementMethod( LinkMovementMethod.getInstance() );
            textView.setText( spannableString, TextView.BufferType.SPANNABLE );


        } else {
            textView.setText( fullText );
        }

    }

    /**
     * Reads the duration in milliseconds and formats it with formateMilliSeccond. Any failure
     * returns null, including a file with no duration, where parseLong gets null and throws.
     */
    public static String getDuration(File file) {
        String duration = null;


        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(file.getAbsolutePath());

            String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = formateMilliSeccond(Long.parseLong(durationStr));
        } catch (Exception e) {

        }


        return duration ;

    }

    /**
     * Formats as m:ss below one hour and h:m:ss from one hour up, with seconds zero-padded and
     * minutes not. Example: 3725000 ms gives hours 1, minutes 2 and seconds 5, so "1:2:05", while
     * 65000 ms gives "1:05".
     */
    public static String formateMilliSeccond(long milliseconds) {
        int hours=0;
        int minutes = (int) ((milliseconds % (1000*60*60)) / (1000*60));
        int seconds = (int) (((milliseconds % (1000*60*60)) % (1000*60)) / 1000);
        if(milliseconds >= 3600000){
            hours = (int) (milliseconds / (1000*60*60));
        }

        String finalTimerString = "";
        String secondsString = "";
        String minutesString = minutes + "";

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        if(hours > 0){
            finalTimerString = hours + ":";
        }

        finalTimerString = finalTimerString + minutes +  ":" + secondsString;

        // return timer string
        return finalTimerString;
    }
    /**
     * True when a file or a directory exists at the path; a null path throws inside the try and
     * returns false.
     */
    public static boolean isFileExist(String path){
        try{
            File file = new File(path);
            if (file.exists())
                return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Returns the system's lowMemory flag, which the platform sets when available memory reaches
     * its low threshold; it returns false when the activity service is not available.
     */
    public static boolean isLowMemory(Context context){
      
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if(Common.isNotNullOrEmpty(activityManager)) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            putDebugLog("memoryInfo - availMem: " + memoryInfo.availMem + ": lowMemory: " + memoryInfo.lowMemory + ": threshold: " + memoryInfo.threshold + ": totalMem: " + memoryInfo.totalMem);
            return memoryInfo.lowMemory;
        } else {
            return false;
        }
    }
    /**
     * When the system reports low memory, writes available memory, threshold and total memory in
     * MB to the Crashlytics log under the label from. With recordNowWithCrash set, a non-fatal
     * exception is also recorded, so the log goes out with that report. Example: availMem
     * 536870912 bytes divided by 1048576.0 gives 512.0.
     */
    public static void checkMemory(Context context, String from, boolean recordNowWithCrash){

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if(Common.isNotNullOrEmpty(activityManager)) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            double oneMBValue = 1024 * 1024;
            putDebugLog("recordNowWithCrash:" + recordNowWithCrash);
            if (memoryInfo.lowMemory) {
                // Remote logging of memory details to Crashlytics for analysis
                putDebugLog("Logging to crashlytics - " + from);
                FirebaseCrashlytics.getInstance().log(from + " ::: memoryInfo - availMem: " + (memoryInfo.availMem / oneMBValue) + " ::: lowMemory: " + memoryInfo.lowMemory + " ::: threshold: " + (memoryInfo.threshold / oneMBValue) + " ::: totalMem: " + (memoryInfo.totalMem / oneMBValue));
                //recordException will alarm firebase and records the exception which will shows in the dashboard
                if (recordNowWithCrash)
                    try {
                        throw new RuntimeException("Crash to record low memory logs");
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
            }
        }

    }
    /**
     * Requests review info and launches the in-app review flow on this activity only if that
     * request succeeds. The platform may choose to show no UI, and the completion callback fires
     * either way, so it carries no result about the review.
     */
    public static void launchPlaystoreReview(Activity context){
        putDebugLog("Launching playstore review..");
        final ReviewManager manager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            try{
                if (task.isSuccessful()){
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(context, reviewInfo);
                    flow.addOnCompleteListener(task1 -> {
                        putDebugLog("In-app review returned.");
                    });
                }
            }catch (Exception e){
                putDebugLog("Exception from openReview():"+e);
            }


        });
    }

    /**
     * Decodes only the first plane, which holds the whole compressed image when the ImageProxy is
     * in JPEG format; for YUV frames decodeByteArray returns null. rewind resets the position, and
     * the array is sized by capacity, so the buffer's full range is read.
     */
    public static Bitmap convertImageProxyToBitmap(ImageProxy image) {
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        buffer.rewind();
        int capacity = buffer.capacity();

        byte[] bytes = new byte[capacity];

        buffer.get(bytes);

        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap;
    }
    /**
     * Returns a new bitmap rotated by angle degrees with filtering on, and the source is left
     * unchanged. The result is sized to fit the rotated bounds, so a 90-degree turn of a 400x300
     * bitmap gives 300x400.
     */
    public static Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public static void storeProfilePic(Context context, Bitmap bitmap) {
        File file = new File("profile_pic.jpg");
        if(file.exists()){
            file.delete();
        }


        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE truncates any existing profile_pic.jpg in app-private storage, which
            // getProfilePic and isProfilePicAvailable read by the same name.
            fos = context.openFileOutput("profile_pic.jpg", Context.MODE_PRIVATE);
            // JPEG at quality 90 drops the alpha channel, so transparent areas are stored as
            // opaque.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns null when the private file does not exist or cannot be decoded; ARGB_8888 decodes at
     * full colour depth.
     */
    public static Bitmap getProfilePic(Context context){
        FileInputStream fis = null;
        try {
            fis = context.openFileInput("profile_pic.jpg");
        } catch (FileNotFoundException e) {
            e.printStackTrace(); return null;
        }
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeStream(fis, null, bmOptions);
        return  bitmap;
    }
    public static boolean isProfilePicAvailable(Context context) {
        // Checks the same app-private path that storeProfilePic writes through openFileOutput.
        File file = context.getFilesDir();
        file = new File(file,"profile_pic.jpg");
        return file.exists();
    }

    public static void removeStudentProfilePic(Context context) {
        // After this runs, isProfilePicAvailable returns false and getProfilePic returns null.
        removeFileFromStorage(context, "profile_pic.jpg");
    }

    /**
     * Deletes the named file in app-private storage only if it exists, so a missing file does
     * nothing.
     */
    public static void removeFileFromStorage(Context context, String filename) {
        File file = context.getFilesDir();
        file = new File(file,filename);
        boolean response = false;
        if(file.exists()){
            response = file.delete();
            Common.putErrorLog("delete result :"+response);
        }

    }

    /**
     * This method is used to set activity orientation.
     * If portrait_only boolean variable is set to true, activity will be portrait only. If false, activity will be landscape
     * @param activity
     */
    public static void setActivityOrientation(final Activity activity){
        // Bool resources can be overridden per configuration qualifier, such as smallest width, so
        // this same call may choose different orientations on different devices.
        if (activity.getResources().getBoolean(R.bool.portrait_only)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Hides the app's first task from recents, then starts QuitApplicationActivity in a new,
     * cleared task and finishes the caller, so every earlier activity is gone before that activity
     * runs.
     */
    public static void quitApplication(final Activity activity){
        ActivityManager activityManager = (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
        if(activityManager!=null) {
            List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
            if (appTasks != null && appTasks.size() > 0) {
                // Only the first listed task is excluded; any further tasks of the app stay
                // visible in recents.
                appTasks.get(0).setExcludeFromRecents(true);
            }
        }
        Intent intent = new Intent(activity,QuitApplicationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }


    public static void checkApplicationVersion(final Context context){
    }

    public static void putErrorLog(final String error){
    }
    public static void putDebugLog(final String debug){
    }


}

/*
 * Holds app-wide values: the external storage root, HTTP status codes, network type codes, and an
 * optional server override that serverUrl applies to shipped URLs.
 */
package com.brinovik.agcourse.general;

import android.os.Environment;

import java.util.regex.Matcher;

public class Constants {

    /**
     * Evaluated once when the class loads, with a trailing slash so file names can be appended
     * directly.
     */
    public static String EXTERNAL_STORAGE_DIRECTORY = Environment.getExternalStorageDirectory() + "/";

    public static final int SERVER_RESPONSE_SUCCESS = 200;
    public static final int SERVER_RESPONSE_TOKEN_MISMATCH = 401;

    public static final int TYPE_NOT_CONNECTED = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    // Server setting: scheme://host[:port] that replaces the shipped host in every server URL; null keeps the shipped URLs.
    public static String SERVER_URL_OVERRIDE = System.getProperty("agcourse.server");

    public static String serverUrl(String shippedUrl) {
        if (SERVER_URL_OVERRIDE == null) {
            return shippedUrl;
        }
        return shippedUrl.replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/]*", Matcher.quoteReplacement(SERVER_URL_OVERRIDE));
    }
}

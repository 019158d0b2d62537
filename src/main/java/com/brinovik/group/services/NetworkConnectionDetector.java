/*
 * Static entry point for the connectivity check, which is delegated to Common.isConnected.
 */
package com.brinovik.group.services;

import android.content.Context;

import com.brinovik.agcourse.general.Common;

public class NetworkConnectionDetector {

    public static boolean isConnected(Context context) {
        return Common.isConnected(context);
    }
}

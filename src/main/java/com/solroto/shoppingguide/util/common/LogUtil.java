/*
 * Writes messages to the Android log at debug, info or error level, all under one fixed tag so
 * they can be filtered together.
 */
package com.solroto.shoppingguide.util.common;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class LogUtil {

    private static final String TAG = "shoppingguide";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}

/*
 * Thin static wrappers over android.util.Log at debug and error level; the one-argument e logs
 * under the fixed tag "LogUtils".
 */
package org.cocos2dx.javascript.utils;

import android.util.Log;

/**
 * Log output for the app, over android.util.Log.
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

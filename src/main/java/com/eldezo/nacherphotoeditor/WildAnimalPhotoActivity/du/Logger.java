/*
 * Thin wrappers over android.util.Log: logException only delegates to logError, which logs at
 * error level under the fixed tag, while debug logs under the caller's own tag.
 */
package com.eldezo.nacherphotoeditor.WildAnimalPhotoActivity.du;

import android.util.Log;

public class Logger {

    private static final String TAG = "NacherPhotoEditor";

    public static void logError(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void logException(Throwable e) {
        logError(e);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}

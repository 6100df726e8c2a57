/*
 * Every level method funnels into log, which uses the handed-over Logger when one is set and
 * logcat otherwise; the one-argument forms use TAG. init can run at any time, and messages logged
 * before it are not replayed.
 */
package com.renlara.sdk.common.util;

import android.util.Log;

import com.renlara.sdk.common.log.Logger;

/**
 * Static log calls of the SDK. Until init hands over the library's Logger they go to logcat
 * unfiltered.
 */
public final class LogUtils {
    private static final String TAG = "Road7SDK";
    private static Logger sLogger;

    private LogUtils() {
    }

    public static void init(Logger logger) {
        sLogger = logger;
    }

    private static void log(int priority, String tag, String msg) {
        // The field is read into a local once, so the null check and the call see the same logger
        // even if init runs between them.
        Logger logger = sLogger;
        if (logger != null) {
            logger.log(priority, tag, msg);
        } else {
            // String.valueOf prints a null message as "null".
            Log.println(priority, tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        log(Log.DEBUG, TAG, msg);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void i(String msg) {
        log(Log.INFO, TAG, msg);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void w(String msg) {
        log(Log.WARN, TAG, msg);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void e(String msg) {
        log(Log.ERROR, TAG, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }
}

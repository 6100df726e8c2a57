/*
 * Gates debug and info behind one volatile switch that setLogLevel sets, while error always
 * reaches logcat. The switch starts false, so a new Logger prints only errors.
 */
package com.renlara.sdk.data.tools;

import android.util.Log;

import com.renlara.sdk.data.config.Constants;
import com.renlara.sdk.data.interfaces.ILogger;

/**
 * Logs the RData pipeline to logcat under the tag "RData".
 */
public class Logger implements ILogger {
    private volatile boolean verbose;

    @Override
    public void debug(String msg) {
        if (verbose) {
            Log.d(Constants.LOG_TAG, String.valueOf(msg));
        }
    }

    @Override
    public void info(String msg) {
        if (verbose) {
            Log.i(Constants.LOG_TAG, String.valueOf(msg));
        }
    }

    @Override
    public void error(String msg) {
        Log.e(Constants.LOG_TAG, String.valueOf(msg));
    }

    @Override
    public void setLogLevel(LogLevel level, boolean enable) {
        // SUPRESS or enable false turns the switch off, so setLogLevel(DEBUG, false) silences
        // debug just as SUPRESS does.
        verbose = enable && level == LogLevel.DEBUG;
    }
}

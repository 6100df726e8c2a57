/*
 * Implemented by Logger, which writes to logcat; setLogLevel pairs a level with an on-off switch.
 */
package com.renlara.sdk.data.interfaces;

import com.renlara.sdk.data.tools.LogLevel;

/**
 * Log output of the RData pipeline.
 */
public interface ILogger {
    void debug(String msg);

    void info(String msg);

    void error(String msg);

    void setLogLevel(LogLevel level, boolean enable);
}

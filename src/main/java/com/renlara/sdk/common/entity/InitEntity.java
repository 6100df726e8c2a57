/*
 * Holds settings in public fields that callers fill directly or from JSON; only maxTimeMillis has
 * a default.
 */
package com.renlara.sdk.common.entity;

/**
 * Settings of Road7CommonLib.init; also read from the local r7sdk_common.json.
 */
public class InitEntity {
    public String logDir;
    public String logFileName;
    /**
     * Lowest android.util.Log priority that is logged: -1024 logs all, 5 warnings and errors
     */
    public int logLevel;
    /**
     * SharedPreferences file of SpUtils; null takes the default
     */
    public String sharedPreferencesName;
    /**
     * Log files older than this are deleted
     */
    public long maxTimeMillis = 7 * 24 * 60 * 60 * 1000L;

    @Override
    public String toString() {
        // Used when the settings are logged; unset strings show as 'null'.
        return "InitEntity{logDir='" + logDir + "', logFileName='" + logFileName + "', logLevel=" + logLevel
                + ", sharedPreferencesName='" + sharedPreferencesName + "', maxTimeMillis=" + maxTimeMillis + '}';
    }
}

/*
 * Formats the current moment in the device's default time zone as date and timestamp strings, and
 * reports that zone's present offset in whole hours.
 */
package com.renlara.sdk.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils {
    private DateUtils() {
    }

    /**
     * @return today as yyyy-MM-dd
     */
    public static String getDay() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * @return the time zone's offset in hours, such as "+8" or "-7"
     */
    public static String getTz() {
        // Integer division drops part hours toward zero, so an offset of +5:30 gives "+5" and one
        // of -3:30 gives "-3".
        int hours = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
        return (hours >= 0 ? "+" : "") + hours;
    }

    /**
     * @return now as yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}

/*
 * Date helpers that parse and format text with fixed patterns under Locale.CHINA; each call builds
 * a new SimpleDateFormat, so no formatter instance is shared between calls.
 */
package com.telvatia.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Time
{
	public static final Locale LOCALE = Locale.CHINA;

	public static Date getDate(String str) {
		// Parsing with a ParsePosition returns null on a mismatch instead of throwing, so callers
		// can receive null.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LOCALE).parse(str, new ParsePosition(0));
	}

	public static long getTime(String str) {
		// getTime() is called on the parse result, so text that does not match yyyyMMddHHmm throws
		// a NullPointerException.
		return new SimpleDateFormat("yyyyMMddHHmm", LOCALE).parse(str, new ParsePosition(0)).getTime();
	}

	public static String getNowYMD() {
		Date date = new Date();
		return new SimpleDateFormat("yyyyMMdd", LOCALE).format(date);
	}

	public static String getNowHour() {
		Date date = new Date();
		return new SimpleDateFormat("HH", LOCALE).format(date);
	}

	public static String getNowMinute() {
		Date date = new Date();
		return new SimpleDateFormat("mm", LOCALE).format(date);
	}
}

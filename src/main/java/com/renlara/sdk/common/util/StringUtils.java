/*
 * Formats with Locale.US, so %.2f of 1.5 gives "1.50" on every device and never "1,50".
 */
package com.renlara.sdk.common.util;

import java.util.Locale;

public final class StringUtils {
    private StringUtils() {
    }

    public static String formatString(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}

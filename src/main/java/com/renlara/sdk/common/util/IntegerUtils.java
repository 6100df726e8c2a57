/*
 * Parses trimmed decimal text, so " 42 " gives 42; null, empty, non-numeric or out-of-range text
 * gives defValue.
 */
package com.renlara.sdk.common.util;

public final class IntegerUtils {
    private IntegerUtils() {
    }

    public static int parseInt(String value, int defValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defValue;
        }
    }
}

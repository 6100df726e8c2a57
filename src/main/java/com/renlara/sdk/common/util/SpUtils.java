/*
 * Keeps one SharedPreferences handle for the whole SDK: init chooses the file, and any access
 * before init opens the default file through the library context. Writes use apply, so memory
 * updates at once and the disk write happens in the background.
 */
package com.renlara.sdk.common.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.renlara.sdk.common.Road7CommonLib;

/**
 * The SDK's SharedPreferences file.
 */
public final class SpUtils {
    private static final String DEFAULT_NAME = "r7sdk_common";
    private static SharedPreferences sPreferences;

    private SpUtils() {
    }

    public static void init(Application application, String name) {
        // A null name falls back to the default file. Calling init after the first access swaps
        // the handle, so values written earlier stay in the other file.
        sPreferences = application.getSharedPreferences(name == null ? DEFAULT_NAME : name, Context.MODE_PRIVATE);
    }

    private static SharedPreferences preferences() {
        if (sPreferences == null) {
            sPreferences = Road7CommonLib.getContext().getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE);
        }
        return sPreferences;
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        preferences().edit().remove(key).apply();
    }
}

/*
 * Reads the app's package name, version name and label through the context held by Road7CommonLib,
 * so it works only after that context is set.
 */
package com.renlara.sdk.common.util;

import android.content.Context;

import com.renlara.sdk.common.Road7CommonLib;

/**
 * Facts about the app itself.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static String getPackageName() {
        return Road7CommonLib.getContext().getPackageName();
    }

    public static String getVersionName() {
        Context context = Road7CommonLib.getContext();
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package; that error and
            // any other give an empty string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppName() {
        Context context = Road7CommonLib.getContext();
        // loadLabel falls back to the package name when the app has no label, and String.valueOf
        // turns the CharSequence into a String.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}

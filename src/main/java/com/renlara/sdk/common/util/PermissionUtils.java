/*
 * Asks whether the app holds a permission, checked against the context that
 * Road7CommonLib.getContext returns.
 */
package com.renlara.sdk.common.util;

import android.content.pm.PackageManager;

import com.renlara.sdk.common.Road7CommonLib;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean hasPermission(String permission) {
        return Road7CommonLib.getContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}

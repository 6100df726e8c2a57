/*
 * Gives the display metrics of the given context's resources; RDataUtil reads the screen's pixel
 * size from them.
 */
package com.renlara.sdk.common.util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}

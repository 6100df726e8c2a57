/*
 * Registers foreground and background listeners with the UtilsActivityLifecycleImpl singleton,
 * which decides when the app changes state and calls them with the activity involved.
 */
package com.meltevia.integrate.util;

import android.app.Activity;

/**
 * Tells listeners when the app goes to the foreground or the background (through
 * UtilsActivityLifecycleImpl).
 */
public final class AppUtils {

    private AppUtils() {
    }

    public interface OnAppStatusChangedListener {
        void onForeground(Activity activity);

        void onBackground(Activity activity);
    }

    public static void registerAppStatusChangedListener(OnAppStatusChangedListener listener) {
        UtilsActivityLifecycleImpl.INSTANCE.addOnAppStatusChangedListener(listener);
    }
}

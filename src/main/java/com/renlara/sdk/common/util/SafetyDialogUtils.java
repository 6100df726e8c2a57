/*
 * Both calls do nothing in any of these cases: the dialog is null, the activity is null, finishing
 * or destroyed, or the dialog is already shown or hidden as wanted. This keeps show and dismiss
 * away from an activity that is going away.
 */
package com.renlara.sdk.common.util;

import android.app.Activity;
import android.app.Dialog;

/**
 * Shows and closes dialogs only while their activity is alive.
 */
public final class SafetyDialogUtils {
    private SafetyDialogUtils() {
    }

    private static boolean alive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static void showDialogSafety(Activity activity, Dialog dialog) {
        if (dialog != null && alive(activity) && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void closeDialogSafety(Activity activity, Dialog dialog) {
        if (dialog != null && alive(activity) && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

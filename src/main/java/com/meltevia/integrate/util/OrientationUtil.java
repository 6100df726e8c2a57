/*
 * Provides two calls an SDK activity makes when it is set up: one locks the screen to landscape,
 * the other hides the status and navigation bars.
 */
package com.meltevia.integrate.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screen set-up of the SDK's own full-screen activities: landscape like the game, no system bars.
 */
public final class OrientationUtil {

    private OrientationUtil() {
    }

    public static void setOrientation(Activity activity) {
        // Sensor landscape lets the device turn between the two landscape sides but never to
        // portrait.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public static void fullScreen(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Immersive sticky brings the bars back only briefly after a swipe, after which they hide
        // again.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}

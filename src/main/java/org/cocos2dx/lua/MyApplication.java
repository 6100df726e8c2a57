/*
 * Keeps the application context in a static field for code that has no Context at hand. Crash
 * reporting starts only when initCrashReport is called.
 */
package org.cocos2dx.lua;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * The game's Application: the channel Application (which hooks the SDK layer) plus crash
 * reporting through Bugly, whose app id comes from the manifest meta-data BUGLY_APPID.
 */
public class MyApplication extends com.renlara.internal.Application {
    private static Context sAppContext;

    @Override
    public void onCreate() {
        // Set before super.onCreate, so code run from the parent's onCreate can already call
        // getAppContext; before onCreate, getAppContext returns null.
        sAppContext = getApplicationContext();
        super.onCreate();
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    /**
     * @return whether Bugly started
     */
    public static boolean initCrashReport() {
        try {
            CrashReport.initCrashReport(sAppContext);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}

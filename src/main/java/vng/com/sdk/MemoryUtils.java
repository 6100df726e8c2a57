/*
 * Fills a new ActivityManager.MemoryInfo from the given manager and returns it. A null manager
 * throws NullPointerException.
 */
package vng.com.sdk;

import android.app.ActivityManager;

public abstract class MemoryUtils {

    public static ActivityManager.MemoryInfo getMemoryInfo(ActivityManager manager) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info;
    }

}

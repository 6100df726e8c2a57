/*
 * Holds the base class of the per-activity listeners that UtilsActivityLifecycleImpl calls. Every
 * hook is an empty method, so a listener overrides only the events it needs.
 */
package com.meltevia.integrate.util;

import android.app.Activity;

/**
 * Per-activity lifecycle listeners of UtilsActivityLifecycleImpl.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public abstract static class ActivityLifecycleCallbacks {
        /**
         * Generic hook that receives the event kind; it is empty by default, like the specific
         * hooks.
         */
        public void onLifecycleChanged(Activity activity, LifecycleEvent event) {
        }

        public void onActivityCreated(Activity activity) {
        }

        public void onActivityStarted(Activity activity) {
        }

        public void onActivityResumed(Activity activity) {
        }

        public void onActivityPaused(Activity activity) {
        }

        public void onActivityStopped(Activity activity) {
        }

        public void onActivityDestroyed(Activity activity) {
        }
    }
}

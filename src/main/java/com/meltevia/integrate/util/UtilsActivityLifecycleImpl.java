/*
 * Tracks the app's activities through the platform lifecycle callbacks once init registers the
 * shared INSTANCE with an Application. Created, started and resumed activities are moved to the
 * front of an in-memory stack, and destroyed ones are dropped. Start and stop events move a
 * foreground count, while stops during configuration changes are parked in a separate counter.
 * Moves into background or foreground are broadcast to app-status listeners. After its own
 * bookkeeping, each event is passed to the callbacks registered for that activity, which are
 * dropped after its destroy.
 */
package com.meltevia.integrate.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UtilsActivityLifecycleImpl implements Application.ActivityLifecycleCallbacks {

    public static final UtilsActivityLifecycleImpl INSTANCE = new UtilsActivityLifecycleImpl();

    /**
     * Most recent first: setTopActivity puts each created, started or resumed activity at index 0,
     * and an empty list on create means no activity is alive.
     */
    private final LinkedList<Activity> mActivityList              = new LinkedList<>();
    /**
     * Copy-on-write, so postStatus iterates a snapshot and listeners may be added or removed
     * meanwhile, even from inside a callback.
     */
    private final List<AppUtils.OnAppStatusChangedListener> mStatusListeners = new CopyOnWriteArrayList<>();
    /**
     * Changed only on the UI thread, through runOnUiThread or lifecycle dispatch; an entry is
     * removed after its ON_DESTROY dispatch.
     */
    private final Map<Activity, List<ActivityUtils.ActivityLifecycleCallbacks>> mActivityLifecycleCallbacksMap = new ConcurrentHashMap<>();

    private int     mForegroundCount = 0;
    /**
     * Never above zero: each stop during a configuration change lowers it, and the next start
     * raises it instead of mForegroundCount. Example: rotating the only visible activity makes
     * this -1 while the foreground count stays 1; the recreated activity's start returns it to 0,
     * so no status event fires.
     */
    private int     mConfigCount     = 0;
    /**
     * Set by the stop that leaves the foreground count at zero or below, and cleared by the next
     * resume, which posts the foreground event.
     */
    private boolean mIsBackground    = false;

    public void init(final Application app) {
        app.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Only the activity stack is cleared; counters, the background flag and the registered
     * listeners and callbacks keep their values.
     */
    public void unInit(final Application app) {
        mActivityList.clear();
        app.unregisterActivityLifecycleCallbacks(this);
    }

    // app status
    void addOnAppStatusChangedListener(final AppUtils.OnAppStatusChangedListener listener) {
        mStatusListeners.add(listener);
    }

    void removeOnAppStatusChangedListener(final AppUtils.OnAppStatusChangedListener listener) {
        mStatusListeners.remove(listener);
    }

    // ActivityLifecycleCallbacks
    void addActivityLifecycleCallbacks(final Activity activity, final ActivityUtils.ActivityLifecycleCallbacks listener) {
        if (activity == null || listener == null) {
            return;
        }
        // runOnUiThread runs the task at once when already on the UI thread and otherwise queues
        // it, so a callback added from a worker thread may miss events dispatched before it runs.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addActivityLifecycleCallbacksInner(activity, listener);
            }
        });
    }

    private void addActivityLifecycleCallbacksInner(Activity activity, ActivityUtils.ActivityLifecycleCallbacks callbacks) {
        List<ActivityUtils.ActivityLifecycleCallbacks> callbacksList = mActivityLifecycleCallbacksMap.get(activity);
        if (callbacksList == null) {
            callbacksList = new CopyOnWriteArrayList<>();
            mActivityLifecycleCallbacksMap.put(activity, callbacksList);
        } else {
            // A callback already in the list, compared by equals, is ignored so that it is
            // notified once per event.
            if (callbacksList.contains(callbacks)) return;
        }
        callbacksList.add(callbacks);
    }

    void removeActivityLifecycleCallbacks(Activity activity) {
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivityLifecycleCallbacksMap.remove(activity);
            }
        });
    }

    private void consumeActivityLifecycleCallbacks(Activity activity, LifecycleEvent event) {
        consumeLifecycle(activity, event, mActivityLifecycleCallbacksMap.get(activity));
    }

    private void consumeLifecycle(Activity activity, LifecycleEvent event, List<ActivityUtils.ActivityLifecycleCallbacks> listeners) {
        if (listeners == null) return;
        // onLifecycleChanged always comes first, and an event outside the six below reaches only
        // that method. The removal after ON_DESTROY waits until every listener has run.
        for (ActivityUtils.ActivityLifecycleCallbacks listener : listeners) {
            listener.onLifecycleChanged(activity, event);
            if (event.equals(LifecycleEvent.ON_CREATE)) {
                listener.onActivityCreated(activity);
            } else if (event.equals(LifecycleEvent.ON_START)) {
                listener.onActivityStarted(activity);
            } else if (event.equals(LifecycleEvent.ON_RESUME)) {
                listener.onActivityResumed(activity);
            } else if (event.equals(LifecycleEvent.ON_PAUSE)) {
                listener.onActivityPaused(activity);
            } else if (event.equals(LifecycleEvent.ON_STOP)) {
                listener.onActivityStopped(activity);
            } else if (event.equals(LifecycleEvent.ON_DESTROY)) {
                listener.onActivityDestroyed(activity);
            }
        }
        if (event.equals(LifecycleEvent.ON_DESTROY)) {
            mActivityLifecycleCallbacksMap.remove(activity);
        }
    }

    // ActivityLifecycleCallbacks
    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The first create posts foreground here; mIsBackground is still false when that activity
        // resumes, so the resume adds no second event.
        if (mActivityList.isEmpty()) {
            postStatus(activity, true);
        }
        setTopActivity(activity);
        consumeActivityLifecycleCallbacks(activity, LifecycleEvent.ON_CREATE);
    }

    @Override
    public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPreStarted(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While in background the stack is not reordered on start; onActivityResumed does it
        // instead.
        if (!mIsBackground) {
            setTopActivity(activity);
        }
        if (mConfigCount < 0) {
            ++mConfigCount;
        } else {
            ++mForegroundCount;
        }
        consumeActivityLifecycleCallbacks(activity, LifecycleEvent.ON_START);
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
    }

    @Override
    public void onActivityPreResumed(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        setTopActivity(activity);
        if (mIsBackground) {
            mIsBackground = false;
            postStatus(activity, true);
        }
        consumeActivityLifecycleCallbacks(activity, LifecycleEvent.ON_RESUME);
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
    }

    @Override
    public void onActivityPrePaused(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        consumeActivityLifecycleCallbacks(activity, LifecycleEvent.ON_PAUSE);
    }

    @Override
    public void onActivityPostPaused(Activity activity) {
    }

    @Override
    public void onActivityPreStopped(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.isChangingConfigurations()) {
            --mConfigCount;
        } else {
            --mForegroundCount;
            // This check does not look at mIsBackground, so every stop that leaves the count at
            // zero or below posts a background event.
            if (mForegroundCount <= 0) {
                mIsBackground = true;
                postStatus(activity, false);
            }
        }
        consumeActivityLifecycleCallbacks(activity, LifecycleEvent.ON_STOP);
    }

    @Override
    public void onActivityPostStopped(Activity activity) {
    }

    @Override
    public void onActivityPreSaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityPostSaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityPreDestroyed(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivityList.remove(activity);
        consumeActivityLifecycleCallbacks(activity, LifecycleEvent.ON_DESTROY);
    }

    @Override
    public void onActivityPostDestroyed(Activity activity) {
    }

    private void postStatus(final Activity activity, final boolean isForeground) {
        if (mStatusListeners.isEmpty()) return;
        for (AppUtils.OnAppStatusChangedListener statusListener : mStatusListeners) {
            if (isForeground) {
                statusListener.onForeground(activity);
            } else {
                statusListener.onBackground(activity);
            }
        }
    }

    private void setTopActivity(final Activity activity) {
        // contains is checked first, so getFirst never runs on an empty list; an activity already
        // at the front is left where it is.
        if (mActivityList.contains(activity)) {
            if (!mActivityList.getFirst().equals(activity)) {
                mActivityList.remove(activity);
                mActivityList.addFirst(activity);
            }
        } else {
            mActivityList.addFirst(activity);
        }
    }

}

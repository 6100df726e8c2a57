/*
 * Tracks the app's live activities and whether the app is in the foreground by listening to
 * activity lifecycle events once register has been called with the Application. Created activities
 * are pushed onto a shared static stack and destroyed ones are removed, so lookups, finishing and
 * getTopActivity all read that stack. A static counter rises on each start and falls on each stop,
 * and isAppForeground reports it being above zero.
 */
package com.renlara.sdk.common.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.EmptyStackException;
import java.util.Stack;

public class ActivityStackUtils {

    /**
     * Count of activities between onActivityStarted and onActivityStopped, shared by every
     * callback instance.
     */
    private static int sActivityStartCount = 0;

    /**
     * Oldest activity at the bottom, newest at the top, and iteration runs from bottom to top.
     */
    private static final Stack<Activity> ACTIVITIES = new Stack<>();

    /**
     * Each call builds a new callback over the same static stack and counter, so only one should
     * be registered, or every activity would be pushed and counted twice.
     */
    public static Application.ActivityLifecycleCallbacks getAppLifecycleCallback() {
        return new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                sActivityStartCount++;
                // Only the step from 0 to 1 marks a return from the background; further starts
                // while visible are not logged.
                if (sActivityStartCount == 1) {
                    LogUtils.e("后台切换到前台");
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                sActivityStartCount--;
                // Reaching 0 means no activity is started any more, that is, the app went to the
                // background.
                if (sActivityStartCount == 0) {
                    LogUtils.e("前台切换到后台");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeActivity(activity);
            }
        };
    }

    /**
     * Activity注册监听
     */
    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(getAppLifecycleCallback());
    }

    /**
     * 关闭指定Activity
     *
     * @param tClass 需要关闭的Activity
     */
    public static void finishActivity(Class<?> tClass) {
        for (Activity activity : ACTIVITIES) {
            // Matches the exact class name, so subclasses of tClass are left running, and every
            // matching instance on the stack is finished.
            if (tClass.getName().equals(activity.getClass().getName())) {
                activity.finish();
            }
        }
    }

    /**
     * 判断指定Activity是否存在
     */
    public static boolean hasActivity(Class<?> tClass) {
        Activity activity = null;
        for (Activity tmp : ACTIVITIES) {
            if (tClass.getName().equals(tmp.getClass().getName())) {
                activity = tmp;
            }
        }
        // The loop keeps the last match, the one nearest the top, which counts as present unless
        // it is both destroyed and finishing.
        if (activity != null) {// 存在
            return !activity.isDestroyed() || !activity.isFinishing();
        } else {
            return false;
        }
    }

    /**
     * 添加Activity
     */
    public static void addActivity(Activity activity) {
        ACTIVITIES.push(activity);
    }

    /**
     * 删除Activity
     */
    public static void removeActivity(Activity activity) {
        // The keyboard is hidden first, while the activity still has its focused view.
        hideSoftKeyBoard(activity);
        ACTIVITIES.remove(activity);
    }

    /**
     * 删除所有Activity
     */
    public static void removeAllActivity(Application application) {
        for (Activity tmp : ACTIVITIES) {
            hideSoftKeyBoard(tmp);
            tmp.finish();
        }
        // Once the stack is cleared, the later onActivityDestroyed calls for these activities find
        // nothing to remove.
        ACTIVITIES.clear();
    }

    /**
     * 退出
     */
    public static void quit(Application application) {
        removeAllActivity(application);
    }

    /**
     * 获取前后台
     */
    public static Boolean isAppForeground() {
        return sActivityStartCount > 0;
    }

    /**
     * 获取栈顶Activity
     */
    public static Activity getTopActivity() {
        try {
            // peek throws on an empty stack, which becomes null, so callers must handle null
            // before any activity is created.
            return ACTIVITIES.peek();
        } catch (EmptyStackException e) {
            return null;
        }
    }

    /**
     * 隐藏软键盘
     */
    private static void hideSoftKeyBoard(Activity activity) {
        View localView = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to hide from; HIDE_NOT_ALWAYS leaves a
        // keyboard shown with SHOW_FORCED open.
        if (localView != null) {
            imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}

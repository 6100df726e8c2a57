/*
 * Passes the application's and game activity's lifecycle calls to the channel's lifecycle plugin,
 * and answers the game's permission checks and requests itself. init must run first to look up the
 * plugin; until then, or without a matching plugin, lifecycle calls do nothing. Permission answers
 * go back through SDKHelper as a string: checks through checkPermissionCallback, requests through
 * askPermissionCallback.
 */
package com.meltevia.integrate.component;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.ActivityListenerAdapter;
import com.meltevia.integrate.bean.PermissionInfo;
import com.meltevia.integrate.helper.SDKHelper;
import com.meltevia.integrate.util.ConstantUtil;
import com.telvatia.permissions.OnPermissionCallback;
import com.telvatia.permissions.XXPermissions;

import org.cocos2dx.lua.PermissionInterceptor;

import java.util.List;

/**
 * The lifecycle component: hands the application's and game activity's lifecycle to the
 * channel's lifecycle plugin, and runs the game's permission checks and requests. A permission
 * answer is "0" when all the permissions are granted, else "1".
 */
public class PocketLifecycleComponent {
    private static PocketLifecycleComponent instance;
    /**
     * Set only by init; null means no lifecycle plugin is active.
     */
    private ActivityListenerAdapter adapter;

    /**
     * Built lazily under the class lock; building it does not look up the plugin, which is left to
     * init.
     */
    public static synchronized PocketLifecycleComponent getInstance() {
        if (instance == null) {
            instance = new PocketLifecycleComponent();
        }
        return instance;
    }

    public void init() {
        Object plugin = ComponentFactory.getInstance().initComponent(ConstantUtil.TYPE_LIFECYCLE);
        adapter = plugin instanceof ActivityListenerAdapter ? (ActivityListenerAdapter) plugin : null;
    }

    private static String answer(boolean allGranted) {
        return allGranted ? "0" : "1";
    }

    /**
     * Stops at the first permission not granted. An empty array counts as all granted, so asking
     * for no permissions answers "0".
     */
    private static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only reads the current grants and answers at once without any dialog. For example, with
     * CAMERA granted but RECORD_AUDIO not, it answers "1".
     */
    public void checkPermission(Activity activity, int requestCode, String[] permissions) {
        SDKHelper.checkPermissionCallback(answer(allGranted(activity, permissions)));
    }

    /** Asks through the game's PermissionInterceptor: its dialog first, then the system's. */
    public void requestPermission(Activity activity, int requestCode, String[] permissions) {
        // When everything is already granted, answers "0" at once without going through
        // XXPermissions or showing any dialog.
        if (allGranted(activity, permissions)) {
            SDKHelper.askPermissionCallback(answer(true));
            return;
        }
        // The cast means the activity must be a FragmentActivity; otherwise a ClassCastException
        // is thrown before any request is made.
        XXPermissions.with((FragmentActivity) activity).permission(permissions).interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        // Answers "0" from onGranted only when every requested permission was
                        // granted.
                        if (all) {
                            SDKHelper.askPermissionCallback(answer(true));
                        }
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        // Any denial answers "1", whether or not the player chose never to be
                        // asked again.
                        SDKHelper.askPermissionCallback(answer(false));
                    }
                });
    }

    public void requestPermissionWithUIDescription(Activity activity, int requestCode, PermissionInfo permissionInfo) {
        SDKHelper.askPermissionCallback(answer(false));
    }

    /**
     * Opens the system app-details screen for this package, where the player can change grants by
     * hand. The activity's onActivityResult later receives the given requestCode.
     */
    public void openPermissionsSetting(Activity activity, int requestCode, String[] permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * System permission results go only to the plugin; without one they are dropped.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (adapter != null) {
            adapter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Without a plugin, the back press is answered at once with 0 through SDKHelper. With a
     * plugin, its backPressed takes over and this method sends no answer itself.
     */
    public void backPressed(Activity activity) {
        if (adapter == null) {
            SDKHelper.onBackPressed(0);
        } else {
            adapter.backPressed();
        }
    }

    /**
     * Application-level hooks reach the plugin only if init ran earlier in this process; otherwise
     * they are skipped like the rest.
     */
    public void applicationOnCreate(Application application) {
        if (adapter != null) {
            adapter.applicationOnCreate(application);
        }
    }

    public void beforeAttachBaseContext(Context context) {
        if (adapter != null) {
            adapter.beforeAttachBaseContext(context);
        }
    }

    public void applicationAttachBaseContext(Context context) {
        if (adapter != null) {
            adapter.applicationAttachBaseContext(context);
        }
    }

    public void applicationInit(Application application) {
        if (adapter != null) {
            adapter.applicationInit(application);
        }
    }

    public void applicationOnTerminate(Application application) {
        if (adapter != null) {
            adapter.applicationOnTerminate(application);
        }
    }

    public void applicationOnConfigurationChanged(Configuration newConfig) {
        if (adapter != null) {
            adapter.applicationOnConfigurationChanged(newConfig);
        }
    }

    public void launchActivityOnCreate(Activity activity, Bundle savedInstanceState) {
        if (adapter != null) {
            adapter.launchActivityOnCreate(activity, savedInstanceState);
        }
    }

    public void activityAttachBaseContext(Context context) {
        if (adapter != null) {
            adapter.activityAttachBaseContext(context);
        }
    }

    public void activityOnConfigurationChanged(Configuration newConfig) {
        if (adapter != null) {
            adapter.activityOnConfigurationChanged(newConfig);
        }
    }

    /**
     * The activity hooks below mirror the Activity callbacks one to one and pass their arguments
     * on unchanged.
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        if (adapter != null) {
            adapter.onCreate(activity, savedInstanceState);
        }
    }

    public void onStart() {
        if (adapter != null) {
            adapter.onStart();
        }
    }

    public void onRestart() {
        if (adapter != null) {
            adapter.onRestart();
        }
    }

    public void onResume() {
        if (adapter != null) {
            adapter.onResume();
        }
    }

    public void onPause() {
        if (adapter != null) {
            adapter.onPause();
        }
    }

    public void onStop() {
        if (adapter != null) {
            adapter.onStop();
        }
    }

    public void onDestroy() {
        if (adapter != null) {
            adapter.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        if (adapter != null) {
            adapter.onNewIntent(intent);
        }
    }

    /**
     * Also receives the result of the settings screen opened by openPermissionsSetting, if the
     * host forwards its own onActivityResult here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (adapter != null) {
            adapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (adapter != null) {
            adapter.onWindowFocusChanged(hasFocus);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (adapter != null) {
            adapter.onSaveInstanceState(outState);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (adapter != null) {
            adapter.onRestoreInstanceState(savedInstanceState);
        }
    }
}

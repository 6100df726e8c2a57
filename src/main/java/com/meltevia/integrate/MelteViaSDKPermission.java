/*
 * Static entry points for permission checks and requests. The check and request methods store the
 * caller's callback in the SDKListenerManager singleton first, then forward to
 * PocketLifecycleComponent on the UI thread. A null activity makes each method return silently
 * without storing anything. openPermissionsSetting takes no callback and forwards on the caller's
 * thread.
 */
package com.meltevia.integrate;

import android.app.Activity;
import android.util.Log;

import com.meltevia.integrate.bean.PermissionInfo;
import com.meltevia.integrate.callback.AskPermissionCallBack;
import com.meltevia.integrate.callback.CheckPermissionCallBack;
import com.meltevia.integrate.component.PocketLifecycleComponent;
import com.meltevia.integrate.manager.SDKListenerManager;

public class MelteViaSDKPermission {

    /**
     * 对权限进行判断
     *
     * @param context        当前Activity
     * @param requestCode    请求Code
     * @param reqPermissions 申请的权限
     * @param callBack       检查权限回调
     */
    public static void checkPermission(Activity context, int requestCode, String[] reqPermissions, CheckPermissionCallBack callBack) {
        Log.i("MelteviaSDK", "====checkPermission====");
        // The null check comes before the callback is stored, so a null activity leaves no
        // callback registered.
        if (context == null) {
            return;
        }
        // Stored before the forward is posted, so it is in place before the component's check can
        // run.
        SDKListenerManager.getInstance().setCheckPermissionCallBack(callBack);
        context.runOnUiThread(() ->
                PocketLifecycleComponent.getInstance().checkPermission(context, requestCode, reqPermissions)
        );
    }

    /**
     * 对权限进行请求
     *
     * @param context        当前Activity
     * @param requestCode    请求Code
     * @param reqPermissions 申请的权限
     * @param callBack       请求权限回调
     */
    public static void requestPermission(Activity context, int requestCode, String[] reqPermissions, AskPermissionCallBack callBack) {
        Log.i("MelteviaSDK", "====requestPermission====");
        if (context == null) {
            return;
        }
        // Uses the same ask-permission setter as requestPermissionWithUIDescription.
        SDKListenerManager.getInstance().setAskPermissionCallBack(callBack);
        context.runOnUiThread(() ->
                PocketLifecycleComponent.getInstance().requestPermission(context, requestCode, reqPermissions)
        );
    }

    /**
     * 先引导用户对权限作相应说明，点击引导页面的按钮后方可调用权限检查
     *
     * @param context        当前Activity
     * @param requestCode    请求Code
     * @param permissionInfo 需要申请的权限与状态
     * @param callBack       请求权限回调
     */
    public static void requestPermissionWithUIDescription(Activity context, int requestCode, PermissionInfo permissionInfo, AskPermissionCallBack callBack) {
        Log.i("MelteviaSDK", "====requestPermissionWithUIDescription====");
        if (context == null) {
            return;
        }
        // Shares the ask-permission setter with requestPermission, so both report through the same
        // callback kind.
        SDKListenerManager.getInstance().setAskPermissionCallBack(callBack);
        context.runOnUiThread(() ->
                PocketLifecycleComponent.getInstance().requestPermissionWithUIDescription(context, requestCode, permissionInfo)
        );
    }

    /**
     * 打开该应用程序设置界面
     *
     * @param context        当前Activity
     * @param requestCode    请求Code
     * @param reqPermissions 权限名
     */
    public static void openPermissionsSetting(Activity context, int requestCode, String[] reqPermissions) {
        Log.i("MelteviaSDK", "====openPermissionsSetting====");
        if (context == null) {
            return;
        }
        // Unlike the other methods, this is not posted through runOnUiThread; it runs on whatever
        // thread called it.
        PocketLifecycleComponent.getInstance().openPermissionsSetting(context, requestCode, reqPermissions);
    }
}

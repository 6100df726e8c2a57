/*
 * Stand-in for the permission library's entry point (com.telvatia.permissions, an XXPermissions-shaped
 * API that is not served here): a request for some permissions of an activity, run through an
 * interceptor, whose answers reach the caller through the interceptor too.
 */
package com.telvatia.permissions;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final FragmentActivity activity;
    private List<String> permissions;
    private IPermissionInterceptor interceptor;

    private XXPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(FragmentActivity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions = Arrays.asList(permissions);
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        interceptor.requestPermissions(activity, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                interceptor.grantedPermissions(activity, callback, granted, all);
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                interceptor.deniedPermissions(activity, callback, denied, never);
            }
        }, permissions);
    }

    /** Opens the system's settings screen of this app, where the permissions can be turned on. */
    public static void startPermissionActivity(FragmentActivity activity, List<String> permissions) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}

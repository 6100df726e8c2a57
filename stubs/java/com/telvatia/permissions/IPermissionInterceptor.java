/*
 * Stand-in for the permission library's interceptor (com.telvatia.permissions, an XXPermissions-shaped
 * API that is not served here): it starts each request and sees each answer before the caller does.
 */
package com.telvatia.permissions;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

public interface IPermissionInterceptor {
    /** Starts the system request (PermissionFragment.beginRequest) with the callback it is given. */
    void requestPermissions(FragmentActivity activity, OnPermissionCallback callback, List<String> permissions);

    void grantedPermissions(FragmentActivity activity, OnPermissionCallback callback, List<String> grantedList, boolean all);

    void deniedPermissions(FragmentActivity activity, OnPermissionCallback callback, List<String> deniedList, boolean never);
}

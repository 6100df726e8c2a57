/*
 * Stand-in for the permission library's result callback (com.telvatia.permissions, an
 * XXPermissions-shaped API that is not served here).
 */
package com.telvatia.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** @param all whether every permission asked for was granted */
    void onGranted(List<String> permissions, boolean all);

    /** @param never whether the system will not ask again for one of them */
    void onDenied(List<String> permissions, boolean never);
}

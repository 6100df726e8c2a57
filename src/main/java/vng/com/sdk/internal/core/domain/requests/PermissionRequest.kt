/*
 * Describes a runtime permission request: the activity to ask from, the permission names and two
 * flags that default to false.
 */
package vng.com.sdk.internal.core.domain.requests

import androidx.activity.ComponentActivity
import vng.com.sdk.internal.core.helper.gson.anotation.GsonSkip

data class PermissionRequest(
    @GsonSkip
    val activity: ComponentActivity,
    val lstPermissions: List<String>,
    val isGameRequestPermission: Boolean = false,
    val isGameRequestAskOneTimePermission: Boolean = false,
) : BaseRequestWithoutHost() {

    /**
     * Lists the activity and all three other properties in its output.
     */
    override fun toString(): String {
        return "PermissionRequest(activity=$activity, lstPermissions=$lstPermissions, isGameRequestPermission=$isGameRequestPermission, isGameRequestAskOneTimePermission=$isGameRequestAskOneTimePermission)"
    }
}

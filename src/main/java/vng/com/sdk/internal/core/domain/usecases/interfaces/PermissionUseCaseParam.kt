/*
 * Gathers an activity, a permission list and two game-request flags, and converts them into a
 * PermissionRequest.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import androidx.activity.ComponentActivity
import vng.com.sdk.internal.core.domain.requests.PermissionRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam
import vng.com.sdk.internal.core.helper.gson.anotation.GsonSkip

data class PermissionUseCaseParam(
    @GsonSkip
    val activity: ComponentActivity,
    val lstPermissions: List<String>,
    val isGameRequestPermission: Boolean = false,
    val isGameRequestAskOneTimePermission: Boolean = false
) : UseCaseParam<PermissionRequest>() {
    /**
     * Passes all four fields positionally, so their order must match PermissionRequest's
     * constructor; both flags are false unless set.
     */
    fun toRequest(): PermissionRequest = PermissionRequest(
        activity, lstPermissions, isGameRequestPermission, isGameRequestAskOneTimePermission
    )
}

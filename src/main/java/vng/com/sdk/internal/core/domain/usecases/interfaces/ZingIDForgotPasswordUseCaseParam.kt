/*
 * Pairs a ComponentActivity with GameInfo as the parameter for a ZingIDForgotPasswordRequest.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import androidx.activity.ComponentActivity
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.UseCaseParam
import vng.com.sdk.internal.core.domain.requests.ZingIDForgotPasswordRequest

/**
 * Because this is a data class, equality, hashCode and copy() include the activity reference.
 */
data class ZingIDForgotPasswordUseCaseParam(
    val activity: ComponentActivity,
    val gameInfo: GameInfo
) : UseCaseParam<ZingIDForgotPasswordRequest>() {
    /**
     * Builds a new request on each call, passing the held activity and game info in that order.
     */
    fun toRequest(): ZingIDForgotPasswordRequest {
        return ZingIDForgotPasswordRequest(activity, gameInfo)
    }
}

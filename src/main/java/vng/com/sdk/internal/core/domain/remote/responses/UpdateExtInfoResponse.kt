/*
 * Exposes only the base return code and message as a ReturnInfo.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import vng.com.sdk.internal.core.data.models.ReturnInfo

class UpdateExtInfoResponse : BaseResponse<ReturnInfo>() {
    override fun getData(): ReturnInfo {
        return ReturnInfo(returnCode, message)
    }
}

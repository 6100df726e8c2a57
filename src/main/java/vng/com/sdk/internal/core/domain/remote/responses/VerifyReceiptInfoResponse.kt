/*
 * Receipt-verification reply: returnCode above zero is success, and getData packs returnCode with
 * message into StatusResult.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import vng.com.sdk.internal.core.data.models.StatusResult

class VerifyReceiptInfoResponse : BaseResponse<StatusResult>() {

    override fun isSuccess(): Boolean {
        return returnCode > 0
    }

    override fun getData(): StatusResult {
        return StatusResult(returnCode, message)
    }
}

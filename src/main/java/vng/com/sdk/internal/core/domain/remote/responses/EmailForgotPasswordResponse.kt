/*
 * Builds a fresh EmailForgotPassword from the inherited returnCode and msg on every getData call,
 * so the result is never null.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import vng.com.sdk.internal.core.data.models.EmailForgotPassword

/**
 * Answer of a forgot-password request: its code and message are the result.
 */
class EmailForgotPasswordResponse : BaseResponse<EmailForgotPassword>() {
    override fun getData(): EmailForgotPassword = EmailForgotPassword(returnCode, msg)
}

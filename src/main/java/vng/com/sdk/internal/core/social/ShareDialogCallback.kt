/*
 * Routes the three outcomes of a Facebook share dialog to the owning FacebookSocial, which holds
 * the caller's callback and the failure path.
 */
package vng.com.sdk.internal.core.social

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.ErrorCodeConfig
import vng.com.sdk.internal.core.enums.SdkErrorType2

/**
 * Result of a Facebook share dialog: a success passes the post id (or "") to the callback's
 * onResult; cancel and error go through FacebookSocial.sendFailedResult.
 */
internal class ShareDialogCallback(
    private val social: FacebookSocial
) : FacebookCallback<Sharer.Result> {
    /**
     * When FacebookSocial has no callback set, the success is dropped without a report.
     */
    override fun onSuccess(result: Sharer.Result) {
        social.callback?.onResult(result.postId ?: "")
    }

    /**
     * A user cancel is reported as a failure with an empty message, so callers cannot tell it
     * apart by text from other failures that have no message.
     */
    override fun onCancel() {
        social.sendFailedResult("")
    }

    /**
     * The exception's localized message is used when present; only when it is null is a
     * network-error message built with the FbShareError config.
     */
    override fun onError(error: FacebookException) {
        social.sendFailedResult(
            error.localizedMessage
                ?: ServiceError(
                    ErrorCode.NETWORK_ERROR_CODE,
                    formatArgs = arrayOf(ErrorCodeConfig(SdkErrorType2.FbShareError))
                ).buildMessage()
        )
    }
}

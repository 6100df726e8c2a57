/*
 * Extension functions that let callers chain handlers on a Resource. Each one checks for one or
 * more states, runs its lambda only on a match and returns the same Resource through also, so the
 * next handler can follow in one expression. Error states are turned into text through
 * ServiceError's buildMessage and buildErrorCode. The no-internet variant can also open a dialog
 * through ErrorDialogPresenter.
 */
package vng.com.sdk.internal.core.domain.resources

import android.graphics.Color
import vng.com.sdk.R
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.ui.ErrorDialogPresenter
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment

internal fun <T> Resource<T>.onLoading(action: () -> Unit) =
    this.also { if (this is Resource.LoadingResult) action() }

internal fun <T> Resource<T>.onCancel(action: (String) -> Unit) =
    this.also { if (this is Resource.CancelWithMessage) action(this.description.orEmpty()) }

/**
 * A Resource is a single sealed subtype, so at most one of the three branches fires; the lambda
 * receives the message first and then the error code.
 */
internal fun <T> Resource<T>.onErrorAll(action: (String, String) -> Unit) =
    this.also {
        if (this is Resource.ErrorResult) action(
            this.errorDetail.buildMessage(),
            this.errorDetail.buildErrorCode()
        )
        if (this is Resource.ClientErrorResult) action(
            this.errorDetail.buildMessage(),
            this.errorDetail.buildErrorCode()
        )
        if (this is Resource.ValidationErrorResult) action(
            this.errorDetail.buildMessage(),
            this.errorDetail.buildErrorCode()
        )
    }

internal fun <T> Resource<T>.onErrorAllWithDetail(action: (ServiceError) -> Unit) =
    this.also {
        if (this is Resource.ErrorResult) action(this.errorDetail)
        if (this is Resource.ClientErrorResult) action(this.errorDetail)
        if (this is Resource.ValidationErrorResult) action(this.errorDetail)
    }

internal fun <T> Resource<T>.onSuccess(action: (Int, String?, T) -> Unit) =
    this.also {
        if (this is Resource.SuccessResult) action(this.statusCode, this.messageText, this.payload)
    }

/**
 * Validation errors never reach this action, and client errors reach it only while
 * isCheckErrorClient is true, which is the default.
 */
internal fun <T> Resource<T>.onErrorMessage(
    isCheckErrorClient: Boolean = true,
    action: (String) -> Unit
) =
    this.also {
        if (this is Resource.ErrorResult) action(this.errorDetail.buildMessage())
        if (isCheckErrorClient && this is Resource.ClientErrorResult) action(this.errorDetail.buildMessage())
    }

/**
 * The argument order here is code, message, HTTP code, unlike onErrorAll's message then code.
 */
internal fun <T> Resource<T>.onErrorWithCode(
    isCheckErrorClient: Boolean = true,
    action: (String, String, Int) -> Unit
) =
    this.also {
        if (this is Resource.ErrorResult) action(
            this.errorDetail.buildErrorCode(),
            this.errorDetail.buildMessage(),
            this.errorDetail.httpCode
        )
        // Client errors pass -1 where server errors pass their httpCode.
        if (isCheckErrorClient && this is Resource.ClientErrorResult) action(
            this.errorDetail.buildErrorCode(),
            this.errorDetail.buildMessage(),
            -1
        )
    }

/**
 * By default there is a single OK button with id 0 and white, not all-caps text on the
 * sdk_diablog_button background; the action gets whichever button the dialog reports.
 */
internal fun <T> Resource<T>.onNoInternetButtons(
    buttons: Array<BaseDialogFragment.DialogButton> = arrayOf(
        BaseDialogFragment.DialogButton(0)
            .setTextConfig(
                BaseDialogFragment.TextConfig(R.string.ok.getResourceString())
                    .withTextColor(Color.WHITE)
                    .withAllCaps(false)
            )
            .setBackgroundResource(R.drawable.sdk_diablog_button)
    ),
    action: (BaseDialogFragment.DialogButton) -> Unit
) = this.also {
    if (this is Resource.NoInternetResult) {
        ErrorDialogPresenter.showErrorDialog(buttons) { action(it) }
    }
}

internal fun <T> Resource<T>.onNoInternetWithoutDialog(action: () -> Unit) =
    this.also {
        if (this is Resource.NoInternetResult) {
            action()
        }
    }

internal fun <T> Resource<T>.onErrorClient(action: (String) -> Unit) =
    this.also {
        if (this is Resource.ClientErrorResult) {
            action(this.errorDetail.buildMessage())
        }
    }

internal fun <T> Resource<T>.onErrorValidation(action: (String) -> Unit) =
    this.also {
        if (this is Resource.ValidationErrorResult) {
            action(this.errorDetail.buildMessage())
        }
    }

/**
 * Fires for every state except LoadingResult and passes the resource itself, so the caller can
 * still branch on its subtype.
 */
internal fun <T> Resource<T>.onNotLoading(action: (Resource<T>) -> Unit) =
    this.also {
        if (this !is Resource.LoadingResult) {
            action(this)
        }
    }

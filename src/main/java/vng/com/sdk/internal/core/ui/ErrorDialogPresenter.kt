/*
 * Shows one shared no-internet error dialog at a time and passes the pressed button to every
 * caller that asked while it was pending. Each call queues its callback first, then opens the
 * dialog only when the top activity is a FragmentActivity and no dialog is already up. The click
 * handler invokes and clears the whole queue and resets the flag, so the next call opens a fresh
 * dialog.
 */
package vng.com.sdk.internal.core.ui

import androidx.fragment.app.FragmentActivity
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.ErrorCodeConfig
import vng.com.sdk.internal.core.enums.SdkErrorType2
import vng.com.sdk.internal.core.helper.extensions.showCustomDialog
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment

/**
 * Hiển thị dialog lỗi mạng dùng chung: chỉ show 1 dialog tại một thời điểm,
 * nút được bấm sẽ được gửi tới tất cả callback đang chờ.
 * */
internal object ErrorDialogPresenter {

    private val pendingCallbacks = mutableListOf<(BaseDialogFragment.DialogButton) -> Unit>()
    private var dialogShowing = false

    fun showErrorDialog(buttons: Array<BaseDialogFragment.DialogButton>, callback: (BaseDialogFragment.DialogButton) -> Unit) {

        // Queued before the checks, so a call that finds no FragmentActivity is still answered by
        // the next dialog that opens.
        pendingCallbacks.add(callback)

        val activity = SdkCore.getInstance().activityTracker.getTopActivity()
        if (activity !is FragmentActivity) return
        if (dialogShowing) return
        dialogShowing = true

        val text = ServiceError(
            errorCode = ErrorCode.NETWORK_ERROR_CODE,
            formatArgs = arrayOf(ErrorCodeConfig(SdkErrorType2.NoInternetError))
        ).buildMessage()

        activity.showCustomDialog(
            message = BaseDialogFragment.TextConfig(text),
            function = ::onDialogButtonClicked,
            buttons = *buttons
        )
    }

    private fun onDialogButtonClicked(dialog: BaseDialogFragment<*, *>, button: BaseDialogFragment.DialogButton) {
        for (callback in pendingCallbacks) {
            callback.invoke(button)
        }
        pendingCallbacks.clear()
        // Reset only after the queue is flushed, so a call made while the dialog is up joins the
        // queue instead of opening a second dialog.
        dialogShowing = false
    }
}

/*
 * OK-button action for the dialog shown when the first receipt verification finds no connection.
 * It logs a warning, runs verifyReceipt again with isRetry set, and passes that second task's
 * outcome through VerifyRetryListener into the first try's source, so the caller's original task
 * is the one that completes.
 */
package vng.com.sdk.internal.core.payment

import com.google.android.gms.tasks.TaskCompletionSource
import vng.com.sdk.internal.core.data.models.ReceiptInfo
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment

class NoInternetRetryAction(
    private val receiptInfo: ReceiptInfo,
    private val manager: PaymentQueueManager,
    private val source: TaskCompletionSource<Int>,
) : (BaseDialogFragment.DialogButton) -> Unit {
    override fun invoke(button: BaseDialogFragment.DialogButton) {
        SdkLogger.warn(
            SdkLogger.LogType.payment,
            "No internet during verification for item: ${receiptInfo.productId}, retrying"
        )
        manager.verifyReceipt(receiptInfo, isRetry = true)
                .addOnCompleteListener(
                        VerifyRetryListener(receiptInfo, source)
                )
    }
}

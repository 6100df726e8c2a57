/*
 * Completes the first verification's source from the retry started by NoInternetRetryAction. A
 * successful retry passes its Int result through unchanged. A failed one passes on the retry
 * task's own exception, and a network-error ReceiptInfoError with the receipt attached is built
 * here only when the task reports none.
 */
package vng.com.sdk.internal.core.payment

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import vng.com.sdk.internal.core.data.models.ReceiptInfo
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.ErrorCodeConfig
import vng.com.sdk.internal.core.enums.SdkErrorType2
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.payment.models.ReceiptInfoError

class VerifyRetryListener(
    private val receiptInfo: ReceiptInfo,
    private val source: TaskCompletionSource<Int>,
) : OnCompleteListener<Int> {
    override fun onComplete(it: Task<Int>) {
        if (it.isSuccessful) {
            SdkLogger.info(
                SdkLogger.LogType.payment,
                "Retry verification successful for item: ${receiptInfo.productId}"
            )
            // it.result is read only after isSuccessful is checked, because Task.getResult throws
            // on a failed task.
            source.setResult(it.result)
        } else {
            SdkLogger.error(
                SdkLogger.LogType.payment,
                "Retry verification failed for item: ${receiptInfo.productId}, error: ${it.exception?.message}"
            )
            // Fall back to a network error when the retry gives no exception
            val throwable = it.exception
                ?: ReceiptInfoError(
                    message = ServiceError(
                        errorCode = ErrorCode.NETWORK_ERROR_CODE,
                        formatArgs = arrayOf(ErrorCodeConfig(SdkErrorType2.VerifyReceiptWithoutRetryError))
                    ).buildMessage(),
                    isClientError = false,
                    receiptInfo = receiptInfo
                )
            // Setting the failure here is what settles the caller's original task after a retry.
            source.setException(throwable)
        }
    }
}

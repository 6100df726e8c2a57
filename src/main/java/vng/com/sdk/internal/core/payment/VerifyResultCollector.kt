/*
 * Maps each verification Resource onto the Task<Int> from PaymentQueueManager.verifyReceipt and
 * logs every result. Failures are ReceiptInfoError values, and whether the receipt is attached
 * depends on the kind of failure. A missing connection on the first try shows a dialog whose OK
 * runs one more verification with isRetry true. That second run also uses this class, but it fails
 * instead of showing another dialog, so the retry chain is at most one dialog deep. Unmatched
 * variants leave the task open.
 */
package vng.com.sdk.internal.core.payment

import android.graphics.Color
import com.google.android.gms.tasks.TaskCompletionSource
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.FlowCollector
import vng.com.sdk.R
import vng.com.sdk.internal.core.data.models.ReceiptInfo
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.data.models.StatusResult
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.ErrorCodeConfig
import vng.com.sdk.internal.core.enums.SdkErrorType2
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.payment.models.ReceiptInfoError
import vng.com.sdk.internal.core.ui.ErrorDialogPresenter
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment

class VerifyResultCollector(
    private val receiptInfo: ReceiptInfo,
    private val isRetry: Boolean,
    private val source: TaskCompletionSource<Int>,
    private val manager: PaymentQueueManager,
) : FlowCollector<Resource<StatusResult>> {
    override suspend fun emit(value: Resource<StatusResult>) {
        SdkLogger.debug(
            SdkLogger.LogType.payment,
            "Verification result for item: ${receiptInfo.productId}, status: $value, isRetry: $isRetry"
        )
        when (value) {
            is Resource.SuccessResult -> {
                // A successful result is not enough on its own: only statusCode 1 completes the
                // task, with 1 as its value. Any other code, say 0, fails with the server's
                // messageText and no receipt attached.
                if (value.statusCode == 1) {
                    SdkLogger.info(
                        SdkLogger.LogType.payment,
                        "Verification successful for item: ${receiptInfo.productId}"
                    )
                    source.setResult(value.statusCode)
                } else {
                    SdkLogger.error(
                        SdkLogger.LogType.payment,
                        "Verification failed for item: ${receiptInfo.productId}, error: ${value.messageText}"
                    )
                    source.setException(
                        ReceiptInfoError(
                            message = value.messageText, isClientError = false, receiptInfo = null
                        )
                    )
                }
            }

            is Resource.ClientErrorResult -> {
                SdkLogger.error(
                    SdkLogger.LogType.payment,
                    "Client error during verification for item: ${receiptInfo.productId}, error: ${value.errorDetail.buildMessage()}"
                )
                // Client errors are the only case marked isClientError = true, and they keep the
                // receipt.
                source.setException(
                    ReceiptInfoError(
                        value.errorDetail.buildMessage(), isClientError = true, receiptInfo = receiptInfo
                    )
                )
            }

            is Resource.ErrorResult -> {
                // The receipt is attached when the built code is "-8" or the HTTP code is not 200.
                // For example, httpCode 500 keeps it whatever the code is, while httpCode 200
                // keeps it only with code "-8".
                val errorCode = value.errorDetail.buildErrorCode()
                val httpCode = value.errorDetail.httpCode
                SdkLogger.error(
                    SdkLogger.LogType.payment,
                    "Verification failed for item: ${receiptInfo.productId}, error code: $errorCode, httpCode: $httpCode"
                )
                source.setException(
                    ReceiptInfoError(
                        value.errorDetail.buildMessage(),
                        isClientError = false,
                        receiptInfo = if (errorCode == "-8" || httpCode != HttpURLConnection.HTTP_OK) receiptInfo else null
                    )
                )
            }

            is Resource.NoInternetResult -> {
                // On the first try the task is left open here; NoInternetRetryAction completes it
                // later through VerifyRetryListener after rerunning verification with isRetry
                // true.
                if (!isRetry) {
                    // show popup on initial check
                    val dialogButtonConfig: Array<BaseDialogFragment.DialogButton> = arrayOf(
                        PaymentOptionHelper.applyStep(
                        BaseDialogFragment.TextConfig(
                            text = R.string.ok.getResourceString()
                        ), Color.WHITE, false,
                        BaseDialogFragment.DialogButton(0).setBackgroundResource(R.drawable.sdk_diablog_button)
                        ))
                    ErrorDialogPresenter
                        .showErrorDialog(
                            dialogButtonConfig, NoInternetRetryAction(receiptInfo, manager, source)
                        )
                } else {
                    SdkLogger.error(
                        SdkLogger.LogType.payment,
                        "Verification failed for item: ${receiptInfo.productId}, no internet and retry limit reached"
                    )
                    // A failed retry uses the verify-receipt network message and keeps the
                    // receipt, like the client error case, but with isClientError false.
                    val errorMessage = ServiceError(
                        errorCode = ErrorCode.NETWORK_ERROR_CODE,
                        formatArgs = arrayOf(ErrorCodeConfig(SdkErrorType2.VerifyReceiptError))
                    ).buildMessage()
                    source.setException(
                        ReceiptInfoError(
                            errorMessage, isClientError = false, receiptInfo = receiptInfo
                        )
                    )
                }
            }
            else -> {}
        }
    }
}

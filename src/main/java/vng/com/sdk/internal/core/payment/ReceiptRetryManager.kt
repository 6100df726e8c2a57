/*
 * Schedules retries of receipt verification for receipts kept in a ReceiptStore under the
 * "gtPendingReceipt" key. updateReceipt records a verification outcome on a receipt and, if the
 * receipt is not yet stored and countVerified is below RetryBackoff.stepCount, saves it as
 * pending; it then calls startRetry. startRetry replaces any running timer with one that runs
 * until the earliest pending receipt's timeCallVerify. When that timer finishes, the receipts from
 * getOutDateReceiptArray are emitted on receiptFlow and the timer is scheduled again.
 */
package vng.com.sdk.internal.core.payment

import android.os.CountDownTimer
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import vng.com.sdk.internal.core.data.models.PurchaseVerifyState
import vng.com.sdk.internal.core.data.models.ReceiptInfo
import vng.com.sdk.internal.core.data.models.RetryBackoff
import vng.com.sdk.internal.core.helper.BaseLifecycleComponent
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds
import vng.com.sdk.internal.core.helper.extensions.emitWhenSubscribed
import vng.com.sdk.internal.core.payment.models.ReceiptStore

class ReceiptRetryManager @Inject constructor(
    private val stackReceiptInfo: ReceiptStore,
) : BaseLifecycleComponent() {
    private var retryTimer: CountDownTimer? = null
    private var timeLeft: Long = 0L

    /**
     * Only this class emits; receiptFlow exposes the same stream read-only to collectors.
     */
    private val retryFlow = MutableSharedFlow<List<ReceiptInfo>>()
    val receiptFlow = retryFlow.asSharedFlow()

    private fun cancelTimer() {
        retryTimer?.cancel()
    }

    override fun onDestroyed() {
        super.onDestroyed()
        cancelTimer()
    }

    // Schedules a countdown until the earliest pending receipt is due for verification
    @Synchronized
    fun startRetry() {
        // Cancelling first means repeated calls reschedule a single timer instead of stacking
        // several.
        cancelTimer()
        val earlyIR = stackReceiptInfo.getFirstPurchaseTimeReceiptInfo("gtPendingReceipt")
        if(earlyIR != null) {
            SdkLogger.debug(LogType.payment, "Starting retry for receipt verification")

            // Both values are in seconds; for example, a receipt due at 1000 with the current time
            // 940 gives 60, a 60,000 ms countdown.
            val timeCD = earlyIR.timeCallVerify - currentTimestampSeconds.toLong()
            SdkLogger.debug(LogType.payment, "Starting countdown with delta time: $timeCD")

            val countDownTimer = createTimer(timeCD)
            countDownTimer.start()
            retryTimer = countDownTimer

        }
    }

    fun updateReceipt(receiptInfo: ReceiptInfo, isClientError: Boolean) {
        // Computed before updateAfterVerify changes the receipt, so the limit check uses
        // countVerified as it was on entry; a receipt already stored is not saved again here.
        val shouldSave = stackReceiptInfo.isReceiptStored(receiptInfo).not() && receiptInfo.countVerified < RetryBackoff.stepCount
        SdkLogger.debug(LogType.payment, "Updating receipt item ${receiptInfo.productId}, save: $shouldSave, details: ${receiptInfo.toJson()}")
        receiptInfo.updateAfterVerify(isClientError)
        SdkLogger.debug(LogType.payment, "Updated receipt item ${receiptInfo.productId}, save: $shouldSave, details: ${receiptInfo.toJson()}")
        if (shouldSave) {
            receiptInfo.state = PurchaseVerifyState.PENDING_VERIFY
            stackReceiptInfo.saveReceipt("gtPendingReceipt", receiptInfo)
        }
        // Runs whether or not the receipt was saved, so the timer always tracks the current
        // earliest pending receipt.
        startRetry()
    }

    private fun createTimer(second: Long): CountDownTimer {
        return object : CountDownTimer(second * 1000, 1000) {
            override fun onFinish() {
                val pendingReceipts = stackReceiptInfo.getOutDateReceiptArray("gtPendingReceipt")
                SdkLogger.debug(LogType.payment, "Finished countdown, retrying ${pendingReceipts.size} receipts")

                // startRetry runs before the emission, so the next countdown is set from the
                // store's current contents.
                CoroutineScope(Dispatchers.Main).launch {
                    startRetry()
                    retryFlow.emitWhenSubscribed(pendingReceipts)
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                timeLeft += millisUntilFinished
                val time = millisUntilFinished / 1000
                // Integer division drops the fraction, so the log appears only on whole ten-second
                // marks such as 50 or 40.
                if(time % 10L == 0L) {
                    SdkLogger.debug(LogType.payment, "Counting down, $time seconds left")
                }
            }
        }
    }

}

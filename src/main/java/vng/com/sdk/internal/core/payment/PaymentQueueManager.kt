/*
 * Runs the payment steps behind Play Billing purchases as Play services Tasks: a local queue check
 * against stored receipts, order creation, receipt verification and reward registration. Each
 * asynchronous step makes a TaskCompletionSource, launches the matching use case flow on an IO
 * coroutine, and hands the source to a collector class that completes it, so the caller only sees
 * source.task. Launched jobs and token sources are kept in lists so onDestroyed can cancel them.
 * The verification and reward collectors get this manager back so their retry actions can call it
 * again.
 */
package vng.com.sdk.internal.core.payment

import androidx.lifecycle.Lifecycle
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.PaymentInfo
import vng.com.sdk.core.data.models.RewardInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.PurchaseVerifyState
import vng.com.sdk.internal.core.data.models.ReceiptInfo
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateOrderUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateOrderUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.RewardRegistrationUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.RewardRegistrationUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.VerifyReceiptInfoUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.VerifyReceiptInfoUseCaseParam
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.ErrorCodeConfig
import vng.com.sdk.internal.core.helper.BaseLifecycleComponent
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.payment.models.ReceiptInfoError
import vng.com.sdk.internal.core.payment.models.ReceiptStore

class PaymentQueueManager @Inject constructor(
    private val stackReceiptInfo: ReceiptStore,
    private val verifyReceiptInfoUseCase: VerifyReceiptInfoUseCase,
    private val createOrderUseCase: CreateOrderUseCase,
    private val rewardRegistrationUseCase: RewardRegistrationUseCase,
    private val gameInfo: GameInfo
) : BaseLifecycleComponent() {

    /**
     * Holds one CancellationTokenSource per task made by createTaskSource; onDestroyed cancels and
     * clears them all.
     */
    private var cancellationSources = mutableListOf<CancellationTokenSource>()

    // Track all jobs for cleanup
    private var jobs = mutableListOf<Job>()

    /**
     * Shared by all four public steps: creates the source whose task is returned to the caller and
     * records a new token source for onDestroyed.
     */
    private fun <T> createTaskSource(): TaskCompletionSource<T> {
        val cancellationTokenSource = CancellationTokenSource()
        val taskCompletionSource = TaskCompletionSource<T>()
        cancellationSources.add(cancellationTokenSource)
        return taskCompletionSource
    }

    /**
     * Registers this component's observer and gives the same lifecycle to all three use cases, so
     * they follow one owner.
     */
    fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(observer)
        // Bind lifecycle to the use cases
        verifyReceiptInfoUseCase.setLifeCycle(lifecycle)
        createOrderUseCase.setLifeCycle(lifecycle)
        rewardRegistrationUseCase.setLifeCycle(lifecycle)
    }

    /**
     * Runs the base cleanup first, then cancels every token source and tracked job and empties
     * both lists. Each job was launched in its own parentless CoroutineScope, so this list is the
     * only handle used here to stop them.
     */
    override fun onDestroyed() {
        super.onDestroyed()

        // Cancel all cancellation token sources
        cancellationSources.forEach { it.cancel() }
        cancellationSources.clear()

        // Cancel all jobs
        jobs.forEach { it.cancel() }
        jobs.clear()
    }

    /**
     * Completes synchronously, so the task is already settled when it is returned. A stored
     * receipt for the item ID makes it fail with ITEM_IS_VERIFYING_CODE; no stored receipt gives
     * true.
     */
    fun checkQueue(paymentInfo: PaymentInfo): Task<Boolean> {
        SdkLogger.debug(
            SdkLogger.LogType.payment, "Starting queue check for item: ${paymentInfo.itemID}"
        )
        val result = createTaskSource<Boolean>()
        if (stackReceiptInfo.isItemStored(paymentInfo.itemID.orEmpty())) {
            SdkLogger.warn(
                SdkLogger.LogType.payment, "Item already in queue: ${paymentInfo.itemID}"
            )
                // isItemStored can be true while this lookup returns null; that case fails with
                // the same code but without the millisecond argument.
                val receiptInfo = stackReceiptInfo.getReceiptByItemID(paymentInfo.itemID.orEmpty())
            receiptInfo?.let {
                SdkLogger.debug(
                    SdkLogger.LogType.payment,
                    "Queue check continuing for item: ${paymentInfo.itemID}, state: ${receiptInfo.state}"
                )
                val errorMessage = ServiceError(
                    ErrorCode.ITEM_IS_VERIFYING_CODE,
                    formatArgs = arrayOf(ErrorCodeConfig(milliSeconds = it.timeCallVerifyMillis.toString()))
                ).buildMessage()

                // Consumed receipts are reported together with their receipt info
                val throwable = receiptInfo.let {
                    when {
                        // A receipt in CONSUME state fails with a ReceiptInfoError with
                        // isClientError false; every other state gives a plain Exception with the
                        // same message, so callers tell the two apart by type.
                        it.state == PurchaseVerifyState.CONSUME -> {
                            ReceiptInfoError(errorMessage, false, receiptInfo)
                        }
                        else -> Exception(errorMessage)
                    }
                }

                result.setException(throwable)
            } ?: kotlin.run {
                val errorMessage = ServiceError(
                    ErrorCode.ITEM_IS_VERIFYING_CODE
                ).buildMessage()
                result.setException(Exception(errorMessage))
            }
        } else {
            SdkLogger.info(
                SdkLogger.LogType.payment,
                "Queue check completed successfully for item: ${paymentInfo.itemID}"
            )
            result.setResult(true)
        }
        return result.task
    }

    /**
     * Launches CreateOrderUseCase on IO with the injected gameInfo; CreateOrderCollector completes
     * the task with the order's Long or a failure.
     */
    fun createOrder(productDetails: ProductDetails, paymentInfo: PaymentInfo): Task<Long> {
        val source = createTaskSource<Long>()
        val job = CoroutineScope(Dispatchers.IO).launch {
            createOrderUseCase
                .execute(
                    CreateOrderUseCaseParam(
                        gameInfo = gameInfo,
                        productDetails = productDetails,
                        paymentInfo = paymentInfo
                    )
                ).collect(CreateOrderCollector(source))
        }
        trackJob(job)
        return source.task
    }

    /**
     * isRetry is passed to VerifyResultCollector, where it decides between showing a retry dialog
     * and failing when there is no connection.
     */
    fun verifyReceipt(receiptInfo: ReceiptInfo, isRetry: Boolean = false): Task<Int> {
        val result = createTaskSource<Int>()
        // The elvis branch runs only when receiptParams is null, because the let block ends in
        // trackJob, which returns Unit, not null. In that case the task fails at once and no job
        // is started.
        receiptInfo.receiptParams?.let { receiptUrl ->
            val job = CoroutineScope(Dispatchers.IO).launch {
                verifyReceiptInfoUseCase
                    .execute(
                        VerifyReceiptInfoUseCaseParam(
                            receiptUrl
                        )
                    )
                    .collect(
                        VerifyResultCollector(
                            receiptInfo,
                            isRetry,
                            result,
                            this@PaymentQueueManager
                        )
                    )
            }
            trackJob(job)
        } ?: result.setException(Exception("Receipt params are missing"))
        return result.task
    }


    /**
     * Each no-internet result makes RewardResultCollector show a dialog whose OK reruns this
     * method with the same reward and purchase; the new task's outcome is then copied into this
     * source.
     */
    fun registerReward(
        rewardInfo: RewardInfo, purchase: Purchase
    ): Task<Pair<Int, String>> {
        val source = createTaskSource<Pair<Int, String>>()
        val job = CoroutineScope(Dispatchers.IO).launch {
            rewardRegistrationUseCase.execute(
                RewardRegistrationUseCaseParam(
                    rewardInfo = rewardInfo, purchase = purchase, gameInfo = gameInfo
                )
            ).collect(
                RewardResultCollector(
                    this@PaymentQueueManager,
                    rewardInfo,
                    purchase,
                    source
                )
            )
        }
        trackJob(job)
        return source.task
    }

    /**
     * Keeps each job until onDestroyed cancels and clears the list; jobs that have finished stay
     * listed until then, and cancelling them has no effect.
     */
    private fun trackJob(job: Job) {
        jobs.add(job)
    }
}

/*
 * Runs an in-app purchase from product lookup to server verification and consumption, and finishes
 * purchases left over from earlier sessions. startPayment chains queue check, product details,
 * order creation, the billing purchase, signed receipt building, verification through passPayment
 * and consumption through googlePayment, reporting through a two-task batch. Receipts are tracked
 * in stackReceiptInfo under "gtVerifyReceipt" while verifying and "gtPendingReceipt" while
 * consuming, and these stored states decide whether a restored purchase is consumed again, skipped
 * or verified anew. Failed verifications go to retryReceipt, whose flow RetryCollector feeds back
 * into verification. bindLifecycle must run before the lifecycle property is read, and onDestroyed
 * cancels every token source registered so far.
 */
package vng.com.sdk.internal.core.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import vng.com.sdk.VGSDKAnalytics
import vng.com.sdk.core.data.models.PaymentInfo
import vng.com.sdk.core.data.models.RewardInfo
import vng.com.sdk.core.data.models.SkuDetails
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.ReceiptInfo
import vng.com.sdk.internal.core.data.models.PurchaseVerifyState
import vng.com.sdk.internal.core.data.models.RetryBackoff
import vng.com.sdk.internal.core.enums.SdkEnums
import vng.com.sdk.internal.core.enums.SdkErrorType
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.ErrorCodeConfig
import vng.com.sdk.internal.core.exceptions.PassException
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.BaseLifecycleComponent
import vng.com.sdk.internal.core.helper.CallbackWithScope
import vng.com.sdk.internal.core.helper.extensions.emitWhenSubscribed
import vng.com.sdk.internal.core.helper.extensions.getConfig2
import vng.com.sdk.internal.core.helper.extensions.retrieveDataStore
import vng.com.sdk.internal.core.helper.lib352.nH
import vng.com.sdk.internal.core.payment.interfaces.PaymentGateway
import vng.com.sdk.internal.core.payment.models.PurchaseFailure
import vng.com.sdk.internal.core.payment.models.ReceiptInfoError
import vng.com.sdk.internal.core.payment.models.RewardError
import vng.com.sdk.internal.core.payment.models.ReceiptStore
import javax.inject.Inject

/**
 * Collaborators are injected. The class is both a lifecycle component and a LifecycleOwner, and
 * its lifecycle is whatever was passed to bindLifecycle.
 */
class PaymentManager @Inject constructor(
    private val googlePayment: PaymentGateway,
    private val retryReceipt: ReceiptRetryManager,
    private val passPayment: PaymentQueueManager,
    private val gameInfo: GameInfo,
    private val stackReceiptInfo: ReceiptStore,
    private val gameConfig: EncryptedDataStoreSerializer<GameConfig>
) : BaseLifecycleComponent(), LifecycleOwner {
    /**
     * Every call to newCompletionSource adds one source here. The list only grows until
     * onDestroyed cancels and clears it.
     */
    private val cancellationSources: MutableList<CancellationTokenSource> = mutableListOf()
    /**
     * Stays null until bindLifecycle runs, and the lifecycle getter throws while it is null.
     */
    private var lifecycleRef: Lifecycle? = null
    /**
     * Reads the stored game config asynchronously with a callback. The base class call comes first
     * so its own start handling runs before the restore is scheduled.
     */
    override fun onStarted() {
        super.onStarted()
        // Pending purchases are restored once the stored config is read, when the game has payment
        // settings. The restore runs on the main thread.
        gameConfig.retrieveDataStore(
            CallbackWithScope(success = { _: GameConfig ->
                if (gameInfo.getPayment() != null) {
                    // A fresh scope is created here rather than one tied to the bound lifecycle,
                    // so onDestroyed does not cancel this launch.
                    CoroutineScope(Dispatchers.Main).launch {
                        onPurchasesLoadedRestore()
                    }
                    // The callback returns true only when a restore was scheduled, and false when
                    // the game has no payment settings.
                    return@CallbackWithScope true
                }
                return@CallbackWithScope false
            }),
            false
        )
    }

    /**
     * Reading this before bindLifecycle throws a PassException with LIFECYCLE_NOT_NULL, so any use
     * of this LifecycleOwner must come after binding.
     */
    override val lifecycle: Lifecycle
        get() = lifecycleRef
            ?: throw PassException.create(SdkErrorType.LIFECYCLE_NOT_NULL)

    /**
     * Built with default settings, so it has no replay. onVerifyCompleted pushes true here after
     * each successful server verification, and signals exposes a read-only view of it.
     */
    private val mutableSignals = MutableSharedFlow<Boolean>()
    val signals: SharedFlow<Boolean> = mutableSignals.asSharedFlow()

    /**
     * Only starts collecting the retry flow. Each call launches another collector, so two calls
     * would run every emitted retry list through verification twice.
     */
    fun restorePurchases() {
        SdkLogger.debug(
            logType = SdkLogger.LogType.payment,
            message = "Starting retry for openApp",
            isWriteFile = false
        )
        launchRetryObserver()
    }

    /**
     * Each task-producing step in this class gets its completion source here, so the matching
     * token source is on record for onDestroyed to cancel.
     */
    private fun <T> newCompletionSource(): TaskCompletionSource<T> {
        val cancellationSource = CancellationTokenSource()
        val completionSource = TaskCompletionSource<T>()
        cancellationSources.add(cancellationSource)
        return completionSource
    }

    /**
     * Returns a batch of two tasks. The first is the order stage and resolves once product details
     * arrive (with "" on the normal path). The second is the receipt stage and resolves with true
     * after verification and consumption. A failure at any later step fails only the receipt task.
     */
    fun startPayment(paymentInfo: PaymentInfo): MultipleTaskCompletionSource {
        SdkLogger.debug(
            logType = SdkLogger.LogType.payment,
            message = "Starting payment for item: ${paymentInfo.itemID}",
            isWriteFile = false
        )
        // The count 2 matches the two addTask calls that follow.
        val batchTask = MultipleTaskCompletionSource(2)
        val orderCompletionSource = newCompletionSource<Any>()
        val receiptCompletionSource = newCompletionSource<Any>()
        batchTask.addTask(orderCompletionSource.task)
        batchTask.addTask(receiptCompletionSource.task)
        // Failure of either the queue check or the product query goes to handlePaymentError. That
        // method treats PurchaseFailure and ReceiptInfoError as signs of an earlier unfinished
        // purchase and tries to finish it.
        queryProductDetails(paymentInfo)
            .addOnSuccessListener { productDetails ->
                onProductDetails(
                    orderCompletionSource,
                    paymentInfo,
                    receiptCompletionSource,
                    productDetails
                )
            }
            .addOnFailureListener { e ->
                handlePaymentError(
                    orderCompletionSource,
                    paymentInfo,
                    receiptCompletionSource,
                    e
                )
            }
        return batchTask
    }

    /**
     * Hands back the gateway's task, which yields a single purchase or null, unchanged.
     */
    fun queryPurchases(): Task<Purchase?> {
        return googlePayment.restorePurchases()
    }

    /**
     * Runs once product details are known. It creates the server order and, on success, launches
     * the billing purchase.
     */
    private fun onProductDetails(
        orderCompletionSource: TaskCompletionSource<Any>,
        paymentInfo: PaymentInfo,
        receiptCompletionSource: TaskCompletionSource<Any>,
        productDetails: ProductDetails,
    ) {
        // The order task is resolved before the order is created, so order creation errors only
        // ever show on the receipt task.
        orderCompletionSource.setResult("")
        productDetails.createOrderFor(paymentInfo)
            .addOnSuccessListener { order ->
                onOrderCreated(
                    paymentInfo,
                    receiptCompletionSource,
                    productDetails,
                    order
                )
            }
            .addOnFailureListener { e -> onOrderError(paymentInfo, receiptCompletionSource, e) }
    }

    /**
     * Fails only the receipt task, because the order task was already resolved in
     * onProductDetails.
     */
    private fun onOrderError(
        paymentInfo: PaymentInfo,
        receiptCompletionSource: TaskCompletionSource<Any>,
        e: java.lang.Exception,
    ) {
        SdkLogger.error(
            logType = SdkLogger.LogType.payment,
            message = "Order creation failed for item: ${paymentInfo.itemID}, error: ${e.message}",
            throwable = e,
            isWriteFile = false
        )
        receiptCompletionSource.setException(e)
    }

    /**
     * The Long order from createOrderFor is passed to purchaseItemFor as orderNumber, where it
     * also ends up in the charge and purchase analytics events.
     */
    private fun onOrderCreated(
        paymentInfo: PaymentInfo,
        receiptCompletionSource: TaskCompletionSource<Any>,
        productDetails: ProductDetails,
        order: Long,
    ) {
        // Success goes on to receipt verification, and failure only fails the receipt task.
        productDetails.purchaseItemFor(paymentInfo, order)
            .addOnSuccessListener { purchase ->
                onPurchaseReceived(paymentInfo, receiptCompletionSource, purchase)
            }
            .addOnFailureListener { e -> onPaymentFailed(paymentInfo, receiptCompletionSource, e) }
    }

    private fun onPaymentFailed(
        paymentInfo: PaymentInfo,
        receiptCompletionSource: TaskCompletionSource<Any>,
        e: java.lang.Exception,
    ) {
        SdkLogger.error(
            logType = SdkLogger.LogType.payment,
            message = "Payment failed for item: ${paymentInfo.itemID}, error: ${e.message}",
            throwable = e,
            isWriteFile = false
        )
        receiptCompletionSource.setException(e)
    }

    /**
     * Builds and verifies receipts for a fresh purchase, so isRetry is false. The batch's combined
     * success flag and message decide the receipt task.
     */
    private fun onPurchaseReceived(
        paymentInfo: PaymentInfo,
        receiptCompletionSource: TaskCompletionSource<Any>,
        purchase: Purchase,
    ) {
        buildReceiptsFor(paymentInfo, purchase = purchase, isRetry = false)
            .addCompleteListener { success, message ->
                onPaymentVerifiedResult(receiptCompletionSource, paymentInfo, success, message)
            }
    }

    /**
     * On failure only the message survives: it is wrapped in a new Exception, so the caller cannot
     * see the original exception type.
     */
    private fun onPaymentVerifiedResult(
        receiptCompletionSource: TaskCompletionSource<Any>,
        paymentInfo: PaymentInfo,
        success: Boolean,
        message: String,
    ) {
        if (success) {
            SdkLogger.info(
                logType = SdkLogger.LogType.payment,
                message = "Payment completed successfully for item: ${paymentInfo.itemID}",
                isWriteFile = false
            )
            receiptCompletionSource.setResult(true)
        } else {
            SdkLogger.error(
                logType = SdkLogger.LogType.payment,
                message = "Payment failed for item: ${paymentInfo.itemID}, error: $message",
                throwable = null,
                isWriteFile = false
            )
            receiptCompletionSource.setException(Exception(message))
        }
    }

    /**
     * Three paths. A PurchaseFailure carries an existing purchase: stored receipts in CONSUME
     * state have their consumption resumed, and otherwise the purchase is acknowledged and
     * verified from scratch. A ReceiptInfoError has its receipt consumed when it holds a non-blank
     * token. Any other error resolves the order task with "" and fails the receipt task.
     */
    private fun handlePaymentError(
        orderCompletionSource: TaskCompletionSource<Any>,
        paymentInfo: PaymentInfo,
        receiptCompletionSource: TaskCompletionSource<Any>,
        e: java.lang.Exception,
    ) {
        if (e is PurchaseFailure) {
            var hasHandler = false
            val purchase = e.purchase
            // A null or empty lookup skips this block, leaving hasHandler false and sending the
            // purchase to the acknowledge path below.
            stackReceiptInfo.getReceiptsByItemIDs(purchase.products)?.let {
                if (it.isNotEmpty()) {
                    // The order task succeeds with the failure's message even though no new
                    // purchase started, so callers learn the outcome from the receipt task.
                    orderCompletionSource.setResult(e.message)
                    // Only receipts in CONSUME state are consumed again, using the failure's
                    // purchase token. Receipts in other states neither set hasHandler nor get
                    // touched.
                    it.forEach { receiptInfo ->
                        if (receiptInfo.state == PurchaseVerifyState.CONSUME) {
                            hasHandler = true
                            val consumeTaskSource = newCompletionSource<ReceiptInfo>()
                            consumeTaskSource.task
                                .addOnSuccessListener { info ->
                                    onConsumeSucceeded(
                                        paymentInfo,
                                        receiptCompletionSource,
                                        info
                                    )
                                }
                                .addOnFailureListener { ex ->
                                    onConsumeError(
                                        paymentInfo,
                                        receiptCompletionSource,
                                        ex
                                    )
                                }
                            // The error is null, so on a successful consume acknowledgeItem
                            // resolves consumeTaskSource with the receipt, and onConsumeSucceeded
                            // then marks the receipt task true.
                            acknowledgeItem(
                                consumeTaskSource,
                                receiptInfo,
                                null,
                                purchaseToken = purchase.purchaseToken
                            )
                        }
                    }
                }
            }
            // Reached when no stored receipt was in CONSUME state. The purchase is acknowledged
            // through the gateway and then verified like a new purchase in onRewardResult.
            if (hasHandler.not()) {
                googlePayment.acknowledgePurchase(purchase)
                    .addOnSuccessListener { acknowledgedPurchase ->
                        onRewardResult(orderCompletionSource, e, paymentInfo, receiptCompletionSource, acknowledgedPurchase)
                    }
                    .addOnFailureListener { exception ->
                        onAcknowledgeFailed(
                            orderCompletionSource,
                            paymentInfo,
                            receiptCompletionSource,
                            exception
                        )
                    }
            }
        } else if (e is ReceiptInfoError) {
            // hasConsume records whether a consumption was started. Without one, the order task
            // fails with the original error.
            var hasConsume = false
            val consumeTaskSource = newCompletionSource<ReceiptInfo>()
            consumeTaskSource.task
                .addOnSuccessListener { info -> onConsumeSucceeded(paymentInfo, receiptCompletionSource, info) }
                .addOnFailureListener { ex -> onConsumeFailed(paymentInfo, receiptCompletionSource, ex) }
            val receiptInfo = e.receiptInfo
            // A null receipt, a null token, or a token of only whitespace all skip consumption.
            // For example, a token of "  " trims to empty and leaves hasConsume false.
            receiptInfo?.purchaseToken?.let { purchaseToken ->
                if (purchaseToken.trim().isNotEmpty()) {
                    hasConsume = true
                    acknowledgeItem(consumeTaskSource, receiptInfo, null, purchaseToken)
                }
            }
            if (hasConsume.not()) {
                orderCompletionSource.setException(e)
            }
        } else {
            // Errors of other types are not recovery cases: the order stage counts as done and the
            // receipt task carries the error.
            orderCompletionSource.setResult("")
            SdkLogger.error(
                logType = SdkLogger.LogType.payment,
                message = "Payment failed for item: ${paymentInfo.itemID}, error: ${e.message}",
                throwable = e,
                isWriteFile = false
            )
            receiptCompletionSource.setException(e)
        }
    }

    /**
     * Completes the receipt task with true. The consumed receipt is only passed in to fit the
     * listener signature.
     */
    private fun onConsumeSucceeded(
        paymentInfo: PaymentInfo,
        receiptCompletionSource: TaskCompletionSource<Any>,
        info: ReceiptInfo,
    ) {
        SdkLogger.info(
            logType = SdkLogger.LogType.payment,
            message = "Consumption completed successfully for item: ${paymentInfo.itemID}",
            isWriteFile = false
        )
        receiptCompletionSource.setResult(true)
    }

    /**
     * Wraps the cause in a new Exception, so callers get a wrapper whose cause is ex.
     * onConsumeFailed below passes ex through unchanged.
     */
    private fun onConsumeError(
        paymentInfo: PaymentInfo,
        receiptCompletionSource: TaskCompletionSource<Any>,
        ex: java.lang.Exception,
    ) {
        SdkLogger.error(
            logType = SdkLogger.LogType.payment,
            message = "Consumption failed for item: ${paymentInfo.itemID}, error: ${ex.message}",
            throwable = ex,
            isWriteFile = false
        )
        receiptCompletionSource.setException(Exception(ex))
    }

    private fun onConsumeFailed(
        paymentInfo: PaymentInfo,
        receiptCompletionSource: TaskCompletionSource<Any>,
        ex: java.lang.Exception,
    ) {
        SdkLogger.error(
            logType = SdkLogger.LogType.payment,
            message = "Consumption failed for item: ${paymentInfo.itemID}, error: ${ex.message}",
            throwable = ex,
            isWriteFile = false
        )
        receiptCompletionSource.setException(ex)
    }

    /**
     * Only called from the PurchaseFailure branch, so the cast holds. It requires a non-null
     * acknowledged purchase, because the !! throws otherwise.
     */
    private fun onRewardResult(
        orderCompletionSource: TaskCompletionSource<Any>,
        e: java.lang.Exception,
        paymentInfo: PaymentInfo,
        receiptCompletionSource: TaskCompletionSource<Any>,
        data: Purchase?,
    ) {
        orderCompletionSource.setResult((e as PurchaseFailure).message)
        // The acknowledged purchase is verified as a fresh purchase (isRetry false), building one
        // receipt per product.
        buildReceiptsFor(paymentInfo, purchase = data!!, isRetry = false)
            .addCompleteListener { status, message ->
                onPaymentVerified(
                    receiptCompletionSource,
                    paymentInfo,
                    status,
                    message
                )
            }
    }

    /**
     * Same outcome mapping as onPaymentVerifiedResult, with verification wording in the logs.
     */
    private fun onPaymentVerified(
        receiptCompletionSource: TaskCompletionSource<Any>,
        paymentInfo: PaymentInfo,
        status: Boolean,
        message: String,
    ) {
        if (status) {
            SdkLogger.info(
                logType = SdkLogger.LogType.payment,
                message = "Payment verified successfully for item: ${paymentInfo.itemID}",
                isWriteFile = false
            )
            receiptCompletionSource.setResult(true)
        } else {
            SdkLogger.error(
                logType = SdkLogger.LogType.payment,
                message = "Payment verification failed for item: ${paymentInfo.itemID}, error: $message",
                throwable = null,
                isWriteFile = false
            )
            receiptCompletionSource.setException(Exception(message))
        }
    }

    /**
     * The order task resolves with "" and the receipt task fails with the gateway's exception.
     */
    private fun onAcknowledgeFailed(
        orderCompletionSource: TaskCompletionSource<Any>,
        paymentInfo: PaymentInfo,
        receiptCompletionSource: TaskCompletionSource<Any>,
        it: java.lang.Exception,
    ) {
        orderCompletionSource.setResult("")
        SdkLogger.error(
            logType = SdkLogger.LogType.payment,
            message = "Acknowledge failed for item: ${paymentInfo.itemID}, error: ${it.message}",
            throwable = it,
            isWriteFile = false
        )
        receiptCompletionSource.setException(it)
    }

    /**
     * onSuccessTask runs the product query only after checkQueue succeeds. A queue failure skips
     * the query and becomes this task's failure.
     */
    private fun queryProductDetails(paymentInfo: PaymentInfo): Task<ProductDetails> {
        return passPayment.checkQueue(paymentInfo).onSuccessTask {
            return@onSuccessTask googlePayment.queryProductDetails(paymentInfo)
        }
    }

    /**
     * A null purchase fails with a RewardError built from NOT_REGISTER_ITEM_CODE and flag false. A
     * gateway failure fails with its message and flag true. A non-null purchase is registered as
     * the reward.
     */
    fun claimReward(rewardInfo: RewardInfo): Task<String> {
        val completionSource = newCompletionSource<String>()
        googlePayment.restorePurchases().addOnSuccessListener { data ->
            data?.let { purchase ->
                handleRewardPurchase(rewardInfo, purchase, completionSource)
            } ?: completionSource.setException(
                RewardError(ServiceError(ErrorCode.NOT_REGISTER_ITEM_CODE).buildMessage(), false)
            )
        }.addOnFailureListener { exception ->
            completionSource.setException(RewardError(exception.message, true))
        }
        return completionSource.task
    }

    /**
     * Relays the gateway result or failure through a source that is recorded for onDestroyed.
     */
    fun querySkuDetails(items: List<String>): Task<List<SkuDetails>> {
        val completionSource = newCompletionSource<List<SkuDetails>>()
        googlePayment.querySkuDetails(items)
            .addOnSuccessListener { list -> completionSource.setResult(list) }
            .addOnFailureListener { ex -> completionSource.setException(ex) }
        return completionSource.task
    }

    /**
     * Returns true when the receipt store holds at least one receipt, because isEmpty is negated
     * here.
     */
    fun isRetryEmpty(): Boolean {
        return stackReceiptInfo.isEmpty().not()
    }
    /**
     * Registers this component's observer and those of the gateway and the retry manager on the
     * same lifecycle, then binds the queue manager. This must run before anything reads the
     * lifecycle property.
     */
    fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycleRef = lifecycle
        lifecycle.addObserver(observer)
        lifecycle.addObserver(googlePayment.observer)
        lifecycle.addObserver(retryReceipt.observer)
        passPayment.bindLifecycle(lifecycle)
    }

    /**
     * The queue manager is torn down first. Then every recorded token source is cancelled and the
     * list is cleared, so sources created later start a new list.
     */
    override fun onDestroyed() {
        super.onDestroyed()
        passPayment.onDestroyed()
        cancellationSources.forEach {
            it.cancel()
        }
        cancellationSources.clear()
    }

    /**
     * registerReward yields a code and message pair that onRewardPurchase maps to the outcome. A
     * registration failure fails the task directly.
     */
    private fun handleRewardPurchase(
        rewardInfo: RewardInfo,
        data: Purchase,
        task: TaskCompletionSource<String>,
    ) {
        passPayment.registerReward(rewardInfo, data)
            .addOnSuccessListener { result ->
                onRewardPurchase(data, task, result)
            }
            .addOnFailureListener { ex -> task.setException(ex) }
    }

    private fun onRewardPurchase(
        data: Purchase,
        task: TaskCompletionSource<String>,
        result: Pair<Int, String>,
    ) {
        // Code 1 consumes the purchase and succeeds with the message. Code -21 consumes it but
        // fails with the message. Any other code fails without consuming, so the purchase stays
        // unconsumed. The task does not wait for the consume result.
        when (result.first) {
            1 -> {
                acknowledgeFor(purchaseToken = data.purchaseToken)
                task.setResult(result.second)
            }
            -21 -> {
                acknowledgeFor(purchaseToken = data.purchaseToken)
                task.setException(RewardError(result.second, false))
            }
            else -> {
                task.setException(RewardError(result.second, false))
            }
        }
    }

    /**
     * Despite its name, this consumes the purchase through the gateway. itemId defaults to null
     * when only a token is known.
     */
    private fun acknowledgeFor(itemId: String? = null, purchaseToken: String): Task<Boolean> {
        return googlePayment.consumePurchase(itemId, purchaseToken)
    }

    /**
     * Builds one signed parameter map per product in the purchase and starts a verification for
     * each, all gathered in one batch.
     */
    private fun buildReceiptsFor(
        paymentInfo: PaymentInfo?,
        purchase: Purchase,
        isRetry: Boolean,
    ): MultipleTaskCompletionSource {
        // Sized by product count, so a purchase of two products yields a batch of two verification
        // tasks.
        val batchTask = MultipleTaskCompletionSource(purchase.products.size)
        val currentGameInfo = gameInfo
        // Read once per call. Only its languageTag is used, as the "lang" value.
        val config = gameConfig.getConfig2()
        // Taken once from the purchase and shared by every product's map. It may be null.
        val orderNumber = purchase.accountIdentifiers?.obfuscatedAccountId
        val hashMaps: MutableList<HashMap<String, Any>> = mutableListOf()
        purchase.products.forEach { productId ->
            var clientKey = paymentInfo?.clientKey
            if (clientKey?.trim()?.isEmpty() == true) clientKey = null
            if (clientKey == null) clientKey = currentGameInfo.getPayment()?.clientKey
            val tmpHashMap: HashMap<String, Any?> = hashMapOf(
                "receiptSign" to purchase.signature,
                "receipt" to purchase.originalJson,
                "purchaseToken" to purchase.purchaseToken,
                "clientKey" to clientKey,
                "orderNumber" to orderNumber,
                "version" to "1.0.1",
                "clientVersion" to SdkCore.getInstance().label,
                "paymentGatewayID" to "5",
                "productID" to productId,
                "lang" to config.languageTag,
                "ts" to System.currentTimeMillis().toString(),
            )
            // Values concatenated in sorted key order form the signed payload
            var sign = ""
            // Keys sort case-sensitively into clientKey, clientVersion, lang, orderNumber,
            // paymentGatewayID, productID, purchaseToken, receipt, receiptSign, ts, version. A
            // null value such as a missing orderNumber is appended as the text "null", so the
            // server must apply the same rule.
            tmpHashMap.keys.sorted().forEach { key -> sign += tmpHashMap[key] }
            // Falls back the same way as clientKey, but orEmpty guarantees a non-null secret for
            // signing.
            var secretKey = paymentInfo?.secretKey
            if (secretKey?.trim()?.isEmpty() == true) secretKey = null
            if (secretKey == null) secretKey = currentGameInfo.getPayment()?.secretKey.orEmpty()
            // A non-blank salt selects hashText over secret, salt and payload together. Without
            // one, signWithKey is applied with the secret as key.
            var macId = currentGameInfo.getPayment()?.salt
            if (macId?.trim()?.isEmpty() == true) macId = null
            tmpHashMap["sig"] =
                if (macId != null) nH.hashText(secretKey + macId + sign)
                else nH.signWithKey(secretKey, sign)
            // Added after the signature is computed, so userID is not covered by sig.
            tmpHashMap["userID"] = ""
            // The cast only changes the declared value type, and null entries such as clientKey or
            // orderNumber stay in the map.
            hashMaps.add(tmpHashMap as HashMap<String, Any>)
        }
        hashMaps.forEach {
            // Each map becomes the parameters of a new ReceiptInfo, and its verification task
            // joins the batch.
            batchTask.addTask(verifyReceiptFor(ReceiptInfo(receiptParams = it), isRetry))
        }
        return batchTask
    }

    /**
     * Marks the receipt VERIFYING and tries to record it under "gtVerifyReceipt". If it is already
     * recorded, it fails at once with an ITEM_IS_VERIFYING_CODE message and no server call.
     * Otherwise verification is sent and its completion goes to onVerifyCompleted.
     */
    private fun verifyReceiptFor(receiptInfo: ReceiptInfo, isRetry: Boolean): Task<ReceiptInfo> {
        val verifyTaskSource = newCompletionSource<ReceiptInfo>()

        receiptInfo.state = PurchaseVerifyState.VERIFYING
        val added = stackReceiptInfo.saveReceipt(
            "gtVerifyReceipt",
            receiptInfo
        )
        // A false result means the store already holds this receipt, so a second concurrent
        // verification of the same item is refused.
        if (added.not()) {

            SdkLogger.warn(
                logType = SdkLogger.LogType.payment,
                message = "Receipt item ${receiptInfo.productId} already in verifying state: ${receiptInfo.toJson()}",
                throwable = null,
                isWriteFile = false
            )
            // The message includes the stored receipt's timeCallVerifyMillis when it can be found
            // by product ID. Otherwise a message without arguments is used.
            receiptInfo.productId?.let { productId ->
                stackReceiptInfo.getReceiptByItemID(productId)?.let {
                    val msg = ServiceError(
                        ErrorCode.ITEM_IS_VERIFYING_CODE,
                        formatArgs = arrayOf(ErrorCodeConfig(milliSeconds = it.timeCallVerifyMillis.toString()))
                    ).buildMessage()
                    verifyTaskSource.setException(
                        Exception(msg)
                    )
                } ?: run {
                    verifyTaskSource.setException(
                        Exception(ServiceError(ErrorCode.ITEM_IS_VERIFYING_CODE).buildMessage())
                    )
                }
            } ?: run {
                verifyTaskSource.setException(
                    Exception(ServiceError(ErrorCode.ITEM_IS_VERIFYING_CODE).buildMessage())
                )
            }
        } else {
            SdkLogger.debug(
                logType = SdkLogger.LogType.payment,
                message = "Added receipt item ${receiptInfo.productId} to cache: ${receiptInfo.toJson()}",
                isWriteFile = false
            )
            SdkLogger.debug(
                logType = SdkLogger.LogType.payment,
                message = "Starting receipt verification for item: ${receiptInfo.productId}",
                isWriteFile = false
            )
            // Both success and failure reach onVerifyCompleted, which also releases the
            // "gtVerifyReceipt" entry.
            passPayment.verifyReceipt(receiptInfo, isRetry)
                .addOnCompleteListener { it ->
                    onVerifyCompleted(receiptInfo, verifyTaskSource, it)
                }
        }
        return verifyTaskSource.task
    }

    /**
     * Verifies each receipt in an emitted list again with isRetry true. The returned tasks are
     * ignored, so outcomes show only through the store, consumption and signals.
     */
    private class RetryCollector(private val managerRef: PaymentManager) : FlowCollector<List<ReceiptInfo>> {
        override suspend fun emit(list: List<ReceiptInfo>) {
            SdkLogger.debug(
                logType = SdkLogger.LogType.payment,
                message = "Retrying ${list.size} receipt(s): $list",
                isWriteFile = false
            )
            for (receiptInfo in list) {
                managerRef.verifyReceiptFor(receiptInfo, true)
            }
        }
    }

    /**
     * The verify entry is removed first, on every outcome, so a later attempt for the same receipt
     * can be recorded again. Success emits a signal and consumes the purchase when a token exists.
     * Failure is either retried, consumed anyway, or passed on.
     */
    private fun onVerifyCompleted(
        receiptInfo: ReceiptInfo,
        verifyTaskSource: TaskCompletionSource<ReceiptInfo>,
        it: Task<*>,
    ) {
        SdkLogger.debug(
            logType = SdkLogger.LogType.payment,
            message = "Receipt verification completed for item: ${receiptInfo.productId}",
            isWriteFile = false
        )
        stackReceiptInfo.removeStoredReceipt(
            "gtVerifyReceipt",
            receiptInfo
        )
        if (it.isSuccessful) {
            SdkLogger.info(
                logType = SdkLogger.LogType.payment,
                message = "Receipt verification successful for item: ${receiptInfo.productId}",
                isWriteFile = false
            )
            // The emit runs in its own coroutine, so this callback does not wait for collectors of
            // signals.
            CoroutineScope(Dispatchers.Main).launch {
                mutableSignals.emitWhenSubscribed(true)
            }
            // Without a purchase token nothing can be consumed, so the task resolves with the
            // receipt directly.
            receiptInfo.purchaseToken?.let { purchaseToken ->
                acknowledgeItem(verifyTaskSource, receiptInfo, null, purchaseToken)
            } ?: run {
                verifyTaskSource.setResult(receiptInfo)
            }
        } else {
            // A failed task without an exception still yields a failure, with the generic message
            // "Fail".
            val exception = it.exception ?: Exception("Fail")
            val receiptError = exception as? ReceiptInfoError
            if (receiptError != null) {
                val failedReceiptInfo = receiptError.receiptInfo
                // A server rejection without receipt data: the purchase is still consumed, and the
                // task then fails with the server message once consumption succeeds.
                if (failedReceiptInfo == null) {
                    receiptInfo.purchaseToken?.let { purchaseToken ->
                        acknowledgeItem(
                            verifyTaskSource,
                            receiptInfo,
                            Error(receiptError.message),
                            purchaseToken
                        )
                    } ?: run {
                        verifyTaskSource.setException(exception)
                    }
                } else {
                    // A failure with receipt data is retried while countVerified is below
                    // RetryBackoff.stepCount, and the caller's task fails at once. Once the
                    // limit is reached, the purchase is consumed anyway and the task still fails
                    // with the server message.
                    if (failedReceiptInfo.countVerified < RetryBackoff.stepCount) {
                        // The caller's task fails now, even though the receipt goes on to another
                        // attempt.
                        verifyTaskSource.setException(exception)
                        SdkLogger.warn(
                            logType = SdkLogger.LogType.payment,
                            message = "Retrying receipt verification for item: ${failedReceiptInfo.productId}",
                            throwable = null,
                            isWriteFile = false
                        )
                        // Hands the server's receipt data and its client-error flag to
                        // retryReceipt. Later attempts arrive through the flow that RetryCollector
                        // consumes.
                        retryReceipt.updateReceipt(failedReceiptInfo, receiptError.isClientError)
                    } else {
                        failedReceiptInfo.purchaseToken?.let { purchaseToken ->
                            acknowledgeItem(
                                verifyTaskSource,
                                failedReceiptInfo,
                                Error(receiptError.message),
                                purchaseToken
                            )
                        } ?: run {
                            verifyTaskSource.setException(exception)
                        }
                    }

                }
            } else {
                // Errors that are not ReceiptInfoError fail the task without consuming or
                // retrying.
                verifyTaskSource.setException(exception)
            }
            // Logged for every failure path, including ones that are being retried.
            SdkLogger.error(
                logType = SdkLogger.LogType.payment,
                message = "Receipt verification failed for item: ${receiptInfo.productId}, error: ${exception.message}",
                throwable = exception,
                isWriteFile = false
            )
        }
    }

    /**
     * Marks the receipt CONSUME and stores it under "gtPendingReceipt" before consuming. If the
     * consume fails or the app stops, onRestoredPurchase and handlePaymentError find it in that
     * state and try again.
     */
    private fun acknowledgeItem(
        verifyTaskSource: TaskCompletionSource<ReceiptInfo>,
        receiptInfo: ReceiptInfo,
        error: Error? = null,
        purchaseToken: String,
    ) {

        // The state must be set before saving, so the stored copy reads CONSUME.
        receiptInfo.state = PurchaseVerifyState.CONSUME
        stackReceiptInfo.saveReceipt(
            "gtPendingReceipt",
            receiptInfo
        )
        acknowledgeFor(receiptInfo.productId, purchaseToken).addOnSuccessListener {
            CoroutineScope(Dispatchers.Main).launch {
                // A null or whitespace-only message counts as no error. For example, Error("  ")
                // still resolves the task with the receipt.
                if (error != null && error.message != null && error.message?.trim()
                        ?.isNotEmpty() == true
                ) {
                    verifyTaskSource.setException(Exception(error.message))
                } else {
                    verifyTaskSource.setResult(receiptInfo)
                }
                // The pending entry is removed only after a successful consume.
                stackReceiptInfo.removeStoredReceipt(
                    "gtPendingReceipt", receiptInfo
                )
                SdkLogger.info(
                    logType = SdkLogger.LogType.payment,
                    message = "Receipt consumed successfully for item: ${receiptInfo.productId}",
                    isWriteFile = false
                )
            }
        }.addOnFailureListener {
            CoroutineScope(Dispatchers.Main).launch {
                // On failure the pending entry stays in the store with CONSUME state, so
                // consumption can be resumed later.
                verifyTaskSource.setException(it)
                SdkLogger.error(
                    logType = SdkLogger.LogType.payment,
                    message = "Failed to consume receipt for item: ${receiptInfo.productId}, error: ${it.message}",
                    throwable = it,
                    isWriteFile = false
                )
            }
        }
    }

    /**
     * Collecting the retry flow does not return on its own, so this coroutine keeps running. Its
     * scope is not tied to the lifecycle. The logged replay size is how many lists a new collector
     * receives first.
     */
    private fun launchRetryObserver() {
        CoroutineScope(Dispatchers.Main).launch {
            SdkLogger.debug(
                logType = SdkLogger.LogType.payment,
                message = "Observing retry, cache size: ${retryReceipt.receiptFlow.replayCache.size}",
                isWriteFile = false
            )
            retryReceipt.receiptFlow.collect(RetryCollector(this@PaymentManager))
        }
    }

    /**
     * Starts the retry manager, then asks the gateway for owned purchases, treating a null list as
     * empty. Each item handed to the processing listener goes to onRestoredPurchase.
     */
    private fun onPurchasesLoadedRestore() {
        retryReceipt.startRetry()
        googlePayment.queryPurchases()
            .addOnSuccessListener { list ->
                googlePayment.processPurchases(list ?: mutableListOf()).addSuccessListener { item -> onRestoredPurchase(item) }
            }
    }

    // Finishes purchases left over from an earlier session unless a stored receipt already covers them
    private fun onRestoredPurchase(item: Any?) {
        // Items that are not Purchase objects are ignored.
        val purchase = item as? Purchase ?: return
        // Stays true unless a stored receipt for one of the products is CONSUME, VERIFYING or
        // PENDING_VERIFY. For example, one receipt in CONSUME plus one in another state resumes
        // consumption and skips new verification.
        var needsHandling = true
        stackReceiptInfo.getReceiptsByItemIDs(purchase.products)?.let { receipts ->
            receipts.forEach { receiptInfo ->
                if (receiptInfo.state == PurchaseVerifyState.CONSUME) {
                    val consumeTaskSource = newCompletionSource<ReceiptInfo>()
                    acknowledgeItem(consumeTaskSource, receiptInfo, null, purchase.purchaseToken)
                    needsHandling = false
                } else if (receiptInfo.state == PurchaseVerifyState.VERIFYING ||
                    receiptInfo.state == PurchaseVerifyState.PENDING_VERIFY
                ) {
                    needsHandling = false
                }
            }
        }
        if (needsHandling) {
            if (purchase.accountIdentifiers?.obfuscatedProfileId == "client") {
                purchase.products.forEach { productId ->
                    acknowledgeFor(productId, purchase.purchaseToken)
                }
            } else {
                buildReceiptsFor(null, purchase, true)
            }
        }
    }

    /**
     * Wraps the queue manager's order creation in a recorded source, logging both outcomes. Its
     * Long result is the order number used for the purchase.
     */
    private fun ProductDetails.createOrderFor(paymentInfo: PaymentInfo): Task<Long> {
        val completionSource = newCompletionSource<Long>()
        SdkLogger.debug(
            logType = SdkLogger.LogType.payment,
            message = "Starting order creation for item: ${paymentInfo.itemID}",
            isWriteFile = false
        )
        passPayment.createOrder(this, paymentInfo)
            .addOnSuccessListener { order ->
                SdkLogger.info(
                    logType = SdkLogger.LogType.payment,
                    message = "Order created successfully for item: ${paymentInfo.itemID}",
                    isWriteFile = false
                )
                completionSource.setResult(order)
            }
            .addOnFailureListener { e ->
                SdkLogger.error(
                    logType = SdkLogger.LogType.payment,
                    message = "Failed to create order for item: ${paymentInfo.itemID}, error: ${e.message}",
                    throwable = e,
                    isWriteFile = false
                )
                completionSource.setException(e)
            }
        return completionSource.task
    }

    /**
     * Launches the billing flow. On success it sends purchase analytics and then resolves with the
     * purchase; on failure it logs and passes the error on.
     */
    private fun ProductDetails.purchaseItemFor(
        paymentInfo: PaymentInfo,
        orderNumber: Long,
    ): Task<Purchase> {
        val completionSource = newCompletionSource<Purchase>()
        SdkLogger.debug(
            logType = SdkLogger.LogType.payment,
            message = "Starting payment for item: ${paymentInfo.itemID}",
            isWriteFile = false
        )
        googlePayment.launchPurchase(this, paymentInfo, orderNumber)
            .addOnSuccessListener { purchase ->
                SdkLogger.info(
                    logType = SdkLogger.LogType.payment,
                    message = "Payment completed for item: ${paymentInfo.itemID}",
                    isWriteFile = false
                )
                // Converts micros to units as a Float. For example, 1990000 micros gives 1.99, and
                // missing offer details give 0.
                val price = (oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L) / 1E6f
                val params = HashMap<String, Any>()
                val priceStr = oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                params["af_price"] = priceStr
                params["af_revenue"] = price
                params["af_content_type"] = "33"
                params["af_content_id"] = paymentInfo.itemID.orEmpty()
                val currency = oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""
                params["af_currency"] = currency
                // The revenue event carries the formatted price text, the numeric revenue, the
                // item ID and the currency code, with empty strings when details are missing.
                VGSDKAnalytics.customEvent("af_purchase", params, TrackingType.APPSFLYER())
                SdkCore.getInstance().logPurchase(
                    paymentInfo.itemID,
                    price.toDouble(),
                    oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""
                )
                // The charged event pairs order details, including the order number, with a single
                // item entry holding ID, currency and amount.
                val trackChargeParams = HashMap<String, Any?>()
                trackChargeParams["Payment mode"] = "Playstore"
                trackChargeParams["Charged ID"] = orderNumber
                val chagres = HashMap<String, Any?>()
                chagres["Item ID"] = paymentInfo.itemID.toString()
                chagres["Currency"] = oneTimePurchaseOfferDetails?.priceCurrencyCode.orEmpty()
                chagres["Amount"] = price
                VGSDKAnalytics.pushChargedEvent(
                    chargeDetails = trackChargeParams,
                    items = arrayListOf(chagres)
                )
                val customParams = HashMap<String, Any>()
                customParams["payment_mode"] = "Playstore"
                customParams["order_id"] = orderNumber
                customParams["item_id"] = paymentInfo.itemID.toString()
                customParams["currency"] = oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""
                customParams["amount"] = price
                VGSDKAnalytics.customEvent(SdkEnums.EventName.SDK_TD_PURCHASE, customParams, TrackingType.THINKING_DATA())
                // The purchase task resolves only after all analytics calls above have run.
                completionSource.setResult(purchase);
            }
            .addOnFailureListener { e ->
                SdkLogger.error(
                    logType = SdkLogger.LogType.payment,
                    message = "Payment failed for item: ${paymentInfo.itemID}, error: ${e.message}",
                    throwable = e,
                    isWriteFile = false
                )
                completionSource.setException(e)
            }
        return completionSource.task
    }
}

/*
 * Wraps the Google Play Billing client in PaymentGateway operations that return Play Services
 * Tasks. Each operation creates a TaskCompletionSource, asks getConnectedClient for a ready client
 * (connecting under a mutex when needed), calls the billing API, and completes the task from the
 * library callback. A purchase is tracked in pendingPurchase from launchPurchase until the
 * client's purchase listener calls handlePurchaseUpdate. That method maps failure response codes
 * to errors, or acknowledges the returned purchases and resolves the pending task for the matching
 * item. Every task source and connection job is registered so that onDestroyed can cancel them and
 * end the connection.
 */
package vng.com.sdk.internal.core.payment

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import vng.com.sdk.VGSDKAnalytics
import vng.com.sdk.core.data.models.PaymentInfo
import vng.com.sdk.core.data.models.SkuDetails
import vng.com.sdk.core.enums.IAPStatus
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.ErrorCodeConfig
import vng.com.sdk.internal.core.enums.SdkErrorType
import vng.com.sdk.internal.core.enums.SdkErrorType2
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.helper.extensions.isNotBlankSafe
import vng.com.sdk.internal.core.helper.extensions.ifNullOrBlank
import vng.com.sdk.internal.core.helper.extensions.logIfDebug
import vng.com.sdk.internal.core.payment.interfaces.PaymentGateway
import vng.com.sdk.internal.core.payment.models.PurchaseError
import vng.com.sdk.internal.core.payment.models.PurchaseFailure
import vng.com.sdk.internal.core.payment.models.ReceiptStore

/**
 * The injected ReceiptStore is read and written only in handleConsumeResult, when consumption
 * reports ITEM_NOT_OWNED for a known item id.
 */
class GoogleBillingStore(private val stackReceiptInfo: ReceiptStore) : PaymentGateway() {
    // Purchase in progress, completed when the billing library reports purchase updates
    private var pendingPurchase: Pair<HashMap<String, Any?>, TaskCompletionSource<Purchase>>? = null

    // Billing client connected to Google Play
    internal var billingClient: BillingClient =
        BillingClient.newBuilder(SdkCore.getInstance().contextSDK)
            .setListener { billingResult, purchases ->
                handlePurchaseUpdate(billingResult, purchases)
            }
            .enablePendingPurchases()
            .build()

    // Cancellation token source
    private val cancellationSources = mutableListOf<CancellationTokenSource>()
    /**
     * Connection coroutines launched by getConnectedClient. Like cancellationSources, this list
     * only grows until onDestroyed cancels every entry and clears it.
     */
    private val jobs = mutableListOf<Job>()

    // Create cancellation token source
    private fun <T> createSource(): TaskCompletionSource<T> {
        // Each task source gets its own CancellationTokenSource, so cancelling that token in
        // onDestroyed also completes the linked task as cancelled.
        val cancellationSource = CancellationTokenSource()
        val source = TaskCompletionSource<T>(cancellationSource.token)
        // Registering the token here is what lets onDestroyed reach every task created through
        // this helper.
        cancellationSources.add(cancellationSource)
        return source
    }

    // Mutex to prevent race conditions
    private val mutex = Mutex()

    // Check if the billing client is ready and if not trigger a reconnect
    private fun getConnectedClient(): Task<BillingClient> {
        // This source completes with the client once it is ready, or with the setup exception if
        // the connection attempt fails.
        val source = createSource<BillingClient>()

        // Every call launches a new IO coroutine, and the mutex serializes them. If two callers
        // arrive while disconnected, the first connects and the second then finds isReady true
        // instead of calling startConnection a second time.
        val job = CoroutineScope(Dispatchers.IO).launch {
            mutex.withLock {
                try {
                    // The fast path: a client that is already connected is handed back without
                    // touching BillingSetupListener.
                    if (billingClient.isReady) {
                        SdkLogger.debug(
                            LogType.payment, "Billing client is ready"
                        )
                        source.setResult(billingClient)
                    } else {
                        // suspendCoroutine parks the coroutine, still holding the mutex, until
                        // BillingSetupListener resumes it. On an OK setup it resumes with this
                        // store's billingClient. Otherwise it resumes with an Exception built from
                        // NOT_SIGN_IN_GOOGLE_PLAY_CODE, which is rethrown here and reaches the
                        // catch below.
                        val connectedClient = suspendCoroutine { cont ->
                            billingClient.startConnection(
                                BillingSetupListener(
                                    cont,
                                    this@GoogleBillingStore
                                )
                            )
                        }
                        source.setResult(connectedClient)
                    }
                } catch (e: Exception) {
                    // A setup failure or any other exception while connecting fails the returned
                    // task, so callers only need their failure listeners.
                    e.logIfDebug()
                    source.setException(e)
                }
            }
        }

        // The job is kept so onDestroyed can cancel a connection attempt that is still waiting.
        jobs.add(job)
        return source.task
    }

    /**
     * Restore a purchased item by querying purchases.
     *
     * @return Task<Purchase?> - The purchase that was restored
     */
    override fun restorePurchases(): Task<Purchase?> {

        // Owned in-app purchases are queried, and the first one whose orderId and developerPayload
        // are both null or empty is returned. The result is null when none match. The query's
        // BillingResult is ignored here.
        val source = createSource<Purchase?>()
        getConnectedClient().addOnSuccessListener { billingClient ->
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(ProductType.INAPP).build()
            ) { _, list ->
                val result = list.firstOrNull {
                    it.orderId.isNullOrEmpty() && it.developerPayload.isNullOrEmpty()
                }

                // Only the list is inspected, so the task succeeds with null rather than failing
                // when nothing in the list matches.
                source.setResult(result)
            }
        }.addOnFailureListener { exception ->
            source.setException(exception)
        }
        return source.task
    }

    // Launch a purchase item by calling Library
    // Under the hood, this method will call of onPurchasesUpdated
    override fun launchPurchase(
        productDetails: ProductDetails, paymentInfo: PaymentInfo, iapOrderId: Long
    ): Task<Purchase> {

        // The pending pair is set before connecting, so a listener callback that arrives during
        // the flow can find it. A second launch replaces any earlier pending item and its source.
        val source = createSource<Purchase>()

        //Temporal save for starting item!
        pendingPurchase =
            Pair(hashMapOf("item_id" to paymentInfo.itemID, "order_id" to iapOrderId), source)

        // Launch a purchase flow
        // This will trigger the onPurchasesUpdated method with new response.
        val activity = SdkCore.getInstance().activityTracker.getTopActivity() ?: return source.task
        // Without a top activity no flow is started, and the task is returned as it is.
        getConnectedClient().addOnSuccessListener { billingClient ->
            val productDetailsParamsList: MutableList<BillingFlowParams.ProductDetailsParams> =
                ArrayList()
            // Only one product is put into the flow, the ProductDetails obtained earlier from
            // queryProductDetails.
            productDetailsParamsList.add(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails).build()
            )

            // The account id is the order id as decimal text: for example, iapOrderId 1024 becomes
            // "1024". acknowledgePurchase rejects any purchase that lacks this id.
            val builder =
                BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList)
                    .setObfuscatedAccountId(iapOrderId.toString())

            //Build ObfuscatedProfileId if user is Client
            if (paymentInfo.clientKey.isNotBlankSafe() && paymentInfo.secretKey.isNotBlankSafe()) {
                // The profile id is the literal "client", and it is set only when both the client
                // key and the secret key are non-blank.
                builder.setObfuscatedProfileId("client")
            }

            val billingFlowParams = builder.build()
            // The launch result is not checked here. The outcome arrives through the listener
            // registered on billingClient, which calls handlePurchaseUpdate and completes the
            // pending source.
            billingClient.launchBillingFlow(
                activity, billingFlowParams
            )
        }.addOnFailureListener {
            // The billing client could not be connected
            source.setException(it)
        }

        return source.task
    }

    // Called when the purchase is made or failed
    private fun handlePurchaseUpdate(billingResult: BillingResult, list: MutableList<Purchase?>?) {
        // With a pending item, failures resolve that item's task. Without one, any purchases
        // reported are acknowledged and only logged.
        if (pendingPurchase != null) {
            val pendingItem = pendingPurchase!!
            val pendingSource = pendingItem.second
            // Map values are stringified: order id 42 becomes "42", and a null itemID becomes
            // "null". These strings are used for matching products and for analytics.
            val pendingItemId = pendingItem.first["item_id"].toString()
            val orderId = pendingItem.first["order_id"].toString()

            // Handle the pending purchase task
            SdkLogger.debug(
                LogType.payment,
                "Processing payment for item: $pendingItemId, responseCode: ${billingResult.responseCode}"
            )
            // Each failure branch follows the same order. Analytics is logged only after the async
            // sku lookup, while the pending task fails at once and pendingPurchase is cleared
            // before returning.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                // User canceled
                querySkuDetails(listOf(pendingItemId)).addOnSuccessListener {
                    logCanceledState(orderId = orderId, skuList = it)
                }
                SdkLogger.warn(LogType.payment, "Payment cancelled for item: $pendingItemId")
                val exception = ServiceError(ErrorCode.PAYMENT_CANCEL_CODE).buildMessage()
                pendingSource.setException(Exception(exception))
                pendingPurchase = null // Clear the pending item after handling
                return
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                querySkuDetails(listOf(pendingItemId)).addOnSuccessListener {
                    logFailedState(orderId = orderId, skuList = it)
                }
                SdkLogger.error(
                    LogType.payment,
                    "Payment failed for item: $pendingItemId, item already owned"
                )
                val exception = ServiceError(ErrorCode.HAS_SUBSCRIPTION_CODE).buildMessage()
                pendingSource.setException(Exception(exception))
                pendingPurchase = null
                return
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ERROR) {
                querySkuDetails(listOf(pendingItemId)).addOnSuccessListener {
                    logFailedState(orderId = orderId, skuList = it)
                }
                SdkLogger.error(
                    LogType.payment, "Payment failed for item: $pendingItemId, billing error"
                )
                val exception =
                    ServiceError(ErrorCode.PURCHASE_FAILED_WITH_BILLING_ERROR_CODE).buildMessage()
                pendingSource.setException(Exception(exception))
                pendingPurchase = null

                return
            } else if (list.isNullOrEmpty()) {
                querySkuDetails(listOf(pendingItemId)).addOnSuccessListener {
                    logFailedState(orderId = orderId, skuList = it)
                }
                SdkLogger.error(
                    LogType.payment, "Payment failed for item: $pendingItemId, no purchases found"
                )
                val exception =
                    ServiceError(ErrorCode.ITEM_NOT_FOUND_PURCHASE_ITEM_FROM_STORE_CODE).buildMessage()
                pendingSource.setException(Exception(exception))
                pendingPurchase = null

                return
            } else {
                // Every delivered purchase is acknowledged, but only a purchase whose products
                // include the pending item id resolves the pending task. Other purchases in the
                // list are acknowledged without touching it.
                processPurchases(list)
                    .addSuccessListener { item ->
                        // We only process the pending item here
                        val purchasedItem = item as? Purchase
                        // pendingPurchase is read again instead of using the captured
                        // pendingSource. Once one matching callback completes it and clears the
                        // field, later callbacks leave it alone.
                        if (purchasedItem != null && pendingPurchase != null) { // We are have purchase value
                            if (purchasedItem.products?.contains(pendingItemId) == true) {
                                // Analytics for a success uses the product ids of the purchase
                                // itself, not the pending item id.
                                querySkuDetails(purchasedItem.products).addOnSuccessListener {
                                    logPurchasedState(purchasedItem, it)
                                }
                                SdkLogger.info(
                                    LogType.payment, "Payment successful for item: $pendingItemId"
                                )
                                // The pending task receives the acknowledged Purchase, which
                                // carries the purchase token needed later for consumePurchase.
                                pendingPurchase!!.second.setResult(purchasedItem)
                                pendingPurchase = null // Clear the pending item after handling
                            }
                        }
                    }.addFailureListener { _, exception ->
                        val purchaseError = exception as? PurchaseError
                        if (purchaseError != null && pendingPurchase != null) {
                            val item = purchaseError.purchase
                            if (item?.products?.contains(pendingItemId) == true) {
                                SdkLogger.error(
                                    LogType.payment,
                                    "Acknowledge failed for item: $pendingItemId, error: ${exception.message}",
                                    exception
                                )
                                // The PurchaseError is passed through unchanged, so the caller
                                // still has the purchase attached to it.
                                pendingPurchase!!.second.setException(purchaseError)
                                pendingPurchase = null // Clear the pending item after handling
                            }
                        }
                    }
            }
        } else if (!list.isNullOrEmpty()) {
            // Product ids are joined with spaces inside each purchase, with no separator between
            // purchases. For example, [[a, b], [c]] gives "a bc", and an all-blank result becomes
            // null. This string is used only for the log.
            val result = list.joinToString("") { item ->

                item?.products?.joinToString(" ") ?: ""
            }.ifBlank { null }

            SdkLogger.debug(
                LogType.payment,
                "Processing other payment: $result, responseCode: ${billingResult.responseCode}"
            )

            // Purchases with no pending item, such as ones completed outside launchPurchase, are
            // still acknowledged. The returned completion source is not observed.
            processPurchases(list)
        }
    }

    /**
     * The parent gateway's teardown runs first. Then every registered token and job is cancelled,
     * and the billing connection is ended.
     */
    override fun onDestroyed() {
        super.onDestroyed()
        for (cancellationSource in cancellationSources) {
            // Cancelling a token completes its linked task as cancelled, unless that task has
            // already finished.
            cancellationSource.cancel()
        }
        cancellationSources.clear()
        for (job in jobs) {
            job.cancel()
        }
        jobs.clear()
        // The same billingClient instance is kept after endConnection; no new client is built
        // here.
        billingClient.endConnection()
    }

    // Query owned in-app purchases
    override fun queryPurchases(): Task<MutableList<Purchase?>?> {

        // Only INAPP purchases are queried. The result list is returned to callers as is,
        // including possibly empty lists.
        SdkLogger.debug(LogType.payment, "Starting query for purchases")

        val taskCompletionSource =
            createSource<MutableList<Purchase?>?>() // Creating a TaskCompletionSource
        val task = taskCompletionSource.task

        getConnectedClient().addOnSuccessListener { billingClient ->
            val queryParams = QueryPurchasesParams.newBuilder()
                .setProductType(ProductType.INAPP)
                .build()

            // The callback is delegated so that the response-code handling lives in
            // handleQueryPurchases.
            billingClient.queryPurchasesAsync(queryParams) { billingResult, purchaseList ->
                handleQueryPurchases(taskCompletionSource, billingResult, purchaseList)
            }
        }.addOnFailureListener { exception ->
            SdkLogger.error(
                LogType.payment,
                "Query purchases failed, error: ${exception.message}",
                exception
            )
            taskCompletionSource.setException(exception) // Set exception if onFailure is called
        }

        return task // Return the task from TaskCompletionSource
    }

    private fun handleQueryPurchases(
        taskCompletionSource: TaskCompletionSource<MutableList<Purchase?>?>,
        billingResult: BillingResult,
        purchaseList: MutableList<Purchase?>
    ) {
        // Any OK response succeeds with the list as delivered, even when it holds zero purchases.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            SdkLogger.info(
                LogType.payment, "Query purchases completed, found: ${purchaseList.size} items"
            )
            taskCompletionSource.setResult(purchaseList) // Set result if billingResult is OK
        } else {
            SdkLogger.error(
                LogType.payment,
                "Query purchases failed, error code: ${billingResult.responseCode}"
            )
            // Every non-OK code becomes a NETWORK_ERROR_CODE error formatted with
            // QueryInventoryError, so callers cannot see the original code.
            val exception =
                ServiceError(
                    errorCode = ErrorCode.NETWORK_ERROR_CODE,
                    formatArgs = arrayOf(ErrorCodeConfig(SdkErrorType2.QueryInventoryError))
                ).buildMessage()
            taskCompletionSource.setException(Exception(exception))
        }
    }


    /**
     * This private overload returns the details for all requested ids. Unlike querySkuDetails, it
     * fails the task when the query is not OK.
     */
    private fun queryProductDetails(productId: List<String>): Task<List<ProductDetails?>?> {

        SdkLogger.debug(LogType.payment, "Starting query for product details: $productId")

        val source = createSource<List<ProductDetails?>?>()

        getConnectedClient().addOnSuccessListener { billingClient ->
            requestProductDetails(productId, source, billingClient)
        }.addOnFailureListener { exception ->
            SdkLogger.error(
                LogType.payment,
                "Query product details failed for items: $productId, error: ${exception.message}",
                exception
            )
            source.setException(exception)
        }
        return source.task
    }

    private fun requestProductDetails(
        productId: List<String>,
        source: TaskCompletionSource<List<ProductDetails?>?>,
        billingClient: BillingClient
    ) {
        // Each id becomes one INAPP product entry, in input order. Duplicate ids are sent as
        // given.
        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        for (id in productId) {
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id)
                    .setProductType(ProductType.INAPP)
                    .build()
            )
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()

        // An OK response succeeds with the full details list. Any other code fails with
        // NETWORK_ERROR_CODE formatted with QueryProductDetailError.
        billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                SdkLogger.info(
                    LogType.payment,
                    "Query product details completed successfully: $productDetailsList"
                )
                source.setResult(productDetailsList)
            } else {
                SdkLogger.error(
                    LogType.payment,
                    "Query product details failed for items: $productId, error code: ${billingResult.responseCode}"
                )
                val exception =
                    ServiceError(
                        errorCode = ErrorCode.NETWORK_ERROR_CODE,
                        formatArgs = arrayOf(ErrorCodeConfig(SdkErrorType2.QueryProductDetailError))
                    ).buildMessage()
                source.setException(Exception(exception))
            }
        }
    }

    /**
     * This overload checks ownership before fetching details. A failure of the purchase query
     * fails this task directly, and no detail lookup is made.
     */
    override fun queryProductDetails(paymentInfo: PaymentInfo): Task<ProductDetails?> {
        SdkLogger.debug(
            LogType.payment,
            "Starting item check in store for: ${paymentInfo.itemID}"
        )
        val taskCompletionSource =
            createSource<ProductDetails?>() // Creating a TaskCompletionSource
        // The order of steps matters: an item that is still owned is reported before any detail
        // lookup, so a caller can finish that item first.
        queryPurchases().addOnSuccessListener {
            checkItemInStore(
                paymentInfo,
                taskCompletionSource,
                it
            )
        }.addOnFailureListener { exception ->
            taskCompletionSource.setException(exception) // Set exception if onFailure is called
        }
        return taskCompletionSource.task
    }

    private fun checkItemInStore(
        paymentInfo: PaymentInfo,
        taskCompletionSource: TaskCompletionSource<ProductDetails?>,
        list: MutableList<Purchase?>?,
    ) {
        SdkLogger.debug(
            LogType.payment,
            "Completed item check in store for: ${paymentInfo.itemID}"
        )
        // An owned purchase is matched when its product list contains the requested item id.
        val currentPurchase = list?.firstOrNull { it?.products?.contains(paymentInfo.itemID) == true }
        if (currentPurchase != null) {
            val exception =
                ServiceError(errorCode = ErrorCode.ITEM_IS_VERIFYING_CODE).buildMessage()
            // The error is wrapped in PurchaseFailure together with the owned purchase, so the
            // caller can acknowledge or consume that purchase rather than start a new one.
            taskCompletionSource.setException(
                PurchaseFailure(
                    exception,
                    currentPurchase
                )
            )
            return
        }

        // A null itemID is sent as an empty id.
        val productIds = listOf(paymentInfo.itemID.orEmpty())
        queryProductDetails(productIds).addOnSuccessListener {
            // The returned details are matched by exact productId against the requested id. No
            // match, including an empty or null list, fails with
            // ITEM_NOT_FOUND_CHECK_ITEM_FROM_STORE_CODE.
            val productDetails = it?.firstOrNull { item -> item?.productId == paymentInfo.itemID }
            if (productDetails != null) {
                taskCompletionSource.setResult(productDetails)
            } else {
                val exception =
                    ServiceError(errorCode = ErrorCode.ITEM_NOT_FOUND_CHECK_ITEM_FROM_STORE_CODE).buildMessage()
                taskCompletionSource.setException(
                    Exception(exception)
                )
            }
        }.addOnFailureListener { exception ->
            taskCompletionSource.setException(exception) // Set exception if onFailure is called
        }
    }


    /**
     * Fetches the store details of the given in-app products as SkuDetails.
     * @param productId the ids of the products in the app store.
     * @return the list of SkuDetails, empty if the store query failed.
     */
    override fun querySkuDetails(productId: List<String>): Task<List<SkuDetails>?> {

        // Only a failure to connect fails this task. A query that does not return OK still
        // succeeds, with an empty list.
        val source = createSource<List<SkuDetails>?>()

        getConnectedClient().addOnSuccessListener { billingClient ->
            requestSkuDetails(productId, source, billingClient)
        }.addOnFailureListener { exception ->
            source.setException(exception)
        }

        return source.task
    }

    private fun requestSkuDetails(
        productId: List<String>,
        source: TaskCompletionSource<List<SkuDetails>?>,
        billingClient: BillingClient
    ) {
        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        for (id in productId) {
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id)
                    .setProductType(ProductType.INAPP)
                    .build()
            )
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()

        // Each ProductDetails becomes a SkuDetails built from its one-time offer. A price of
        // 1990000 micros is stored as the text "1990000". Without an offer, the formatted price
        // and currency are "" and the amount is "0".
        billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            val skuDetailsList = ArrayList<SkuDetails>()
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (details in productDetailsList) {
                    skuDetailsList.add(
                        SkuDetails(
                            details.productId,
                            details.productType,
                            details.oneTimePurchaseOfferDetails?.formattedPrice ?: "",
                            (details.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L).toString(),
                            details.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: "",
                            details.title,
                            details.description
                        )
                    )
                }
            }
            // The source may already have been cancelled
            if (!source.task.isComplete) {
                // The task may already be complete, for example cancelled through its token in
                // onDestroyed, and setting a result on a completed TaskCompletionSource throws
                // IllegalStateException.
                source.setResult(skuDetailsList)
            }
        }
    }

    /**
     * One CANCELED analytics event is sent per SkuDetails. It carries the pending order id, and
     * missing fields are sent as empty text.
     */
    private fun logCanceledState(orderId: String, skuList: List<SkuDetails>?) {
        skuList!!.forEach { skuDetails ->
            VGSDKAnalytics.iapPurchasedStatusItem(
                itemId = skuDetails.sku ?: "",
                itemPrice = skuDetails.price ?: "",
                itemCurrency = skuDetails.currency ?: "",
                orderId = orderId,
                status = IAPStatus.CANCELED
            )
        }
    }

    /**
     * This is the FAILED counterpart of logCanceledState, sending one event per SkuDetails with
     * the pending order id.
     */
    private fun logFailedState(orderId: String, skuList: List<SkuDetails>?) {
        skuList!!.forEach { skuDetails ->
            VGSDKAnalytics.iapPurchasedStatusItem(
                itemId = skuDetails.sku ?: "",
                itemPrice = skuDetails.price ?: "",
                itemCurrency = skuDetails.currency ?: "",
                orderId = orderId,
                status = IAPStatus.FAILED
            )
        }
    }
    /**
     * For success, the order id comes from the Google purchase itself, and "" is used when it has
     * none.
     */
    private fun logPurchasedState(purchase: Purchase, skuList: List<SkuDetails>?) {
        skuList!!.forEach { skuDetails ->
            VGSDKAnalytics.iapPurchasedStatusItem(
                itemId = skuDetails.sku ?: "",
                itemPrice = skuDetails.price ?: "",
                itemCurrency = skuDetails.currency ?: "",
                orderId = purchase.orderId ?: "",
                status = IAPStatus.SUCCESS
            )
        }
    }

    /**
     * The source is sized to the purchase count, and each purchase gets its own acknowledgement
     * task. The tasks run independently and are added in list order.
     */
    override fun processPurchases(purchases: MutableList<Purchase?>): MultipleTaskCompletionSource {

        val multipleTaskCompletionSource = MultipleTaskCompletionSource(purchases.size)

        for (purchase in purchases) {
            // Acknowledge each purchase with its own task
            val task = acknowledgePurchase(
                purchase!!
            )
            multipleTaskCompletionSource.addTask(task)
        }

        return multipleTaskCompletionSource
    }

    // handle acknowledge for one item purchased
    override fun acknowledgePurchase(purchase: Purchase): Task<Purchase> {
        val source = createSource<Purchase>()
        SdkLogger.debug(LogType.payment, "Starting acknowledge for purchase: ${purchase.products}")
        // A purchase without the obfuscated account id is rejected
        if (purchase.accountIdentifiers?.obfuscatedAccountId.isNullOrEmpty()) {
            // The order text built here is used only in the log message.
            val purchaseOrder = purchase.orderId.ifNullOrBlank { "OrderId empty" } ?: "itemId empty"
            SdkLogger.error(
                LogType.payment,
                "Acknowledge failed for purchase: ${purchase.products}, error: $purchaseOrder"
            )

            // The error carries the purchase so that the failure listener in handlePurchaseUpdate
            // can compare its products with the pending item.
            source.setException(
                PurchaseError(
                    ServiceError(ErrorCode.WRONG_DATA_CODE).buildMessage(), purchase
                )
            )

            return source.task
        }

        // A PURCHASED purchase that is not yet acknowledged triggers a Google acknowledgement. One
        // that is already acknowledged succeeds at once. Any other state, such as PENDING, fails
        // with PRODUCT_IS_PENDING_CODE.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                getConnectedClient()
                    .addOnSuccessListener { billingClient ->
                        val acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                        // The acknowledgement callback's BillingResult is not inspected, so the
                        // task resolves with the purchase whenever the callback runs.
                        billingClient.acknowledgePurchase(
                            acknowledgePurchaseParams
                        ) {
                            SdkLogger.info(
                                LogType.payment,
                                "Acknowledge completed successfully for purchase: ${purchase.products}"
                            )
                            source.setResult(purchase)
                        }
                    }
                    .addOnFailureListener { exception ->
                        SdkLogger.error(
                            LogType.payment,
                            "Acknowledge failed for purchase: ${purchase.products}, error: ${exception.message}",
                            exception
                        )
                        // A connection failure is wrapped in PurchaseError, so the pending task in
                        // handlePurchaseUpdate can still be matched by product.
                        val response = PurchaseError(exception.message, purchase)

                        source.setException(response)
                    }
            } else {
                SdkLogger.info(
                    LogType.payment,
                    "Acknowledge completed successfully for purchase: ${purchase.products}"
                )
                // An already acknowledged purchase succeeds without another call to Google, so
                // processing the same purchase again resolves immediately.
                source.setResult(purchase)
            }

        } else {
            val exception =
                ServiceError(errorCode = ErrorCode.PRODUCT_IS_PENDING_CODE).buildMessage()
            SdkLogger.error(
                LogType.payment,
                "Acknowledge failed for purchase: ${purchase.products}, error: Purchase not PURCHASED"
            )
            source.setException(PurchaseError(exception, purchase))
        }

        return source.task
    }

    override fun consumePurchase(itemId: String?, purchaseToken: String): Task<Boolean> {

        SdkLogger.debug(
            LogType.payment,
            "Starting consumption for purchaseToken: $purchaseToken"
        )
        // The task resolves to true on success and fails with an exception otherwise; it never
        // completes with false.
        val source = createSource<Boolean>()

        getConnectedClient().addOnSuccessListener { billingClient ->
            val consumeParams =
                ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
            // The consume callback is delegated to handleConsumeResult, which decides between
            // success, failure and the receipt fallback.
            billingClient.consumeAsync(consumeParams) { result, message ->
                handleConsumeResult(purchaseToken, source, itemId, result, message)
            }
        }.addOnFailureListener { exception ->
            SdkLogger.error(
                LogType.payment,
                "Consumption failed for purchaseToken: $purchaseToken, error: ${exception.message}",
                exception
            )

            source.setException(exception)
        }
        return source.task
    }

    private fun handleConsumeResult(
        purchaseToken: String,
        source: TaskCompletionSource<Boolean>,
        itemId: String?,
        result: BillingResult,
        message: String
    ) {
        // An OK response or ITEM_ALREADY_OWNED both count as a successful consumption.
        if (result.responseCode == BillingClient.BillingResponseCode.OK ||
            result.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED
        ) {
            SdkLogger.info(
                LogType.payment,
                "Consumption completed successfully for purchaseToken: $purchaseToken"
            )
            source.setResult(true)  // Success when consumed or item already owned
        } else {
            SdkLogger.error(
                LogType.payment,
                "Consumption failed for purchaseToken: $purchaseToken, error: ${result.debugMessage}, code: ${result.responseCode}"
            )

            // With ITEM_NOT_OWNED and a known item id, owned purchases are checked again in the
            // background. The task below fails without waiting for that check.
            if (result.responseCode == BillingClient.BillingResponseCode.ITEM_NOT_OWNED) {
                // If not owned, check if the user has the item and store the receipt
                if (itemId != null) {
                    // The coroutine only starts the async queryPurchases task. The receipt is
                    // handled later, in its success listener.
                    CoroutineScope(Dispatchers.IO).launch {
                        queryPurchases().addOnSuccessListener { purchasedList ->
                            // Check if the item is already owned
                            val currentPurchase =
                                purchasedList?.firstOrNull { it?.products?.contains(itemId) == true }
                            // Only when no owned purchase contains the item is the receipt saved
                            // earlier for that item copied under the "gtPendingReceipt" key.
                            // Nothing is stored if no receipt exists.
                            if (currentPurchase == null) { // If the item is not found, store the receipt for later processing
                                val currentReceipt =
                                    stackReceiptInfo.getReceiptByItemID(itemId) // Retrieve the saved receipt by itemId if it exists
                                if (currentReceipt != null) {
                                    stackReceiptInfo.saveReceipt(
                                        "gtPendingReceipt",
                                        currentReceipt
                                    ) // Save the pending receipt for future consumption
                                }
                            }
                        }
                    }
                }
            }
            // Apart from OK and ITEM_ALREADY_OWNED, every consume response code becomes
            // NETWORK_ERROR_CODE formatted with ConsumeError.
            val exception = ServiceError(
                errorCode = ErrorCode.NETWORK_ERROR_CODE,
                formatArgs = arrayOf(ErrorCodeConfig(SdkErrorType2.ConsumeError))
            ).buildMessage()
            // Error during consumption
            val e = Exception(exception)
            source.setException(e)
        }
    }

}

/*
 * Builds and sends a create-order request and supplies the tracking params for it, within the base
 * CreateOrderUseCase flow. buildRequest combines the caller's game, product and payment info with
 * the game config loaded from the injected encrypted data store. processRequest sends that request
 * through the repository and, on success, keeps the returned order number in a field.
 * createTrackingParams reads that field instead of its result argument. Its output therefore
 * depends on an earlier successful processRequest on the same instance.
 */
package vng.com.sdk.internal.core.domain.usecases

import javax.inject.Inject
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.repositories.PurchaseRepository
import vng.com.sdk.internal.core.domain.requests.CreateOrderRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateOrderUseCaseParam
import vng.com.sdk.internal.core.enums.SdkEnums.ActionType
import vng.com.sdk.internal.core.enums.SdkEnums.EventName
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel
import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.helper.extensions.getDataStoreNonBlocking
import vng.com.sdk.internal.core.helper.extensions.mapToPrettyJson
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * Members of this class are injected by `inject`, which must run before `buildCreateOrderRequest`.
 * Otherwise reading the lateinit `gameConfig` throws.
 */
internal class CreateOrderUseCaseImpl constructor(
    private val repository: PurchaseRepository
) : vng.com.sdk.internal.core.domain.usecases.interfaces.CreateOrderUseCase(repository) {

    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }

    /**
     * The data store itself is held here, not a loaded value. Each buildRequest call reads the
     * currently stored config again.
     */
    @Inject
    lateinit var gameConfig: EncryptedDataStoreSerializer<GameConfig>

    /**
     * This is only assigned when the repository returns a success, and it is never cleared. It
     * holds the last successful order number of this instance, or null if none has succeeded yet.
     */
    private var orderNumber: Long? = null

    override suspend fun buildRequest(useCaseParam: CreateOrderUseCaseParam): CreateOrderRequest {
        log(LogLevel.DEBUG, "\uD83E\uDDE9 Validating CreateOrder params...")
        log(LogLevel.DEBUG, "\uD83D\uDCE6 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")

        val gameInfo = useCaseParam.gameInfo
        val productDetails = useCaseParam.productDetails
        val paymentInfo = useCaseParam.paymentInfo
        // This local shadows the injected property. From here on, `gameConfig` is the loaded
        // config value, not the serializer.
        val gameConfig = gameConfig.getDataStoreNonBlocking()

        // The three parts and the loaded config are passed on as given. No field is checked before
        // the request is built, whatever the log text says.
        return CreateOrderRequest(gameInfo, productDetails, paymentInfo, gameConfig).also { request ->
            log(LogLevel.INFO,
                "✅ Validation completed — using provided request: ${request.toJsonPretty()}"
            )
        }
    }

    /**
     * The order number comes from instance state, not from `result`. It is null unless
     * `executeCreateOrder` succeeded earlier on this instance.
     */
    override suspend fun createTrackingParams(
        action: ActionType,
        result: Resource<Long>?
    ): HashMap<String, Any?> {
        log(LogLevel.DEBUG, "\uD83E\uDDE9 Building tracking params for CreateOrder...")
        log(LogLevel.DEBUG, "\uD83D\uDCE6 Param[action]: $action")
        log(LogLevel.DEBUG, "\uD83D\uDCE6 Param[result]: $result")

        // `extra_data` is a JSON string of the map, not a nested map.
        val trackingParams = hashMapOf<String, Any?>(
            "name" to "create_order",
            "extra_data" to GsonUtils.toJson(
                hashMapOf("order_number" to orderNumber)
            )
        )

        // The action and result arguments appear only in the debug lines above. The name is fixed,
        // and the order number comes from the field, so an orderNumber of 42 gives extra_data as
        // the string {"order_number":42}.
        log(LogLevel.INFO, "\uD83C\uDFC1 Finished executing with result: ${trackingParams.mapToPrettyJson()}")
        return trackingParams
    }

    override suspend fun processRequest(request: CreateOrderRequest): Resource<Long> {
        log(LogLevel.DEBUG, "\uD83E\uDDE9 Executing CreateOrder request...")
        log(LogLevel.DEBUG, "\uD83D\uDCE6 Param[request]: ${request.toJsonPretty()}")

        // The checks are independent rather than else-if, so each result type is tested. The final
        // log line is written for every outcome.
        return repository.createOrder(request).also { result ->
            if (result is Resource.SuccessResult) {
                // This is the only line that writes orderNumber. A later failed call therefore
                // leaves the previous success's number in place for the next tracking params.
                orderNumber = ResourceFetcher.fetch(result)
                log(LogLevel.DEBUG, "\uD83D\uDCB0 Received order number from server: $orderNumber")
            }
            if (result is Resource.ErrorResult) {
                log(LogLevel.ERROR, "❌ CreateOrder execution failed: ${result.errorDetail}")
            }
            if (result is Resource.ClientErrorResult) {
                log(LogLevel.ERROR, "❌ CreateOrder execution failed: ${result.errorDetail}")
            }
            if (result is Resource.ValidationErrorResult) {
                log(LogLevel.ERROR, "❌ CreateOrder execution failed: ${result.errorDetail}")
            }

            // The result is returned unchanged through also, so logging never alters what the
            // caller receives.
            log(LogLevel.INFO, "\uD83C\uDFC1 Finished executing with result: $result")
        }
    }

    /**
     * Every create-order tracking event uses this fixed name. createTrackingParams sets
     * "create_order" under name to tell the event apart.
     */
    override val trackingEventName: EventName get() {
        return EventName.SDK_REQUEST_INFO
    }

    /**
     * This is rebuilt on each read, with the payment type joined with the createOrder tag.
     */
    override val logType: LogType get() {
        return LogType.payment.join(LogType.createOrder)
    }
}

/*
 * Verifies a purchase receipt. buildRequest wraps the caller's params map into a
 * ReceiptInfoRequest and remembers its order number, processRequest sends it through
 * PurchaseRepository and logs the outcome without altering it, and createTrackingParams reports a
 * verify_receipt request event. The order number passes from build to tracking through instance
 * state, so it always describes the most recent build on this instance.
 */
package vng.com.sdk.internal.core.domain.usecases

import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.data.models.StatusResult
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.repositories.PurchaseRepository
import vng.com.sdk.internal.core.domain.requests.ReceiptInfoRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.VerifyReceiptInfoUseCaseParam
import vng.com.sdk.internal.core.enums.SdkEnums.ActionType
import vng.com.sdk.internal.core.enums.SdkEnums.EventName
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel
import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * Each call to `buildReceiptInfoRequest` overwrites `orderNumber`. The tracking params report the
 * value from the most recent build.
 */
internal class VerifyReceiptInfoUseCaseImpl(
    private val repository: PurchaseRepository
) : vng.com.sdk.internal.core.domain.usecases.interfaces.VerifyReceiptInfoUseCase(repository) {

    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }

    /**
     * Written only in buildRequest. It is null until the first build and after any build whose
     * params lack a String orderNumber.
     */
    private var orderNumber: String? = null

    override suspend fun buildRequest(useCaseParam: VerifyReceiptInfoUseCaseParam): ReceiptInfoRequest {
        log(LogLevel.DEBUG, "\uD83E\uDDE9 Validating VerifyReceiptInfo params...")
        log(LogLevel.DEBUG, "\uD83D\uDCE6 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")

        // This becomes null when the key is absent or its value is not a String, for example a
        // number. The request is still built from the full params map either way.
        this.orderNumber = useCaseParam.params["orderNumber"] as? String

        // The map is passed on as given and nothing here checks for required keys, so an empty map
        // still yields a request.
        return ReceiptInfoRequest(useCaseParam.params).also { request ->
            log(LogLevel.INFO,
                "✅ Validation completed — using provided request: ${request.toJsonPretty()}"
            )
        }
    }

    /**
     * Returns exactly the object getReceiptInfo returned. The also block only logs, so every
     * result type, success or failure, reaches the caller unchanged.
     */
    override suspend fun processRequest(request: ReceiptInfoRequest): Resource<StatusResult> {
        log(LogLevel.DEBUG, "\uD83E\uDDE9 Executing VerifyReceiptInfo...")
        log(LogLevel.DEBUG, "\uD83D\uDCE6 Param[request]: ${request.toJsonPretty()}")

        // Only the listed result types are logged as errors. Any other type reaches the final log
        // line without one.
        return repository.getReceiptInfo(request).also { result ->
            if (result is Resource.SuccessResult) {
                ResourceFetcher.fetch(result)
                log(LogLevel.INFO, "✅ Verify receipt info succeeded")
            }
            if (result is Resource.ErrorResult) {
                log(LogLevel.ERROR, "❌ Verify receipt info failed: ${result.errorDetail}")
            }
            if (result is Resource.ClientErrorResult) {
                log(LogLevel.ERROR, "❌ Verify receipt info failed: ${result.errorDetail}")
            }
            if (result is Resource.ValidationErrorResult) {
                log(LogLevel.ERROR, "❌ Verify receipt info failed: ${result.errorDetail}")
            }

            log(LogLevel.INFO, "\uD83C\uDFC1 Finished executing VerifyReceiptInfo with result: $result")
        }
    }

    /**
     * `action` and `result` are not used here. The same order number is reported whether
     * verification succeeded or failed.
     */
    override suspend fun createTrackingParams(
        action: ActionType,
        result: Resource<StatusResult>?
    ): HashMap<String, Any?> {
        // For an orderNumber of "A123" this gives name = "verify_receipt" and extra_data = the
        // JSON string of {order_number: A123}. extra_data is a string, not a nested map.
        return hashMapOf(
            "name" to "verify_receipt",
            "extra_data" to GsonUtils.toJson(
                hashMapOf("order_number" to orderNumber)
            )
        )
    }

    /**
     * Receipt checks are reported under the generic request-info event and told apart from others
     * by the name field.
     */
    override val trackingEventName: EventName get() {
        return EventName.SDK_REQUEST_INFO
    }

    /**
     * Logs go under the payment category with VerifyReceiptInfo appended.
     */
    override val logType: LogType get() {
        return LogType.payment.join(LogType("VerifyReceiptInfo"))
    }
}

/*
 * Creates a payment order. callApi sends params to BillingApiService.createOrder, and parseBody
 * decodes the reply into a CreateOrderResponse and logs its data on the payment log channel.
 * Errors are attributed to the payment server, and the header map is not forwarded.
 */
package vng.com.sdk.internal.core.data.remote.executors

import java.util.HashMap

import retrofit2.Response

import vng.com.sdk.internal.core.domain.remote.apiService.BillingApiService
import vng.com.sdk.internal.core.domain.remote.executors.CreateOrderExecutor
import vng.com.sdk.internal.core.domain.remote.responses.CreateOrderResponse
import vng.com.sdk.internal.core.enums.ErrorSource
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.gson.GsonUtils

open class CreateOrderExecutorImpl: CreateOrderExecutor() {
    override suspend fun callApi(
        service: BillingApiService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        return service.createOrder(params = params)
    }

    override fun parseBody(response: String): CreateOrderResponse? {
        // data may be null, so the log uses a safe call. A failed decode logs the text null and
        // returns null.
        val data = GsonUtils.fromJson(response, CreateOrderResponse::class.java)
        SdkLogger.debug(
            logType = SdkLogger.LogType.payment,
            message = "Parsed order response, orderID: ${data?.getData()}"
        )
        return data
    }

    /**
     * Failures from this executor carry ErrorSource.PAYMENT_SERVER instead of the base class
     * default.
     */
    override fun defaultErrorType() = ErrorSource.PAYMENT_SERVER

    override fun getServiceClass(): Class<BillingApiService> {
        return BillingApiService::class.java
    }
}

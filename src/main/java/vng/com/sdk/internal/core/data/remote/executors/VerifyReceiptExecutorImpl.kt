/*
 * Verifies a purchase receipt by sending params to BillingApiService.verifyPurchase and decoding
 * the reply with GsonUtils into a nullable VerifyReceiptInfoResponse. Failures are attributed to
 * ErrorSource.PAYMENT_SERVER, as in CreateOrderExecutorImpl. The header map is not forwarded, so
 * receipt data must travel in params.
 */
package vng.com.sdk.internal.core.data.remote.executors

import java.util.HashMap

import retrofit2.Response

import vng.com.sdk.internal.core.domain.remote.apiService.BillingApiService
import vng.com.sdk.internal.core.domain.remote.executors.VerifyReceiptExecutor
import vng.com.sdk.internal.core.domain.remote.responses.VerifyReceiptInfoResponse
import vng.com.sdk.internal.core.enums.ErrorSource
import vng.com.sdk.internal.core.helper.gson.GsonUtils

internal class VerifyReceiptExecutorImpl : VerifyReceiptExecutor() {

    override suspend fun callApi(
        service: BillingApiService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        return service.verifyPurchase(params)
    }

    override fun parseBody(response: String): VerifyReceiptInfoResponse? {
        return GsonUtils.fromJson(response, VerifyReceiptInfoResponse::class.java)
    }

    override fun defaultErrorType() = ErrorSource.PAYMENT_SERVER

    override fun getServiceClass(): Class<BillingApiService> {
        return BillingApiService::class.java
    }
}

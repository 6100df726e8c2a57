/*
 * Completes the RewardRegistrationExecutor base with a Gson parser, the service class and the
 * request; the class is final and leaves error attribution to the base.
 */
package vng.com.sdk.internal.core.data.remote.executors

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.apiService.BillingApiService
import vng.com.sdk.internal.core.domain.remote.executors.RewardRegistrationExecutor
import vng.com.sdk.internal.core.domain.remote.responses.RewardRegistrationResponse
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * Uses BillingApiService. The request goes through deliverPackage and the body decodes to
 * RewardRegistrationResponse.
 */
class RewardRegistrationExecutorImpl : RewardRegistrationExecutor() {
    /**
     * Passes GsonUtils.fromJson's nullable result through unchecked.
     */
    override fun parseBody(response: String): RewardRegistrationResponse? {
        return GsonUtils.fromJson(response, RewardRegistrationResponse::class.java)
    }

    /**
     * Must name the BillingApiService type that callApi takes.
     */
    override fun getServiceClass(): Class<BillingApiService> {
        return BillingApiService::class.java
    }

    /**
     * The header map is ignored.
     */
    override suspend fun callApi(
        service: BillingApiService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        // Only params are sent with the request.
        return service.deliverPackage(params)
    }
}

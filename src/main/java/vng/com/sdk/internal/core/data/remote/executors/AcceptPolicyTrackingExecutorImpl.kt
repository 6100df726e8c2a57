/*
 * Sends an accept-policy tracking event to LogApiService.logAcceptPolicy with only the params map;
 * the header map is not forwarded. The reply body is never read, because parseBody always returns
 * a new SendLogParseData.
 */
package vng.com.sdk.internal.core.data.remote.executors

import java.util.HashMap

import retrofit2.Response

import vng.com.sdk.internal.core.domain.remote.apiService.LogApiService
import vng.com.sdk.internal.core.domain.remote.executors.AcceptPolicyTrackingExecutor
import vng.com.sdk.internal.core.domain.remote.responses.ResponseContract

internal class AcceptPolicyTrackingExecutorImpl : AcceptPolicyTrackingExecutor() {

    override suspend fun callApi(
        service: LogApiService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        return service.logAcceptPolicy(params)
    }

    override fun parseBody(response: String): ResponseContract<String> {
        return SendLogParseData()
    }

    /**
     * Names the Retrofit interface whose instance callApi receives as service, so it must stay
     * LogApiService.
     */
    override fun getServiceClass() = LogApiService::class.java
}

/*
 * Posts a batch of tracking events to InboxApiService.sendEvent, where params holds one map per
 * event and the header map is not forwarded. The raw reply text is wrapped in
 * ApolloTrackingParseData, which decides success.
 */
package vng.com.sdk.internal.core.data.remote.executors

import java.util.HashMap

import retrofit2.Response

import vng.com.sdk.internal.core.domain.remote.apiService.InboxApiService
import vng.com.sdk.internal.core.domain.remote.executors.ApolloTrackingExecutor
import vng.com.sdk.internal.core.domain.remote.responses.ResponseContract

internal class ApolloTrackingExecutorImpl : ApolloTrackingExecutor() {
    override suspend fun callApi(
        service: InboxApiService,
        header: HashMap<String, Any>,
        params: List<HashMap<String, Any>>
    ): Response<String> {
        return service.sendEvent(params)
    }

    override fun parseBody(response: String): ResponseContract<String> {
        return ApolloTrackingParseData(response)
    }

    override fun getServiceClass() = InboxApiService::class.java
}

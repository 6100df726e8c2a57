/*
 * Calls InboxApiService.getWebsocketServers with only the header map and decodes successful
 * replies into an ApolloDiscoveryResponse. It also overrides parseResponse, so error bodies are
 * decoded with the same type, stamped with the HTTP status and turned into an ErrorResult.
 */
package vng.com.sdk.internal.core.data.remote.executors

import java.util.HashMap

import retrofit2.Response

import vng.com.sdk.internal.core.domain.remote.apiService.InboxApiService
import vng.com.sdk.internal.core.domain.remote.executors.ApolloDiscoveryExecutor
import vng.com.sdk.internal.core.domain.remote.responses.ApolloDiscoveryResponse
import vng.com.sdk.internal.core.domain.remote.responses.ErrorResult
import vng.com.sdk.internal.core.helper.gson.GsonUtils

open class DiscoveryExecutorImpl: ApolloDiscoveryExecutor() {
    override suspend fun callApi(
        service: InboxApiService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        return service.getWebsocketServers(header)
    }

    override fun parseBody(response: String): ApolloDiscoveryResponse? {
        return GsonUtils.fromJson(response, ApolloDiscoveryResponse::class.java)
    }

    override fun getServiceClass(): Class<InboxApiService> = InboxApiService::class.java

    /**
     * Decodes the error body and copies httpCode onto that object before calling resolveError on
     * it. The return inside apply exits the whole function, so null is returned only when the body
     * decodes to null.
     */
    override fun parseResponse(response: String, httpCode: Int): ErrorResult? {
        val parseBody = GsonUtils.fromJson(response, ApolloDiscoveryResponse::class.java)
        parseBody?.apply {
            this.httpCode = httpCode
            return this.resolveError(defaultErrorType())
        }
        return null
    }
}

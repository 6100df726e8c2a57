/*
 * Fetches inbox message counts from InboxApiService.getCounts, forwarding header and params, then
 * decodes the reply with GsonUtils into a nullable ApolloMessageCountResponse. It follows the same
 * call-then-parse pattern as the other inbox executors here, all bound to InboxApiService through
 * getServiceClass.
 */
package vng.com.sdk.internal.core.data.remote.executors

import java.util.HashMap

import retrofit2.Response

import vng.com.sdk.internal.core.domain.remote.apiService.InboxApiService
import vng.com.sdk.internal.core.domain.remote.executors.ApolloMessageCountExecutor
import vng.com.sdk.internal.core.domain.remote.responses.ApolloMessageCountResponse
import vng.com.sdk.internal.core.helper.gson.GsonUtils

open class MessageCountExecutorImpl: ApolloMessageCountExecutor() {
    override suspend fun callApi(
        service: InboxApiService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        return service.getCounts(header, params)
    }

    override fun parseBody(response: String): ApolloMessageCountResponse? {
        return GsonUtils.fromJson(
            response,
            ApolloMessageCountResponse::class.java
        )
    }

    override fun getServiceClass(): Class<InboxApiService> = InboxApiService::class.java
}

/*
 * Marks inbox messages as read. Header and params both go to InboxApiService.markMessagesRead, and
 * the reply is decoded into an ApolloAppInboxMessageReadResponse through GsonUtils.
 */
package vng.com.sdk.internal.core.data.remote.executors

import java.util.HashMap

import retrofit2.Response

import vng.com.sdk.internal.core.domain.remote.apiService.InboxApiService
import vng.com.sdk.internal.core.domain.remote.executors.ApolloAppInboxMessageReadExecutor
import vng.com.sdk.internal.core.domain.remote.responses.ApolloAppInboxMessageReadResponse
import vng.com.sdk.internal.core.helper.gson.GsonUtils

open class AppInboxMessageReadExecutorImpl: ApolloAppInboxMessageReadExecutor() {
    override suspend fun callApi(
        service: InboxApiService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        return service.markMessagesRead(header, params)
    }

    override fun parseBody(response: String): ApolloAppInboxMessageReadResponse? {
        return GsonUtils.fromJson(
            response,
            ApolloAppInboxMessageReadResponse::class.java
        )
    }

    /**
     * Must keep returning InboxApiService, because callApi depends on markMessagesRead from that
     * interface.
     */
    override fun getServiceClass(): Class<InboxApiService> = InboxApiService::class.java
}

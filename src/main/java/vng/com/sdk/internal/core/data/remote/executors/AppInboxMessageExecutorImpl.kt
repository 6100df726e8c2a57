/*
 * Loads app inbox messages by passing both header and params to InboxApiService.getMessages, then
 * decodes the reply into an ApolloAppInboxMessageResponse through GsonUtils. Because the class is
 * open, subclasses can override the call or the parsing while InboxApiService stays the service
 * type.
 */
package vng.com.sdk.internal.core.data.remote.executors

import java.util.HashMap

import retrofit2.Response

import vng.com.sdk.internal.core.domain.remote.apiService.InboxApiService
import vng.com.sdk.internal.core.domain.remote.executors.ApolloAppInboxMessageExecutor
import vng.com.sdk.internal.core.domain.remote.responses.ApolloAppInboxMessageResponse
import vng.com.sdk.internal.core.helper.gson.GsonUtils

open class AppInboxMessageExecutorImpl: ApolloAppInboxMessageExecutor() {
    override suspend fun callApi(
        service: InboxApiService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        return service.getMessages(header, params)
    }

    /**
     * Nullable result: callers must handle a body that does not yield a response object.
     */
    override fun parseBody(response: String): ApolloAppInboxMessageResponse? {
        return GsonUtils.fromJson(
            response,
            ApolloAppInboxMessageResponse::class.java
        )
    }

    override fun getServiceClass(): Class<InboxApiService> = InboxApiService::class.java
}

/*
 * Fetches app inbox categories. callApi sends only the header map to
 * InboxApiService.getCategories, and parseBody turns the reply text into an
 * ApolloAppInboxCategoryResponse with GsonUtils. The class is open, so a subclass can replace
 * either step.
 */
package vng.com.sdk.internal.core.data.remote.executors

import java.util.HashMap

import retrofit2.Response

import vng.com.sdk.internal.core.domain.remote.apiService.InboxApiService
import vng.com.sdk.internal.core.domain.remote.executors.ApolloAppInboxCategoryExecutor
import vng.com.sdk.internal.core.domain.remote.responses.ApolloAppInboxCategoryResponse
import vng.com.sdk.internal.core.helper.gson.GsonUtils

open class AppInboxCategoryExecutorImpl: ApolloAppInboxCategoryExecutor() {
    override suspend fun callApi(
        service: InboxApiService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        return service.getCategories(header)
    }

    /**
     * The result is nullable, so callers must handle a parsed response that is absent.
     */
    override fun parseBody(response: String): ApolloAppInboxCategoryResponse? {
        return GsonUtils.fromJson(
            response,
            ApolloAppInboxCategoryResponse::class.java
        )
    }

    override fun getServiceClass(): Class<InboxApiService> = InboxApiService::class.java
}

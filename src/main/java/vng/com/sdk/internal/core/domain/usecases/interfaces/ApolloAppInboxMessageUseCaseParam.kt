/*
 * Holds the paging and filter options for listing inbox messages. toRequest turns them into an
 * ApolloAppInboxMessageRequest and adds role and server ids from the SdkCore game context. The
 * page size defaults to 10 when the caller leaves it out.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxMessageRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class ApolloAppInboxMessageUseCaseParam(
    @SerializedName("category") val category: String?,
    @SerializedName("limit") val limit: Int = 10,
    @SerializedName("status") val status: String?,
    @SerializedName("cursor") val cursor: String?,
    @SerializedName("apolloToken") val apolloToken : String,
) : UseCaseParam<ApolloAppInboxMessageRequest>() {
    fun toRequest(): ApolloAppInboxMessageRequest {
        // The context is read on each call, so a later change shows up in the next request. A null
        // context sends null roleId and serverId.
        val gameContext = SdkCore.getInstance().gameContext

        return ApolloAppInboxMessageRequest(
            roleId = gameContext?.roleId,
            serverId = gameContext?.serverId,
            category = category,
            limit = limit,
            status = status,
            cursor = cursor,
            token = apolloToken
        )
    }
}

/*
 * Builds the request that marks inbox messages as read. The caller supplies the categories,
 * message ids and Apollo token. toRequest adds role and server ids from the shared SdkCore game
 * context, read at the moment it is called.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxMessageReadRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

 data class ApolloAppInboxMessageReadUseCaseParam(
     @SerializedName("category") val category: List<String>,
     @SerializedName("messageIds") val messageIds : List<String>,
     val apolloToken : String,
) : UseCaseParam<ApolloAppInboxMessageReadRequest>() {
    fun toRequest(): ApolloAppInboxMessageReadRequest {
        // When no game context is set, roleId and serverId are both sent as null.
        val gameContext = SdkCore.getInstance().gameContext

        // readAll is always false, so the request covers only the given categories and
        // messageIds.
        return ApolloAppInboxMessageReadRequest(
            roleId = gameContext?.roleId,
            serverId = gameContext?.serverId,
            readAll = false,
            category = category,
            messageIds = messageIds,
            token = apolloToken,
        )
    }
}

/*
 * Turns an Apollo token into an unread-count request. It adds role and server ids from the current
 * SdkCore game context, or null for both when no context is set.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.domain.requests.ApolloMessageCountRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class ApolloMessageCountUseCaseParam(
    val apolloToken : String
):UseCaseParam<ApolloMessageCountRequest>(){
    fun toRequest(): ApolloMessageCountRequest {
        val gameContext = SdkCore.getInstance().gameContext
        return ApolloMessageCountRequest(
            roleId = gameContext?.roleId,
            serverId = gameContext?.serverId,
            token = apolloToken
        )
    }
}

/*
 * Asks Apollo for inbox message counts. The body carries roleId and serverId, and a null value is
 * kept as a null entry. The token goes in the inherited Bearer header.
 */
package vng.com.sdk.internal.core.domain.requests

import com.google.gson.annotations.SerializedName

import java.util.HashMap

class ApolloMessageCountRequest(
    @SerializedName("roleId")
    val roleId: String?,
    @SerializedName("serverId")
    val serverId: String?,
    token: String
) : ApolloAppInboxRequest<HashMap<String, Any?>>(token) {
    override fun createBody(): HashMap<String, Any?> {
        return hashMapOf(
            "roleId" to roleId,
            "serverId" to serverId
        )
    }
}

/*
 * Requests a page of Apollo inbox messages. createBody copies every field except the token into
 * the map, and a null field becomes an entry with a null value. The token goes in the inherited
 * Bearer header, and limit is 10 unless a value is given.
 */
package vng.com.sdk.internal.core.domain.requests

import com.google.gson.annotations.SerializedName

import java.util.HashMap

class ApolloAppInboxMessageRequest(
    @SerializedName("roleId")
    val roleId: String?,
    @SerializedName("serverId")
    val serverId: String?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("limit")
    val limit: Int = 10,
    @SerializedName("status")
    val status: String?,
    @SerializedName("cursor")
    val cursor: String?,
    token: String,
) : ApolloAppInboxRequest<HashMap<String, Any?>>(token) {
    override fun createBody(): HashMap<String, Any?> {
        return hashMapOf(
          "roleId" to roleId,
          "serverId" to serverId,
          "category" to category,
          "limit" to limit,
          "status" to status,
          "cursor" to cursor
        )
    }
}

/*
 * Apollo inbox read request whose body holds only readAll, category and messageIds. The token is
 * sent through the inherited Bearer Authorization header. readAll is false unless a value is
 * given.
 */
package vng.com.sdk.internal.core.domain.requests

import com.google.gson.annotations.SerializedName

import java.util.HashMap

class ApolloAppInboxMessageReadRequest(
    @SerializedName("roleId")
    val roleId: String?,
    @SerializedName("serverId")
    val serverId: String?,
    @SerializedName("readAll")
    val readAll: Boolean = false,
    @SerializedName("category")
    val category: List<String>,
    @SerializedName("messageIds")
    val messageIds: List<String>,
    token: String,
) : ApolloAppInboxRequest<HashMap<String, Any?>>(token) {
    override fun createBody(): HashMap<String, Any?> {
        return hashMapOf(
          "readAll" to readAll,
          "category" to category,
          "messageIds" to messageIds
        )
    }
}

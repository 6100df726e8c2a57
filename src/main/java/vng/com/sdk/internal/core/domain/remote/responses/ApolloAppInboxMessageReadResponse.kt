/*
 * Holds the ApolloAppInboxMessageReadData that Gson parsed from the data field; when that field is
 * absent or null, isSuccess is false and getData returns null.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.ApolloAppInboxMessageReadData

/**
 * Apollo answer {"data": ...}: a success when it carries data.
 */
class ApolloAppInboxMessageReadResponse(
    @SerializedName("data")
    private val data: ApolloAppInboxMessageReadData? = null
) : BaseResponse<ApolloAppInboxMessageReadData>() {
    override fun isSuccess(): Boolean = data != null

    override fun getData(): ApolloAppInboxMessageReadData? = data
}

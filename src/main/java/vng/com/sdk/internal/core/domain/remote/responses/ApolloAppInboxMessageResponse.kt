/*
 * Wraps the ApolloAppInboxMessageData parsed from the data field; success depends only on that
 * object being non-null and ignores any inherited return code.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.ApolloAppInboxMessageData

/**
 * Apollo answer {"data": ...}: a success when it carries data.
 */
class ApolloAppInboxMessageResponse(
    @SerializedName("data")
    private val data: ApolloAppInboxMessageData? = null
) : BaseResponse<ApolloAppInboxMessageData>() {
    override fun isSuccess(): Boolean = data != null

    override fun getData(): ApolloAppInboxMessageData? = data
}

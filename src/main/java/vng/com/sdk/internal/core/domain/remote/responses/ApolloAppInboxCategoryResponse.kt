/*
 * Gson fills the data list from the JSON field data, and isSuccess checks only that the list is
 * present, so an empty list still counts as success.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.ApolloAppInboxCategoryData

/**
 * Apollo answer {"data": ...}: a success when it carries data.
 */
class ApolloAppInboxCategoryResponse(
    @SerializedName("data")
    private val data: List<ApolloAppInboxCategoryData>? = null
) : BaseResponse<List<ApolloAppInboxCategoryData>>() {
    override fun isSuccess(): Boolean = data != null

    override fun getData(): List<ApolloAppInboxCategoryData>? = data
}

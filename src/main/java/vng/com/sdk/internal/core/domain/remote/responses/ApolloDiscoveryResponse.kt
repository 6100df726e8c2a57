/*
 * Carries the ApolloDiscoveryData parsed from the data field and counts as successful only when
 * that object is present, whatever other fields the body holds.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.ApolloDiscoveryData

/**
 * Apollo answer {"data": ...}: a success when it carries data.
 */
class ApolloDiscoveryResponse(
    @SerializedName("data")
    private val data: ApolloDiscoveryData? = null
) : BaseResponse<ApolloDiscoveryData>() {
    override fun isSuccess(): Boolean = data != null

    override fun getData(): ApolloDiscoveryData? = data
}

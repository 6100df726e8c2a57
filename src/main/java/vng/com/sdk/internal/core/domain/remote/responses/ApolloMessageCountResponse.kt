/*
 * Exposes the ApolloMessageCountData parsed from data; isSuccess and getData both read that one
 * field, so success holds exactly when getData is non-null.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.ApolloMessageCountData

/**
 * Apollo answer {"data": ...}: a success when it carries data.
 */
class ApolloMessageCountResponse(
    @SerializedName("data")
    private val data: ApolloMessageCountData? = null
) : BaseResponse<ApolloMessageCountData>() {
    override fun isSuccess(): Boolean = data != null

    override fun getData(): ApolloMessageCountData? = data
}

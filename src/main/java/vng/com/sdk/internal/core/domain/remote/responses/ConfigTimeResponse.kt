/*
 * Holds a reload interval and a list of PingInfo targets, and returns itself as its data.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.PingInfo

data class ConfigTimeResponse(
    @SerializedName(value = "reload_time") var reloadTime: Long? = null,
    @SerializedName(value = "target") val target: List<PingInfo>? = null,
    @SerializedName(value = "total") val total: Int? = null
) : BaseResponse<ConfigTimeResponse>() {

    /**
     * Success depends only on the target list: a null or empty list fails, even with a positive
     * returnCode.
     */
    override fun isSuccess(): Boolean = !(target.isNullOrEmpty())

    override fun getData(): ConfigTimeResponse {
        return this
    }
}

package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName

import vng.com.sdk.internal.core.data.models.MappingGuest

data class MappingGuestResponse (
    @SerializedName("data")
    var dataMapping: MappingDataResponse? = null
) : BaseResponse<MappingGuest>() {

    /**
     * Adds the top-level message to the nested fields, which stay null when data is missing.
     */
    override fun getData(): MappingGuest {
        val mappingData = dataMapping
        return MappingGuest(message, mappingData?.accountName, mappingData?.email, mappingData?.userID)
    }
}

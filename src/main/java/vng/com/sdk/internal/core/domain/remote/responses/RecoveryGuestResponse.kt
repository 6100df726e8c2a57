package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName

import vng.com.sdk.internal.core.data.models.RecoveryGuest

data class RecoveryGuestResponse(
    @SerializedName("data")
    var dataRecovery: RecoveryDataResponse? = null
) : BaseResponse<RecoveryGuest>() {

    /**
     * Fields missing from data stay null in the result, and message comes from the base
     * response.
     */
    override fun getData(): RecoveryGuest {
        return RecoveryGuest(
            message, dataRecovery?.accountName,
            dataRecovery?.sdkCountry,
            dataRecovery?.sessionID,
            dataRecovery?.userID
        )
    }
}

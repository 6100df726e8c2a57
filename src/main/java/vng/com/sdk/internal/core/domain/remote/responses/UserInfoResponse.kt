/*
 * Parcelable Gson response whose getData maps the optional UserDataResponse payload onto a
 * UserInfo.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.security.GeneralSecurityException
import vng.com.sdk.core.data.models.UserInfo

@Parcelize
data class UserInfoResponse(
    @SerializedName("data")
    private val data: UserDataResponse? = null
) : BaseResponse<UserInfo>() {

    @Throws(GeneralSecurityException::class)
    override fun getData(): UserInfo {
        // A UserInfo is built even when data is null: text fields and registerExtInfoList become
        // null, while secureAcnStatus and byPass default to true, so a missing extInfo yields
        // byPass = true.
        return UserInfo(
            userId = data?.userID,
            userName = data?.accountName,
            sessionId = data?.sessionID,
            oauthen = data?.oauthCode,
            sdkCountry = data?.sdkCountry,
            secureAcnStatus = data?.secureAcnStatus ?: true,
            registerExtInfoList = data?.extInfo?.parseRegisterExtInfos(),
            byPass = data?.extInfo?.bypass ?: true,
            socialID = data?.socialID
        )
    }
}

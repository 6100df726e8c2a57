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
        // A missing data block still yields a UserInfo: ids, tokens and extInfo become null, while
        // secureAcnStatus and bypass default to true.
        return UserInfo(
            userId = data?.userID,
            userName = data?.accountName,
            secToken = data?.sessionID,
            authCode = data?.oauthCode,
            sdkCountry = data?.sdkCountry,
            secureAcnStatus = data?.secureAcnStatus ?: true,
            extInfo = data?.extInfo?.parseRegisterExtInfos(),
            bypass = data?.extInfo?.bypass ?: true,
            gmId = data?.socialID
        )
    }
}

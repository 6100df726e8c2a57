/*
 * Gson model of user data, with the ext-info response, country, session, social, user and account
 * identifiers.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName

import vng.com.sdk.internal.core.data.models.ModelInfoImpl

/**
 * The oauthCode property also reads the JSON key "token". Its extInfo holds the encrypted info,
 * which parseRegisterExtInfos decodes. The Kotlin default of secureAcnStatus is true.
 */
data class UserDataResponse constructor(
    @SerializedName("extInfo")
    val extInfo: RegisterExtInfoResponse? = null,
    @SerializedName("sdkCountry")
    val sdkCountry: String? = null,
    @SerializedName("sessionID")
    val sessionID: String? = null,
    @SerializedName("socialID")
    val socialID: String? = null,
    @SerializedName("userID")
    val userID: String? = null,
    @SerializedName("accountName")
    val accountName: String? = null,
    @SerializedName(value = "oauthCode",  alternate = ["token"])
    val oauthCode: String? = null,
    @SerializedName(value = "secureAcnStatus")
    val secureAcnStatus: Boolean = true

): ModelInfoImpl()

package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.IPInfo

data class CountryResponse(
    @SerializedName(value = "country") val country: String? = null,
    @SerializedName(value = "country_code") val countryCode: String? = null,
    @SerializedName(value = "country_language") val countryLanguage: String? = null,
    @SerializedName(value = "country_login") val countryLogin: String? = null,
    @SerializedName(value = "country_name") val countryName: String? = null,
    @SerializedName(value = "default_lang") val defaultLang: String? = null,
) : BaseResponse<IPInfo>() {

    /**
     * Never returns null, and each absent field becomes an empty string. flag holds returnCode
     * as text, so a body without a code gives "-1000".
     */
    override fun getData(): IPInfo? {
        return IPInfo(
            country = country ?: "",
            countryLanguage = countryLanguage ?: "",
            defaultLang = defaultLang ?: "",
            flag = "$returnCode",
            countryCode = countryCode ?: "",
            countryLogin = countryLogin ?: ""
        )
    }
}

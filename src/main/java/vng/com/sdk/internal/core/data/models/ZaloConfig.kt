/*
 * Keeps Zalo login values in one mutable DataStoreConfig that Gson can serialize: code verifier
 * and challenge, OAuth code, login channel name, an integer guest-cert value and the access token.
 * Unlike UserConfig, its setters return Unit, so calls cannot be chained. Each getter simply
 * returns its stored field.
 */
package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.social.models.ZaloAccessToken

/**
 * As in UserConfig, the single-letter alternates are accepted only when reading. Writing always
 * uses the full names.
 */
data class ZaloConfig(
    @SerializedName(
        value = "codeVerifier",
        alternate = ["b"]
    )
    private var codeVerifier: String? = null,

    @SerializedName(
        value = "oauthCode",
        alternate = ["c"]
    )
    private var oauthCode: String? = null,

    @SerializedName(
        value = "loginChannelName",
        alternate = ["d"]
    )
    private var loginChannelName: String? = null,

    @SerializedName(
        value = "isGuestCert",
        alternate = ["e"]
    )
    private var isGuestCert: Int = 0,

    @SerializedName(
        value = "codeChallenge",
        alternate = ["f"]
    )
    private var codeChallenge: String? = null,

    @SerializedName(
        value = "zaloAccessToken",
        alternate = ["g"]
    )
    private var zaloAccessToken: ZaloAccessToken? = null
) : DataStoreConfig<ZaloConfig>(){

    fun getCodeChallenge(): String? = codeChallenge

    fun getCodeVerifier(): String? = codeVerifier

    fun getLoginChannelName(): String? = loginChannelName

    fun getOauthCode(): String? = oauthCode

    fun getZaloAccessToken(): ZaloAccessToken? = zaloAccessToken

    /**
     * Returns the raw integer; no mapping to a boolean is done here.
     */
    fun getIsGuestCert(): Int = isGuestCert

    fun setIsGuestCert(isGuestCert: Int) {
        this.isGuestCert = isGuestCert
    }

    /**
     * Returns the same field as getIsGuestCert, so setIsGuestCert changes what both return.
     */
    fun getGuestCertValue(): Int {
        return isGuestCert
    }

    fun setOauthCode(oauthCode: String?) {
        this.oauthCode = oauthCode
    }

    fun setCodeVerifier(codeVerifier: String?) {
        this.codeVerifier = codeVerifier
    }

    fun setLoginChannelName(loginChannelName: String?) {
        this.loginChannelName = loginChannelName
    }

    fun setCodeChallenge(codeChallenge: String?){
        this.codeChallenge = codeChallenge
    }

    fun setZaloAccessToken(zaloAccessToken: ZaloAccessToken?){
        this.zaloAccessToken = zaloAccessToken
    }

    /**
     * Returns the same field as getZaloAccessToken; setZaloAccessToken updates both.
     */
    fun getAccessToken(): ZaloAccessToken? {
        return zaloAccessToken
    }

    /**
     * Gives the DataStoreConfig base the concrete class token for this config.
     */
    override fun getModelClass(): Class<ZaloConfig> = ZaloConfig::class.java
}

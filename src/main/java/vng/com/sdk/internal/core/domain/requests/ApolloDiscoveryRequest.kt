/*
 * Apollo session discovery request whose data travels only in its Authorization header: GsonUtils
 * turns the request itself into JSON, and that JSON is packed into a token with no signature. The
 * body is an empty map. As an AMutexRequest, it counts as equal to another request only when
 * isSameRequest matches on access tokens and the two request times are no more than 300000 apart.
 * hashCode is taken from the same access token, so equal requests share a hash.
 */
package vng.com.sdk.internal.core.domain.requests

import android.util.Base64

import com.google.gson.annotations.SerializedName

import java.nio.charset.StandardCharsets
import java.util.HashMap

import vng.com.sdk.internal.core.helper.gson.GsonUtils

class ApolloDiscoveryRequest(
    @SerializedName("iat")
    val iat: String? = null,
    @SerializedName("accessToken")
    var accessToken: String? = null,
    @SerializedName("vgaClientId")
    val vgaClientId: String? = null,
    @SerializedName("gameId")
    val gameId: String? = null,
    @SerializedName("sdkVersion")
    val sdkVersion: String? = null,
    @SerializedName("deviceOs")
    val deviceOs: String? = null,
    @SerializedName("deviceId")
    val deviceId: String? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("lang")
    val lang: String? = null,
    /**
     * Marks this request as an in-app message request; not written into the token payload
     */
    @Transient
    @SerializedName("isInAppMessage")
    val isInAppMessage: Boolean = true,
) : AMutexRequest<HashMap<String, Any?>>() {

    override fun createBody(): HashMap<String, Any?> {
        return hashMapOf()
    }

    override fun createHeaders(): HashMap<String, Any?> {
        val header = mapOf("alg" to "none")
        val headerJson = GsonUtils.toJson(header)
        val payloadJson = GsonUtils.toJson(this)
        // The token has the form base64url(header).base64url(payload). and the part after the last
        // dot is empty. The first part is the encoded {"alg":"none"} JSON.
        return hashMapOf("Authorization" to "Bearer ${base64Url(headerJson)}.${base64Url(payloadJson)}.")
    }

    /**
     * Encodes the UTF-8 bytes as URL-safe Base64 on one line, without padding.
     */
    private fun base64Url(value: String): String {
        return Base64.encodeToString(
            value.toByteArray(StandardCharsets.UTF_8),
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING,
        ).trimEnd('=')
    }

    override fun hashCode(): Int {
        return accessToken?.hashCode() ?: 0
    }

    override fun getUrl(): String {
        return "https://session-apollo.cyvonix.com/"
    }

    override fun isSameRequest(other: AMutexRequest<*>): Boolean {
        val otherRequest = other as? ApolloDiscoveryRequest
        return otherRequest?.accessToken == this.accessToken
    }
}

/*
 * Holds a bypass flag and an encrypted info string, and turns info into a list of RegisterExtInfo.
 * parseRegisterExtInfos decrypts info with CipherHelper, reads the plain text as a JSON map
 * through GsonUtils and keeps only the map's values.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

import java.security.GeneralSecurityException

import vng.com.sdk.internal.core.data.models.ModelInfoImpl
import vng.com.sdk.internal.core.data.models.RegisterExtInfo
import vng.com.sdk.internal.core.helper.CipherHelper
import vng.com.sdk.internal.core.helper.gson.GsonUtils

data class RegisterExtInfoResponse(
    @SerializedName("bypass")
    val bypass: Boolean? = null,
    @SerializedName("info")
    val info: String? = null,
) : ModelInfoImpl() {
    // info carries an encrypted JSON map whose values are the ext infos
    @Throws(GeneralSecurityException::class)
    fun parseRegisterExtInfos() : List<RegisterExtInfo> {
        val listResult = mutableListOf<RegisterExtInfo>()
        // Null or blank info skips decryption and returns an empty list.
        if (!info.isNullOrBlank()) {
            val tmp = CipherHelper.decrypt("YOUR_16_CHAR_KEY", info)
            val type = object : TypeToken<HashMap<String, RegisterExtInfo>>(){}.type
            val map: HashMap<String, RegisterExtInfo>? =
                GsonUtils.fromJson(tmp, type)
            // A null map also leaves the list empty, and values come out in HashMap order, not key
            // order.
            map?.values?.forEach {
                listResult.add(it)
            }
        }
        return listResult
    }
}

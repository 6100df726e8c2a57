/*
 * Gson fills this login reply from the returnCode, message and secureSessionID keys. loginType and
 * userName are mutable fields with constructor defaults.
 */
package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.enums.LoginType

class LoginResponse constructor(
    @SerializedName("returnCode") val returnCode: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("secureSessionID") var secureSessionId: String? = null,
    var loginType: LoginType = LoginType.UNKNOWN,
    var userName: String? = null
)

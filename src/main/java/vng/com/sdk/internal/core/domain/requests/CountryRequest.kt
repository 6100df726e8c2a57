/*
 * Builds the FilterIP.active call, which carries the package name and the SdkCore label, with
 * network and pay_3 sent as empty strings. isSameRequest compares only URLs, while hashCode is
 * taken from the body returned by getBody.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.GameInfo

open class CountryRequest internal constructor(gameInfo: GameInfo) :
    MutexGameRequest<HashMap<String, Any>>(gameInfo) {

    override fun isSameRequest(other: AMutexRequest<*>): Boolean {
        return (other.getUrl() == getUrl())
    }

    override fun hashCode(): Int {
        return getBody().hashCode()
    }

    override fun createBody(): HashMap<String, Any> {
        return hashMapOf<String, Any>(
            "do" to "FilterIP.active",
            "os" to "android",
            "package_name" to SdkCore.getInstance().contextSDK.packageName,
            "network" to "",
            "pay_3" to "",
            "sdk_version" to SdkCore.getInstance().label
        )
    }
}

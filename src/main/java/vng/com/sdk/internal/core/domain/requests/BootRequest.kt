/*
 * Builds the Bootstrap.show call, which reports the app package name, the account key as
 * sdk_version, and the country. Two instances count as the same mutex request when their URLs
 * match, whatever their bodies. hashCode follows the body returned by getBody.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo

open class BootRequest internal constructor(
    gameInfo: GameInfo,
    private val gameConfig: GameConfig
) : MutexGameRequest<HashMap<String, Any?>>(gameInfo) {

    override fun isSameRequest(other: AMutexRequest<*>): Boolean {
        return (other.getUrl() == getUrl())
    }

    override fun hashCode(): Int {
        return getBody().hashCode()
    }

    override fun createBody(): HashMap<String, Any?> {
        return hashMapOf<String, Any?>(
            "do" to "Bootstrap.show",
            "os" to "android",
            "package" to SdkCore.getInstance().contextSDK.packageName,
            "sdk_version" to gameInfo.getAccountKey(),
            "country" to gameConfig.country?.country
        )
    }
}

/*
 * Builds the flat key-value body for an app-open log call under the action name
 * Log.writeLogOpenApp. It combines the constructor's ad ID, iid and device token with device facts
 * from Build and values read from the SdkCore singleton, so SdkCore and its context must be set up
 * before createBody runs.
 */
package vng.com.sdk.internal.core.domain.requests

import android.os.Build
import java.util.HashMap
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.GameInfo

class LogOpenAppRequest(gameInfo: GameInfo, private val adsID: String?, private val iid: String?, private val deviceToken: String?) : ALogRequest(gameInfo) {
    override fun createBody(): HashMap<String, Any?> {
        val body = HashMap<String, Any?>()

        body.put("device_token", deviceToken)

        body.put("do", "Log.writeLogOpenApp")
        body.put("os", Build.VERSION.RELEASE)

        body.put("device", Build.MODEL)

        body.put("advertising_id", adsID)

        body.put("sdk_version", SdkCore.getInstance().label)

        body.put("device_os", "android")

        body.put("game_version", gameInfo.getAccountKey())
        body.put("package_name", SdkCore.getInstance().contextSDK.packageName)
        body.put("iid", iid)
        // The one iid value fills both iid and device_id.
        body.put("device_id", iid)
        body.put("idfv", "")
        body.put("idfa", adsID)
        body.put("appFlyer_id", SdkCore.getInstance().appsFlyerUid)
        return body
    }
}

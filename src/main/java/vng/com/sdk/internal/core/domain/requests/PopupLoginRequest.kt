/*
 * Builds the body that asks for a popup for a logged-in user, with the action Popup.show, the
 * fixed os android, the language, the user ID and the app's package name. It reads the package
 * name from SdkCore, so SdkCore must be ready first.
 */
package vng.com.sdk.internal.core.domain.requests

import java.util.HashMap
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo

open class PopupLoginRequest(private val gameConfig: GameConfig,
                             private val userInfo: UserInfo,
                             gameInfo: GameInfo): GameRequest(gameInfo) {
    override fun createBody(): HashMap<String, Any?> {
        val body = HashMap<String, Any?>()
        body["do"] = "Popup.show"
        body["os"] = "android"
        body["lang"] = gameConfig.languageTag
        // A null userId is sent as null.
        body["userID"] = userInfo.userId
        body["package"] = SdkCore.getInstance().contextSDK.packageName
        // "sdk_version" carries gameInfo.getAccountKey().
        body["sdk_version"] = gameInfo.getAccountKey()
        return body
    }
}

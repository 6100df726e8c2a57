/*
 * Builds the sign-in body for an email login, where email and password2 come from
 * EmailPasswordUserRequest. The password is hashed with the md5 extension, and sig is computed by
 * AI.getYmlConfig from the game ID, email, hashed password and timestamp. The same values are also
 * placed in the body, so the sent fields match the ones used to compute sig.
 */
package vng.com.sdk.internal.core.domain.requests

import java.util.HashMap
import vng.com.sdk.R
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.helper.extensions.ifNullOrBlank
import vng.com.sdk.internal.core.helper.extensions.md5
import vng.com.sdk.internal.core.helper.lib352.AI

open class LoginEmailUserRequest(gameInfo: GameInfo, gameConfig: GameConfig, override val socialUserInfo: SocialUserInfo) :
    EmailPasswordUserRequest(gameInfo, gameConfig) {

    // The message for a blank email, else for a blank password2; null when both are filled in
    override val credential: String?
        get() = email.ifNullOrBlank { R.string.enterAccountMessage.getResourceString() }
            ?: password2.ifNullOrBlank { R.string.enterPasswordMessage.getResourceString() }

    override val accountType: LoginType
        get() = LoginType.EMAIL

    override fun createBody(): HashMap<String, Any?> {

        // A null password2 becomes an empty string before hashing, so createBody does not fail on
        // it; credential is what reports a blank password.
        val encodedPassword = password2.orEmpty().md5()

        val gameID = gameInfo.gameId ?: ""
        val timeStamp = currentTimestampSeconds
        // The inputs go in a fixed order, and a missing gameId is an empty string both here and in
        // the gameID field.
        val sig = AI.getYmlConfig(arrayOf(gameID, email, encodedPassword, timeStamp))

        val body = HashMap<String, Any?>()

        body["email"] = email
        body["password"] = encodedPassword
        body["timestamp"] = timeStamp
        body["sig"] = sig
        body["gameID"] = gameID
        body["game_version"] = gameInfo.getAccountKey()
        body["lang"] = gameConfig.languageTag
        body["deviceID"] = gameConfig.getDeviceId()
        body["country_login"] = gameConfig.country?.countryLogin
        body["ver"] = AI.prt("1.2.3")

        return body
    }
}

/*
 * Builds the email-account creation body with LoginType.EMAIL. credential returns the first
 * validation message found, checking email, then password2, then confirmPassword2 against
 * password2. createBody sends email, password2 in both password fields, device, locale and a sig
 * value from AI.getYmlConfig.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds
import vng.com.sdk.internal.core.helper.extensions.validateEmail
import vng.com.sdk.internal.core.helper.extensions.validatePassword
import vng.com.sdk.internal.core.helper.extensions.validateConfirmPassword
import vng.com.sdk.internal.core.helper.lib352.AI

class CreateUserEmailRequest internal constructor(
    gameInfo: GameInfo,
    gameConfig: GameConfig,
    override val socialUserInfo: SocialUserInfo
) : EmailPasswordUserRequest(gameInfo, gameConfig) {

    override val accountType: LoginType
        get() = LoginType.EMAIL

    /**
     * A blank message from the email or password check falls through to the next check. The
     * confirm check's result is returned as is, which may be null or blank.
     */
    override val credential: String? get() {
        return email.validateEmail()?.takeIf { it.isNotBlank() }
            ?: password2.validatePassword()?.takeIf { it.isNotBlank() }
            ?: confirmPassword2.validateConfirmPassword(password2)
    }

    override fun createBody(): HashMap<String, Any?> {
        val credential = password2
        val gameID = gameInfo.gameId.orEmpty()
        val deviceID = gameConfig.getDeviceId().orEmpty()
        val timestamp = currentTimestampSeconds
        // The signed order is gameID, deviceID, email, password2 twice, then the timestamp,
        // matching the body fields. A null device ID becomes an empty string in both places.
        val signature: String =AI.getYmlConfig(arrayOf(gameID,deviceID,email,credential,credential,timestamp))
        return hashMapOf<String, Any?>(
            "gameID" to gameID,
            "email" to email,
            "password" to credential,
            "retypePassword" to credential,
            "timestamp" to timestamp,
            "lang" to gameConfig.languageTag,
            "country" to gameConfig.country?.countryLogin,
            "deviceID" to gameConfig.getDeviceId().orEmpty(),
            "sig" to signature,
            "ver" to AI.prt("1.2.3")
        )
    }

}

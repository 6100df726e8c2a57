/*
 * Checks the email and password input of a secure request and builds its body. createBody combines
 * the user's session and user ids with the secure session from secureInput. It hashes the password
 * with md5 and sends the AI.getYmlConfig result over game id, secure session, user name, hashed
 * password, type name and timestamp as sig.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.SecureInput
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds
import vng.com.sdk.internal.core.helper.extensions.md5
import vng.com.sdk.internal.core.helper.extensions.validateConfirmPassword
import vng.com.sdk.internal.core.helper.extensions.validateEmail
import vng.com.sdk.internal.core.helper.extensions.validatePassword
import vng.com.sdk.internal.core.helper.lib352.AI

internal open class EmailSecureRequest(
    gameInfo: GameInfo,
    private val secureInput: SecureInput,
    private val userInfo: UserInfo
) : SecureRequest(gameInfo) {
    /**
     * The first message wins: email, then password, then confirmPassword checked against password.
     */
    override fun validationError(): String? {
        // Each later check runs only while the result so far is null. A null after all three means
        // the input passed.
        var userName = secureInput.userName.validateEmail()
        userName = userName ?: secureInput.password.validatePassword()
        userName = userName ?: secureInput.confirmPassword.validateConfirmPassword(secureInput.password)
        return userName
    }

    override fun createBody(): HashMap<String, Any?> {
        val sessionId = userInfo.sessionId ?: ""
        val userId = userInfo.userId ?: ""
        val secureSessionID = secureInput.secureSessionID
        val gameId = gameInfo.gameId ?: ""
        // The login type is lower-cased, so a type named EMAIL is sent as "email". The same string
        // feeds both the sig input and the type field.
        val typeName = secureInput.type.loginType.name.lowercase()
        val timestamp = currentTimestampSeconds
        val u = secureInput.userName
        // A null password becomes "" before md5, so p is never built from null.
        val p = secureInput.password.orEmpty().md5()
        val sig = AI.getYmlConfig(arrayOf(gameId, secureSessionID, u, p, typeName, timestamp))
        return hashMapOf(
            "sessionID" to sessionId,
            "userID" to userId,
            "secureSessionID" to secureSessionID,
            "gameID" to gameId,
            "type" to typeName,
            "timestamp" to timestamp,
            "u" to u,
            "p" to p,
            "sig" to sig,
            "ver" to AI.prt("1.2.3")
        )
    }

}

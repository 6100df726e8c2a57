/*
 * Holds a secure request's credential checks and its parameter map. Inputs come from the user's
 * session (UserInfo), the game (GameInfo) and the entered account data (SecureInput).
 * validationError yields a resource message for a blank account name or password. createBody
 * gathers the fields, hashes the password and adds a sig computed from game, secure session,
 * account, hashed password, type and timestamp.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.R
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.SecureInput
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds
import vng.com.sdk.internal.core.helper.extensions.md5
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.helper.extensions.ifNullOrBlank
import vng.com.sdk.internal.core.helper.lib352.AI

internal open class ZingSecureRequest(
    gameInfo: GameInfo,
    private val secureInput: SecureInput,
    private val userInfo: UserInfo
) : SecureRequest(gameInfo) {

    /**
     * A non-null user-name result wins; the password check runs only when that result is null.
     */
    override fun validationError(): String? =
        secureInput.userName.ifNullOrBlank { accountMissingMessage(it.orEmpty()) }
            ?: secureInput.password.ifNullOrBlank { passwordMissingMessage(it.orEmpty()) }

    override fun createBody(): HashMap<String, Any?> {
        // A null session or user id is sent as an empty string rather than omitted, so both keys
        // are always present.
        val sessionID = userInfo.sessionId.orEmpty()
        val userId = userInfo.userId ?: ""
        val secureSessionID = secureInput.secureSessionID
        val gameID = gameInfo.gameId.orEmpty()
        // The type is the login type enum constant's name in lower case, and that same string goes
        // into both the signature input and the type parameter.
        val type = secureInput.type.loginType.name.lowercase()
        // The timestamp is read once so the value signed and the value sent as timestamp are
        // identical; reading it twice could let them differ across a second boundary.
        val stamp = currentTimestampSeconds
        val u = secureInput.userName
        // A null password is turned into an empty string before hashing, while the account name u
        // is passed on unchanged and may be null.
        val p = secureInput.password.orEmpty().md5()
        // Signature over game, session, credentials, type and timestamp
        val sig = AI.getYmlConfig(
            arrayOf(gameID, secureSessionID, u, p, type, stamp)
        )
        val params = hashMapOf<String, Any?>()
        params["sessionID"] = sessionID
        params["userID"] = userId
        params["secureSessionID"] = secureSessionID
        params["gameID"] = gameID
        params["type"] = type
        params["timestamp"] = stamp
        params["u"] = u // account
        params["p"] = p
        params["sig"] = sig
        params["ver"] = AI.prt("1.2.3")
        // A null login type leaves a null value under loginType rather than dropping the key.
        params["loginType"] = userInfo.loginType?.code
        return params
    }

    companion object {
        /**
         * Both helpers return a fixed localized string from resources, ignoring the text passed to
         * them.
         */
        private fun accountMissingMessage(account: String) =
            R.string.enterAccountMessage.getResourceString()

        private fun passwordMissingMessage(account: String) =
            R.string.enterPasswordMessage.getResourceString()
    }

}

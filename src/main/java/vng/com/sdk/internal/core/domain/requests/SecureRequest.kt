package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.data.models.GameInfo

/**
 * Links the account to a secure login (Zing ID or email); the subclasses build the signed body.
 */
abstract class SecureRequest(gameInfo: GameInfo) : GameRequest(gameInfo) {

    /** The message telling what the user left out or typed wrong, or null when the input is fine. */
    abstract fun validationError(): String?
}

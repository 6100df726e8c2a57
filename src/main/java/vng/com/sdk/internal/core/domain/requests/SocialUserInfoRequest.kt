/*
 * Subclasses supply only getLoginType; accountType forwards to it on every read instead of storing
 * a value, and credential is fixed at null.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.enums.LoginType

/**
 * Account creation from a social login: the account type is the login type.
 */
abstract class SocialUserInfoRequest(gameInfo: GameInfo, gameConfig: GameConfig) :
    ICreateUserRequest(gameInfo, gameConfig) {

    /**
     * Called afresh on each accountType read, not once at construction.
     */
    abstract fun getLoginType(): LoginType

    override val accountType: LoginType
        get() = getLoginType()

    /** Social logins have nothing typed to check. */
    override val credential: String?
        get() = null
}

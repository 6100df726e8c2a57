/*
 * Base for requests that carry a social user, its LoginType and an optional credential alongside
 * the shared gameConfig. Subclasses such as EmailPasswordUserRequest supply these values.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.enums.LoginType

abstract class ICreateUserRequest(gameInfo: GameInfo, val gameConfig: GameConfig) :
    GameRequest(gameInfo) {
    abstract val socialUserInfo: SocialUserInfo
    abstract val accountType: LoginType
    abstract val credential: String?
}

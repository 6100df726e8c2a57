/*
 * Exposes BaseCreateGuestUserRequest under this name without changes; all fields and body building
 * come from that base class.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo

open class CreateGuestUserRequest internal constructor(
    gameInfo: GameInfo,
    gameConfig: GameConfig,
    socialUserInfo: SocialUserInfo
): BaseCreateGuestUserRequest(gameInfo, gameConfig, socialUserInfo)

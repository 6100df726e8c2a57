/*
 * Exposes BaseCreateUserRequest under this name with no added behaviour; body and fields come from
 * that base class.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo

class CreateUserRequest internal constructor(
    gameInfo: GameInfo,
    gameConfig: GameConfig,
    socialUserInfo: SocialUserInfo
): BaseCreateUserRequest(gameInfo, gameConfig, socialUserInfo)

/*
 * Exposes the subclass's socialUserInfo email, password and confirm password as non-null strings.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo

abstract class EmailPasswordUserRequest(
    gameInfo: GameInfo,
    gameConfig: GameConfig
) : ICreateUserRequest(gameInfo, gameConfig) {
    val email: String get() = socialUserInfo.email?.takeIf { it.trim().isNotEmpty() } ?: ""

    val password2: String get() = socialUserInfo.password?.takeIf { it.trim().isNotEmpty() } ?: ""

    val confirmPassword2: String
        get() = socialUserInfo.confirmPassword?.takeIf { it.trim().isNotEmpty() } ?: ""
}

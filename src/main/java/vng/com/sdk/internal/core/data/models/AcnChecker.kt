package vng.com.sdk.internal.core.data.models

import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.getConfig2

/**
 * Utility class responsible for checking whether secure ACN is currently enabled.
 *
 * ACN enablement requires:
 * 1. Game-level boot info indicating secure account status is ON.
 * 2. The current user's info indicating ACN is enabled for that account.
 *
 * Injected as a singleton.
 */
@Singleton
class AcnChecker @Inject constructor(
    private var gameConfig: EncryptedDataStoreSerializer<GameConfig>,
    private var userConfig: EncryptedDataStoreSerializer<UserConfig>
) {

    /**
     * Determines whether the secure ACN feature is enabled for the current session.
     *
     * Requires both:
     * - Game config: `bootInfo.secureAccountStatus == 1`
     * - User info: `currentUserInfo?.secureAcnStatus == true`
     *
     * @return `true` if all conditions are satisfied to enable ACN; `false` otherwise.
     */
    fun isSecureAcnEnabled(): Boolean {
        // Missing boot info means disabled. The game status must be exactly 1, and any other value
        // disables the feature.
        return gameConfig.getConfig2().bootInfo?.let {
            if (it.secureAccountStatus == 1) {
                // A null user, or a null secureAcnStatus, makes the block return null, which the
                // outer elvis turns into false.
                userConfig.getConfig2().getCurrentUserInfo()?.secureAcnStatus
            } else false
        } ?: false
    }
}

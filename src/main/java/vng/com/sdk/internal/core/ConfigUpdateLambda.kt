package vng.com.sdk.internal.core

import vng.com.sdk.internal.core.data.models.GameConfig

/**
 * Replaces the whole [GameConfig] with one, embedded with [deviceToken].
 *
 * @property deviceToken Device token to store.
 */
internal class ConfigUpdateLambda(
    private val deviceToken: String
) {
    @Suppress("unused")
    suspend operator fun invoke(config: GameConfig): GameConfig {
        // Only deviceToken changes; every other field keeps its current value.
        return config.copy(deviceToken = deviceToken)
    }
}

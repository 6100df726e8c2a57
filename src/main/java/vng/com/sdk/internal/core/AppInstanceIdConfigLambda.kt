package vng.com.sdk.internal.core

import vng.com.sdk.internal.core.data.models.GameConfig

/**
 * Pure reducer that adds app instance ID to the current [GameConfig].
 *
 * @property appInstanceId App instance ID used by analytics.
 * @param sdkCore [SdkCore] instance used to enqueue analytics parameters.
 */
internal class AppInstanceIdConfigLambda(
    private val appInstanceId: String,
    private val sdkCore: SdkCore
) {
    @Suppress("unused")
    suspend operator fun invoke(
        config: GameConfig
    ): GameConfig {
        // The analytics key and the config field have different names but always take the same
        // value.
        sdkCore.analytics.addParams(
            hashMapOf(
                "frb_app_instance_id" to appInstanceId
            )
        )
        // Only firebaseAppInstanceId changes; every other field is copied over.
        return config.copy(firebaseAppInstanceId = appInstanceId)
    }
}

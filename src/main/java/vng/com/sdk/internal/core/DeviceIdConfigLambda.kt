package vng.com.sdk.internal.core

import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.helper.AdvertisingIdFetcher

/**
 * Pure reducer that adds the advertising ID to the current [GameConfig]; getDeviceId() falls back to it.
 *
 * @property adInfo Advertising identifier information.
 * @param sdkCore [SdkCore] instance used to enqueue analytics parameters.
 */
internal class DeviceIdConfigLambda(
    private val adInfo: AdvertisingIdFetcher.AdvertisingIdInfo,
    private val sdkCore: SdkCore
) {
    @Suppress("unused")
    suspend operator fun invoke(
        config: GameConfig
    ): GameConfig {
        // The same id goes to analytics and to the config, so the two carry one value.
        sdkCore.analytics.addParams(
            hashMapOf(
                "device_id" to adInfo.id
            )
        )
        // Only googleAdsId changes; copy keeps every other field of config.
        return config.copy(googleAdsID = adInfo.id)
    }
}

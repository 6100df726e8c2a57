package vng.com.sdk.internal.core

import vng.com.sdk.internal.core.helper.AdvertisingIdFetcher
import vng.com.sdk.internal.core.helper.extensions.logIfDebug
import vng.com.sdk.internal.core.helper.extensions.updateDataStore

/**
 * Fetches the advertising ID, then stores it as device ID in the game config.
 *
 * @property sdkCore [SdkCore] instance.
 */
internal class DeviceIdFetchLambda(
    private val sdkCore: SdkCore
) {
    suspend operator fun invoke() {
        try {
            // If the fetch throws, the store update is skipped and the stored device id stays as
            // it was.
            val adInfo: AdvertisingIdFetcher.AdvertisingIdInfo =
                AdvertisingIdFetcher.fetchAdvertisingId(sdkCore.contextSDK)
            sdkCore.gameConfig.updateDataStore(DeviceIdConfigLambda(adInfo, sdkCore)::invoke)
        } catch (
        @Suppress("TooGenericExceptionCaught") t: Exception
        ) {
            // Any Exception is only logged, so the caller never sees a failure from this step.
            t.logIfDebug()
        }
    }
}

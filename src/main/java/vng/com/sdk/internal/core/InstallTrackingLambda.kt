package vng.com.sdk.internal.core

import vng.com.sdk.VGSDKAnalytics
import vng.com.sdk.internal.core.helper.extensions.getConfig2

/**
 * Tracks the installation and optionally sends the analytics "install" event.
 *
 * @property sdkCore [SdkCore] instance providing analytics and game info.
 * @property sendInstallEvent Whether to emit the analytics "install" event.
 * @property onComplete Invoked after the optional analytics event is sent.
 */
internal class InstallTrackingLambda(
    private val sdkCore: SdkCore,
    private val sendInstallEvent: Boolean,
    private val onComplete: () -> Unit
) {
    suspend operator fun invoke() {
        // Installation is tracked whether or not the event is sent.
        sdkCore.trackInstallation()
        if (sendInstallEvent) {
            val params: HashMap<String, Any?> = HashMap<String, Any?>().apply {
                // Whether the older SDK's stored users were migrated on this install.
                this["installation"] = sdkCore.gameConfig.getConfig2().isMigrateWorker
            }
            VGSDKAnalytics.install(params)
        }
        // Runs in both branches, but not if tracking or the event throws.
        onComplete()
    }
}

/*
 * Models the events of the IronSource flow as one sealed hierarchy, so a when over SdkEvent can
 * cover every case without an else branch. Stages with no detail are singletons, while those with
 * detail are data classes holding an error message or IronSource objects.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement

sealed class SdkEvent {
    object InitStarted: SdkEvent()
    object Initialized: SdkEvent()
    data class InitFailed(val errorMessage: String): SdkEvent()
    object ValidateStarted: SdkEvent()
    object Validated: SdkEvent()
    data class ValidateFailed(val errorMessage: String): SdkEvent()
    object AdLoaded: SdkEvent()
    object AdLoadFailed: SdkEvent()
    object AdReady: SdkEvent()
    data class AdAvailable(val adInfo: AdInfo?): SdkEvent()
    /**
     * Both the error and the ad info are nullable, so handlers must cope with either being absent.
     */
    data class AdShowFailed(val ironSourceError: IronSourceError?, val adInfo: AdInfo?): SdkEvent()
    data class AdOpened(val adInfo: AdInfo?): SdkEvent()
    data class AdClicked(val placement: Placement?, val adInfo: AdInfo?): SdkEvent()
    data class AdRewarded(val placement: Placement?, val adInfo: AdInfo?): SdkEvent()
    data class AdClosed(val adInfo: AdInfo?): SdkEvent()
}

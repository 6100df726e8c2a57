/*
 * Models Meta Audience Network ad callbacks from com.facebook.ads as one closed set of events,
 * used as MetaAudienceNetworkUseCase's first type argument. Events with a payload are data classes
 * holding a nullable Ad and, for errors, an AdError. Events without a payload are singleton
 * objects, so they compare by identity and carry no ad.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import vng.com.sdk.internal.core.helper.gson.anotation.GsonSkip

sealed class AdEvent {

    data class AdClicked(val adInfo: Ad?) : AdEvent()
    /**
     * The use case's result carries these two; a result is logged as JSON, which leaves the ad
     * object out.
     */
    data class AdLoaded(@GsonSkip val p0: Ad?) : AdEvent()
    /**
     * As with AdLoaded, only the AdError is left in the JSON form, because GsonSkip marks the ad.
     */
    data class Error(@GsonSkip val p0: Ad?, val p1: AdError?) : AdEvent()
    /**
     * Unlike AdLoaded and Error, this class and the other ad-carrying events leave their Ad field
     * unannotated.
     */
    data class InterstitialDismissed(val adInfo: Ad?) : AdEvent()
    data class InterstitialDisplayed(val adInfo: Ad?) : AdEvent()
    data class LoggingImpression(val adInfo: Ad?) : AdEvent()
    object RewardServerFailed : AdEvent()
    object RewardServerSuccess : AdEvent()
    object RewardedAdCompleted : AdEvent()
    object RewardedAdServerFailed : AdEvent()
    object RewardedAdServerSucceeded : AdEvent()
    object RewardedInterstitialClosed : AdEvent()
    object RewardedInterstitialCompleted : AdEvent()
    object RewardedVideoActivityDestroyed : AdEvent()
    object RewardedVideoClosed : AdEvent()
    object RewardedVideoCompleted : AdEvent()
}

/*
 * Routes each ad event delivered to this receiver to up to three optional listeners, one per ad
 * format. Shared events such as errors, loads, clicks and impressions go to every listener that is
 * set. Format-specific events reach only the matching listener. The host assigns the listener
 * fields, and any field left null is skipped.
 */
package vng.com.sdk.internal.core.broadcastReceiver

import android.content.Context
import vng.com.sdk.core.interfaces.VGSDKMetaAdsInterstitialListener
import vng.com.sdk.core.interfaces.VGSDKMetaAdsRewardedInterstitialListener
import vng.com.sdk.core.interfaces.VGSDKMetaAdsRewardedVideoListener
import vng.com.sdk.internal.core.domain.usecases.interfaces.AdEvent

class AdsEventHandler(key: String) : CallbackReceiver<BroadcastEvent<AdEvent>>(key) {
  var interstitialListener: VGSDKMetaAdsInterstitialListener? = null
  var rewardedVideoListener: VGSDKMetaAdsRewardedVideoListener? = null
  var rewardedInterstitialListener: VGSDKMetaAdsRewardedInterstitialListener? = null

  /**
   * Always answers false when the base receiver asks whether to unregister after handling an
   * event.
   */
  override fun shouldUnregister() = false

  override fun handleData(context: Context, data: BroadcastEvent<AdEvent>) {
    // The listener fields are read each time an event arrives, so a listener cleared or replaced
    // between events takes effect on the next one.
    when (val adEvent = data.value) {
      is AdEvent.Error -> {
        // An error carries no ad format, so a host that has set more than one listener receives
        // the same error on each of them.
        interstitialListener?.error(adEvent.p0, adEvent.p1)
        rewardedInterstitialListener?.error(adEvent.p0, adEvent.p1)
        rewardedVideoListener?.error(adEvent.p0, adEvent.p1)
      }
      is AdEvent.AdLoaded -> {
        interstitialListener?.adLoaded(adEvent.p0)
        rewardedInterstitialListener?.adLoaded(adEvent.p0)
        rewardedVideoListener?.adLoaded(adEvent.p0)
      }
      is AdEvent.AdClicked -> {
        interstitialListener?.adClicked(adEvent.adInfo)
        rewardedInterstitialListener?.adClicked(adEvent.adInfo)
        rewardedVideoListener?.adClicked(adEvent.adInfo)
      }
      is AdEvent.LoggingImpression -> {
        interstitialListener?.loggingImpression(adEvent.adInfo)
        rewardedInterstitialListener?.loggingImpression(adEvent.adInfo)
        rewardedVideoListener?.loggingImpression(adEvent.adInfo)
      }
      is AdEvent.InterstitialDisplayed -> {
        // Display and dismiss callbacks go only to the plain interstitial listener; the rewarded
        // interstitial listener gets nothing for these events.
        interstitialListener?.interstitialDisplayed(adEvent.adInfo)
      }
      is AdEvent.InterstitialDismissed -> {
        interstitialListener?.interstitialDismissed(adEvent.adInfo)
      }
      is AdEvent.RewardedVideoCompleted -> {
        rewardedVideoListener?.rewardedVideoCompleted()
      }
      is AdEvent.RewardedVideoClosed -> {
        rewardedVideoListener?.rewardedVideoClosed()
      }
      is AdEvent.RewardedVideoActivityDestroyed -> {
        rewardedVideoListener?.rewardedVideoActivityDestroyed()
      }
      is AdEvent.RewardServerFailed -> {
        // Reward server outcomes go to both rewarded listeners but never to the plain interstitial
        // one.
        rewardedVideoListener?.rewardServerFailed()
        rewardedInterstitialListener?.rewardServerFailed()
      }
      is AdEvent.RewardServerSuccess -> {
        rewardedVideoListener?.rewardServerSuccess()
        rewardedInterstitialListener?.rewardServerSuccess()
      }
      is AdEvent.RewardedInterstitialCompleted -> {
        rewardedInterstitialListener?.rewardedInterstitialCompleted()
      }
      is AdEvent.RewardedInterstitialClosed -> {
        rewardedInterstitialListener?.rewardedInterstitialClosed()
      }
      else -> {}
    }
  }
}

package vng.com.sdk

import kotlin.jvm.JvmStatic
import vng.com.sdk.core.interfaces.VGSDKMetaAdsInterstitialListener
import vng.com.sdk.core.interfaces.VGSDKMetaAdsRewardedInterstitialListener
import vng.com.sdk.core.interfaces.VGSDKMetaAdsRewardedVideoListener
import vng.com.sdk.internal.core.SdkCore

/**
 * This object is used for MetaAds.
 */
object VGSDKMetaAds {
    /**
     * Setup and show Meta Ad Interstitial.
     *
     * @param placementId Placement ID for Meta Ad interstitial.
     * @param listener Indicates whether you want your app to receive Meta Ad actions.
     * It should be [VGSDKMetaAdsInterstitialListener].
     *
     * <p><b>Usage Note:</b></p>
     * Interstitial will automatically display by calling this method.
     *
     * @see VGSDKMetaAdsInterstitialListener
     */
    @JvmStatic
    fun showInterstitial(placementId: String, listener: VGSDKMetaAdsInterstitialListener) {
        // The placement ID and listener are handed straight to SdkCore.getInstance(); this method does no
        // validation.
        SdkCore.getInstance().showInterstitial(placementId, listener)
    }

    /**
     * Setup and display Meta Ad Rewarded Interstitial.
     *
     * @param placementId Placement ID for Meta Ad rewarded interstitial.
     * @param userId Player ID.
     * @param currency Currency rewarded when player interact with Meta Ad Rewarded Interstitial.
     * @param listener Indicates whether you want your app to receive Meta Ad actions.
     * It should be [VGSDKMetaAdsRewardedInterstitialListener].
     *
     * <p><b>Usage Note:</b></p>
     * Rewarded Interstitial will automatically display by calling this method.
     *
     * @see VGSDKMetaAdsRewardedInterstitialListener
     */
    @JvmStatic
    fun showRewardedInterstitial(
        placementId: String,
        userId: String,
        currency: String,
        listener: VGSDKMetaAdsRewardedInterstitialListener
    ) {
        // userId and currency are passed unchecked to SdkCore.getInstance(), in the same order as the
        // parameters. A swap here would not be caught by types, since both are String.
        SdkCore.getInstance().showRewardedInterstitial(placementId, userId, currency, listener)
    }

    /**
     * Setup and display Meta Ad Rewarded Video.
     *
     * @param placementId Placement ID for Meta Ad rewarded video.
     * @param userId Player ID.
     * @param currency Currency rewarded when player interact with Meta Ad Rewarded Video.
     * @param listener Indicates whether you want your app to receive Meta Ad actions.
     * It should be [VGSDKMetaAdsRewardedVideoListener].
     *
     * <p><b>Usage Note:</b></p>
     * Rewarded Video will automatically display by calling this method.
     *
     * @see VGSDKMetaAdsRewardedVideoListener
     */
    @JvmStatic
    fun showRewardedVideo(
        placementId: String,
        userId: String,
        currency: String,
        listener: VGSDKMetaAdsRewardedVideoListener
    ) {
        // Same argument order as showRewardedInterstitial; both Strings pass through unchecked.
        SdkCore.getInstance().showRewardedVideo(placementId, userId, currency, listener)
    }
}

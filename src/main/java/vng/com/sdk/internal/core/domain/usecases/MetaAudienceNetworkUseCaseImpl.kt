/*
 * Shows one Audience Network ad per request and suspends the caller until the ad either loads or
 * fails. processRequest switches to the main dispatcher, initializes the SDK if needed and picks a
 * show builder by request subtype. Each builder creates a fresh relay listener and a load config
 * whose onAdLoaded and onError go through loaded and failed. Those two complete the shared
 * continuation once and route any later call to the relay. All other ad callbacks bypass the
 * continuation and go to the relay directly.
 */
package vng.com.sdk.internal.core.domain.usecases

import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.RewardData
import com.facebook.ads.RewardedAdListener
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.S2SRewardedVideoAdExtendedListener
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import vng.com.sdk.core.interfaces.VGSDKMetaAdsInterstitialListener
import vng.com.sdk.core.interfaces.VGSDKMetaAdsRewardedInterstitialListener
import vng.com.sdk.core.interfaces.VGSDKMetaAdsRewardedVideoListener
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.requests.MetaAudienceNetworkRequest
import vng.com.sdk.internal.core.domain.requests.MetaAudienceNetworkShowInterstitial
import vng.com.sdk.internal.core.domain.requests.MetaAudienceNetworkShowRewardedInterstitial
import vng.com.sdk.internal.core.domain.requests.MetaAudienceNetworkShowRewardedVideo
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.AdEvent
import vng.com.sdk.internal.core.domain.usecases.interfaces.MetaAudienceNetworkUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.MetaAudienceNetworkUseCaseParams
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel
import kotlin.coroutines.resume

/**
 * Loads a Meta Audience Network ad from the request's activity and shows it once loaded. The load
 * outcome (AdLoaded or Error) is the result, which EmptyFragment broadcasts under
 * "meta_audience_network"; every later callback is relayed by a VGSDKMetaAds* listener, whose
 * callbacks send the same broadcast.
 */
internal class MetaAudienceNetworkUseCaseImpl(
    private val context: Context
) : MetaAudienceNetworkUseCase() {

    override val logType: SdkLogger.LogType
        get() = SdkLogger.LogType.ad

    /**
     * Member injection only; context is supplied through the constructor, not injected.
     */
    override fun inject(useCaseSubcomponent: UseCaseSubcomponent) {
        useCaseSubcomponent.inject(this)
    }

    /**
     * The param merely wraps the request, which is passed through unchanged with no checks or
     * logging.
     */
    override suspend fun buildRequest(
        useCaseParam: MetaAudienceNetworkUseCaseParams<MetaAudienceNetworkRequest>
    ): MetaAudienceNetworkRequest = useCaseParam.request

    /**
     * Initialization, ad construction and show all run on Dispatchers.Main, and the coroutine
     * stays suspended until a load callback resumes the continuation.
     */
    override suspend fun processRequest(request: MetaAudienceNetworkRequest): Resource<AdEvent> =
        withContext(Dispatchers.Main) {
            // Uses the constructor's context, not the request's activity, and runs only when
            // isInitialized reports false.
            if (!AudienceNetworkAds.isInitialized(context)) {
                AudienceNetworkAds.initialize(context)
            }
            // An unknown request subtype resumes at once with AdEvent.Error(null,
            // AdError.INTERNAL_ERROR) and builds no ad. If the caller is cancelled while waiting,
            // isActive turns false and later load callbacks go to the relay.
            val event = suspendCancellableCoroutine<AdEvent> { cont ->
                when (request) {
                    is MetaAudienceNetworkShowInterstitial -> showInterstitial(request, cont)
                    is MetaAudienceNetworkShowRewardedVideo -> showRewardedVideo(request, cont)
                    is MetaAudienceNetworkShowRewardedInterstitial -> showRewardedInterstitial(request, cont)
                    else -> cont.resume(AdEvent.Error(null, AdError.INTERNAL_ERROR))
                }
            }
            log(LogLevel.INFO, "🏁 Meta ad load finished: $event")
            // The code and message are constants, and every outcome, AdEvent.Error included, is
            // wrapped as SuccessResult.
            Resource.SuccessResult(1, "", event)
        }

    private fun showInterstitial(
        request: MetaAudienceNetworkShowInterstitial,
        cont: CancellableContinuation<AdEvent>
    ) {
        val ad = InterstitialAd(request.activity, request.placementId)
        // A fresh relay is made for each show, so every later callback of this ad reaches only
        // that relay.
        val relay = VGSDKMetaAdsInterstitialListener()
        // Delegation sends each InterstitialAdListener method not overridden here to relay; only
        // load and error are intercepted.
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(object : InterstitialAdListener by relay {
            // show is called before resume, so the caller gets AdLoaded only after the ad was
            // asked to display.
            override fun onAdLoaded(p0: Ad?) = cont.loaded(p0, relay) { ad.show() }
            override fun onError(p0: Ad?, p1: AdError?) = cont.failed(p0, p1, relay)
        }).build())
    }

    private fun showRewardedVideo(
        request: MetaAudienceNetworkShowRewardedVideo,
        cont: CancellableContinuation<AdEvent>
    ) {
        val ad = RewardedVideoAd(request.activity, request.placementId)
        val relay = VGSDKMetaAdsRewardedVideoListener()
        // RewardData passes the request's userID and currency with the load; server reward
        // callbacks arrive on the S2S listener that relay implements.
        ad.loadAd(ad.buildLoadAdConfig()
            .withRewardData(RewardData(request.userID, request.currency))
            .withAdListener(object : S2SRewardedVideoAdExtendedListener by relay {
                override fun onAdLoaded(p0: Ad?) = cont.loaded(p0, relay) { ad.show() }
                override fun onError(p0: Ad?, p1: AdError?) = cont.failed(p0, p1, relay)
            }).build())
    }

    /**
     * The bundled Audience Network 5.8 has no rewarded interstitial class: it is an interstitial
     * with reward data, whose reward and dismiss callbacks go to the rewarded interstitial relay.
     */
    private fun showRewardedInterstitial(
        request: MetaAudienceNetworkShowRewardedInterstitial,
        cont: CancellableContinuation<AdEvent>
    ) {
        val ad = InterstitialAd(request.activity, request.placementId)
        val relay = VGSDKMetaAdsRewardedInterstitialListener()
        // Reward events arrive on a separate RewardedAdListener, and each is forwarded to its
        // rewarded-interstitial relay method.
        ad.loadAd(ad.buildLoadAdConfig()
            .withRewardData(RewardData(request.userID, request.currency))
            .withRewardedAdListener(object : RewardedAdListener {
                override fun onRewardedAdCompleted() = relay.onRewardedInterstitialCompleted()
                override fun onRewardedAdServerSucceeded() = relay.onRewardServerSuccess()
                override fun onRewardedAdServerFailed() = relay.onRewardServerFailed()
            })
            .withAdListener(object : InterstitialAdListener, AdListener by relay {
                // AdListener by relay covers only AdListener methods, so the interstitial-specific
                // callbacks are written out here; displayed is dropped and dismissed becomes
                // onRewardedInterstitialClosed.
                override fun onInterstitialDisplayed(p0: Ad?) {}
                override fun onInterstitialDismissed(p0: Ad?) = relay.onRewardedInterstitialClosed()
                override fun onAdLoaded(p0: Ad?) = cont.loaded(p0, relay) { ad.show() }
                override fun onError(p0: Ad?, p1: AdError?) = cont.failed(p0, p1, relay)
            }).build())
    }

    // Only the first load outcome resumes; a later one is relayed like any other callback.
    private fun CancellableContinuation<AdEvent>.loaded(ad: Ad?, relay: AdListener, show: () -> Unit) {
        // Example: onError resumes the caller with Error; a later onAdLoaded then finds isActive
        // false, skips show and goes to relay.onAdLoaded.
        if (isActive) {
            show()
            resume(AdEvent.AdLoaded(ad))
        } else {
            relay.onAdLoaded(ad)
        }
    }

    private fun CancellableContinuation<AdEvent>.failed(ad: Ad?, error: AdError?, relay: AdListener) {
        // After the first outcome or a cancellation, onError is forwarded to relay.onError
        // instead.
        if (isActive) resume(AdEvent.Error(ad, error)) else relay.onError(ad, error)
    }
}

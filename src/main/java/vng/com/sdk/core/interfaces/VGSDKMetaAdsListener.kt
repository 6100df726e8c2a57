/*
 * Each AdListener callback logs through printLog, then via runOnMainThread sends an AdEvent
 * wrapping the ad, plus the error for onError, through BroadcastHelper with the
 * meta_audience_network tag. onError, onAdClicked and onLoggingImpression are final, while
 * onAdLoaded stays open, so a subclass that overrides it without calling super drops the load
 * broadcast. Parcelable is declared here, but describeContents and writeToParcel must come from a
 * concrete subclass.
 */
package vng.com.sdk.core.interfaces

import android.os.Parcelable
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastEvent
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastHelper
import vng.com.sdk.internal.core.domain.usecases.interfaces.AdEvent
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.extensions.runOnMainThread

/** Sends Meta Audience Network ad events to the SDK as broadcasts. */
abstract class VGSDKMetaAdsListener : AdListener, Parcelable {

    private val TAG = "VGSDKMetaAdsListener"

    /**
     * Empty open hooks for subclasses; none of the callbacks in this class invoke them.
     */
    open fun error(ad: Ad?, adError: AdError?) {}

    open fun adLoaded(ad: Ad?) {}

    open fun adClicked(ad: Ad?) {}

    open fun loggingImpression(ad: Ad?) {}

    final override fun onError(ad: Ad?, adError: AdError?) {
        // Logs only the placement id and the error code and message; safe calls make a null ad or
        // error log as null instead of throwing.
        printLog(
            "addInfo: ${ad?.placementId} adError: ${adError?.errorCode} ${adError?.errorMessage}"
        )
        runOnMainThread {
            BroadcastHelper.getInstance(SdkCore.getInstance().contextSDK).send(
                BroadcastEvent(AdEvent.Error(ad, adError)),
                "meta_audience_network"
            )
        }
    }

    /**
     * Open, unlike the other callbacks, so subclasses may replace this broadcast.
     */
    override fun onAdLoaded(ad: Ad?) {
        printLog("addInfo: $ad")
        runOnMainThread {
            BroadcastHelper.getInstance(SdkCore.getInstance().contextSDK).send(
                BroadcastEvent(AdEvent.AdLoaded(ad)),
                "meta_audience_network"
            )
        }
    }

    final override fun onAdClicked(ad: Ad?) {
        printLog("addInfo: $ad")
        runOnMainThread {
            BroadcastHelper.getInstance(SdkCore.getInstance().contextSDK).send(
                BroadcastEvent(AdEvent.AdClicked(ad)),
                "meta_audience_network"
            )
        }
    }

    final override fun onLoggingImpression(ad: Ad?) {
        printLog("addInfo: $ad")
        runOnMainThread {
            BroadcastHelper.getInstance(SdkCore.getInstance().contextSDK).send(
                BroadcastEvent(AdEvent.LoggingImpression(ad)),
                "meta_audience_network"
            )
        }
    }

    /**
     * Internal, and also used by the interstitial subclass; the stack frame at index 1 names the
     * caller, for example onAdClicked, and with no params the list part is empty.
     */
    internal fun printLog(vararg params: Any?) {
        // stackTrace[1] is the method that called printLog
        SdkLogger.debug(
            SdkLogger.LogType.ad,
            TAG + "\n\t" + Throwable().stackTrace[1].methodName + "\n\tparams: " + params.joinToString()
        )
    }
}

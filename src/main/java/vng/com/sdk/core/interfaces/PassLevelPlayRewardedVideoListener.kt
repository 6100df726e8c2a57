/*
 * Implements IronSource LevelPlay rewarded video callbacks by logging each one and then, via
 * runOnMainThread, sending a matching SdkEvent broadcast tagged init_iron_source through
 * BroadcastHelper with the SDK core's context. The interface callbacks are final, so subclasses
 * cannot replace them; instead they get open no-op hooks such as adRewarded and failed, which this
 * class itself never calls. The class is Parcelable but carries no state: it writes a single
 * marker int, and reading it back yields a fresh base instance.
 */
package vng.com.sdk.core.interfaces

import android.os.Parcel
import android.os.Parcelable
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastEvent
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastHelper
import vng.com.sdk.internal.core.domain.usecases.interfaces.SdkEvent
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.extensions.runOnMainThread

open class PassLevelPlayRewardedVideoListener: LevelPlayRewardedVideoListener, Parcelable {

    private val TAG = "IronSource-RewardListener"

    /**
     * Logs, under the ad log type, the tag, the calling method's name taken from a new Throwable's
     * stack trace, and the comma-joined params; with no params the list part is empty.
     */
    private fun printLog(vararg params: Any?) {
        // stackTrace[1] is the method that called printLog
        SdkLogger.debug(SdkLogger.LogType.ad, TAG + "\n\t" + Throwable().stackTrace[1].methodName + "\n\tparams: " + params.joinToString())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes only a fixed marker int, matched by the readInt in createFromParcel; no fields or
        // subclass state are stored.
        dest.writeInt(1)
    }

    final override fun onAdAvailable(addInfo: AdInfo?) {
        printLog("addInfo: $addInfo")
        // The broadcast carries the raw AdInfo, which may be null, inside SdkEvent.AdAvailable.
        runOnMainThread {
            BroadcastHelper.getInstance(SdkCore.getInstance().contextSDK).send(BroadcastEvent(SdkEvent.AdAvailable(addInfo)), "init_iron_source")
        }
    }

    /**
     * Unavailability is broadcast as SdkEvent.InitStarted, with no AdInfo attached.
     */
    final override fun onAdUnavailable() {
        printLog()
        runOnMainThread {
            BroadcastHelper.getInstance(SdkCore.getInstance().contextSDK).send(BroadcastEvent(SdkEvent.InitStarted), "init_iron_source")
        }
    }

    final override fun onAdOpened(addInfo: AdInfo?) {
        printLog("addInfo: $addInfo")
        runOnMainThread {
            BroadcastHelper.getInstance(SdkCore.getInstance().contextSDK).send(BroadcastEvent(SdkEvent.AdOpened(addInfo)), "init_iron_source")
        }
    }

    /**
     * Both the error and the AdInfo are passed on unchanged, either of which may be null.
     */
    final override fun onAdShowFailed(ironSourceError: IronSourceError?, addInfo: AdInfo?) {
        printLog("ironSourceError: $ironSourceError addInfo: $addInfo")
        runOnMainThread {
            BroadcastHelper.getInstance(SdkCore.getInstance().contextSDK).send(
                BroadcastEvent(SdkEvent.AdShowFailed(ironSourceError, addInfo)),
                "init_iron_source"
            )
        }
    }

    final override fun onAdClicked(placement: Placement?, addInfo: AdInfo?) {
        printLog("placement: $placement addInfo: $addInfo")
        runOnMainThread {
            BroadcastHelper.getInstance(SdkCore.getInstance().contextSDK).send(
                BroadcastEvent(SdkEvent.AdClicked(placement, addInfo)),
                "init_iron_source"
            )
        }
    }

    /**
     * The reward broadcast carries the placement as well as the AdInfo.
     */
    final override fun onAdRewarded(placement: Placement?, addInfo: AdInfo?) {
        printLog("placement: $placement addInfo: $addInfo")
        runOnMainThread {
            BroadcastHelper.getInstance(SdkCore.getInstance().contextSDK).send(
                BroadcastEvent(SdkEvent.AdRewarded(placement, addInfo)),
                "init_iron_source"
            )
        }
    }

    final override fun onAdClosed(addInfo: AdInfo?) {
        printLog("addInfo: $addInfo")
        runOnMainThread {
            BroadcastHelper.getInstance(SdkCore.getInstance().contextSDK).send(BroadcastEvent(SdkEvent.AdClosed(addInfo)), "init_iron_source")
        }
    }

    /**
     * Not part of the LevelPlay interface, so it runs only when called directly; it broadcasts
     * SdkEvent.Initialized.
     */
    fun onFailed() {
        printLog()
        runOnMainThread {
            BroadcastHelper.getInstance(SdkCore.getInstance().contextSDK).send(BroadcastEvent(SdkEvent.Initialized), "init_iron_source")
        }
    }

    /**
     * Open hooks with empty bodies; no callback in this class invokes them, so overriding them
     * alone triggers nothing here.
     */
    open fun adAvailable(adInfo: AdInfo?) {}

    open fun adClicked(placement: Placement?, adInfo: AdInfo?) {}

    open fun adClosed(adInfo: AdInfo?) {}

    open fun adOpened(adInfo: AdInfo?) {}

    open fun adRewarded(placement: Placement?, adInfo: AdInfo?) {}

    open fun adShowFailed(ironSourceError: IronSourceError?, adInfo: AdInfo?) {}

    open fun adUnavailable() {}

    open fun failed() {}

    /**
     * Companion doubles as the Parcelable CREATOR; it consumes the marker int and returns a new
     * base PassLevelPlayRewardedVideoListener whatever subclass was written, so overridden hooks
     * are lost across parceling.
     */
    companion object CREATOR : Parcelable.Creator<PassLevelPlayRewardedVideoListener> {
        override fun createFromParcel(parcel: Parcel): PassLevelPlayRewardedVideoListener {
            parcel.readInt()
            return PassLevelPlayRewardedVideoListener()
        }

        override fun newArray(size: Int): Array<PassLevelPlayRewardedVideoListener?> {
            return arrayOfNulls(size)
        }
    }
}

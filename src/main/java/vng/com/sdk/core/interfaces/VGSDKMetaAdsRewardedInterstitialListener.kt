/*
 * Forwards Meta Audience Network rewarded-interstitial callbacks into the SDK's broadcast system.
 * Each of the four final callback overrides logs through printLog, then inside a runOnMainThread
 * block gets a BroadcastHelper from ReceiverHelper.createReceiver and sends a BroadcastEvent
 * wrapping the matching AdEvent, tagged "meta_audience_network". The class is Parcelable, but its
 * parcel form is one int, so unparceling yields a fresh instance of this base class.
 */
package vng.com.sdk.core.interfaces

import android.os.Parcel
import android.os.Parcelable
import com.facebook.ads.S2SRewardedInterstitialAdListener
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastEvent
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastHelper
import vng.com.sdk.internal.core.domain.usecases.interfaces.AdEvent
import vng.com.sdk.internal.core.helper.extensions.runOnMainThread

open class VGSDKMetaAdsRewardedInterstitialListener : VGSDKMetaAdsListener(), S2SRewardedInterstitialAdListener {
    /**
     * Final, so subclasses cannot stop the broadcast; the SDK context is looked up inside the
     * block when it runs, not when the callback fires.
     */
    final override fun onRewardedInterstitialCompleted() {
        printLog()
        runOnMainThread {
            ReceiverHelper.createReceiver(
                SdkCore,
                "<get-contextSDK>(...)",
                BroadcastHelper
            ).send(BroadcastEvent(AdEvent.RewardedInterstitialCompleted), "meta_audience_network")
        }
    }

    final override fun onRewardedInterstitialClosed() {
        printLog()
        runOnMainThread {
            ReceiverHelper.createReceiver(
                SdkCore,
                "<get-contextSDK>(...)",
                BroadcastHelper
            ).send(BroadcastEvent(AdEvent.RewardedInterstitialClosed), "meta_audience_network")
        }
    }

    final override fun onRewardServerSuccess() {
        printLog()
        runOnMainThread {
            ReceiverHelper.createReceiver(
                SdkCore,
                "<get-contextSDK>(...)",
                BroadcastHelper
            ).send(BroadcastEvent(AdEvent.RewardServerSuccess), "meta_audience_network")
        }
    }

    final override fun onRewardServerFailed() {
        printLog()
        runOnMainThread {
            ReceiverHelper.createReceiver(
                SdkCore,
                "<get-contextSDK>(...)",
                BroadcastHelper
            ).send(BroadcastEvent(AdEvent.RewardServerFailed), "meta_audience_network")
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes one marker int and no fields; createFromParcel must read exactly this one int to
        // keep the parcel position in step.
        dest.writeInt(1)
    }

    open fun rewardedInterstitialCompleted() {}
    open fun rewardedInterstitialClosed() {}
    open fun rewardServerSuccess() {}
    open fun rewardServerFailed() {}

    /**
     * Named CREATOR so Kotlin exposes it as the static CREATOR field that Android's Parcel looks
     * up; it returns this base class even if a subclass was written.
     */
    companion object CREATOR : Parcelable.Creator<VGSDKMetaAdsRewardedInterstitialListener> {
        override fun createFromParcel(parcel: Parcel): VGSDKMetaAdsRewardedInterstitialListener {
            parcel.readInt()
            return VGSDKMetaAdsRewardedInterstitialListener()
        }

        override fun newArray(size: Int): Array<VGSDKMetaAdsRewardedInterstitialListener?> = arrayOfNulls(size)
    }
}

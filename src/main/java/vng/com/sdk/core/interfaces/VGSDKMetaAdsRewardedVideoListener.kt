/*
 * Relays Meta Audience Network rewarded-video callbacks as SDK broadcasts. The five final
 * overrides share one path: printLog, then inside runOnMainThread a BroadcastHelper from
 * ReceiverHelper.createReceiver sends a BroadcastEvent carrying the matching AdEvent with the
 * "meta_audience_network" tag. Parceling stores only a marker int, so CREATOR rebuilds a new
 * VGSDKMetaAdsRewardedVideoListener and no subclass or state is carried over.
 */
package vng.com.sdk.core.interfaces

import android.os.Parcel
import android.os.Parcelable
import com.facebook.ads.S2SRewardedVideoAdExtendedListener
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastEvent
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastHelper
import vng.com.sdk.internal.core.domain.usecases.interfaces.AdEvent
import vng.com.sdk.internal.core.helper.extensions.runOnMainThread

open class VGSDKMetaAdsRewardedVideoListener : VGSDKMetaAdsListener(), S2SRewardedVideoAdExtendedListener {
    /**
     * Final overrides keep subclasses from skipping the broadcast; if the SDK context is null when
     * the block runs, createReceiver throws instead of sending.
     */
    final override fun onRewardedVideoCompleted() {
        printLog()
        runOnMainThread {
            ReceiverHelper.createReceiver(
                SdkCore,
                "<get-contextSDK>(...)",
                BroadcastHelper
            ).send(BroadcastEvent(AdEvent.RewardedVideoCompleted), "meta_audience_network")
        }
    }

    final override fun onRewardedVideoClosed() {
        printLog()
        runOnMainThread {
            ReceiverHelper.createReceiver(
                SdkCore,
                "<get-contextSDK>(...)",
                BroadcastHelper
            ).send(BroadcastEvent(AdEvent.RewardedVideoClosed), "meta_audience_network")
        }
    }

    /**
     * An extra event the interstitial listener lacks; it follows the same log-then-broadcast path.
     */
    final override fun onRewardedVideoActivityDestroyed() {
        printLog()
        runOnMainThread {
            ReceiverHelper.createReceiver(
                    SdkCore,
                    "<get-contextSDK>(...)",
                    BroadcastHelper
            ).send(BroadcastEvent(AdEvent.RewardedVideoActivityDestroyed), "meta_audience_network")
        }
    }

    /**
     * Sends the same AdEvent.RewardServerSuccess and tag as the interstitial listener, so that
     * pair alone does not identify the ad format.
     */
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
        // A lone marker int; createFromParcel reads it back unused so reads match writes one for
        // one.
        dest.writeInt(1)
    }

    open fun rewardedVideoCompleted() {}
    open fun rewardedVideoClosed() {}
    open fun rewardedVideoActivityDestroyed() {}
    open fun rewardServerSuccess() {}
    open fun rewardServerFailed() {}

    companion object CREATOR : Parcelable.Creator<VGSDKMetaAdsRewardedVideoListener> {
        override fun createFromParcel(parcel: Parcel): VGSDKMetaAdsRewardedVideoListener {
            parcel.readInt()
            return VGSDKMetaAdsRewardedVideoListener()
        }

        override fun newArray(size: Int): Array<VGSDKMetaAdsRewardedVideoListener?> = arrayOfNulls(size)
    }
}

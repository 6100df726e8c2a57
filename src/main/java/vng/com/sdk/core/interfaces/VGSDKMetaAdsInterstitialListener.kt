/*
 * Extends the Meta ads broadcaster with interstitial callbacks: dismissed and displayed events are
 * logged through the inherited printLog and then broadcast via runOnMainThread as AdEvent values
 * tagged meta_audience_network. Error, load, click and impression handling come from
 * VGSDKMetaAdsListener unchanged. The added open hooks have empty bodies and nothing here calls
 * them.
 */
package vng.com.sdk.core.interfaces

import android.os.Parcel
import android.os.Parcelable
import com.facebook.ads.Ad
import com.facebook.ads.InterstitialAdListener
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastEvent
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastHelper
import vng.com.sdk.internal.core.domain.usecases.interfaces.AdEvent
import vng.com.sdk.internal.core.helper.extensions.runOnMainThread

/**
 * Supplies the Parcelable members that the abstract parent declares but leaves unimplemented.
 */
open class VGSDKMetaAdsInterstitialListener : InterstitialAdListener, VGSDKMetaAdsListener() {
    open fun interstitialDismissed(addInfo: Ad?) {}

    open fun interstitialDisplayed(addInfo: Ad?) {}

    final override fun onInterstitialDismissed(ad: Ad?) {
        printLog("addInfo: $ad")
        runOnMainThread {
            BroadcastHelper.getInstance(SdkCore.getInstance().contextSDK).send(
                BroadcastEvent(AdEvent.InterstitialDismissed(ad)),
                "meta_audience_network"
            )
        }
    }

    final override fun onInterstitialDisplayed(ad: Ad?) {
        printLog("addInfo: $ad")
        runOnMainThread {
            BroadcastHelper.getInstance(SdkCore.getInstance().contextSDK).send(
                BroadcastEvent(AdEvent.InterstitialDisplayed(ad)),
                "meta_audience_network"
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Stores only a marker int; createFromParcel reads and discards it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    /**
     * CREATOR returns a new VGSDKMetaAdsInterstitialListener regardless of the subclass that was
     * parceled, discarding any overridden hooks.
     */
    companion object CREATOR : Parcelable.Creator<VGSDKMetaAdsInterstitialListener> {
        override fun createFromParcel(parcel: Parcel): VGSDKMetaAdsInterstitialListener {
            parcel.readInt()
            return VGSDKMetaAdsInterstitialListener()
        }

        override fun newArray(size: Int): Array<VGSDKMetaAdsInterstitialListener?> {
            return arrayOfNulls(size)
        }
    }
}

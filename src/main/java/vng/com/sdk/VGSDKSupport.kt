package vng.com.sdk

import kotlin.jvm.JvmStatic
import vng.com.sdk.core.data.models.VGSDKSupportInfo
import vng.com.sdk.core.interfaces.VGSDKSupportCenterListener
import vng.com.sdk.internal.core.SdkCore

/**
 * This object is used for the Support Center.
 */
object VGSDKSupport {
    /**
     * Open the Support Center.
     *
     * @param info Information for the Support
     * @param listener Indicates whether you want your app to receive Support actions.
     * It should be [VGSDKSupportCenterListener].
     *
     * @see VGSDKSupportCenterListener
     */
    @JvmStatic
    fun openSupportCenter(info: VGSDKSupportInfo, listener: VGSDKSupportCenterListener) {
        // info and listener are passed on unchanged to the AIHelp-backed support center.
        SdkCore.getInstance().openAIHelpSupportCenter(info, listener)
    }
}

package vng.com.sdk

import kotlin.jvm.JvmStatic
import vng.com.sdk.core.interfaces.VGSDKAppInboxListener
import vng.com.sdk.core.interfaces.VGSDKInAppMessageDeepLinkListener
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.AppInboxBinder
import vng.com.sdk.internal.core.data.models.VGSDKAppInboxStyle

/**
 * This object is used for AppInbox.
 */
object VGSDKAppInbox {
    /**
     * Setup and display the AppInbox.
     *
     * @param provider Provides the AppInbox style bound to the listener type.
     * @param listener Indicates whether you want your app to receive AppInbox actions.
     * It should be [VGSDKAppInboxListener]
     *
     * @see VGSDKInAppMessageDeepLinkListener
     */
    @JvmStatic
    fun <Style : VGSDKAppInboxStyle, Listener : VGSDKAppInboxListener<*, *>, Provider : AppInboxBinder<Style, Listener>> open(
        provider: Provider,
        listener: Listener
    ) {
        // The generic bounds tie the style type to the listener type through the binder, so a
        // mismatched style and listener pair fails at compile time.
        SdkCore.getInstance().openAppInbox(provider, listener)
    }

    /**
     * Setup deep-link callback
     * @param listener will be invoked when there is a deep-link from AppInbox. You should handle and navigate user
     * to deep-link destination by your own.
     * @see VGSDKInAppMessageDeepLinkListener
     */
    @JvmStatic
    fun setInAppMessageDeepLinkListener(listener: VGSDKInAppMessageDeepLinkListener?) {
        // Null is forwarded unchanged to SdkCore.getInstance().
        SdkCore.getInstance().setInAppMessageDeepLinkListener(listener)
    }
}

package vng.com.sdk.core.data.models

import vng.com.sdk.core.interfaces.VGSDKAppInboxListener

/** Hears the clicks on CleverTap inbox messages. */
interface VGSDKCleverTapInboxListener :
    VGSDKAppInboxListener<VGSDKCleverTapInboxMessage, VGSDKCleverTapInboxMessageContent>

package vng.com.sdk.internal.core.data.models

/** Base of the look of an app inbox provider (AppInboxBinder). */
abstract class VGSDKAppInboxStyle

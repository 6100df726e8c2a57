package vng.com.sdk.core.interfaces

/** The login listener of the quick-auth entry points (VGSDKQuickAuth). */
interface VGSDKAuthenticationListener : LoginListener

package vng.com.sdk.core.data.models

/** An error reported to the game: a code and a message. */
class VGSDKError(val code: String, val message: String)

package vng.com.sdk.core.data.models

/** What the support center needs: who the player is, and which support entrance to open. */
class VGSDKSupportInfo(
    val userInfo: AIHelpUserInfo,
    val apiConfig: AIHelpApiConfig,
)

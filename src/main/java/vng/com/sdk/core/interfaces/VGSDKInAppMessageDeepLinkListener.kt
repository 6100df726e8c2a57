package vng.com.sdk.core.interfaces

/**
 * The deeplink passed to onDeepLink may be null.
 */
interface VGSDKInAppMessageDeepLinkListener {
    /**
     * Mỗi khi có sự kiện mở DeepLink trong hộp thư, nơi nhận sẽ trả về deeplink cho cha xem
     * @param value: deeplink
     */
    fun onDeepLink(value: String?)
}

package vng.com.sdk.core.data.models

/**
 * Represents an analytics platform configuration for SDK tracking.
 *
 * This data class holds the configuration details for a specific analytics platform,
 * including the provider type and event prefix. It is converted to the internal
 * [TrackingType] representation.
 *
 * @property provider The analytics provider (Firebase, AppsFlyer, etc.)
 * @property prefix The prefix passed to the tracking type for this platform
 * @see VGSDKAnalyticsProvider For available analytics providers
 * @see TrackingType For internal representation after conversion
 */
data class VGSDKAnalyticsPlatform(
    val provider: VGSDKAnalyticsProvider,
    val prefix: String
) {
    /**
     * Converts this configuration to an internal TrackingType.
     *
     * It creates the TrackingType instance matching the provider type and applies
     * the configured prefix.
     *
     * @return The corresponding TrackingType, or null if the provider is not supported
     */
    internal fun toTrackingType(): TrackingType? = when (provider) {
        // Each listed provider maps to its TrackingType carrying the same prefix. Any other
        // provider yields null, so callers must handle a null result.
        VGSDKAnalyticsProvider.appsFlyer -> TrackingType.APPSFLYER(prefix)
        VGSDKAnalyticsProvider.firebase -> TrackingType.FIREBASE(prefix)
        VGSDKAnalyticsProvider.facebook -> TrackingType.FACEBOOK(prefix)
        VGSDKAnalyticsProvider.thinkingData -> TrackingType.THINKING_DATA(prefix)
        VGSDKAnalyticsProvider.cleverTap -> TrackingType.CLEVERTAP(prefix)
        else -> null // Unknown or unsupported provider
    }
}

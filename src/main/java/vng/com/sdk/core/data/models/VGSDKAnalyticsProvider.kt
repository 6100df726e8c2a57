/*
 * The constant names are lower camel case, which the suppression allows, so name() gives text such
 * as "appsFlyer".
 */
package vng.com.sdk.core.data.models

/** Where VGSDKAnalytics.sendCustomEvent sends an event; [socket] goes to the SDK's data socket. */
@Suppress("EnumEntryName")
enum class VGSDKAnalyticsProvider {
    appsFlyer,
    firebase,
    facebook,
    thinkingData,
    cleverTap,
    socket,
}

package vng.com.sdk.core.data.models

import vng.com.sdk.internal.core.data.models.VGSDKAppInboxStyle

/** Look of CleverTap's app inbox; colours are "#" and 3, 6 or 8 hex digits, null keeps CleverTap's. */
class VGSDKAppInboxCleverTapStyle(
    val navBgColor: String? = null,
    val title: String? = null,
    val navTitleColor: String? = null,
    val bgColor: String? = null,
    val backButtonColor: String? = null,
    val selectedTabColor: String? = null,
    val unSelectedTabColor: String? = null,
    val indicatorColor: String? = null,
    val tabItems: Array<String>? = null,
    val firstTabItemTitle: String? = null,
) : VGSDKAppInboxStyle()

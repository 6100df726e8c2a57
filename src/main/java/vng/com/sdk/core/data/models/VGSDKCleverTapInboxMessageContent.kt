package vng.com.sdk.core.data.models

import com.clevertap.android.sdk.inbox.CTInboxMessageContent
import vng.com.sdk.internal.core.data.models.DataContainer

/** The clicked content of a CleverTap inbox message. */
class VGSDKCleverTapInboxMessageContent(content: CTInboxMessageContent) : DataContainer<CTInboxMessageContent>(content)

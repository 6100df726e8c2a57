package vng.com.sdk.core.data.models

import com.clevertap.android.sdk.inbox.CTInboxMessage
import vng.com.sdk.internal.core.data.models.DataHolder

/** A CleverTap inbox message handed to the game. */
class VGSDKCleverTapInboxMessage(message: CTInboxMessage) : DataHolder<CTInboxMessage>(message)

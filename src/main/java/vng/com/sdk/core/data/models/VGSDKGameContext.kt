package vng.com.sdk.core.data.models

import vng.com.sdk.internal.core.data.models.ModelInfoImpl

/** The role and server the player is in, for in-game messages. */
class VGSDKGameContext(
    val roleId: String,
    val serverId: String,
) : ModelInfoImpl()

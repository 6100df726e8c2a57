package vng.com.sdk.core.data.models

/** The server and role the player plays on, as the game last set them. */
class GameUser(
    var serverId: String? = null,
    var roleId: String? = null,
)

package vng.com.sdk.core.data.models

/** What the customer support page is told about the player's role. */
class CustomerSupportInfo(
    var guild: String? = null,
    var roleName: String? = null,
    var level: String? = null,
    var serverId: String? = null,
    var content: String? = null,
)

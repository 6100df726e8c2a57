package vng.com.sdk.internal.core.data.models

/**
 * The notice the login screen may open before login: its page address and whether to show it.
 */
data class PopupLogin(val url: String?, val isShow: Boolean) : ModelInfoImpl()

package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * Enum representing supported types of action elements within a popup.
 *
 * @property URL Opens a URL.
 * @property URL_INTERNAL Opens a URL inside the app.
 * @property URL_EXTERNAL Opens a URL outside the app.
 * @property DEEP_LINK Opens a deep link.
 * @property DISMISS Closes the current popup.
 */
enum class ActionType {
    /**
     * Wire values use underscores, unlike the hyphenated PopupType values. Gson matches them
     * exactly.
     */
    @SerializedName("url")
    URL,

    @SerializedName("url_internal")
    URL_INTERNAL,

    @SerializedName("url_external")
    URL_EXTERNAL,

    @SerializedName("deep_link")
    DEEP_LINK,

    @SerializedName("dismiss")
    DISMISS
}

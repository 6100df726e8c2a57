package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * Enum representing supported popup/dialog display types for the SDK.
 *
 * @property UNKNOWN Unrecognized popup type.
 * @property NATIVE_HEADER Native popup shown as a header.
 * @property NATIVE_HALF_MODAL Native modal popup covering half of the screen.
 * @property NATIVE_FULL_MODAL Native modal popup covering the full screen.
 * @property H5_FULL_SCREEN Web-based popup covering the full screen.
 * @property H5_BANNER Web-based popup displayed as a banner.
 */
enum class PopupType {
    /**
     * These strings are the JSON values Gson matches exactly. Renaming a constant leaves the wire
     * format unchanged, but editing a string changes which payloads parse.
     */
    @SerializedName("unknown")
    UNKNOWN,

    @SerializedName("native-header")
    NATIVE_HEADER,

    @SerializedName("native-half-modal")
    NATIVE_HALF_MODAL,

    @SerializedName("native-full-modal")
    NATIVE_FULL_MODAL,

    @SerializedName("h5-fullscreen")
    H5_FULL_SCREEN,

    @SerializedName("h5-banner")
    H5_BANNER
}

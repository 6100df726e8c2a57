package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * Style of a dialog: its title and agreement text
 */
internal data class DialogStyle(
    @SerializedName("title")
    var title: String?,
    @SerializedName("agreement")
    var agreement: String?
) : Style()

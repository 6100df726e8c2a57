/*
 * Button style that adds optional text under JSON key "text".
 */
package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

internal data class DialogButtonStyle(@SerializedName("text") var text: String? = null) : Style()

/*
 * Keeps background, text and border colors as strings from JSON and turns each into an Android
 * color int through parseColor. When a string cannot be parsed, the background falls back to white
 * and the text and border fall back to black.
 */
package vng.com.sdk.internal.core.data.models

import android.graphics.Color

import com.google.gson.annotations.SerializedName

import vng.com.sdk.internal.core.helper.extensions.logIfDebug

open class Style(
    @SerializedName(value = "background_color")
    var backgroundColor: String = "#ffffff",
    @SerializedName(value = "text_color")
    var textColor: String = "#000000",
    @SerializedName(value = "border_color")
    var borderColor: String = "#ffffff"
) : ModelInfoImpl() {

    /**
     * Returns 0 on failure. Callers treat 0 as unparsable, so a fully transparent "#00000000" also
     * ends up as the default color.
     */
    private fun parseColor(color: String): Int {
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            e.logIfDebug()
            0
        }
    }

    fun getBackgroundColorValue(): Int {
        return parseColor(backgroundColor).takeIf { it != 0 } ?: Color.WHITE
    }

    fun getTextColorValue(): Int {
        return parseColor(textColor).takeIf { it != 0 } ?: Color.BLACK
    }

    fun getBorderColorValue(): Int {
        return parseColor(borderColor).takeIf { it != 0 } ?: Color.BLACK
    }
}

/*
 * Applies a text appearance, then swaps in the res/font resource named by its family. Any bold or
 * italic the old typeface had that the new font lacks is faked. Draw and measure run the same
 * step, so measured width matches the drawn text.
 */
package vng.com.sdk.internal.core.helper

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TextAppearanceSpan
import androidx.core.content.res.ResourcesCompat
import vng.com.sdk.internal.core.helper.extensions.logIfDebug

/**
 * Custom span font by res/font
 * */
class CustomTextAppearanceSpan(
    private val context: Context,
    appearance: Int,
) : TextAppearanceSpan(context, appearance) {
    private fun applyFont(paint: Paint) {
        family?.let {
            if (it.trim().isNotEmpty()) {
                // Everything from the first dot on counts as the extension:
                // res/font/roboto_bold.ttf gives .ttf, and the lookup name becomes roboto_bold.
                val typefaceFileExtension = if (it.contains(".")) it.substring(it.indexOf("."), it.length) else ""
                val typefaceName = it.replace("res/font/", "").replace(typefaceFileExtension, "")

                try {
                    // An unknown name gives identifier 0, which getFont rejects with an exception.
                    // That exception is caught and only logged, leaving the paint as super set it.
                    val typeface = ResourcesCompat.getFont(
                        context,
                        context.resources.getIdentifier(typefaceName, "font", context.packageName)
                    )

                    typeface?.let { font ->
                        val oldStyle = paint.typeface?.style ?: 0
                        // Keeps the style bits the old typeface had but the font lacks: old
                        // BOLD_ITALIC (3) with a BOLD font (1) leaves 2, so only italic is faked.
                        val fakeStyle = oldStyle and font.style.inv()
                        if (fakeStyle and Typeface.BOLD != 0) {
                            //fake bold
                            paint.isFakeBoldText = true
                        }

                        if (fakeStyle and Typeface.ITALIC != 0) {
                            //fake italic
                            paint.textSkewX = -0.25f
                        }

                        paint.typeface = font
                    }
                } catch (e: Exception) {
                    e.logIfDebug()
                }
            }
        }
    }

    override fun updateDrawState(ds: TextPaint?) {
        super.updateDrawState(ds)
        ds?.let { applyFont(ds) }
    }

    override fun updateMeasureState(ds: TextPaint) {
        super.updateMeasureState(ds)
        applyFont(ds)
    }
}

/*
 * Forces a given Typeface onto text, faking any bold or italic the paint's previous typeface had
 * that the new one lacks. Neither override calls super, so the empty family passed to TypefaceSpan
 * is not applied.
 */
package vng.com.sdk.internal.core.helper

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * Custom span font by res/font
 * */
class CustomTypefaceSpan(private val typeface: Typeface) : TypefaceSpan("") {

    override fun updateDrawState(paint: TextPaint) {
        applyTypefaceStyle(paint, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypefaceStyle(paint, typeface)
    }

    companion object {
        private fun applyTypefaceStyle(paint: Paint, tf: Typeface) {
            // A paint without a typeface counts as NORMAL (0), so nothing is faked.
            var oldStyle = 0
            paint.typeface?.let { old ->
                oldStyle = old.style
            }

            val fakeStyle = oldStyle and tf.style.inv()
            if (fakeStyle and Typeface.BOLD != 0) {
                //fake bold
                paint.isFakeBoldText = true
            }

            if (fakeStyle and Typeface.ITALIC != 0) {
                //fake italic
                paint.textSkewX = -0.25f
            }

            paint.typeface = tf
        }
    }
}

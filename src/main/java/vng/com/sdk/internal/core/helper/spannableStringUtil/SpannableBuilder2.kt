/*
 * Styles a base text in one pass. The base's own attributes cover the whole string, then each
 * added text is searched for in the base and its attributes are applied to every range where it is
 * found. Ranges are found by the base's findAllIndices, and applyStyle sets fresh span objects for
 * each range.
 */
package vng.com.sdk.internal.core.helper.spannableStringUtil

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View

/**
 * Builds a SpannableString from a base text: each added [SpannableText] gets its colour, typeface,
 * style, underline, click listener and spans wherever its text occurs in the base. With
 * findTextBetween, the range from its first occurrence to the end of the next one is styled.
 */
class SpannableBuilder2 private constructor(
    private val context: Context,
    private val base: SpannableText
) {
    /**
     * Kept in addText order, and build applies them in that order.
     */
    private val texts = ArrayList<SpannableText>()

    fun addText(text: SpannableText): SpannableBuilder2 {
        texts.add(text)
        return this
    }

    fun build(): SpannableString {
        val result = SpannableString(base.text)
        // The base's attributes always span from 0 to the full length, whatever the texts added
        // later find.
        applyStyle(result, base, 0, result.length)
        texts.forEach { text ->
            if (text.length == 0) return@forEach
            // Texts are searched only in the base, never in each other, and a text the base does
            // not contain styles nothing.
            val indices = base.findAllIndices(text)
            // findTextBetween needs at least two occurrences; with one it falls back to the plain
            // per-match case, and with three or more only the first two count.
            if (text.findTextBetween && indices.size > 1) {
                // For example, base "a*b*c" with text "*" finds 1 and 3, so the range is 1 to 4
                // and covers "*b*".
                applyStyle(result, text, indices[0], indices[1] + text.length)
            } else {
                // Each occurrence gets its own range: "Terms" found at 9 in the base is styled
                // from 9 to 14.
                indices.forEach { start -> applyStyle(result, text, start, start + text.length) }
            }
        }
        return result
    }

    /**
     * New span objects are made for every call because a span instance can sit at only one range
     * of a Spannable.
     */
    private fun applyStyle(result: SpannableString, text: SpannableText, start: Int, end: Int) {
        val flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        text.textColor?.let { result.setSpan(ForegroundColorSpan(it), start, end, flags) }
        // Only the typeface's style flags, bold or italic, are applied, not the font family
        // itself.
        text.typeface?.let { result.setSpan(StyleSpan(it.style), start, end, flags) }
        text.style?.let { result.setSpan(StyleSpan(it), start, end, flags) }
        if (text.underlined) result.setSpan(UnderlineSpan(), start, end, flags)
        text.listener?.let { listener ->
            val clicked = text.text.toString()
            // The listener receives the added text itself, not the text inside the styled range,
            // even when findTextBetween widens the range.
            result.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = listener.onClick(clicked)

                // This replaces ClickableSpan's default drawing, which would turn on underline and
                // the link colour, so a link shows underlined only when the text asks for it.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = text.underlined
                }
            }, start, end, flags)
        }
        // A span object can be set once only, so the given spans go to the first range.
        text.spans?.forEach { (what, spanFlags) ->
            if (result.getSpanStart(what) < 0) result.setSpan(what, start, end, spanFlags)
        }
    }

    /**
     * Called with the matched text when a clickable range is tapped; the text view needs a
     * movement method such as LinkMovementMethod for taps to reach it.
     */
    interface SpanListener {
        fun onClick(text: String)
    }

    companion object {
        /**
         * The constructor is private, so a builder can only be made here, always with a base text.
         */
        fun create(context: Context, base: SpannableText) = SpannableBuilder2(context, base)
    }
}

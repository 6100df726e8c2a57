/*
 * Chained setters collect styling options for a CharSequence, and each stores one value and
 * returns the same builder. The constructor is private, so create() is the way to get an instance.
 * build() hands the builder to SpannableText, which reads every field once when it is built. Later
 * scalar setters therefore do not reach an already built SpannableText. The spans list is shared
 * by reference, so addSpan on an existing list after build() still shows up in the built text.
 */
package vng.com.sdk.internal.core.helper.spannableStringUtil

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat

class SpannableBuilder private constructor(internal val text: CharSequence) {

    internal var listener: SpannableBuilder2.SpanListener? = null
    internal var findTextBetween: Boolean = false
    internal var textColor: Int? = null
    internal var underlined: Boolean = false
    internal var typeface: Typeface? = null
    /**
     * Nullable so that "never set" (null) stays distinct from an explicit false.
     */
    internal var allCaps: Boolean? = null
    internal var style: Int? = null
    /**
     * Each pair is a span object and its flag; stays null until addSpan or setSpans runs.
     */
    internal var spans: ArrayList<Pair<Any, Int>>? = null

    fun setListener(listener: SpannableBuilder2.SpanListener): SpannableBuilder {
        this.listener = listener
        return this
    }

    fun setFindTextBetween(findTextBetween: Boolean): SpannableBuilder {
        this.findTextBetween = findTextBetween
        return this
    }

    fun setUnderlined(underlined: Boolean): SpannableBuilder {
        this.underlined = underlined
        return this
    }

    fun setTextColor(textColor: Int): SpannableBuilder {
        this.textColor = textColor
        return this
    }

    fun setTextColorRes(context: Context, textColorRes: Int): SpannableBuilder {
        this.textColor = ContextCompat.getColor(context, textColorRes)
        return this
    }

    fun setTypeface(typeface: Typeface?): SpannableBuilder {
        this.typeface = typeface
        return this
    }

    fun setAllCaps(allCaps: Boolean): SpannableBuilder {
        this.allCaps = allCaps
        return this
    }

    fun setStyle(style: Int): SpannableBuilder {
        this.style = style
        return this
    }

    fun addSpan(what: Any, flag: Int): SpannableBuilder {
        // The list is created on the first addSpan only, so two calls give a list of two pairs in
        // call order.
        val spans = spans ?: arrayListOf<Pair<Any, Int>>().also {
            this.spans = it
        }
        spans.add(Pair(what, flag))
        return this
    }

    /**
     * Replaces the whole list, or clears it with null, dropping pairs added earlier; it returns
     * Unit, so it cannot be chained.
     */
    fun setSpans(spans: ArrayList<Pair<Any, Int>>?) {
        this.spans = spans
    }

    fun build(): SpannableText {
        return SpannableText(this)
    }

    companion object {
        @JvmStatic
        fun create(text: CharSequence): SpannableBuilder {
            return SpannableBuilder(text)
        }
    }
}

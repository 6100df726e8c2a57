/*
 * Holds the options read from a SpannableBuilder, plus matching helpers that use another
 * SpannableText's text as a literal pattern. The replace methods rewrite both this text and the
 * pattern's text to one case. That lets a later case-sensitive findAllIndices with the same
 * pattern find the rewritten matches.
 */
package vng.com.sdk.internal.core.helper.spannableStringUtil

import android.graphics.Typeface
import java.util.Locale
import java.util.regex.Pattern
import kotlin.text.Regex
import kotlin.text.RegexOption

class SpannableText(builder: SpannableBuilder) {

    var text: CharSequence = builder.text
    var findTextBetween: Boolean = builder.findTextBetween
    val listener: SpannableBuilder2.SpanListener? = builder.listener
    /**
     * Read on each access, so it follows any reassignment of text.
     */
    val length get() = text.length
    val typeface: Typeface? = builder.typeface
    val textColor: Int? = builder.textColor
    val underlined: Boolean = builder.underlined
    var allCaps: Boolean? = builder.allCaps
    val style: Int? = builder.style
    val spans: ArrayList<Pair<Any, Int>>? = builder.spans

    /**
     * Example: text "Hello HELLO" with ex "HeLLo" becomes "hello hello", and ex.text becomes
     * "hello". The result is a plain String, so spans on the old text are not kept.
     */
    fun replaceIgnoreCaseLower(ex: SpannableText): SpannableText {
        text = Regex(
            Pattern.quote(ex.text.toString()), RegexOption.IGNORE_CASE
        ).replace(text, Regex.escapeReplacement(ex.text.toString().lowercase(Locale.ROOT)))

        ex.text = ex.text.toString().lowercase(Locale.ROOT)
        return this
    }

    fun replaceIgnoreCaseUpper(ex: SpannableText): SpannableText {
        text = Regex(
            Pattern.quote(ex.text.toString()), RegexOption.IGNORE_CASE
        ).replace(text, Regex.escapeReplacement(ex.text.toString().uppercase(Locale.ROOT)))

        ex.text = ex.text.toString().uppercase(Locale.ROOT)
        return this
    }

    /**
     * Start offsets of non-overlapping, case-sensitive matches: "aaaa" with "aa" gives [0, 2]. An
     * empty pattern matches at every offset, so "ab" gives [0, 1, 2].
     */
    fun findAllIndices(input: SpannableText): List<Int> {
        return Pattern.quote(input.text.toString())
            .toRegex().findAll(text)
            .map { it.range.start }
            .toCollection(ArrayList())
    }
}

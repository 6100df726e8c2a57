/*
 * Maps between Locale objects, locale tags and bare language codes, checking tags against the
 * fixed list of supported locales. Every lookup rebuilds that list and compares tags without case.
 */
package vng.com.sdk.internal.core.helper.extensions

import java.util.Locale
import vng.com.sdk.internal.core.data.models.LocaleModel

/**
 * The languages the SDK screens offer, in the order of the language dialog's labels: the full
 * name is the locale tag, the short name its language.
 */
fun getSupportedLocales(): List<LocaleModel> = listOf(
    "vi", "en", "th", "in", "zh-TW", "zh-CN", "es", "fr", "pt", "en-PH", "tr", "de", "ko"
).map { LocaleModel(it, it.substringBefore("-")) }

/**
 * Conversions between locales, locale tags ("zh-TW") and language codes ("zh").
 */
object LocaleHelper {
    /**
     * Locale("zh", "TW") gives "zh-TW"; a locale with no country gives just its language, so
     * Locale("vi") gives "vi".
     */
    fun toLocaleTag(locale: Locale): String =
        if (locale.country.isEmpty()) locale.language else "${locale.language}-${locale.country}"

    /** "zh-tw" gives "zh-TW"; a tag the SDK lists is returned as it lists it. */
    fun toLocaleTag(language: String): String =
        getSupportedLocales().firstOrNull { it.fullName.equals(language, true) }?.fullName ?: language

    /**
     * Only whole tags match, ignoring case: "ZH-cn" counts as supported, but "zh" alone does not,
     * because no entry is plain "zh".
     */
    fun isSupportedLanguage(language: String): Boolean =
        getSupportedLocales().any { it.fullName.equals(language, true) }

    /**
     * "zh-TW" gives "zh", and text with no dash is only lowercased. Locale.ROOT keeps the
     * lowercasing the same whatever the device locale is.
     */
    fun toLanguageCode(language: String): String = language.substringBefore("-").lowercase(Locale.ROOT)
}

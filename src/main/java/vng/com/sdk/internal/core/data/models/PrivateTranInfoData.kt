/*
 * Absent keys leave translations or translatedText null, so readers check both levels.
 */
package vng.com.sdk.internal.core.data.models

/**
 * Answer of the game's own translate service: {"translations": [{"translatedText": ...}]}.
 */
data class PrivateTranInfoData(val translations: List<Translation>? = null) {
    data class Translation(val translatedText: String? = null)
}

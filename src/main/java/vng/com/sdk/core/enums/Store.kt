/*
 * Holds GOOGLE_PLAY alone, so every non-null store value is GOOGLE_PLAY.
 */
package vng.com.sdk.core.enums

/** The store a user's purchases go through; the first one is the default. */
enum class Store {
    GOOGLE_PLAY,
}

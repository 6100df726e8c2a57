/*
 * Receives the translated text; there is no separate failure callback.
 */
package vng.com.sdk.core.interfaces

interface TranslateListener {
    fun onComplete(text: String)
}

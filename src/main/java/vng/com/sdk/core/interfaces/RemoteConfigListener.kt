/*
 * Values arrive as a string-to-string map, and failures carry only a message.
 */
package vng.com.sdk.core.interfaces

/** Result of PASS.fetchConfig: the game's remote values, or why they could not be fetched. */
interface RemoteConfigListener {
    fun onComplete(config: Map<String, String>)
    fun onFail(message: String)
}

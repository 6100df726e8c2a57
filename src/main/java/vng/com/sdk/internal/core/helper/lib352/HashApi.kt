/*
 * Contract of calls that return a string from string or string-array input, and nH implements it.
 */
package vng.com.sdk.internal.core.helper.lib352

interface HashApi {
    fun hashArray(nothing: Array<String>): String
    fun hashText(nothing: String): String
    fun digestText(nothing: String): String
    fun signWithKey(nothing1: String, nothing: String): String
    fun getLatencyKey(): String
}

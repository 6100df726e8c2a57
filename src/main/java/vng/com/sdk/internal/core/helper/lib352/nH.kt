/*
 * Singleton implementing HashApi whose methods each pass their arguments unchanged to a private
 * external function of the native library "352". The init block loads that library once, on first
 * access to the object, so the native functions are linked before any method runs.
 */
package vng.com.sdk.internal.core.helper.lib352

object nH : HashApi {

    init {
        System.loadLibrary("352")
    }

    private external fun b(nothing: Array<String>): String
    private external fun a(nothing: String): String
    private external fun c(nothing: String): String
    private external fun f(key: String, nothing: String): String
    private external fun latencyKey(): String

    override fun hashArray(nothing: Array<String>): String = b(nothing)
    override fun hashText(nothing: String): String = a(nothing)
    override fun digestText(nothing: String): String = c(nothing)
    override fun signWithKey(nothing1: String, nothing: String): String = f(nothing1, nothing)
    override fun getLatencyKey(): String = latencyKey()
}

/*
 * Singleton implementing SignerApi over the native library "352", which the init block loads once,
 * on first access to the object. Apart from prt, which is itself external, each interface method
 * passes its input unchanged to a private external function, and getLatencyKey adds one more such
 * pass-through outside the interface.
 */
package vng.com.sdk.internal.core.helper.lib352

object AI : SignerApi {

    init {
        System.loadLibrary("352")
    }

    private external fun logSecretKey(): String
    private external fun latencyKey(): String
    override external fun prt(nothing: String): String
    private external fun yml(data: Array<String>): String
    private external fun aIHelpSig(data: Array<String>): String
    private external fun policySig(data: Array<String>): String
    private external fun ggcl(data: Array<String>): String

    override fun getSecretKey(): String = logSecretKey()
    override fun signArray(data: Array<String>): String = aIHelpSig(data)
    override fun getYmlConfig(nothing: Array<String>): String = yml(nothing)
    override fun signPolicy(data: Array<String>): String = policySig(data)
    override fun callGgcl(nothing: Array<String>): String = ggcl(nothing)
    fun getLatencyKey(): String = latencyKey()
}
